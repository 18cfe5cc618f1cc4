/*
 * Plays a different embedded video page in a full-screen WebView and cuts unwanted parts out of
 * that page. onCreate looks up the WebView from its layout, sets it up through ScreenHelper,
 * attaches the inner MyWebViewClient and then loads the page, so the client sees the very first
 * load. onPause, onResume and onDestroy keep the WebView in step with the activity and release it
 * at the end. The client filters requests by substring against adDomains and, after each page
 * finishes, injects one script that hides elements and keeps a navigation panel shown. The webView
 * field links these steps and is null whenever no usable WebView exists.
 */
package com.ot.multfilm;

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

public class Taynayajizndomashnixjivotnix2 extends AppCompatActivity {

    /**
     * Null until onCreate finds the view and again after onDestroy; the lifecycle methods check it
     * before calling into the WebView.
     */
    public WebView webView;
    /**
     * Matching is by String.contains on the full URL, so an entry blocks any URL that includes it
     * anywhere, for example 'vk.com/ads' also matches a longer path starting with it. The list
     * from Arrays.asList has a fixed size and is only read by the client.
     */
    public final List<String> adDomains = Arrays.asList(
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
        // The view id looked up next must exist in this layout; a missing id leaves webView null
        // and the else branch only logs.
        setContentView(R.layout.activity_taynayajizndomashnixjivotnix2);

        webView = findViewById(R.id.taynayajizndomashnixjivotnix2);

        if (webView != null) {
            // The returned WebSettings object is reused by applySettingsFlags and
            // applyWebViewOptions below, which is why this call comes first.
            WebSettings settings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK makes the WebView use a cached copy of a resource when one
            // exists, even an expired one, and go to the network only when none is cached.
            ScreenHelper.applySettingsFlags(settings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            // Renders the WebView into a hardware layer; passing null means the layer uses no
            // custom Paint.
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

            ScreenHelper.prepareWebView(webView);
            // Set before loadUrl; attached later, the first page load would miss both the request
            // filter and the injected script.
            webView.setWebViewClient(new MyWebViewClient());

            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, settings, true, false);

            // The autoplay=1 parameter requests automatic playback from the embed page; the page
            // itself decides whether to honor it.
            webView.loadUrl("https://my.mail.ru/video/embed/169372529239162246?autoplay=1");
        } else {
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Asks the WebView to pause what it can while the activity is in the background; the
            // matching onResume call restarts it.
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

    @Override
    public final void onDestroy() {
        // Loading is stopped first, then the WebView leaves its parent and is destroyed, so no
        // layout still references it; the null assignment lets any later check skip it.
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
     * Inner, non-static class, so it reaches adDomains of the enclosing activity directly.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            // The script that follows sits inside a self-invoking function in a javascript: URL,
            // keeping its const names local. Class names are hidden once at load; the
            // selectorsToHide elements are hidden at once and on every later child or attribute
            // change under body; the navigation panel is forced to display, bottom 0, full opacity
            // and, when absolutely or fixedly positioned, the largest 32-bit z-index, and up to
            // five ancestors with overflow hidden are switched to visible. Each finished page load
            // adds two new observers.
            super.onPageFinished(view, url);

            // Этот блок JS-кода будет внедрен для скрытия элементов, переданных в селекторах,
            // и для постоянного наблюдения за DOM на случай, если эти элементы появятся позже.
            String urlToExecute = "javascript:(function() {" +
            // --- 1. Код для скрытия рекламных классов ---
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

            // --- 2. Код для СКРЫВАНИЯ логотипа и нижней панели "Поделиться" ---
            "    const selectorsToHide = '.b-video-controls__mymail-link.icon-player-video_logo_mm, .b-video-viral-panel, .b-video-viral-panel__right-toolbar'; " +
            "    const hideAndLog = function(element) { " +
            "        element.style.setProperty('display', 'none', 'important');" + // Используем display:none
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

            // --- 3. Код для ПОКАЗА панели навигации ---
            "    const navPanelSelector = '.b-video-controls.external';" +
            "    console.log('Attempting to fix/show navigation panel: ' + navPanelSelector);" +
            "    function fixAndShowNavPanel() {" +
            "        const panel = document.querySelector(navPanelSelector);" +
            "        if (panel) {" +
            "            console.log('Navigation panel found: ', panel);" +
            "            panel.style.setProperty('display', 'block', 'important');" + // Делаем видимой
            "            panel.style.setProperty('transform', 'translateY(0px)', 'important');" + // Убираем смещение
            "            panel.style.setProperty('-webkit-transform', 'translateY(0px)', 'important');" + // Префикс для WebKit
            "            panel.style.removeProperty('top');" + // Убираем конкурента на top
             "            panel.style.setProperty('bottom', '0px', 'important');" + // Ставим снизу
            "            panel.style.setProperty('visibility', 'visible', 'important');" + // Убеждаемся, что видима
            "            panel.style.setProperty('opacity', '1', 'important');" + // Убеждаемся, не прозрачна
            "            let currentPosition = window.getComputedStyle(panel).position;" +
            // Если позиция fixed/absolute, поднимаем z-index
            "            if (currentPosition === 'absolute' || currentPosition === 'fixed') {" +
            "                panel.style.setProperty('z-index', '2147483647', 'important');" +
            "            }" +
            "            console.log('Navigation panel styles applied.');" +
             // Дополнительно: посмотреть родителя на overflow: hidden
            "            let parent = panel.parentElement;" +
            "            let depth = 0;" +
            "            while(parent && depth < 5) {" + // Проверяем 5 уровней вверх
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
            // Запускаем исправление сразу
            "    fixAndShowNavPanel();" +
            // Наблюдатель, чтобы исправить, если она снова исчезнет или изменит стили
            "    const navPanelObserverCallback = function(mutationsList, observer) {" +
            "        let needsFix = false;" +
            "        for(const mutation of mutationsList) {" +
            "            if (mutation.type === 'attributes' && (mutation.target.matches(navPanelSelector) || mutation.target.closest(navPanelSelector))) {" +
            "                needsFix = true; break;" +
            "            }" +
             "            if (mutation.type === 'childList') { " +
            // При изменении узлов проверяем, есть ли панель
            "                const panelExistsNow = document.querySelector(navPanelSelector); " +
            "                if(panelExistsNow || mutation.target.matches(navPanelSelector) || mutation.target.closest(navPanelSelector)) needsFix = true; " +
            "                if(needsFix) break;" +
            "            }" +
            "        }" +
            "        if (needsFix) {" +
            "           console.log('Mutation detected, re-fixing navigation panel.');" +
            "           fixAndShowNavPanel();" +
            "        }" +
            "    };" +
            "    const navPanelObserver = new MutationObserver(navPanelObserverCallback);" +
             // Наблюдаем за всем body
            "    navPanelObserver.observe(document.body, { childList: true, subtree: true, attributes: true });" +
            "    console.log('Navigation panel observer started on document.body.');" +
            "})()";

            // Passes the script, a null value and a log prefix joined with the page URL to
            // ScreenHelper, and logs the string it returns.
            String result = ScreenHelper.evaluateScript(view, urlToExecute, null, "Executed JavaScript in onPageFinished for URL: ", url);
            Log.d("Alladin1_WebViewJs", result);
        }


        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Matching runs against this full URL string, path and query included, not just the
            // host.
            String url = request.getUrl().toString();
            for (String adDomain : adDomains) {
                // The first entry found ends the loop; for example a URL containing 'adfox.ru'
                // stops at the sixth entry without checking the last four.
                if (url.contains(adDomain)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Returning this response stops the WebView from fetching the resource; the
                    // empty string yields a zero-length stream, so the page gets an empty
                    // text/plain body.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // With no entry matched, the base class returns null and the WebView loads the request
            // itself.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
