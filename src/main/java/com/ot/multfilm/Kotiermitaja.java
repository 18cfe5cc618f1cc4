/*
 * Loads one embedded video into a WebView while stripping ads in two places. onCreate configures
 * the WebView through ScreenHelper, attaches MyWebViewClient, and then requests a fixed embed URL.
 * The client answers blocked URLs with empty bodies, and once a page finishes it runs a script
 * that hides ad-like classed elements. The lifecycle overrides pass pause and resume through to
 * the WebView and release it on destroy, each through a null-checked shared field.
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

/**
 * Knyazvladimir and Koscheinachalo are identical to this class except for the layout, the view id
 * and the video URL.
 */
public class Kotiermitaja extends BaseActivity {

    /**
     * The field is null either when the layout had no such view or after onDestroy, and each
     * lifecycle method tests it first.
     */
    public WebView webView;
    // URL fragments whose requests get an empty response
    public final List<String> blockedUrlParts = Arrays.asList(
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

    /**
     * The steps run in order: settings first, then the client, then loadUrl, so the first page
     * load is already intercepted and filtered.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before findViewById can locate the WebView in it.
        setContentView(R.layout.activity_kotiermitaja);

        // This yields null for a missing id; a view of the wrong type under this id throws
        // ClassCastException here.
        webView = findViewById(R.id.kotiermitaja);
        if (webView != null) {
            // The same WebSettings instance is returned and then passed to both later ScreenHelper
            // calls.
            final WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);

            // With the cache-first constant, cached resources are used even when expired, and the
            // network is used only when nothing is cached.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            ScreenHelper.prepareWebView(webView);

            // The inner-class client reads the blockedUrlParts list of this activity.
            webView.setWebViewClient(new MyWebViewClient());

            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // This is the only URL the activity requests itself; everything else is requested by
            // the page and passes through the client.
            webView.loadUrl("https://my.mail.ru/video/embed/687130016433071280?autoplay=1");

        } else {
            // Without the view nothing loads, and the later lifecycle calls skip the WebView
            // because the field is null.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * The WebView is detached before destroy, as WebView.destroy expects a view already removed
     * from the hierarchy.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // instanceof rejects a null parent, so a view with no parent is left alone.
            if (parent instanceof ViewGroup)
                ((ViewGroup) parent).removeView(webView);
            // After destroy the WebView must not be used again, which is why the field is cleared
            // on the next line.
            webView.destroy();
            // The later null checks rely on this to skip the destroyed view.
            webView = null;
        }
    }

    /**
     * WebView.onPause pauses work such as animations; JavaScript on the page continues to run.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * This undoes onPause, resuming the work the WebView paused.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * The client keeps a reference to its activity and reads that activity's blocked fragment
     * list.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Matching is per class token, so 'ads-banner' does not hit an element whose class is
            // only 'ads-banner-wrapper'; every compound name therefore appears on its own line.
            // Changing display leaves classes untouched, so the live collection keeps its length
            // during the loop. The leading "javascript:" acts as a harmless label.
            String js = "javascript:(" +
                    "function() {" +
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

            // Only elements present when the page finishes are hidden. Later callbacks re-run the
            // script without harm, and the result is ignored because the callback argument is
            // null.
            view.evaluateJavascript(js, null);
        }

        /**
         * WebView invokes this on a non-UI thread for every resource, so it must stay free of view
         * access.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            for (String blockedUrl : blockedUrlParts) {
                // The test is a case-sensitive substring match over the full URL; a listed
                // fragment inside the query string blocks the request as well. The first match
                // returns at once.
                if (url.contains(blockedUrl)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A new stream is created for each blocked request since a stream can be read
                    // only once. The empty body gives the page an empty text reply instead of a
                    // failed load.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // Returning the superclass's null lets WebView load the resource over the network.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
