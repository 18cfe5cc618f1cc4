/*
 * Loads one embedded my.mail.ru video into a WebView and removes ads from it. onCreate inflates
 * the layout, finds the WebView, has ScreenHelper configure it, sets MyWebViewClient and then
 * loads the embed URL; a missing view is only logged. The client gives an empty response to every
 * request whose URL contains one of the adHosts fragments, and once a page finishes it injects a
 * script that hides elements with listed class names. Lifecycle overrides pass pause and resume
 * through to the WebView, and onDestroy removes and destroys it before nulling the field the other
 * overrides test.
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
 * Activity around a single WebView; onPause, onResume and onDestroy each test the webView field
 * for null before using it.
 */
public class Sezonoxoti3 extends BaseActivity {
    /**
     * Null if the layout has no view with the id, and null again once onDestroy has destroyed the
     * view.
     */
    public WebView webView;

    // URL fragments whose requests are answered with an empty response
    public final List<String> adHosts = Arrays.asList(
            "wcPBskm", "googlesyndication.com",
            "adservice.google.com", "yandex.ru",
            "ok.ru/ads", "an.yandex.ru",
            "adfox.ru", "adriver.ru",
            "ad.mail.ru", "vk.com/ads",
            "ad.vk.com"
    );

    /**
     * The client is attached before loadUrl, so that filtering covers the page's very first
     * requests and its first finished load runs hideAdElements.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sezonoxoti3);

        // findViewById returns null when this id is absent from the inflated layout, and the setup
        // branch is then skipped.
        webView = findViewById(R.id.sezonoxoti3x);

        if (webView != null) {
            // ScreenHelper returns the WebSettings object that is then passed to
            // applySettingsFlags and applyWebViewOptions, so one instance is configured across
            // three calls.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK is the WebSettings mode that uses cached copies even when
            // stale and hits the network only on a miss; it is handed to ScreenHelper with the
            // other flags.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            // Uses a hardware-backed layer for drawing the view.
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);

            // Needs to run before loadUrl; otherwise the load would start under the default
            // client, with no blocking or hiding.
            webView.setWebViewClient(new MyWebViewClient());

            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // This URL contains no adHosts fragment (my.mail.ru does not contain ad.mail.ru), so
            // the main document passes, and only its subresources are checked for blocking.
            webView.loadUrl("https://my.mail.ru/video/embed/2006911155108315462?autoplay=1");
        } else {
            // Nothing is loaded then, and with the field left null the lifecycle methods skip
            // every WebView call.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        // Stop loading, detach from the parent, destroy and then clear the field, in this order,
        // so that no later callback reaches a destroyed WebView.
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // When the parent is null or not a ViewGroup the removal is skipped, but destroy still
            // runs.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // WebView.onPause halts pausable work such as animations but leaves JavaScript timers
        // running, so page scripts may go on while the activity is paused.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Matches the onPause call above; skipped if the view is missing or destroyed.
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Inner, non-static class: it reads adHosts from the activity instance that created it and
     * keeps that activity reachable while the WebView holds the client.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Fires after every finished load, reloads included, so the script runs again each
            // time; elements added by the page later remain visible until the next finish.
            hideAdElements(view);
        }

        private void hideAdElements(WebView view) {
            // The "javascript:" prefix acts as a statement label in JavaScript, so
            // evaluateJavascript executes the immediately invoked function as normal code.
            // Matching is per whole class token: class "ads-slot top" is hidden, "ads-slots" is
            // not. Only the top document is searched, not iframes. Setting display to none keeps
            // the class, so the live collection keeps its length while the loop walks it.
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

            // Passing a null callback discards the value the script returns.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * Invoked off the UI thread for each resource request, the main page included, and the
         * method only reads adHosts.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            for (String host : adHosts) {
                if (url.contains(host)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // The non-null response stands in for the real fetch, and the page receives an
                    // empty text/plain body of zero bytes.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base WebViewClient returns null, which tells WebView to load the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
