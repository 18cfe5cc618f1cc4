/*
 * Shows one embedded video page in a WebView and strips advertising and some player overlays from
 * it. onCreate configures the WebView through WebViewHelper, installs MyWebViewClient and then
 * loads the page. Every request the page makes passes through shouldInterceptRequest, which
 * answers any URL containing a blockedHosts entry with an empty body. After each finished load,
 * onPageFinished injects a script that hides ad elements and overlays and keeps the player's
 * control panel visible through MutationObservers. The lifecycle callbacks forward pause and
 * resume to the WebView, and onDestroy releases it and nulls the field the other callbacks check.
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

public class Dabayagaprotiv extends BaseActivity {
    /**
     * Assigned in onCreate and set back to null in onDestroy; it also stays null when the layout
     * has no view with the expected id, which is why every lifecycle callback checks it first.
     */
    public WebView webView;
    /**
     * Each entry is matched as a plain, case-sensitive substring of the whole request URL, not
     * just its host, so entries with a path segment work and an entry appearing inside a query
     * string also triggers a block. Arrays.asList gives a fixed-size list: entries can be replaced
     * but not added or removed.
     */
    public final List<String> blockedHosts = Arrays.asList(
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
        // The layout must be inflated before findViewById, which would otherwise find nothing and
        // return null.
        setContentView(R.layout.activity_babayagaprotiv);

        webView = findViewById(R.id.babayagaprotiv);
        // When the view is missing, all setup and the page load are skipped and only an error is
        // logged.
        if (webView != null) {
            // The returned WebSettings instance is the same one passed to adjustSettings and later
            // to applyViewOptions, so all three helpers act on one settings object.
            WebSettings webSettings = WebViewHelper.configureSettings(
                    webView,
                    true,
                    true,
                    false,
                    true);
            // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
            // network only when nothing is cached, so a changed page may not show until the cache
            // is cleared.
            WebViewHelper.adjustSettings(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            WebViewHelper.prepareView(webView);

            // The client is installed before loadUrl so the very first request is already filtered
            // by shouldInterceptRequest and onPageFinished fires for the initial page.
            webView.setWebViewClient(new MyWebViewClient());

            // The autoplay=1 query parameter asks the embed page to start playback without a tap.
            String directVkVideoUrl = "https://my.mail.ru/video/embed/1263970770262954800?autoplay=1";
            WebViewHelper.applyViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            webView.loadUrl(directVkVideoUrl);



        } else {
            // Error-level log under a fixed tag; this is the only sign that the layout lacks the
            // WebView.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Non-static inner class, so it reads the enclosing activity's blockedHosts list directly.
     */
    public class MyWebViewClient extends WebViewClient {
        /**
         * Runs for every page load that finishes in this WebView; each call injects the script
         * again and attaches two more observers to that document.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The function expression is called at once so its consts and helpers stay local. The
            // fixed class list is applied one time only, with no observer, so elements given those
            // classes later stay visible. The three player selectors are hidden on load and again
            // after every attribute or child-list mutation record, each time re-querying the whole
            // document. The panel matched by navPanelSelector is forced visible at the bottom;
            // z-index 2147483647, the largest 32-bit signed integer, is set only when its computed
            // position is absolute or fixed, and up to five ancestors whose computed overflow is
            // hidden are switched to visible.
            String scriptToBlockAdsAndMaskUrl =
                    "javascript:(function() {" +
                    "    function hideElementsByClassName(className) {" +
                    "        var elements = document.getElementsByClassName(className);" +
                    "        for (var i = 0; i < elements.length; i++) {" +
                    "            elements[i].style.setProperty('display', 'none', 'important');" +
                    "        }" +
                    "    }" +
                    "    const adClasses = [" +
                    // Block classes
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

                    // --- Target selectors for hiding ---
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

                    // --- Targeted logic for SHOWING/FIXING the Navigation Panel ---
                    "    const navPanelSelector = '.b-video-controls.external';" +
                    "    console.log('Attempting to fix/show navigation panel: ' + navPanelSelector);" +

                    "    function fixAndShowNavPanel() {" +
                    "        const panel = document.querySelector(navPanelSelector);" +
                    "        if (panel) {" +
                    "            console.log('Navigation panel found: ', panel);" +
                    // Force visibility and original interactive position
                    "            panel.style.setProperty('display', 'block', 'important');" +
                    "            panel.style.setProperty('transform', 'translateY(0px)', 'important');" +
                    "            panel.style.setProperty('-webkit-transform', 'translateY(0px)', 'important');" +
                    "            panel.style.removeProperty('top');" +
                    "            panel.style.setProperty('bottom', '0px', 'important');" +
                    "            panel.style.setProperty('visibility', 'visible', 'important');" +
                    "            panel.style.setProperty('opacity', '1', 'important');" +
                    // Positioned panels get the maximum z-index
                    "            let currentPosition = window.getComputedStyle(panel).position;" +
                    "            if (currentPosition === 'absolute' || currentPosition === 'fixed') {" +
                    "                panel.style.setProperty('z-index', '2147483647', 'important');" + // High z-index
                    "            }" +
                    "            console.log('Navigation panel styles applied.');" +
                    // Ensure parent overflow is visible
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
                    "    fixAndShowNavPanel();" + // Apply fix once on load

                    // Observe for changes that might re-hide the navigation panel
                    "    const navPanelObserverCallback = function(mutationsList, observer) {" +
                    "        let needsFix = false;" +
                    "        for(const mutation of mutationsList) {" +
                    "            if (mutation.type === 'attributes' && (mutation.target.matches(navPanelSelector) || mutation.target.closest(navPanelSelector))) {" +
                    "                needsFix = true; break;" +
                    "            }" +
                    "            if (mutation.type === 'childList') {" + // If children change, panel might be replaced or its content changed
                    // Check if the panel exists or its container was affected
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
                    "    navPanelObserver.observe(document.body, { childList: true, subtree: true, attributes: true });" + // Observe attribute changes too
                    "    console.log('Navigation panel observer started on document.body.');" +

                    "})()";

            String wvjsEventTag = "Alladin1_WebViewJs";
            String baseMessage = "Executed JavaScript in onPageFinished for URL: ";
            // The String that evaluateScript returns for this view, script, null argument, message
            // and URL is written to the debug log. Once running, the panel observer re-applies the
            // panel fix after any child-list change in the body while the panel exists, and after
            // attribute changes on the panel or inside it.
            Log.d(wvjsEventTag, WebViewHelper.evaluateScript(view, scriptToBlockAdsAndMaskUrl, null, baseMessage, url));
        }

        /**
         * Called for every resource the WebView loads, including the main page, scripts, images
         * and media, on a background thread rather than the UI thread; it only reads blockedHosts.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Entries are checked in list order and the loop stops at the first match, so one log
            // line is written per blocked request; for example, a URL containing the second entry
            // matches, while the same text in other letter case does not.
            for (String host : blockedHosts) {
                if (url.contains(host)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // The empty plain-text response is served in place of a network fetch, so the
                    // page receives an empty resource and nothing is requested from the network.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base implementation returns null, which tells the WebView to load the resource
            // from the network as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Loading is stopped, the view is detached from its parent and only then destroyed, since
     * Android requires a WebView to be out of the view hierarchy before destroy is called.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // instanceof is false for a null parent, so removal is simply skipped when the view is
            // already detached.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Nulling the field makes the checks in onPause and onResume skip the destroyed view
            // if they run afterwards.
            webView = null;
        }
    }

    /**
     * WebView.onPause makes a best-effort pause of processing such as animations; JavaScript
     * timers are global to all WebViews and are not paused by it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Resumes what onPause paused; skipped when the WebView was never found or is already
     * destroyed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
