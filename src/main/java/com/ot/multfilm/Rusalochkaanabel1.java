/*
 * Plays one embedded web video in a WebView and removes advertising from it in two ways. Every
 * resource the page requests passes through MyWebViewClient.shouldInterceptRequest, which answers
 * URLs containing an adDomains entry with an empty body instead of fetching them. After a page
 * finishes loading, onPageFinished runs a script that hides elements with known ad class names.
 * onCreate sets up the WebView before loadVideo, so the very first request is already filtered and
 * autoplay is already allowed; the other lifecycle methods forward pause, resume and teardown to
 * the same videoWebView field.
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

public class Rusalochkaanabel1 extends AppCompatActivity {
    /**
     * Null until onCreate finds the view and again after onDestroy; the checks in onResume and
     * onPause rely on this to skip work when there is no view.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 query asks the player to start by itself, which only works because
     * initializeWebView lets media play without a user gesture.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315409?autoplay=1";

    // Список рекламных доменов для блокировки
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net", "googlesyndication.com", "@EXAMPLEUSER", "yandex.ru",
            "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru",
            "vk.com/ads", "ad.vk.com"
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rusalochkaanabel1);

        // If the lookup returns null, nothing is configured or loaded and the screen stays empty.
        videoWebView = findViewById(R.id.rusalochkaanabel1);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // JavaScript is needed both by the embedded player and by the hiding script injected in
        // onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false) below, this keeps script calls such as
        // window.open from opening extra windows.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets the player's autoplay start without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached copies are used even when expired, and the network is used only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // No callbacks are overridden, so requests such as full-screen video get the platform's
        // default handling.
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полоса прокрутки и масштабирование
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Called only from onCreate after initializeWebView, so the filter and autoplay settings are
     * in place for this load.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    // Кастомный WebViewClient для блокировки рекламы
    private class MyWebViewClient extends WebViewClient {

        /**
         * The script acts only on elements already in the document at this moment, so elements the
         * page adds later are not covered.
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

            // evaluateJavascript runs the string as script, so the leading "javascript:" is parsed
            // as a statement label and the function still runs. getElementsByClassName matches
            // whole class tokens: an element with class ads-banner is hidden, one with only
            // ads-banner-extra is not. The null callback discards the result.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Called for every resource, including frames, scripts and images, on a background thread
         * rather than the UI thread, so it only reads the adDomains list.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // Кастомная логика блокировки рекламы
            if (isAdUrl(url)) {
                // The empty text/plain body lets the page's request finish at once with no content
                // and no network traffic.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }

            // The base class returns null, telling the WebView to load the resource itself.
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
        // WebView.onPause suspends page processing such as media while the activity is in the
        // background; JavaScript timers are not paused by this call.
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first; the WebView is still usable afterwards because it is
        // released explicitly below.
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();

            // The view is detached from its parent before destroy, because destroy expects a
            // WebView that is no longer attached to the window.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup)    parent).removeView(videoWebView);
            }

            // After destroy no other WebView method may be called, which is why the field is
            // nulled next.
            videoWebView.destroy();
            videoWebView = null;
        }
    }
}
