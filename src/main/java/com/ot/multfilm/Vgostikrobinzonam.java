/*
 * Plays one embedded video in a WebView and removes advertising from it. onCreate locates the
 * WebView, applies the settings and installs the inner client before its single loadUrl call, so
 * even the first request goes through the filter. Any request whose URL contains an entry of the
 * domain list gets an empty local response instead of a network fetch. When a page finishes
 * loading, an injected script hides elements with known ad class names. The lifecycle callbacks
 * pass pause and resume on to the WebView, and onDestroy detaches and destroys it before clearing
 * the field.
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
 * No state is saved to or restored from the Bundle, so every onCreate loads the video page from
 * the beginning.
 */
public class Vgostikrobinzonam extends AppCompatActivity {
    /**
     * The autoplay=1 parameter is passed to the embed page, and starting without a tap also needs
     * the user-gesture requirement that initializeWebView turns off. This URL contains no
     * block-list entry: the ad subdomain entry with the same base domain has a different host
     * prefix.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/387231133261103125?autoplay=1";
    /**
     * Assigned in onCreate and set to null in onDestroy. Every lifecycle method tests it first, so
     * a layout missing the expected id gives an empty screen rather than a crash.
     */
    private WebView videoWebView;

    // список доменов для блокировки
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

    /**
     * Has to run before loadVideo, so that the settings and the filtering WebViewClient are active
     * for the very first request.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // The embedded player and the hiding script injected in onPageFinished both need
        // JavaScript. DOM storage is enabled for pages that use localStorage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // With multiple-window support also turned off below, scripts cannot open pop-up windows,
        // and all content stays in this one WebView.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Allows media to start without a user tap, which the autoplay request in VIDEO_URL relies
        // on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached resources are served even when expired, and the network is used only when the
        // cache has nothing, so a repeat visit may show older resources.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        // LAYER_TYPE_NONE with a null paint means no extra offscreen layer, so the view draws
        // directly.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // A default WebChromeClient gives standard handling of chrome events such as progress and
        // console output. It supplies no custom fullscreen view for video.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient keeps link navigation inside this WebView rather than passing
        // URLs to another app. This one also carries the filter and the hiding script.
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch-to-zoom is turned on, while the next line keeps the on-screen zoom buttons hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * The activity's only navigation. A failed load is not retried.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * setContentView has to come before findViewById, otherwise the lookup returns null and
     * nothing loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vgostikrobinzonam);
        videoWebView = findViewById(R.id.vgostikrobinzonam);
        // Skips configuration and loading if the layout holds no view with this id.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Releases the WebView so it does not keep running page work or holding onto the activity once
     * the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any load still in progress before the view is detached and destroyed.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // Detaching from the parent comes before destroy(), because a WebView should not be
            // destroyed while it is still attached to the view hierarchy.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // With the field null, the checks in onPause and onResume ignore any later call.
            videoWebView = null;
        }
    }

    /**
     * Passes the pause on so the WebView suspends work it can pause, such as animations, while the
     * activity is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Undoes the WebView.onPause from onPause when the activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }

    /**
     * An inner class so it can reach the activity's adDomains list. It handles request filtering
     * and element hiding for the single WebView.
     */
    private class MyWebViewClient extends WebViewClient {

        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Called after each completed page load, including navigations inside the WebView, so the
         * elements are hidden again on every page.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // внедрение JavaScript для скрытия рекламных элементов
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
            // The "javascript:" prefix parses as a label, so the function still runs under
            // evaluateJavascript, and the null callback drops its result. It runs once per
            // finished page and only in the main document, so elements created afterwards or
            // inside frames keep their display.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * Invoked for every resource request on a background thread rather than the UI thread.
         * isAdUrl reads only a list that is not changed after construction.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Uses the whole URL text, path and query included, so list entries with a path part
            // can match.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // блок для рекламы, возвращаем пустой ответ
                // A matching request does not go to the network. The page gets an empty text/plain
                // body in place of the resource.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // Non-matching URLs get the default result, null, which lets the WebView load them
            // from the network as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
