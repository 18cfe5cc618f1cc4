/*
 * Plays one embedded video in a WebView while blocking advertising. Any request URL that contains
 * a string from adBlockDomains is answered with a local stub, and when a page finishes loading,
 * injected script hides elements bearing a set of advertising class names. onCreate configures the
 * view and attaches MyWebViewClient before loadUrl, so interception applies from the first request
 * on. onPause, onResume and onDestroy pass the activity lifecycle to the WebView, guarded by a
 * null check for a view that was missing or already destroyed.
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

public class Cherepachkinidza28 extends BaseActivity {

    /**
     * Set once in onCreate and cleared in onDestroy; null means no WebView to drive.
     */
    public WebView webView;
    /**
     * Matching is by substring over the complete URL rather than by host, so a path fragment entry
     * works as well; the fixed-size list is only read by shouldInterceptRequest.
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
        // This layout must include a WebView under the id fetched next, or the screen stays empty
        // apart from a logged error.
        setContentView(R.layout.activity_cherepashkibasi3);

        webView = findViewById(R.id.myWebView13);

        if (webView != null) {
            // The settings are adjusted before the client is set and the URL loaded, so the first
            // fetch already uses them.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // With LOAD_CACHE_ELSE_NETWORK a cached resource is used whenever present, expired or
            // not, and the network only when the cache has none.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);

            // Attached before loadUrl; if set afterwards, the first requests would not pass
            // through shouldInterceptRequest.
            webView.setWebViewClient(new MyWebViewClient());

            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // The path's embed id picks the video and is the only part that differs from the
            // sibling screens; the query requests autoplay.
            webView.loadUrl("https://my.mail.ru/video/embed/2006911155108315494?autoplay=1");
        } else {
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Halts loads still in progress before the view is dismantled.
            webView.stopLoading();
            // Removing the view from its parent first matters, as a WebView should not be
            // destroyed while it is still attached.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Releases the destroyed view; the null checks in onPause and onResume then skip it.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Suspends extra processing such as animations while the activity is paused; this call
            // leaves JavaScript timers running.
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
     * An inner class so it can use the outer activity's adBlockDomains; one instance per activity,
     * made in onCreate.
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

            // The "javascript:" prefix acts as a JavaScript label and does not stop the function
            // from running. Matching is by exact class name, so a class absent from the list is
            // left visible, and nodes inserted after this callback are not hidden. The result is
            // ignored through the null callback.
            view.evaluateJavascript(javascript, null);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Invoked off the main thread for the main page and each subresource; the whole URL
            // string is checked.
            String url = request.getUrl().toString();
            for (String adDomain : adBlockDomains) {
                // Stops at the first match. Example: an image URL that merely carries an entry
                // inside its query string is blocked although its host is not listed.
                if (url.contains(adDomain)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Returning a response here makes the WebView use it in place of a network
                    // fetch.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // Nothing matched, so the default result lets the resource load normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
