/*
 * Opens one fixed embedded video in the WebView from its layout and removes advertising on two
 * levels. onCreate finds the WebView, initializeWebView sets it up with MyWebViewClient, and only
 * then does loadVideo request VIDEO_URL, so interception covers the very first request.
 * shouldInterceptRequest substitutes an empty response for any URL that contains an adDomains
 * entry. onPageFinished hides page elements by a fixed list of class names. The lifecycle
 * overrides pass pause and resume on to the WebView and destroy it when the activity ends.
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

/**
 * All view work goes through videoWebView; each method checks it for null, so a layout lacking the
 * expected id yields an empty screen rather than an exception.
 */
public class Chudesa_na_virojax3 extends AppCompatActivity {
    /**
     * Holds the WebView between onCreate and onDestroy; it is null when the lookup failed and
     * again once the view has been destroyed.
     */
    private WebView videoWebView;
    /**
     * Address handed to loadUrl; autoplay=1 asks the embed to begin playing immediately, which
     * pairs with initializeWebView turning off the gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315338?autoplay=1";

    // Список доменов рекламы для блокировки
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@EXAMPLE_USER",
            "yandex.ru",
            "ok.ru/ads",
            "an.yandex.ru",
            "adfox.ru",
            "adriver.ru",
            "ad.mail.ru",
            "vk.com/ads",
            "ad.vk.com"
    );

    // Собственный WebViewClient для блокировки рекламы
    private class MyWebViewClient extends WebViewClient {


        /**
         * After the page finishes loading, one injected script walks a list of class names and
         * sets display to none on each matching element. Matching is by exact class, so 'ads_slot'
         * hides an element with that class but not one with 'adsslot'; the list therefore repeats
         * each name with a hyphen and an underscore. Content added by the page later is not
         * affected.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Super is called before the script is evaluated; passing null as the callback drops
            // whatever the script returns.
            super.onPageFinished(view, url);

            // Скрываем любые элементы, которые могут содержать рекламу

            view.evaluateJavascript(
                    "javascript:(function() {" +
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
                            "})()",
                    null
            );
        }

        // Метод для проверки, является ли URL рекламой
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                // url comes from request.getUrl().toString() in the only shown caller, so it is
                // not null; contains is an exact character comparison without case folding.
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            // No entry matched, so the request is left for normal loading.
            return false;
        }

        /**
         * Called by WebView for each resource on a background thread, so it only reads the fixed
         * adDomains list and uses no views. A non-null return stands in for the network fetch; the
         * base result, null, lets WebView fetch normally.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Complete URL string with scheme, host, path and query, which isAdUrl searches as a
            // whole.
            String url = request.getUrl().toString();

            // Блокируем запросы на рекламу
            if (isAdUrl(url)) {

                // Возвращаем пустой ответ
                String emptyResponse = "";
                // A matched request is answered with a zero-byte text/plain body, so the page sees
                // an empty resource instead of a failed load. The empty string encodes to an empty
                // array under any default charset.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream(emptyResponse.getBytes())
                );
            }

            // Разрешаем все остальные запросы
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Has to run before loadVideo, since settings and clients only affect loads started
     * afterwards; reversing the calls would let the first requests skip MyWebViewClient.
     */
    private void initializeWebView() {
        // Получаем настройки WebView
        WebSettings webSettings = videoWebView.getSettings();

        // Основные настройки
        webSettings.setJavaScriptEnabled(true);
        // JavaScript, switched on above, serves the embedded player and the hiding script injected
        // in onPageFinished; DOM storage gives the page localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);

        // Запрещаем JavaScript автоматически открывать окна
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        // Images load with the page regardless of the platform default.
        webSettings.setLoadsImagesAutomatically(true);

        // Разрешаем воспроизведение медиа без жеста пользователя
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Берём данные из кэша, если они есть, иначе из сети
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Отключаем поддержку нескольких окон
        webSettings.setSupportMultipleWindows(false);

        // Без отдельного слоя отрисовки
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // Устанавливаем собственный WebViewClient для блокировки рекламы
        videoWebView.setWebChromeClient(new WebChromeClient());
        // With this client installed, each request of the WebView is checked by isAdUrl and each
        // finished page gets the hiding script. The WebChromeClient above is the plain class
        // without overrides.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Иные полезные настройки
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom comes from the built-in controls, and the following line hides their
        // on-screen buttons, so only gestures zoom.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Begins loading VIDEO_URL asynchronously; the call returns at once and MyWebViewClient
     * receives the page's callbacks.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Inflates the layout, then configures the WebView and starts the video, in that order and
     * only if the WebView exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a WebView under the id used on the next line; otherwise
        // findViewById yields null and setup is skipped.
        setContentView(R.layout.activity_chudesa_na_virojax3);

        videoWebView = findViewById(R.id.chudesa_na_virojax3);

        // Skips setup when the view is missing; onPause, onResume and onDestroy repeat the same
        // null check.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Releases the WebView by stopping its load, detaching it from its parent and then destroying
     * it, as a WebView should be out of the view hierarchy before destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Halts any page or resource load still running before teardown.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // A null parent or one that is not a ViewGroup makes instanceof false, so removal is
            // skipped without an exception.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            // The destroyed WebView must not be used again; nulling the field next makes later
            // null checks skip it.
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    /**
     * Passes the pause to the WebView so it pauses what it can while the activity is hidden;
     * nothing happens if the view is missing or destroyed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Pairs with onPause; leaving it out would keep the WebView paused after the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
