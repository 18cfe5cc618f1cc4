/*
 * Shows one embedded video in a WebView and strips ad traffic from it. onCreate looks up the
 * WebView, applies the settings and the custom client in initializeWebView, and then starts the
 * fixed embed address. If the lookup fails, the field stays null and the pause, resume and destroy
 * handlers do nothing. The inner client drops any request whose URL contains a fragment from
 * adDomains and, after each main page load, runs a script that hides elements with known ad class
 * names. Teardown in onDestroy stops, detaches and destroys the view.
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

public class Alisavzazerkalie extends AppCompatActivity {

    /**
     * Non-null only between a successful lookup in onCreate and onDestroy; every use checks for
     * null first.
     */
    private WebView videoWebView;

    /**
     * The autoplay=1 parameter asks the embedded player to start by itself, which matches the
     * gesture-free playback setting below. None of the adDomains fragments occur in this address,
     * so the main page is never blocked.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/2011066798547?autoplay=1";

    // Список фрагментов адресов рекламных систем, запросы к которым блокируются.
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
     * Must be done before loadVideo, so that the request filter, JavaScript and the cache mode
     * already apply to the first page load.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // The player needs scripts, and so does the hiding script injected in onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true); // Важно для многих современных видеоплееров

        // Настройки для оптимизации и совместимости
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // Запретить автоматическое открытие окон
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false); // Разрешить автовоспроизведение видео

        // Брать ресурсы из кэша, если они там есть, иначе из сети
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Запретить множественные окна
        webSettings.setSupportMultipleWindows(false);

        // No offscreen layer is used; the view draws through the window's usual path.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // The default WebChromeClient leaves progress, dialog and full-screen callbacks to the
        // base behaviour.
        videoWebView.setWebChromeClient(new WebChromeClient());

        // MyWebViewClient перехватывает рекламные запросы.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Scrollbars overlay the content inside the padding instead of reserving width.
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Дополнительные настройки для управления размером и просмотром
        webSettings.setBuiltInZoomControls(true);
        // Pinch-to-zoom stays enabled through setBuiltInZoomControls(true) while the zoom buttons
        // are not shown.
        webSettings.setDisplayZoomControls(false); // Отключить встроенные элементы управления зумом
    }

    private void loadVideo() {
        // Asynchronous: each resource request of this load goes through shouldInterceptRequest,
        // and onPageFinished follows once the main page completes.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alisavzazerkalie);

        // A null result means the layout has no view with this id; the activity then shows it
        // without a video.
        WebView foundWebView = findViewById(R.id.alisavzazerkalie);
        if (foundWebView != null) {
            videoWebView = foundWebView;
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Any page load still running is stopped before teardown.
            videoWebView.stopLoading();

            // Удаляем WebView из иерархии View
            ViewParent parent = videoWebView.getParent();
            // The view is removed from its parent before destroy, as WebView.destroy expects a
            // detached view. A null parent fails the instanceof test and is skipped.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy(); // Полностью уничтожить WebView
            // With the field cleared, any later onPause or onResume call skips the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped when no WebView was found or it has been destroyed.
        if (videoWebView != null) {
            videoWebView.onPause(); // Пауза JavaScript и видео в WebView
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume(); // Возобновление JavaScript и видео в WebView
        }
    }

    /**
     * Кастомный WebViewClient для перехвата запросов и внедрения JavaScript для скрытия рекламы.
     */
    private class MyWebViewClient extends WebViewClient {

        // Метод для проверки, является ли URL рекламным
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            // No fragment occurred, so the request is treated as ordinary.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Скрывает элементы с CSS-классами рекламных блоков.
            String cssScript = "javascript:(function() { " +
                    "function hideElementsByClassName(className) { " +
                    "var elements = document.getElementsByClassName(className);" +
                    "for (var i = 0;i < elements.length; i++) { " +
                    "elements[i].style.display = 'none'; " +
                    "} " +
                    "} " +
                    "hideElementsByClassName('ads-container');" +
                    "hideElementsByClassName('ads-block');" +
                    "hideElementsByClassName('ads-banner');" +
                    "hideElementsByClassName('ads_container');" +
                    "hideElementsByClassName('ads_block');" +
                    "hideElementsByClassName('ads_banner');" +
                    "hideElementsByClassName('ads-unit');" +
                    "hideElementsByClassName('ads_unit');" +
                    "hideElementsByClassName('ads-wrapper');" +
                    "hideElementsByClassName('ads_wrapper');" +
                    "hideElementsByClassName('ads-item');" +
                    "hideElementsByClassName('ads_item');" +
                    "hideElementsByClassName('ads-slot');" +
                    "hideElementsByClassName('ads_slot');" +
                    "hideElementsByClassName('ads-module');" +
                    "hideElementsByClassName('ads_module');" +
                    "hideElementsByClassName('ads-place');" +
                    "hideElementsByClassName('ads_place');" +
                    "hideElementsByClassName('ads-box');" +
                    "hideElementsByClassName('ads_box');" +
                    "hideElementsByClassName('ads-content');" +
                    "hideElementsByClassName('ads_content');" +
                    "hideElementsByClassName('ads-area');" +
                    "hideElementsByClassName('ads_area');" +
                    "hideElementsByClassName('ads-section');" +
                    "hideElementsByClassName('ads_section');" +
                    "hideElementsByClassName('ads-widget');" +
                    "hideElementsByClassName('ads_widget');" +
                    "hideElementsByClassName('ads-zone');" +
                    "hideElementsByClassName('ads_zone');" +
                    "hideElementsByClassName('ads-holder');" +
                    "hideElementsByClassName('ads_holder');" +
                    "hideElementsByClassName('ads-promo');" +
                    "hideElementsByClassName('ads_promo');" +
                    "hideElementsByClassName('ads-ad');" +
                    "hideElementsByClassName('ads_ad');" +
                    "hideElementsByClassName('ads-adv');" +
                    "hideElementsByClassName('ads_adv');" +
                    "hideElementsByClassName('ads-sponsor');" +
                    "hideElementsByClassName('ads_sponsor');" +
                    "hideElementsByClassName('ads-advertisement');" +
                    "hideElementsByClassName('ads_advertisement');" +
                    // Классы баннерных блоков:
                    "hideElementsByClassName('ads-banner-container');" +
                    "hideElementsByClassName('ads_banner-container');" +
                    "hideElementsByClassName('ads-banner-block');" +
                    "hideElementsByClassName('ads_banner-block');" +
                    "hideElementsByClassName('ads-banner-wrapper');" +
                    "hideElementsByClassName('ads_banner-wrapper');" +
                    "hideElementsByClassName('ads-banner-item');" +
                    "hideElementsByClassName('ads_banner-item');" +
                    "hideElementsByClassName('ads-banner-slot');" +
                    "hideElementsByClassName('ads_banner-slot');" +
                    "hideElementsByClassName('ads-banner-module');" +
                    "hideElementsByClassName('ads_banner-module');" +
                    "hideElementsByClassName('ads-banner-place');" +
                    "hideElementsByClassName('ads_banner-place');" +
                    "hideElementsByClassName('ads-banner-box');" +
                    "hideElementsByClassName('ads_banner-box');" +
                    "hideElementsByClassName('ads-banner-content');" +
                    "hideElementsByClassName('ads_banner-content');" +
                    "hideElementsByClassName('ads-banner-area');" +
                    "hideElementsByClassName('ads_banner-area');" +
                    "hideElementsByClassName('ads-banner-section');" +
                    "hideElementsByClassName('ads_banner-section');" +
                    "hideElementsByClassName('ads-banner-widget');" +
                    "hideElementsByClassName('ads_banner-widget');" +
                    "hideElementsByClassName('ads-banner-zone');" +
                    "hideElementsByClassName('ads_banner-zone');" +
                    "hideElementsByClassName('ads-banner-holder');" +
                    "hideElementsByClassName('ads_banner-holder');" +
                    "hideElementsByClassName('ads-banner-promo');" +
                    "hideElementsByClassName('ads_banner-promo');" +
                    "hideElementsByClassName('ads-banner-ad');" +
                    "hideElementsByClassName('ads_banner-ad');" +
                    "hideElementsByClassName('ads-banner-adv');" +
                    "hideElementsByClassName('ads_banner-adv');" +
                    "hideElementsByClassName('ads-banner-sponsor');" +
                    "hideElementsByClassName('ads_banner-sponsor');" +
                    "hideElementsByClassName('ads-banner-advertisement');" +
                    "hideElementsByClassName('ads_banner-advertisement');" +
                    "})()";

            // Runs only in the top-level document and only once per finished main page, so only
            // elements present at that moment get display none. The javascript: prefix parses as a
            // label, so the function still executes. The null callback ignores the return value.
            view.evaluateJavascript(cssScript, null);
        }

        /**
         * Блокировка рекламы через перехват запросов.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called on a background thread for every resource. The only shared state it reads is
            // adDomains, which is never modified.
            String url = request.getUrl().toString();

            // Blocked requests get an empty text/plain body, so the resource loads as empty
            // instead of reaching the network.
            if (isAdUrl(url)) {
                // Возвращаем пустой ответ для рекламных URL, предотвращая их загрузку.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base class returns null, which lets the WebView fetch the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
