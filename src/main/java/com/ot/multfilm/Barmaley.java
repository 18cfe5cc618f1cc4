/*
 * Plays one embedded video page in a WebView and filters ads out of it. onCreate inflates the
 * layout, configures the WebView through WebViewHelper, attaches the nested client and only then
 * loads the embed URL. The client works on two paths: each network request passes through
 * shouldInterceptRequest, which answers with an empty body when the URL contains a blockedHosts
 * entry, and each finished page gets one injected script that hides ad-style elements and keeps
 * the player's control panel shown. The webView field is shared with the lifecycle methods, which
 * forward pause and resume to it and tear it down in onDestroy; each of them checks it for null
 * first.
 */
package com.ot.multfilm;

import helper.WebViewHelper;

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

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Barmaley extends AppCompatActivity {

    /**
     * Stays null if the layout has no matching view, and is set back to null in onDestroy; the
     * lifecycle methods rely on that to skip a missing or destroyed view.
     */
    public WebView webView;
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
        // The base call runs first so the activity is initialized before its layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barmaley);

        // findViewById returns null when the inflated layout has no view with this id; the early
        // return then leaves the screen without a page and the field null.
        webView = findViewById(R.id.barmaley);
        if (webView == null) {
            Log.e("Ablochniipirog", "WebView not found");
            return;
        }

        // Settings are applied before anything loads, so the first request already uses them; with
        // LOAD_CACHE_ELSE_NETWORK, WebView uses a cached resource when one exists, even if it has
        // expired, and goes to the network only otherwise.
        WebSettings settings = WebViewHelper.configureSettings(webView, true, true, false, true);
        WebViewHelper.applySettings(settings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
        // Renders the WebView into a hardware layer.
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        WebViewHelper.prepareView(webView);
        // The client has to be attached before loadUrl below, or the first requests and the first
        // onPageFinished would bypass the blocking and the injected script.
        webView.setWebViewClient(new MyWebViewClient());
        WebViewHelper.finishSetup(webView, View.SCROLLBARS_INSIDE_OVERLAY, settings, true, false);

        // The autoplay=1 query parameter asks the embedded player to start playing; this is the
        // only URL the activity loads itself.
        webView.loadUrl("https://my.mail.ru/video/embed/2422824002662700764?autoplay=1");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Teardown order: stop any load in progress, detach the view from its parent, then
            // destroy it, so the destroyed WebView is never left in the view hierarchy.
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Clearing the field makes the null checks in onPause and onResume skip the destroyed
            // view.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Lets WebView pause the page processing it can, such as animations, while the
            // activity is not in the foreground.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Reverses the pause from onPause when the activity returns to the foreground.
            webView.onResume();
        }
    }

    /**
     * Non-static inner class, so shouldInterceptRequest can read the activity's blockedHosts list.
     */
    public class MyWebViewClient extends WebViewClient {
        // Injects a script that hides ad and branding elements and keeps the player controls visible.
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // One-shot pass: hides every element that carries a listed class at the moment the
            // page finishes, with an important inline display:none that page CSS rules cannot
            // override. Elements added later are not covered by this part. Setting the style
            // leaves the class in place, so the live collection from getElementsByClassName keeps
            // its length and the index loop reaches every element.
            String legacyAdClasses =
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
                            "    console.log('Legacy ad classes processed.');";

            // Hides everything matching the three selectors, once right away and then again on
            // each childList or attributes record the observer reports anywhere under
            // document.body. Each record triggers a fresh document-wide querySelectorAll, so
            // matching elements that the player adds after load are hidden too.
            String selectorsToHide =
                    "    const selectorsToHide = '" +
                            ".b-video-controls__mymail-link.icon-player-video_logo_mm, .b-video-viral-panel, .b-video-viral-panel__right-toolbar" +
                            "'; " +
                            "    const hideAndLog = function(element) {" +
                            "         element.style.setProperty('display', 'none', 'important');" +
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
                            "    console.log('Observer for HIDING (selectorsToHide) started on document.body.');";

            // Forces the .b-video-controls.external panel visible and pinned to the bottom.
            // z-index is set only for absolute or fixed panels, because it has no effect on a
            // statically positioned element; 2147483647 is the largest 32-bit signed integer. The
            // loop then visits at most five ancestors (depth 0 to 4), or fewer if it reaches the
            // root, and switches computed overflow hidden to visible so the panel is not clipped.
            // The observer re-runs the fix when the panel or a descendant changes attributes, or
            // on any childList change while the panel exists.
            String navigationPanelFix =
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
                            "    console.log('Navigation panel observer started on document.body.');";

            // Wrapping the three parts in one immediately invoked function keeps their const and
            // function declarations local, so a second run on a later page load does not fail on
            // redeclared globals. Because the parts run in order in one function, an exception in
            // an earlier part, such as observe on a null document.body, stops the later ones.
            String combinedJs = "javascript:(function() {" +
                    legacyAdClasses + selectorsToHide + navigationPanelFix +
                    "})()";

            // The helper runs the script in this view; the string it returns is logged under this
            // tag.
            Log.d("Alladin1_WebViewJs",
                    WebViewHelper.runScript(view, combinedJs, null, "Executed JavaScript in onPageFinished for URL: ", url));
        }

        // Returns an empty response for requests whose URL contains a blocked pattern.
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called for each resource request the page makes; WebView calls it off the UI thread,
            // and the method only reads blockedHosts.
            String url = request.getUrl().toString();
            for (String blocked : blockedHosts) {
                if (url.contains(blocked)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // The page receives a completed but empty text/plain response in place of the
                    // real resource, and no network call is made for it.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base implementation returns null, which makes WebView load the request normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
