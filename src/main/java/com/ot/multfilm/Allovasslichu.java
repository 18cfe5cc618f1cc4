/*
 * Plays one fixed embedded video in a WebView and strips advertising from it. onCreate looks up
 * the WebView, applies settings and clients, then loads the video URL, in that order, so filtering
 * is active from the first request. Requests whose URL contains any adDomains entry are answered
 * with an empty body, and once each page load finishes a script hides elements with ad-style class
 * names. Pause, resume and destroy are forwarded to the WebView, which is detached and destroyed
 * at the end.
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

public class Allovasslichu extends AppCompatActivity {

    /**
     * Assigned in onCreate and cleared in onDestroy; it stays null if the layout has no matching
     * view, which is why every user checks for null.
     */
    private WebView videoWebView;
    /**
     * autoplay=1 requests immediate playback; it can start without a tap only because
     * initializeWebView turns off the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/684983305879159742?autoplay=1";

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
     * Has to run before loadVideo: the client installed here does the request filtering and the
     * class hiding, so anything loaded earlier would skip both. The cache mode set here prefers
     * any cached copy, expired or not, and goes to the network only when none exists.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // Enable JavaScript
        settings.setJavaScriptEnabled(true);
        // Lets the embed page's scripts use localStorage and sessionStorage, which are unavailable
        // when this is off.
        settings.setDomStorageEnabled(true);
        // Combined with setSupportMultipleWindows(false) below, scripts cannot open extra windows
        // by themselves.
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
        // Enables pinch zoom; the following line hides the on-screen zoom buttons so only gestures
        // remain.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Declared non-static so it reaches the enclosing activity's adDomains list.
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
         * Called when a page load completes; content the page adds afterwards is not covered by
         * this pass.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The "javascript:" prefix parses as a JavaScript statement label, so
            // evaluateJavascript still executes the function that follows. For each listed class,
            // getElementsByClassName returns a live collection; the loop only changes style, not
            // the class, so the collection keeps its length and every element gets display none.
            // Matching is exact and case-sensitive: 'ads-banner' does not catch an element whose
            // class is 'ads-banner-box', which is why each variant has its own call.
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

            // Runs the script in the current page and ignores its result, since no callback is
            // given.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * Invoked for every resource request, on a background thread rather than the UI thread, so
         * it only reads the list and builds a response. A null return, as the default handling
         * gives, lets the WebView load the resource itself.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            if (isAdUrl(url)) {

                // Returning a response replaces the real fetch: the matched request receives an
                // empty text/plain body instead of its content.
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
        setContentView(R.layout.activity_allovasslichu);

        // Null if activity_allovasslichu has no view with id allovasslichu; the check below then
        // skips configuration and loading.
        videoWebView = findViewById(R.id.allovasslichu);

        if (videoWebView != null) {
            // Configuration precedes loadVideo so shouldInterceptRequest already sees the first
            // request.
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Halts any load still running before the view is removed and destroyed.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // Removing the view from its parent first keeps the layout from holding a destroyed
            // WebView.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the reference makes the null checks skip the destroyed instance.
            videoWebView = null;
        }
    }

    /**
     * Asks the WebView to suspend what it can pause, such as animations, while the activity is
     * hidden; JavaScript keeps running.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Undoes onPause for the WebView, guarded the same way.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
