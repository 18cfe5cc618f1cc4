/*
 * Shows one embedded video in a WebView screen and keeps ad content away from it in two ways.
 * onCreate inflates the layout, finds the WebView, configures it in initializeWebView and only
 * then loads VIDEO_URL, so MyWebViewClient is in place before the first request. While a page
 * loads, shouldInterceptRequest checks each request URL against adDomains with a substring test
 * and answers every match with an empty body. After each page finishes, onPageFinished runs a
 * script that hides elements carrying the listed CSS class names. The lifecycle methods forward
 * pause and resume to the WebView, and onDestroy detaches it, destroys it and clears the field
 * that every other method checks for null.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

/**
 * The layout passed to setContentView must hold a WebView under the id looked up in onCreate;
 * otherwise the screen shows the layout with nothing loaded.
 */
public class Priklyucheniyamurzilki extends AppCompatActivity {

    /**
     * Loaded once, from onCreate. None of the adDomains entries occurs anywhere in this string, so
     * the request for it passes through shouldInterceptRequest to the normal network path rather
     * than being answered with an empty response.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/78981958306?autoplay=1";
    /**
     * Set in onCreate and cleared in onDestroy, so it is null before setup, after teardown, or
     * when the layout lacks the view; this is why each lifecycle method checks it first.
     */
    private WebView videoWebView;

