/*
 * Plays one embedded ok.ru video in a WebView and suppresses ads in two ways. onCreate finds the
 * WebView, configures it in initializeWebView, and only then loads VIDEO_URL, so settings and the
 * client are in place before the first request goes out. While resources load, MyWebViewClient
 * answers each request whose URL contains an adDomains entry with an empty body. After each page
 * finishes, it injects a script that hides elements carrying known ad class names. The lifecycle
 * overrides pass pause and resume to the WebView and tear it down in onDestroy, each guarded by a
 * null check because onCreate can leave the field unset.
 */
package com.ot.multfilm;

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

public class Mertvacaricasembogatrei extends AppCompatActivity {
    private WebView videoWebView;
    /**
     * Embedded-player address; the autoplay=1 query only gets the video to start untouched because
     * initializeWebView lifts the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/4077005441742?autoplay=1";

    // Чёрный список рекламных доменов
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mertvacaricasembogatrei);

        videoWebView = findViewById(R.id.mertvacaricasembogatrei);
        // If the layout has no view with this id, the activity stays open with nothing configured
        // or loaded, and the field stays null, which every later lifecycle method checks for.
        if (videoWebView == null) {
            return;
        }

        initializeWebView();
        loadVideo();
    }

    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // JavaScript has to be on both for the embedded player and for the hiding script injected
        // in onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // Блокируем pop-up окна
        webSettings.setLoadsImagesAutomatically(true); // Разрешаем загрузку изображений
        webSettings.setMediaPlaybackRequiresUserGesture(false); // Автовоспроизведение видео

        // In this mode a cached copy is used even when it has expired, so changed remote resources
        // can keep showing old content until the cache is cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // Берём ресурсы из кэша, если они там есть
        webSettings.setSupportMultipleWindows(false); // Отключаем поддержку нескольких окон
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null); // Без отдельного слоя отрисовки
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Must be attached before loadVideo, otherwise the first requests would skip interception
        // and the first finished page would not get the hiding script.
        videoWebView.setWebViewClient(new MyWebViewClient()); // Фильтрация рекламы
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY); // Полосы прокрутки поверх содержимого

        webSettings.setBuiltInZoomControls(true); // Поддержка зума
        webSettings.setDisplayZoomControls(false); // Скрываем кнопки зума
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading(); // Останавливаем загрузку
            // The view is detached from its parent before destroy, since destroy expects a WebView
            // that is no longer in the view hierarchy.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView); // Удаляем из иерархии
            }
            videoWebView.destroy();
            // Clearing the field turns any later onPause or onResume call into a no-op instead of
            // touching a destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Lets the WebView pause what it can, such as animations, while the activity is in the
            // background; onResume below undoes it.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }

    /**
     * Inner, non-static class so it can read the activity's adDomains list; a single instance is
     * attached in initializeWebView.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * getElementsByClassName matches whole class tokens, which is why every spelling is listed
         * separately: an element with class "ads_banner-box promo" is hidden by the
         * 'ads_banner-box' call but not by 'ads_banner' or 'ads-banner-box'. Setting display to
         * none leaves the class in place, so the live collection does not shrink while the loop
         * walks it.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Скрываем рекламные блоки по именам классов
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
            // The script runs once per finished load and only against the top document, so
            // elements added afterwards or living inside iframes keep their styles; the null
            // callback discards the result.
            view.evaluateJavascript(js, null);
        }

        /**
         * Runs off the UI thread for each resource the page asks for; a non-null response replaces
         * the network fetch, while the super call returns null and lets the WebView load normally.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A zero-byte text/plain body makes the matched request succeed with nothing in it
                // rather than fail, so a blocked script or image simply arrives empty.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }
            return super.shouldInterceptRequest(view, request);
        }

        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }
    }
}
