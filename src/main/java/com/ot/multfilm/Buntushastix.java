/*
 * Loads one embedded video page into a WebView and changes what the page shows. onCreate
 * configures the view through WebViewHelper, installs MyWebViewClient and starts the load. The
 * client answers any request whose URL contains an adHosts entry with an empty body. Each time a
 * page finishes, it injects a script that hides ad and player elements and keeps the bottom
 * control panel on screen. The webView field is shared by all the lifecycle methods, and each of
 * them checks it for null before use.
 */
package com.ot.multfilm;

import base.BaseActivity;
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

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Buntushastix extends BaseActivity {

    /**
     * Null until onCreate finds the view, and null again once onDestroy has run, so every user of
     * the field must check it first.
     */
    public WebView webView;
    /**
     * Each entry is matched with String.contains against the whole request URL, so it acts as a
     * substring and not as a host name. A bare domain also hits its subdomains and any URL that
     * carries it in a path or query. An entry with a path part hits only URLs containing that
     * path. Order does not matter, because the first match blocks the request.
     */
    public final List<String> adHosts = Arrays.asList(
            "F7k5pKh", "googlesyndication.com", "adservice.google.com", "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com"
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before findViewById; otherwise the lookup below finds nothing
        // and the else branch runs.
        setContentView(R.layout.activity_buntushastix);

        // Null when the inflated layout has no view with this id; then no settings, client or load
        // happen.
        webView = findViewById(R.id.buntushastix);

        if (webView != null) {
            // The returned settings object is passed on to applySettings and setupWebView, so all
            // three helper calls work on one WebSettings instance.
            WebSettings webSettings = WebViewHelper.configureSettings(
                    webView,
                    true,
                    true,
                    false,
                    true
            );

            // LOAD_CACHE_ELSE_NETWORK makes the WebView use cached resources even when they have
            // expired and go to the network only on a cache miss, so a page opened before can come
            // back from cache.
            WebViewHelper.applySettings(
                    webSettings,
                    false,
                    WebSettings.LOAD_CACHE_ELSE_NETWORK,
                    false
            );

            // Renders the WebView through a hardware layer; the null paint means no extra paint is
            // applied when the layer is drawn.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            WebViewHelper.prepareWebView(webView);
            // The client is installed before loadUrl, so request blocking and script injection
            // already apply to the first load and its sub-requests.
            webView.setWebViewClient(new MyWebViewClient());

            WebViewHelper.setupWebView(
                    webView,
                    View.SCROLLBARS_INSIDE_OVERLAY,
                    webSettings,
                    true,
                    false
            );

            // loadUrl returns at once; the page arrives asynchronously, and its requests and
            // completion reach MyWebViewClient.
            webView.loadUrl("https://my.mail.ru/video/embed/2301851245133969121?autoplay=1");

        } else {
            // Only logs; the activity stays open with its layout but loads no page.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * A non-static inner class, so shouldInterceptRequest can read the adHosts list of the
     * enclosing activity instance.
     */
    public class MyWebViewClient extends WebViewClient {
        /**
         * After the platform's own handling, runs a script in the finished page. Its third part
         * finds the '.b-video-controls.external' panel and forces it visible at the bottom with
         * important styles. It raises the panel's z-index to 2147483647, the largest 32-bit signed
         * int, only when the panel is absolutely or fixed positioned. It also turns
         * overflow:hidden into visible on up to five ancestors so they cannot clip the panel. A
         * second observer re-applies all of this on attribute changes on or inside the panel, or
         * on child changes while the panel exists.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The code sits in an immediately invoked function so its const names stay local; run
            // again in the same page, top-level consts would fail as redeclarations. The first
            // part hides, in one pass, every element carrying one of the listed class names. The
            // second part hides elements matching selectorsToHide at once. It hides them again on
            // every childList or attribute mutation anywhere under document.body, so matching
            // player elements inserted later are hidden too.
            String webViewJavaScript = "javascript:" +
                    "(function() {" +

                    // --- 1. УСТАРЕВШЕЕ СКРЫТИЕ РЕКЛАМЫ ---
                    "    function hideElementsByClassName(className) {" + // Функция скрытия
                    "        var elements = document.getElementsByClassName(className);" + // Поиск элементов
                    "        for (var i = 0; i < elements.length; i++) {" + // Перебор
                    "            elements[i].style.setProperty('display', 'none', 'important');" + // Скрытие
                    "        }" +
                    "    }" +

                    "    const adClasses = [" + // Массив классов
                    "        'ads-container', 'ads-block', 'ads-banner', 'ads_container', 'ads_block', 'ads_banner', " +
                    "        'ads-unit', 'ads_unit', 'ads-wrapper', 'ads_wrapper', 'ads-item', 'ads_item', 'ads-slot', 'ads_slot', " + // Дополнительные
                    "        'ads-module', 'ads_module', 'ads-place', 'ads_place', 'ads-box', 'ads_box', 'ads-content', 'ads_content', " + // Дополнительные
                    "        'ads-area', 'ads_area', 'ads-section', 'ads_section', 'ads-widget', 'ads_widget', 'ads-zone', 'ads_zone', " + // Дополнительные
                    "        'ads-holder', 'ads_holder', 'ads-promo', 'ads_promo', 'ads-ad', 'ads_ad', 'ads-adv', 'ads_adv', " + // Дополнительные
                    "        'ads-sponsor', 'ads_sponsor', 'ads-advertisement', 'ads_advertisement', " + // Дополнительные (общие)
                    "        'ads-banner-container', 'ads_banner_container', 'ads-banner-block', 'ads_banner-block', " + // Баннерные
                    "        'ads-banner-wrapper', 'ads_banner_wrapper', 'ads-banner-item', 'ads_banner-item', " + // Баннерные
                    "        'ads-banner-slot', 'ads_banner-slot', 'ads-banner-module', 'ads_banner-module', " + // Баннерные
                    "        'ads-banner-place', 'ads_banner-place', 'ads-banner-box', 'ads_banner-box', " + // Баннерные
                    "        'ads-banner-content', 'ads_banner-content', 'ads-banner-area', 'ads_banner-area', " + // Баннерные
                    "        'ads-banner-section', 'ads_banner-section', 'ads-banner-widget', 'ads_banner-widget', " + // Баннерные
                    "        'ads-banner-zone', 'ads_banner-zone', 'ads-banner-holder', 'ads_banner-holder', " + // Баннерные
                    "        'ads-banner-promo', 'ads_banner-promo', 'ads-banner-ad', 'ads_banner-ad', " + // Баннерные
                    "        'ads-banner-adv', 'ads_banner-adv', 'ads-banner-sponsor', 'ads_sponsor', " + // Баннерные
                    "        'ads-banner-advertisement', 'ads_banner-advertisement'" + // Баннерные
                    "    ];" +
                    "    adClasses.forEach(function(className) { hideElementsByClassName(className); });" + // Скрытие по классам
                    "    console.log('Legacy ad classes processed.');" + // Лог

                    // --- 2. ЛОГИКА СКРЫТИЯ КЛАССОВ В ПРОИГРЫВАТЕЛЕ ---
                    "    const selectorsToHide = '.b-video-controls__mymail-link.icon-player-video_logo_mm, .b-video-viral-panel, .b-video-viral-panel__right-toolbar'; " +
                    "    const hideAndLog = function(element) { " + // Вспомогательная функция
                    "        element.style.setProperty('display', 'none', 'important');" + // Скрытие
                    "        console.log('Element HIDDEN by selectorsToHide: ', element);" + // Лог
                    "    };" +
                    "    const callbackForHiding = function(mutationsList, observer) {" + // Колбэк для наблюдателя
                    "        for(const mutation of mutationsList) {" +
                    "            if (mutation.type === 'childList' || mutation.type === 'attributes') {" +
                    "                const elementsToHide = document.querySelectorAll(selectorsToHide);" + // Ищем элементы для скрытия
                    "                if (elementsToHide.length > 0) {" +
                    "                    elementsToHide.forEach(el => { hideAndLog(el); });" + // Скрываем найденные
                    "                }" +
                    "            }" +
                    "        }" +
                    "    };" +
                    "    const observerForHiding = new MutationObserver(callbackForHiding);" + // Наблюдатель для скрытия
                    "    const initialElementsToHide = document.querySelectorAll(selectorsToHide);" + // Скрываем при загрузке
                    "    if (initialElementsToHide.length > 0) { " +
                    "        initialElementsToHide.forEach(el => { hideAndLog(el); });" +
                    "        console.log('Elements to HIDE (from selectorsToHide) processed on initial load.');" +
                    "    }" +
                    "    observerForHiding.observe(document.body, { attributes: true, childList: true, subtree: true, characterData: false });" + // Запуск
                    "    console.log('Observer for HIDING (selectorsToHide) started on document.body.');" +

                    // --- 3. ЛОГИКА НАЧАЛЬНОГО ПОКАЗА/ФИКСАЦИИ НИЖНЕЙ ПАНЕЛИ ---
                    "    const navPanelSelector = '.b-video-controls.external';" +
                    "    console.log('Attempting to fix/show navigation panel: ' + navPanelSelector);" +

                    "    function fixAndShowNavPanel() {" + // Функция для панели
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

                    "    fixAndShowNavPanel();" + // Первый вызов

                    "    const navPanelObserverCallback = function(mutationsList, observer) {" + // Колбэк для панели
                    "        let needsFix = false;" +
                    "        for(const mutation of mutationsList) {" +
                    "            if (mutation.type === 'attributes' && (mutation.target.matches(navPanelSelector) || mutation.target.closest(navPanelSelector))) {" +
                    "                needsFix = true; break;" +
                    "            }" +
                    "            if (mutation.type === 'childList') {" +
                    "                 const panelExistsNow = document.querySelector(navPanelSelector);" +
                    "                 if(panelExistsNow || mutation.target.matches(navPanelSelector) || mutation.target.closest(navPanelSelector)) needsFix = true;" + // Грубый способ
                    "                 if(needsFix) break;" +
                    "            }" +
                    "        }" +
                    "        if (needsFix) {" +
                    "           console.log('Mutation detected, re-fixing navigation panel.');" +
                    "           fixAndShowNavPanel();" +
                    "        }" +
                    "    };" +
                    "    const navPanelObserver = new MutationObserver(navPanelObserverCallback);" + // Наблюдатель для панели
                    "    navPanelObserver.observe(document.body, { childList: true, subtree: true, attributes: true });" + // Запуск
                    "    console.log('Navigation panel observer started on document.body.');" +

                    "})()"; // Конец основной IIFE функции

            // runScript receives the view, the script, a null argument and a message prefix with
            // the URL; the string it returns goes to the debug log.
            Log.d("Alladin1_WebViewJs", WebViewHelper.runScript(view, webViewJavaScript, null, "Executed JavaScript in onPageFinished for URL: ", url));
        }
        /**
         * Called for each resource the WebView requests, off the UI thread. A non-null response
         * replaces the network load, while the default result lets the WebView fetch the resource
         * itself.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL, including path and query, is tested; this is what lets adHosts entries
            // with a path part match.
            String url = request.getUrl().toString();
            for (String adHost : adHosts) {
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // The empty byte array gives a zero-length text/plain body, so the blocked
                    // resource loads with no content.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The default implementation returns null, which lets the WebView load the request
            // normally.
            return super.shouldInterceptRequest(view, request);
        }

    }

    /**
     * The superclass runs first, then the view is handled. Loading is stopped, and the view is
     * detached from its parent before destroy so no destroyed view stays in the hierarchy. The
     * field is then cleared so that later null checks skip it.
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
     * Passes the pause on so the WebView can halt the work it can pause while the activity is not
     * in front; onResume undoes it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * The counterpart of onPause; it is skipped when the view was never found or has already been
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
