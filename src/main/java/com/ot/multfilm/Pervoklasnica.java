/*
 * Shows one embedded web video in a WebView and strips advertising from it. onCreate finds the
 * WebView in the layout, configures it through initializeWebView and only then loads the fixed
 * embed URL. The inner client filters on two paths: every resource request whose URL contains a
 * listed substring gets an empty response, and after each finished page an injected script hides
 * elements with known ad class names. Pause, resume and destroy are passed on to the WebView, each
 * guarded against the view being absent.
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

public class Pervoklasnica extends AppCompatActivity {
    /**
     * The autoplay=1 query only takes effect because initializeWebView lets media play without a
     * user gesture.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/1776098611893899242?autoplay=1";
    /**
     * Null when the layout lacks the view and again after onDestroy; every lifecycle method checks
     * it, so a missing view skips all WebView work instead of throwing.
     */
    private WebView videoWebView;
    /**
     * Plain substrings matched anywhere in the full request URL, not parsed host names, so an
     * entry can hit a path as well as a host; any single match blocks the request, so entry order
     * never changes the outcome.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@example_user",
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
     * Must run before loadVideo so the very first request of the embed page already goes through
     * the filtering client with JavaScript enabled.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // Блокируем попапы
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Serves a cached copy even when it is stale and uses the network only on a cache miss, so
        // a reopened page may show older content.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new WebChromeClient());
        // Клиент с блокировкой рекламы
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is not used to restore the WebView, so each new instance of the
        // activity loads the embed page from the start.
        setContentView(R.layout.activity_pervoklasnica);

        // findViewById casts to WebView through its generic return type, so a different view type
        // under this id would throw ClassCastException here.
        videoWebView = findViewById(R.id.pervoklasnica);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // The view is detached before destroy, as WebView expects; instanceof is false for a
            // null parent, so an already detached view skips removal.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            // No call is allowed on a destroyed WebView, so the field is cleared and the later
            // null guards skip it.
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses this WebView's extra processing while the activity is hidden; JavaScript
            // timers keep running, which only pauseTimers would stop.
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

    private class MyWebViewClient extends WebViewClient {

        /**
         * Case-sensitive linear scan that returns true on the first entry contained in the URL and
         * false when none match. Example: a URL with host an.yandex.ru passes the first three
         * entries and returns true at the fourth, yandex.ru, before the sixth, an.yandex.ru, is
         * ever reached.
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
         * Runs each time the WebView reports a page finished, including later navigations in this
         * view, and hides matching elements once per call. Elements that page scripts add
         * afterwards stay visible. Class names match as whole tokens: an element with classes
         * ads-banner and wide matches ads-banner, while one with ads-banner2 does not.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // JavaScript для скрытия элементов по типу селектора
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

            // The leading javascript: text parses as a statement label, so the wrapped function
            // still runs, and the null callback drops its result. Setting display to none leaves
            // each class in place, so the live collection keeps its length while the loop walks
            // it.
            view.evaluateJavascript(js, null); // Выполняем JavaScript код
        }

        /**
         * Called for each resource request, sub-frames included, off the main thread, so it only
         * reads the unchanged adDomains list and builds a fresh response per match.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Example: a request to host ad.vk.com, with no other entry in its path, fails the
            // first ten entries and matches only the last, so it gets a zero-byte text/plain body
            // instead of the resource.
            if (isAdUrl(url)) {
                // Возвращаем пустой ответ вместо рекламного контента
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The base client returns null, which lets the WebView load the resource itself as
            // usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
