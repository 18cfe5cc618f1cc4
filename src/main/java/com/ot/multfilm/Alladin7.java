/*
 * Shows one embedded video page in a WebView while filtering advertising. onCreate finds the
 * WebView, configures it, and only then loads the video URL, so the custom client is attached
 * before the first request goes out. While the page loads, each request whose URL contains an
 * entry of adDomains gets an empty response, and after each finished page load a script hides
 * elements with ad-style class names. The remaining lifecycle methods pass pause and resume to the
 * WebView and tear it down on destroy.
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

public class Alladin7 extends AppCompatActivity {

    /**
     * Null when the layout lacks a view with the expected id, and again after onDestroy; each
     * method that uses it checks for null first.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 query asks the embed page to start playing at once; initializeWebView lifts
     * the user-gesture requirement so the WebView lets that start happen.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315312?autoplay=1";

    // List of common ad domains to block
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
     * Must run before loadVideo, because the client set here is what filters requests and injects
     * the hiding script; a load started earlier would go out unfiltered. The cache mode chosen
     * here uses a cached copy even when it has expired, so a fresh copy is fetched only when
     * nothing is cached.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // Enable JavaScript
        settings.setJavaScriptEnabled(true);
        // Gives page scripts localStorage and sessionStorage; with it off those APIs are
        // unavailable to the embed page.
        settings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false) below, page scripts cannot open new
        // windows on their own.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Autoplay
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Prefer cached content over the network
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Disable pop-ups
        settings.setSupportMultipleWindows(false);

        // No extra rendering layer
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Set WebChromeClient for handling video playback
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Set WebViewClient for ad blocking
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Scrollbar style and zoom controls
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom works through the built-in handling, while the next line keeps the on-screen
        // zoom buttons hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Non-static inner class so it can read the activity's adDomains list.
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
         * Runs after each completed page load; elements the page inserts later are not hidden by
         * this pass.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // JavaScript reads the leading "javascript:" as a statement label, so
            // evaluateJavascript still runs the function after it. Each call finds elements by one
            // exact, case-sensitive class name and sets display to none; since the class itself
            // stays, the live collection keeps its length and the index loop reaches every match.
            // An element with class 'ads-banner-box' is hidden only by that name's own call, not
            // by 'ads-banner'.
            String javascript = "javascript:(function() {" +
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

            // Executes the script in the loaded page; the null callback discards its result.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * Called for every resource the page requests, on a background thread, so the work here is
         * limited to reading the shared list and building a response. Returning null, as the
         * default handling does, lets the WebView fetch normally.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            if (isAdUrl(url)) {

                // Supplying a response stops the real fetch: the matched script, image or frame
                // receives an empty text/plain body instead of its content.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }

            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alladin7);

        // Returns null if activity_alladin7 has no view with id alladin7; the guard below then
        // skips setup and loading.
        videoWebView = findViewById(R.id.alladin7);

        if (videoWebView != null) {
            // Settings and client come before loadVideo so the first request already passes
            // through shouldInterceptRequest.
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Halts any load in progress before the view is detached and destroyed.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // Detaching first keeps the layout from holding a destroyed WebView.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Drops the activity's reference so the null checks skip the destroyed instance.
            videoWebView = null;
        }
    }

    /**
     * Lets the WebView suspend work it can pause, such as animations, while the activity is in the
     * background; this does not pause JavaScript.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Resumes what onPause suspended, under the same null guard.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
