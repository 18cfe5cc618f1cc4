/*
 * Plays one embedded video page in a WebView and strips advertising from it at two levels. At the
 * network level, a request whose URL contains any block-list entry gets an empty local response.
 * At the page level, a script injected after each load hides ad containers and a branding/share
 * panel and keeps the player's control bar shown, using mutation observers to re-apply as the page
 * changes. The webView field is created in onCreate, used by the nested client, paused and resumed
 * with the activity, and destroyed and nulled in onDestroy; every lifecycle method checks it for
 * null first.
 */
package com.ot.multfilm;

import base.BaseActivity;
import helpers.WebViewHelper;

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

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Activity built around one WebView; its lifecycle overrides call the superclass and then forward
 * to the view when present.
 */
public class Zveropoy2 extends BaseActivity {

    /**
     * Assigned in onCreate and left null if the layout has no matching view; cleared again in
     * onDestroy, hence the null checks everywhere.
     */
    public WebView webView;

    public final List<String> adBlockDomains =
            Arrays.asList("F7k5pKh",
                    "googlesyndication.com",
                    "adservice.google.com",
                    "ok.ru/ads",
                    "an.yandex.ru",
                    "adfox.ru",
                    "adriver.ru",
                    "ad.mail.ru",
                    "vk.com/ads",
                    "ad.vk.com");

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The superclass must be created before the layout can be set and searched.
        super.onCreate(savedInstanceState);
        // The layout is expected to hold a view with id zveropoy2; without it findViewById returns
        // null and only an error is logged.
        setContentView(R.layout.activity_zveropoy2);

