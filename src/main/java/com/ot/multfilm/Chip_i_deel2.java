/*
 * Plays one fixed embedded video in a WebView from this activity's layout. onCreate looks up the
 * view, applies the settings and installs the inner client, and only then starts the load, so the
 * client sees each request from the first one on. Any request whose URL contains a blocked
 * substring receives an empty response. Each finished page gets a script that hides elements with
 * known ad class names. Lifecycle callbacks forward pause and resume to the WebView and destroy it
 * at the end, clearing the field that every other method checks first.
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

public class Chip_i_deel2 extends AppCompatActivity {

    /**
     * The autoplay=1 query asks the player to start immediately. The no-gesture media setting in
     * initializeWebView keeps the WebView from blocking that start.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315325?autoplay=1";
    /**
     * Null when the layout has no view with the expected id, and after onDestroy. All lifecycle
     * methods guard on it.
     */
    private WebView videoWebView;

    // Подстроки URL, запросы к которым блокируются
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
            "vk.com/ads", // Блокируем рекламу вконтакте
            "ad.vk.com"
    );

    /**
     * Must be called before loadVideo so that the client installed here filters the very first
     * request. JavaScript is turned on for the embedded player and for the script run in
     * onPageFinished.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Scripts may not pop up windows. Because multiple windows are unsupported, a link
        // targeting a new window opens in this same view.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets the video begin without a user tap, as the autoplay query in VIDEO_URL requests.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Uses a cached resource whenever present, even an expired one, and falls back to the
        // network only on a miss, so outdated content may be shown.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);
        
        // Drawing goes through the window's normal path, with no offscreen layer.
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);
        
        // A default chrome client. The WebView client set next does the filtering and the script
        // injection.
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());
        
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays on, while the next call hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * A single load of VIDEO_URL. It and all its subresources go through MyWebViewClient, since
     * initializeWebView ran first.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold a view with id chip_i_deel2. If it does not, findViewById returns
        // null and nothing is loaded.
        setContentView(R.layout.activity_chip_ideel2);
        
        videoWebView = findViewById(R.id.chip_i_deel2);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // The view stops loading and leaves its parent before destroy, because WebView.destroy
            // expects a view already removed from the hierarchy.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // The destroyed WebView must not be reused. Clearing the field makes the other
            // methods' null checks skip it.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses the WebView's extra processing while the activity is not visible. onResume
            // below restores it, so the two stay paired.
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
     * Being an inner class, it reads the activity's adDomains directly. One instance, created in
     * initializeWebView, handles every request and page load of this view.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * A case-sensitive substring check across the whole URL, so host, path or query can
         * trigger a match. Example: a request to host an.yandex.ru returns true at "yandex.ru",
         * the fourth entry, before "an.yandex.ru" is checked. A URL containing none of the eleven
         * entries returns false after the full pass.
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
         * Fires once per finished page load, so ad elements that scripts add afterwards stay
         * visible until the next load completes.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // getElementsByClassName compares whole class tokens. 'ads-banner' hides class
            // "ads-banner big" but not class "ads-banner-big", so the compound names are listed
            // separately. The leading "javascript:" is parsed as a statement label, so the wrapped
            // function still runs. Setting style.display leaves the classes unchanged, so the live
            // collection does not shrink and the loop reaches every element.
            String javascript = "javascript:(function() {" +
                    "    function hideElementsByClassName(className) {" +
                    "        var elements = document.getElementsByClassName(className);" +
                    "        for (var i = 0;i < elements.length; i++) {" +
                    "            elements[i].style.display = 'none';" +
                    "        }" +
                    "    }" +

                    // Удаление рекламы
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
                    // Добавляем больше селекторов для рекламы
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
            // Runs the script inside the page; the null callback discards its result.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * Called for every resource the page requests, on a thread other than the main one.
         * adDomains is only read from here.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The whole URL, from scheme through query, is what isAdUrl examines.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Пустой ответ вместо рекламного ресурса
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base method returns null, which lets the WebView fetch the resource on its own.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
