/*
 * Shows a single embedded web video in a WebView and filters advertising from it at two stages.
 * onCreate sets the layout, looks up the WebView, configures it in initializeWebView and then
 * loads the fixed embed address, so filtering is active from the first request. During loading,
 * the inner client replies to any request whose URL contains an adDomains entry with an empty
 * response. After a page finishes, the client injects a script that hides elements with a fixed
 * list of class names. The pause, resume and destroy callbacks all work on the same WebView field.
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

public class Kotribolov extends AppCompatActivity {
    /**
     * Assigned in onCreate and set back to null in onDestroy; the other methods check for null, so
     * they do nothing after teardown or when the layout has no such view.
     */
    private WebView videoWebView;
    /**
     * Loaded once from onCreate via loadVideo; the class never navigates the WebView anywhere
     * else.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/1218969344181041420?autoplay=1";
    /**
     * Each entry is a raw substring, not a host name: isAdUrl runs String.contains over the whole
     * URL, so "vk.com/ads" matches that text in any position. The list from Arrays.asList has a
     * fixed size and is read by the inner client during request interception.
     */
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
     * Has to precede loadVideo: if the clients were installed after the load began, the first
     * requests would escape the filter and the hiding script.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void initializeWebView() {
        // The settings object is tied to this WebView, so every page it loads later uses these
        // values.
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // Включаем JavaScript
        webSettings.setDomStorageEnabled(true); // Включаем DOM-хранилище

        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // Запрещаем открывать окна автоматически
        webSettings.setLoadsImagesAutomatically(true); // Разрешаем автоматическую загрузку изображений
        // Along with autoplay=1 in VIDEO_URL, this allows playback to begin with no tap from the
        // user.
        webSettings.setMediaPlaybackRequiresUserGesture(false); // Позволяем автоматическое воспроизведение медиа
        // LOAD_CACHE_ELSE_NETWORK uses cached resources even after they expire, so an earlier copy
        // of the page can appear on later visits.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // Берём из кэша, иначе из сети

        // Since multiple windows are unsupported and scripts may not open windows automatically,
        // popup attempts from the page create no new window.
        webSettings.setSupportMultipleWindows(false); // Отключаем поддержку нескольких окон
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null); // Без отдельного слоя отрисовки

        videoWebView.setWebChromeClient(new WebChromeClient());
        // This client carries both the request filter and the hiding script; the plain
        // WebChromeClient set just before adds nothing custom.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // Полосы прокрутки поверх содержимого

        // Zoom enabled, on-screen zoom controls hidden
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Invoked only by onCreate, once initializeWebView has set up the client.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kotribolov);

        // activity_kotribolov must contain this id; when findViewById returns null, no video loads
        // and later callbacks leave the WebView alone.
        videoWebView = findViewById(R.id.kotribolov);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Halts any pending load, so client callbacks such as onPageFinished stop arriving
            // while the view is torn down.
            videoWebView.stopLoading();

            // Removing the WebView from its parent first means destroy() runs on a view no longer
            // attached to the window.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            // The WebView is unusable after destroy, hence the field is cleared right after.
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Best-effort pause of work the WebView can safely suspend, such as animations, while
            // the activity is not visible; JavaScript keeps running.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Counterpart of the onPause call; without it the WebView would remain paused on
            // return.
            videoWebView.onResume();
        }
    }

    /**
     * Declared as a non-static inner class so it can use the outer adDomains list; one instance
     * per activity is created in initializeWebView.
     */
    private class MyWebViewClient extends WebViewClient {
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                // The comparison is case-sensitive, so "AdFox.ru" in a URL is not caught.
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Fires when a page has finished loading here; anything the page inserts later is left
         * untouched by the script.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Скрываем элементы с рекламой по классу
            String javascript = "javascript:(function() {" +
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
            // Hiding by display none keeps the class on each element, so the live list from
            // getElementsByClassName does not shrink while the loop iterates. Only exact class
            // tokens match: 'ads-box' will not hide an element with class 'ads-box-top'. Passing
            // null as the callback drops the script's return value.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * Invoked by WebView for every resource request on a background thread, so the work here
         * is limited to reading the list and creating a response.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The check runs on the complete URL string, path and query included.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // An empty text/plain response takes the resource's place, so the network is never
                // contacted and the page gets a zero-length body rather than a failed load.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The default implementation returns null, meaning WebView loads the resource as
            // usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
