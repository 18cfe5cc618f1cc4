/*
 * Loads one embedded video page into a WebView and filters ads out of it. onCreate finds the
 * WebView, sets it up through ScreenHelper, installs MyWebViewClient and then requests the embed
 * URL. The client returns an empty response for each request whose URL contains a blockedHosts
 * entry, and once a page has finished it injects a script that hides elements with ad-like class
 * names. All lifecycle methods share the webView field: onPause and onResume pass calls on to it
 * and onDestroy destroys it and sets it to null, so each of them checks for null.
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

import app.BaseActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Relies on a layout containing a WebView with id cherepachkinidza12; if it is absent, only an
 * error is logged and nothing is shown.
 */
public class Cherepachkinidza12 extends BaseActivity {
    /**
     * Assigned in onCreate and reset to null in onDestroy; a failed lookup leaves it null for the
     * activity's whole life, hence the null checks in the callbacks.
     */
    public WebView webView;
    /**
     * Each entry is looked for as a case-sensitive substring of the entire request URL instead of
     * being compared with the host, so path entries like "ok.ru/ads" work and an entry may also
     * match within a path or query. Arrays.asList yields a fixed-size list, so entries are changed
     * only here.
     */
    public final List<String> blockedHosts = Arrays.asList("wcPBskm", "googlesyndication.com", "adservice.google.com", "yandex.ru", "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com");

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout has to be in place before findViewById, or the lookup below finds nothing.
        setContentView(R.layout.activity_cherepachkinidza12);
        WebView view = findViewById(R.id.cherepachkinidza12);
        webView = view;
        // Without a view, none of the setup runs and control falls through to the error log.
        if (view != null) {
            // This WebSettings object is reused by both of the later helper calls, so they adjust
            // the same settings.
            WebSettings settings = ScreenHelper.configureSettings(view, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK takes a cached resource even after it has expired, fetching
            // from the network only when nothing is cached.
            ScreenHelper.applySettingsFlags(settings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            // The WebView renders through a hardware layer.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);
            // Setting the client ahead of loadUrl ensures the page's first request already goes
            // through shouldInterceptRequest.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, settings, true, false);
            // This URL contains no blockedHosts entry, so the page itself is not blocked;
            // "my.mail.ru" does not contain "ad.mail.ru".
            webView.loadUrl("https://my.mail.ru/video/embed/2006911155108315477?autoplay=1");
            // Returning keeps the error log for the case where the view was not found.
            return;
        }
        Log.e("Ablochniipirog", "WebView not found");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        WebView current = this.webView;
        if (current != null) {
            // Ends any load still running before the view is detached and destroyed.
            current.stopLoading();
            ViewParent parent = this.webView.getParent();
            // destroy() is to be called after the WebView leaves the view hierarchy, so it is
            // first removed from its parent.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            this.webView.destroy();
            // A null field makes later callbacks skip the destroyed view.
            this.webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        WebView current = this.webView;
        if (current != null) {
            // Pauses the WebView's own activity, such as animations, while the activity is in the
            // background; JavaScript timers are not paused here.
            current.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        WebView current = this.webView;
        if (current != null) {
            // Restarts what onPause paused; the null check handles a view that was never found or
            // is already destroyed.
            current.onResume();
        }
    }

    /**
     * Kept non-static so shouldInterceptRequest can read the enclosing activity's blockedHosts.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView webView, String url) {
            // Fires once per completed page load, so elements the page adds later remain visible.
            super.onPageFinished(webView, url);
            // Hides common ad containers on the loaded page
            String script = "javascript:(function() {" +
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
            // Inside evaluateJavascript the "javascript:" prefix acts as a statement label, so the
            // function still runs. Every element with a listed class gets display set to none
            // while keeping the class, so the live collection keeps its length as the loop
            // advances. The null callback ignores the returned value.
            webView.evaluateJavascript(script, null);
        }

        /**
         * The WebView calls this for each resource request on a background thread, not the main
         * thread, so the method only reads the list and does no view work.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            // This string holds the complete URL, scheme, path and query included, which is what
            // the entries are matched against.
            String uri = webResourceRequest.getUrl().toString();
            for (String blocked : Cherepachkinidza12.this.blockedHosts) {
                if (uri.contains(blocked)) {
                    Log.d("AdBlocker", "Blocked ad request: " + uri);
                    // An empty text/plain body replaces the resource, so the request never goes
                    // out and the page receives zero bytes.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // With no match the base class returns null, and the WebView loads the resource the
            // normal way.
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }
}
