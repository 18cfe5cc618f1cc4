/*
 * Shows one embedded web video in a WebView and blocks advertising around it. Network requests
 * from the page go through MyWebViewClient.shouldInterceptRequest, which returns an empty response
 * for any URL containing an adDomains entry. Each time a page finishes loading, onPageFinished
 * injects a script that sets display none on elements with listed ad class names. onCreate must
 * run initializeWebView before loadVideo so filtering and autoplay apply from the first request;
 * onResume, onPause and onDestroy all act on the single videoWebView field.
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

public class Rusalochkaanabel2 extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy; onResume and onPause test it for null so they are
     * harmless when the view is missing or already torn down.
     */
    private WebView videoWebView;
    /**
     * autoplay=1 only starts the player without a tap because media playback is allowed without a
     * user gesture in initializeWebView.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315410?autoplay=1";

    // Список рекламных доменов для блокировки
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net", "googlesyndication.com", "@EXAMPLEUSER", "yandex.ru",
            "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru",
            "vk.com/ads", "ad.vk.com"
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rusalochkaanabel2);

        // A null result skips all setup and loading, leaving the screen without a video.
        videoWebView = findViewById(R.id.rusalochkaanabel2);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Both the embedded player and the injected hiding script need JavaScript.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // With setSupportMultipleWindows(false) below, window.open and similar calls cannot spawn
        // new windows.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Needed for the autoplay query in VIDEO_URL to take effect.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Any cached copy is used even if stale; the network is used only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // A plain chrome client with no overrides, so full-screen video and similar requests get
        // the platform default.
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полоса прокрутки и масштабирование
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom works, but no zoom buttons are drawn.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        // Only called after initializeWebView, so this load is already filtered.
        videoWebView.loadUrl(VIDEO_URL);
    }

    // Кастомный WebViewClient для блокировки рекламы
    private class MyWebViewClient extends WebViewClient {

        /**
         * Only elements present when the page reports it has finished are hidden; ones inserted
         * later are not touched.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Внедряем JS код для удаления рекламных элементов на странице
            String jsCode = "javascript:(function() {"
                    + "    function hideElementsByClassName(className) {"
                    + "        var elements = document.getElementsByClassName(className);"
                    + "        for (var i = 0;i < elements.length; i++) {"
                    + "            elements[i].style.display = 'none';"
                    + "        }"
                    + "    }"
                    + "    hideElementsByClassName('ads-container');"
                    + "    hideElementsByClassName('ads-block');"
                    + "    hideElementsByClassName('ads-banner');"
                    + "    hideElementsByClassName('ads_container');"
                    + "    hideElementsByClassName('ads_block');"
                    + "    hideElementsByClassName('ads_banner');"
                    + "    hideElementsByClassName('ads-unit');"
                    + "    hideElementsByClassName('ads_unit');"
                    + "    hideElementsByClassName('ads-wrapper');"
                    + "    hideElementsByClassName('ads_wrapper');"
                    + "    hideElementsByClassName('ads-item');"
                    + "    hideElementsByClassName('ads_item');"
                    + "    hideElementsByClassName('ads-slot');"
                    + "    hideElementsByClassName('ads_slot');"
                    + "    hideElementsByClassName('ads-module');"
                    + "    hideElementsByClassName('ads_module');"
                    + "    hideElementsByClassName('ads-place');"
                    + "    hideElementsByClassName('ads_place');"
                    + "    hideElementsByClassName('ads-box');"
                    + "    hideElementsByClassName('ads_box');"
                    + "    hideElementsByClassName('ads-content');"
                    + "    hideElementsByClassName('ads_content');"
                    + "    hideElementsByClassName('ads-area');"
                    + "    hideElementsByClassName('ads_area');"
                    + "hideElementsByClassName('ads-section');"
                    + "    hideElementsByClassName('ads_section');"
                    + "    hideElementsByClassName('ads-widget');"
                    + "    hideElementsByClassName('ads_widget');"
                    + "    hideElementsByClassName('ads-zone');"
                    + "    hideElementsByClassName('ads_zone');"
                    + "    hideElementsByClassName('ads-holder');"
                    + "    hideElementsByClassName('ads_holder');"
                    + "    hideElementsByClassName('ads-promo');"
                    + "    hideElementsByClassName('ads_promo');"
                    + "    hideElementsByClassName('ads-ad');"
                    + "    hideElementsByClassName('ads_ad');"
                    + "    hideElementsByClassName('ads-adv');"
                    + "    hideElementsByClassName('ads_adv');"
                    + "    hideElementsByClassName('ads-sponsor');"
                    + "    hideElementsByClassName('ads_sponsor');"
                    + "    hideElementsByClassName('ads-advertisement');"
                    + "    hideElementsByClassName('ads_advertisement');"
                    + "    hideElementsByClassName('ads-banner-container');"
                    + "    hideElementsByClassName('ads_banner-container');"
                    + "    hideElementsByClassName('ads-banner-block');"
                    + "    hideElementsByClassName('ads_banner-block');"
                    + "    hideElementsByClassName('ads-banner-wrapper');"
                    + "    hideElementsByClassName('ads_banner-wrapper');"
                    + "    hideElementsByClassName('ads-banner-item');"
                    + "    hideElementsByClassName('ads_banner-item');"
                    + "    hideElementsByClassName('ads-banner-slot');"
                    + "    hideElementsByClassName('ads_banner-slot');"
                    + "    hideElementsByClassName('ads-banner-module');"
                    + "    hideElementsByClassName('ads_banner-module');"
                    + "    hideElementsByClassName('ads-banner-place');"
                    + "    hideElementsByClassName('ads_banner-place');"
                    + "    hideElementsByClassName('ads-banner-box');"
                    + "    hideElementsByClassName('ads_banner-box');"
                    + "    hideElementsByClassName('ads-banner-content');"
                    + "    hideElementsByClassName('ads_banner-content');"
                    + "    hideElementsByClassName('ads-banner-area');"
                    + "    hideElementsByClassName('ads_banner-area');"
                    + "    hideElementsByClassName('ads-banner-section');"
                    + "    hideElementsByClassName('ads_banner-section');"
                    + "    hideElementsByClassName('ads-banner-widget');"
                    + "    hideElementsByClassName('ads_banner-widget');"
                    + "    hideElementsByClassName('ads-banner-zone');"
                    + "    hideElementsByClassName('ads_banner-zone');"
                    + "    hideElementsByClassName('ads-banner-holder');"
                    + "    hideElementsByClassName('ads_banner-holder');"
                    + "    hideElementsByClassName('ads-banner-promo');"
                    + "    hideElementsByClassName('ads_banner-promo');"
                    + "    hideElementsByClassName('ads-banner-ad');"
                    + "    hideElementsByClassName('ads_banner-ad');"
                    + "    hideElementsByClassName('ads-banner-adv');"
                    + "    hideElementsByClassName('ads_banner-adv');"
                    + "    hideElementsByClassName('ads-banner-sponsor');"
                    + "    hideElementsByClassName('ads_banner-sponsor');"
                    + "    hideElementsByClassName('ads-banner-advertisement');"
                    + "    hideElementsByClassName('ads_banner-advertisement');"
                    + "})()";

            // Run through evaluateJavascript, the prefix "javascript:" is just a statement label
            // and the function executes normally. Class names must match a whole token: class
            // ads_box is hidden, class ads_box2 is not. The null callback ignores the return
            // value.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Invoked for every resource the page loads, on a background thread, so it only reads
         * adDomains and builds a response.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // Кастомная логика блокировки рекламы
            if (isAdUrl(url)) {
                // An empty text/plain body completes the request at once without any network
                // access.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }

            // Returning the base result, which is null, makes the WebView fetch the resource
            // normally.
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


    // Обработка жизненного цикла
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        // WebView.onPause suspends page work such as media while the activity is hidden; it does
        // not pause JavaScript timers.
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released explicitly below, so calling super first is fine.
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();

            // Detaching from the parent must happen before destroy, which expects a WebView no
            // longer in the window.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup)    parent).removeView(videoWebView);
            }

            // Once destroyed the WebView must not be used again, so the field is nulled to make
            // the lifecycle null checks skip it.
            videoWebView.destroy();
            videoWebView = null;
        }
    }
}