        webView = findViewById(R.id.zveropoy2);
        if (webView != null) {
            // The helper steps build the settings, then adjust them, prepare the view, and finish
            // setup with the same settings object, with the client attached in between.
            WebSettings webSettings = WebViewHelper.setupSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK prefers any cached copy, even a stale one, and uses the
            // network only on a cache miss.
            WebViewHelper.applySettings(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            // The view draws through a hardware texture layer, with no custom Paint.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            WebViewHelper.prepareView(webView);
            // Attached before loadUrl so interception and the page-finished script cover the very
            // first load.
            webView.setWebViewClient(new MyWebViewClient());
            WebViewHelper.finishSetup(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);
            // The load is issued only after all settings and the client are in place.
            webView.loadUrl("https://my.mail.ru/video/embed/8134920774499701609?autoplay=1");
        } else {
            // With no view, nothing else is configured and the other lifecycle methods skip the
            // null field.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * A non-static inner class, giving it direct access to the activity's adBlockDomains.
     */
    public class MyWebViewClient extends WebViewClient {

        // Answers requests to blocked ad hosts with an empty response
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            for (String adDomain : adBlockDomains) {
                // The scan stops at the first matching entry, so a URL that hits several entries
                // is logged once.
                if (url.contains(adDomain)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Returning a response stops the real fetch; the page sees an empty text
                    // resource instead of a failed request.
                    return new WebResourceResponse("text/plain", "utf-8",
                            new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base implementation returns null, meaning the WebView loads the resource itself.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Called for every finished page load, so each fresh document gets the script and new
            // observers.
            super.onPageFinished(view, url);

            // Hides ad elements and keeps the player's navigation panel visible
            String predefinedJavaScript =
                    "javascript:(function() {" +
                            "    function hideElementsByClassName(className) {" +
                            "        var elements = document.getElementsByClassName(className);" +
                            "        for (var i = 0; i < elements.length; i++) {" +
                            "            elements[i].style.setProperty('display', 'none', 'important');" +
                            "        }" +
                            "    }" +

                            "    const adClasses = [" +
                            "        'ads-container', 'ads-block', 'ads-banner', 'ads_container', 'ads_block', 'ads_banner', " +
                            "        'ads-unit', 'ads_unit', 'ads-wrapper', 'ads_wrapper', 'ads-item', 'ads_item', 'ads-slot', 'ads_slot', " +
                            "        'ads-module', 'ads_module', 'ads-place', 'ads_place', 'ads-box', 'ads_box', 'ads-content', 'ads_content', " +
                            "        'ads-area', 'ads_area', 'ads-section', 'ads_section', 'ads-widget', 'ads_widget', 'ads-zone', 'ads_zone', " +
                            "        'ads-holder', 'ads_holder', 'ads-promo', 'ads_promo', 'ads-ad', 'ads_ad', 'ads-adv', 'ads_adv', " +
                            "        'ads-sponsor', 'ads_sponsor', 'ads-advertisement', 'ads_advertisement', " +
                            "        'ads-banner-container', 'ads_banner_container', 'ads-banner-block', 'ads_banner-block', " +
                            "        'ads-banner-wrapper', 'ads_banner_wrapper', 'ads-banner-item', 'ads_banner-item', " +
                            "        'ads-banner-slot', 'ads_banner-slot', 'ads-banner-module', 'ads_banner-module', " +
                            "        'ads-banner-place', 'ads_banner-place', 'ads-banner-box', 'ads_banner-box', " +
                            "        'ads-banner-content', 'ads_banner-content', 'ads-banner-area', 'ads_banner-area', " +
                            "        'ads-banner-section', 'ads_banner-section', 'ads-banner-widget', 'ads_banner-widget', " +
                            "        'ads-banner-zone', 'ads_banner-zone', 'ads-banner-holder', 'ads_banner-holder', " +
                            "        'ads-banner-promo', 'ads_banner-promo', 'ads-banner-ad', 'ads_banner-ad', " +
                            "        'ads-banner-adv', 'ads_banner-adv', 'ads-banner-sponsor', 'ads_sponsor', " +
                            "        'ads-banner-advertisement', 'ads_banner-advertisement'" +
                            "    ];" +
                            "    adClasses.forEach(function(className) { hideElementsByClassName(className); });" +
                            "    console.log('Legacy ad classes processed.');" +

                            "    const selectorsToHide = '.b-video-controls__mymail-link.icon-player-video_logo_mm, .b-video-viral-panel, .b-video-viral-panel__right-toolbar'; " +

                            "    const hideAndLog = function(element) { " +
                            "        element.style.setProperty('display', 'none', 'important');" +
                            "        console.log('Element HIDDEN by selectorsToHide: ', element);" +
                            "    };" +

                            "    const callbackForHiding = function(mutationsList, observer) {" +
                            "        for(const mutation of mutationsList) {" +
                            "            if (mutation.type === 'childList' || mutation.type === 'attributes') {" +
                            "                const elementsToHide = document.querySelectorAll(selectorsToHide);" +
                            "                if (elementsToHide.length > 0) {" +
                            "                    elementsToHide.forEach(el => { hideAndLog(el); });" +
                            "                }" +
                            "            }" +
                            "        }" +
                            "    };" +
                            "    const observerForHiding = new MutationObserver(callbackForHiding);" +
                            "    const initialElementsToHide = document.querySelectorAll(selectorsToHide);" +
                            "    if (initialElementsToHide.length > 0) { " +
                            "        initialElementsToHide.forEach(el => { hideAndLog(el); });" +
                            "        console.log('Elements to HIDE (from selectorsToHide) processed on initial load.');" +
                            "    }" +
                            "    observerForHiding.observe(document.body, { attributes: true, childList: true, subtree: true, characterData: false });" +
                            "    console.log('Observer for HIDING (selectorsToHide) started on document.body.');" +

                            "    const navPanelSelector = '.b-video-controls.external';" +
                            "    console.log('Attempting to fix/show navigation panel: ' + navPanelSelector);" +

                            "    function fixAndShowNavPanel() {" +
                            "        const panel = document.querySelector(navPanelSelector);" +
                            "        if (panel) {" +
                            "            console.log('Navigation panel found: ', panel);" +

                            "            panel.style.setProperty('display', 'block', 'important');" +
                            "            panel.style.setProperty('transform', 'translateY(0px)', 'important');" +
                            "            panel.style.setProperty('-webkit-transform', 'translateY(0px)', 'important');" +
                            "            panel.style.removeProperty('top');" +
                            "            panel.style.setProperty('bottom', '0px', 'important');" +
                            "            panel.style.setProperty('visibility', 'visible', 'important');" +
                            "            panel.style.setProperty('opacity', '1', 'important');" +
                            "            let currentPosition = window.getComputedStyle(panel).position;" +
                            "            if (currentPosition === 'absolute' || currentPosition === 'fixed') {" +
                            "                panel.style.setProperty('z-index', '2147483647', 'important');" +
                            "            }" +
                            "            console.log('Navigation panel styles applied.');" +

                            "            let parent = panel.parentElement;" +
                            "            let depth = 0;" +
                            "            while(parent && depth < 5) {" +
                            "                if (window.getComputedStyle(parent).overflow === 'hidden') {" +
                            "                    parent.style.setProperty('overflow', 'visible', 'important');" +
                            "                    console.log('Set overflow:visible on parent: ', parent);" +
                            "                }" +
                            "                parent = parent.parentElement;" +
                            "                depth++;" +
                            "            }" +
                            "        } else {" +
                            "            console.log('Navigation panel NOT FOUND by selector: ' + navPanelSelector);" +
                            "        }" +
                            "    }" +
                            "    fixAndShowNavPanel();" +
                            "    const navPanelObserverCallback = function(mutationsList, observer) {" +
                            "        let needsFix = false;" +
                            "        for(const mutation of mutationsList) {" +
                            "            if (mutation.type === 'attributes' && (mutation.target.matches(navPanelSelector) || mutation.target.closest(navPanelSelector))) {" +
                            "                needsFix = true; break;" +
                            "            }" +
                            "            if (mutation.type === 'childList') {" +
                            "                 const panelExistsNow = document.querySelector(navPanelSelector);" +
                            "                 if(panelExistsNow || mutation.target.matches(navPanelSelector) || mutation.target.closest(navPanelSelector)) needsFix = true;" +
                            "                 if(needsFix) break;" +
                            "            }" +
                            "        }" +
                            "        if (needsFix) {" +
                            "           console.log('Mutation detected, re-fixing navigation panel.');" +
                            "           fixAndShowNavPanel();" +
                            "        }" +
                            "    };" +
                            "    const navPanelObserver = new MutationObserver(navPanelObserverCallback);" +
                            "    navPanelObserver.observe(document.body, { childList: true, subtree: true, attributes: true });" +
                            "    console.log('Navigation panel observer started on document.body.');" +
                            "})()";

            // The script runs immediately. The ad class list is hidden only once, with no later
            // watching. The selector list and the control bar are watched by two MutationObservers
            // on document.body with subtree, so late-added nodes are handled. When the bar is
            // found, up to five ancestors with overflow hidden are switched to visible so it is
            // not clipped. z-index is set to 2147483647, the 32-bit signed maximum, only when the
            // bar is absolutely or fixed positioned.
            String result = WebViewHelper.evaluateScript(view, predefinedJavaScript, null, "Executed JavaScript in onPageFinished for URL: ", url);
            // The helper's return value is only logged and drives nothing else.
            Log.d("Alladin1_WebViewJs", result);
        }
    }

    @Override
    public final void onDestroy() {
        // The superclass finishes first; the WebView is released afterwards.
        super.onDestroy();
        if (webView != null) {
            // Halts any load still running before detaching.
            webView.stopLoading();

            ViewParent parent = webView.getParent();
            // The view is detached from its parent before destroy, since a WebView has to leave
            // the hierarchy before it is destroyed.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }

            // Frees the view's internal resources; it cannot be used again.
            webView.destroy();
            // Clearing the field turns any later lifecycle call into a no-op for the view.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses this view's extra processing, such as animations; global JavaScript timers
            // keep running because this call does not stop them.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes the processing paused in onPause when the activity returns to the
            // foreground.
            webView.onResume();
        }
    }
}
