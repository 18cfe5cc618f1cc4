/*
 * Plays one embedded ok.ru video in a WebView and removes advertising from it in two ways.
 * onCreate finds the WebView, configures it and attaches the inner client before loading, so every
 * request the page makes, the first one included, passes the client's URL filter. Matching
 * requests get an empty response, and after each finished page a script hides elements with known
 * ad class names. Pause, resume and destroy are forwarded to the WebView, each behind a null check
 * because the layout may lack the view.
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

public class Ovolchebnombisere extends AppCompatActivity {

    /**
     * Null until onCreate finds it, null for good if the layout lacks it, and null again after
     * onDestroy; the lifecycle methods check it, while initializeWebView and loadVideo are reached
     * only after onCreate's own check.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 parameter asks the player to start by itself; initializeWebView drops the tap
     * requirement that would otherwise hold media back.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/3397995398588?autoplay=1";

    /**
     * Must run before loadVideo, since the client it installs does the request filtering;
     * JavaScript is enabled so the hiding script injected in onPageFinished can run.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached copies are used even when stale; the network is used only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With this and the window-opening flag above both false, a page cannot get a second
        // window from this view.
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(android.view.View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // A new client per call, replacing any client set before; only this one does the
        // filtering.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Holds both filters: shouldInterceptRequest blocks whole requests by URL, and onPageFinished
     * hides matching elements that still reached the page.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Внедрить JavaScript для скрытия рекламных элементов
            String jsCode = "javascript:(function() {" +
                    "    function hideElementsByClassName(className) {" +
                    "        var elements = document.getElementsByClassName(className);" +
                    "        for (var i = 0;i < elements.length; i++) {" +
                    "            elements[i].style.display = 'none';" +
                    "        }" +
                    "    }" +
                    // Основные рекламные классы
                    "    hideElementsByClassName('ads-container');" +
                    "    hideElementsByClassName('ads-block');" +
                    "    hideElementsByClassName('ads-banner');" +

                    // Альтернативные варианты написания
                    "    hideElementsByClassName('ads_container');" +
                    "    hideElementsByClassName('ads_block');" +
                    "    hideElementsByClassName('ads_banner');" +

                    // Общие рекламные блоки
                    "    hideElementsByClassName('ads-unit');" +
                    "    hideElementsByClassName('ads_unit');" +
                    "    hideElementsByClassName('ads-wrapper');" +
                    "    hideElementsByClassName('ads_wrapper');" +

                    // Дополнительные возможные классы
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

                    // Дополнительные варианты обозначения рекламы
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


                    // Возможные классы контейнеров
                    "    hideElementsByClassName('ads-banner-container');" +
                    "    hideElementsByClassName('ads_banner-container');" +
                    "    hideElementsByClassName('ads-banner-block');" +
                    "    hideElementsByClassName('ads_banner-block');" +
                    "    hideElementsByClassName('ads-banner-wrapper');" +
                    "    hideElementsByClassName('ads_banner-wrapper');" +

                    // Дополнительные возможные варианты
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

                    // Общие рекламные разделы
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

            // Setting display to none keeps the class attribute, so the live collection from
            // getElementsByClassName keeps its length and the loop reaches every match. Only
            // elements present at this moment are hidden; ones inserted later stay visible until
            // the next page finish. The null callback drops the script's result, and the call does
            // not wait for it.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Entries are plain case-sensitive substrings tested against the whole URL, not host
         * names, so an entry with a path like ok.ru/ads matches only URLs that contain that path.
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

        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * The WebView calls this for each resource the page loads, on a thread other than the UI
         * thread; it only reads the fixed list.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Scheme, path and query all belong to the tested string, so an entry can also match
            // inside a query parameter.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // The request is answered locally with a complete empty text body, so nothing is
                // fetched; "".getBytes() is zero bytes under any charset.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The default returns null, which lets the WebView load the resource itself as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ovolchebnombisere);

        videoWebView = findViewById(R.id.ovolchebnombisere);
        // Without that view the activity shows its layout and does nothing more; the field stays
        // null, so the other lifecycle methods skip their WebView work.
        if (videoWebView == null) {
            return;
        }

        // Settings and client must be in place before the load, or the first requests would pass
        // unfiltered.
        initializeWebView();
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // Detaching first takes the view out of the hierarchy before destroy() releases it; a
            // parent that is not a ViewGroup is left as is.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Drops the reference to the destroyed view so later null checks skip it.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // A best-effort pause of processing that can be paused, such as animations; it does
            // not pause JavaScript.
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
}
