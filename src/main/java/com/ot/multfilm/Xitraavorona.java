/*
 * Shows a single embedded video in a WebView and removes ad content around it. onCreate sets the
 * layout and looks up the WebView. Only when it is found does onCreate configure it through
 * initializeWebView and then call loadVideo, so the blocking client sees the very first request.
 * The inner client compares each request URL with the adDomains substrings and replies to matches
 * with an empty body. When a page finishes, it runs a script that sets display to none on elements
 * with ad-style class names. The lifecycle callbacks forward to the WebView, and onDestroy
 * detaches it, destroys it and nulls the field.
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

public class Xitraavorona extends AppCompatActivity {

    /**
     * The autoplay parameter can only start the video without a tap because initializeWebView
     * turns off the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/244782926443?autoplay=1";
    /**
     * Assigned in onCreate and cleared in onDestroy. It stays null when the layout lacks the
     * expected id, which is why each lifecycle method checks it.
     */
    private WebView videoWebView;
    /**
     * Matched with String.contains against the whole URL rather than against a parsed host, so the
     * entries act as raw substrings. An entry with a path part blocks only requests that include
     * that path; the rest of that host still loads. The list is fixed-size and is never modified.
     */
    private final List <String> adDomains = Arrays.asList(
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
     * Inner, not static, because it reads the enclosing activity's adDomains. A new instance is
     * attached in initializeWebView.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Scans the entries in order and stops at the first one contained in the URL. A URL
         * matching no entry, or an empty list, yields false. The match is case-sensitive, so
         * differently cased text is not caught.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain: adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Fires whenever the WebView reports a page as finished. Only elements present at that
         * moment are hidden, and later insertions are not. The "javascript:" prefix is read by the
         * engine as a label, so the wrapped function still runs. The result is dropped because the
         * callback is null. Class names must match a whole class token, and only the top-level
         * document is searched.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Inject JavaScript that hides ad-related elements
            view.evaluateJavascript(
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
                "})()"
                ,
                null);
            }

            /**
             * The WebView calls this for every resource, on a thread other than the UI thread, so
             * the check may only read shared fields. A hit is answered here with an empty
             * text/plain response. A miss returns super's result, which is null and tells the
             * WebView to fetch normally.
             */
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Includes path and query, so a listed substring appearing only in a query
                // parameter still triggers a block.
                String url = request.getUrl().toString();
                if(isAdUrl(url)) {
                    // The requesting page gets an empty body for this resource instead of the real
                    // content.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
                return super.shouldInterceptRequest(view, request);
            }
        }

        /**
         * Has to run before loadVideo, or the first request would go out without MyWebViewClient.
         * JavaScript is turned on for both the embedded player and the injected hiding script.
         */
        private void initializeWebView() {
            WebSettings webSettings = videoWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // Combined with setSupportMultipleWindows(false), page scripts cannot open separate
            // windows.
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            webSettings.setLoadsImagesAutomatically(true);
            // Needed for the autoplay parameter to start playback without a user tap.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            // Prefers any cached copy, even an expired one, and only goes to the network when
            // nothing is cached.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setSupportMultipleWindows(false);

            videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
            videoWebView.setWebChromeClient(new WebChromeClient());
            videoWebView.setWebViewClient(new MyWebViewClient());
            // Scrollbars overlay the content inside the padding rather than reserving space beside
            // it.
            videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // Pinch zoom is allowed, and the next line hides the on-screen zoom buttons.
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
        }

        private void loadVideo() {

            videoWebView.loadUrl(VIDEO_URL);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            // The layout must contain the view id looked up below. Otherwise findViewById returns
            // null and the WebView is neither set up nor loaded.
            setContentView(R.layout.activity_xitraavorona);

            videoWebView = findViewById(R.id.xitraavorona);
            if (videoWebView != null) {
                initializeWebView();
                loadVideo();
            }
        }

        /**
         * super runs first, then the WebView is stopped, removed from its parent, destroyed and
         * dropped. The null assignment makes any later lifecycle call skip it.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
            if (videoWebView != null) {
                videoWebView.stopLoading();
                ViewParent parent = videoWebView.getParent();
                // The WebView is detached from the hierarchy before destroy, as a destroyed
                // WebView must not remain attached.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(videoWebView);
                }
                videoWebView.destroy();
                videoWebView = null;
            }
        }

        /**
         * Makes a best-effort pause of WebView work, such as animations, while the activity is in
         * the background.
         */
        @Override
        protected void onPause() {
            super.onPause();
            if (videoWebView != null) {
                videoWebView.onPause();
            }
        }

        /**
         * Reverses the WebView.onPause issued in onPause.
         */
        @Override
        protected void onResume() {
            super.onResume();
            if (videoWebView != null) {
                videoWebView.onResume();
            }
        }
    }
