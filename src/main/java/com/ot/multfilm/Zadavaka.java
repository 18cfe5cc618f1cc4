/*
 * Shows one fixed embedded video page in a WebView and removes advertising from it in two ways.
 * When the activity is created, the WebView is configured through ScreenHelper, given the inner
 * client and pointed at the page. The client then answers every request whose URL contains a
 * listed pattern with an empty body. After each page finishes loading, it runs a script that hides
 * elements carrying known ad class names. The pause, resume and destroy callbacks all act on the
 * same webView field, which stays null when the layout has no such view and becomes null after
 * destruction.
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
 * Only the layout, the view id and the embed address distinguish this activity from the two others
 * in this package, which repeat the same structure.
 */
public class Zadavaka extends BaseActivity{

    /**
     * Set in onCreate and cleared in onDestroy; every other use checks it for null first, because
     * the layout lookup can fail.
     */
    public WebView webView;
    /**
     * Matched as plain, case-sensitive substrings of the whole request URL rather than as host
     * names, so an entry also hits when it appears in a path or query. Arrays.asList gives a
     * fixed-size list, so entries can only be changed here in source.
     */
    public final List<String> blockedUrlPatterns = Arrays.asList(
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
        // Android requires this super call before the activity does its own setup; leaving it out
        // throws at runtime.
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViewById, otherwise the lookup below returns
        // null.
        setContentView(R.layout.activity_zadavaka);

        // Null if the inflated layout has no view with this id, which sends control to the error
        // branch and leaves the screen without a page.
        webView = findViewById(R.id.webview_zadavaka);

// Проверяем, существует ли WebView
        if (webView != null) {
            // ScreenHelper builds the settings from these flags and returns the WebSettings that
            // the next calls tune further; what each boolean means is decided inside ScreenHelper.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK makes the WebView use cached resources whenever they exist,
            // even expired ones, and go to the network only on a cache miss.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // Draws the WebView through a hardware layer; the null argument keeps the default
            // layer paint.
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);
            // The client must be installed before loadUrl so that the very first request already
            // passes through shouldInterceptRequest and onPageFinished fires for the initial page.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);


            // This address itself also goes through shouldInterceptRequest, so it must not contain
            // any blocked pattern, or the page would load as an empty document.
            webView.loadUrl("https://my.mail.ru/video/embed/4083555549558344538?autoplay=1");
        } else {
            // No page is loaded in this case, and the lifecycle methods below skip their WebView
            // work because the field stays null.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Non-static inner class so it can read the activity's blockedUrlPatterns; each instance
     * therefore holds a reference to the activity for as long as the WebView keeps the client.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            // Called after every finished page load, including later navigations inside the
            // WebView, so the cleanup is applied again to each new document.
            super.onPageFinished(view, url);

            // The leading javascript: text is parsed by the JavaScript engine as a statement
            // label, so the immediately invoked function still runs. Class names match as whole
            // tokens, not substrings, which is why each hyphen and underscore variant and each
            // compound name is listed separately: hiding 'ads-banner' leaves an element whose only
            // class is 'ads-banner-box' untouched. getElementsByClassName returns a live
            // collection, but setting display does not change any class, so the loop keeps its
            // length and visits every match.
            String js = "javascript:(function() {" +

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


            // Only elements present at this moment are hidden; ones inserted later by page scripts
            // stay visible until the next page load. The null callback discards the script's
            // result.
            view.evaluateJavascript(js, null);
        }

        /**
         * WebView calls this on a background thread, not the UI thread, for each resource the page
         * loads, including the main document, frames and scripts; the code here only reads the
         * pattern list and builds a response.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Stops at the first matching pattern; the order of the list only decides which entry
            // matches first, since every hit gets the same empty response.
            for (String pattern : blockedUrlPatterns) {
                if (url.contains(pattern)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A non-null response replaces the real load, so the page receives an empty
                    // body instead of the resource; because the byte array is empty, the charset
                    // used by getBytes has no effect.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base implementation returns null, which lets the WebView fetch the resource over
            // the network or cache as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public final void onDestroy() {
        // The parent's teardown runs first; the WebView is released afterwards only if onCreate
        // managed to find it.
        super.onDestroy();
        if (webView != null) {
            // Stops any load still in progress so no further client callbacks run on a WebView
            // that is about to be destroyed.
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // The WebView has to leave its parent before destroy(); the instanceof test is also
            // false for a null parent, so a detached view is skipped safely.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            // Releases the WebView's internal resources; the object must not be used after this
            // call.
            webView.destroy();
            // Dropping the reference lets the destroyed WebView be collected and makes the null
            // guards in onPause and onResume skip it.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses what the WebView can pause without harm, such as animations; JavaScript
            // timers keep running, since this call does not pause them.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Undoes onPause, so page processing resumes when the activity returns to the
            // foreground.
            webView.onResume();
        }
    }
}
