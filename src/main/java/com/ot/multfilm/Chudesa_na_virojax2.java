/*
 * Plays one fixed embedded video in a WebView taken from the activity's layout, and suppresses
 * advertising in two ways. onCreate looks up the WebView, initializeWebView configures it and
 * attaches MyWebViewClient, then loadVideo opens VIDEO_URL, so the client is in place before the
 * first request goes out. The client's shouldInterceptRequest answers each request whose URL
 * contains an adDomains entry with an empty body instead of fetching it. onPageFinished runs a
 * script that hides elements carrying any of a fixed set of class names. onPause, onResume and
 * onDestroy forward the activity lifecycle to the WebView and release it at the end.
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

/**
 * The WebView is the only view this activity drives; every method that touches videoWebView checks
 * it for null first, so a layout without that id leaves the screen empty instead of crashing.
 */
public class Chudesa_na_virojax2 extends AppCompatActivity {
    /**
     * Assigned once in onCreate and set back to null in onDestroy after the WebView is destroyed;
     * null also when the layout lookup found nothing.
     */
    private WebView videoWebView;
    /**
     * Embed address opened by loadVideo; its autoplay=1 parameter asks the player to start at
     * once, which works together with initializeWebView allowing media playback without a user
     * gesture.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315337?autoplay=1";

    // Список доменов рекламы для блокировки
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@EXAMPLE_USER",
            "yandex.ru",
            "ok.ru/ads",
            "an.yandex.ru",
            "adfox.ru",
            "adriver.ru",
            "ad.mail.ru",
            "vk.com/ads",
            "ad.vk.com"
    );

    // Собственный WebViewClient для блокировки рекламы
    private class MyWebViewClient extends WebViewClient {


        /**
         * Injects one script into the loaded page whose helper sets display to none on every
         * element returned by getElementsByClassName. Class matching is exact, so an element with
         * class 'ads-box' is hidden but one with 'adsbox' is not; that is why each name appears in
         * a hyphen and an underscore form. The script runs once per call, so elements the page
         * adds afterwards stay visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Base behaviour runs first, then the script; the null callback passed with the script
            // means its return value is discarded.
            super.onPageFinished(view, url);

            // Скрываем любые элементы, которые могут содержать рекламу

            view.evaluateJavascript(
                    "javascript:(function() {" +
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
                            "})()",
                    null
            );
        }

        // Метод для проверки, является ли URL рекламой
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                // The only shown caller passes request.getUrl().toString(), so url is never null
                // here; contains compares exact characters, with no case folding.
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            // Reached only when no entry occurs in the URL, so shouldInterceptRequest falls
            // through to normal loading.
            return false;
        }

        /**
         * WebView calls this for each resource request, on a thread other than the UI thread, so
         * this path only reads adDomains and touches no views. A non-null response replaces the
         * network fetch; the base result, null, lets WebView load the resource itself.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Full URL including scheme, host, path and query, all of which isAdUrl searches.
            String url = request.getUrl().toString();

            // Блокируем запросы на рекламу
            if (isAdUrl(url)) {

                // Возвращаем пустой ответ
                String emptyResponse = "";
                // A blocked request gets a text/plain body of zero bytes, so the page receives an
                // empty resource in place of the real one rather than a network failure. The empty
                // string gives an empty byte array whatever the default charset.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream(emptyResponse.getBytes())
                );
            }

            // Разрешаем все остальные запросы
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Must run before loadVideo, because settings and clients apply to loads started after they
     * are set; loading first would let the initial requests bypass MyWebViewClient.
     */
    private void initializeWebView() {
        // Получаем настройки WebView
        WebSettings webSettings = videoWebView.getSettings();

        // Основные настройки
        webSettings.setJavaScriptEnabled(true);
        // JavaScript, enabled above, is needed both by the embedded player and by the hiding
        // script onPageFinished injects; DOM storage lets the page use localStorage and
        // sessionStorage.
        webSettings.setDomStorageEnabled(true);

        // Запрещаем JavaScript автоматически открывать окна
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        // Keeps images loading together with the page, independent of the platform default.
        webSettings.setLoadsImagesAutomatically(true);

        // Разрешаем воспроизведение медиа без жеста пользователя
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Берём данные из кэша, если они есть, иначе из сети
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Отключаем поддержку нескольких окон
        webSettings.setSupportMultipleWindows(false);

        // Без отдельного слоя отрисовки
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // Устанавливаем собственный WebViewClient для блокировки рекламы
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Replaces the default WebViewClient, so every request from this WebView passes through
        // isAdUrl and every finished page receives the hiding script. The WebChromeClient set
        // above is the stock class with no overrides.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Иные полезные настройки
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Built-in zoom enables pinch gestures; the next line hides the on-screen zoom buttons,
        // leaving gesture zoom only.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);


    }

    /**
     * Starts loading VIDEO_URL and returns at once; progress then arrives through MyWebViewClient
     * callbacks.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Builds the screen, then configures the WebView and starts the video in that order, and only
     * when the WebView was found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold a WebView with the id looked up next; without it findViewById
        // returns null and nothing below runs.
        setContentView(R.layout.activity_chudesa_na_virojax2);

        videoWebView = findViewById(R.id.chudesa_na_virojax2);

        // Guard against a missing view; the same null check appears in onPause, onResume and
        // onDestroy.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Teardown order is stop loading, detach from the parent, then destroy, since a WebView is to
     * be removed from the view hierarchy before destroy is called.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any page or resource load still in progress before the view is taken apart.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // getParent can return null or a parent that is not a ViewGroup; instanceof is false
            // in both cases, so removal is skipped rather than throwing.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            // After destroy the WebView must not be used again; clearing the field next makes any
            // later null check skip it.
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    /**
     * Lets the WebView pause what it can while the activity is out of the foreground; skipped when
     * the view was never found or is already destroyed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Counterpart of onPause; without it a WebView paused earlier would stay paused after the
     * activity returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
