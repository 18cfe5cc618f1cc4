/*
 * Plays a single embedded video inside a WebView while blocking and hiding advertising. onCreate
 * sets the layout, finds the WebView, applies settings and clients in initializeWebView, then
 * loads VIDEO_URL, in that order, so filtering covers the very first request. MyWebViewClient
 * returns an empty response for any request whose URL contains one of the adDomains substrings
 * and, when a page finishes loading, injects JavaScript that hides elements carrying ad-style
 * class names. The videoWebView field is shared by all lifecycle methods; onDestroy detaches,
 * destroys and clears it, and the others act only while it is non-null.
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
 * One WebView lives as long as this activity; the adDomains list is filled once at construction
 * and later only read by the inner client.
 */
public class Novogodneeputechestvie extends AppCompatActivity {
    // URL видео
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/3239774443614022449?autoplay=1";
    // WebView для отображения видео
    private WebView videoWebView;

    // Список доменов рекламы для блокировки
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

    // Метод для инициализации WebView
    private void initializeWebView() {
        // Everything configured here is in place before loading starts, because onCreate calls
        // loadVideo only after this method.
        WebSettings webSettings = videoWebView.getSettings();

        // Настройки для Mail.ru видео
        webSettings.setJavaScriptEnabled(true);
        // evaluateJavascript in onPageFinished needs JavaScript enabled (set just above), as does
        // the player page; DOM storage gives the page its local storage.
        webSettings.setDomStorageEnabled(true);
        // With setSupportMultipleWindows(false) below, scripts cannot open windows on their own
        // and no extra window is created for this WebView.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Allows autoplay=1 in VIDEO_URL to start the video without a tap from the user.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Any cached copy of a resource is used, expired or not; the network is used only when the
        // cache has nothing.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        // Без отдельного слоя отрисовки
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Устанавливаем клиенты
        videoWebView.setWebChromeClient(new WebChromeClient());
        // The client is set before loadUrl so shouldInterceptRequest sees the page request and
        // every resource it pulls in.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Базовые UI настройки
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zooming works, but no zoom buttons are drawn over the video.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    // Метод для загрузки видео
    private void loadVideo() {
        // Загружаем видео Mail.ru напрямую
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_novogodneeputechestvie);

        // findViewById yields null if the layout lacks this id, and then nothing below runs.
        videoWebView = findViewById(R.id.novogodneeputechestvie);

        // When the view is missing, no page is loaded and every later lifecycle method skips it
        // through its own null check.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Освобождаем ресурсы WebView
        if (videoWebView != null) {
            // Halts any page load still running before teardown.
            videoWebView.stopLoading();

            // Удаляем WebView из иерархии
            ViewParent parent = videoWebView.getParent();
            // Removing the view from its parent comes before destroy(), because a WebView should
            // be detached from the hierarchy before it is destroyed.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            videoWebView.destroy();
            // Nulling the field turns the null checks in other methods into no-ops for the
            // destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Приостанавливаем воспроизведение при уходе приложения в фон
        if (videoWebView != null) {
            // Suspends the WebView's processing while the activity is not in the foreground, until
            // onResume.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Возобновляем воспроизведение
        if (videoWebView != null) {
            // Also called right after onCreate on first start, while the page is already loading.
            videoWebView.onResume();
        }
    }

    /**
     * Declared non-static so it can reach the activity's adDomains field.
     */
    private class MyWebViewClient extends WebViewClient {

        // Метод для проверки URL на рекламу
        private boolean isAdUrl(String url) {
            // Each entry is a plain substring tested in list order against the full URL, path and
            // query included, and the first match returns true; a URL with ad.vk.com in it matches
            // that entry even when it is only a query value. Matching is case-sensitive, and
            // VIDEO_URL contains none of the entries, so the page itself is not blocked.
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            // Nothing matched; the request is left to the WebView.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Fires after every main-page load in this WebView, so the script is injected again on
            // each navigation.
            super.onPageFinished(view, url);

            // Скрытие рекламного контента после загрузки страницы
            String hideAdContentJs = "javascript:(function() {" +
                    "    function hideElementsByClassName(className) {" +
                    "        var elements = document.getElementsByClassName(className);" +
                    "        for (var i = 0;" +
                    "i < elements.length; i++) {" +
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

            // Hides only elements already in the document; later additions remain visible. Setting
            // style leaves class names untouched, so the live list iterated by the loop keeps its
            // length. The null callback ignores the script's result.
            view.evaluateJavascript(hideAdContentJs, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Invoked for every resource request, on a WebView thread other than the UI thread.
            String requestUrl = request.getUrl().toString();
            // Блокировка рекламных запросов
            if (isAdUrl(requestUrl)) {
                // A blocked request receives a response with an empty text/plain body built here
                // instead of a network fetch.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // Returning the default null lets the WebView load the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
