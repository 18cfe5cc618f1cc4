/*
 * Shows a single embedded video in a WebView and filters advertising from it in two ways. onCreate
 * inflates the layout and finds the WebView. It then calls initializeWebView before loadVideo, so
 * the filtering client is already installed when the first request is sent. During loading, the
 * inner client's shouldInterceptRequest answers any URL containing an entry of adDomains with an
 * empty response, and onPageFinished injects a script that hides elements by class name. The
 * pause, resume and destroy callbacks forward to the WebView only while the field is non-null, and
 * onDestroy clears it at the end.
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

public class Uti6 extends AppCompatActivity {
    /**
     * Loaded once from onCreate. The autoplay=1 query asks the player to start by itself, which
     * works only because initializeWebView removes the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315303?autoplay=1";
    /**
     * Assigned in onCreate from R.id.uti6 and reset to null in onDestroy. Each lifecycle method
     * checks it for null, so a layout lacking that view leaves the screen empty instead of
     * crashing.
     */
    private WebView videoWebView;
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net", "googlesyndication.com", "@SAMPLEHANDLE", "yandex.ru", 
            "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com"
    );

    /**
     * The lint suppression covers setJavaScriptEnabled below; scripts must run because the hiding
     * code injected in onPageFinished is JavaScript.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Scripts may not open windows by themselves, and multiple-window support is also turned
        // off a few lines down.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Allows media to start without a tap, which the autoplay parameter in VIDEO_URL needs.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Any cached copy is used, even an expired one, and the network is only asked when nothing
        // is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // All ad filtering lives in this client. It must be installed before loadVideo, otherwise
        // the first page's requests would skip isAdUrl.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom remains available while the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Expects initializeWebView to have run already; onCreate calls them in that order.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * An inner, non-static class, so it can read the activity's adDomains list; initializeWebView
     * creates the only instance.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Linear scan that returns true at the first entry contained in the URL and false if none
         * is. It runs for every resource the page loads.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Runs when a main page finishes loading. Only elements already present are hidden;
         * anything the page adds afterwards with one of these classes remains visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides page elements that carry known ad class names
            String script = "javascript:(function() {" +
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
            // No result callback is given, so nothing is returned. The script's document is the
            // top page, so nested frames are not searched.
            view.evaluateJavascript(script, null);
        }

        /**
         * WebView invokes this for each resource request on a background thread; the only shared
         * state it uses is adDomains, which it only reads.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Answers a matched request with a zero-length text/plain body, so nothing goes
                // out over the network for it.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base implementation returns null, which makes WebView load the resource as
            // usual.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uti6);
        // Returns null if activity_uti6 has no view with id uti6; the guard below then skips
        // configuration and loading.
        videoWebView = findViewById(R.id.uti6);

        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Halts any load still in progress before teardown.
            videoWebView.stopLoading();
            // The view is removed from its parent before destroy, as Android expects a WebView to
            // be out of the view hierarchy when destroyed.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // With the field cleared, the null checks in onPause and onResume skip any later
            // callback rather than using a destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Asks the WebView to pause what it safely can, such as animations, while the activity
            // is hidden; onResume reverses this.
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
