/*
 * Plays one embedded video in a WebView and removes advertising from it in two ways.
 * MyWebViewClient answers each network request whose URL contains an entry of blockedHosts with an
 * empty local body, so those requests never go out. After each page load finishes, the same client
 * injects a script that hides ad-like elements and some player elements, and keeps a control panel
 * visible through DOM observers. onCreate configures the view and attaches the client before
 * loading the URL, and the lifecycle methods pause, resume and release the one shared webView
 * field.
 */
package com.ot.multfilm;

import helpers.WebViewHelper;

import android.annotation.SuppressLint;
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

public class Kakmujikzadojdemxodil extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy. It stays null when the layout has no view with the
     * expected id, so every lifecycle method checks it before use.
     */
    public WebView webView;

    /**
     * Entries are matched as plain substrings of the whole request URL, not as exact host names.
     * This lets path-style entries such as "ok.ru/ads" work, and lets any entry match wherever it
     * appears, so a URL containing adfox.ru/b/1 is caught by "adfox.ru". Arrays.asList gives a
     * fixed-size list, so new entries go into this declaration.
     */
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

    /**
     * Non-static inner class so it can read the activity's blockedHosts. onCreate creates one
     * instance, which handles every request and finished load of webView.
     */
    public class MyWebViewClient extends WebViewClient {
        /**
         * WebView calls this for every resource the page requests, on a background thread rather
         * than the main thread, and the method only reads the list there. Entries are tried in
         * order and the first hit ends the scan. With no hit, the request falls through to default
         * handling.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL text, including path and query, is used so that entries containing a
            // path can match.
            String url = request.getUrl().toString();
            for (String host : blockedHosts) {
                // String.contains is case-sensitive, so an entry written in different letter case
                // inside the URL does not match.
                if (url.contains(host)) {
                    // The reply built below has type text/plain and a zero-length stream, so the
                    // page gets an empty answer instead of a network error. The log records the
                    // URL but not which entry matched.
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Возвращаем пустой ответ, чтобы блокировать загрузку
                    return new WebResourceResponse(
                            "text/plain",
                            "utf-8",
                            new ByteArrayInputStream("".getBytes())
                    );
                }
            }
            // The base implementation returns null, which tells WebView to fetch the resource from
            // the network itself.
            return super.shouldInterceptRequest(view, request);
        }
        /**
         * Runs each time WebView reports a finished page load, and the script is built and sent
         * again on every call. It works in three stages in order. First it hides, once and without
         * an observer, all elements carrying any class in a fixed list. Next it hides the elements
         * matched by selectorsToHide, then again after every body mutation by re-querying the
         * whole document. Last it forces the panel matched by navPanelSelector into view and
         * repeats that after relevant mutations. Both observers watch document.body, so the script
         * needs a body at run time.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            // fixAndShowNavPanel sets display, transform, bottom, visibility and opacity as
            // important inline styles, and removes inline top. It sets z-index only when the
            // computed position is absolute or fixed. It then walks at most five ancestors (depth
            // 0 to 4) and switches any computed overflow of hidden to visible. Its observer calls
            // it again when an attribute changes on the panel or inside it, or when any child list
            // changes while the panel exists somewhere in the document. A missing panel is only
            // logged.
            super.onPageFinished(view, url);

            // Начинаем с очистки
            String jsCode =
                    "javascript:(function() {" +
                            // --- Скрытие старых классов ---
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
                            "        'ads-banner-container', 'ads_banner_container', 'ads-banner-block', 'ads_banner-block', " + // ещё варианты с баннерами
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
                            // --- КОНЕЦ Скрытия старых классов ---


                            // --- Общий скрипт для ВСПЛЫВАЮЩИХ классов, которые нужно СКРЫТЬ (БЕЗ МОРГАНИЯ) ---
                            "    const selectorsToHide = '.b-video-controls__mymail-link.icon-player-video_logo_mm, .b-video-viral-panel, .b-video-viral-panel__right-toolbar'; " + // Все в одном экземпляре

                            "    const hideAndLog = function(element) { " +
                            "        element.style.setProperty('display', 'none', 'important');" +
                            "        console.log('Element HIDDEN by selectorsToHide: ', element);" +
                            "    };" +

                            "    const callbackForHiding = function(mutationsList, observer) {" +
                            "        for(const mutation of mutationsList) {" +
                            "            if (mutation.type === 'childList' || mutation.type === 'attributes') {" +
                            // При любой мутации в body, просто пытаемся скрыть элементы
                            "                const elementsToHide = document.querySelectorAll(selectorsToHide);" +
                            "                if (elementsToHide.length > 0) {" +
                            "                    elementsToHide.forEach(el => { hideAndLog(el); });" + // Скрываем найденные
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
                            // --- КОНЕЦ Общего скрипта для ВСПЛЫВАЮЩИХ классов ---

                            // --- Скрипт для ФИКСАЦИИ 'b-video-controls external' ---
                            "    const navPanelSelector = '.b-video-controls.external';" +
                            "    console.log('Attempting to fix/show navigation panel: ' + navPanelSelector);" +
                            "    function fixAndShowNavPanel() {" +
                            "        const panel = document.querySelector(navPanelSelector);" +
                            "        if (panel) {" +
                            "            console.log('Navigation panel found: ', panel);" +
                            // Применяем стили для появления и фиксации
                            "            panel.style.setProperty('display', 'block', 'important');" + // Убеждаемся, что блок
                            "            panel.style.setProperty('transform', 'translateY(0px)', 'important');" + // Перекрываем Y-смещение
                            "            panel.style.setProperty('-webkit-transform', 'translateY(0px)', 'important');" + // Для WebKit
                            "            panel.style.removeProperty('top');" + // Убираем 'top'
                            "            panel.style.setProperty('bottom', '0px', 'important');" + // Ставим внизу
                            "            panel.style.setProperty('visibility', 'visible', 'important');" +
                            "            panel.style.setProperty('opacity', '1', 'important');" +
                            // Устанавливаем z-index, если панель позиционирована
                            "            let currentPosition = window.getComputedStyle(panel).position;" +
                            "            if (currentPosition === 'absolute' || currentPosition === 'fixed') {" +
                            "                panel.style.setProperty('z-index', '2147483647', 'important');" + // Максимальный z-index
                            "            }" +

                            "            console.log('Navigation panel styles applied.');" +
                            // Также убедимся, что overflow не скрывает ничего (например, у родителя)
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
                            "    fixAndShowNavPanel();" + // Вызываем сразу

                            // Наблюдатель, который будет следить за тем, чтобы панель не исчезла снова
                            "    const navPanelObserverCallback = function(mutationsList, observer) {" +
                            "        let needsFix = false;" +
                            "        for(const mutation of mutationsList) {" +
                            // Проверяем, изменился ли сам элемент или его потомки
                            "            if (mutation.type === 'attributes' && (mutation.target.matches(navPanelSelector) || mutation.target.closest(navPanelSelector))) {" +
                            "                needsFix = true; break;" +
                            "            }" +
                            // Проверка на childList, если панель удаляется/добавляется
                            "            if (mutation.type === 'childList') {" +
                            "                 const panelExistsNow = document.querySelector(navPanelSelector);" + // Проверяем наличие
                            "                 if(panelExistsNow || mutation.target.matches(navPanelSelector) || mutation.target.closest(navPanelSelector)) needsFix = true;" +
                            "                 if(needsFix) break;" + // Если нашли необходимость исправить, нет смысла проверять дальше
                            "            }" +
                            "        }" +
                            "        if (needsFix) {" +
                            "           console.log('Mutation detected, re-fixing navigation panel.');" +
                            "           fixAndShowNavPanel();" +
                            "        }" +
                            "    };" +

                            "    const navPanelObserver = new MutationObserver(navPanelObserverCallback);" +
                            "    navPanelObserver.observe(document.body, { childList: true, subtree: true, attributes: true });" + // Слушаем body глобально
                            "    console.log('Navigation panel observer started on document.body.');" +
                            "})()"
                    ;

            // Выполнение кода
            view.evaluateJavascript(jsCode, null);
            // evaluateJavascript runs asynchronously and gets a null callback, so this line logs
            // when the script was handed over, not when it ran. Script errors show only in the
            // page console.
            Log.d("Alladin1_WebViewJs", "Executed JavaScript in onPageFinished for URL: " + url);
        }
    }


    /**
     * Steps must run in this order. The layout is set before findViewById, and the client is
     * attached before loadUrl so the first requests already pass through the block list.
     */
    @Override
    @SuppressLint({"SetJavaScriptEnabled","SetJavaScriptEnabled"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kakmujikzadojdemxodil);

        // If the layout lacks this id, findViewById returns null. The method then logs and
        // returns, nothing is loaded, and webView stays null.
        webView = findViewById(R.id.kakmujikzadojdemxodil);
        if (webView == null) {
            Log.e("Ablochniipirog", "WebView not found");
            return;
        }

        // WebViewHelper builds the WebSettings from these flags. The same object is then passed to
        // applySettings and finishSetup, so they work on one settings instance.
        WebSettings webSettings = WebViewHelper.setUpSettings(
                webView,
                true,
                true,
                false,
                true
        );

        // LOAD_CACHE_ELSE_NETWORK makes WebView use cached resources even when they have expired,
        // and go to the network only for ones not in the cache.
        WebViewHelper.applySettings(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

        // Draws the WebView through a hardware layer. A null paint keeps the default layer paint.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        WebViewHelper.prepareWebView(webView);

        MyWebViewClient myWebViewClient = new MyWebViewClient();
        // Attached before finishSetup and loadUrl, so request interception and the script
        // injection cover the very first page.
        webView.setWebViewClient(myWebViewClient);

        // Runs after the client is attached and before loadUrl, so whatever it changes on the view
        // or its settings is in place for the first load.
        WebViewHelper.finishSetup(
                webView,
                View.SCROLLBARS_INSIDE_OVERLAY,
                webSettings,  // <- Передаем полученный WebSettings
                true,
                false
        );

        // Fixed embed address for a single video. The autoplay=1 query parameter asks the player
        // to start by itself.
        String videoUrl = "https://my.mail.ru/video/embed/1391654543040713804?autoplay=1";
        webView.loadUrl(videoUrl);
    }

    /**
     * Releases the WebView in a set order: stop loading, detach it from its parent, then destroy
     * it. WebView expects to be out of the view hierarchy before destroy is called.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Освобождение WebView
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // The parent may be missing or not a ViewGroup, and only then is detaching skipped.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Clearing the field makes the null checks in onPause and onResume skip the destroyed
            // instance.
            webView = null;
        }
    }

    /**
     * Passes the pause on to the WebView, which suspends work such as animations. JavaScript
     * timers keep running, because this call does not pause them.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Counterpart of onPause. The null check covers both the early return in onCreate and a view
     * already released in onDestroy.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
