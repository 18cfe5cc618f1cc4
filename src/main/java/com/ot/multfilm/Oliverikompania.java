/*
 * An activity that plays one embedded video page in a WebView while suppressing ads around it.
 * onCreate gets the WebView from the layout, sets it up in initializeWebView, which installs the
 * inner MyWebViewClient, and only afterwards loads the fixed video URL. The client returns a
 * substitute response for any resource whose URL contains an entry of the blocked-domain list.
 * When a page finishes loading, the client injects a script that hides elements with ad-like class
 * names. The activity forwards pause, resume and destroy to the single WebView field, which stays
 * null when the layout lacks the view and is set back to null once it is destroyed.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
import android.os.Build;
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

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

/**
 * The domain list and the WebView field are per-instance state; the list is only read by the inner
 * client and is never changed after construction.
 */
public class Oliverikompania extends AppCompatActivity {

    // Список доменов рекламы для блокировки
    private final List<String> AD_DOMAINS = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@SAMPLEUSER",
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
     * Set in onCreate and cleared in onDestroy; every lifecycle method tests it for null, because
     * findViewById returns null if the layout has no view with that id.
     */
    private WebView videoWebView;
    /**
     * Loaded once from loadVideo; the autoplay=1 parameter goes together with the setting that
     * lets media play without a user gesture. Its path is ok.ru/videoembed rather than ok.ru/ads,
     * so the page request is not blocked.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/1902144915974?autoplay=1";

    /**
     * Must be called after videoWebView is assigned and before any URL loads; otherwise the first
     * page would be fetched with default settings and without the filtering client.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // JavaScript is required both by the embedded player and by the hiding script passed to
        // evaluateJavascript later.
        webSettings.setJavaScriptEnabled(true);
        // Turns on localStorage and sessionStorage, which web players commonly use to store their
        // state.
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // Блок всплывающих окон
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false); // Автовоспроизведение видео
        // Uses cached resources whenever they exist, even expired ones, and the network only on a
        // cache miss, so a repeat visit can show stale page resources.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With multiple windows off, links and scripts that target a new window do not get a
        // separate window.
        webSettings.setSupportMultipleWindows(false);

        // With LAYER_TYPE_NONE the view is not first rendered into an offscreen layer.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A WebChromeClient with no overrides, leaving events such as progress and console
        // messages to default handling.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Установка клиента для контроля за загрузкой страниц
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Масштабирование жестами без кнопок на экране
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Only onCreate calls this, so recreating the activity restarts the video page;
     * savedInstanceState is not used to restore the WebView.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * A non-static inner class with access to the activity's AD_DOMAINS; it blocks ad requests
     * before they are made and hides ad elements once a page has loaded.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // A page can report finished more than once; running the hiding script again is
            // harmless since it only sets display to none.
            super.onPageFinished(view, url);

            // Скрываем все рекламные элементы через JavaScript
            String css = "javascript:(function() {" +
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

            // The script works on the top-level document as it is at this moment, hiding every
            // element whose class list contains one of the listed names, in hyphen and underscore
            // variants. Passing null as the callback discards the result.
            view.evaluateJavascript(css, null);
        }

        /**
         * WebView invokes this for every resource request, including the page itself, frames,
         * scripts and images, off the UI thread, so it only reads shared state.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL includes scheme, host, path and query, so an entry can match in any
            // part; "ok.ru/ads" matches on a path. A matching URL receives a plain-text substitute
            // response and no network request is made.
            String url = request.getUrl().toString();

            // Проверяем наличие рекламных доменов
            if (isAdUrl(url)) {
                // Блокируем загрузку рекламных ресурсов
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }

            // The base WebViewClient returns null, which lets WebView fetch the resource the usual
            // way.
            return super.shouldInterceptRequest(view, request);
        }

        // Проверка URL на принадлежность рекламным доменам
        private boolean isAdUrl(String url) {
            for (String domain : AD_DOMAINS) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            // No entry appears anywhere in the URL, so the request is not blocked.
            return false;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must include a WebView with the id used on the next line; without it nothing
        // is loaded and only the layout appears.
        setContentView(R.layout.activity_oliverikompania);


        videoWebView = findViewById(R.id.oliverikompania);
        if (videoWebView != null) {
            // Configuration runs first so the ad filter already applies to the first request.
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        // The superclass runs first; the WebView cleanup comes after it.
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any load still running so no further callbacks arrive while the view is torn
            // down.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // The view is removed from its parent before destroy, so no destroyed WebView stays in
            // the view hierarchy.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            // Releases the WebView's internal resources; the object must not be used after this.
            videoWebView.destroy();
            // Nulling the field makes any later lifecycle callback skip the destroyed view through
            // its null check.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses pausable page work, such as animations, while the activity is hidden;
            // JavaScript timers go on because pauseTimers is not called.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Counterpart of the onPause call above, so page work resumes every time the activity
            // returns to the foreground.
            videoWebView.onResume();
        }
    }
}
