/*
 * Displays a single embedded video page in a WebView and removes ads from it in two ways. onCreate
 * inflates the layout, finds the WebView, runs initializeWebView to apply settings and attach the
 * inner client, and then loads the fixed embed address. The inner client compares each resource
 * URL with the adDomains list and answers matches itself, so those requests never go to the
 * network. After each finished page it injects a script that hides elements carrying a fixed set
 * of ad class names. The lifecycle overrides forward pause and resume to the WebView and tear it
 * down on destroy, each guarded by the null check that also covers a missing view.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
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
 * No state is kept across recreation, so every onCreate begins the embed again.
 */
public class Semeikakrudsnovaera extends AppCompatActivity {
    /**
     * Loaded once per onCreate; autoplay without a tap also needs
     * setMediaPlaybackRequiresUserGesture(false) below.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/3021868108386?autoplay=1";

    /**
     * Filled in onCreate and nulled in onDestroy; each lifecycle method checks for null because
     * the lookup can fail and because the field is released on destroy.
     */
    private WebView videoWebView;
    /**
     * Each entry is matched as a case-sensitive substring of the complete request URL, not as a
     * host name; the list is only read after construction, which matters because
     * shouldInterceptRequest uses it from a background thread.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net", "googlesyndication.com", "@SAMPLEUSER", "yandex.ru", "ok.ru/ads",
            "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com"
    );

    /**
     * Must be called before loadVideo so that the very first request is routed through
     * MyWebViewClient.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Essential settings for video playback
        webSettings.setJavaScriptEnabled(true);
        // DOM storage is disabled in WebView by default; this lets page scripts use localStorage
        // and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // Scripts may not open windows without a user action.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets media begin without a tap, so the video can start on its own.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Prefer cached content, fall back to the network
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        // No extra layer for the view
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Enable WebChromeClient for video playback support
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Set custom WebViewClient
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Draw scrollbars over the content
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Enable pinch zoom without on-screen controls
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * The address does not depend on the Intent that started the activity.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold a WebView with the id used next; without it the screen shows only
        // the layout.
        setContentView(R.layout.activity_semeikakrudsnovaera);

        // Initialize WebView
        videoWebView = findViewById(R.id.semeikakrudsnovaera);
        // If the view is not found, setup and loading are skipped and the field stays null, which
        // makes the lifecycle methods no-ops.
        if (videoWebView == null) {
            return;
        }

        // Setup WebView and load video
        initializeWebView();
        // Comes after initializeWebView so the first load is already filtered and hooked.
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any load still in progress before the view is detached.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // A WebView should be removed from the view hierarchy before destroy(), so it is
            // detached from its parent first.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Drops the reference to the destroyed view so later null checks skip it.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Best-effort pause of processing such as animations and geolocation while in the
            // background; JavaScript is not paused, and onResume restores it.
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

    // Custom WebViewClient that blocks ad requests and hides ad elements
    private class MyWebViewClient extends WebViewClient {
        /**
         * Triggered as each main-frame load completes, so the script is applied again after every
         * navigation.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Sets display to none on every element that has one of the listed classes when it
            // runs; anything added later stays visible. Classes match by whole token, so
            // 'ads-slot' hides class "ads-slot main" but not "ads-slot-2".
            String cssScript = "javascript:(function() {" +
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
            // No callback is given, so the script's result is discarded.
            view.evaluateJavascript(cssScript, null);
        }

        /**
         * Runs on a background thread for every resource requested; a returned response replaces
         * the network fetch, and null lets the WebView fetch it.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // Block ad requests
            if (isAdUrl(url)) {
                // The WebView uses this as the resource, so a matched request gets a plain-text
                // body and no network access; a new stream is made per call because a stream can
                // be read only once.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }

            // The base implementation returns null, which means load normally.
            return super.shouldInterceptRequest(view, request);
        }

        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            // Reached when no entry appears in the URL.
            return false;
        }
    }
}
