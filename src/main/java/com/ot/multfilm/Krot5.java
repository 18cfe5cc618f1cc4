/*
 * Shows one embedded video page in a WebView that fills the activity, and tries to keep
 * advertising out of it in two ways. onCreate inflates the layout, finds the WebView, configures
 * it and then loads the fixed embed address. The attached MyWebViewClient replies with an empty
 * response to any resource request whose URL contains an adDomains entry. After each finished page
 * it also runs a script that hides elements with a fixed set of ad-like class names. The pause,
 * resume and destroy callbacks act only while the field is non-null, and onDestroy tears the
 * WebView down and clears the field.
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
 * Owns a single WebView from onCreate until onDestroy, where it is destroyed and the field is set
 * back to null.
 */
public class Krot5 extends AppCompatActivity {

    /**
     * Null until onCreate finds the view, and null again after onDestroy. The lifecycle overrides
     * check it, while initializeWebView and loadVideo depend on the check in onCreate.
     */
    private WebView videoWebView;
    /**
     * Fixed embed address, loaded once per onCreate; besides its autoplay query parameter,
     * initializeWebView lets media start without a user gesture.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315382?autoplay=1";

    // Список доменов рекламных сетей для блокировки
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@EXAMPLEUSER",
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
     * The layout must be set before findViewById, and initializeWebView must attach the clients
     * before loadVideo; reversing that would let the first page load without the request filter
     * and the hiding script.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_krot5);

        videoWebView = findViewById(R.id.krot5);
        // A missing krot5 id makes findViewById return null; then nothing is configured or loaded
        // and the activity shows the bare layout.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Applies settings and attaches both clients before the first loadUrl; it assumes videoWebView
     * is non-null, which onCreate ensures.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Basic settings
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // Disable popup windows
        webSettings.setLoadsImagesAutomatically(true);

        // Media settings
        webSettings.setMediaPlaybackRequiresUserGesture(false); // Allow auto-play
        // Uses any cached copy, even an expired one, and reaches the network only on a cache miss,
        // so a page visited before may come from the cache instead of fresh.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false); // Disable multiple windows

        // No offscreen layer for the WebView
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Set WebChromeClient
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Set custom WebViewClient to handle URLs
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Scrollbar and zoom settings
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Turns on pinch zoom, while setDisplayZoomControls(false) keeps the on-screen zoom
        // buttons hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Non-static inner class so isAdUrl can read the activity's adDomains; initializeWebView
     * attaches a new instance each time it runs.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Fires whenever a page in this WebView finishes, later navigations included, so the
         * hiding script runs again each time. It touches only elements present at that moment, so
         * elements that page scripts insert later are not hidden.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // JavaScript to hide advertising elements by class
            String javascript =
                    "javascript:(function() {" +
                            "    function hideElementsByClassName(className) {" +
                            "        var elements = document.getElementsByClassName(className);" +
                            "        for (var i = 0;i < elements.length; i++) {" +
                            "            elements[i].style.display = 'none';" +
                            "        }" +
                            "    }" +
                            // Hide elements with specific ads classes
                            "    hideElementsByClassName('ads-container');" +
                            "    hideElementsByClassName('ads-block');" +
                            "    hideElementsByClassName('ads-banner');" +
                            "    hideElementsByClassName('ads_container');" +
                            "    hideElementsByClassName('ads_block');" +
                            "    hideElementsByClassName('ads_banner');" +
                            "    hideElementsByClassName('ads-unit');" +
                            "    hideElementsByClassName('ads_unit');" +
                            // Hiding other ads-like elements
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
                            // Hiding any other potential ad-related classes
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
            // onPageFinished runs on the UI thread, as this call requires; the null callback
            // ignores whatever the script returns.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * Invoked for each resource the page requests, on a background thread, so it only reads
         * adDomains, which the shown code never modifies after construction.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Matching requests get an empty text/plain body, so the page sees an empty response
            // rather than a network error and nothing is fetched.
            if (isAdUrl(url)) {
                // Блокируем рекламные запросы
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The superclass returns null, which lets the WebView load the resource normally.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Plain case-sensitive substring check over the whole URL, including path and query, not a
         * host comparison. Entries are tried in list order and the first hit returns. With 11
         * entries, a URL holding only the second entry returns true after two contains calls, and
         * a URL holding none makes all 11 calls and returns false.
         */
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The only navigation the activity starts itself; filtering and script injection then happen
     * in the MyWebViewClient callbacks.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Stop loading, detach from the parent, then destroy: destroy is meant for a WebView already
     * removed from the view hierarchy, so the order should be kept.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // getParent may be null or a parent that is not a ViewGroup; the instanceof check
            // skips removal for both.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // A destroyed WebView must not be used again, and clearing the field makes the pause
            // and resume guards skip it.
            videoWebView = null;
        }
    }

    /**
     * Requests a best-effort pause of what the WebView can pause safely, such as animations, while
     * the activity is not in the foreground; JavaScript timers keep running.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Reverses the WebView.onPause call; on first start it also runs after onCreate, when the
     * WebView was never paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
