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
 * Each screen plays one fixed embedded video in the WebView from its layout. Every lifecycle
 * method checks the WebView for null, so the activity stays open but blank if the layout lacks
 * that view.
 */
public class Porosenokfuntik extends AppCompatActivity {
    /**
     * autoplay=1 only starts playback without a tap because initializeWebView turns off the
     * user-gesture requirement for media. This URL must contain none of the strings in adDomains:
     * the interceptor also sees the main page request and would replace the whole page with the
     * blocking stub.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/376739923309?autoplay=1";
    /**
     * Set only between a successful lookup in onCreate and the end of onDestroy; null before and
     * after that.
     */
    private WebView videoWebView;

    // Список доменов рекламных сетей для блокировки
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
            "vk.com/ads",  // Добавляем рекламу от VK
            "ad.vk.com"
    );

    /**
     * JavaScript must stay on, because the player needs it and the class-hiding script in
     * onPageFinished does nothing without it. All settings and both clients are applied before
     * loadVideo runs, so the very first request already passes through the ad filter.
     * LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an expired one, before going to the
     * network. With multiple windows off, links that ask for a new window load in this same view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        // Получаем настройки WebView
        WebSettings settings = videoWebView.getSettings();

        // включаем поддержку JavaScript
        settings.setJavaScriptEnabled(true);

        // включаем поддержку localStorage
        settings.setDomStorageEnabled(true);

        // отключаем создание всплывающих окон
        settings.setJavaScriptCanOpenWindowsAutomatically(false);

        // включаем загрузку изображений
        settings.setLoadsImagesAutomatically(true); // Включаем загрузку изображений

        // включаем воспроизведение медиа без жеста пользователя
        settings.setMediaPlaybackRequiresUserGesture(false);

        // используем кэш, если возможно
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // отключаем поддержку создания нескольких окон
        settings.setSupportMultipleWindows(false);

        // не используем отдельный слой для отрисовки
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // устанавливаем стандартный WebChromeClient
        videoWebView.setWebChromeClient(new WebChromeClient());

        // устанавливаем кастомный WebViewClient для блокировки рекламы
        videoWebView.setWebViewClient(new MyWebViewClient());

        // полосы прокрутки поверх содержимого
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Включаем встроенные элементы управления масштабированием
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled; only the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false); // Отключаем встроенные элементы управления масштабированием
    }

    /**
     * Call only after initializeWebView, otherwise the page loads without the request filter and
     * with the default gesture rule for media.
     */
    private void loadVideo() {
        // загружаем URL видео
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * The order is content view, lookup, setup, then load. An early return leaves the WebView
     * null, and every later lifecycle method tolerates that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // вызываем метод onCreate суперкласса
        super.onCreate(savedInstanceState);

        // устанавливаем layout activity
        setContentView(R.layout.activity_porosenokfuntik);

        // находим WebView в layout
        videoWebView = findViewById(R.id.porosenokfuntik);

        // проверяем, найден ли WebView
        if (videoWebView == null) {
            // WebView не найден, выходим
            return;
        }

        // инициализируем WebView
        initializeWebView();

        // загружаем видео
        loadVideo();
    }

    /**
     * Stop, detach, destroy, then clear the field, in that order. Clearing the field means onPause
     * or onResume can never touch a destroyed instance.
     */
    @Override
    protected void onDestroy() {
        // вызываем метод onDestroy суперкласса
        super.onDestroy();

        // проверяем, существует ли WebView
        if (videoWebView != null) {
            // останавливаем загрузку
            videoWebView.stopLoading();

            // удаляем WebView из родительского контейнера
            ViewParent parent = videoWebView.getParent();
            // WebView expects destroy() only after it has been removed from the view hierarchy.
            // The parent may be null or not a ViewGroup, and in those cases the code goes straight
            // to destroy().
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            // уничтожаем WebView
            videoWebView.destroy();

            // очищаем ссылку
            videoWebView = null;
        }
    }

    /**
     * Pauses WebView processing while the activity is hidden.
     */
    @Override
    protected void onPause() {
        // вызываем метод onPause суперкласса
        super.onPause();

        // ставим на паузу все видео при уходе с Activity
        if (videoWebView != null) {
            // Must stay paired with the onResume call below, or the view is left paused after
            // returning.
            videoWebView.onPause();
        }
    }

    /**
     * Mirrors onPause; also skipped when onCreate returned early or after onDestroy.
     */
    @Override
    protected void onResume() {
        // вызываем метод onResume суперкласса
        super.onResume();

        // возобновляем воспроизведение видео при возврате к Activity
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }

    // Кастомный WebViewClient для блокировки рекламы
    private class MyWebViewClient extends WebViewClient {
        /**
         * This is a plain, case-sensitive substring test over the full URL, including path and
         * query. For example, a request whose query contains "adfox.ru" is blocked even when its
         * host is unrelated. The first hit returns at once, so list order does not matter.
         * Overlapping entries never change the outcome: anything containing "an.yandex.ru" already
         * contains "yandex.ru".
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
         * Runs after each finished main-frame load and hides only the elements present at that
         * moment. Banners inserted later by scripts stay visible until the next page finishes.
         * Class names match exactly, so 'ads-banner' does not cover 'ads-banner-box', and each
         * variant has to be listed. The lookup covers the top document only, not content inside
         * frames. Setting style.display leaves the class untouched, so the live collection keeps
         * its length during the loop. The result callback is null, so the script's return value is
         * discarded.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Этот метод вызывается, когда страница полностью загружена
            super.onPageFinished(view, url);

            // Скрываем рекламные блоки на странице через JavaScript
            view.evaluateJavascript(
                    "javascript:(function() { " +
                            "   function hideElementsByClassName(className) { " +
                            "       var elements = document.getElementsByClassName(className); " +
                            "       for (var i = 0;i < elements.length; i++) { " +
                            "           elements[i].style.display = 'none'; " +
                            "       } " +
                            "   } " +
                            "   hideElementsByClassName('ads-container'); " + // Скрыть контейнер с рекламой
                            "   hideElementsByClassName('ads-block'); " + // Скрыть блок с рекламой
                            "   hideElementsByClassName('ads-banner'); " + // Скрыть рекламный баннер
                            "   hideElementsByClassName('ads_container'); " +
                            "   hideElementsByClassName('ads_block'); " +
                            "   hideElementsByClassName('ads_banner'); " +
                            "   hideElementsByClassName('ads-unit'); " +
                            "   hideElementsByClassName('ads_unit'); " +
                            "   hideElementsByClassName('ads-wrapper'); " +
                            "   hideElementsByClassName('ads_wrapper'); " +
                            "   hideElementsByClassName('ads-item'); " +
                            "   hideElementsByClassName('ads_item'); " +
                            "   hideElementsByClassName('ads-slot'); " +
                            "   hideElementsByClassName('ads_slot'); " +
                            "   hideElementsByClassName('ads-module'); " +
                            "   hideElementsByClassName('ads_module'); " +
                            "   hideElementsByClassName('ads-place'); " +
                            "   hideElementsByClassName('ads_place'); " +
                            "   hideElementsByClassName('ads-box'); " +
                            "   hideElementsByClassName('ads_box'); " +
                            "   hideElementsByClassName('ads-content'); " +
                            "   hideElementsByClassName('ads_content'); " +
                            "   hideElementsByClassName('ads-area'); " +
                            "   hideElementsByClassName('ads_area');" +  // Дополнительные классы
                            "hideElementsByClassName('ads-section'); " +
                            "   hideElementsByClassName('ads_section'); " +
                            "   hideElementsByClassName('ads-widget'); " +
                            "   hideElementsByClassName('ads_widget'); " +
                            "   hideElementsByClassName('ads-zone'); " +
                            "   hideElementsByClassName('ads_zone'); " +
                            "   hideElementsByClassName('ads-holder'); " +
                            "   hideElementsByClassName('ads_holder'); " +
                            "   hideElementsByClassName('ads-promo'); " +
                            "   hideElementsByClassName('ads_promo'); " +
                            "   hideElementsByClassName('ads-ad'); " +
                            "   hideElementsByClassName('ads_ad'); " +
                            "   hideElementsByClassName('ads-adv'); " +
                            "   hideElementsByClassName('ads_adv'); " +
                            "   hideElementsByClassName('ads-sponsor'); " +
                            "   hideElementsByClassName('ads_sponsor'); " +
                            "   hideElementsByClassName('ads-advertisement'); " +
                            "   hideElementsByClassName('ads_advertisement'); " +
                            "   hideElementsByClassName('ads-banner-container'); " + // Скрыть контейнер с рекламой
                            "   hideElementsByClassName('ads_banner-container'); " +
                            "   hideElementsByClassName('ads-banner-block'); " + // Скрыть блок с рекламой
                            "   hideElementsByClassName('ads_banner-block'); " +
                            "   hideElementsByClassName('ads-banner-wrapper'); " + // Скрыть обертку с рекламой
                            "   hideElementsByClassName('ads_banner-wrapper'); " +
                            "   hideElementsByClassName('ads-banner-item'); " + // Скрыть элемент с рекламой
                            "   hideElementsByClassName('ads_banner-item'); " +
                            "   hideElementsByClassName('ads-banner-slot'); " + // Скрыть слот с рекламой
                            "   hideElementsByClassName('ads_banner-slot'); " +
                            "   hideElementsByClassName('ads-banner-module'); " + // Скрыть модуль с рекламой
                            "   hideElementsByClassName('ads_banner-module'); " +
                            "   hideElementsByClassName('ads-banner-place'); " + // Скрыть место с рекламой
                            "   hideElementsByClassName('ads_banner-place'); " +
                            "   hideElementsByClassName('ads-banner-box'); " + // Скрыть коробку с рекламой
                            "   hideElementsByClassName('ads_banner-box'); " +
                            "   hideElementsByClassName('ads-banner-content'); " + // Скрыть контент с рекламой
                            "   hideElementsByClassName('ads_banner-content'); " +
                            "   hideElementsByClassName('ads-banner-area'); " + // Скрыть область с рекламой
                            "   hideElementsByClassName('ads_banner-area'); " +
                            "   hideElementsByClassName('ads-banner-section'); " + // Скрыть секцию с рекламой
                            "   hideElementsByClassName('ads_banner-section'); " +
                            "   hideElementsByClassName('ads-banner-widget'); " + // Скрыть виджет с рекламой
                            "   hideElementsByClassName('ads_banner-widget'); " +
                            "   hideElementsByClassName('ads-banner-zone'); " + // Скрыть зону с рекламой
                            "   hideElementsByClassName('ads_banner-zone'); " +
                            "   hideElementsByClassName('ads-banner-holder'); " + // Скрыть держатель с рекламой
                            "   hideElementsByClassName('ads_banner-holder'); " +
                            "   hideElementsByClassName('ads-banner-promo'); " + // Скрыть промо с рекламой
                            "   hideElementsByClassName('ads_banner-promo'); " +
                            "   hideElementsByClassName('ads-banner-ad'); " + // Скрыть рекламу
                            "   hideElementsByClassName('ads_banner-ad'); " +
                            "   hideElementsByClassName('ads-banner-adv'); " + // Скрыть рекламное сообщение
                            "   hideElementsByClassName('ads_banner-adv'); " +
                            "   hideElementsByClassName('ads-banner-sponsor'); " + // Скрыть спонсора
                            "   hideElementsByClassName('ads_banner-sponsor'); " +
                            "   hideElementsByClassName('ads-banner-advertisement'); " + // Скрыть рекламу
                            "   hideElementsByClassName('ads_banner-advertisement');" +
                            "})()", null);

        }

        // shouldInterceptRequest вызывается для каждого запроса, который делает веб-страница
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // WebView calls this on a background thread, not the UI thread, so adDomains must stay
            // read-only; Arrays.asList already gives a fixed-size list. A non-null response
            // replaces the network load with this text/plain stub, while returning the
            // superclass's null lets WebView fetch the resource normally.
            String url = request.getUrl().toString();

            // проверяем, является ли URL рекламным
            if (isAdUrl(url)) {
                // возвращаем пустой ответ, чтобы заблокировать загрузку рекламы
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }

            // если URL не является рекламным, загружаем его как обычно
            return super.shouldInterceptRequest(view, request);
        }
    }
}
