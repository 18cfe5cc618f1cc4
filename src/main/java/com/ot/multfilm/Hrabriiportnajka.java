/*
 * Plays one embedded video in a WebView while blocking and hiding advertising. Each resource
 * request passes through MyWebViewClient.shouldInterceptRequest, which answers any URL containing
 * an adDomains entry with a local response instead of fetching it. After each page load,
 * onPageFinished injects a script that hides elements carrying a fixed set of ad-like class names.
 * onCreate configures the WebView before loading VIDEO_URL, so the client sees the first request,
 * and the other lifecycle methods forward pause, resume and teardown to the same WebView.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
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

public class Hrabriiportnajka extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy; every lifecycle method checks it for null, so a
     * layout without the view leaves the activity idle.
     */
    private WebView videoWebView;
    /**
     * Entries are plain substrings, not host names: a URL is blocked when any entry appears
     * anywhere in it, path and query included. The list is fixed-size and only read.
     */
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
     * autoplay=1 pairs with setMediaPlaybackRequiresUserGesture(false), which lifts the WebView's
     * own user-gesture requirement for media. The host "my.mail.ru" does not contain "ad.mail.ru"
     * or any other entry, so the filter lets the page itself through.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/1894263221020262556?autoplay=1";

    // Inner class for custom WebViewClient with ad-blocking
    private class MyWebViewClient extends WebViewClient {

        // Method to check if the URL is an ad URL
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        // Hide ad elements once the page has loaded
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // JavaScript to hide specific ad elements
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


            // The script runs once per finished load and touches only elements present at that
            // moment; elements inserted later stay visible. getElementsByClassName matches whole
            // class names, so 'ads-banner' does not catch an element classed only
            // 'ads-banner-box', hence each hyphen, underscore and suffix variant is listed. The
            // null callback drops the script's result.
            view.evaluateJavascript(js, null);
        }

        // Override shouldInterceptRequest for blocking ads
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Called for every resource the page requests, not only the top-level URL, and checked
            // against the full URL string. A non-null response replaces the network fetch, so a
            // matched request is never sent.
            if (isAdUrl(url)) {
                // Return an empty response to block the ad
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The default WebViewClient returns null here, which lets the WebView load the
            // resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    // Method to set up the WebView settings
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // The embedded player page needs JavaScript, and so does the hiding script injected in
        // onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true); // Enable DOM storage
        // With setSupportMultipleWindows(false) below, page scripts cannot open popup windows
        // without a user action, and the WebView does not create extra windows.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // Disable window open
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false); // Allow autoplay
        // Uses any cached copy, even an expired one, and goes to the network only when none
        // exists, so a revisit may show stale content.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false); // Prevent new windows

        // No separate layer for the WebView
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new WebChromeClient());
        // Must be in place before loadVideo so the first request of VIDEO_URL and its resources go
        // through the ad filter.
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    // Method to load the video into the WebView
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, which searches this layout for the WebView.
        setContentView(R.layout.activity_hrabriiportnajka);

        // Find the WebView in the layout
        videoWebView = findViewById(R.id.hrabriiportnajka);
        // findViewById returns null when the layout has no view with this id; then nothing loads,
        // and the null checks in the other lifecycle methods skip the WebView.
        if (videoWebView != null) {
            // Set up the custom WebViewClient and WebSettings
            initializeWebView();
            // Load the video
            loadVideo();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Properly destroy the WebView to prevent memory leaks
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // destroy expects a detached WebView, so it is removed from its parent first; the
            // instanceof test also skips a null parent.
            final ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(videoWebView);
            }

            // Frees the WebView's internal resources; the object is unusable afterwards.
            videoWebView.destroy();
            // Clearing the field makes any later lifecycle call skip the destroyed WebView.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Lets the WebView pause what it can while the activity is in the background; onResume
            // undoes it.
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
