/*
 * Loads one embedded video page in a WebView with ad filtering: requests to listed ad strings get
 * empty responses, and after the page finishes, elements with known ad classes are hidden by
 * injected JavaScript. onCreate finds the view, initializeWebView sets it up and installs
 * MyWebViewClient, and then loadVideo opens VIDEO_URL. That order means the very first request is
 * already filtered. All lifecycle methods share videoWebView and skip their WebView work when it
 * is null.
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

public class Botcmanipopugai extends AppCompatActivity {
    /**
     * Null before onCreate finds the view and after onDestroy destroys it. Code that uses it
     * checks for null or runs only after onCreate's check.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 parameter relies on setMediaPlaybackRequiresUserGesture(false) below to start
     * without a tap.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315278?autoplay=1";

    // Список рекламных доменов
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
     * Non-static so that it can reach adDomains in the activity. It combines request blocking with
     * hiding elements after loading.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * WebView invokes this on a background thread for each resource request, so only read-only
         * state is used here. adDomains is never modified after construction.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The match runs against the complete URL, path and query included.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A returned response takes the place of the network fetch, so the ad URL yields
                // an empty plain-text body. "".getBytes() is always zero bytes.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }
            // A null result from the base class tells WebView to perform the request itself.
            return super.shouldInterceptRequest(view, request);
        }

        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Fires once per finished main page load, so ad elements created later by page scripts
         * remain visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Дополнительно удаляем рекламные элементы через JavaScript
            String javascript = "javascript:(function() { " +
                    "function hideElementsByClassName(className) { " +
                    "  var elements = document.getElementsByClassName(className); " +
                    "  for (var i = 0; i < elements.length; i++) { " +
                    "    elements[i].style.display = 'none'; " +
                    "  } " +
                    "} " +
                    // Основные классы с различными разделителями
                    "hideElementsByClassName('ads-container'); " +
                    "hideElementsByClassName('ads-block'); " +
                    "hideElementsByClassName('ads-banner'); " +
                    "hideElementsByClassName('ads_container'); " +
                    "hideElementsByClassName('ads_block'); " +
                    "hideElementsByClassName('ads_banner'); " +
                    "hideElementsByClassName('ads-unit'); " +
                    "hideElementsByClassName('ads_unit'); " +
                    "hideElementsByClassName('ads-wrapper'); " +
                    "hideElementsByClassName('ads_wrapper'); " +
                    "hideElementsByClassName('ads-item'); " +
                    "hideElementsByClassName('ads_item'); " +
                    "hideElementsByClassName('ads-slot'); " +
                    "hideElementsByClassName('ads_slot'); " +
                    "hideElementsByClassName('ads-module'); " +
                    "hideElementsByClassName('ads_module'); " +
                    "hideElementsByClassName('ads-place'); " +
                    "hideElementsByClassName('ads_place'); " +
                    "hideElementsByClassName('ads-box'); " +
                    "hideElementsByClassName('ads_box'); " +
                    "hideElementsByClassName('ads-content'); " +
                    "hideElementsByClassName('ads_content'); " +
                    "hideElementsByClassName('ads-area'); " +
                    "hideElementsByClassName('ads_area'); " +
                    // Дополнительные комбинации
                    "hideElementsByClassName('ads-section'); " +
                    "hideElementsByClassName('ads_section'); " +
                    "hideElementsByClassName('ads-widget'); " +
                    "hideElementsByClassName('ads_widget'); " +
                    "hideElementsByClassName('ads-zone'); " +
                    "hideElementsByClassName('ads_zone'); " +
                    "hideElementsByClassName('ads-holder'); " +
                    "hideElementsByClassName('ads_holder'); " +
                    "hideElementsByClassName('ads-promo'); " +
                    "hideElementsByClassName('ads_promo'); " +
                    "hideElementsByClassName('ads-ad'); " +
                    "hideElementsByClassName('ads_ad'); " +
                    "hideElementsByClassName('ads-adv'); " +
                    "hideElementsByClassName('ads_adv'); " +
                    "hideElementsByClassName('ads-sponsor'); " +
                    "hideElementsByClassName('ads_sponsor'); " +
                    "hideElementsByClassName('ads-advertisement'); " +
                    "hideElementsByClassName('ads_advertisement'); " +
                    // Сочетания с banner
                    "hideElementsByClassName('ads-banner-container'); " +
                    "hideElementsByClassName('ads_banner-container'); " +
                    "hideElementsByClassName('ads-banner-block'); " +
                    "hideElementsByClassName('ads_banner-block'); " +
                    "hideElementsByClassName('ads-banner-wrapper'); " +
                    "hideElementsByClassName('ads_banner-wrapper'); " +
                    "hideElementsByClassName('ads-banner-item'); " +
                    "hideElementsByClassName('ads_banner-item'); " +
                    "hideElementsByClassName('ads-banner-slot'); " +
                    "hideElementsByClassName('ads_banner-slot'); " +
                    "hideElementsByClassName('ads-banner-module'); " +
                    "hideElementsByClassName('ads_banner-module'); " +
                    "hideElementsByClassName('ads-banner-place'); " +
                    "hideElementsByClassName('ads_banner-place'); " +
                    "hideElementsByClassName('ads-banner-box'); " +
                    "hideElementsByClassName('ads_banner-box'); " +
                    "hideElementsByClassName('ads-banner-content'); " +
                    "hideElementsByClassName('ads_banner-content'); " +
                    "hideElementsByClassName('ads-banner-area'); " +
                    "hideElementsByClassName('ads_banner-area'); " +
                    "hideElementsByClassName('ads-banner-section'); " +
                    "hideElementsByClassName('ads_banner-section'); " +
                    "hideElementsByClassName('ads-banner-widget'); " +
                    "hideElementsByClassName('ads_banner-widget'); " +
                    "hideElementsByClassName('ads-banner-zone'); " +
                    "hideElementsByClassName('ads_banner-zone'); " +
                    "hideElementsByClassName('ads-banner-holder'); " +
                    "hideElementsByClassName('ads_banner-holder'); " +
                    "hideElementsByClassName('ads-banner-promo'); " +
                    "hideElementsByClassName('ads_banner-promo'); " +
                    "hideElementsByClassName('ads-banner-ad'); " +
                    "hideElementsByClassName('ads_banner-ad'); " +
                    "hideElementsByClassName('ads-banner-adv'); " +
                    "hideElementsByClassName('ads_banner-adv'); " +
                    "hideElementsByClassName('ads-banner-sponsor'); " +
                    "hideElementsByClassName('ads_banner-sponsor'); " +
                    "hideElementsByClassName('ads-banner-advertisement'); " +
                    "hideElementsByClassName('ads_banner-advertisement'); " +
                    "})()";
            // Matching is by whole class token: "ads-slot top" is hidden, but "side-ads-slot" is
            // not. Because hiding does not remove the class, the live collection does not shrink
            // mid-loop. The null callback ignores the script's result.
            view.evaluateJavascript(javascript, null);
        }
    }

    /**
     * Must be called before loadVideo so that the first request already uses these settings and
     * the filtering client. The annotation suppresses lint for setJavaScriptEnabled(true).
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();

        // Включаем JavaScript
        settings.setJavaScriptEnabled(true);

        // Включаем DOM Storage
        settings.setDomStorageEnabled(true);

        // Отключаем открытие всплывающих окон автоматически
        settings.setJavaScriptCanOpenWindowsAutomatically(false);

        // Загружаем картинки
        settings.setLoadsImagesAutomatically(true);

        // Воспроизведение медиа без user gesture
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Устанавливаем режим кэширования
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Управление окнами
        settings.setSupportMultipleWindows(false);

        // Без отдельного слоя отрисовки
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Отключаем кнопки зума
        settings.setBuiltInZoomControls(true);
        // Together with the enabled built-in zoom above, this keeps pinch zoom working but hides
        // the zoom buttons.
        settings.setDisplayZoomControls(false);

        // Устанавливаем кастомный клиент
        videoWebView.setWebChromeClient(new WebChromeClient());
        // All blocking and hiding comes from this client. The WebChromeClient above is a plain
        // instance.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полосы прокрутки поверх содержимого
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    private void loadVideo() {
        // Invoked only from onCreate, after initializeWebView, so the filtering client is already
        // attached.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_botcmanipopugai);

        // When the layout has no view with this id, the field stays null, no page loads, and the
        // lifecycle methods skip the WebView.
        videoWebView = findViewById(R.id.botcmanipopugai);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * The steps run in order: stop loading, detach the view from its parent, then destroy it. The
     * WebView must not be used after destroy().
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Останавливаем загрузку
            videoWebView.stopLoading();

            // Удаляем WebView из иерархии
            ViewParent parent = videoWebView.getParent();
            // instanceof is false for a null parent, so an already detached view is not cast or
            // removed.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            // Очищаем ресурсы
            videoWebView.destroy();
            // Clearing the reference makes later null checks skip the destroyed view and lets it
            // be collected.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses the WebView's pausable work, such as animations. JavaScript timers continue
            // because pauseTimers is not called.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Paired with the onPause call above and resumes that work when the activity comes
            // back.
            videoWebView.onResume();
        }
    }}
