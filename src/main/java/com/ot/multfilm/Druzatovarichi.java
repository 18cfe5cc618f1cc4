/*
 * Loads one embedded video page into a WebView and filters advertising out of it in two ways.
 * onCreate finds the WebView in the layout, configures it through initializeWebView and only then
 * calls loadVideo, so the custom client is in place before the first request is made. During
 * loading, MyWebViewClient answers each request whose URL contains an entry of adDomains with an
 * empty body. After each finished page it runs a script that hides elements with listed class
 * names. onPause, onResume and onDestroy forward the activity lifecycle to the same WebView field,
 * which onDestroy releases and sets to null.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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
 * onCreate ignores savedInstanceState apart from passing it to super and restores no WebView
 * state, so each run of onCreate loads VIDEO_URL from the start.
 */
public class Druzatovarichi extends AppCompatActivity {

    /**
     * Assigned only in onCreate and cleared in onDestroy; it stays null if the layout has no view
     * with the expected id, which is why every lifecycle method checks it first.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 query asks the embed page to start playback, which can only happen without a
     * tap because initializeWebView turns off the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/1440199608869?autoplay=1";

    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@EXAMPLEHANDLE",
            "yandex.ru",
            "ok.ru/ads",
            "an.yandex.ru",
            "adfox.ru",
            "adriver.ru",
            "ad.mail.ru",
            "vk.com/ads",
            "ad.vk.com"
    );

    // Инициализация WebView
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        // Every setting here is applied before loadVideo runs, so the first load already uses
        // them.
        WebSettings webSettings = videoWebView.getSettings();
        // Both the embed player and the class-hiding script that onPageFinished injects need
        // JavaScript.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false), page script cannot open pop-up windows,
        // and links aimed at a new window load in this same WebView instead.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets the autoplay=1 request in VIDEO_URL start playback with no user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached resources are used whenever present, even if expired, and the network is
        // contacted only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new android.webkit.WebChromeClient());
        // Sends every resource request and each page-finished event through MyWebViewClient, which
        // applies both ad filters.
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch-to-zoom is enabled, while the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    // Загрузка видео
    private void loadVideo() {
        // Returns at once; the page loads asynchronously, and everything after that is handled by
        // MyWebViewClient.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_druzatovarichi);

        // The layout and the view id must match; if findViewById returns null, nothing is
        // configured or loaded and the activity shows only the layout.
        videoWebView = findViewById(R.id.druzatovarichi);

        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any load still in progress before the view is torn down.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // The WebView is detached from its parent first, because destroy is meant for a
            // WebView that is no longer in the view hierarchy.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // With the field cleared, the null checks in onPause and onResume skip the destroyed
            // view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses the WebView's extra processing while the activity is not in the foreground;
            // onResume reverses it.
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

    // Кастомный WebViewClient для блокировки рекламы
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
         * Runs once for each finished page, in that page's own document, and only touches elements
         * present at that moment.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // getElementsByClassName matches whole class tokens, so 'ads-banner' does not catch
            // 'ads-banner-box'; each variant is listed on its own. The pieces are joined with no
            // newlines, so every statement has to end with ';' or a brace, or the whole script
            // fails.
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
            // The script's result is not needed, so no callback is passed; onPageFinished runs on
            // the UI thread, where evaluateJavascript has to be called.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * Called for every resource request, subresources included, on a thread other than the UI
         * thread, so it only reads shared state such as adDomains.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // An empty text/plain body answers the request in place of the network, so the
                // matched resource arrives as zero bytes.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base implementation returns null, which lets the WebView fetch the request
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
