/*
 * Shows one embedded my.mail.ru video in a WebView and strips advertising from it in two ways.
 * onCreate inflates the layout, finds the WebView, passes it to ScreenHelper for setup, installs
 * MyWebViewClient and then loads the embed URL; if the view is missing it only logs an error.
 * While pages load, the client answers any request whose URL contains a fragment from adHosts with
 * an empty body. After each page finishes, the client injects a script that hides elements by
 * class name. The lifecycle overrides forward pause and resume to the WebView and tear it down on
 * destroy, clearing the field so later calls skip it.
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
 * Activity that owns a single WebView; onPause, onResume and onDestroy each check the webView
 * field for null before touching it.
 */
public class Sezonoxoti extends BaseActivity {
    /**
     * Stays null if findViewById finds no view with the id, and is reset to null at the end of
     * onDestroy.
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
     * The client is installed before loadUrl so that the first requests of the embed page already
     * pass through shouldInterceptRequest, and its first finished load reaches hideAdElements.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sezonoxoti);

        // findViewById returns null when the inflated layout has no view with this id; the whole
        // setup is then skipped.
        webView = findViewById(R.id.sezonoxotix);

        if (webView != null) {
            // ScreenHelper returns the WebSettings instance that the next call and
            // applyWebViewOptions both receive, so one settings object is configured across three
            // calls.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK is the WebSettings mode that uses cached resources even when
            // stale and goes to the network only on a cache miss; here it is handed to
            // ScreenHelper with the other flags.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            // Renders the view into a hardware-backed layer.
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);

            // Must come before loadUrl; a load started earlier would run with the default client,
            // and nothing would be blocked or hidden.
            webView.setWebViewClient(new MyWebViewClient());

            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // The page URL contains none of the adHosts fragments (my.mail.ru does not contain
            // ad.mail.ru), so the main document loads, and only the resources it requests can be
            // blocked.
            webView.loadUrl("https://my.mail.ru/video/embed/1298619018764092416?autoplay=1");
        } else {
            // Without the view, the activity shows its layout with nothing loaded, and the
            // lifecycle methods skip their WebView calls because the field stays null.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        // Teardown order is to stop any load, detach the view from its parent, destroy it and then
        // clear the field, so no later callback reaches a destroyed WebView.
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // If the parent is null or not a ViewGroup, removal is skipped but destroy still runs.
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
        if (webView != null) {
            // WebView.onPause pauses what the view can pause, such as animations, but does not
            // stop JavaScript timers, so page scripts may keep running while the activity is
            // paused.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Reverses the onPause call above; skipped when the view was never found or has been
            // destroyed.
            webView.onResume();
        }
    }

    /**
     * Inner, non-static class, so it reads adHosts from the activity instance that created it and
     * keeps that activity reachable for as long as the WebView holds the client.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished load, reloads included, so the script is injected again
            // each time; elements the page adds after this point stay visible until the next
            // finish.
            hideAdElements(view);
        }

        private void hideAdElements(WebView view) {
            // The leading "javascript:" is read by the JavaScript engine as a statement label, so
            // evaluateJavascript runs the immediately invoked function as ordinary code. Each name
            // matches a whole class token: an element with class "ads-banner wide" is hidden, one
            // with "ads-banner2" is not. Only the top document is searched, so elements inside
            // iframes are not reached. Setting style.display leaves the class in place, so the
            // live collection keeps its length while the loop walks it.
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

            // The null callback discards the script's result.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * WebView calls this off the UI thread for each resource request, the main page included;
         * the method only reads adHosts.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            for (String host : adHosts) {
                if (url.contains(host)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A non-null response takes the place of the network load, and the page
                    // receives a text/plain body of zero bytes instead of the resource.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The default WebViewClient returns null here, which tells WebView to fetch the
            // resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
