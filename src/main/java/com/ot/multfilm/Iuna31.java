/*
 * Loads one embedded video page into a WebView and strips advertising from it. onCreate finds the
 * WebView and configures its settings and both clients in initializeWebView before loading the
 * fixed address; if the view is absent, that setup is skipped entirely. The inner client compares
 * each resource request with the shared fragment list and returns an empty body for matches. When
 * a page finishes, the client runs a script that hides elements with ad-like class names. The
 * pause, resume and destroy callbacks share the same WebView field and each guards against it
 * being null.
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

public class Iuna31 extends AppCompatActivity {
    /**
     * The only WebView, used by setup, loading and all lifecycle callbacks. It is null if the
     * layout lacks it and becomes null again in onDestroy, so each callback tests it first.
     */
    private WebView videoWebView;
    /**
     * Fixed page to show; its autoplay flag depends on initializeWebView letting media play
     * without a user gesture.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/418750663365?autoplay=1";

    // Список рекламных доменов и фрагментов адресов
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@EXAMPLECHANNEL",
            "yandex.ru",
            "ok.ru/ads",
            "an.yandex.ru",
            "adfox.ru",
            "adriver.ru",
            "ad.mail.ru",
            "vk.com/ads",
            "ad.vk.com"
    );

    // Кастомный WebViewClient для блокировки рекламы
    private class MyWebViewClient extends WebViewClient {
        // Проверка URL на рекламу
        private boolean isAdUrl(String url) {
            // Case-sensitive substring check against the entire URL (host, path and query), ending
            // at the first match. For instance, a request whose host is ad.vk.com contains
            // "ad.vk.com" and is blocked, and any URL containing "yandex.ru" anywhere is matched
            // as well.
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            // Only reached when no fragment matched, so the request proceeds normally.
            return false;
        }

        /**
         * Runs once a page has loaded; the script touches only the elements present in the
         * document at that point.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Внедрение JavaScript для скрытия рекламных элементов
            String js = "javascript:(function() {    " +
                    "function hideElementsByClassName(className) {        " +
                    "var elements = document.getElementsByClassName(className);        " +
                    "for (var i = 0;i < elements.length; i++) {            " +
                    "elements[i].style.display = 'none';        " +
                    "}    " +
                    "}    " +
                    "hideElementsByClassName('ads-container');    " +
                    "hideElementsByClassName('ads-block');    " +
                    "hideElementsByClassName('ads-banner');    " +
                    "hideElementsByClassName('ads_container');    " +
                    "hideElementsByClassName('ads_block');    " +
                    "hideElementsByClassName('ads_banner');    " +
                    "hideElementsByClassName('ads-unit');    " +
                    "hideElementsByClassName('ads_unit');    " +
                    "hideElementsByClassName('ads-wrapper');    " +
                    "hideElementsByClassName('ads_wrapper');    " +
                    "hideElementsByClassName('ads-item');    " +
                    "hideElementsByClassName('ads_item');    " +
                    "hideElementsByClassName('ads-slot');    " +
                    "hideElementsByClassName('ads_slot');    " +
                    "hideElementsByClassName('ads-module');    " +
                    "hideElementsByClassName('ads_module');    " +
                    "hideElementsByClassName('ads-place');    " +
                    "hideElementsByClassName('ads_place');    " +
                    "hideElementsByClassName('ads-box');    " +
                    "hideElementsByClassName('ads_box');    " +
                    "hideElementsByClassName('ads-content');    " +
                    "hideElementsByClassName('ads_content');    " +
                    "hideElementsByClassName('ads-area');    " +
                    "hideElementsByClassName('ads_area');" +
                    "hideElementsByClassName('ads-section');    " +
                    "hideElementsByClassName('ads_section');    " +
                    "hideElementsByClassName('ads-widget');    " +
                    "hideElementsByClassName('ads_widget');    " +
                    "hideElementsByClassName('ads-zone');    " +
                    "hideElementsByClassName('ads_zone');    " +
                    "hideElementsByClassName('ads-holder');    " +
                    "hideElementsByClassName('ads_holder');    " +
                    "hideElementsByClassName('ads-promo');    " +
                    "hideElementsByClassName('ads_promo');    " +
                    "hideElementsByClassName('ads-ad');    " +
                    "hideElementsByClassName('ads_ad');    " +
                    "hideElementsByClassName('ads-adv');    " +
                    "hideElementsByClassName('ads_adv');    " +
                    "hideElementsByClassName('ads-sponsor');    " +
                    "hideElementsByClassName('ads_sponsor');    " +
                    "hideElementsByClassName('ads-advertisement');    " +
                    "hideElementsByClassName('ads_advertisement');    " +
                    "hideElementsByClassName('ads-banner-container');    " +
                    "hideElementsByClassName('ads_banner-container');    " +
                    "hideElementsByClassName('ads-banner-block');    " +
                    "hideElementsByClassName('ads_banner-block');    " +
                    "hideElementsByClassName('ads-banner-wrapper');    " +
                    "hideElementsByClassName('ads_banner-wrapper');    " +
                    "hideElementsByClassName('ads-banner-item');    " +
                    "hideElementsByClassName('ads_banner-item');    " +
                    "hideElementsByClassName('ads-banner-slot');    " +
                    "hideElementsByClassName('ads_banner-slot');    " +
                    "hideElementsByClassName('ads-banner-module');    " +
                    "hideElementsByClassName('ads_banner-module');    " +
                    "hideElementsByClassName('ads-banner-place');    " +
                    "hideElementsByClassName('ads_banner-place');    " +
                    "hideElementsByClassName('ads-banner-box');    " +
                    "hideElementsByClassName('ads_banner-box');    " +
                    "hideElementsByClassName('ads-banner-content');    " +
                    "hideElementsByClassName('ads_banner-content');    " +
                    "hideElementsByClassName('ads-banner-area');    " +
                    "hideElementsByClassName('ads_banner-area');    " +
                    "hideElementsByClassName('ads-banner-section');    " +
                    "hideElementsByClassName('ads_banner-section');    " +
                    "hideElementsByClassName('ads-banner-widget');    " +
                    "hideElementsByClassName('ads_banner-widget');    " +
                    "hideElementsByClassName('ads-banner-zone');    " +
                    "hideElementsByClassName('ads_banner-zone');    " +
                    "hideElementsByClassName('ads-banner-holder');    " +
                    "hideElementsByClassName('ads_banner-holder');    " +
                    "hideElementsByClassName('ads-banner-promo');    " +
                    "hideElementsByClassName('ads_banner-promo');    " +
                    "hideElementsByClassName('ads-banner-ad');    " +
                    "hideElementsByClassName('ads_banner-ad');    " +
                    "hideElementsByClassName('ads-banner-adv');    " +
                    "hideElementsByClassName('ads_banner-adv');    " +
                    "hideElementsByClassName('ads-banner-sponsor');    " +
                    "hideElementsByClassName('ads_banner-sponsor');    " +
                    "hideElementsByClassName('ads-banner-advertisement');    " +
                    "hideElementsByClassName('ads_banner-advertisement');" +
                    "})()";

            // Runs the script in the current page and ignores its result, since no callback is
            // given. Setting style.display does not change class names, so the live collection
            // stays the same length while the inner loop walks it.
            view.evaluateJavascript(js, null);
        }

        /**
         * WebView consults this for every resource the page loads, off the UI thread. A non-null
         * response takes the place of the network fetch, and the base method returns null so the
         * load continues.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The whole URL string with path and query, so a fragment such as "ok.ru/ads" can
            // match on the path as well as the host.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A matching request is answered with an empty text/plain body, so the blocked
                // resource receives zero bytes instead of network content.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Needs to run before loadVideo so the settings and both clients are attached before the first
     * request. JavaScript is switched on because the evaluateJavascript call in onPageFinished
     * requires it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        // The settings are modified in place. Pop-ups are blocked two ways, by forbidding
        // script-opened windows and by disabling multiple windows. The cache mode uses stored
        // copies even when stale and fetches from the network only what is not cached.
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Включаем DOM Storage для корректной работы
        webSettings.setDomStorageEnabled(true);

        // Блокировка всплывающих окон (возможно, реклама)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        // Загрузка изображений автоматически
        webSettings.setLoadsImagesAutomatically(true);

        // Разрешаем воспроизведение медиа без жеста пользователя
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Режим кэширования: сначала кэш, затем сеть
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Отключение поддержки нескольких окон
        webSettings.setSupportMultipleWindows(false);

        // Removes any separate offscreen layer, so the WebView draws through the window's normal
        // path.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Установка кастомного WebChromeClient
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Установка кастомного WebViewClient
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Настройка отображения скроллбара
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Настройка масштабирования
        webSettings.setBuiltInZoomControls(true);
        // Keeps built-in pinch zoom while hiding the on-screen zoom buttons.
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Begins an asynchronous load; each resulting request goes through MyWebViewClient.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iuna31);

        // The layout and id are this screen's own. If the lookup returns nothing, the method exits
        // early and the field stays null, so the later lifecycle guards skip all WebView work.
        videoWebView = findViewById(R.id.iuna31);
        if (videoWebView == null) {
            return;
        }

        // The WebView is configured before loading so the first page and its requests already pass
        // through the filter and media settings.
        initializeWebView();
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Cancels any load still running before teardown.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // Detaching the WebView from its parent before destroy keeps a destroyed view out of
            // the view tree; instanceof also rejects a null parent.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field frees the reference and lets later null checks skip the view.
            videoWebView = null;
        }
    }

    /**
     * Hands the pause to the WebView while the activity is not visible in front; onResume undoes
     * it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Pairs with onPause and resumes the WebView when the activity returns; skipped if setup never
     * found the view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
