/*
 * Plays one fixed embedded video page in a WebView while suppressing advertising. onCreate sets
 * R.layout.activity_chrek1, finds the WebView and runs initializeWebView before loadVideo, so the
 * filtering client is installed before anything is requested. The inner client gives an empty
 * response to each request whose URL contains an adDomains entry, and after each finished page it
 * runs a script hiding elements with ad-like class names. onPause and onResume forward to the
 * WebView, and onDestroy detaches and destroys it, all skipping work when the view is absent.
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
 * Owns the WebView for the activity's lifetime and releases it in onDestroy.
 */
public class Chrek1 extends AppCompatActivity {

    /**
     * Null before onCreate, null if the layout has no R.id.chrek1, and null again after onDestroy.
     * Every lifecycle method checks it before use.
     */
    private WebView videoWebView;
    /**
     * Loaded once from onCreate. The autoplay query parameter depends on media playback not
     * requiring a user gesture.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/9196732059819705062?autoplay=1";

    /**
     * Entries are compared as case-sensitive substrings of the whole URL, including path and
     * query, not as parsed host names. Arrays.asList yields a fixed-size list, so change the
     * literal to change entries. No code writes to it after construction, and the request thread
     * reads it.
     */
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
     * Must precede loadVideo, because the client set here both blocks requests and injects the
     * hiding script; loading earlier would let the first requests pass unfiltered.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Настройка WebSettings
        webSettings.setJavaScriptEnabled(true);
        // JavaScript, enabled above, is required for evaluateJavascript in onPageFinished. DOM
        // storage is off by default in WebView, and this line enables localStorage and
        // sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // Along with setSupportMultipleWindows(false), this keeps page scripts from opening pop-up
        // windows by themselves.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // The default true would hold playback until a tap. With false, the autoplay parameter in
        // VIDEO_URL can start the video immediately.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached resources are used even when expired, and the network is used only for items not
        // in the cache, so an older copy of the page may appear.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With this false, the WebChromeClient is never asked to create a new window.
        webSettings.setSupportMultipleWindows(false);

        // Gives the view no off-screen layer, so rendering follows the window's
        // hardware-acceleration setting.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Устанавливаем WebChromeClient
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Устанавливаем WebViewClient с блокировкой рекламы
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Дополнительные настройки
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Enables pinch zoom, while the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Call only after initializeWebView; it performs a single load of the fixed URL.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Layout inflation must come before findViewById, or the lookup finds nothing. When the view
     * is missing, nothing loads and the null field makes the other lifecycle methods do nothing
     * with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chrek1);

        videoWebView = findViewById(R.id.chrek1);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Stops loading and removes the view from its parent, since WebView.destroy() expects it out
     * of the hierarchy. It then destroys the view and clears the field so no later call reaches a
     * destroyed instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    /**
     * WebView.onPause makes a best-effort pause of work such as animations and geolocation.
     * JavaScript timers keep running unless pauseTimers() is called.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Restores what WebView.onPause suspended when the activity comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }


    /**
     * Non-static inner class so it can read the activity's adDomains. It is installed in
     * initializeWebView.
     */
    private class MyWebViewClient extends WebViewClient {
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Called on the main thread at each page finish, possibly several times for one page. The
         * script reaches only the top-level document and only the elements existing then. Each
         * helper call hides every element whose class list includes that exact token, and the null
         * callback ignores the script's result.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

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
                            "})()", null);
        }

        // Блок запросы на рекламные URL
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // WebView invokes this on a background thread, so the method only reads the URL and
            // the unchanging adDomains list.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Если URL содержит один из рекламных доменов, блокируем его
                // Any non-null response replaces the network fetch, and the page gets an empty
                // text body instead of the resource.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base implementation returns null, meaning WebView loads the resource from the
            // network normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