    // Список рекламных доменов
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@SAMPLE_USER",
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
     * Must run before loadVideo: requests are filtered by the MyWebViewClient installed here, and
     * any request made before it is set would reach the network unchecked.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // 1. Основные настройки для видео
        webSettings.setJavaScriptEnabled(true);
        // With DOM storage off, localStorage and sessionStorage would be unavailable to the player
        // page's scripts.
        webSettings.setDomStorageEnabled(true);
        // Scripts cannot pop up windows on their own, and setSupportMultipleWindows(false) below
        // means requests for a new window get no separate window.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets the page start media without a tap, so the autoplay asked for in the query of
        // VIDEO_URL is not held waiting for the user.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // A cached copy is used whenever one exists, even if it has expired, and the network is
        // used only when nothing is cached. A reopened screen may therefore show an older copy of
        // a page or script.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        // No offscreen layer is used, so the view draws directly without an extra hardware or
        // software buffer.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A plain WebChromeClient with no overrides, so dialogs, titles, progress and fullscreen
        // requests get the framework's default handling.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // A non-static inner class, so it reads the activity's adDomains directly and keeps the
        // activity reachable for as long as the WebView holds the client.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Scrollbars are drawn over the content inside the padding and take no layout space.
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Turns on pinch zoom; the next call hides the on-screen buttons that built-in zoom would
        // otherwise show.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

    }

    // Метод для загрузки видео
    private void loadVideo() {
        // Загружаем URL видео
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, which searches only the view tree this call inflates.
        setContentView(R.layout.activity_priklyucheniyamurzilki);

        // 2. Инициализация компонентов
        videoWebView = findViewById(R.id.priklyucheniyamurzilki);

        // If the layout lacks this id, findViewById gives null and nothing is set up. The
        // lifecycle methods below then skip all WebView work because of their own null checks.
        if (videoWebView != null) {
            initializeWebView();
            // This is the only navigation the class starts; any further pages load only because
            // the embedded page navigates itself.
            loadVideo();
        }
    }

    // Обработка жизненного цикла
    @Override
    protected void onDestroy() {
        // The superclass runs first; the WebView is then torn down in the order stop, detach,
        // destroy.
        super.onDestroy();
        if (videoWebView != null) {
            // Останавливаем загрузку
            videoWebView.stopLoading();

            // Удаляем WebView из его родительского контейнера
            ViewParent parent = videoWebView.getParent();
            // Only a ViewGroup can remove a child. The WebView is taken out of the view tree
            // before destroy, so it is no longer attached when its internal state is released.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            // Уничтожаем WebView
            videoWebView.destroy();
            // Clearing the field makes any later lifecycle call skip the destroyed WebView instead
            // of calling into it.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses the WebView's own pausable work while the activity is not in front. onResume
            // below reverses this, so the two calls must stay paired with the activity's pause and
            // resume.
            videoWebView.onPause();
            // Останавливаем воспроизведение видео
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Restarts what onPause suspended. On first start, onResume follows onCreate, so this
            // also runs once just after loading begins.
            videoWebView.onResume();
        }
    }

    // =====================================================================
    //  КЛАСС MyWebViewClient: логика для блокировки рекламы и CSS-стилей
    // =====================================================================

    private class MyWebViewClient extends WebViewClient {

        /**
         * Проверка, содержит ли URL рекламные домены
         */
        private boolean isAdUrl(String url) {
            // A case-sensitive substring test against each entry of adDomains, in list order, that
            // stops at the first hit. An entry can match anywhere in the URL text, including the
            // path and query. For example, an entry of the form host/ads matches a path under that
            // host and also any URL that carries that text in a query parameter, but the same host
            // written in capitals does not match.
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            // Reached only after all entries fail to match; an empty list would let every URL
            // through.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after each page finishes, so the script is re-run for every new page. Elements
            // that the page creates after this moment are not hidden.
            super.onPageFinished(view, url);

            // 1. Удаляем рекламные блоки
            String jsCode = "javascript:(function() { " +
                    "    function hideElementsByClassName(className) { " +
                    "        var elements = document.getElementsByClassName(className); " +
                    "        for (var i = 0;i < elements.length; i++) { " +
                    "            elements[i].style.display = 'none'; " +
                    "        } " +
                    "    } " +

                    // Основные варианты классов
                    "    hideElementsByClassName('ads-container'); " +
                    "    hideElementsByClassName('ads-block'); " +
                    "    hideElementsByClassName('ads-banner'); " +
                    "    hideElementsByClassName('ads_container'); " +
                    "    hideElementsByClassName('ads_block'); " +
                    "    hideElementsByClassName('ads_banner'); " +
                    "    hideElementsByClassName('ads-unit'); " +
                    "    hideElementsByClassName('ads_unit'); " +
                    "    hideElementsByClassName('ads-wrapper'); " +
                    "    hideElementsByClassName('ads_wrapper'); " +
                    "    hideElementsByClassName('ads-item'); " +
                    "    hideElementsByClassName('ads_item'); " +
                    "    hideElementsByClassName('ads-slot'); " +
                    "    hideElementsByClassName('ads_slot'); " +
                    "    hideElementsByClassName('ads-module'); " +
                    "    hideElementsByClassName('ads_module'); " +
                    "    hideElementsByClassName('ads-place'); " +
                    "    hideElementsByClassName('ads_place'); " +
                    "    hideElementsByClassName('ads-box'); " +
                    "    hideElementsByClassName('ads_box'); " +
                    "    hideElementsByClassName('ads-content'); " +
                    "    hideElementsByClassName('ads_content'); " +
                    "    hideElementsByClassName('ads-area'); " +
                    "    hideElementsByClassName('ads_area'); " +

                    // Дополнительные варианты
                    "    hideElementsByClassName('ads-section'); " +
                    "    hideElementsByClassName('ads_section'); " +
                    "    hideElementsByClassName('ads-widget'); " +
                    "    hideElementsByClassName('ads_widget'); " +
                    "    hideElementsByClassName('ads-zone'); " +
                    "    hideElementsByClassName('ads_zone'); " +
                    "    hideElementsByClassName('ads-holder'); " +
                    "    hideElementsByClassName('ads_holder'); " +
                    "    hideElementsByClassName('ads-promo'); " +
                    "    hideElementsByClassName('ads_promo'); " +
                    "    hideElementsByClassName('ads-ad'); " +
                    "    hideElementsByClassName('ads_ad'); " +
                    "    hideElementsByClassName('ads-adv'); " +
                    "    hideElementsByClassName('ads_adv'); " +
                    "    hideElementsByClassName('ads-sponsor'); " +
                    "    hideElementsByClassName('ads_sponsor'); " +
                    "    hideElementsByClassName('ads-advertisement'); " +
                    "    hideElementsByClassName('ads_advertisement'); " +

                    // Варианты с префиксами
                    "    hideElementsByClassName('ads-banner-container'); " +
                    "    hideElementsByClassName('ads_banner-container'); " +
                    "    hideElementsByClassName('ads-banner-block'); " +
                    "    hideElementsByClassName('ads_banner-block'); " +
                    "    hideElementsByClassName('ads-banner-wrapper'); " +
                    "    hideElementsByClassName('ads_banner-wrapper'); " +
                    "    hideElementsByClassName('ads-banner-item'); " +
                    "    hideElementsByClassName('ads_banner-item'); " +
                    "    hideElementsByClassName('ads-banner-slot'); " +
                    "    hideElementsByClassName('ads_banner-slot'); " +
                    "    hideElementsByClassName('ads-banner-module'); " +
                    "    hideElementsByClassName('ads_banner-module'); " +
                    "    hideElementsByClassName('ads-banner-place'); " +
                    "    hideElementsByClassName('ads_banner-place'); " +
                    "    hideElementsByClassName('ads-banner-box'); " +
                    "    hideElementsByClassName('ads_banner-box'); " +
                    "    hideElementsByClassName('ads-banner-content'); " +
                    "    hideElementsByClassName('ads_banner-content'); " +
                    "    hideElementsByClassName('ads-banner-area'); " +
                    "    hideElementsByClassName('ads_banner-area'); " +
                    "    hideElementsByClassName('ads-banner-section'); " +
                    "    hideElementsByClassName('ads_banner-section'); " +
                    "    hideElementsByClassName('ads-banner-widget'); " +
                    "    hideElementsByClassName('ads_banner-widget'); " +
                    "    hideElementsByClassName('ads-banner-zone'); " +
                    "    hideElementsByClassName('ads_banner-zone'); " +
                    "    hideElementsByClassName('ads-banner-holder'); " +
                    "    hideElementsByClassName('ads_banner-holder'); " +
                    "    hideElementsByClassName('ads-banner-promo'); " +
                    "    hideElementsByClassName('ads_banner-promo'); " +
                    "    hideElementsByClassName('ads-banner-ad'); " +
                    "    hideElementsByClassName('ads_banner-ad'); " +
                    "    hideElementsByClassName('ads-banner-adv'); " +
                    "    hideElementsByClassName('ads_banner-adv'); " +
                    "    hideElementsByClassName('ads-banner-sponsor'); " +
                    "    hideElementsByClassName('ads_banner-sponsor'); " +
                    "    hideElementsByClassName('ads-banner-advertisement'); " +
                    "    hideElementsByClassName('ads_banner-advertisement'); " +

                    "})()";

            // The script runs in the loaded page, and the null callback discards its result.
            // Setting style.display does not remove the class, so the live list returned by
            // getElementsByClassName keeps its length and the loop visits each match. A class with
            // no matches gives zero iterations.
            view.evaluateJavascript(jsCode, null);

        }

        /**
         * Обработчик запросов для блокировки рекламы
         */
        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, android.webkit.WebResourceRequest request) {
            // WebView calls this for each resource request, off the UI thread. Only adDomains is
            // read here, and nothing in this class changes it.
            String url = request.getUrl().toString();

            // 1. Блокировка рекламных доменов
            if (isAdUrl(url)) {
                // A match is answered with an empty text/plain body, so the page receives a
                // completed but empty resource in place of the ad. The charset has no effect on
                // zero bytes.
                return new android.webkit.WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }
            // A request that matches no entry falls through to the default, and the WebView loads
            // it normally.
            return super.shouldInterceptRequest(view, request);
        }

    }
}
