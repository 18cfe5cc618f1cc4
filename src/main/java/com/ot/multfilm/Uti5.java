/*
 * Shows a single embedded video in a WebView and strips advertising from it in two ways. onCreate
 * inflates the layout and finds the WebView. It then calls initializeWebView before loadVideo, so
 * the custom client is already installed when the first request goes out. While the page loads,
 * the inner client's shouldInterceptRequest answers any URL containing an entry of adDomains with
 * an empty response, and onPageFinished injects a script that hides elements by class name. The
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

public class Uti5 extends AppCompatActivity {
    /**
     * Loaded once from onCreate. The autoplay=1 query asks the player to start by itself, which
     * can only work because initializeWebView drops the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315301?autoplay=1";
    /**
     * Assigned in onCreate from R.id.uti5 and set back to null in onDestroy. Every lifecycle
     * method checks it for null, so a layout without that view gives an empty screen rather than a
     * crash.
     */
    private WebView videoWebView;
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net", "googlesyndication.com", "@SAMPLEHANDLE", "yandex.ru", 
            "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com"
    );

    /**
     * The lint suppression covers setJavaScriptEnabled below; scripts have to run because the
     * ad-hiding code injected in onPageFinished is itself JavaScript.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Scripts may not open windows on their own, and multiple-window support is switched off a
        // few lines down as well.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets media start without a tap, which the autoplay parameter in VIDEO_URL relies on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached copies are used whenever they exist, even expired ones, and the network is asked
        // only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // This client carries all the ad filtering. It must be set before loadVideo runs, or the
        // first page's requests would never pass through isAdUrl.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Relies on initializeWebView having run first; onCreate keeps that order.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * An inner, non-static class, so it can read the enclosing activity's adDomains list; one
     * instance is created in initializeWebView.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Linear scan that returns true on the first entry found inside the URL and false when
         * none match. It runs once for every resource the page requests.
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
         * Runs when a main page finishes loading. Only elements present at that moment are hidden,
         * so anything the page inserts later with one of these classes stays visible.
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
            // The result callback is null, so nothing comes back. The script's document is the top
            // page, so elements inside nested frames are not searched.
            view.evaluateJavascript(script, null);
        }

        /**
         * WebView calls this for every resource request on a background thread, not the UI thread;
         * the only shared state it touches is the adDomains list, which it only reads.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A matched request gets a zero-length text/plain body, so nothing is fetched over
                // the network for it.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base implementation returns null, which tells WebView to load the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uti5);
        // Returns null if activity_uti5 has no view with id uti5; the guard below then skips setup
        // and loading.
        videoWebView = findViewById(R.id.uti5);

        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any load still in flight before teardown begins.
            videoWebView.stopLoading();
            // The view is detached from its parent before destroy, because Android expects a
            // WebView to be out of the view hierarchy when it is destroyed.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes the null checks in onPause and onResume skip any later
            // callback instead of touching a destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Asks the WebView to pause what it safely can, such as animations, while the activity
            // is in the background; onResume below undoes it.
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
