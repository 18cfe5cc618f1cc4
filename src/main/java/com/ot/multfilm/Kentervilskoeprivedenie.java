/*
 * Plays one embedded video in a WebView and filters ads out of it. onCreate inflates the layout
 * and finds the WebView, and only if the view exists does it configure it and then load VIDEO_URL.
 * The order matters because MyWebViewClient must be installed before the first request goes out.
 * The client filters on two levels: requests whose URL contains an adDomains entry get an empty
 * answer, and a script run when each page finishes hides elements with ad class names.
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

public class Kentervilskoeprivedenie extends AppCompatActivity {

    // ссылка на видео
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/9222937240135558526?autoplay=1";

    /**
     * Holds the player for the activity's lifetime. It stays null when the layout lacks the view
     * and returns to null after onDestroy, so every lifecycle method checks it before use.
     */
    private WebView videoWebView;

    // домены с которых идет реклама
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
     * Must run before loadVideo. It enables JavaScript and DOM storage, allows playback without a
     * tap and installs MyWebViewClient, so even the first page request passes through the ad
     * filter.
     */
    private void initializeWebView() {       //все основные настройки плеера
        WebSettings webSettings = videoWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        webSettings.setLoadsImagesAutomatically(true);
        // Together with autoplay=1 in VIDEO_URL, this lets playback start without the user
        // touching the screen.
        webSettings.setMediaPlaybackRequiresUserGesture(false);//убрать необходимость жеста для воспроизведения

        // Cached copies are used even when expired, and the network is used only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //из кэша

        webSettings.setSupportMultipleWindows(false); //отключить всплывающие окна

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);  //без отдельного слоя отрисовки

        //обработчик событий браузера
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Устанавливаем WebViewClient для блокировки рекламы
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webSettings.setBuiltInZoomControls(true);//включаем встроенное масштабирование
        webSettings.setDisplayZoomControls(false);// скрываем кнопки масштабирования
    }

    /**
     * Starts the embed page loading. Calling it before initializeWebView would fetch the page
     * without the ad filter or the autoplay setting.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }



    /**
     * If the layout has no view with this id, findViewById returns null and the activity shows the
     * layout without configuring or loading anything.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_kentervilskoeprivedenie);

        // Инициализация видеоплеера
        videoWebView = findViewById(R.id.kentervilskoeprivedenie);

        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }


    /**
     * Tears the player down in a fixed order: stop network work, detach the view from its parent,
     * release it with destroy, then drop the reference so the null checks in onPause and onResume
     * skip any later calls.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // The view is detached before destroy, so no view group keeps a destroyed WebView
            // among its children.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    /**
     * Forwards the pause to the WebView so its extra page processing is suspended while the
     * activity is in the background; onResume reverses this.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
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
     * A non-static inner class, so it reads the enclosing activity's adDomains. initializeWebView
     * creates one instance per call.
     */
    private class MyWebViewClient extends WebViewClient {

        //метод для проверки подозрительных рекламных url
        private boolean isAdUrl(String url) {

            // Matching is a case-sensitive substring test on the whole URL, so an entry hits in
            // the host, path or query alike. A URL that matches nothing costs all 11 contains
            // calls, while a match returns at the first hit.
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Runs after each page load and hides ad containers that the request filter let through.
         * It only affects elements that exist in the top document at that moment.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Скрываем рекламные элементы по классам
            String js = "javascript:(function() {" +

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
            // The script defines one helper that sets display to none on every element with a
            // given class. It then calls the helper for the hyphen and underscore spelling of each
            // ad class. Class matching is by exact token, so 'ads-banner' does not hide an element
            // whose class is 'ads-banner-box'. The null callback discards the result.
            view.evaluateJavascript(js, null);
        }

        //метод для блокировки запросов к подозрительным или рекламным ресурсам
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called for each resource the WebView requests, including the page itself, on a
            // thread other than the UI thread.
            String url = request.getUrl().toString();

            if (isAdUrl(url)) {

                // A non-null response counts as the answer, so the server is never contacted and
                // the page gets an empty body. Because the page URL passes through here too, an
                // entry that matches VIDEO_URL would leave the player blank.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }

            // The default result is null, which lets the WebView fetch the request from the
            // network as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
