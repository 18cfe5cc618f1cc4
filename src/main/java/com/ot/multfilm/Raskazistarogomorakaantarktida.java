/*
 * Presents one embedded video in a WebView and cuts advertising out of it. onCreate loads the
 * layout, locates the WebView, applies settings and the client through initializeWebView, and then
 * calls loadVideo, so blocking already covers the first request. During loading, MyWebViewClient
 * replaces any request whose URL contains an adDomains entry with an empty stub. When a page
 * finishes, the client injects a script that hides elements with listed class names. The
 * activity's pause, resume and destroy callbacks are passed on to the single WebView stored in
 * videoWebView.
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

public class Raskazistarogomorakaantarktida extends AppCompatActivity {

    /**
     * Filled in by onCreate and reset to null by onDestroy. If the layout lacks the view it is
     * never set, so every lifecycle method tests it for null first.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 parameter asks the embedded player to start immediately. That only happens
     * because initializeWebView drops the user-gesture rule for media.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2588633835054825510?autoplay=1";

    // Список доменов для блокировки рекламы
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
            "vk.com/ads",
            "ad.vk.com"
    );

    /**
     * Needs to run before loadVideo; settings and clients set after loadUrl would not reach the
     * first page load. It assumes a non-null videoWebView, which onCreate checks beforehand.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Required by the embedded player and by the hiding script injected from onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Along with setSupportMultipleWindows(false) below, this keeps page scripts from opening
        // popups on their own.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // Блокировка окон
        webSettings.setLoadsImagesAutomatically(true);
        // Playback may start without user interaction, which the autoplay parameter in VIDEO_URL
        // needs.
        webSettings.setMediaPlaybackRequiresUserGesture(false); // Автозапуск
        // Expired cache entries are still used, and the network is used only when no cached copy
        // exists, so content can be stale on a later visit.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false); // Отключить поддержку мультиоконника
        // With NONE there is no offscreen layer; the view draws according to its window's
        // acceleration.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installs the filtering client; without it, requests pass unfiltered and nothing is
        // hidden.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Отключение встроенных кнопок увеличения/уменьшения масштаба
        webSettings.setBuiltInZoomControls(true);
        // Built-in pinch zoom stays enabled while the on-screen zoom buttons are not shown.
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        // loadUrl returns immediately; the page arrives later and is handled through the
        // MyWebViewClient callbacks.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raskazistarogomorakaantarktida);
        videoWebView = findViewById(R.id.raskazistarogomorakaantarktida);

        // When the layout has no such view, the activity shows an empty screen and the field stays
        // null. onPause, onResume and onDestroy then skip all WebView calls.
        if (videoWebView == null) {
            // Обработка ошибки: WebView не найден в макете
            return;
        }

        initializeWebView();
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Ends any loading still running before the view is dismantled.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // The WebView is removed from its parent before destroy, so the destroyed instance no
            // longer sits in the view hierarchy.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Setting the field to null prevents later callbacks from reaching the destroyed
            // instance.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Requests that the WebView pause what it can, such as animations, while in the
            // background. This call does not pause JavaScript timers.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses onPause so the page carries on processing when the activity comes back.
            videoWebView.onResume();
        }
    }

    /**
     * Kept non-static so isAdUrl can reach the outer adDomains field. That field is a fixed-size
     * list from Arrays.asList, so add or remove at runtime would throw; change entries in its
     * initializer instead.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The injected script declares a helper that sets display to none on every element
            // with a given class, then calls it once per listed name, using both hyphen and
            // underscore spellings. It acts only on elements present at that moment, so ads added
            // afterwards remain. Hiding leaves classes intact, so the live collection keeps its
            // length during the loop.
            String javascript = "javascript:(function() { " +
                    "   function hideElementsByClassName(className) { " +
                    "       var elements = document.getElementsByClassName(className); " +
                    "       for (var i = 0;i < elements.length; i++) { " +
                    "           elements[i].style.display = 'none'; " +
                    "       } " +
                    "   } " +
                    "   hideElementsByClassName('ads-container'); " +
                    "   hideElementsByClassName('ads-block'); " +
                    "   hideElementsByClassName('ads-banner'); " +
                    "   hideElementsByClassName('ads_container'); " +
                    "   hideElementsByClassName('ads_block'); " +
                    "   hideElementsByClassName('ads_banner'); " +
                    "   hideElementsByClassName('ads-unit'); " +
                    "   hideElementsByClassName('ads_unit'); " +
                    "   hideElementsByClassName('ads-wrapper'); " +
                    "   hideElementsByClassName('ads_wrapper'); " +
                    "   hideElementsByClassName('ads-item'); " +
                    "   hideElementsByClassName('ads_item'); " +
                    "   hideElementsByClassName('ads-slot'); " +
                    "   hideElementsByClassName('ads_slot'); " +
                    "   hideElementsByClassName('ads-module'); " +
                    "   hideElementsByClassName('ads_module'); " +
                    "   hideElementsByClassName('ads-place'); " +
                    "   hideElementsByClassName('ads_place'); " +
                    "   hideElementsByClassName('ads-box'); " +
                    "   hideElementsByClassName('ads_box'); " +
                    "   hideElementsByClassName('ads-content'); " +
                    "   hideElementsByClassName('ads_content'); " +
                    "   hideElementsByClassName('ads-area'); " +
                    "   hideElementsByClassName('ads_area');" +
                    "hideElementsByClassName('ads-section'); " +
                    "   hideElementsByClassName('ads_section'); " +
                    "   hideElementsByClassName('ads-widget'); " +
                    "   hideElementsByClassName('ads_widget'); " +
                    "   hideElementsByClassName('ads-zone'); " +
                    "   hideElementsByClassName('ads_zone'); " +
                    "   hideElementsByClassName('ads-holder'); " +
                    "   hideElementsByClassName('ads_holder'); " +
                    "   hideElementsByClassName('ads-promo'); " +
                    "   hideElementsByClassName('ads_promo'); " +
                    "   hideElementsByClassName('ads-ad'); " +
                    "   hideElementsByClassName('ads_ad'); " +
                    "   hideElementsByClassName('ads-adv'); " +
                    "   hideElementsByClassName('ads_adv'); " +
                    "   hideElementsByClassName('ads-sponsor'); " +
                    "   hideElementsByClassName('ads_sponsor'); " +
                    "   hideElementsByClassName('ads-advertisement'); " +
                    "   hideElementsByClassName('ads_advertisement'); " +
                    "   hideElementsByClassName('ads-banner-container'); " +
                    "   hideElementsByClassName('ads_banner-container'); " +
                    "   hideElementsByClassName('ads-banner-block'); " +
                    "   hideElementsByClassName('ads_banner-block'); " +
                    "   hideElementsByClassName('ads-banner-wrapper'); " +
                    "   hideElementsByClassName('ads_banner-wrapper'); " +
                    "   hideElementsByClassName('ads-banner-item'); " +
                    "   hideElementsByClassName('ads_banner-item'); " +
                    "   hideElementsByClassName('ads-banner-slot'); " +
                    "   hideElementsByClassName('ads_banner-slot'); " +
                    "   hideElementsByClassName('ads-banner-module'); " +
                    "   hideElementsByClassName('ads_banner-module'); " +
                    "   hideElementsByClassName('ads-banner-place'); " +
                    "   hideElementsByClassName('ads_banner-place'); " +
                    "   hideElementsByClassName('ads-banner-box'); " +
                    "   hideElementsByClassName('ads_banner-box'); " +
                    "   hideElementsByClassName('ads-banner-content'); " +
                    "   hideElementsByClassName('ads_banner-content'); " +
                    "   hideElementsByClassName('ads-banner-area'); " +
                    "   hideElementsByClassName('ads_banner-area'); " +
                    "   hideElementsByClassName('ads-banner-section'); " +
                    "   hideElementsByClassName('ads_banner-section'); " +
                    "   hideElementsByClassName('ads-banner-widget'); " +
                    "   hideElementsByClassName('ads_banner-widget'); " +
                    "   hideElementsByClassName('ads-banner-zone'); " +
                    "   hideElementsByClassName('ads_banner-zone'); " +
                    "   hideElementsByClassName('ads-banner-holder'); " +
                    "   hideElementsByClassName('ads_banner-holder'); " +
                    "   hideElementsByClassName('ads-banner-promo'); " +
                    "   hideElementsByClassName('ads_banner-promo'); " +
                    "   hideElementsByClassName('ads-banner-ad'); " +
                    "   hideElementsByClassName('ads_banner-ad'); " +
                    "   hideElementsByClassName('ads-banner-adv'); " +
                    "   hideElementsByClassName('ads_banner-adv'); " +
                    "   hideElementsByClassName('ads-banner-sponsor'); " +
                    "   hideElementsByClassName('ads_banner-sponsor'); " +
                    "   hideElementsByClassName('ads-banner-advertisement'); " +
                    "   hideElementsByClassName('ads_banner-advertisement');" +
                    "})()";
            // Evaluated in the currently loaded document; the null callback means the script's
            // result is ignored.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * Called for every request the page issues, not only the top document, and on a thread
         * other than the UI thread. The code here therefore only reads the constant adDomains
         * list.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            if (isAdUrl(url)) {
                // Returns a stub without content in place of the real resource, so the request is
                // never sent to the network.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }

            // The base implementation returns null, letting the WebView load the resource itself.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * A case-sensitive substring search of each entry in the entire URL. An entry found in the
         * host, the path or the query all count, as does one that is only part of a longer name.
         */
        private boolean isAdUrl(String url) {
            // Exits on the first entry found, so the list order changes only the running time, not
            // the result.
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            // Reached only when none of the entries appears in the URL.
            return false;
        }
    }
}
