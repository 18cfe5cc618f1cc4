/*
 * Displays one fixed embedded video in a WebView while blocking ads by two routes. onCreate
 * inflates the layout, finds the WebView, runs initializeWebView and then loads VIDEO_URL; that
 * order lets MyWebViewClient see the first request. For each intercepted request whose URL
 * contains an adDomains entry, MyWebViewClient returns an empty body. After each finished page it
 * injects a script that hides elements with known ad class names. The lifecycle methods share the
 * videoWebView field and do nothing while it is null.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Dvenadcatmesacev extends AppCompatActivity {

    /**
     * Null before onCreate finds it, permanently if the layout lacks the id, and again after
     * onDestroy; each lifecycle method checks it first.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 parameter requests automatic start, which
     * setMediaPlaybackRequiresUserGesture(false) below permits without a tap.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/52443023924?autoplay=1";

    // Список фрагментов URL, связанных с рекламой, которые нужно блокировать
    private final List<String> adDomains = Arrays.asList(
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
     * Has to run before loadVideo, so the settings and clients are in place when the first load
     * begins.
     */
    private void initializeWebView() {
        // Настройка WebView
        WebSettings webSettings = videoWebView.getSettings();

        // Без отдельного слоя отрисовки
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // Включить JavaScript для функционирования видеоплеера
        webSettings.setJavaScriptEnabled(true);

        // Включить DOM storage
        webSettings.setDomStorageEnabled(true);
        // Page scripts cannot open windows on their own, and setSupportMultipleWindows(false)
        // below limits the view to one window.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Uses a cached copy whenever one exists, expired or not, and goes to the network only on
        // a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient keeps link navigation in this view and sends every resource
        // request and page-finished event to MyWebViewClient.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полосы прокрутки поверх содержимого
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Масштабирование жестами без кнопок увеличения
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Depends on onCreate calling it only inside the null check and after initializeWebView.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dvenadcatmesacev);

        // null when the layout has no view with this id, in which case nothing is configured and
        // no video loads.
        videoWebView = findViewById(R.id.dvenadcatmesacev);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (videoWebView != null) {
            // Halts any load still running before teardown.
            videoWebView.stopLoading();
            // The view leaves its parent before destroy(), as a WebView should not be destroyed
            // while attached; a null parent fails the instanceof test and is skipped.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Later lifecycle calls see null and leave the destroyed view alone.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Lets the WebView pause what it can while the activity is not in front; onResume
            // reverses it.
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
     * Inner, non-static class so that it can read the activity's adDomains list.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Invoked after every completed page load, including later navigations in this view,
            // so the hiding script reaches each page.
            super.onPageFinished(view, url);

            // Отключение рекламы через JavaScript
            String disableAdsScript = "javascript:(function() {" +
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

            // The leading javascript: is taken as a JavaScript statement label, so the wrapped
            // function still runs. Each name must equal a whole class token: an element whose only
            // class is ads-banner-zone is hidden by that entry, not by ads-banner. Only elements
            // already in the top document are hidden; elements added later or inside frames stay
            // visible, and a second run has no further effect. The null callback drops the result.
            view.evaluateJavascript(disableAdsScript, null);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Invoked off the UI thread; it only reads adDomains, which nothing here modifies. A
            // match returns text/plain with zero bytes, so the page gets a completed, empty
            // request instead of the resource.
            String url = request.getUrl().toString();

            // Блокировка запросов, содержащих URL-адреса, связанные с рекламой
            if (isAdUrl(url)) {

                // Возвращаем пустой ответ вместо рекламы
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base implementation returns null, so the WebView fetches the resource normally.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Walks the entries in list order with a case-sensitive substring test and stops at the
         * first hit. Since the match may fall anywhere in the URL, a path under adfox.ru is
         * blocked, as is any URL whose query just contains vk.com/ads, while the same host in
         * capitals passes.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true; // Если URL содержит одно из рекламных доменов, возвращаем true
                }
            }
            // Reached only when no entry occurs in the URL.
            return false;
        }
    }
}
