/*
 * Shows one embedded video page in a WebView and strips advertising from it. onCreate inflates the
 * layout, finds the WebView, configures it and loads the fixed embed URL. From then on, the inner
 * client checks each resource request against a list of URL fragments, and after every finished
 * page it runs a script that hides elements with advertising class names. The WebView reference is
 * the only state the lifecycle callbacks share. onPause and onResume forward to it and onDestroy
 * tears it down and clears it, so each checks it for null first.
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

/**
 * Each instance owns one WebView for its whole lifetime; the embed URL is the only value shared
 * across instances.
 */
public class Asteriksmult2 extends AppCompatActivity {

    /**
     * Assigned in onCreate only when the layout holds the expected view, and reset to null in
     * onDestroy, so every method that uses it must handle null.
     */
    private WebView videoWebView;
    /**
     * Entries are matched as plain substrings anywhere in a request URL, not as host names, so an
     * entry may also hit a path or query string; the list is fixed-size and only read, which
     * matters because request interception can run off the main thread.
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
     * The autoplay query parameter works with the relaxed media gesture rule set in
     * initializeWebView, so playback can begin without a tap.
     */
    private static final String VIDEO_URL =
            "https://my.mail.ru/video/embed/2881485681916379151?autoplay=1";


    /**
     * Non-static inner class so it can read the activity's adDomains list; one instance is
     * installed in initializeWebView.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Scans adDomains in list order and returns on the first entry the URL contains; for
         * example, with eleven entries a URL holding the first entry returns true after one
         * contains check, and a URL holding none returns false after eleven; matching is
         * case-sensitive.
         */
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            // Reached only when no entry occurs anywhere in the URL.
            return false;
        }
        /**
         * Runs when a page finishes loading, so the script only sees elements present at that
         * moment; anything the page adds later stays visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The script defines one helper that collects all elements with a given class and sets
            // their display to none, then calls it once per class name; hyphen and underscore
            // spellings both appear because class lookup matches exact names, and a name absent
            // from the page gives an empty collection, so that call has no effect.
            String hideAdsJs = "javascript:(function() {" +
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

            // Runs the script in the loaded page with no result callback, since the script returns
            // nothing the app needs.
            view.evaluateJavascript(hideAdsJs, null);
        }


        /**
         * Called for every resource the WebView fetches, including scripts, images and frames, not
         * only top-level navigations; a response returned here stands in for the network load of
         * that request.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL string, scheme, host, path and query, is what isAdUrl searches.
            String url = request.getUrl().toString();
            // Matching requests get a locally built text response, so the page receives a result
            // and the resource is never fetched.
            if (isAdUrl(url)) {
                // Заблокировать загрузку рекламного контента
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The default implementation returns null, which lets the WebView fetch the resource
            // as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
    /**
     * Must run before loadVideo, because JavaScript, the autoplay rule and the custom client have
     * to be in place when the first page starts loading; it assumes videoWebView is non-null.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // --- Основные аудио/видео настройки ---
        webSettings.setJavaScriptEnabled(true);                      // Включает JavaScript
        webSettings.setDomStorageEnabled(true);                      // Включает локальное хранилище
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // Запрещает автоматическое открытие окон
        webSettings.setLoadsImagesAutomatically(true);               // Включает загрузку изображений
        // Paired with autoplay=1 in VIDEO_URL so the player can start without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);      // Разрешает автовоспроизведение

        // Cached copies are used even when expired and the network is consulted only when no copy
        // exists, so stale page content can persist across launches.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // Сначала кэш, затем сеть
        webSettings.setSupportMultipleWindows(false);                 // Запрещает множественные окна

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);       // Без отдельного слоя

        // --- Обработчики событий ---
        videoWebView.setWebChromeClient(new WebChromeClient());      // Стандартный обработчик
        // Without this client neither the request blocking nor the hiding script would run.
        videoWebView.setWebViewClient(new MyWebViewClient());        // Кастомный WebViewClient

        // --- Дополнительные настройки ---
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // Стиль скроллбара
        // Pinch zoom stays available while the next call hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);                    // Включение зума
        webSettings.setDisplayZoomControls(false);                   // Скрытие элементов управления зумом
    }

    private void loadVideo() {
        // Every resource this page pulls in passes through MyWebViewClient.shouldInterceptRequest.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asteriksmult2);

        videoWebView = findViewById(R.id.asteriksmult2);
        // If the id is absent from the layout the lookup returns null, nothing loads, and the
        // lifecycle methods below skip the WebView.
        if (videoWebView != null) {
            // Configuration comes first so even the first request is filtered.
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order matters: stop loading, detach, then destroy.
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // WebView.destroy expects the view to be removed from the view hierarchy first, so it
            // is detached here when its parent is a ViewGroup.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Cleared so any later callback sees null and skips the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses what the WebView can pause, such as animations, but not JavaScript.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Resumes what onPause suspended; the null check covers a layout without the view.
            videoWebView.onResume();
        }
    }
}
