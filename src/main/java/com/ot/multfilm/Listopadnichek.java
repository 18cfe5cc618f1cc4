/*
 * Loads a fixed video embed page into a WebView and cuts it down in two ways: requests whose URL
 * contains a listed pattern are answered with a stub instead of going to the network, and a script
 * that runs after each page load hides elements with listed ad class names. onCreate configures
 * the WebView and attaches the filtering client before it loads the page. The lifecycle overrides
 * pass pause, resume and destroy on to the same webView field. That field is the only shared
 * state, and each method checks it for null because the view lookup can fail and onDestroy clears
 * it.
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

public class Listopadnichek extends BaseActivity {
    /**
     * Assigned in onCreate and set back to null in onDestroy; null therefore means the view was
     * not found or the WebView is already destroyed.
     */
    public WebView webView;
    /**
     * Each entry is tested with String.contains against the full request URL, case-sensitively, so
     * it matches anywhere in the host, path or query. The list from Arrays.asList is fixed-size
     * and cannot grow or shrink at run time.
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
        setContentView(R.layout.activity_listopadnichek);

        // Returns null when the layout has no view with this id; the else branch logs that case
        // instead of crashing.
        webView = findViewById(R.id.listopadnichek);
        if (webView != null) {
            // The same WebSettings instance is handed to applySettingsFlags and
            // applyWebViewOptions, so all the helper calls adjust one object.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK makes the WebView use cached resources even when they are
            // stale and fetch from the network only on a cache miss.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            // Renders the WebView through a GPU-backed hardware layer.
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);

            // Must come before loadUrl, otherwise the first request and the subresources it
            // triggers would load without passing through the filter.
            webView.setWebViewClient(new MyWebViewClient());

            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);
            // This page request goes through shouldInterceptRequest as well and is let through,
            // since my.mail.ru matches no adHosts entry (ad.mail.ru is a different substring).
            webView.loadUrl("https://my.mail.ru/video/embed/4613390510558560644?autoplay=1");
        } else {
            // The activity stays open without content, and onPause, onResume and onDestroy skip
            // their WebView work because the field is null.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * A non-static inner class, which lets it read adHosts from the enclosing activity.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called for every resource the WebView requests, the main page included, and
            // generally off the UI thread, so the work here must stay short and must not touch
            // views.
            String url = request.getUrl().toString();
            for (String host : adHosts) {
                // The loop stops at the first hit. For example, a request to an.yandex.ru already
                // matches "yandex.ru" and is blocked there.
                if (url.contains(host)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A non-null return means WebView never contacts the server, and the page
                    // receives this stub text/plain response with no content in its place.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base implementation returns null, which lets WebView perform the request as
            // usual.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Fires at the end of each page load, so elements that scripts add after this point are
         * not hidden until the next load.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // evaluateJavascript treats the leading "javascript:" as a label, and the wrapped
            // function still executes. Class matching is by exact whole token, so 'ads-banner'
            // will not hide an element whose only ad class is 'ads-banner-wrapper'; this is why
            // every hyphen, underscore and compound form is listed. Hiding through style leaves
            // each element's class intact, so the live collection does not shrink while the loop
            // walks it.
            String jsCode = "javascript:(function() {" +
                    "    function hideElementsByClassName(className) {" +
                    "        var elements = document.getElementsByClassName(className);" +
                    "        for (var i = 0;i < elements.length; i++) {" +
                    "            elements[i].style.display = 'none';" +
                    "        }" +
                    "    }" +
                    "" +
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
                    "hideElementsByClassName('ads-section');" + // Тағы бір қосымша класс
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

            // No callback is given, so whatever the script returns is ignored.
            view.evaluateJavascript(jsCode, null);
        }
    }

    /**
     * Stops loading, removes the WebView from its parent before destroying it (a WebView must be
     * out of the view hierarchy when destroy() is called), then nulls the field so no later check
     * uses the destroyed object.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // The instanceof test also covers a null parent, so a view that is already detached is
            // skipped.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Lets the WebView suspend what it can while the activity is paused; onResume undoes this.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Resumes the WebView that onPause suspended; it is skipped if the field is null.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
