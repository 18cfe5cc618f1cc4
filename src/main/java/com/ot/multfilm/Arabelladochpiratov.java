/*
 * Plays a single embedded video page inside a WebView while filtering out advertising. onCreate
 * inflates the layout, finds the WebView, sets it up in initializeWebView and then loads
 * VIDEO_URL, so the filter is installed before any request is made. MyWebViewClient serves an
 * empty response for any URL that contains an adDomains entry. When a page finishes loading, it
 * runs a script that hides elements with known ad class names. onPause, onResume and onDestroy
 * forward to the WebView, each guarding against the shared field being null.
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

/**
 * Its only state is a WebView reference; layout activity_arabelladochpiratov must hold a WebView
 * with id arabelladochpiratov, or nothing is configured or loaded.
 */
public class Arabelladochpiratov extends AppCompatActivity {

    /**
     * Filled in onCreate and reset in onDestroy; it stays null when the layout lacks the view, and
     * it is null again after destruction, so every lifecycle method checks it.
     */
    private WebView videoWebView;
    /**
     * Embed address of one video; autoplay=1 asks the page to start playing immediately, which
     * needs the user-gesture requirement for media turned off in initializeWebView.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/975244823136?autoplay=1";

    // Список доменов, которые нужно заблокировать
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@SAMPLEUSER",
            "yandex.ru",
            "ok.ru/ads",
            "an.yandex.ru",
            "adfox.ru",
            "adriver.ru",
            "ad.mail.ru",
            "vk.com/ads",
            "ad.vk.com"
    );

    /**
     * Sets every option and both clients; it must precede loadVideo so that no request is made
     * before the ad filter is in place.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // The embed player and the ad-hiding script run from onPageFinished both rely on
        // JavaScript.
        webSettings.setJavaScriptEnabled(true);
        // Makes localStorage and sessionStorage available to page scripts.
        webSettings.setDomStorageEnabled(true);
        // Along with setSupportMultipleWindows(false) below, scripts cannot pop up windows on
        // their own, and links meant for a new window open in this view.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Allows media to start without a user tap, as the autoplay parameter in VIDEO_URL
        // requires.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Takes resources from cache whenever they are cached, even if expired, and goes to the
        // network only on a miss, so stale content can appear on later visits.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);
        // The view is drawn without an off-screen layer.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // A plain WebChromeClient provides default handling of browser-UI callbacks like progress
        // and console messages.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // After this call, every resource request is routed through MyWebViewClient, and each
        // completed page gets the hiding script.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch-zoom works, while the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

    }

    /**
     * Starts loading the page; it is reached only from onCreate, once initializeWebView has run.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before the lookup below, else findViewById returns null.
        setContentView(R.layout.activity_arabelladochpiratov);

        videoWebView = findViewById(R.id.arabelladochpiratov);

        // If the view is absent, returning leaves videoWebView null, and the remaining lifecycle
        // methods do nothing with it.
        if (videoWebView == null) {
            return;
        }

        initializeWebView();
        loadVideo();
    }

    /**
     * Declared as a non-static inner class so it can read the activity's adDomains;
     * initializeWebView creates a single instance per activity.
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
         * The hiding script runs once per call, after each finished page load; elements the page
         * creates later are left visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Скрипт для скрытия рекламных блоков
            String js = "javascript:(function() {" +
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

            // The immediately invoked function sets display:none on each top-level document
            // element (iframes excluded) that carries one of the listed classes. Matching uses
            // whole class tokens: "ads-item x" is hidden, "no-ads-item" is not. A null callback
            // means the script's return value is ignored.
            view.evaluateJavascript(js, null);
        }

        /**
         * Called for every resource fetched by the WebView, on a background thread rather than the
         * UI thread; here it only reads the fixed adDomains list.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The complete URL, scheme and query included, is the text isAdUrl searches.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A returned response takes the place of the network fetch, so the page receives a
                // zero-byte text/plain body for the blocked URL.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base class yields null, which makes the WebView load the resource normally.
            return super.shouldInterceptRequest(view, request);
        }

    }


    /**
     * Disposes of the WebView as the activity ends; it does nothing if onCreate bailed out early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (videoWebView != null) {
            // Outstanding loads are stopped before teardown begins.
            videoWebView.stopLoading();
            // The view is detached from its parent before destroy, since a WebView should not be
            // destroyed while still attached to the window.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Nulling the field keeps any later onPause or onResume away from the destroyed view.
            videoWebView = null;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Asks the WebView to pause what it can, such as animations, while the activity is not
            // visible; JavaScript timers are not paused by this call.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Matches onPause so page processing resumes when the activity returns to the
            // foreground.
            videoWebView.onResume();
        }
    }
}
