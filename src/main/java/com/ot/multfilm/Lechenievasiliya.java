/*
 * Opens one embedded video page in a WebView and removes advertising from it at two levels. The
 * request level is MyWebViewClient.shouldInterceptRequest, which answers in place any URL
 * containing an entry of adDomains. The page level is a script injected from onPageFinished, which
 * hides ad and branding elements and keeps the player's control bar shown. Observers in that
 * script keep re-applying both effects as the page changes. The activity owns the WebView across
 * its lifecycle: onCreate builds and loads it, onPause and onResume forward to it, and onDestroy
 * destroys it and clears the field.
 */
package com.ot.multfilm;

import base.BaseActivity;
import util.WebViewHelper;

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
 * Every request URL is checked against adDomains by substring, not by host. An entry containing a
 * path only catches URLs with that path, while a bare domain matches wherever it appears in the
 * URL, query string included.
 */
public class Lechenievasiliya extends BaseActivity {
    /**
     * Set in onCreate only when the layout supplies the view, and reset to null in onDestroy, so
     * all later uses are guarded by a null check.
     */
    public WebView webView;

    // List of known ad domains to block
    public final List<String> adDomains = Arrays.asList(
            "F7k5pKh",
            "googlesyndication.com",
            "adservice.google.com",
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
        setContentView(R.layout.activity_lechenievasiliya);

        // findViewById returns null if the layout lacks this id, in which case the else branch
        // logs and no page is loaded.
        webView = findViewById(R.id.lechenievasiliya);
        if (webView != null) {
            // The returned WebSettings is kept in s and passed to applyExtraSettings and
            // finishSetup so every change applies to the same settings object.
            WebSettings s = WebViewHelper.applyBaseSettings(webView, true, true, false, true);
            // With LOAD_CACHE_ELSE_NETWORK, WebView serves a cached copy whenever one exists, even
            // if expired, and uses the network only when none is cached.
            WebViewHelper.applyExtraSettings(s, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // Draws the WebView through a hardware-backed layer instead of software rendering.
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

            WebViewHelper.prepareView(webView);

            // Set before loadUrl, otherwise the first page load would bypass both the request
            // filter and the injected script.
            webView.setWebViewClient(new MyWebViewClient());

            WebViewHelper.finishSetup(webView, View.SCROLLBARS_INSIDE_OVERLAY, s, true, false);

            // The single page this activity shows; it and all its sub-resources pass through
            // shouldInterceptRequest, and this URL matches none of the adDomains entries.
            webView.loadUrl("https://my.mail.ru/video/embed/1258151622152816803?autoplay=1");
        } else {
            // The activity stays open with no page loaded, and later lifecycle calls skip the null
            // field.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    public class MyWebViewClient extends WebViewClient {
        /**
         * Injects one script after each finished load, in three parts. It hides every element with
         * a listed ad class a single time. It hides the logo link and viral panels by CSS selector
         * at once and again after each childList or attribute mutation under body. It forces the
         * control bar matched by .b-video-controls.external into view. All styles use the
         * important priority so page stylesheets cannot override them. Only the selector-based
         * hiding is repeated on changes; elements with the ad classes added later are not
         * re-checked.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Hides ad elements and keeps the player's control bar visible
            String jsCode =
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
                            "                 const panelExistsNow = document.querySelector(navPanelSelector);" + // Проверяем, существует ли она сейчас или появилась ли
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

            // The bar fix pins the bar with zero translation and bottom 0 and makes it fully
            // opaque and visible. It gives the bar z-index 2147483647, the largest 32-bit signed
            // value, only when its computed position is absolute or fixed. It then checks up to
            // five ancestors (depth 0 through 4) and turns overflow hidden into visible so the bar
            // is not clipped. Its observer re-applies the fix for attribute changes at or inside
            // the bar, or for any childList change while the bar exists. The string runScript
            // returns is logged.
            Log.d("Alladin1_WebViewJs",
                    WebViewHelper.runScript(view, jsCode, null, "Executed JavaScript in onPageFinished for URL: ", url));
        }

        /**
         * WebView calls this off the main thread for every resource the page requests, so it
         * should only read shared state such as adDomains.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            for (String adDomain : adDomains) {
                // Substring match on the full URL, so a path or query that merely contains an
                // entry also blocks the request; the first matching entry ends the loop.
                if (url.contains(adDomain)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A non-null response here is used instead of a network fetch, so the
                    // requester receives a text/plain answer with no content.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base implementation returns null, letting WebView fetch the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public final void onDestroy() {
        // Stops loading, detaches the view from its parent, and only then destroys it, because
        // WebView.destroy is meant to be called after the view has left the view hierarchy.
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Dropping the reference also makes the guards in onPause and onResume skip the
            // destroyed view.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Passes the pause on so WebView suspends work such as animations and media;
            // JavaScript timers keep running unless pauseTimers is called.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes what the onPause above suspended when the activity returns to the
            // foreground.
            webView.onResume();
        }
    }
}
