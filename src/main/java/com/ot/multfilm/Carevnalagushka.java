/*
 * Shows one fixed embedded video in a WebView from the activity's layout and filters ads around
 * it. onCreate finds the view, configures it in initializeWebView and only then calls loadVideo,
 * so the custom client is installed before the first request. During loading, MyWebViewClient
 * answers any request whose URL contains an adDomains entry with an empty body. After each
 * finished page it injects a script that hides elements with ad-like class names. The lifecycle
 * overrides forward pause, resume and destroy to the WebView, and skip it when the view was not
 * found.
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

public class Carevnalagushka extends AppCompatActivity {
    /**
     * The autoplay query only starts playback because initializeWebView lifts the user-gesture
     * requirement for media before loadVideo passes this address to loadUrl.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/7034293979800?autoplay=1"; // Ссылка на видео
    /**
     * Set in onCreate and cleared in onDestroy; it stays null when the layout lacks the view, so
     * every lifecycle method checks it first.
     */
    private WebView videoWebView; // WebView для отображения видео

    // Список доменов, которые считаются рекламными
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

    // Метод для инициализации WebView
    private void initializeWebView() {
        // Настройка параметров WebView
        WebSettings settings = videoWebView.getSettings(); // Получаем настройки WebView
        // Must run before loadVideo so the settings and MyWebViewClient are in place for the first
        // request. JavaScript is needed by the embedded player and by the script that
        // onPageFinished passes to evaluateJavascript.
        settings.setJavaScriptEnabled(true); // Включаем поддержку JavaScript
        // DOM storage is off by default in WebView; this gives page scripts localStorage and
        // sessionStorage.
        settings.setDomStorageEnabled(true); // Включаем хранение данных в DOM
        // Together with setSupportMultipleWindows(false) below, page scripts cannot open pop-up
        // windows on their own.
        settings.setJavaScriptCanOpenWindowsAutomatically(false); // Отключаем открытие новых окон через JavaScript
        settings.setLoadsImagesAutomatically(true); // Включаем автоматическую загрузку изображений
        // With the default of true the player would wait for a tap; false lets the autoplay
        // request in VIDEO_URL start at once.
        settings.setMediaPlaybackRequiresUserGesture(false); // Разрешаем автоматическое воспроизведение медиа
        // Serves any cached copy even if it has expired, and goes to the network only when nothing
        // is cached, so a later opening may show stale resources.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // Сначала кэш, затем сеть
        settings.setSupportMultipleWindows(false); // Отключаем поддержку множественных окон

        // Устанавливаем уровень аппаратного ускорения
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Устанавливаем WebChromeClient для обработки событий WebView
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Устанавливаем пользовательский WebViewClient для обработки загрузки контента
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // Скроллбары поверх содержимого
        // Pinch zoom is enabled while the next line hides the on-screen zoom buttons.
        settings.setBuiltInZoomControls(true); // Включаем встроенные элементы управления масштабированием
        settings.setDisplayZoomControls(false); // Скрываем элементы управления масштабированием
    }

    // Метод для загрузки видео
    private void loadVideo() {
        // Загрузка видео по указанной ссылке
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * findViewById searches the layout just set and returns null when no view has this id, which
     * is why setContentView comes first.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carevnalagushka);

        videoWebView = findViewById(R.id.carevnalagushka);

        // Without the view nothing is configured or loaded, and the activity shows the bare
        // layout.
        if (videoWebView != null) {
            // Инициализация WebView и загрузка видео, только если WebView не null
            initializeWebView();
            loadVideo();
        }
    }

    // Метод для освобождения ресурсов WebView при уничтожении активити
    @Override
    protected void onDestroy() {
        // Order matters: the pending load is stopped, the view is detached from a ViewGroup parent
        // if it has one, and only then destroyed, since WebView expects to be out of the view
        // hierarchy when destroy() is called.
        super.onDestroy();

        if (videoWebView != null) {
            videoWebView.stopLoading(); // Остановка загрузки
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView); // Удаление WebView из родительского контейнера
            }
            videoWebView.destroy(); // Уничтожение WebView
            // Dropping the reference makes the later null checks skip the destroyed view.
            videoWebView = null;
        }
    }

    // Метод для паузы активити
    @Override
    protected void onPause() {
        // WebView.onPause suspends what it can, such as animations, but does not stop JavaScript
        // timers; that would take pauseTimers().
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause(); // Приостановка всех фоновых процессов WebView
        }
    }

    // Метод для возобновления активити
    @Override
    protected void onResume() {
        // Guarded by the same null check as onPause, so the two calls stay paired.
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume(); // Возобновление всех фоновых процессов WebView
        }
    }

    // Пользовательский WebViewClient для обработки загрузки контента
    private class MyWebViewClient extends WebViewClient {
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * The script hides only elements present when the page reports finished, so blocks that
         * scripts insert later stay visible. It searches the top document only, not embedded
         * frames.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Вставка кода JavaScript для скрытия всех элементов с определёнными классами
            String javascriptScript = "javascript:(function() {" +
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
            // The null callback discards the script's result. getElementsByClassName returns a
            // live list, but setting style.display keeps class names, so the loop visits every
            // match; three 'ads-box' elements all end up hidden.
            view.evaluateJavascript(javascriptScript, null);
        }

        /**
         * Called for each resource request, the main document included, on a WebView background
         * thread rather than the UI thread; adDomains is only read here.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Перехватываем запросы к ресурсам и проверяем, являются ли они рекламными
            String url = request.getUrl().toString();
            // A non-null response replaces the network fetch, so a matching script or image
            // arrives as an empty text/plain body.
            if (isAdUrl(url)) {

                // Возвращаем пустой ответ на рекламные запросы
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }
            // The base implementation returns null, which lets the WebView load the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
