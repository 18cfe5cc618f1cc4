/*
 * Loads one fixed embedded video page into a WebView and removes clutter from it. onCreate looks
 * up the WebView, configures it through WebViewHelper, attaches MyWebViewClient and starts the
 * load. The pause, resume and destroy callbacks keep the WebView in step with the activity
 * lifecycle. The client does two jobs: it refuses requests whose URL contains any blockedDomains
 * entry by returning an empty response. After every finished load it also injects a script that
 * hides ad and branding elements and forces the player's control panel to stay visible. All
 * callbacks share the webView field, which is null before setup, when the view is missing, and
 * after destroy.
 */
package com.ot.multfilm;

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

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Jujuju extends AppCompatActivity {

    /**
     * Assigned in onCreate and nulled in onDestroy; each lifecycle method checks for null, so
     * nothing runs against a missing or destroyed view.
     */
    public WebView webView;
    public final List<String> blockedDomains = Arrays.asList(
            "F7k5pKh",
            "googlesyndication.com", "adservice.google.com", "ok.ru/ads", "an.yandex.ru",
            "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com"
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById; without the inflated layout the lookup yields null and
        // only the error log runs.
        setContentView(R.layout.activity_jujuju);
       
        webView = findViewById(R.id.jujuju);
        if (webView != null) {
        // The returned settings object feeds the next two helper calls; the boolean flags are
        // passed by position and must follow the helper's parameter order.
        WebSettings webSettings = WebViewHelper.configureWebView(
            webView,
            true,
            true,
            false,
            true
        );
        
        // With LOAD_CACHE_ELSE_NETWORK any cached copy is used, even when expired, so repeated
        // visits may show an old version of the page.
        WebViewHelper.configureSettings(webSettings, false, 
            WebSettings.LOAD_CACHE_ELSE_NETWORK, 
            false);
        
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null); // Включаем аппаратное ускорение
            WebViewHelper.prepareWebView(webView);
            // Set before loadUrl so the very first navigation and its subresources are already
            // filtered and get the injected script.
            webView.setWebViewClient(new MyWebViewClient());
            WebViewHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);
            // No blockedDomains entry occurs in this address (my.mail.ru does not contain
            // ad.mail.ru), so the page request itself is allowed through.
            webView.loadUrl("https://my.mail.ru/video/embed/374712793946928131?autoplay=1");
        } else {
             // In this branch the WebView is never set up, and the null field makes the other
             // lifecycle methods do nothing.
             Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
        webView.stopLoading();
        // Detaching from the parent has to happen before destroy(); a null parent fails the
        // instanceof test and is simply skipped.
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.destroy();
        // With the field null, a later onPause or onResume will not touch the destroyed view.
        webView = null;
    }
}

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
        // Stops the WebView's media and animation work while the activity is paused; global
        // JavaScript timers keep running because this call does not pause them.
        webView.onPause();
    }
}

    @Override
    public final void onResume() {
        super.onResume();
       if (webView != null) {
        webView.onResume();
    }
}

    // Класс для работы с WebView
      public class MyWebViewClient extends WebViewClient {
        /**
         * Invoked on the UI thread after each page load completes, possibly several times for one
         * loadUrl, for example when a redirect occurs.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // One self-invoking script. It first hides, once, all elements whose class is in the
            // ad list; nodes inserted afterwards are not rechecked. It then hides the three
            // branding selectors immediately and again on each childList or attribute mutation
            // anywhere under document.body. fixAndShowNavPanel sets display block, bottom 0,
            // visibility and opacity on the control panel. For absolute or fixed positioning it
            // adds z-index 2147483647, the 32-bit signed maximum. It also switches overflow hidden
            // to visible on at most five ancestors, depth 0 through 4.
            String jsScript = "javascript:(function() {" +
                    // --- 1. Определяем функцию для скрытия элементов по классу ---
                    "    function hideElementsByClassName(className) {" +
                    "        var elements = document.getElementsByClassName(className);" +
                    "        for (var i = 0; i < elements.length; i++) {" +
                    "            elements[i].style.setProperty('display', 'none', 'important');" +
                    "        }" +
                    "    }" +
                    
                    // --- 2. Список ВСЕХ классов (для скрытия) ---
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
                    
                    // --- 3. Применяем скрытие ко всем классам рекламы ---
                    "    adClasses.forEach(function(className) { hideElementsByClassName(className); });" +
                    "    console.log('Legacy ad classes processed.');" +

                    // --- ЛОГИКА ДЛЯ СКРЫТИЯ ВСЕХ ЭЛЕМЕНТОВ ПО ЕДИНОМУ СЕЛЕКТОРУ ---
                    "    const selectorsToHide = '.b-video-controls__mymail-link.icon-player-video_logo_mm, " +
                    ".b-video-viral-panel, " +
                    ".b-video-viral-panel__right-toolbar'; " +
                    
                    "    const hideAndLog = function(element) { " +
                    "        element.style.setProperty('display', 'none', 'important');" +
                    "        console.log('Element HIDDEN by selectorsToHide: ', element);" +
                    "    };" +

                    "    const callbackForHiding = function(mutationsList, observer) {" +
                    "        for(const mutation of mutationsList) {" +
                    "            if (mutation.type === 'childList' || mutation.type === 'attributes') {" +
                    "                const elementsToHide = document.querySelectorAll(selectorsToHide);" + // Ищем все по единому селектору
                    "                if (elementsToHide.length > 0) {" +
                    "                    elementsToHide.forEach(el => { hideAndLog(el); });" +
                    "                }" +
                    "            }" +
                    "        }" +
                    "    };" +

                    "    const observerForHiding = new MutationObserver(callbackForHiding);" +
                    "    const initialElementsToHide = document.querySelectorAll(selectorsToHide);" + // Ищем все по единому селектору при загрузке
                    "    if (initialElementsToHide.length > 0) { " +
                    "         initialElementsToHide.forEach(el => { hideAndLog(el); });" +
                    "        console.log('Elements to HIDE (from selectorsToHide) processed on initial load.');" +
                    "    }" +
                    "    observerForHiding.observe(document.body, { attributes: true, childList: true, subtree: true, characterData: false });" +
                    "    console.log('Observer for HIDING (selectorsToHide) started on document.body.');" +

                    // --- ЛОГИКА ДЛЯ ПАНЕЛИ НАВИГАЦИИ (показываем, если нужно) ---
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

            // The panel observer calls fixAndShowNavPanel again after an attribute change on or
            // within the panel. It does the same after any childList change while the panel is
            // present anywhere, even when the change happened in another part of the page. Only
            // the helper's result string is used, and only for logging.
            String executedResult = WebViewHelper.executeScript(view, jsScript, null, "Executed JavaScript in onPageFinished for URL: ", url);
            Log.d("Alladin1_WebViewJs", executedResult);
        }

            // Блокируем запросы к рекламным доменам
            @Override
            public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Runs off the UI thread for the main frame and each subresource; the complete
                // URL, including its query, is tested.
                String url = request.getUrl().toString();
                for (String domain : blockedDomains) {
                    if (url.contains(domain)) {
                        // Возвращаем пустой ответ (блокируем запрос)
                        Log.d("AdBlocker", "Blocked ad request: " + url);
                        // Replaces the resource with an empty text/plain body, so the page gets a
                        // successful zero-byte reply instead of a network failure; an empty string
                        // yields zero bytes whatever the charset.
                        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                    }
                }
                // Falling through to the superclass lets WebView load the resource as usual.
                return super.shouldInterceptRequest(view, request);
            }
    }
}
