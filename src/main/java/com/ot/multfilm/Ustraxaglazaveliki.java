/*
 * Plays one embedded video page inside a WebView while cutting out ad requests and ad elements.
 * onCreate finds the WebView in the layout, applies settings through ScreenHelper, installs the
 * inner client, and loads a fixed autoplay embed URL as the last step, so the client sees the
 * first load. The client works at two levels: shouldInterceptRequest replaces any request whose
 * URL contains a blockedHosts entry with a local response, and onPageFinished runs a script that
 * hides elements with listed class names. The lifecycle overrides pass pause, resume and destroy
 * on to the WebView, each behind a null check, since webView is null when the view is missing or
 * once it has been torn down.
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

public class Ustraxaglazaveliki extends BaseActivity {

    /**
     * Set in onCreate, left null if the layout has no such view, and cleared in onDestroy; the
     * lifecycle methods test it before use.
     */
    public WebView webView;

    /**
     * Checked by substring against the complete request URL rather than its host alone, so an
     * entry in a path or query also blocks. A request matching none of the 11 entries goes through
     * 11 contains calls before it is allowed.
     */
    public final List<String> blockedHosts = Arrays.asList("wcPBskm", "googlesyndication.com", "adservice.google.com", "yandex.ru", "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com");

    /**
     * The order here matters: the WebView is configured and given its client first, and loadUrl
     * comes last, so the first page load runs with both in place.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ustraxaglazaveliki);
        this.webView = findViewById(R.id.ustraxaglazaveliki);
        if (this.webView != null) {

            // The returned settings object is passed into the two ScreenHelper calls that follow,
            // so they adjust this WebView's settings.
            WebSettings webSettings = ScreenHelper.configureSettings(this.webView, true, true, false, true);

            // With LOAD_CACHE_ELSE_NETWORK, a cached resource is used whenever present, even past
            // its expiry, and the network is used only when nothing is cached.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // Rendering through a hardware layer draws the WebView into an off-screen GPU texture,
            // at the cost of extra memory while the layer exists.
            this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            ScreenHelper.prepareWebView(this.webView);

            // Each activity gets its own client. As a non-static inner class it reads blockedHosts
            // from this activity and keeps the activity referenced for as long as the WebView
            // holds the client.
            this.webView.setWebViewClient(new MyWebViewClient());

            ScreenHelper.applyWebViewOptions(this.webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // autoplay=1 goes to the embed page unchanged; the page and the WebView's media
            // settings decide whether the video starts by itself.
            this.webView.loadUrl("https://my.mail.ru/video/embed/9222937240135558161?autoplay=1");
        } else {
            // When the view is absent, no page loads, and the later null checks keep the lifecycle
            // methods from throwing.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Steps run in order: stop loading, remove the WebView from its parent so the layout no longer
     * holds it, destroy it, then clear the field.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            this.webView.stopLoading();
            ViewParent parent = this.webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            this.webView.destroy();
            // With the field cleared, any later pause or resume call skips the destroyed WebView.
            this.webView = null;
        }
    }

    /**
     * Passing the pause on lets the WebView suspend its own extra work while the activity is not
     * visible; onResume reverses it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (this.webView != null) {
            this.webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.onResume();
        }
    }

    public class MyWebViewClient extends WebViewClient {
        /**
         * Runs each time a page load finishes. The hiding is a one-time pass, so matching elements
         * inserted after it keep their display.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // For every listed class name, in a hyphen and an underscore spelling,
            // getElementsByClassName collects the matches and each one gets an inline display of
            // none, which beats ordinary stylesheet rules. The leading javascript: text becomes a
            // statement label in JavaScript, so the wrapped function still executes under
            // evaluateJavascript.
            String BBWY = "javascript:(function() {" +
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
            // No callback is given, so the script's result is dropped. The call has to be made on
            // the UI thread, where onPageFinished is delivered.
            view.evaluateJavascript(BBWY, null);
        }

        /**
         * Invoked for each resource the page requests, on a background thread rather than the UI
         * thread; it only reads the list and writes a log line.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The search runs over the whole URL text, so a URL whose path or query contains the
            // first entry is blocked just like one whose host does.
            String RaklamHostu = request.getUrl().toString();
            // Stops at the first hit; since every hit gives the same response, list order has no
            // effect on the outcome.
            for (String raklamSitesi : blockedHosts) {
                if (RaklamHostu.contains(raklamSitesi)) {
                    Log.d("AdBlocker", "Blocked ad request: " + RaklamHostu);
                    // A non-null response is served to the page in place of a network fetch, so
                    // the blocked resource is never downloaded. The full URL is logged first.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The superclass returns null, which makes the WebView fetch the resource as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
