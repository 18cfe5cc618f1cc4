/*
 * Plays a single embedded video page in a WebView owned by this activity, loading a fixed embed
 * address with autoplay as the activity is created. onCreate finds the view, calls
 * initializeWebView and then loadVideo, an order that puts the settings and filtering client in
 * place before the first request. The inner client filters twice. Requests whose URL contains an
 * adDomains entry get an empty body, and once a page finishes a script hides elements with listed
 * class names. The lifecycle callbacks pause and resume the one WebView, and onDestroy detaches,
 * destroys and clears it.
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
 * Its only mutable state is the WebView field, which every lifecycle method checks for null,
 * because onCreate leaves it null when the view is absent and onDestroy resets it.
 */
public class Probolshiximalenrix extends AppCompatActivity {

    /**
     * Loaded once in loadVideo; autoplay=1 depends on the gesture setting in initializeWebView to
     * play without a tap, and since no adDomains entry occurs in it, the page request is not
     * blocked.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/969399731517?autoplay=1";
    /**
     * Filled in onCreate, used by the other methods, and set to null in onDestroy after the view
     * is destroyed.
     */
    private WebView videoWebView;

    // Расширенный список доменов для блокировки
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net", "googlesyndication.com", "@SAMPLEUSER", "yandex.ru",
            "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru",
            "vk.com/ads", "ad.vk.com"
    );

    /**
     * Runs once on a non-null videoWebView, before loadVideo, so that the first load already uses
     * these settings and MyWebViewClient.
     */
    private void initializeWebView() {
        // The returned settings belong to videoWebView itself, so each change below takes effect
        // on that view.
        WebSettings settings = videoWebView.getSettings();
        // Настройки для видео
        settings.setJavaScriptEnabled(true);
        // JavaScript, enabled above, serves both the embedded player and the hiding script from
        // onPageFinished; DOM storage lets the page use localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        // Along with the lack of multiple-window support below, this keeps page scripts from
        // opening windows on their own.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Removes the need for a user touch before media plays, which the autoplay query in
        // VIDEO_URL relies on.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Takes cached resources even when expired and fetches from the network only when nothing
        // is cached, so a later visit can show outdated page content.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);

        // Без отдельного слоя отрисовки
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Установка WebChromeClient для видео
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Установка WebViewClient для блокировки рекламных URL
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полосы прокрутки поверх содержимого
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Настройка зума
        settings.setBuiltInZoomControls(true);
        // Built-in zoom, turned on above, gives pinch zoom, while this line hides the on-screen
        // zoom buttons.
        settings.setDisplayZoomControls(false);
    }

    /**
     * loadUrl returns right away and the page loads asynchronously; its requests go through
     * shouldInterceptRequest, and onPageFinished fires once loading completes.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is expected to contain a view with the id looked up below; if the id is
        // missing, findViewById yields null and no video is loaded.
        setContentView(R.layout.activity_probolshiximalenrix);

        // Инициализация WebView
        videoWebView = findViewById(R.id.probolshiximalenrix);

        // Проверка инициализации WebView
        if (videoWebView != null) {
            // Инициализация WebView
            initializeWebView();
            // Загрузка видео по ссылке
            loadVideo();
        }
    }

    /**
     * Runs the teardown only while the field is set, skipping a view that was never found.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Очистка WebView и освобождение ресурсов
        if (videoWebView != null) {
            // Stops any ongoing load before the view is removed and destroyed.
            videoWebView.stopLoading();
            // Удаляем WebView из иерархии Views
            ViewParent parent = videoWebView.getParent();
            // The WebView leaves its parent before destroy(); the instanceof check handles a view
            // that has no parent.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            // Уничтожаем WebView
            videoWebView.destroy();
            // A null field makes the guarded calls no-ops and releases the reference to the
            // destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        // WebView.onPause pauses processing the view can pause, such as animations, while the
        // activity is hidden; onResume resumes it.
        super.onPause();
        // Приостановка WebView
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Возобновление работы WebView
        if (videoWebView != null) {
            // Undoes onPause; the null guard covers a layout without the view.
            videoWebView.onResume();
        }
    }

    // Расширенный класс WebViewClient для блокировки рекламных URL
    private class MyWebViewClient extends WebViewClient {
        /**
         * Checks the entries in list order and stops at the first one found anywhere in the URL as
         * a case-sensitive substring, path and query included. Example: a URL containing
         * "adfox.ru" contains none of the first six entries, so the loop reaches the seventh and
         * returns true.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            // None of the entries occurs in the URL, so the request is allowed.
            return false;
        }

        /**
         * Called after each finished page, reloads included; it hides only the elements already
         * there, leaves later additions visible, and skips iframe contents because the script
         * searches the top document alone.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Скрываем элементы сайта после полной загрузки страницы
            String js = "javascript:(function() {" +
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
                    // Базовые классы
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
                    // Классы содержащие 'ads'
                    "hideElementsByClassName('ads-section');" +
                    "    hideElementsByClassName('ads_section');" +
                    "    hideElementsByClassName('ads-widget');" +
                    "    hideElementsByClassName('ads_widget');" +
                    "    hideElementsByClassName('ads-zone');" +
                    "    hideElementsByClassName('ads_zone');" +
                    "    hideElementsByClassName('ads-holder');" +
                    "    hideElementsByClassName('ads_holder');" +
                    // Классы содержащие 'ads' в различных вариантах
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
                    // Дополнительные специфичные классы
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

            // Class names match as whole tokens, so 'ads-banner' leaves an element whose only
            // class is 'ads-banner-box' alone, which is why each variant appears. The
            // "javascript:" prefix is parsed as a JavaScript label, so the function still
            // executes, and the null callback drops the result.
            view.evaluateJavascript(js, null);
        }

        /**
         * Invoked for every resource the page requests, on a thread other than the UI thread;
         * adDomains is only read here and is never modified after construction.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // isAdUrl looks at this complete URL string, path and query included.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A matching request is answered with an empty text/plain body in place of the
                // real resource, without any network request.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base method returns null, which makes WebView load the resource in the usual
            // way.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
