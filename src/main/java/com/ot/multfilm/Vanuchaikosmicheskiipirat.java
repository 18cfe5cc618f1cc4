/*
 * Plays a single embedded video in a WebView and removes advertising from the page. onCreate
 * inflates the layout, finds the WebView, and configures it through initializeWebView before
 * loading VIDEO_URL, so the inner client handles every request. That client returns an empty body
 * for any URL containing an adDomains entry. After each finished page it injects a script that
 * hides elements with listed ad class names. Lifecycle callbacks pause, resume or destroy the
 * WebView only while videoWebView is non-null.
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

public class Vanuchaikosmicheskiipirat extends AppCompatActivity {

    /**
     * Assigned in onCreate and nulled in onDestroy. It is also null when the layout lacks the
     * expected view, so each lifecycle method checks it first.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 request is honoured without a tap only because initializeWebView removes the
     * media user-gesture requirement.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/1557546031351119659?autoplay=1";

    /**
     * Compared as substrings of the complete URL text rather than as host names, so an entry found
     * in a path or query also triggers blocking.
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
     * Has to run before loadVideo; otherwise the first page would load without request filtering
     * or the hiding script.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Required by the player page and by evaluateJavascript in onPageFinished, which runs
        // nothing while JavaScript is off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Expired cached copies are still served, and the network covers only resources missing
        // from the cache, so repeat visits may show stale content.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With the automatic window opening blocked above, scripts cannot open windows outside
        // this single WebView.
        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Keeps pinch zoom working, while the next call hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout needs a WebView with the id used below; otherwise findViewById returns null
        // and nothing loads.
        setContentView(R.layout.activity_vanuchaikosmicheskiipirat);

        videoWebView = findViewById(R.id.vanuchaikosmicheskiipirat);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping, detaching from the parent and only then destroying follows the rule that a
        // WebView should leave the view hierarchy before destroy.
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) parent;
                vg.removeView(videoWebView);
            }
            videoWebView.destroy();
            // After this, any guarded lifecycle call skips the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses this WebView's own work, such as media playback, while hidden. Process-wide
            // JavaScript timers keep running, because pauseTimers is not called.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // The counterpart of onPause, letting the WebView continue once the screen is visible
            // again.
            videoWebView.onResume();
        }
    }

    /**
     * Non-static so it can reach the outer activity's adDomains list.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * A case-sensitive scan that returns true at the first entry contained in the URL, and
         * false when none match, in which case the request proceeds normally.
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
        public void onPageFinished(WebView view, String url) {
            // Names are matched as whole class tokens. An element with classes "ads-zone top" is
            // hidden, but one with "ads-zones" is not.
            super.onPageFinished(view, url);

            // JavaScript для скрытия рекламных элементов
            String jsCode = "javascript:(function() {" +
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

            // Runs once per finished page, so elements inserted later stay visible. The
            // javascript: prefix is read as a statement label, so the function still runs, and the
            // null callback drops its result.
            view.evaluateJavascript(jsCode, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called on a background thread for the main page and every subresource; adDomains is
            // only read here.
            String requestUrl = request.getUrl().toString();

            if (isAdUrl(requestUrl)) {
                // A non-null response stands in for the network load, so a matching resource
                // arrives as an empty text/plain body of zero bytes.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }

            // The default result lets the WebView fetch the resource normally from cache or
            // network.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
