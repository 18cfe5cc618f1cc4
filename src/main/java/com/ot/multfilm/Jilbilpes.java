/*
 * Shows one embedded video page in a WebView and removes advertising from it in two ways. onCreate
 * sets the layout, looks up the WebView, configures it and loads the fixed embed address. If the
 * view id is absent, setup ends early and the guarded lifecycle methods become no-ops. The inner
 * client answers each intercepted request whose URL contains an adDomains entry with an empty
 * body. After each finished page it also runs a script that hides elements carrying ad-like class
 * names. The activity's pause, resume and destroy events are passed on to the WebView so it pauses
 * and is released along with the activity.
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

public class Jilbilpes extends AppCompatActivity {
    /**
     * Null until onCreate finds the view, and null again after onDestroy releases it. It also
     * stays null when the layout has no view with that id, so every use below is guarded.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 parameter asks the embedded player to start playback itself. A page can only
     * start media without a user gesture because setMediaPlaybackRequiresUserGesture(false) is set
     * in initializeWebView.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/4357310885195153409?autoplay=1";

    // Список рекламных доменов и фрагментов адресов, запросы к которым блокируются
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
     * The layout has to be in place before the lookup, and the client has to be installed before
     * loadUrl, otherwise the first requests of the page would bypass the filter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jilbilpes);
        videoWebView = findViewById(R.id.jilbilpes);
        if (videoWebView == null) {
            return;
        }
        initializeWebView();
        loadVideo();
    }

    /**
     * Configures settings and installs the clients. The custom WebViewClient set here carries both
     * the request filter and the hiding script, so swapping it for a plain client disables both.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // Включаем JavaScript

        webSettings.setDomStorageEnabled(true); // Включаем хранилище DOM для сохранения состояния

        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // Запрещаем открывать новые окна через JavaScript
        webSettings.setLoadsImagesAutomatically(true); // Разрешаем загружать изображения
        webSettings.setMediaPlaybackRequiresUserGesture(false); // Разрешаем воспроизводить медиа без взаимодействия пользователя.  Важно для автозапуска видео.
        // In this mode cached resources are used whenever present, even if expired, and the
        // network is used only when there is no cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // Берём из кеша, если есть, иначе загружаем из сети

        webSettings.setSupportMultipleWindows(false); // Отключаем поддержку нескольких окон

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null); // Без отдельного слоя отрисовки

        // A default WebChromeClient with no overridden callbacks; fullscreen requests through
        // onShowCustomView are not handled here.
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient()); // Используем наш WebViewClient

        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // Полосы прокрутки поверх содержимого
        webSettings.setBuiltInZoomControls(true);  //Включаем возможность зума
        webSettings.setDisplayZoomControls(false); //Скрываем кнопки зума
    }


    /**
     * Reached only from onCreate, after the null check and after the client was installed, so the
     * filtered client sees this load.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }



    /**
     * Non-static so that isAdUrl can read the enclosing activity's adDomains. A single instance is
     * set once and handles every request and every finished page of this WebView.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Called after each page load completes, and the script runs once per call, so elements
         * inserted later by the page stay visible. The injected helper walks the collection from
         * getElementsByClassName and sets display to none on each element; it is called for every
         * listed class name, in hyphen and underscore forms. A name with no matches gives an empty
         * collection, so the loop does nothing. Only the style changes, so the live collection
         * keeps its length while it is iterated.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // JavaScript для скрытия рекламных блоков по именам классов
            String javascript =
                    "javascript:(function() {" +
                            "    function hideElementsByClassName(className) {" + // Вспомогательная функция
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

            // evaluateJavascript treats the javascript: prefix as a statement label, so the
            // function expression after it executes normally. With a null callback the result is
            // discarded.
            view.evaluateJavascript(javascript, null); // Не ждем результат выполнения
        }

        /**
         * Invoked off the UI thread for the resources a page requests. A non-null response is used
         * instead of the network; the super call returns null, which means load normally.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Блокируем загрузку, возвращая "пустой" ответ
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // Unmatched URLs, including the embed page itself, load as usual.
            return super.shouldInterceptRequest(view, request);
        }

        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Stops loading, removes the view from its parent, then calls destroy, since WebView.destroy
     * is to be called only after the view is out of the hierarchy. Nulling the field turns the
     * pause and resume guards into no-ops.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // getParent may be null or a ViewParent that is not a ViewGroup; only a ViewGroup
            // offers removeView, hence the instanceof check.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup rootLayout = (ViewGroup) parent;
                rootLayout.removeView(videoWebView);
            }
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    // Управление воспроизведением видео (пауза/возобновление)
    @Override
    protected void onPause() {
        super.onPause();
        // WebView.onPause pauses what can be paused, such as animations, but not JavaScript, which
        // only the global pauseTimers would stop.
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counterpart to the onPause call; skipped when the view was never found or was already
        // destroyed.
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
