/*
 * Shows one embedded video page inside a WebView held by this activity and keeps ad traffic from
 * it. onCreate inflates the layout, finds the WebView, configures it and loads the fixed embed
 * address. The nested client then answers any request whose URL contains one of the listed
 * substrings with an empty body. After each page finishes loading, it runs a script that hides
 * elements carrying a set of ad-like class names. The pause, resume and destroy overrides pass
 * lifecycle events to the WebView; each checks the field for null first, because the field stays
 * null when the layout lacks the view and is cleared after teardown.
 */
package com.ot.multfilm;

import android.os.Bundle;
import android.view.View;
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
 * The activity owns a single WebView for its whole life: the field is set in onCreate and released
 * in onDestroy, so the other callbacks must cope with it being null.
 */
public class Nazlatomkrilcesideli extends AppCompatActivity {

    // URL видео
    private static final String VIDEO_URL = "https://ok.ru/videoembed/564047252165?autoplay=1";

    /**
     * Null until onCreate finds the view. It stays null if the layout has no view with that id and
     * is reset to null in onDestroy.
     */
    private WebView videoWebView;

    // Список доменов рекламы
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
     * Инициализация WebView
     */
    private void initializeWebView() {
        // These settings are applied before loadVideo runs, so the first page load already uses
        // them.
        WebSettings webSettings = videoWebView.getSettings();
        // Both the embedded player page and the hiding script run in onPageFinished rely on
        // JavaScript being on.
        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts use localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // With this off, a page script can call window.open only in response to a user gesture, so
        // pop-ups do not open by themselves.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets the autoplay=1 in VIDEO_URL start playback without the user tapping first.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached resources are used whenever present, even if expired, and the network is used
        // only otherwise. A changed embed page can therefore keep coming from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With multiple windows unsupported, links that ask for a new window load in this same
        // WebView instead.
        webSettings.setSupportMultipleWindows(false);

        // No offscreen layer is kept for the view; it draws directly.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // A default WebChromeClient is installed; none of its callbacks are overridden here.
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Используем внутренний класс для перехвата рекламных запросов
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полосы прокрутки поверх содержимого
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Настройки зума
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Внутренний класс для перехвата и блокировки рекламных запросов
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Runs each time a page finishes loading. It hides only matching elements present in the
         * DOM at that moment, so ad blocks a script inserts later stay visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // The base behaviour runs first, then the script is injected.
            super.onPageFinished(view, url);

            // Скрываем рекламные блоки на странице по именам классов
            String jsHide = "javascript:(function() {" +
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

            // The javascript: prefix stays inside the source. evaluateJavascript parses it as a
            // statement label, so the wrapped function still runs. The live collection from
            // getElementsByClassName keeps its members when only their style changes, so the index
            // loop visits every match. A null callback discards the result.
            view.evaluateJavascript(jsHide, null);
        }

        /**
         * Plain case-sensitive substring test on the whole URL, with no host parsing. A URL whose
         * path or query merely contains adriver.ru matches too. It returns at the first hit, so
         * list order only changes how soon the loop stops.
         */
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * WebView calls this for each resource request, including the main page, frames, scripts
         * and media, on a background thread, so nothing reached from here may touch views.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Scheme, host, path and query all take part in the match.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Возвращаем пустой ответ для блокировки рекламных запросов
                // A fresh stream is built on each call because WebView reads it to the end. The
                // page gets an empty text body instead of the resource.
                return new WebResourceResponse(
                    "text/plain",
                    "utf-8",
                    new ByteArrayInputStream("".getBytes())
                );
            }
            // For anything not matched, the default client returns null, and WebView then fetches
            // the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Загрузка видео в WebView
     */
    private void loadVideo() {
        // Called only after initializeWebView, so the blocking client and settings are in place
        // for this first request.
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Setup runs in a fixed order: layout, view lookup, configuration, then loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to contain a WebView with the id looked up below; otherwise findViewById
        // yields null.
        setContentView(R.layout.activity_nazlatomkrilcesideli);

        videoWebView = findViewById(R.id.nazlatomkrilcesideli);

        // Проверка на null перед инициализацией
        if (videoWebView == null) {
            // Leaving early skips setup and loading. The screen shows the layout without video,
            // and the later callbacks see null and do nothing.
            return;
        }

        // Must precede loadVideo, so the request filter and the JavaScript flag exist before the
        // first request goes out.
        initializeWebView();
        loadVideo();
    }

        /**
         * Teardown order: stop loading, detach from the parent, destroy, then clear the field. The
         * view is removed from its parent before destroy is called.
         */
        @Override
        protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
        videoWebView.stopLoading();

        // Корректное удаление WebView
        ViewParent parent = videoWebView.getParent();
        if (parent instanceof android.view.ViewGroup) {
        ((android.view.ViewGroup) parent).removeView(videoWebView);
        }

        videoWebView.destroy();
        // Clearing the field lets the pause and resume checks skip a destroyed view.
        videoWebView = null;
        }
        }

        /**
         * Tells the WebView that the activity is paused. pauseTimers is not called, so JavaScript
         * timers are not stopped by this.
         */
        @Override
        protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
        videoWebView.onPause();
        }
        }

        /**
         * Resumes the WebView after onPause; the null check covers an onCreate that returned
         * early.
         */
        @Override
        protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
        videoWebView.onResume();
        }
        }
}
