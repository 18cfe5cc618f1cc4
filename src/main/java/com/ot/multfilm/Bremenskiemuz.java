/*
 * Shows one embedded video page in a WebView and strips advertising from it in two ways. onCreate
 * finds the WebView, configures it through initializeWebView, which installs MyWebViewClient, and
 * only then loads VIDEO_URL, so the first load is already filtered. shouldInterceptRequest answers
 * URLs matched against adDomains with an empty body, and onPageFinished injects a script that
 * hides elements carrying ad class names. The lifecycle overrides pause, resume and destroy the
 * view, and each skips the work when the view is null.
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

public class Bremenskiemuz extends AppCompatActivity {
    /**
     * Null when the layout lacks the view or after onDestroy, which is why each lifecycle method
     * checks it first.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 parameter asks the page to start playback by itself; that only works because
     * initializeWebView drops the tap requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/580542860003?autoplay=1";


    /**
     * Substrings searched anywhere in a request URL, not parsed host names, so an entry with a
     * path such as "vk.com/ads" works too; the list is only read, including from the background
     * thread that calls shouldInterceptRequest.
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
     * Must run before loadVideo, since the client installed here does all request filtering and
     * script injection; a page loaded earlier would go out unfiltered.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Основные настройки
        webSettings.setJavaScriptEnabled(true);
        // Gives the page localStorage and sessionStorage, which pages may need in order to run.
        webSettings.setDomStorageEnabled(true);
        // Scripts cannot open windows by themselves, so pop-ups fired without a tap are refused.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        // Настройки медиа
        webSettings.setLoadsImagesAutomatically(true);
        // Needed for the autoplay in VIDEO_URL; otherwise playback would wait for a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Uses any cached copy, even an expired one, and goes to the network only on a miss, so a
        // repeat visit may show stale content.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Настройки окна
        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Настройка WebChromeClient и WebViewClient
        videoWebView.setWebChromeClient(new WebChromeClient());
        // From here every resource request and page completion passes through MyWebViewClient, and
        // links open inside this view instead of being handed to another app.
        videoWebView.setWebViewClient(new MyWebViewClient());


        // Стиль полос прокрутки
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Включение/отключение функций
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons stay hidden.
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bremenskiemuz);

        // If activity_bremenskiemuz has no view with this id, the result is null and the screen
        // stays empty.
        videoWebView = findViewById(R.id.bremenskiemuz);

        // Setup must come before the load; the guard also keeps both calls off a missing view.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any load still running so no callbacks reach a page that is going away.
            videoWebView.stopLoading();
            // The view is detached from its parent before destroy, as a WebView should not be
            // destroyed while still attached; instanceof also rules out a null parent.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes any later null check skip the destroyed view.
            videoWebView = null;
        }
    }

    /**
     * Asks the WebView to pause what it can safely pause while the activity is hidden; onResume
     * reverses this.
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
     * Non-static, so it reads the outer adDomains directly; initializeWebView creates one instance
     * per activity.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Case-sensitive substring search that returns true at the first entry found and false
         * when none matches; a URL containing "adriver.ru" anywhere, even only in its query
         * string, counts as an ad.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) return true;
            }
            return false;
        }

        /**
         * Runs after each finished page, including navigations inside the view; elements added
         * after this point stay visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // getElementsByClassName matches whole class tokens, so 'ads-banner' hides
            // class="ads-banner top" but not class="ads-banner-top"; that is why each name is
            // listed in hyphen and underscore forms and with suffixes. Setting display leaves the
            // class in place, so the live collection keeps its length through the loop.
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
            // Runs the script in the current page; the null callback discards its result.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Called for every resource the page fetches, not just the main document, and off the UI
         * thread.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // A matched request gets a zero-length text/plain response and never reaches the
            // network.
            if (isAdUrl(url)) {
                // Пустой ответ вместо рекламного запроса
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The default returns null, which lets WebView load the resource normally.
            return super.shouldInterceptRequest(view, request);
        }


    }
}
