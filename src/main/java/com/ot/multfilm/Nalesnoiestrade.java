/*
 * Shows one embedded video page in a WebView and removes advertising from it in two ways. onCreate
 * inflates the layout, finds the WebView, passes it through the ScreenHelper setup calls, attaches
 * MyWebViewClient and only then loads the embed address. During loading, shouldInterceptRequest
 * matches each request URL against adHosts and answers hits itself; once the page finishes,
 * onPageFinished runs a script that hides elements with ad class names. The webView field is the
 * shared state: pause and resume go to it, and onDestroy tears it down and sets it to null.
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

public class Nalesnoiestrade extends BaseActivity {

    /**
     * Assigned in onCreate and cleared in onDestroy. It remains null if the layout has no view
     * with the expected id, which is why each lifecycle method checks it first.
     */
    public WebView webView;

    // Подстроки адресов, запросы к которым блокируются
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

    /**
     * Order is significant: settings and layer type are applied first, and the client is installed
     * before loadUrl so the initial request and every subresource are filtered. Loading is the
     * final step.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating the layout must come before findViewById; without it the lookup returns null.
        setContentView(R.layout.nalagi);

        webView = findViewById(R.id.nalesnoiestrade);

        // If the view is missing, the layout is still shown but no page is loaded; only an error
        // is logged.
        if (webView != null) {
            // The four flags are handed on unchanged. The returned WebSettings instance is reused
            // by the two ScreenHelper calls below, so they configure the same object.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);

            // LOAD_CACHE_ELSE_NETWORK uses a cached copy even when expired and goes to the network
            // only when nothing is cached. A page seen earlier may thus appear out of date.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // Draws the view through an off-screen hardware texture.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            ScreenHelper.prepareWebView(webView);

            // Has to precede loadUrl. Otherwise the first load's requests would bypass the adHosts
            // check, and onPageFinished could be missed for that page.
            webView.setWebViewClient(new MyWebViewClient());

            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // The address carries autoplay=1 in its query string for the embed page.
            webView.loadUrl("https://my.mail.ru/video/embed/1012762264878448895?autoplay=1");

        } else {
            // The tag is used as written. In this branch webView stays null, so pause, resume and
            // destroy do nothing.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * The teardown runs in sequence: halt loading, remove the view from its parent, then destroy
     * it. A WebView should leave the view hierarchy before destroy.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            // If there is no parent or it is not a ViewGroup, removal is skipped but destroy still
            // runs.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Releases the activity's hold on the destroyed view, so the null checks keep it from
            // being used again.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        // WebView.onPause stops the view's extra work, such as animations, while the activity is
        // not visible. It does not pause JavaScript timers.
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        // Mirrors onPause, restarting that processing when the activity returns to the front.
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * As an inner, non-static class, it reads adHosts from the enclosing activity. Each activity
     * creates one instance in onCreate.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Called when a page load finishes. The collection from getElementsByClassName is
            // live, but changing style.display keeps the class. The index loop therefore still
            // reaches every element.
            super.onPageFinished(view, url);
            // JavaScript для скрытия рекламы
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
            // Within evaluateJavascript the javascript: prefix is read as a statement label, so
            // the function still executes. The result is dropped because the callback is null.
            // Elements added after this point are not hidden.
            view.evaluateJavascript(javascript, null);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The string holds scheme, host, path and query together, so a listed fragment
            // anywhere in it produces a match.
            String url = request.getUrl().toString();
            for (String adHost : adHosts) {
                // This is a case-sensitive substring check rather than a host check. A URL with
                // yandex.ru only in its parameters is blocked, while an upper-case host slips
                // through.
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // The matched request is answered here with a text/plain response made from an
                    // empty string. No network fetch occurs, and the page gets an empty resource
                    // rather than a load error.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base WebViewClient returns null. That tells WebView to fetch the resource as
            // usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
