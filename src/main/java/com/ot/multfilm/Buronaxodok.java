/*
 * Plays one embedded video page inside a WebView while filtering advertising out of it. onCreate
 * looks up the WebView, runs initializeWebView to install settings and the inner MyWebViewClient,
 * and loads VIDEO_URL only afterwards so that no request escapes the filter. Requests whose URL
 * contains an adDomains entry get an empty response from shouldInterceptRequest, and each finished
 * page receives a script that hides elements with ad class names. Pause, resume and destroy are
 * forwarded to the view, each guarded against a null view.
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

public class Buronaxodok extends AppCompatActivity {
    /**
     * Assigned in onCreate and set back to null in onDestroy; every method that touches it checks
     * for null first.
     */
    private WebView videoWebView;
    /**
     * autoplay=1 requests playback on load, which can only happen because initializeWebView turns
     * off the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/312467260862?autoplay=1";


    /**
     * Read by isAdUrl as plain substrings of the whole URL, so entries may include a path such as
     * "ok.ru/ads"; nothing writes to the list, and it is also read from the background thread
     * running shouldInterceptRequest.
     */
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
     * Call before loadVideo: the client set here performs the blocking and the script injection,
     * and a load started earlier would not pass through it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Основные настройки
        webSettings.setJavaScriptEnabled(true);
        // Enables localStorage and sessionStorage for the page, which some pages require to run.
        webSettings.setDomStorageEnabled(true);
        // Stops scripts from opening windows on their own, such as pop-ups without a tap.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        // Настройки медиа
        webSettings.setLoadsImagesAutomatically(true);
        // Lets the video start without a tap, as the autoplay parameter in VIDEO_URL expects.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached resources are used whenever present, even if expired, with the network only as a
        // fallback, so content may be stale on a return visit.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Настройки окна
        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Настройка WebChromeClient и WebViewClient
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installing the client routes every request and page completion through MyWebViewClient
        // and keeps link navigation inside this view.
        videoWebView.setWebViewClient(new MyWebViewClient());


        // Стиль полос прокрутки
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Включение/отключение функций
        webSettings.setBuiltInZoomControls(true);
        // Keeps pinch zoom while hiding the on-screen zoom buttons.
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buronaxodok);

        // Returns null when activity_buronaxodok has no view with this id, leaving the screen
        // blank.
        videoWebView = findViewById(R.id.buronaxodok);

        // The guard spares both calls a missing view, and the order inside it, setup before load,
        // must be kept.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Ends any load in progress so callbacks stop before teardown.
            videoWebView.stopLoading();
            // Removing the view from its parent must precede destroy, since a WebView should not
            // be destroyed while attached; the instanceof check also covers a null parent.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // With the field null, any later lifecycle call leaves the destroyed view alone.
            videoWebView = null;
        }
    }

    /**
     * Asks the WebView to pause what it can while the activity is not visible; onResume undoes
     * this.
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
     * An inner class so it can read adDomains from the activity; one instance is made per activity
     * in initializeWebView.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Returns true as soon as any entry appears in the URL and false otherwise; matching is
         * case-sensitive and position-free, so text such as "adfox.ru" inside a query string also
         * marks the URL as an ad.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) return true;
            }
            return false;
        }

        /**
         * Fires once per finished page, including in-view navigations, so each page gets its own
         * injection; elements created later are not hidden.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Class names are matched as whole tokens by getElementsByClassName, so 'ads-box'
            // catches class="ads-box wide" but not class="ads-box-wide"; hence the hyphen,
            // underscore and suffixed variants. Only the style changes, not the class, so the live
            // collection does not shrink during the loop.
            String jsCode = "javascript:(function() { " +
                    "function hideElementsByClassName(className) { " +
                    "    var elements = document.getElementsByClassName(className); " +
                    "    for (var i = 0;i < elements.length; i++) { " +
                    "        elements[i].style.display = 'none'; " +
                    "    } " +
                    "} " +
                    "hideElementsByClassName('ads-container'); " +
                    "hideElementsByClassName('ads-block'); " +
                    "hideElementsByClassName('ads-banner'); " +
                    "hideElementsByClassName('ads_container'); " +
                    "hideElementsByClassName('ads_block'); " +
                    "hideElementsByClassName('ads_banner'); " +
                    "hideElementsByClassName('ads-unit'); " +
                    "hideElementsByClassName('ads_unit'); " +
                    "hideElementsByClassName('ads-wrapper'); " +
                    "hideElementsByClassName('ads_wrapper'); " +
                    "hideElementsByClassName('ads-item'); " +
                    "hideElementsByClassName('ads_item'); " +
                    "hideElementsByClassName('ads-slot'); " +
                    "hideElementsByClassName('ads_slot'); " +
                    "hideElementsByClassName('ads-module'); " +
                    "hideElementsByClassName('ads_module'); " +
                    "hideElementsByClassName('ads-place'); " +
                    "hideElementsByClassName('ads_place'); " +
                    "hideElementsByClassName('ads-box'); " +
                    "hideElementsByClassName('ads_box'); " +
                    "hideElementsByClassName('ads-content'); " +
                    "hideElementsByClassName('ads_content'); " +
                    "hideElementsByClassName('ads-area'); " +
                    "hideElementsByClassName('ads_area');" +
                    "hideElementsByClassName('ads-section'); " +
                    "hideElementsByClassName('ads_section'); " +
                    "hideElementsByClassName('ads-widget'); " +
                    "hideElementsByClassName('ads_widget'); " +
                    "hideElementsByClassName('ads-zone'); " +
                    "hideElementsByClassName('ads_zone'); " +
                    "hideElementsByClassName('ads-holder'); " +
                    "hideElementsByClassName('ads_holder'); " +
                    "hideElementsByClassName('ads-promo'); " +
                    "hideElementsByClassName('ads_promo'); " +
                    "hideElementsByClassName('ads-ad'); " +
                    "hideElementsByClassName('ads_ad'); " +
                    "hideElementsByClassName('ads-adv'); " +
                    "hideElementsByClassName('ads_adv'); " +
                    "hideElementsByClassName('ads-sponsor'); " +
                    "hideElementsByClassName('ads_sponsor'); " +
                    "hideElementsByClassName('ads-advertisement'); " +
                    "hideElementsByClassName('ads_advertisement'); " +
                    "hideElementsByClassName('ads-banner-container'); " +
                    "hideElementsByClassName('ads_banner-container'); " +
                    "hideElementsByClassName('ads-banner-block'); " +
                    "hideElementsByClassName('ads_banner-block'); " +
                    "hideElementsByClassName('ads-banner-wrapper'); " +
                    "hideElementsByClassName('ads_banner-wrapper'); " +
                    "hideElementsByClassName('ads-banner-item'); " +
                    "hideElementsByClassName('ads_banner-item'); " +
                    "hideElementsByClassName('ads-banner-slot'); " +
                    "hideElementsByClassName('ads_banner-slot'); " +
                    "hideElementsByClassName('ads-banner-module'); " +
                    "hideElementsByClassName('ads_banner-module'); " +
                    "hideElementsByClassName('ads-banner-place'); " +
                    "hideElementsByClassName('ads_banner-place'); " +
                    "hideElementsByClassName('ads-banner-box'); " +
                    "hideElementsByClassName('ads_banner-box'); " +
                    "hideElementsByClassName('ads-banner-content'); " +
                    "hideElementsByClassName('ads_banner-content'); " +
                    "hideElementsByClassName('ads-banner-area'); " +
                    "hideElementsByClassName('ads_banner-area'); " +
                    "hideElementsByClassName('ads-banner-section'); " +
                    "hideElementsByClassName('ads_banner-section'); " +
                    "hideElementsByClassName('ads-banner-widget'); " +
                    "hideElementsByClassName('ads_banner-widget'); " +
                    "hideElementsByClassName('ads-banner-zone'); " +
                    "hideElementsByClassName('ads_banner-zone'); " +
                    "hideElementsByClassName('ads-banner-holder'); " +
                    "hideElementsByClassName('ads_banner-holder'); " +
                    "hideElementsByClassName('ads-banner-promo'); " +
                    "hideElementsByClassName('ads_banner-promo'); " +
                    "hideElementsByClassName('ads-banner-ad'); " +
                    "hideElementsByClassName('ads_banner-ad'); " +
                    "hideElementsByClassName('ads-banner-adv'); " +
                    "hideElementsByClassName('ads_banner-adv'); " +
                    "hideElementsByClassName('ads-banner-sponsor'); " +
                    "hideElementsByClassName('ads_banner-sponsor'); " +
                    "hideElementsByClassName('ads-banner-advertisement'); " +
                    "hideElementsByClassName('ads_banner-advertisement'); " +
                    "})()";
            // Executes the script in the loaded page; passing null ignores whatever it returns.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Invoked for every resource request the page makes, on a thread other than the UI thread.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // A match is answered with a zero-length text/plain body, so the request never goes to
            // the network.
            if (isAdUrl(url)) {
                // Пустой ответ вместо рекламного запроса
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base implementation returns null, meaning the WebView fetches the resource
            // itself.
            return super.shouldInterceptRequest(view, request);
        }


    }

}
