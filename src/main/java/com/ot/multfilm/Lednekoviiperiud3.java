/*
 * Plays one embedded video page in a WebView and filters out ads while it plays. onCreate inflates
 * the layout and finds the WebView. It then calls initializeWebView, which applies the settings
 * and attaches MyWebViewClient, and only after that calls loadVideo, so the client sees every
 * request of the first load. While the page loads, shouldInterceptRequest answers any URL that
 * contains an adDomains entry with an empty body, and onPageFinished runs a script that hides
 * elements with ad-like class names. The activity's pause, resume and destroy callbacks pass
 * through to the WebView, and onDestroy detaches it, frees it and clears the field.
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
 * Each instance owns one WebView, one adDomains list and one MyWebViewClient; the inner client
 * reads adDomains through its enclosing instance.
 */
public class Lednekoviiperiud3 extends AppCompatActivity {

    /**
     * Loaded once per activity instance, from onCreate. The autoplay=1 query parameter is paired
     * with setMediaPlaybackRequiresUserGesture(false) in initializeWebView, which lets the page
     * start media without a tap.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/5262589914158989331?autoplay=1"; // Сюда вставите ссылку
    /**
     * Set in onCreate and reset to null in onDestroy. It is also null when
     * activity_lednekoviiperiud3 has no view with the id looked up, so every lifecycle method
     * checks it before use.
     */
    private WebView videoWebView;

    // Список доменов рекламы, которые нужно блокировать
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net", "googlesyndication.com", "@EXAMPLEUSER", "yandex.ru", "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com"
    );

    // Настройка WebView для воспроизведения видео
    private void initializeWebView() {
        // All settings are applied before the WebView loads anything, because loadVideo runs only
        // after this method returns.
        WebSettings settings = videoWebView.getSettings();
        // JavaScript must be on both for the video page itself and for the script that
        // onPageFinished injects with evaluateJavascript.
        settings.setJavaScriptEnabled(true);
        // Gives the page localStorage and sessionStorage; with this off, those APIs are
        // unavailable to the page's scripts.
        settings.setDomStorageEnabled(true);
        // Запрещаем JavaScript автоматически открывать новые окна
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        // Включаем загрузку изображений
        settings.setLoadsImagesAutomatically(true);
        // Разрешаем воспроизведение без действия пользователя
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Включаем кэширование для оптимизации загрузки
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Дополнительные настройки
        settings.setSupportMultipleWindows(false); // Отключаем поддержку нескольких окон
        // LAYER_TYPE_NONE drops any offscreen layer, so the view draws straight into the window's
        // normal rendering path.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Устанавливаем WebChromeClient
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Устанавливаем свой WebViewClient
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полосы прокрутки поверх содержимого
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Включаем масштабирование, если нужно
        settings.setBuiltInZoomControls(true);
        // With built-in zoom on and display controls off, pinch gestures still zoom but no
        // on-screen zoom buttons appear.
        settings.setDisplayZoomControls(false);
    }

    // Загрузка видео в WebView
    private void loadVideo() {
        // Runs only after initializeWebView in onCreate, so the settings and the intercepting
        // client already apply to this request and every subrequest it triggers.
        videoWebView.loadUrl(VIDEO_URL);
    }

    // Класс для настройки WebViewClient с блокировкой рекламы
    private class MyWebViewClient extends WebViewClient {

        // Метод для блокировки ссылок на рекламу
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                // contains compares characters exactly, so "ADS.EXAMPLE.NET" would not match the
                // entry "ads.example.net".
                if (url.contains(adDomain)) {
                    // One match is enough; the remaining entries are not checked.
                    return true;
                }
            }
            // Reached only when no entry occurs anywhere in the URL, which lets the request
            // through unchanged.
            return false;
        }

        /**
         * Runs once the page reports it has finished loading. The script hides only elements that
         * exist at that moment; content added later keeps its look until the next page finishes.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // JavaScript для скрытия рекламных элементов (только ES5)
            String javascript = "javascript:(function() {" +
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

            // Sets display to none on each element whose class list holds any listed name, with
            // hyphen and underscore spellings both covered. The class stays on the element, so the
            // live collection from getElementsByClassName keeps its length while the loop walks
            // it. The null callback discards the script's result.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * Called for each resource the WebView requests, such as scripts, images and frames, on a
         * thread other than the UI thread; it only reads adDomains, which nothing in this class
         * changes.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Uses the full URL string, so isAdUrl matches entries against host, path and query
            // alike.
            String url = request.getUrl().toString();

            // Блокируем запросы, которые содержат ссылки на рекламу
            if (isAdUrl(url)) {
                // The WebView takes this zero-byte text/plain response in place of a network
                // fetch, so a matched script or image simply loads with no content.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base WebViewClient returns null here, which tells the WebView to fetch the
            // resource itself as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Order matters here: the layout must be set before findViewById, and the settings and client
     * must be in place before loadVideo starts the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout that must hold a WebView with the id below; otherwise findViewById
        // returns null.
        setContentView(R.layout.activity_lednekoviiperiud3);

        // Инициализация WebView
        videoWebView = findViewById(R.id.lednekoviiperiud3);
        // Without the WebView nothing is configured or loaded, and the activity shows the bare
        // layout.
        if (videoWebView != null) {
            initializeWebView();
            // Must follow initializeWebView so that no request escapes MyWebViewClient.
            loadVideo();
        }
    }

    // Остановка WebView при уничтожении активности
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the WebView was never found or was already cleaned up.
        if (videoWebView != null) {
            // Stops any load in progress before the view is taken apart.
            videoWebView.stopLoading();
            // The WebView is detached from its parent first, because it should not be destroyed
            // while still attached to the view hierarchy.
            ViewParent parent = videoWebView.getParent();
            // instanceof is false for a null parent, so a view that is already detached skips
            // removal.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            // Frees the WebView's internal resources; the object must not be used after this call.
            videoWebView.destroy();
            // Clearing the field makes any later onPause or onResume on this instance skip the
            // WebView.
            videoWebView = null;
        }
    }

    // Остановка WebView при сворачивании активности
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses what the WebView can pause, such as animations; JavaScript timers keep
            // running because pauseTimers is not called.
            videoWebView.onPause();
        }
    }

    // Запуск WebView при разворачивании активности
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Undoes onPause. This runs each time the activity comes to the foreground, including
            // the first time after onCreate.
            videoWebView.onResume();
        }
    }
}
