/*
 * Shows one embedded video page in a WebView and suppresses advertising inside it. onCreate finds
 * the WebView, configures it with initializeWebView and only afterwards calls loadVideo, so the
 * settings and custom client are in place before the first request. While loading, the inner
 * client gives an empty response to every resource URL that contains an adDomains entry. After the
 * page finishes, it injects a script that hides elements by class name. The pause, resume and
 * destroy callbacks act on the shared videoWebView field only after a null check; destroy also
 * tears the view down and clears the field.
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
 * Activity для отображения видео серии мультфильма "Жил был человек"
 */
public class Jilbilchelovek2  extends AppCompatActivity {
    /**
     * loadVideo loads this embed page a single time. The autoplay query parameter pairs with the
     * lifted user-gesture requirement set in initializeWebView.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315356?autoplay=1";
    /**
     * Set from the layout in onCreate and reset to null in onDestroy. It stays null when the
     * layout has no jilbilchelovek2 id, and then each lifecycle method does nothing.
     */
    private WebView videoWebView;

    // Список доменов для блокировки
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
     * Has to run before loadVideo, since it installs the client that filters requests and hides
     * ads; loading first would let the initial requests through unfiltered. JavaScript is on
     * because both the player page and the script injected in onPageFinished require it.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();

        // Основные настройки
        settings.setJavaScriptEnabled(true);
        // Makes localStorage and sessionStorage available to page scripts; with this off those
        // APIs are missing.
        settings.setDomStorageEnabled(true);
        // Page scripts may not open windows by themselves. With multiple-window support also
        // disabled below, everything stays in this one WebView.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Allows media to begin without a tap, which the autoplay parameter in VIDEO_URL counts
        // on.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Takes resources from the cache even when stale and uses the network only when nothing is
        // cached, so opening this screen again reuses earlier downloads.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);

        // Requests no offscreen layer, so the view draws straight to the screen rather than via a
        // software or hardware layer.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Добавляем клиента Chrome для расширенных возможностей
        WebChromeClient webChromeClient = new WebChromeClient();
        // A WebChromeClient without overrides, so callbacks such as progress and title changes
        // fall back to the base behaviour.
        videoWebView.setWebChromeClient(webChromeClient);

        // Добавляем наш кастомный WebViewClient
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Настройки прокрутки и масштабирования
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Turns on pinch zoom, while the following line hides the on-screen zoom buttons, so only
        // gesture zoom remains.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    /**
     * Invoked once from onCreate after initializeWebView. A second call would load the embed page
     * again.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a WebView with the id fetched next. If it does not, findViewById
        // yields null and no video appears.
        setContentView(R.layout.activity_jilbilchelovek2);

        videoWebView = findViewById(R.id.jilbilchelovek2);
        // Skipping this check would make initializeWebView throw a NullPointerException at its
        // first settings call.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Halts any load still running before the view is detached and destroyed.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // Detaching the WebView before destroy() keeps the layout from holding a destroyed
            // view.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Resetting the field routes any later call into the null checks rather than onto a
            // destroyed WebView.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses pausable page work, such as animations, while the activity is in the
            // background; onResume undoes this.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Resumes what onPause paused when the activity returns to the foreground.
            videoWebView.onResume();
        }
    }

    /**
     * Non-static so it can use the outer activity's adDomains list. It filters requests before
     * they reach the network and hides ad elements after each page load.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Runs a case-sensitive contains check against each adDomains entry in list order,
         * returning true at the first hit and false if none match. An entry matches anywhere in
         * the URL, including the path or the query of another host, not just the host name. A URL
         * with no match takes all 11 checks.
         */
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Fires after the top-level page finishes loading and hides, via display none, every
         * element whose class list holds one of the listed names in either hyphen or underscore
         * form. It runs once per finished load, so elements added later by the page remain
         * visible. Class matching is by whole token, so a class with an extra suffix is hidden
         * only if that exact name appears in the list.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Инъекция JavaScript для скрытия рекламы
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
            // "javascript:" at the start parses as a statement label, so the string runs as a
            // plain immediately invoked function. The null callback drops the result. Hiding an
            // element does not remove its class, so the live collection keeps its length
            // throughout the loop.
            view.evaluateJavascript(js, null);
        }

        /**
         * WebView calls this for every resource the page asks for, on a thread other than the main
         * one. isAdUrl thus reads adDomains from that thread, and nothing here modifies the list
         * after construction.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            if (isAdUrl(url)) {
                // A matching request receives an empty text/plain body and never reaches the
                // network, so the script, image or frame it would have brought loads as nothing.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }

            // Returning the base result, null, lets WebView load the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
