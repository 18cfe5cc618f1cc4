/*
 * Plays one embedded video in a full WebView and blocks or hides advertising around it. onCreate
 * sets the layout, looks up the WebView by id and, only when it exists, configures it in
 * initializeWebView and then starts the load in loadVideo; reversing that order would send the
 * first request before the ad-filtering client is attached. The inner MyWebViewClient reads the
 * activity's adDomains list to stub out matching requests and, after each page finishes, injects a
 * script that hides elements by class name. The lifecycle overrides forward pause, resume and
 * destroy to the same WebView, which is set once in onCreate and cleared in onDestroy.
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

/**
 * Everything depends on the single videoWebView field; each method that touches it after onCreate
 * guards against null because the view may be missing from the layout or already destroyed.
 */
public class Chudesa_na_virojax1 extends AppCompatActivity {
    private WebView videoWebView;
    /**
     * The autoplay query parameter only starts playback because initializeWebView disables the
     * media user-gesture requirement.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315336?autoplay=1";
    /**
     * Each entry is matched as a plain substring of the full request URL, not as a host, so it can
     * also hit a path or a query string; matching is case-sensitive.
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
     * Must run before loadVideo, because settings and the WebViewClient apply only to loads
     * started after they are set.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Включаем JavaScript
        webSettings.setJavaScriptEnabled(true);
        // DOM storage is turned on for page scripts such as the player that keep state in
        // localStorage or sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // With this and setSupportMultipleWindows(false) below, page scripts cannot open popups,
        // and links that ask for a new window open in this same view.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        // Включаем загрузку изображений
        webSettings.setLoadsImagesAutomatically(true);

        // Разрешаем воспроизведение без жеста пользователя
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Берём данные из кеша, если они есть, иначе из сети
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Cached responses are used even when expired, so a changed page may not appear until the
        // cache is cleared.
        webSettings.setSupportMultipleWindows(false);

        // Без отдельного слоя
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Устанавливаем WebChromeClient
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Устанавливаем WebViewClient с блокировкой рекламы
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полосы прокрутки поверх содержимого
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Включаем масштабирование без кнопок на экране
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * The only top-level navigation here; all further requests from the player page go through
     * shouldInterceptRequest.
     */
    private void loadVideo() {
        // Загружаем видео с автовоспроизведением
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chudesa_na_virojax1);

        // The WebView id has the same name as this class and must exist in
        // activity_chudesa_na_virojax1; otherwise findViewById returns null.
        videoWebView = findViewById(R.id.chudesa_na_virojax1);

        // When the view is missing the screen stays empty, and onPause, onResume and onDestroy
        // skip their WebView calls because of their own null checks.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * An inner class rather than a static one so that isAdUrl can read the enclosing activity's
     * adDomains field.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Walks adDomains in order and stops at the first entry contained in url, so among
         * overlapping entries the earlier one always decides; a URL with none of them is checked
         * against all entries and then allowed.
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
         * Fires when a page load finishes, so the injected script sees only the elements present
         * at that moment; ads inserted later by the page stay visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The helper sets display to none on every element carrying the given class; setting a
            // style leaves the class untouched, so the live collection keeps its length during the
            // loop. Each name appears in hyphen and underscore forms because class matching is
            // exact.
            String javascript = "javascript:(function() {" +
                    "    function hideElementsByClassName(className) {" +
                    "        var elements = document.getElementsByClassName(className);" +
                    "        for (var i = 0;i < elements.length; i++) {" +
                    "            elements[i].style.display = 'none';" +
                    "        }" +
                    "    }" +

                    // Скрытие рекламных баннеров по классам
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
            // Executes the script in the loaded page; passing null as the callback drops whatever
            // value the script returns.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * Called by WebView for each resource, including sub-frames and media, on a background
         * thread rather than the UI thread; it only reads the fixed adDomains list.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // A non-null response replaces the network fetch completely, so the page gets a
            // text/plain body with no bytes.
            if (isAdUrl(url)) {
                // Возвращаем пустой ответ для заблокированных запросов
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The default returns null, meaning WebView loads the request from the network
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stopping the load first keeps a pending request from running while the view is being
            // torn down.
            videoWebView.stopLoading();
            // Убираем WebView из родителя перед уничтожением
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            // Destroy comes after removal from the parent; the field is then cleared so the null
            // checks in other lifecycle methods skip the dead instance.
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    /**
     * Lets the WebView pause animations and similar processing while the activity is not in front;
     * the matching onResume call below restarts it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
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
