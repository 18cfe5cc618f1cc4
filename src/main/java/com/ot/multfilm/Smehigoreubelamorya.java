/*
 * Loads one embedded video page into a WebView and filters it in two ways. Any request whose URL
 * contains an entry of adDomains gets an empty response, and after each finished page a script
 * hides ad containers and some player panels and forces one panel into view. onCreate configures
 * the WebView, attaches MyWebViewClient and only then calls loadUrl, so both hooks already cover
 * the first page. All lifecycle methods share the webView field. It stays null when the layout
 * lacks the view and is reset to null on destroy, which turns pause and resume into no-ops.
 */
package com.ot.multfilm;

import activity.BaseActivity;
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

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Smehigoreubelamorya extends BaseActivity {
    /**
     * Assigned in onCreate and cleared in onDestroy; every other method checks it for null before
     * using it.
     */
    public WebView webView;
    /**
     * Substrings, not host names: shouldInterceptRequest blocks any URL containing one of these
     * anywhere in it. Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException; change the literal instead.
     */
    public final List<String> adDomains = Arrays.asList(
            "F7k5pKh", "googlesyndication.com", "adservice.google.com",
            "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru",
            "ad.mail.ru", "vk.com/ads", "ad.vk.com"
    );

    /**
     * Order matters here: settings first, then the client, and loadUrl last, so the very first
     * request passes through the interceptor and the first onPageFinished injects the script.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_smehigoreubelamorya);

        // findViewById returns null when the inflated layout has no view with this id; the early
        // return then leaves webView null, which the lifecycle methods are written to tolerate.
        webView = findViewById(R.id.smehigoreubelamorya);
        if (webView == null) {
            Log.e("Ablochniipirog", "WebView not found");
            return;
        }

        // The four flags are interpreted inside WebViewHelper; the returned settings object is
        // reused by applySettings and applyWebViewOptions below.
        WebSettings settings = WebViewHelper.createSettings(webView, true, true, false, true);
        // LOAD_CACHE_ELSE_NETWORK serves cached resources whenever they exist, even expired ones,
        // and uses the network only on a cache miss, so a previously seen page can show stale
        // content.
        WebViewHelper.applySettings(settings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebViewHelper.prepareWebView(webView);

        // Must come before loadUrl; set afterwards, the first load would run without request
        // filtering or the injected script.
        webView.setWebViewClient(new MyWebViewClient());

        // SCROLLBARS_INSIDE_OVERLAY draws scrollbars over the content without taking layout space;
        // the boolean flags are interpreted by WebViewHelper.
        WebViewHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, settings, true, false);
        String videoUrl = "https://my.mail.ru/video/embed/3374349646061063?autoplay=1";
        webView.loadUrl(videoUrl);
    }

    /**
     * Teardown runs in a fixed order: stop loading, detach from the parent so the hierarchy drops
     * its reference, then destroy, since a WebView is to be removed from the view system before
     * destroy is called.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // getParent may be null or a parent that is not a ViewGroup; instanceof is false for
            // null and lets only a ViewGroup reach removeView.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Nulling the field makes any later onPause or onResume skip the destroyed instance.
            webView = null;
        }
    }

    /**
     * WebView.onPause pauses extra processing such as animations and geolocation; JavaScript
     * timers keep running, as those are paused only by pauseTimers.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
    }

    /**
     * Non-static inner class, so it reads the enclosing activity's adDomains; onCreate attaches
     * one instance.
     */
    public class MyWebViewClient extends WebViewClient {

        /**
         * Runs one self-invoking script after each finished page. The (function(){...})() wrapper
         * keeps its const names local, so a later run does not collide with names declared by an
         * earlier one. The script first hides elements carrying any listed ad class, only those
         * present at that moment. It then hides selectorsToHide matches at once and again after
         * every childList or attributes mutation batch under document.body, re-querying the whole
         * document each time.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            // The last stage forces the element matching '.b-video-controls.external' into view.
            // It sets display to block, resets transforms to translateY(0px), removes top, sets
            // bottom to 0 and restores visibility and opacity. z-index becomes 2147483647, the
            // largest 32-bit signed integer, only when the computed position is absolute or fixed.
            // It then walks at most five ancestors, from parent up to the fifth, switching
            // overflow from hidden to visible. A second observer repeats this when an attribute
            // mutation hits the panel or something inside it, or when any childList mutation
            // happens while the panel exists.
            super.onPageFinished(view, url);

            // --- Начало JavaScript кода ---
            String jsToExecute =
                    "javascript:(function() {" +
                            // --- Скрытие по классам ---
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

                            // --- Скрытие элементов кнопок по СЕЛЕКТОРУ ---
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

                            // Скрыть элементы, которые УЖЕ есть на странице при загрузке
                            "    const initialElementsToHide = document.querySelectorAll(selectorsToHide);" +
                            "    if (initialElementsToHide.length > 0) { " +
                            "        initialElementsToHide.forEach(el => { hideAndLog(el); });" +
                            "        console.log('Elements to HIDE (from selectorsToHide) processed on initial load.');" +
                            "    }" +

                            // Начать наблюдение для новых элементов
                            "    observerForHiding.observe(document.body, { attributes: true, childList: true, subtree: true, characterData: false });" +
                            "    console.log('Observer for HIDING (selectorsToHide) started on document.body.');" +

                            // --- Попытка сделать панель навигации ВИДИМОЙ ---
                            "    const navPanelSelector = '.b-video-controls.external';" +

                            "    console.log('Attempting to fix/show navigation panel: ' + navPanelSelector);" +

                            "    function fixAndShowNavPanel() {" +
                            "        const panel = document.querySelector(navPanelSelector);" +
                            "        if (panel) {" +
                            "            console.log('Navigation panel found: ', panel);" +
                            // --- Основные стили ---
                            "            panel.style.setProperty('display', 'block', 'important');" + // Включаем в поток документа
                            "            panel.style.setProperty('transform', 'translateY(0px)', 'important');" + // Сбрасываем смещение
                            "            panel.style.setProperty('-webkit-transform', 'translateY(0px)', 'important');" + // Для старых браузеров
                            "            panel.style.removeProperty('top');" + // Убираем top
                            "            panel.style.setProperty('bottom', '0px', 'important');" + // Ставим к низу
                            // --- Дополнительные гарантии видимости ---
                            "            panel.style.setProperty('visibility', 'visible', 'important');" +
                            "            panel.style.setProperty('opacity', '1', 'important');" +
                            // --- Проверка z-index, если позиция абсолютная/фиксированная ---
                            "            let currentPosition = window.getComputedStyle(panel).position;" +
                            "            if (currentPosition === 'absolute' || currentPosition === 'fixed') {" +
                            "                panel.style.setProperty('z-index', '2147483647', 'important');" + // Очень высокий z-index
                            "            }" +
                            "            console.log('Navigation panel styles applied.');" +
                            // --- Проверка overflow на родителях ---
                            "            let parent = panel.parentElement;" +
                            "            let depth = 0;" +
                            "            while(parent && depth < 5) {" + // Проверяем до 5 родителей вверх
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

                            // Вызываем функцию для попытки исправить видимость панели
                            "    fixAndShowNavPanel();" +

                            // --- Обсервер для панели (переприменяет стиль, если он изменится или панель появится) ---
                            "    const navPanelObserverCallback = function(mutationsList, observer) {" +
                            "        let needsFix = false;" +
                            "        for(const mutation of mutationsList) {" +
                            // Проверка, если панель добавлена или атрибуты изменены рядом с ней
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
            // --- Конец JavaScript кода ---

            String finalJs = jsToExecute;

            // The WebView, the script, a null argument, a message prefix and the page URL go to
            // WebViewHelper.formatScriptResult, and the string it returns is written to the debug
            // log.
            Log.d("Alladin1_WebViewJs", WebViewHelper.formatScriptResult(view, finalJs, null, "Executed JavaScript in onPageFinished for URL: ", url));
        }

        /**
         * Called for each resource the page requests, off the main thread, so it only reads the
         * request and the fixed adDomains list.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Returning any response, even an empty one, keeps the WebView from fetching
                    // the resource; the page receives zero bytes typed text/plain.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // Nothing matched; the base implementation returns null, which lets the WebView load
            // the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
