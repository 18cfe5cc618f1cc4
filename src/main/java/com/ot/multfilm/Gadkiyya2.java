/*
 * Plays one fixed embedded video URL inside a WebView while filtering network requests and
 * reshaping the loaded page. onCreate looks up the view, configures it through WebViewHelper,
 * attaches MyWebViewClient and then loads the URL, in that order. The client gives an empty reply
 * to any request whose URL contains an adHosts entry. After each page finish it builds a script
 * that hides ad containers and player overlays and keeps the player's control bar pinned and
 * visible. The webView field links onCreate to the lifecycle callbacks, which skip all work while
 * it is null.
 */
package com.ot.multfilm;

import webview.WebViewHelper;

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

public class Gadkiyya2 extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy; it stays null if the layout has no view with the
     * expected id, and every callback tests for that before using it.
     */
    public WebView webView;

    /**
     * Each entry is a substring checked against the entire request URL with String.contains, so
     * matching is case-sensitive and can hit paths such as "vk.com/ads" as well as hosts; the
     * entry order does not affect the outcome.
     */
    public final List<String> adHosts = Arrays.asList(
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
        setContentView(R.layout.activity_gadkiyya2);

        // findViewById returns null when this id is absent from the inflated layout, which leads
        // to the error branch rather than an exception.
        WebView wv = findViewById(R.id.gadkiyya2);
        this.webView = wv;

        if (this.webView != null) {
            WebSettings settings = WebViewHelper.createSettings(this.webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK prefers any cached copy, even an expired one, and uses the
            // network only on a cache miss; these settings are in place before the first request.
            WebViewHelper.applySettings(settings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            WebViewHelper.prepareWebView(this.webView);
            // Attached before loadUrl so that the initial page and all its subresources already
            // pass through the URL filter and get the post-load script.
            this.webView.setWebViewClient(new MyWebViewClient());
            WebViewHelper.finishSetup(this.webView, View.SCROLLBARS_INSIDE_OVERLAY, settings, true, false);

            final String videoUrl = "https://my.mail.ru/video/embed/688866463120883717?autoplay=1";
            this.webView.loadUrl(videoUrl);
        } else {
            // Nothing is loaded in this case, and the null field makes onPause, onResume and
            // onDestroy no-ops.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Inner class so the request filter can read the outer adHosts list. onPageFinished runs on
     * the UI thread after each page finish; shouldInterceptRequest runs off the UI thread once per
     * resource request.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The script runs in three stages. First, each listed class is hidden once with an
            // inline 'important' display:none, which outranks even !important stylesheet rules.
            // Second, a MutationObserver on document.body re-queries selectorsToHide after any
            // attribute or child change in the subtree and hides every match. Third,
            // fixAndShowNavPanel pins the bar to bottom 0 with visibility and opacity forced on.
            // If the bar is absolute or fixed, it gets z-index 2147483647, the largest 32-bit
            // signed value. The function also sets overflow visible on up to five ancestors that
            // have overflow hidden, stopping earlier when the chain ends. A second observer reruns
            // it when a mutation touches the bar or the bar exists in the document.
            final String script =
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
                            "    if (initialElementsToHide.length > 0) {" +

                            "         initialElementsToHide.forEach(el => { hideAndLog(el); });" +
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

            // The view, the script and a message with the URL are given to
            // WebViewHelper.formatScript, and its returned string is written to the debug log.
            // Every run of the script attaches two further observers to document.body, and none of
            // them is ever disconnected.
            Log.d("Alladin1_WebViewJs", WebViewHelper.formatScript(view, script, null, "Executed JavaScript in onPageFinished for URL: ", url));
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            final String url = request.getUrl().toString();

            for (String adHost : adHosts) {
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A non-null response is served to the page in place of the network result;
                    // "".getBytes() is empty, so the page sees a zero-length text/plain body.
                    return new WebResourceResponse("text/plain", "utf-8",
                            new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base class returns null, meaning WebView handles the request normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            // The view stops loading, leaves its parent and only then is destroyed, because a
            // WebView must be detached from the hierarchy before destroy().
            this.webView.stopLoading();

            ViewParent parent = this.webView.getParent();

            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.webView);
            }

            this.webView.destroy();
            // Nulling the field makes any later lifecycle callback skip the destroyed view.
            this.webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.webView != null) {
            // Pauses the WebView's own processing while the activity is not in the foreground;
            // skipped if the view is absent or destroyed.
            this.webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.webView != null) {
            // Resumes the processing paused in onPause, under the same null guard.
            this.webView.onResume();
        }
    }
}
