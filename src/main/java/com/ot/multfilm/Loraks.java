/*
 * Shows one embedded video page in a WebView and strips ads and some player branding from it.
 * onCreate finds the WebView in the layout, passes settings through WebViewHelper, installs
 * MyWebViewClient and then loads the embed URL. The client checks every resource request against
 * adHosts and, after each page load, injects a script that hides ad elements and keeps the
 * player's control panel visible. The webView field is shared by the lifecycle methods, which
 * forward pause and resume to it and tear it down in onDestroy, after which it is null.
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

public class Loraks extends AppCompatActivity {
    /**
     * Null until onCreate finds the view and again after onDestroy, which is why every lifecycle
     * method checks it before use.
     */
    public WebView webView;
    public final List<String> adHosts = Arrays.asList(
            "F7k5pKh", "googlesyndication.com", "adservice.google.com",
            "ok.ru/ads", "an.yandex.ru", "adfox.ru",
            "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com"
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a view with id loraks, otherwise findViewById below returns
        // null.
        setContentView(R.layout.activity_loraks);

        // Инициализация WebView
        webView = findViewById(R.id.loraks);
        // With no WebView in the layout nothing is configured or loaded, and only an error is
        // logged.
        if (webView != null) {
            // Создание настроек
            WebSettings webSettings = WebViewHelper.createWebSettings(
                    webView,
                    true,
                    true,
                    false,
                    true
            );

            // LOAD_CACHE_ELSE_NETWORK makes the WebView use cached copies, even expired ones, when
            // present and go to the network only when nothing is cached.
            WebViewHelper.configureSettings(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // Requests a hardware-backed layer for this view; the null paint keeps default layer
            // drawing.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            WebViewHelper.setupWebView(webView);

            // Клиент блокирует рекламные запросы и внедряет JS после загрузки страницы
            webView.setWebViewClient(new MyWebViewClient());

            // Applies the settings object after configureSettings has changed it. The client is
            // already installed here and loadUrl comes last, so even the first request passes
            // through shouldInterceptRequest.
            WebViewHelper.applyWebSettings(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // Загрузка URL
            webView.loadUrl("https://my.mail.ru/video/embed/7315208076871600098?autoplay=1");
        } else {
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Inner class, so it reads the enclosing activity's adHosts list directly.
     */
    public class MyWebViewClient extends WebViewClient {
        /**
         * Runs after each finished page load, so the script is injected again on every load, and
         * each injection creates two MutationObservers on document.body.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Wrapped in an immediately invoked function so each injection gets a fresh scope for
            // its const names. Steps run in order: elements with the listed ad classes are hidden
            // once, with no observer, so ones added later stay visible; three player selectors are
            // hidden now and re-queried on every childList or attribute mutation under body; the
            // panel matched by .b-video-controls.external is forced visible at bottom 0, gets
            // z-index 2147483647 only when absolute or fixed, has overflow:hidden cleared on up to
            // five ancestors, and is re-fixed when a mutation touches it or any childList change
            // occurs while it exists.
            String jsCodeForMailRu = "javascript:(function() {" +
                    // Код для старых ad-классов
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
                    // Функция для принудительного показа панели навигации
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
                    "    fixAndShowNavPanel();" + // Первоначальный вызов

                    "    const navPanelObserverCallback = function(mutationsList, observer) {" +
                    "        let needsFix = false;" +
                    "        for(const mutation of mutationsList) {" +
                    "            if (mutation.type === 'attributes' && (mutation.target.matches(navPanelSelector) || mutation.target.closest(navPanelSelector))) {" +
                    "                needsFix = true; break;" +
                    "            }" +
                    "            if (mutation.type === 'childList') {" + // Если панель добавлена или удалена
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
            String logTag = "Alladin1_WebViewJs";
            String initialMessage = "Executed JavaScript in onPageFinished for URL: ";
            // The string returned by WebViewHelper.executeJs is written to the debug log under
            // logTag, with the message prefix and the finished URL passed along.
            Log.d(logTag, WebViewHelper.executeJs(
                    view,
                    jsCodeForMailRu,
                    null,
                    initialMessage,
                    url
            ));
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
        {
            String url = request.getUrl().toString();
            for (String adHost : adHosts) {
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // The empty stream gives the page an empty text/plain resource instead of a
                    // network fetch.
                    return new WebResourceResponse("text/plain", "utf-8",
                            new ByteArrayInputStream("".getBytes()));
                }
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Stops any load and detaches the WebView from its parent before destroying it, since
     * WebView.destroy expects the view to be out of the hierarchy. Clearing the field afterwards
     * makes later null checks skip the destroyed view.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Forwards the pause to the WebView so it pauses its own processing while the activity is not
     * in front.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }

    /**
     * Resumes the WebView's processing paused in onPause.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
    }
}
