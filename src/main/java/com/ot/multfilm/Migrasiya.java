/*
 * Plays one embedded my.mail.ru video inside a WebView and trims the page around it. onCreate
 * finds the WebView, configures it through WebViewHelper, installs MyWebViewClient and only then
 * loads the embed URL, so every request and page load passes through that client. The client drops
 * any request whose URL contains a fragment from adBlockHosts. After each finished page it injects
 * a script that hides ad and branding elements and keeps the player control bar visible. The
 * lifecycle methods forward pause and resume to the shared webView field and tear it down in
 * onDestroy, which sets it to null.
 */
package com.ot.multfilm;

import webview.WebViewHelper;
import base.BaseActivity;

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

public class Migrasiya extends BaseActivity {

    /**
     * Null when the layout has no view with this id and again after onDestroy, which is why every
     * lifecycle method checks it before use.
     */
    public WebView webView;

    // Фрагменты адресов, запросы к которым блокируются
    public final List<String> adBlockHosts = Arrays.asList(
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
        // The layout must be set before findViewById below, otherwise the lookup finds nothing and
        // only the error branch runs.
        setContentView(R.layout.activity_migrasiya);

        webView = findViewById(R.id.migrasiya);
        // Without the WebView the activity still shows its layout but loads nothing, and the
        // failure appears only in the log.
        if (webView != null) {
            // The WebSettings returned here is the object later passed to applySettings and
            // finishSetup, so all three helper calls work on the settings of this one WebView.
            WebSettings settings = WebViewHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK makes the WebView use cached resources whenever present,
            // even expired ones, and go to the network only on a cache miss.
            WebViewHelper.applySettings(settings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // Включаем аппаратное ускорение для слоя WebView
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

            WebViewHelper.prepareView(webView);

            // The client is attached before loadUrl so the first request of the embed page already
            // passes through shouldInterceptRequest and its completion reaches onPageFinished.
            webView.setWebViewClient(new MyWebViewClient());
            WebViewHelper.finishSetup(webView, View.SCROLLBARS_INSIDE_OVERLAY, settings, true, false);
            // Loading starts only after settings and client are in place; calling it earlier would
            // let early requests skip the blocking.
            webView.loadUrl("https://my.mail.ru/video/embed/96953655437046576?autoplay=1");
        } else {
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    // Класс WebViewClient для обработки загрузки страниц и блокировки рекламы
    public class MyWebViewClient extends WebViewClient {
        /**
         * Runs after every page that finishes loading in this WebView, not just the first, and
         * each run registers two new MutationObservers on that page's body. The script hides
         * elements with any listed ad class once. It hides the selectorsToHide matches now and
         * again after every observed child-list or attribute change. It also forces the
         * .b-video-controls.external panel into view and reapplies that on relevant mutations.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            // The panel fix sets display, transform, bottom, visibility and opacity inline with
            // !important so ordinary stylesheet rules do not override them, and removes any inline
            // top. It raises z-index to 2147483647, the largest 32-bit signed integer, only when
            // the computed position is absolute or fixed. It then walks at most five ancestors,
            // switching overflow hidden to visible so the panel pinned at bottom 0 is not clipped
            // by them.
            super.onPageFinished(view, url);

            // Выполняем JavaScript код после загрузки страницы.
            String jsToExecute =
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
                            "            if (mutation.type === 'childList' || mutation.type === 'attributes') { " +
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
                            "            if (mutation.type === 'childList') { " +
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
            // The panel observer reapplies the fix when an attribute changes on the panel or
            // inside it, or on any child-list change while the panel exists anywhere; for example,
            // a node added far from the player still triggers a refix once the panel is present.
            // The logged text is whatever evaluateScript returns.
            Log.d("Alladin1_WebViewJs", WebViewHelper.evaluateScript(view, jsToExecute, null, "Executed JavaScript in onPageFinished for URL: ", url));
        }

        /**
         * WebView calls this on a background thread for every resource, not only for pages, so
         * adBlockHosts is read off the main thread; this method only reads it.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // Блокировка рекламы на уровне сети
            for (String adHost : adBlockHosts) {
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A response returned from here is used instead of fetching the resource, so
                    // the request never reaches the network.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }

            // The base WebViewClient returns null, which lets WebView load the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Loading is stopped and the view detached from its parent before destroy, and destroy
            // is the last call made on this WebView.
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Clearing the field turns any later onPause or onResume into a no-op instead of
            // touching a destroyed WebView.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Suspends the page's extra processing while the activity is not in the foreground;
            // this call does not pause JavaScript timers.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Reverses the onPause call above; both are skipped once onDestroy has cleared the
            // field.
            webView.onResume();
        }
    }
}
