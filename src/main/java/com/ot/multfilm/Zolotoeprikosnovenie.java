/*
 * Shows one fixed embedded video in a WebView that onCreate configures and then points at a single
 * address. A private WebViewClient checks every resource request against a substring list and
 * answers matches with an empty body. After each page load it also runs a script that hides
 * elements whose class names look like ad containers. The activity lifecycle drives the view:
 * pause and resume are forwarded to it, and onDestroy detaches and destroys it.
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

public class Zolotoeprikosnovenie extends AppCompatActivity {
    /**
     * loadVideo loads this address once and sends its autoplay query parameter unchanged. The
     * gesture setting in initializeWebView lets media start without a tap.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/1547420830289?autoplay=1";
    /**
     * Assigned in onCreate from the layout and cleared in onDestroy. It stays null if the layout
     * lacks the view, so every lifecycle hook checks it first.
     */
    private WebView videoWebView;

    /**
     * Needs a non-null videoWebView and must run before loadVideo, so that the settings and
     * request filter are in place for the first request. onCreate keeps that order.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Основные настройки WebView
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Media may begin without a user tap, so playback can start as soon as the page asks for
        // it.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Настройки для предотвращения нежелательного открытия новых окон
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The cache mode above serves stored copies even when they are expired and uses the
        // network only on a miss. With multiple windows off, links aimed at a new window load into
        // this same view.
        webSettings.setSupportMultipleWindows(false);

        // Настройки аппаратного ускорения
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Установка кастомных клиентов
        videoWebView.setWebChromeClient(new WebChromeClient());
        // The client is installed before any URL loads, so even the first page request passes
        // through its filter and its onPageFinished hook.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Дополнительные настройки
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays on, but the on-screen zoom buttons are hidden, so zooming works only by
        // gesture.
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Inner client with two hooks. shouldInterceptRequest blocks matching URLs before they load,
     * and onPageFinished hides leftover elements in the loaded page. Its only state is the fixed
     * list below.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Entries are matched as case-sensitive plain substrings anywhere in the full URL, so one
         * can hit a host, a path or a query. Entries containing a slash match only when that path
         * text follows. The list is only read, including from the request thread.
         */
        private final List<String> adDomains = Arrays.asList(
                "doubleclick.net",
                "googlesyndication.com",
                "@MODNIY",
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
         * Checks the entries in order and returns true at the first one that url contains, or
         * false if none match. A URL with an unrelated host whose query merely contains an entry
         * still returns true.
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
         * Runs after each page in this view finishes loading. For each listed class it sets
         * display to none on every element that has the class at that moment. Elements added later
         * are not touched, and only this page's own document is searched, not nested frames.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Внедрение JavaScript для дополнительной блокировки рекламы
            String jsCommand = "javascript:(function() { " +
                    "   function hideElementsByClassName(className) { " +
                    "       var elements = document.getElementsByClassName(className); " +
                    "       for (var i = 0;i < elements.length; i++) { " +
                    "           elements[i].style.display = 'none'; " +
                    "       } " +
                    "   } " +
                    "   hideElementsByClassName('ads-container'); " +
                    "   hideElementsByClassName('ads-block'); " +
                    "   hideElementsByClassName('ads-banner'); " +
                    "   hideElementsByClassName('ads_container'); " +
                    "   hideElementsByClassName('ads_block'); " +
                    "   hideElementsByClassName('ads_banner'); " +
                    "   hideElementsByClassName('ads-unit'); " +
                    "   hideElementsByClassName('ads_unit'); " +
                    "   hideElementsByClassName('ads-wrapper'); " +
                    "   hideElementsByClassName('ads_wrapper'); " +
                    "   hideElementsByClassName('ads-item'); " +
                    "   hideElementsByClassName('ads_item'); " +
                    "   hideElementsByClassName('ads-slot'); " +
                    "   hideElementsByClassName('ads_slot'); " +
                    "   hideElementsByClassName('ads-module'); " +
                    "   hideElementsByClassName('ads_module'); " +
                    "   hideElementsByClassName('ads-place'); " +
                    "   hideElementsByClassName('ads_place'); " +
                    "   hideElementsByClassName('ads-box'); " +
                    "   hideElementsByClassName('ads_box'); " +
                    "   hideElementsByClassName('ads-content'); " +
                    "   hideElementsByClassName('ads_content'); " +
                    "   hideElementsByClassName('ads-area'); " +
                    "   hideElementsByClassName('ads_area');" +
                    "hideElementsByClassName('ads-section'); " +
                    "   hideElementsByClassName('ads_section'); " +
                    "   hideElementsByClassName('ads-widget'); " +
                    "   hideElementsByClassName('ads_widget'); " +
                    "   hideElementsByClassName('ads-zone'); " +
                    "   hideElementsByClassName('ads_zone'); " +
                    "   hideElementsByClassName('ads-holder'); " +
                    "   hideElementsByClassName('ads_holder'); " +
                    "   hideElementsByClassName('ads-promo'); " +
                    "   hideElementsByClassName('ads_promo'); " +
                    "   hideElementsByClassName('ads-ad'); " +
                    "   hideElementsByClassName('ads_ad'); " +
                    "   hideElementsByClassName('ads-adv'); " +
                    "   hideElementsByClassName('ads_adv'); " +
                    "   hideElementsByClassName('ads-sponsor'); " +
                    "   hideElementsByClassName('ads_sponsor'); " +
                    "   hideElementsByClassName('ads-advertisement'); " +
                    "   hideElementsByClassName('ads_advertisement'); " +
                    "   hideElementsByClassName('ads-banner-container'); " +
                    "   hideElementsByClassName('ads_banner-container'); " +
                    "   hideElementsByClassName('ads-banner-block'); " +
                    "   hideElementsByClassName('ads_banner-block'); " +
                    "   hideElementsByClassName('ads-banner-wrapper'); " +
                    "   hideElementsByClassName('ads_banner-wrapper'); " +
                    "   hideElementsByClassName('ads-banner-item'); " +
                    "   hideElementsByClassName('ads_banner-item'); " +
                    "   hideElementsByClassName('ads-banner-slot'); " +
                    "   hideElementsByClassName('ads_banner-slot'); " +
                    "   hideElementsByClassName('ads-banner-module'); " +
                    "   hideElementsByClassName('ads_banner-module'); " +
                    "   hideElementsByClassName('ads-banner-place'); " +
                    "   hideElementsByClassName('ads_banner-place'); " +
                    "   hideElementsByClassName('ads-banner-box'); " +
                    "   hideElementsByClassName('ads_banner-box'); " +
                    "   hideElementsByClassName('ads-banner-content'); " +
                    "   hideElementsByClassName('ads_banner-content'); " +
                    "   hideElementsByClassName('ads-banner-area'); " +
                    "   hideElementsByClassName('ads_banner-area'); " +
                    "   hideElementsByClassName('ads-banner-section'); " +
                    "   hideElementsByClassName('ads_banner-section'); " +
                    "   hideElementsByClassName('ads-banner-widget'); " +
                    "   hideElementsByClassName('ads_banner-widget'); " +
                    "   hideElementsByClassName('ads-banner-zone'); " +
                    "   hideElementsByClassName('ads_banner-zone'); " +
                    "   hideElementsByClassName('ads-banner-holder'); " +
                    "   hideElementsByClassName('ads_banner-holder'); " +
                    "   hideElementsByClassName('ads-banner-promo'); " +
                    "   hideElementsByClassName('ads_banner-promo'); " +
                    "   hideElementsByClassName('ads-banner-ad'); " +
                    "   hideElementsByClassName('ads_banner-ad'); " +
                    "   hideElementsByClassName('ads-banner-adv'); " +
                    "   hideElementsByClassName('ads_banner-adv'); " +
                    "   hideElementsByClassName('ads-banner-sponsor'); " +
                    "   hideElementsByClassName('ads_banner-sponsor'); " +
                    "   hideElementsByClassName('ads-banner-advertisement'); " +
                    "   hideElementsByClassName('ads_banner-advertisement');" +
                    "})()";
            // JavaScript parses the leading "javascript:" text as a statement label, so the
            // wrapped function still runs. The null callback discards its result.
            view.evaluateJavascript(jsCommand, null);
        }

        /**
         * WebView calls this for each resource request of the page, on a background thread rather
         * than the UI thread. A matching URL gets a local empty response and never reaches the
         * network.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String requestUrl = request.getUrl().toString();

            // Блокируем рекламные запросы
            if (isAdUrl(requestUrl)) {
                // Zero bytes stand in for the blocked resource, so the page gets an empty body
                // rather than a load error.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }

            // The base class returns null, which makes WebView fetch the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Inflates the layout and finds the WebView by id. If the view is absent, the activity stays
     * empty and nothing is loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zolotoeprikosnovenie);

        videoWebView = findViewById(R.id.zolotoeprikosnovenie);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Stops any load in progress, detaches the view from its parent, then destroys it and drops
     * the reference. Detaching comes before destroy so that a destroyed view is not left in the
     * hierarchy. Clearing the field makes the other hooks skip it afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    /**
     * Forwards the pause so the WebView can suspend work such as animations while the activity is
     * in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Mirror of onPause, resuming what the WebView paused there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
