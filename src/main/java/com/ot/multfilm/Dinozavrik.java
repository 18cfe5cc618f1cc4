/*
 * Shows one embedded video page in a WebView and removes advertising from it in two ways. onCreate
 * inflates the layout, passes the view and its settings through ScreenHelper, installs the nested
 * client and then loads a fixed URL. The client answers any request whose URL contains an adHosts
 * entry with an empty body. After each page finishes, it runs a script that hides elements with
 * listed class names. Pause, resume and destroy are forwarded to the shared webView field, each
 * behind a null check.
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

public class Dinozavrik extends BaseActivity {
    /**
     * Set once in onCreate and cleared in onDestroy. Null means there is nothing to drive, either
     * because the layout had no view with the expected id or because the view was already
     * destroyed.
     */
    public WebView webView;
    /**
     * Entries are plain substrings, not host names: a request is blocked when its full URL
     * contains one anywhere, in host, path or query. Arrays.asList gives a fixed-size list, so
     * edit the literal here rather than adding entries at run time.
     */
    public final List<String> adHosts = Arrays.asList(
            "wcPBskm",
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
        setContentView(R.layout.dinozavrik);

        webView = findViewById(R.id.webviewab);

        // Without the view, only an error is logged. The activity shows the bare layout, and the
        // other lifecycle methods skip their work through the same null check.
        if (webView != null) {
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);
            // The client must be installed before loadUrl. Otherwise the first page and its
            // subresources would bypass shouldInterceptRequest and the page-finished script.
            webView.setWebViewClient(new MyWebViewClient());
            String videoUrl = "https://my.mail.ru/video/embed/9147492536103731547?autoplay=1";
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);
            webView.loadUrl(videoUrl);
        } else {
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Order matters here. Loading stops first so no more page callbacks arrive, and the view is
     * detached because WebView.destroy is meant to run after removal from the view hierarchy. Only
     * then is it destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Clearing the field makes any later onPause, onResume or second onDestroy skip the
            // released view.
            webView = null;
        }
    }

    /**
     * Forwards the pause so the WebView makes a best-effort stop of processing it can pause, such
     * as animations, while the activity is not in front.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
    }

    public class MyWebViewClient extends WebViewClient {
        /**
         * Runs on the UI thread each time a page finishes. It only changes elements present at
         * that moment, so ones the page inserts later stay visible until the next finish.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hide ad containers on the loaded page
            String js =
                    "javascript:(function() {" +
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
            // The leading javascript: is parsed as a statement label, so the wrapped function
            // still runs, and the null callback drops its result. getElementsByClassName matches
            // whole class tokens, which is why each dash and underscore variant gets its own call:
            // 'ads-banner' does not match an element whose only class is 'ads-banner-box'.
            view.evaluateJavascript(js, null);
        }

        /**
         * Called for the main page and every subresource on a thread other than the UI thread, so
         * it only reads adHosts. A returned response replaces the network fetch. The superclass
         * result, null in WebViewClient, lets the load proceed as usual.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // Scans in list order and stops at the first hit. A URL that contains two entries is
            // blocked once, by whichever appears first in adHosts, and the log line shows only the
            // URL.
            for (String host : adHosts) {
                if (url.contains(host)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // The empty string gives a zero-length byte array, so the stream ends at once
                    // and the page receives an empty text resource in place of the requested one.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }

            // No entry matched, so the request goes ahead unchanged.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
