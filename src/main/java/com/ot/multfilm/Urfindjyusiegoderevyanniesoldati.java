/*
 * Runs a single WebView screen that loads VIDEO_URL, blocks requests to listed ad hosts and hides
 * ad elements by class name. onCreate inflates the layout, looks up the WebView, applies
 * ScreenHelper settings and MyWebViewClient in that order, and then loads the page. The lifecycle
 * overrides forward pause, resume and destroy to the shared webView field, which is null if the
 * lookup failed or after destruction. MyWebViewClient filters network requests through adHosts in
 * shouldInterceptRequest and, after each page load, injects a script from onPageFinished that sets
 * matching elements to display none.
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

public class Urfindjyusiegoderevyanniesoldati extends BaseActivity {
    /**
     * Shared by onCreate, the lifecycle overrides and onDestroy; null means there is no live view
     * to forward calls to.
     */
    public WebView webView;
    /**
     * No film address is known for this screen yet, so it loads a blank page until one is set here.
     */
    private static final String VIDEO_URL = "about:blank";
    /**
     * Each entry is tested with String.contains against the whole URL, so it can match anywhere:
     * in the host, in a subdomain, or elsewhere in the URL text. The list comes from
     * Arrays.asList, so its size is fixed.
     */
    public final List<String> adHosts = Arrays.asList(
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
        setContentView(R.layout.activity_urfindjyusiegoderevyanniesoldati);

        webView = findViewById(R.id.urfindjyusiegoderevyanniesoldati);
        // The body runs only when the layout contains the view; otherwise nothing is configured or
        // loaded and the field stays null.
        if (webView != null) {
            // Settings are prepared before the client is attached and before loadUrl, so the first
            // request already uses them. What each flag means is decided inside ScreenHelper.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // With LOAD_CACHE_ELSE_NETWORK, any cached copy is used even if it is stale, and the
            // network is used only when no cached copy exists.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            // Hardware layer rendering keeps an off-screen buffer for this view, which uses extra
            // graphics memory.
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);
            // This is attached before the load starts so that both request filtering and the
            // end-of-page script apply from the very first page.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            webView.loadUrl(VIDEO_URL);
        } else {
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Stops any pending load so no new content starts arriving while the view is being
            // torn down.
            webView.stopLoading();
            // WebView.destroy is meant to be called after the view has left the hierarchy, so the
            // view is removed from its parent first when that parent is a ViewGroup.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.destroy();
            // After this, the null checks in onPause and onResume skip the destroyed view, and the
            // activity no longer holds a reference to it.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Asks the WebView to pause work such as animations and geolocation; JavaScript keeps
            // running.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes what onPause stopped once the screen is visible again.
            webView.onResume();
        }
    }

    /**
     * A non-static inner class, so each instance reads adHosts from the activity that created it.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides ad elements once the page has loaded
            String css = "javascript:(function() {" +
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
            // Runs on the UI thread, where onPageFinished is delivered, and passes no callback, so
            // the script's return value is ignored.
            view.evaluateJavascript(css, null);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Invoked off the UI thread for each subresource as well as each page, so this check
            // covers every request the page makes.
            String url = request.getUrl().toString();
            // Entries are checked in order, and the first one whose text appears in the URL
            // returns at once. A URL with no match goes through all 11 entries and then reaches
            // the superclass call.
            for (String host : adHosts) {
                if (url.contains(host)) {
                    // Answers blocked ad requests with an empty response
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A blocked request gets its own new stream and receives an empty text/plain
                    // body in place of the real resource.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // Returns the WebViewClient default, null, so the WebView loads the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
