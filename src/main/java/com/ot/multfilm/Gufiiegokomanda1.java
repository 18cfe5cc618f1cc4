/*
 * Plays the video opened by the first button of Gufiiegokomanda, as an embedded page in a WebView
 * with ad requests filtered out. onCreate looks up the WebView and runs initializeWebView to apply
 * settings and install MyWebViewClient. Only then does it load VIDEO_URL, so filtering covers the
 * very first request. Each request then goes through shouldInterceptRequest and isAdUrl, which
 * answer matches against adDomains locally, and each finished page receives a script that hides
 * elements with ad-like class names. onPause, onResume and onDestroy pass the activity lifecycle
 * on to the WebView and do nothing once its field has been cleared.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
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

public class Gufiiegokomanda1 extends AppCompatActivity {
    /**
     * Stays null if activity_gufiiegokomanda1 has no view under R.id.gufiiegokomanda1, and is
     * cleared in onDestroy; each lifecycle method checks it first.
     */
    private WebView videoWebView;
    /**
     * Loaded once in onCreate; autoplay=1 only takes effect because playback without a user
     * gesture is enabled in initializeWebView.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315347?autoplay=1";
    /**
     * Read from the request thread by isAdUrl. Entries are text fragments matched anywhere in a
     * URL, not parsed host names, so yandex.ru alone already covers an.yandex.ru and any URL whose
     * path or query contains it. Arrays.asList gives a fixed-size list, so entries are changed
     * here rather than added at runtime.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@MODNIY",
            "yandex.ru",
            "ok.ru/ads",        // ОК реклама
            "an.yandex.ru",     // Яндекс Реклама
            "adfox.ru",         // AdFox
            "adriver.ru",       // AdRiver
            "ad.mail.ru",       // Mail.ru реклама
            "vk.com/ads",       // ВК реклама
            "ad.vk.com"         // ВК реклама
    );

    /**
     * Has to run before loadVideo, because the client set here does the filtering and injects the
     * script; anything loaded before it would pass unfiltered.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Настройка WebView
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Combined with the multiple-windows setting below, scripts cannot open pop-up windows,
        // and new-window links load in this view.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Allows playback to begin without a tap, which the autoplay parameter needs.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Uses any cached copy, stale or not, and fetches from the network only on a miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(android.view.View.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new WebChromeClient());
        // Replacing the default client means every page and in-view navigation gets both request
        // filtering and the hiding script.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Настройка скролла
        videoWebView.setScrollBarStyle(android.view.View.SCROLLBARS_INSIDE_OVERLAY);

        // Настройка масштабирования
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gufiiegokomanda1);
        // The id shares its name with the first button on the Gufiiegokomanda screen, but here it
        // is looked up in this screen's own layout and has to be a WebView, or the assignment
        // fails with a ClassCastException.
        videoWebView = findViewById(R.id.gufiiegokomanda1);

        // A missing view leaves the screen empty, and the null field makes every later lifecycle
        // method skip the WebView.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stop, detach, then destroy: destroy expects the WebView to be removed from the view
            // hierarchy first.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // After this, onPause and onResume no longer touch the WebView.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses the WebView's processing while the screen is hidden; JavaScript timers keep
            // running.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Undoes onPause; skipping it would leave the view paused on return.
            videoWebView.onResume();
        }
    }

    /**
     * Non-static so that isAdUrl can read adDomains of the enclosing activity.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // JavaScript, скрывающий рекламные блоки
            String js = "javascript:(" +
                    "function() {" +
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

            // Injected after each page finishes, so it hides only what exists at that moment, in
            // the top document; ads inserted later or inside cross-origin frames remain. The
            // "javascript:" prefix acts as a statement label, so the function still runs, and the
            // null callback ignores its result.
            view.evaluateJavascript(js, null);
        }

        /**
         * Invoked for every resource request on a background thread. A non-null response replaces
         * the fetch, and the superclass default of null lets the WebView load it.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // блокировка рекламных запросов
            if (isAdUrl(url)) {
                // The blocked resource is answered with a local plain-text response, so the page
                // gets a finished, content-free load instead of a network error.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }

            return super.shouldInterceptRequest(view, request);
        }

        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            // Only when no entry appears anywhere in the URL does the request go through.
            return false;
        }
    }
}
