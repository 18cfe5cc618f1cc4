/*
 * Plays one embedded video page in a WebView and filters what that page loads. onCreate looks up
 * the WebView and configures it through initializeWebView. Only then does it call loadVideo, so
 * the custom client sees every request from the first one onward. While the page loads, the client
 * answers any request whose URL contains an entry of adDomains with an empty body. After each page
 * finishes, it runs a script that hides elements carrying a fixed set of class names. The pause,
 * resume and destroy callbacks pass the activity lifecycle on to the WebView, each guarded against
 * a null view.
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

public class Mulan2 extends AppCompatActivity {

    /**
     * Null when the layout has no view with the looked-up id, and again after onDestroy; every
     * lifecycle method checks for null before using it.
     */
    private WebView videoWebView;
    /**
     * Loaded once from onCreate; the autoplay query parameter relies on the media setting in
     * initializeWebView that lets playback start without a user gesture.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/1095602327068353399?autoplay=1";
    /**
     * Entries are matched as plain substrings of the whole request URL, not as host names. So an
     * entry that appears only in a path or query string still blocks the request. The list is only
     * read, by isAdUrl.
     */
    private final List<String> adDomains = Arrays.asList("doubleclick.net", "googlesyndication.com","@MODNIY", "yandex.ru", "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com");

    /**
     * Must run before loadVideo, because the client and settings set here only affect loads that
     * start after them.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // Enable JavaScript for the embedded player
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // Prevent popups
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false); // Allow video autoplay
        // Cached copies are used whenever present, even if expired, and the network only when
        // nothing is cached, so an older copy of the page can be shown.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false); // Prevent popups

        // Renders without an offscreen layer.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // This client carries both the request filter and the post-load script; replacing it with
        // another client drops both.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Add zoom controls.
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * Linear scan that returns true on the first entry found anywhere in the URL, so the order
         * of adDomains does not change the result. A URL containing no entry returns false and is
         * then loaded normally by shouldInterceptRequest.
         */
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Called for each finished page load, so the hiding is redone after every navigation.
         * Elements that scripts add after this point are not hidden, because the script runs only
         * once per load.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Inject JavaScript to hide ad elements
            String js =
                "javascript:(function() {" +
                "    function hideElementsByClassName(className) {" +
                "        var elements = document.getElementsByClassName(className);" +
                "        for (var i = 0;i < elements.length; i++) {" +
                "            elements[i].style.display = 'none';" +
                "        }" +
                "    }" +
	            "    hideElementsByClassName('ads-container');" +
                    "    hideElementsByClassName('ads-block');" +
                    "    hideElementsByClassName('ads-banner');" +
                    "    hideElementsByClassName('ads_container');" +
                    "    hideElementsByClassName('ads_block');" +
                    "    hideElementsByClassName('ads_banner');" +
                    "    hideElementsByClassName('ads-unit');" +
                    "    hideElementsByClassName('ads_unit');" +
                    "    hideElementsByClassName('ads-wrapper');" +
                    "    hideElementsByClassName('ads_wrapper');" +
                    "    hideElementsByClassName('ads-item');" +
                    "    hideElementsByClassName('ads_item');" +
                    "    hideElementsByClassName('ads-slot');" +
                    "    hideElementsByClassName('ads_slot');" +
                    "    hideElementsByClassName('ads-module');" +
                    "    hideElementsByClassName('ads_module');" +
                    "    hideElementsByClassName('ads-place');" +
                    "    hideElementsByClassName('ads_place');" +
                    "    hideElementsByClassName('ads-box');" +
                    "    hideElementsByClassName('ads_box');" +
                    "    hideElementsByClassName('ads-content');" +
                    "    hideElementsByClassName('ads_content');" +
                    "    hideElementsByClassName('ads-area');" +
                    "    hideElementsByClassName('ads_area');" +
                    "hideElementsByClassName('ads-section');" +
                    "    hideElementsByClassName('ads_section');" +
                    "    hideElementsByClassName('ads-widget');" +
                    "    hideElementsByClassName('ads_widget');" +
                    "    hideElementsByClassName('ads-zone');" +
                    "    hideElementsByClassName('ads_zone');" +
                    "    hideElementsByClassName('ads-holder');" +
                    "    hideElementsByClassName('ads_holder');" +
                    "    hideElementsByClassName('ads-promo');" +
                    "    hideElementsByClassName('ads_promo');" +
                    "    hideElementsByClassName('ads-ad');" +
                    "    hideElementsByClassName('ads_ad');" +
                    "    hideElementsByClassName('ads-adv');" +
                    "    hideElementsByClassName('ads_adv');" +
                    "    hideElementsByClassName('ads-sponsor');" +
                    "    hideElementsByClassName('ads_sponsor');" +
                    "    hideElementsByClassName('ads-advertisement');" +
                    "    hideElementsByClassName('ads_advertisement');" +
                    "    hideElementsByClassName('ads-banner-container');" +
                    "    hideElementsByClassName('ads_banner-container');" +
                    "    hideElementsByClassName('ads-banner-block');" +
                    "    hideElementsByClassName('ads_banner-block');" +
                    "    hideElementsByClassName('ads-banner-wrapper');" +
                    "    hideElementsByClassName('ads_banner-wrapper');" +
                    "    hideElementsByClassName('ads-banner-item');" +
                    "    hideElementsByClassName('ads_banner-item');" +
                    "    hideElementsByClassName('ads-banner-slot');" +
                    "    hideElementsByClassName('ads_banner-slot');" +
                    "    hideElementsByClassName('ads-banner-module');" +
                    "    hideElementsByClassName('ads_banner-module');" +
                    "    hideElementsByClassName('ads-banner-place');" +
                    "    hideElementsByClassName('ads_banner-place');" +
                    "    hideElementsByClassName('ads-banner-box');" +
                    "    hideElementsByClassName('ads_banner-box');" +
                    "    hideElementsByClassName('ads-banner-content');" +
                    "    hideElementsByClassName('ads_banner-content');" +
                    "    hideElementsByClassName('ads-banner-area');" +
                    "    hideElementsByClassName('ads_banner-area');" +
                    "    hideElementsByClassName('ads-banner-section');" +
                    "    hideElementsByClassName('ads_banner-section');" +
                    "    hideElementsByClassName('ads-banner-widget');" +
                    "    hideElementsByClassName('ads_banner-widget');" +
                    "    hideElementsByClassName('ads-banner-zone');" +
                    "    hideElementsByClassName('ads_banner-zone');" +
                    "    hideElementsByClassName('ads-banner-holder');" +
                    "    hideElementsByClassName('ads_banner-holder');" +
                    "    hideElementsByClassName('ads-banner-promo');" +
                    "    hideElementsByClassName('ads_banner-promo');" +
                    "    hideElementsByClassName('ads-banner-ad');" +
                    "    hideElementsByClassName('ads_banner-ad');" +
                    "    hideElementsByClassName('ads-banner-adv');" +
                    "    hideElementsByClassName('ads_banner-adv');" +
                    "    hideElementsByClassName('ads-banner-sponsor');" +
                    "    hideElementsByClassName('ads_banner-sponsor');" +
                    "    hideElementsByClassName('ads-banner-advertisement');" +
                    "    hideElementsByClassName('ads_banner-advertisement');" +
                    "})()";
            // getElementsByClassName matches each class token on its own, so an element with
            // classes "ads-banner wide" is hidden by the 'ads-banner' call. The result callback is
            // null because the script returns nothing the app reads.
            view.evaluateJavascript(js, null);
        }

        /**
         * WebView calls this for each resource, including the main page and its subresources, on a
         * thread other than the UI thread. A returned response replaces the network fetch. The
         * superclass result, null, lets WebView fetch the resource itself.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Block known ad domains.
            if (isAdUrl(url)) {
                // The page receives an empty text/plain body in place of the blocked resource.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes())); // Return empty response
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Its one caller is onCreate, after initializeWebView has installed the client and settings.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the lookup below returns null.
        setContentView(R.layout.activity_mulan2);

        // Initialize WebView
        videoWebView = findViewById(R.id.mulan2);

        // If the id is missing from the layout, setup and loading are both skipped and the screen
        // shows no video; the lifecycle methods tolerate the null field.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order is stop loading, detach from the parent, then destroy, since a WebView is
        // meant to be destroyed after leaving the view hierarchy. Clearing the field afterwards
        // keeps any later callback from touching the destroyed view.
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Best-effort pause of WebView work such as animations; JavaScript timers keep
            // running, since pauseTimers is not called.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses the onPause call so the page carries on once the activity is back in the
            // foreground.
            videoWebView.onResume();
        }
    }

}
