/*
 * Shows one embedded my.mail.ru video in a WebView and trims the page around it. onCreate finds
 * the WebView in the layout, configures it through WebViewHelper, attaches MyWebViewClient and
 * only then loads the embed URL with autoplay requested. The client works at two points: any
 * request whose URL contains an entry of adHosts gets an empty reply instead of network data, and
 * after each finished page load a JavaScript block hides ad and branding elements and forces the
 * player's control bar into view. The webView field is shared by all lifecycle methods, which
 * pause, resume and finally destroy it; it stays null when the layout lacks the view and becomes
 * null after destruction.
 */
package com.ot.multfilm;

import app.BaseActivity;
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

public class Gadkiyya3 extends BaseActivity {

    /**
     * Set in onCreate and reset to null in onDestroy; every later use checks for null first,
     * because findViewById returns null when the layout has no view with that id.
     */
    public WebView webView;
    public final List<String> adHosts = Arrays.asList(
            "F7k5pKh", "googlesyndication.com", "adservice.google.com",
            "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru",
            "ad.mail.ru", "vk.com/ads", "ad.vk.com"
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, otherwise the lookup below has nothing to
        // search and returns null.
        setContentView(R.layout.activity_gadkiyya3);

        webView = findViewById(R.id.gadkiyya3);

        // With no view found only an error is logged: nothing loads, and onPause, onResume and
        // onDestroy skip their WebView work because the field stays null.
        if (webView != null) {
            // Настройка WebView
            WebSettings webSettings = WebViewHelper.configure(webView, true, true, false, true);
            WebViewHelper.applySettings(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            // Backs the WebView with a hardware layer, which only has effect while hardware
            // acceleration is enabled for the window.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            WebViewHelper.prepare(webView);

            // The client is installed before loadUrl so the very first request for the embed page,
            // and every resource it pulls in, already passes through shouldInterceptRequest, and
            // onPageFinished fires for that first load.
            webView.setWebViewClient(new MyWebViewClient());

            WebViewHelper.setup(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // Загружаем видео
            webView.loadUrl("https://my.mail.ru/video/embed/3080392987558020396?autoplay=1");
        } else {
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Inner rather than static, so it reads adHosts from the owning activity instance; onCreate
     * creates one instance, which serves both request filtering and script injection.
     */
    public class MyWebViewClient extends WebViewClient {
        /**
         * Each finished load runs the script against the current document in three stages. First
         * every element carrying one of the listed ad class names gets display:none with the
         * important flag; this stage runs once, so such elements added later stay visible. Then
         * the elements matching the logo link and viral panel selectors are hidden at once, and a
         * MutationObserver on document.body repeats that whole-document query for every childList
         * or attributes mutation record it receives, so panels the player inserts later are hidden
         * too.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            // The third stage, fixAndShowNavPanel, finds the first element matching the
            // control-bar selector and, if present, forces it visible: display block, no vertical
            // translate, bottom 0, full opacity, and any inline top removed. The z-index of
            // 2147483647, the largest signed 32-bit value, is set only when the computed position
            // is absolute or fixed, since z-index has no effect on static elements. It then walks
            // up to five ancestors (depth 0 to 4) and turns computed overflow:hidden into visible,
            // so a clipped bar can show.
            super.onPageFinished(view, url);

            // Инъекция JavaScript для удаления рекламных элементов и управления видимостью панели навигации
            String script = "javascript:(function() {" +
                    // --- НАЧАЛО СКРИПТА ДЛЯ УДАЛЕНИЯ РЕКЛАМЫ ПО КЛАССАМ ---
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
                    // Повторения с баннерными суффиксами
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
                    // --- КОНЕЦ СКРИПТА ДЛЯ УДАЛЕНИЯ РЕКЛАМЫ ПО КЛАССАМ ---

                    // --- НАЧАЛО ЛОГИКИ ДЛЯ СКРЫВАНИЯ УКАЗАННЫХ С ПОМОЩЬЮ MUTATIONOBSERVER ---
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
                    // --- КОНЕЦ ЛОГИКИ ДЛЯ СКРЫВАНИЯ УКАЗАННЫХ С ПОМОЩЬЮ MUTATIONOBSERVER ---

                    // --- НАЧАЛО ЛОГИКИ ДЛЯ ПОКАЗА НАВИГАЦИОННОГО БАРА ---
                    "    const navPanelSelector = '.b-video-controls.external';" +
                    "    console.log('Attempting to fix/show navigation panel: ' + navPanelSelector);" +
                    "    function fixAndShowNavPanel() {" +
                    "        const panel = document.querySelector(navPanelSelector);" +
                    "        if (panel) {" +
                    "            console.log('Navigation panel found: ', panel);" +
                    "            panel.style.setProperty('display', 'block', 'important');" +
                    "            panel.style.setProperty('transform', 'translateY(0px)', 'important');" +
                    "            panel.style.setProperty('-webkit-transform', 'translateY(0px)', 'important');" +
                    "            panel.style.removeProperty('top');" + // Убираем top, если был установлен inline
                    "            panel.style.setProperty('bottom', '0px', 'important');" +
                    "            panel.style.setProperty('visibility', 'visible', 'important');" +
                    "            panel.style.setProperty('opacity', '1', 'important');" +
                    "            let currentPosition = window.getComputedStyle(panel).position;" +
                    "            if (currentPosition === 'absolute' || currentPosition === 'fixed') {" +
                    "                panel.style.setProperty('z-index', '2147483647', 'important');" + // Max z-index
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
                    "    fixAndShowNavPanel();" + // Вызываем для панели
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
                    // --- КОНЕЦ ЛОГИКИ ДЛЯ ПОКАЗА НАВИГАЦИОННОГО БАРА ---

                    "})()";
            // A second observer on document.body calls fixAndShowNavPanel again when an attribute
            // changes on the bar or inside it, or when any child-list change happens while the bar
            // exists anywhere in the document; it stops scanning the batch at the first match. The
            // helper receives the view, the script and a message prefix with the URL, and its
            // returned text is written to the debug log.
            Log.d("Alladin1_WebViewJs", WebViewHelper.buildScript(view, script, null, "Executed JavaScript in onPageFinished for URL: ", url));
        }

        /**
         * WebView calls this for each resource request, off the UI thread, so the method only
         * reads adHosts and touches no views. Returning a response replaces the network fetch;
         * returning the superclass result, null by default, lets WebView load the resource itself.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // Блокировка рекламных запросов на уровне URL
            for (String adHost : adHosts) {
                // Stops at the first matching entry, so a URL holding several listed strings is
                // logged once.
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // The page receives an answer of type text/plain with an empty body in place
                    // of the real resource, so the ad script or frame loads as nothing.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Teardown order is stop loading, detach from the parent, then destroy, so the destroyed view
     * no longer sits in the layout. Nulling the field afterwards makes any later onPause or
     * onResume skip the view.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // getParent may return null or a ViewParent that is not a ViewGroup; instanceof is
            // false for null, so removal is skipped in both cases.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }


    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Passes the activity pause on to the WebView so it can suspend its own work while the
            // activity is in the background; onResume below undoes it.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes the WebView paused in onPause; skipped when the view was never found or has
            // already been destroyed.
            webView.onResume();
        }
    }
}
/*
    Активити Gadkiyya3
    Воспроизведение через My Mail ru
 */
