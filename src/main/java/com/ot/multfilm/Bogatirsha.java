/*
 * Shows one embedded video page inside a WebView owned by an activity. onCreate looks up the view,
 * runs it through the shared ScreenHelper setup calls, installs the inner client and starts the
 * load. From then on the client returns empty bodies for requests whose URL holds a listed
 * fragment, and after each finished page it injects a script that hides elements with ad-like
 * class names. The webView field ties the lifecycle methods together: onPause and onResume forward
 * to it, onDestroy releases it and sets it to null, and each of them tests it for null first.
 */
package com.ot.multfilm;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.BaseActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Bogatirsha extends BaseActivity {
    /**
     * Assigned in onCreate and set to null in onDestroy; it remains null when the layout has no
     * such view, so each later use checks it.
     */
    public WebView webView;
    // Requests whose URL contains any of these fragments get an empty response
    public final List<String> blockedHosts = Arrays.asList(
            "kyUrYJY",
            "googlesyndication.com",
            "adservice.google.com",
            "yandex.ru",
            "ok.ru/ads",
            "an.yandex.ru",
            "adfox.ru",
            "adriver.ru",
            "ad.mail.ru",
            "vk.com/ads",
            "ad.vk.com"
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bogatirsha);

        // Null comes back when the layout holds no view with this id; a view of a different type
        // under this id would throw ClassCastException here instead, because the assignment casts
        // the generic result to WebView.
        webView = findViewById(R.id.bogatirsha);
        if (webView != null) {
            // Configure the WebView through the shared helpers
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // The cache mode passed is the platform constant under which WebView serves a cached
            // copy even when it has expired and uses the network only on a cache miss, so pages
            // can be stale.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);
            // Has to precede loadUrl: this client routes the first page's requests through
            // shouldInterceptRequest and receives its onPageFinished, so an earlier load would
            // pass that page's requests unfiltered.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);
            webView.loadUrl("https://my.mail.ru/video/embed/341874294340535623?autoplay=1");
        } else {
            // Nothing is loaded and the activity stays open; the lifecycle methods below do
            // nothing since webView is null.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * A non-static inner class, so it reads blockedHosts from the enclosing activity.
     */
    public class MyWebViewClient extends WebViewClient {
        /**
         * Called on the UI thread whenever a page load completes, possibly several times, so the
         * script can run repeatedly; hiding an already hidden element has no effect.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hide common ad containers on the loaded page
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
            // Only elements present at this moment are hidden; anything the page inserts later
            // stays visible. Class matching is by whole token, so 'ads-box' hides an element with
            // class 'ads-box wide' but not one with class 'ads-banner-box', hence the separate
            // longer names. The null callback discards the script's result.
            view.evaluateJavascript(js, null);
        }

        /**
         * Invoked by WebView on a background thread for every request, including the main page;
         * returning a response replaces the network fetch, and the superclass's default null lets
         * WebView load as usual.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            for (String blockedHost : blockedHosts) {
                // Plain case-sensitive substring check on the full URL, not on a parsed host: a
                // URL ending in ?ref=adriver.ru is blocked though its host differs, and the first
                // match returns.
                if (url.contains(blockedHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // An empty text body replaces the resource; each call builds a new stream
                    // because WebView consumes the one it is handed.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Order matters: halt the running load, detach from the parent, then destroy, since WebView
     * should be removed from the view hierarchy before destroy.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent viewParent = webView.getParent();
            // instanceof is false for null, so a view without a parent skips removal.
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(webView);
            }
            webView.destroy();
            // Stops onPause, onResume or a repeated onDestroy from using the destroyed view.
            webView = null;
        }
    }

    /**
     * Pauses what WebView can pause safely, such as animations; per the platform this does not
     * pause JavaScript.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Reverses the pause from onPause; skipped if the view was never found or has been destroyed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
