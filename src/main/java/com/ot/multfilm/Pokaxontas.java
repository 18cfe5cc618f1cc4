/*
 * Shows one embedded online video in a WebView and suppresses advertising in it. onCreate inflates
 * the layout, configures the WebView in initializeWebView and only then loads the fixed embed
 * address, so the custom client sees the very first request. While loading, the inner client
 * answers any request whose URL contains an entry of adDomains with an empty response. After each
 * finished page it runs a script hiding elements that carry common ad class names. The pause,
 * resume and destroy callbacks hand the activity lifecycle to the WebView and are skipped once the
 * field is null.
 */
package com.ot.multfilm;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Pokaxontas extends AppCompatActivity {

    /**
     * Embed address requesting autoplay; playback starts without a tap because initializeWebView
     * also drops the media user-gesture requirement.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/1523158023508386633?autoplay=1";
    /**
     * Filled in onCreate, null when the layout lacks the id, and cleared in onDestroy; all
     * lifecycle callbacks check it for null first.
     */
    private WebView videoWebView;


    /**
     * Substrings that isAdUrl searches for in the complete request URL, not in a parsed host, so
     * an entry with a path such as "ok.ru/ads" matches only URLs containing that path. The list is
     * fixed in size and only read, also from the WebView's worker thread in
     * shouldInterceptRequest.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net", "googlesyndication.com",
             "@EXAMPLEUSER",

            "yandex.ru", "ok.ru/ads", "an.yandex.ru",

            "adfox.ru", "adriver.ru", "ad.mail.ru",
            "vk.com/ads", "ad.vk.com"
    );

    /**
     * Needs to run before loadVideo: the WebViewClient set here performs the filtering, so loading
     * first would let the earliest requests through unfiltered.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // JavaScript is needed by the embedded player and by the ad-hiding script that
        // onPageFinished injects.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets the autoplay parameter in VIDEO_URL begin playback without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Takes any cached copy, even an expired one, and uses the network only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With automatic window opening disabled above as well, page scripts get no separate
        // pop-up windows.
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installs the inner client that blocks ad requests and hides ad elements after each load.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom remains available while the next setting hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Called from onCreate after initializeWebView; loads the fixed embed page into the view.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Sets up the screen and starts playback; if the layout has no view with this id, findViewById
     * returns null and nothing is configured or loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pokaxontas);

        videoWebView = findViewById(R.id.pokaxontas);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Releases the WebView step by step: stop pending loads, detach from the parent, destroy, then
     * drop the reference. It is detached first because the WebView must be out of the view
     * hierarchy when destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // Detaches only if the parent is a ViewGroup, so an already detached view is not
            // touched.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Setting the field to null makes onPause and onResume skip the destroyed view.
            videoWebView = null;
        }
    }

    /**
     * Passes the pause on so the WebView makes a best-effort stop of processing such as animations
     * while the activity is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Undoes the pause from onPause once the activity is back in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }

    /**
     * Request filter and page post-processor; inner and non-static so it can read the activity's
     * adDomains list.
     */
    private class MyWebViewClient extends WebViewClient {

        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Runs after each finished page load, so the script may run several times; hiding an
         * already hidden element changes nothing. Elements the page adds afterwards stay visible,
         * since nothing watches for them.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script sets display to none on each element of every listed class. The leading
            // "javascript:" parses as a statement label, and the null callback throws the result
            // away.
            view.evaluateJavascript("javascript:(function() { " +
                    "function hideElementsByClassName(className) { " +
                    "var elements = document.getElementsByClassName(className); " +
                    "for (var i = 0;i < elements.length; i++) { " +
                    "elements[i].style.display = 'none'; } } " +
                    "hideElementsByClassName('ads-container'); hideElementsByClassName('ads-block'); hideElementsByClassName('ads-banner'); " +
                    "hideElementsByClassName('ads_container'); hideElementsByClassName('ads_block'); hideElementsByClassName('ads_banner'); " +
                    "hideElementsByClassName('ads-unit'); hideElementsByClassName('ads_unit'); hideElementsByClassName('ads-wrapper');" +
                    "hideElementsByClassName('ads_wrapper'); hideElementsByClassName('ads-item'); hideElementsByClassName('ads_item');" +
                    "hideElementsByClassName('ads-slot'); hideElementsByClassName('ads_slot'); hideElementsByClassName('ads-module');" +
                    "hideElementsByClassName('ads_module'); hideElementsByClassName('ads-place'); hideElementsByClassName('ads_place');" +
                    "hideElementsByClassName('ads-box'); hideElementsByClassName('ads_box');" +
                    "hideElementsByClassName('ads-content'); hideElementsByClassName('ads_content');" +
                    "hideElementsByClassName('ads-area'); hideElementsByClassName('ads_area');" +
                    "hideElementsByClassName('ads-section'); hideElementsByClassName('ads_section');" +
                    "hideElementsByClassName('ads-widget'); hideElementsByClassName('ads_widget');" +
                    "hideElementsByClassName('ads-zone'); hideElementsByClassName('ads_zone');" +
                    "hideElementsByClassName('ads-holder'); hideElementsByClassName('ads_holder');" +
                    "hideElementsByClassName('ads-promo'); hideElementsByClassName('ads_promo');" +
                    "hideElementsByClassName('ads-ad'); hideElementsByClassName('ads_ad');" +
                    "hideElementsByClassName('ads-adv'); hideElementsByClassName('ads_adv');" +
                    "hideElementsByClassName('ads-sponsor'); hideElementsByClassName('ads_sponsor');" +
                    "hideElementsByClassName('ads-advertisement'); hideElementsByClassName('ads_advertisement');" +
                    "hideElementsByClassName('ads-banner-container'); hideElementsByClassName('ads_banner-container');" +
                    "hideElementsByClassName('ads-banner-block'); hideElementsByClassName('ads_banner-block');" +
                    "hideElementsByClassName('ads-banner-wrapper'); hideElementsByClassName('ads_banner-wrapper');" +
                    "hideElementsByClassName('ads-banner-item'); hideElementsByClassName('ads_banner-item');" +
                    "hideElementsByClassName('ads-banner-slot'); hideElementsByClassName('ads_banner-slot');" +
                    "hideElementsByClassName('ads-banner-module'); hideElementsByClassName('ads_banner-module');" +
                    "hideElementsByClassName('ads-banner-place'); hideElementsByClassName('ads_banner-place');" +
                    "hideElementsByClassName('ads-banner-box'); hideElementsByClassName('ads_banner-box');" +
                    "hideElementsByClassName('ads-banner-content'); hideElementsByClassName('ads_banner-content');" +
                    "hideElementsByClassName('ads-banner-area'); hideElementsByClassName('ads_banner-area');" +
                    "hideElementsByClassName('ads-banner-section'); hideElementsByClassName('ads_banner-section');" +
                    "hideElementsByClassName('ads-banner-widget'); hideElementsByClassName('ads_banner-widget');" +
                    "hideElementsByClassName('ads-banner-zone'); hideElementsByClassName('ads_banner-zone');" +
                    "hideElementsByClassName('ads-banner-holder'); hideElementsByClassName('ads_banner-holder');" +
                    "hideElementsByClassName('ads-banner-promo'); hideElementsByClassName('ads_banner-promo');" +
                    "hideElementsByClassName('ads-banner-ad'); hideElementsByClassName('ads_banner-ad');" +
                    "hideElementsByClassName('ads-banner-adv'); hideElementsByClassName('ads_banner-adv');" +
                    "hideElementsByClassName('ads-banner-sponsor'); hideElementsByClassName('ads_banner-sponsor');" +
                    "hideElementsByClassName('ads-banner-advertisement'); hideElementsByClassName('ads_banner-advertisement');" +
                    "})()", null);
        }

        /**
         * Called off the UI thread for every resource request, not only top-level pages; returning
         * a response replaces the network load.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Answer ad requests with an empty body instead of loading them
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // Falls back to the default, which lets the WebView load the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
