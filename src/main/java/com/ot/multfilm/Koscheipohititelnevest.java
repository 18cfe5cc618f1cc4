/*
 * Shows one embedded video page in a WebView and removes advertising from it in two ways. Every
 * resource request goes through MyWebViewClient.shouldInterceptRequest, which answers in place any
 * URL containing an entry of adDomains. After each page finishes loading, onPageFinished injects a
 * script that hides ad and branding elements. The same script forces the player's control bar to
 * stay shown, using DOM observers that keep re-applying both effects as the page changes. The
 * activity owns the WebView: onCreate builds and loads it, onPause and onResume forward to it, and
 * onDestroy tears it down and clears the field.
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

public class Koscheipohititelnevest extends BaseActivity {
    /**
     * Null until onCreate finds the view, and null again after onDestroy, so every lifecycle
     * method checks it before use.
     */
    public WebView webView;
    /**
     * Each entry is matched as a substring of the full request URL, not compared with the host. An
     * entry with a path such as the ones ending in /ads only catches URLs carrying that path. A
     * bare domain also matches when it appears anywhere else in the URL. The list is only read,
     * including from WebView's background request thread.
     */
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
        setContentView(R.layout.activity_kocheipoxetitelnevest);

        // The layout must contain a WebView with this id; otherwise findViewById returns null and
        // the else branch below only logs.
        webView = findViewById(R.id.kocheipoxetitelnevest);
        if (webView != null) {
            // The helper returns the WebSettings it configured, and that same object is passed to
            // the next two helper calls so all settings land on one instance.
            WebSettings s = WebViewHelper.applyBaseSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK makes WebView use any cached copy of a resource, even an
            // expired one, and go to the network only when nothing is cached.
            WebViewHelper.applyExtraSettings(s, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // Renders the WebView into a hardware-backed layer rather than drawing it in software.
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

            WebViewHelper.prepareView(webView);

            // Installed before loadUrl so that both the request filter and the script injection
            // already apply to the very first page load.
            webView.setWebViewClient(new MyWebViewClient());

            WebViewHelper.finishSetup(webView, View.SCROLLBARS_INSIDE_OVERLAY, s, true, false);

            // The only page this activity opens; the request filter also sees this URL and every
            // sub-resource the page pulls in, and this URL contains none of the adDomains entries.
            webView.loadUrl("https://my.mail.ru/video/embed/2975476402624659683?autoplay=1");
        } else {
            // With no view there is nothing to configure, so nothing is loaded and later lifecycle
            // calls skip the null field.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    public class MyWebViewClient extends WebViewClient {
        /**
         * Runs after every finished page load and injects one script in three parts. First it
         * hides, once, every element carrying any listed ad class. Then it hides the logo link and
         * viral panels by CSS selector, both right away and again on every childList or attribute
         * mutation anywhere under body. Last it forces the control bar matched by
         * .b-video-controls.external into view. Styles are set with the important priority so page
         * stylesheets cannot override them. The class list is applied only once, so only the
         * selector set is re-checked as the page changes.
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

            // The bar fix sets zero translation, bottom 0, full opacity and visibility. It adds
            // z-index 2147483647, the largest 32-bit signed value, only when the computed position
            // is absolute or fixed. It then walks at most five ancestors (depth 0 to 4), turning
            // overflow hidden into visible so the pinned bar is not clipped. Its observer re-runs
            // the fix on an attribute change at or inside the bar, or on any childList change
            // while the bar exists. The text runScript returns is what gets logged.
            Log.d("Alladin1_WebViewJs",
                    WebViewHelper.runScript(view, jsCode, null, "Executed JavaScript in onPageFinished for URL: ", url));
        }

        /**
         * WebView calls this for each resource request on a background thread, not the main
         * thread, so it should only read shared state such as adDomains.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            for (String adDomain : adDomains) {
                // Plain substring test on the whole URL: a request whose path or query merely
                // mentions a listed entry is blocked as well, and the loop stops at the first hit.
                if (url.contains(adDomain)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Returning a response makes WebView use it instead of fetching the resource,
                    // so the requester gets a text/plain answer with no content.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base class returns null, which tells WebView to load the request normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public final void onDestroy() {
        // Order matters: loading is stopped, the view is detached from its parent, and only then
        // destroyed, because WebView.destroy is meant to be called after the view is removed from
        // the hierarchy.
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Clearing the field drops the reference and makes the null checks in onPause and
            // onResume skip the destroyed instance.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Forwards the pause so WebView suspends work such as animations and media; JavaScript
            // timers keep running, since pausing them needs pauseTimers.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Reverses the onPause above when the activity comes back to the foreground.
            webView.onResume();
        }
    }
}
