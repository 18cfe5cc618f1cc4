/*
 * Shows one embedded video page in a WebView and removes ads from it in two ways. MyWebViewClient
 * answers any request whose URL contains an entry of adHostFilters with an empty body, and after
 * each page finish it runs a script that hides elements with ad-like class names. onCreate
 * configures the view through ScreenHelper, installs the client and only then loads the embed URL,
 * so the first request is already filtered. The webView field is the state that every lifecycle
 * method shares. onDestroy tears the view down and clears the field, after which onPause and
 * onResume do nothing.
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

public class Olafixolodnoeprikl6zimnix extends BaseActivity {

    /**
     * Stays null if the layout lacks the view, and is reset to null in onDestroy, so every later
     * use is guarded by a null check.
     */
    public WebView webView;
    // URL fragments whose requests are answered with an empty response
    public final List<String> adHostFilters = Arrays.asList(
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
     * setContentView has to come before findViewById, because the lookup searches the inflated
     * layout. If the id is missing, the activity only logs an error and shows no page.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_block_video_layout_one);
        webView = findViewById(R.id.videomyfullactivitydnzibdodoerinft);
        if (webView != null) {
            // ScreenHelper returns the WebSettings object that the two following helper calls
            // receive; the boolean flags are passed through as they stand.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK is the WebSettings cache mode that uses a stored copy even
            // if expired and goes to the network only when none exists. It is handed to the helper
            // with two false flags.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            // Renders the view into a hardware layer; the null argument means no custom Paint is
            // applied to that layer.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);
            // Installed before loadUrl so the very first page and all its subresources already
            // pass through shouldInterceptRequest and onPageFinished.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);
            // This URL contains none of the filter entries, so the page itself is never answered
            // with the empty response.
            webView.loadUrl("https://my.mail.ru/video/embed/4962282240294783165?autoplay=1");
        } else {
            // Nothing is configured or loaded here, and webView stays null, so the lifecycle
            // methods below skip their WebView calls.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Inner rather than static, so it reads adHostFilters of the activity that created it and
     * keeps that activity reachable for as long as the WebView holds the client.
     */
    public class MyWebViewClient extends WebViewClient {
        /**
         * Runs on the UI thread, which is where evaluateJavascript must be called. Each finish
         * rebuilds the same script, and only elements present at that moment are hidden; elements
         * the page adds later keep their style.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides page elements carrying typical ad class names
            String adRemovalJs = "javascript:(function() {" +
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

            // The null callback discards the script's result. Setting display to none leaves the
            // class names in place, so each live collection keeps its length while the loop walks
            // it.
            view.evaluateJavascript(adRemovalJs, null);
        }

        /**
         * WebView calls this for each resource request, off the UI thread, before fetching it.
         * Returning a response replaces the network load, while the default implementation returns
         * null and lets the load proceed.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Matching uses the whole URL string, not just its host, and String.contains is
            // case-sensitive. For example, a request to another site whose query string includes
            // an entry is blocked, while the same entry in capitals is not.
            String url = request.getUrl().toString();
            // With 11 entries, a request costs at most 11 substring checks. The first hit ends the
            // loop, and the log does not say which entry matched.
            for (String adHostFilter : adHostFilters) {
                if (url.contains(adHostFilter)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // The page receives a zero-byte text/plain response in place of the real
                    // resource.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // No entry matched, so the WebView loads the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Calls super first, then stops any load in progress and detaches the view from its parent
     * before destroy, since WebView expects to be out of the view hierarchy when it is destroyed.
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
            // Clearing the field drops the last reference held here and makes the null checks in
            // onPause and onResume skip any later calls.
            webView = null;
        }
    }

    /**
     * WebView.onPause halts this view's extra processing such as animations; JavaScript timers,
     * which are global to all WebViews, keep running.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Reverses onPause, keeping the WebView in step with the activity's own pause and resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
