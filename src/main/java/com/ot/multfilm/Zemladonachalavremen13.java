/*
 * Shows one embedded video in a WebView and blocks or hides advertising around it. onCreate
 * inflates the layout, finds the WebView and calls initializeWebView before loadVideo, so the
 * request filter is in place before anything is fetched. MyWebViewClient checks each requested URL
 * against adDomains and serves an empty body for matches. After every finished page, it runs a
 * script that hides elements with ad-like class names. Pause, resume and destroy are forwarded to
 * the WebView, and it is released when the activity ends.
 */
package com.ot.multfilm;

import android.os.Bundle;
import android.view.ViewGroup;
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
 * Activity whose state is limited to the WebView field and the adDomains list used by the inner
 * client.
 */
public class Zemladonachalavremen13 extends AppCompatActivity {
    /**
     * Assigned in onCreate and set back to null in onDestroy. All later uses are guarded by null
     * checks, so a missing view id leaves an empty screen rather than a crash.
     */
    private WebView videoWebView;
    /**
     * The autoplay query only starts playback because user gestures are not required (see
     * initializeWebView). No adDomains entry occurs in this URL, so the embed page itself loads.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/27764853482?autoplay=1";

    // Список рекламных доменов и шаблонов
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come first; before it, findViewById has no views to search and
        // yields null.
        setContentView(R.layout.activity_zemladonachalavremen13);

        videoWebView = findViewById(R.id.zemladonachalavremen13);

        // Order matters: configuring first attaches MyWebViewClient before loadVideo issues the
        // first request. Loading first would leave that request unfiltered and the hiding script
        // unattached.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Configures videoWebView and installs both clients; callers must ensure the field is
     * non-null, as onCreate does.
     */
    private void initializeWebView() {
        // Настройка WebView для видео
        WebSettings webSettings = videoWebView.getSettings();

        // Включаем JavaScript
        webSettings.setJavaScriptEnabled(true);

        // Enables web storage for page scripts; players that keep settings in localStorage would
        // otherwise lose them.
        webSettings.setDomStorageEnabled(true);
        // Blocks script-driven window opening; with multiple windows also unsupported below, no
        // extra window appears.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        webSettings.setLoadsImagesAutomatically(true);
        // Allows media to start without a user tap; without this, autoplay=1 in VIDEO_URL would
        // have no effect.
        webSettings.setMediaPlaybackRequiresUserGesture(false); // Автовоспроизведение

        // Кэширование
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Отключаем лишние функции WebView
        webSettings.setSupportMultipleWindows(false);

        // Специальные настройки для видео
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // Клиент для видео
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Используем кастомный WebViewClient для блокировки рекламы
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полосы прокрутки поверх содержимого, масштабирование без кнопок
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Keeps pinch zoom; the following line hides the floating zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Starts the only navigation this screen issues itself; every subresource then goes through
     * shouldInterceptRequest.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Release runs in this order: stop loading, remove from the parent, destroy, clear the field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Останавливаем загрузку
            videoWebView.stopLoading();
            // destroy() expects the WebView to be detached first. A null parent fails the
            // instanceof test, so removal is skipped safely in that case.
            if (videoWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) videoWebView.getParent()).removeView(videoWebView);
            }
            videoWebView.destroy();
            // After this, onPause and onResume see null and do nothing.
            videoWebView = null;
        }
    }

    /**
     * Lets the WebView suspend pausable work while the activity is not visible; onResume restarts
     * it.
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

    // Кастомный WebViewClient для блокировки рекламы
    private class MyWebViewClient extends WebViewClient {

        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Called when a page finishes loading; the injected script hides every element with one of
         * the listed class names once. Elements inserted afterward or located inside frames stay
         * visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // JavaScript код для скрытия рекламных элементов
            String hideAdsJS = "javascript:(function() {" +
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

            // Выполняем JavaScript для скрытия рекламных элементов
            view.evaluateJavascript(hideAdsJS, null);
        }

        /**
         * Runs off the UI thread for every resource, including the main page. A non-null return is
         * used instead of fetching from the network; null from super means load normally.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // Определяем, является ли запрос рекламным
            boolean isAd = isAdUrl(url);

            // Matches receive an empty text/plain body, so the resource resolves with zero bytes
            // instead of failing.
            if (isAd) {
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }

            // Anything not matched is left to WebView's default loading.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
