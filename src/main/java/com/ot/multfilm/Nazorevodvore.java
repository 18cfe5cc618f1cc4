/*
 * Plays a single embedded video in a WebView that this activity creates from its layout, and
 * filters ad requests along the way. onCreate inflates the layout, looks up the WebView, applies
 * settings and a nested client, and loads the fixed embed URL. The client returns an empty body
 * for any request whose URL contains one of the listed substrings. When each page finishes, the
 * client injects a script that hides elements with ad-like class names. Lifecycle overrides pass
 * pause and resume to the WebView and destroy it with the activity, each guarding against a null
 * field.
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
 * Owns one WebView from onCreate to onDestroy; every callback that touches it checks for null
 * first.
 */
public class Nazorevodvore extends AppCompatActivity {

    // URL видео
    private static final String VIDEO_URL = "https://ok.ru/videoembed/727747856903?autoplay=1";

    /**
     * Stays null if the layout lacks the view, and is set back to null after destroy.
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
        // Applied before the first loadUrl, so the initial page already sees these settings.
        WebSettings webSettings = videoWebView.getSettings();
        // Required by the embedded player and by the hiding script injected in onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        // Gives page scripts localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // window.open from script needs a user gesture, so pages cannot open windows on their own.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Allows the autoplay=1 in VIDEO_URL to start video without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Prefers any cached copy, even an expired one, and goes to the network only when nothing
        // is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Requests for a new window are loaded in this same WebView rather than spawning one.
        webSettings.setSupportMultipleWindows(false);

        // Drawn without an offscreen layer.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Default chrome client; no callbacks overridden.
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Используем внутренний класс для перехвата рекламных запросов
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полосы прокрутки поверх содержимого
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Настройки зума
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom works while the zoom buttons stay hidden.
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Внутренний класс для перехвата и блокировки рекламных запросов
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Runs after each page load completes. Elements added to the DOM after this moment are not
         * hidden.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Base behaviour runs before injection.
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

            // The leading javascript: is read by evaluateJavascript as a label, not a URL scheme,
            // so the function body runs. Changing display does not remove elements from the live
            // class collection, so the loop reaches all of them. The null callback ignores the
            // result.
            view.evaluateJavascript(jsHide, null);
        }

        /**
         * Case-sensitive substring search over the full URL text. A listed string anywhere in the
         * path or query also counts as a hit. Stops at the first match, so order affects only
         * speed.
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
         * Invoked on a background thread for every request the page makes, including frames,
         * scripts and media, so it must not touch views.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The entire URL, query included, is matched.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Возвращаем пустой ответ для блокировки рекламных запросов
                // A new stream is needed per call because WebView consumes it. The page receives
                // an empty text body in place of the resource.
                return new WebResourceResponse(
                    "text/plain",
                    "utf-8",
                    new ByteArrayInputStream("".getBytes())
                );
            }
            // The default client returns null, which lets WebView load the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Загрузка видео в WebView
     */
    private void loadVideo() {
        // Runs after initializeWebView, so the filter applies from the first request.
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Order matters: layout, view lookup, configuration, then load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout needs a WebView with the id used next, or the lookup returns null.
        setContentView(R.layout.activity_nazorevodvore);

        videoWebView = findViewById(R.id.nazorevodvore);

        // Проверка на null перед инициализацией
        if (videoWebView == null) {
            // Returns without setup or loading. The screen then has no video, and the other
            // callbacks skip work because the field is null.
            return;
        }

        // Must come before loadVideo so the filter and JavaScript setting exist when the first
        // request starts.
        initializeWebView();
        loadVideo();
    }

        /**
         * Stops loading, removes the view from its parent, destroys it, then clears the field.
         * Removal precedes destroy.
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
        // Later pause or resume checks see null and skip the destroyed view.
        videoWebView = null;
        }
        }

        /**
         * Signals the WebView that the activity paused. JavaScript timers are not paused here
         * because pauseTimers is not called.
         */
        @Override
        protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
        videoWebView.onPause();
        }
        }

        /**
         * Undoes onPause; the null check handles an early return from onCreate.
         */
        @Override
        protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
        videoWebView.onResume();
        }
        }
}
