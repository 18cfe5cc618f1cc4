/*
 * Shows a single embedded video in a WebView and keeps ad content out in two ways. onCreate
 * inflates the layout and finds the WebView. Only when that lookup succeeds does it configure
 * settings, attach the inner client and load the embed URL. The client gives requests whose URL
 * contains an adDomains entry an empty local response, and it injects a class-hiding script after
 * every finished load. Pause and resume are forwarded to the view, and onDestroy clears the field
 * so later null checks skip it.
 */
package com.ot.multfilm;

import android.os.Bundle;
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

public class Palochkaviruchalochka extends AppCompatActivity {

    /**
     * Null before onCreate assigns it and again after onDestroy clears it, so each lifecycle
     * method checks for null before use.
     */
    private WebView videoWebView;
    /**
     * Substrings matched by isAdUrl against the full request URL. The fixed-size list is never
     * changed after construction, so the background interception thread only ever reads it.
     * Entries with a slash match only when that host is followed by that path.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@SAMPLEHANDLE",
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
     * Loaded afresh on every onCreate, so recreating the activity restarts the video. The autoplay
     * parameter pairs with setMediaPlaybackRequiresUserGesture(false) below.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/1209115087176?autoplay=1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_palochkaviruchalochka);

        // Yields null if the layout has no view with this id, in which case the check below skips
        // setup and loading.
        videoWebView = findViewById(R.id.palochkaviruchalochka);

        // Settings and the client have to be attached before loadVideo, so that the first request
        // and the first onPageFinished already pass through MyWebViewClient.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Prepares the view for a player page: scripts and DOM storage on, automatic popups and extra
     * windows off, autoplay allowed and the cache preferred. It reads the field directly, so it is
     * called only after the null check.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Both the embedded player and the script injected in onPageFinished need JavaScript.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Allows media to start without a tap, which the autoplay query parameter depends on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Serves any cached copy, even an expired one, and fetches from the network only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // With multiple windows unsupported, the default WebChromeClient attached below needs no
        // onCreateWindow handling.
        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new WebChromeClient());
        // This client routes each resource request through shouldInterceptRequest and each
        // finished load through onPageFinished.
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        // Загрузка видео из URL
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Non-static inner class, so isAdUrl can reach the activity's adDomains. It holds a reference
     * to the activity while the WebView keeps the client.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script defines a helper that sets display to none on every element with a class,
            // then calls it for each listed name. Every hyphen form also appears with an
            // underscore variant. Only elements present when loading finishes are affected. The
            // leading "javascript:" acts as a statement label, so the invoked function runs
            // unchanged.
            String jsBlockAds =
                    "javascript:(function() {" +
                            "    function hideElementsByClassName(className) {" +
                            "        var elements = document.getElementsByClassName(className);" +
                            "        for (var i = 0;i < elements.length; i++) {" +
                            "            elements[i].style.display = 'none';" +
                            "        }" +
                            "    }" +
                            "" +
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

            // Evaluates the script asynchronously in the loaded page; passing null for the
            // callback discards the result.
            view.evaluateJavascript(jsBlockAds, null);
        }

        /**
         * Walks adDomains in order and returns true on the first entry contained anywhere in the
         * URL, or false after all entries miss. The match is a case-sensitive substring test, so
         * an entry matches in the host, the path or the query string alike.
         */
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Runs on a background thread for each resource the page requests, so the check is
            // kept to one string conversion plus a linear scan.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Заблокировать запрос
                // A non-null response replaces the network fetch, so the page gets this local
                // text/plain body in place of the resource.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The default implementation returns null, which lets the WebView load the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }

    }


    /**
     * Tears down after the activity's own destroy: stop loading, detach the view from its parent,
     * destroy it, then drop the reference. The view is detached first because a WebView should be
     * out of the hierarchy before destroy is called.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            // Calling any WebView method after destroy is not allowed, hence the field is cleared
            // right after.
            videoWebView.destroy();
            // With the field cleared, any later onPause or onResume call skips the view.
            videoWebView = null;
        }
    }

    /**
     * WebView.onPause pauses work such as animations while the activity is hidden; it does not
     * pause JavaScript timers.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
