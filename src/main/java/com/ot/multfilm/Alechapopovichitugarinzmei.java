/*
 * Plays one fixed mail.ru video embed inside a WebView and suppresses ads in two ways. onCreate
 * finds the WebView, configures it in initializeWebView, and only then loads the embed address.
 * MyWebViewClient answers resource requests whose URL contains an adDomains entry with an empty
 * body, and after each finished page runs a script that hides elements with ad-style class names.
 * The videoWebView field is the only shared state: the lifecycle methods check it for null,
 * forward pause and resume to it, and onDestroy stops, detaches, destroys and clears it.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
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

public class Alechapopovichitugarinzmei extends AppCompatActivity {
    /**
     * Assigned in onCreate and set back to null in onDestroy; null means there is nothing to
     * configure, pause, resume or destroy.
     */
    private WebView videoWebView;
    /**
     * autoplay=1 asks the embedded player to start on load, which only works because
     * setMediaPlaybackRequiresUserGesture(false) lifts the WebView's default wait for a user
     * touch.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/-16539708603492950?autoplay=1";

    // Список доменов для блокировки (рекламные сети)
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@EXAMPLEUSER",
            "yandex.ru",       // Основной домен Яндекса
            "ok.ru/ads",       // Реклама Одноклассников
            "an.yandex.ru",    // Рекламная сеть Яндекса
            "adfox.ru",        // Система управления рекламой
            "adriver.ru",      // Рекламная сеть
            "ad.mail.ru",      // Mail.ru реклама
            "vk.com/ads",      // VK реклама
            "ad.vk.com"        // VK рекламная сеть
    );

    /**
     * Must run before loadVideo so the first request already passes through MyWebViewClient under
     * these settings; it assumes videoWebView is non-null, which onCreate checks. JavaScript is
     * needed both by the player and by evaluateJavascript in onPageFinished.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();

        // Включаем поддержку JavaScript
        settings.setJavaScriptEnabled(true);

        // Прочие настройки
        settings.setDomStorageEnabled(true);
        // With this false, scripts calling window.open without a user action get no new window.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);    // Блокируем всплывающие окна
        settings.setLoadsImagesAutomatically(true);                  // Включаем загрузку изображений
        settings.setMediaPlaybackRequiresUserGesture(false);         // Разрешаем автовоспроизведение
        // Cached copies are used even when expired, so a changed embed page may keep being served
        // from the cache.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  // Берём из кэша, иначе из сети
        settings.setSupportMultipleWindows(false);                   // Отключаем поддержку нескольких окон

        // Без отдельного слоя отрисовки
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // Настройка клиентов для обработки событий
        videoWebView.setWebChromeClient(new WebChromeClient());
        // From here on, resource requests go through shouldInterceptRequest and finished pages
        // trigger the hiding script; the WebChromeClient set above has no overrides, so its
        // callbacks keep their default behaviour.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Дополнительные настройки
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Together with the next line this gives pinch zoom without on-screen buttons: built-in
        // controls enable the gesture, and display false hides the buttons.
        settings.setBuiltInZoomControls(true);                      // Разрешаем масштабирование
        settings.setDisplayZoomControls(false);                     // Скрываем элементы управления масштабом
    }

    /**
     * Inner rather than static because isAdUrl reads the activity's adDomains list.
     */
    private class MyWebViewClient extends WebViewClient {
        // Метод для проверки URL на принадлежность к рекламным доменам
        private boolean isAdUrl(String url) {
            // A case-sensitive substring test on the whole URL, stopping at the first hit, so an
            // entry can match in the host, path or query. Example: a request to an.yandex.ru
            // already contains yandex.ru and returns true on that entry, and any URL merely
            // mentioning yandex.ru in a parameter is blocked too.
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            // false lets the request load normally.
            return false;
        }

        /**
         * Runs on the UI thread after a page finishes loading and again after every later
         * navigation, so the script is re-sent each time; it acts on the elements present in the
         * document at that moment.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // JavaScript код для скрытия рекламных блоков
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

            // The null callback discards the script's result. The helper sets display none on each
            // element carrying the given class, so an element with several listed classes is just
            // hidden repeatedly.
            view.evaluateJavascript(hideAdsJS, null);
        }


        /**
         * Called for resource requests, subresources such as scripts and media included, on a
         * background thread rather than the UI thread, so it only reads the fixed list and touches
         * no views.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The substring test sees the full URL string, scheme, path and query included.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A non-null response replaces the network load: the page receives an empty
                // text/plain body instead of the ad resource.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The default returns null, which tells the WebView to fetch the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Called only from onCreate after initializeWebView, so settings and client are in place for
     * this first load.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * If the layout has no view with the expected id, the activity shows the layout, loads
     * nothing, and the later lifecycle methods skip the WebView as well.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alechapopovichitugarinzmei);

        // findViewById returns null when the id is absent, which the next check handles; a view of
        // another type under this id would fail with a cast error on assignment.
        videoWebView = findViewById(R.id.alechapopovichitugarinzmei);
        if (videoWebView != null) {
            // Configure first, then load: loading earlier would let the first requests bypass the
            // ad filter and run under default settings.
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Order matters: stop the load in progress, detach the view, destroy it, then drop the
     * reference, since a WebView should be out of the view hierarchy before destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // Only a ViewGroup parent can remove a child; a detached view has a null parent and
            // removal is skipped.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field turns any later pause or resume into a no-op and releases the
            // activity's hold on the destroyed view.
            videoWebView = null;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // This pauses work such as animations; it does not pause JavaScript in the page.
            videoWebView.onPause(); // Приостанавливаем WebView
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Undoes the pause done in onPause when the activity returns to the foreground.
            videoWebView.onResume(); // Возобновляем WebView
        }
    }
}
