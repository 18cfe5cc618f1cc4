/*
 * An activity that shows one embedded video page in a WebView. It blocks resource requests whose
 * URL contains any entry of a fixed list, and after each page load it hides elements that have
 * ad-like class names. onCreate inflates the layout, finds the WebView, configures it through
 * initializeWebView and then loads the fixed URL. If the view is not found, nothing is configured
 * and every later lifecycle method sees a null field. onPause and onResume pass through to the
 * WebView. onDestroy detaches and destroys the WebView and clears the field, so the null checks
 * skip it afterwards.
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

public class Dragocenniipodarok extends AppCompatActivity {

    /**
     * This field is assigned in onCreate. It stays null if the layout has no view with the
     * expected id, and it becomes null again in onDestroy, so each lifecycle method checks it
     * before use.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 query asks the embed to start playing by itself. The page can only do that
     * because initializeWebView turns off the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/1938797890173?autoplay=1";
    
    // Список рекламных доменов для блокировки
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
     * This must run before loadVideo, so that the settings and both clients are in place for the
     * first request and the first onPageFinished.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        
        // Включаем JavaScript и DOM Storage
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Scripts cannot open windows on their own. Together with setSupportMultipleWindows(false)
        // below, a link that asks for a new window loads in this same view instead of opening a
        // second one.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);

        
        // Настраиваем медиа
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        
        // Берём из кэша, если есть, иначе из сети
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        
        // Запрещаем всплывающие окна
        webSettings.setSupportMultipleWindows(false);
        
        // Без отдельного слоя отрисовки
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);
        
        // Настраиваем клиенты WebView
        videoWebView.setWebChromeClient(new WebChromeClient());
        // This client routes every resource request through isAdUrl and runs the hiding script
        // after each load. Replacing it with a plain WebViewClient would turn off both.
        videoWebView.setWebViewClient(new MyWebViewClient());
        
        // Скроллбары поверх содержимого
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        
        // Включаем масштабирование
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays active while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);

    }

    // Кастомный WebViewClient для блокировки рекламы
    private class MyWebViewClient extends WebViewClient {
        /**
         * The script hides only elements that exist when the page reports it has finished.
         * Elements that scripts insert later are not touched. getElementsByClassName matches whole
         * class tokens, so 'ads-block' does not hide an element whose class is 'ads-block-x'.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Внедряем JavaScript для скрытия рекламных элементов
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
            // The callback is null, so whatever the script returns is discarded.
            view.evaluateJavascript(js, null);
        }

        /**
         * WebView calls this off the UI thread for each resource it loads, including the main
         * page, so the check reads adDomains from that thread.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The check runs on the full URL string (scheme, host, path and query), which lets
            // path entries such as "ok.ru/ads" match.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Блокируем запрос
                // An empty body answers the request without touching the network; returning null
                // would instead let it load normally.
                return new WebResourceResponse("text/plain", "utf-8", new java.io.ByteArrayInputStream("".getBytes()));
            }
            // The default implementation returns null, so requests that are not blocked load from
            // the network or the cache as usual.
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

    /**
     * Relies on initializeWebView having run first. onCreate keeps that order.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a view with the id used on the next line. Without it,
        // findViewById returns null.
        setContentView(R.layout.activity_dragocenniipodarok);
        videoWebView = findViewById(R.id.dragocenniipodarok);
        // With no WebView, the activity shows only its layout and loads nothing. onPause, onResume
        // and onDestroy then do nothing to the view.
        if (videoWebView == null) {
            return;
        }
        initializeWebView();
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // The teardown order matters. Loading stops first, then the view leaves its parent,
            // and only then is it destroyed. WebView should be detached from the view hierarchy
            // before destroy is called.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field keeps any later null check from touching the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // This is a best-effort pause of work such as animations and geolocation. It does not
            // pause JavaScript execution in the page.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Resumes the processing that onPause suspended, so the page continues after the
            // activity comes back to the foreground.
            videoWebView.onResume();
        }
    }


}
