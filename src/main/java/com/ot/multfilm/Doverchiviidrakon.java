/*
 * Shows one embedded video page from a fixed URL in a WebView and filters both what the page may
 * load and what it shows. onCreate finds the WebView in the layout, configures it through
 * WebViewHelper, installs MyWebViewClient and only then loads the URL. The client answers any
 * request whose URL contains an entry of adHosts with an empty body. After each page finish it
 * builds a script that hides ad containers and player overlays and keeps the player's control bar
 * on screen. The webView field is shared by every lifecycle callback; each one skips its work
 * while the field is null, and onDestroy releases the view and clears the field.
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

public class Doverchiviidrakon extends AppCompatActivity {
    /**
     * Assigned once in onCreate and set back to null in onDestroy; it is also null when the layout
     * has no view with the expected id, which every lifecycle method checks.
     */
    public WebView webView;

    /**
     * Entries are substrings searched for anywhere in the full request URL, not just compared with
     * the host, so "vk.com/ads" matches a path and "ad.mail.ru" also matches inside a longer host
     * name; String.contains makes the match case-sensitive, and the order of entries never changes
     * whether a URL is blocked.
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
        setContentView(R.layout.activity_doverchiviidrakon);

        // findViewById yields null when the inflated layout lacks this id, which sends control to
        // the logging branch below instead of throwing later.
        WebView createdWebView = findViewById(R.id.doverchiviidrakon);
        this.webView = createdWebView;

        if (this.webView != null) {
            // Settings are built and adjusted before the client is attached and before loadUrl, so
            // the very first request already runs with them; LOAD_CACHE_ELSE_NETWORK uses a cached
            // copy even if it has expired and goes to the network only when nothing is cached.
            WebSettings settings = WebViewHelper.createSettings(this.webView, true, true, false, true);
            WebViewHelper.applySettings(settings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            WebViewHelper.prepareWebView(this.webView);

            // Setting the client before loadUrl matters: otherwise the first page and its
            // subresources would load without the URL filter and without the post-load script.
            this.webView.setWebViewClient(new MyWebViewClient());
            WebViewHelper.finishSetup(this.webView, View.SCROLLBARS_INSIDE_OVERLAY, settings, true, false);

            final String videoUrl = "https://my.mail.ru/video/embed/739454542143298306?autoplay=1";

            this.webView.loadUrl(videoUrl);
        } else {
            // Without a WebView nothing is configured or loaded, and the field stays null, so
            // onPause, onResume and onDestroy all do nothing.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Inner class, so shouldInterceptRequest can read the outer adHosts list. WebView calls
     * onPageFinished on the UI thread after a page finishes, and calls shouldInterceptRequest for
     * every resource request on a thread other than the UI thread.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // One self-invoking function with three stages. First, a one-time pass hides elements
            // carrying any listed class. Second, an observer on document.body re-hides elements
            // matching selectorsToHide whenever nodes or attributes change anywhere below it.
            // Third, fixAndShowNavPanel forces the control bar to the bottom and shows it, and an
            // observer calls it again on relevant mutations. Inline setProperty with 'important'
            // outranks even !important rules in the page's stylesheets. Z-index 2147483647 is the
            // largest 32-bit signed value, so nothing positioned can stack above the bar. The
            // ancestor walk clears overflow:hidden on at most five ancestors, and it stops earlier
            // if the chain runs out.
            final String script =
                    "javascript:(function() {" +
                            // 1. Функция скрытия элементов по классу
                            "    function hideElementsByClassName(className) {" +
                            "        var elements = document.getElementsByClassName(className);" +
                            "        for (var i = 0; i < elements.length; i++) {" +
                            "            elements[i].style.setProperty('display', 'none', 'important');" +
                            "        }" +
                            "    }" +
                            "    const adClasses = [" + // Список классов, которые мы пытаемся обработать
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

                            // 2. СПЕЦИАЛЬНЫЙ Observer для селекторов, которые ДОЛЖНЫ БЫТЬ СКРЫТЫ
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

                            // Первоначальное скрытие для селекторов из selectorsToHide
                            "    const initialElementsToHide = document.querySelectorAll(selectorsToHide);" +
                            "    if (initialElementsToHide.length > 0) {" +
                            "         initialElementsToHide.forEach(el => { hideAndLog(el); });" +
                            "        console.log('Elements to HIDE (from selectorsToHide) processed on initial load.');" +
                            "    }" +
                            "    observerForHiding.observe(document.body, { attributes: true, childList: true, subtree: true, characterData: false });" +
                            "    console.log('Observer for HIDING (selectorsToHide) started on document.body.');" +

                            // 3. Код для НАХОЖДЕНИЯ и ПОКАЗА ПАНЕЛИ НАВИГАЦИИ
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

            // The view, the script and a message with the URL are passed to
            // WebViewHelper.formatScript, and the string it returns is what gets logged. Each time
            // the script runs it adds two more observers to document.body and never disconnects
            // the earlier ones.
            Log.d("Alladin1_WebViewJs", WebViewHelper.formatScript(view, script, null, "Executed JavaScript in onPageFinished for URL: ", url));
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            final String url = request.getUrl().toString();

            for (String adHost : adHosts) {
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Any non-null response is handed to the page in place of a network fetch;
                    // "".getBytes() is a zero-length array, so the page receives an empty
                    // text/plain body.
                    return new WebResourceResponse("text/plain", "utf-8",
                            new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base WebViewClient returns null here, which tells WebView to load the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            // Loading is stopped, the view is removed from its parent and only then destroyed,
            // because WebView must be out of the view hierarchy when destroy() is called.
            this.webView.stopLoading();
            ViewParent parent = this.webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            this.webView.destroy();
            // Clearing the field makes any later onPause or onResume call skip the destroyed view.
            this.webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.webView != null) {
            // Forwarded so the WebView pauses its own extra processing while the activity is not
            // in the foreground; skipped when the view was never found or was already destroyed.
            this.webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.webView != null) {
            // Counterpart of onPause; it resumes the WebView's processing when the activity
            // returns to the foreground.
            this.webView.onResume();
        }
    }
}
