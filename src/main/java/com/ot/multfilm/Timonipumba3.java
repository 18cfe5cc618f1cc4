/*
 * Plays one embedded video in a WebView that fills the activity and strips advertising from it in
 * two ways. onCreate inflates the layout, finds the WebView, configures it in initializeWebView
 * and only then loads VIDEO_URL through loadVideo, so the custom client sees the very first
 * request. While the page loads, MyWebViewClient answers each request whose URL contains an
 * adDomains entry with an empty body. After each finished page it injects a script that hides
 * elements with ad-like class names. onPause, onResume and onDestroy forward the activity
 * lifecycle to the single WebView field.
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
 * Differs from Timonipumba4 and Timonipumba5 only in its name, layout, view id and VIDEO_URL, so a
 * change to blocking or settings made here has to be repeated in those activities.
 */
public class Timonipumba3 extends AppCompatActivity {

    /**
     * Assigned once in onCreate and set back to null in onDestroy; it also stays null when the
     * layout lacks the view, which is why every lifecycle method checks it first.
     */
    private WebView videoWebView;


    // Замените URL ниже на URL вашего видео
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315430?autoplay=1";

    /**
     * Plain substrings, not parsed hosts: isAdUrl tests them with a case-sensitive contains over
     * the whole URL, path and query included. So "ok.ru/ads" matches only where that exact text
     * appears, and "yandex.ru" also matches any longer host or query text that contains it.
     */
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
     * Must run before loadVideo, because settings and clients apply only to loads started after
     * they are set. JavaScript stays on for both the embedded player and the script that
     * onPageFinished injects. Dropping the user-gesture requirement lets the autoplay parameter in
     * VIDEO_URL start playback without a tap. LOAD_CACHE_ELSE_NETWORK serves cached copies even
     * after they expire, so an updated page may not show until the app cache is cleared.
     */
    private void initializeWebView() {
        // Получаем настройки WebView
        WebSettings webSettings = videoWebView.getSettings();

        // Включаем выполнение JavaScript
        webSettings.setJavaScriptEnabled(true);

        // Включаем DOM Storage
        webSettings.setDomStorageEnabled(true);

        // Запрещаем открытие окон JavaScript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        // Включаем загрузку изображений
        webSettings.setLoadsImagesAutomatically(true);

        // Разрешаем воспроизведение медиа без жестов пользователя
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Используем кэш, если он есть, иначе загружаем из сети
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Запрещаем открытие новых окон
        webSettings.setSupportMultipleWindows(false);

        // Отрисовка без отдельного слоя
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Улучшаем воспроизведение видео
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Добавляем WebViewClient для блокировки рекламы
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полоса прокрутки поверх содержимого
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Включаем масштабирование без кнопок на экране
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Kept apart from initializeWebView so loading happens strictly after configuration; onCreate
     * calls it once per activity instance and no other method reloads the page.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede findViewById, which searches only the hierarchy this call inflates.
        setContentView(R.layout.activity_timonipumba3);

        // Инициализация WebView
        videoWebView = findViewById(R.id.timonipumba3);
        // With no view under this id the method returns before any client is set or URL loaded,
        // the field stays null, and onPause, onResume and onDestroy then do nothing.
        if (videoWebView == null) {
            return;
        }

        // Настройки WebView
        initializeWebView();

        // Загрузка видео
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Очистка ресурсов WebView
        if (videoWebView != null) {
            // Teardown runs after the superclass call and in this order: stop pending loads,
            // detach from the parent, destroy, clear the field.
            videoWebView.stopLoading();
            // Удаляем WebView из родительского контейнера
            ViewParent parent = videoWebView.getParent();
            // A WebView must be out of the view hierarchy before destroy is called; the instanceof
            // test also skips the removal when getParent returns null.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the reference makes any later null-checked call skip the destroyed view
            // instead of calling into it.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Приостанавливаем воспроизведение видео при паузе активности
        if (videoWebView != null) {
            // WebView.onPause pauses this view only; it does not call pauseTimers, which would
            // halt JavaScript timers for every WebView in the process.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Возобновляем воспроизведение видео при возврате в активность
        if (videoWebView != null) {
            // Must stay paired with onPause, otherwise the view stays paused after the user
            // returns.
            videoWebView.onResume();
        }
    }

    /**
     * Inner, non-static class so it can read the enclosing activity's adDomains; initializeWebView
     * creates one instance per activity.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Runs once per finished page load, so elements the page inserts afterwards by script are
         * not hidden; the script only sets display to none and leaves the elements in the DOM.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // JavaScript код для скрытия рекламных элементов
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

            // Class names match as whole tokens: an element with class "ads-banner big" is hidden
            // by 'ads-banner', but one with "adsbanner" is not. Hiding changes style, not class,
            // so the live collection from getElementsByClassName keeps its length during the loop.
            // The null callback discards the script's result.
            view.evaluateJavascript(javascript, null);
        }

        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * WebView calls this for each resource request, on a thread other than the UI thread,
         * before fetching it; a non-null response replaces the network fetch.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            if (isAdUrl(url)) {
                // Возвращаем пустой ответ для рекламных запросов
                // Each blocked request gets a new empty stream because a response body is read
                // once. The body is zero bytes whatever the charset.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }

            // The default WebViewClient returns null here, which tells the WebView to load the
            // resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
