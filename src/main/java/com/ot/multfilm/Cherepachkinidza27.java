/*
 * Shows one video embed page in a WebView and strips advertising from it in two ways. Requests
 * whose URL contains an entry of adBlockDomains get a local stub reply, and after each page load a
 * script hides elements with a fixed set of class names. onCreate configures the view and installs
 * MyWebViewClient before loading, so filtering covers the first request. The lifecycle overrides
 * forward pause, resume and destroy to the WebView and do nothing when it was never found or is
 * already released.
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

public class Cherepachkinidza27 extends BaseActivity {

    /**
     * Null when the layout has no such view or after onDestroy, so every lifecycle method checks
     * it first.
     */
    public WebView webView;
    /**
     * Entries are tested as plain substrings of the whole request URL, not as host names, so one
     * with a path part matches too; the list is fixed-size and only read here.
     */
    public final List<String> adBlockDomains = Arrays.asList(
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
        // The layout must hold a WebView with the id looked up next; if not, setup is skipped and
        // only an error is logged.
        setContentView(R.layout.activity_cherepashkibasi2);

        webView = findViewById(R.id.myWebView12);

        if (webView != null) {
            // Settings are prepared before the client is attached and the page loaded, so the
            // first request already uses them.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK serves any cached copy of a resource, even an expired one,
            // and goes to the network only when nothing is cached.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);

            // Must precede loadUrl, or the main document and its early subresources would bypass
            // interception.
            webView.setWebViewClient(new MyWebViewClient());

            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // Only the embed id in the path differs from the sibling screens; the query asks the
            // player to autoplay.
            webView.loadUrl("https://my.mail.ru/video/embed/2006911155108315493?autoplay=1");
        } else {
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            // The view is detached from its parent before destroy(), because a WebView should not
            // be destroyed while still in the view hierarchy.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Dropping the reference releases the destroyed view and makes the null checks in
            // onPause and onResume skip it.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses extra WebView work such as animations while hidden; JavaScript timers keep
            // running, since this call does not pause them.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Non-static, so it reads the enclosing activity's adBlockDomains; onCreate creates one
     * instance per activity.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // JavaScript для скрытия элементов по классам, начинающимся на 'ads-' и 'ads_'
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

            // The leading "javascript:" is parsed as a JavaScript statement label, so the wrapped
            // function still runs. Each call hides only elements carrying that exact class name,
            // so unlisted names stay visible, and elements added after this callback are
            // untouched. The null callback discards the result.
            view.evaluateJavascript(javascript, null);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called for the page and every subresource on a background thread; the full URL, path
            // and query included, is what gets tested.
            String url = request.getUrl().toString();
            for (String adDomain : adBlockDomains) {
                // The first matching entry ends the loop. Example: a script URL whose query string
                // contains an entry is blocked even when its host is not listed.
                if (url.contains(adDomain)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A non-null response makes the WebView use this stub instead of fetching the
                    // resource.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // No entry matched, so the default result lets the WebView load the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
