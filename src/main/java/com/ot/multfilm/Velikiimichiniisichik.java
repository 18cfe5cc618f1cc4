/*
 * Loads one embedded video into a WebView obtained from the activity's layout, after onCreate has
 * applied settings and installed clients. Each resource request from the page is screened by an
 * inner WebViewClient, which serves an empty response for URLs containing any listed substring.
 * After every completed load it also hides page elements with known class names by running a
 * script. Lifecycle callbacks forward pause and resume and dispose of the WebView on destroy, all
 * behind null checks, because the field is null without the view in the layout and after teardown.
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

public class Velikiimichiniisichik extends AppCompatActivity {

    /**
     * Holds the view from onCreate until onDestroy sets it back to null. Every use is guarded by a
     * null check or happens inside onCreate's guarded branch, so an absent view yields an empty
     * screen, not a crash.
     */
    private WebView videoWebView;
    /**
     * Used verbatim by loadVideo. Starting without a tap additionally needs the media gesture
     * requirement that initializeWebView switches off.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/5858165394001?autoplay=1";

    /**
     * isAdUrl looks for each entry as a case-sensitive substring anywhere in the URL string, not
     * as a host name. A match can fall in the host, path or query, and slash-containing entries
     * catch only that literal sequence. The list is never changed and is read from the request
     * thread.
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
     * Must come before loadVideo, as settings and clients affect only loads started after they are
     * applied. Calling loadVideo first would let the initial page skip the filter and keep
     * autoplay waiting for a gesture.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Включаем JavaScript
        webSettings.setJavaScriptEnabled(true);

        // Включаем DOM Storage
        webSettings.setDomStorageEnabled(true);

        // Запрещаем JavaScript автоматически открывать окна
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        // Включаем загрузку изображений
        webSettings.setLoadsImagesAutomatically(true);

        // Автовоспроизведение без вмешательства пользователя
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Берём данные из кэша, если они там есть, иначе из сети
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Блокируем открытие новых окон (чтобы не открывать попапы)
        webSettings.setSupportMultipleWindows(false);

        // Отрисовка без отдельного слоя
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Устанавливаем WebChromeClient для поддержки воспроизведения видео
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Устанавливаем WebViewClient для блокировки рекламы
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полосы прокрутки поверх содержимого
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Масштабирование жестами без кнопок
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Inner rather than static so that it can use the activity's adDomains. A single instance from
     * initializeWebView performs both the request blocking and the post-load hiding.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * WebView asks here about each resource the page loads, not only the document itself. A
         * non-null response is served instead of the network, and super's null return means load
         * normally. The call arrives on a background thread and only reads adDomains.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            if (isAdUrl(url)) {
                // Блокируем рекламные запросы
                // The empty body completes the request with nothing loaded, without going to the
                // network.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }

            // No listed substring was found, so WebView loads the resource normally.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Checks the entries in order and returns on the first hit. It returns false once all
         * eleven are checked without a match, so an empty list would block nothing, and a single
         * request needs up to eleven substring searches.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Runs on the UI thread once loading ends. The script hides, by setting display to none,
         * all elements bearing each listed class. Matching is on whole class tokens, so an element
         * whose sole class is 'ads-banner-slot' survives a call for 'ads-banner'; every variant is
         * therefore listed on its own. Content the page adds later is not touched.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Блокируем рекламные баннеры после загрузки
            String blockAds = "javascript:(function() {" +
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

            // Evaluated in the page currently showing. The "javascript:" prefix acts as a
            // statement label, so the wrapped function still runs immediately. The result is
            // ignored, so the callback is null.
            view.evaluateJavascript(blockAds, null);
        }
    }

    /**
     * Runs only after initializeWebView has installed the filtering client, so even the first
     * request is screened.
     */
    private void loadVideo() {
        // Загружаем видео
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * findViewById gives null if the layout has no view with this id. Setup and loading are then
     * skipped, and the other callbacks do nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_velikiimichiniisichik);

        videoWebView = findViewById(R.id.velikiimichiniisichik);

        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * The view is stopped, removed from its parent, and only then destroyed, because WebView
     * expects to be detached before destroy. Clearing the field afterwards makes any later pause
     * or resume skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // instanceof is false for null, so this is skipped when the view has no parent.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    /**
     * Asks the WebView to pause what it can, such as animations, while the activity is out of
     * view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Restarts what the matching WebView.onPause paused when the activity comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
