/*
 * Plays one embedded video page in a full-screen WebView and trims the page while it plays.
 * onCreate finds the WebView, configures it through ScreenHelper, attaches the inner
 * MyWebViewClient and only then loads the page. The lifecycle overrides pass pause and resume to
 * that same WebView and dismantle it on destroy. MyWebViewClient works on two paths:
 * shouldInterceptRequest answers any request whose URL contains an adDomains entry with an empty
 * body, and onPageFinished injects a script that hides ad and share elements and keeps a
 * navigation panel visible. The webView field is the shared state, null before onCreate finds it
 * and after onDestroy.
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

public class Taynayajizndomashnixjivotnix1 extends AppCompatActivity {

    /**
     * Assigned in onCreate and cleared in onDestroy; each use checks for null because findViewById
     * returns null when the layout has no view with that id.
     */
    public WebView webView;
    /**
     * Entries are plain substrings, not hosts: a URL is blocked when it contains an entry
     * anywhere, so 'ok.ru/ads' matches a path and any entry can also match inside the query string
     * of another site's URL. Arrays.asList gives a fixed-size list, so entries can be read but not
     * added or removed at runtime.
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
        // The layout must hold a view with the id looked up next, or the whole setup is skipped
        // and only an error is logged.
        setContentView(R.layout.activity_taynayajizndomashnixjivotnix1);

        webView = findViewById(R.id.taynayajizndomashnixjivotnix1);

        if (webView != null) {
            // The WebSettings returned here is passed on to the next two ScreenHelper calls, so
            // this call has to run first.
            WebSettings settings = ScreenHelper.configureSettings(webView, true, true, false, true);
            ScreenHelper.applySettingsFlags(settings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            // Draws the WebView into a hardware-backed layer; the null argument means no extra
            // Paint is applied to that layer.
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

            ScreenHelper.prepareWebView(webView);
            // The client is attached before loadUrl so that the first page's requests already pass
            // through shouldInterceptRequest and its onPageFinished injects the script.
            webView.setWebViewClient(new MyWebViewClient());

            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, settings, true, false);

            // The autoplay=1 query parameter asks the embed page to start playback by itself;
            // whether it starts depends on the page and on the settings applied above.
            webView.loadUrl("https://my.mail.ru/video/embed/707951253379876512?autoplay=1");
        } else {
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Lets the WebView pause the work it can while the activity is not in the foreground;
            // onResume below reverses it.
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
        // Order matters: loading is stopped, the view is taken out of its parent, and only then
        // destroyed, so no view tree keeps a destroyed WebView; setting the field to null makes
        // later null checks skip it.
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
     * Declared as an inner, non-static class so it can read the outer adDomains list without a
     * reference being passed in.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        // Wrapped in an immediately invoked function inside a javascript: URL so its const names
        // stay out of the page's global scope. Part one hides the listed class names once; part
        // two hides the selectorsToHide elements now and again on every child or attribute change
        // under body; part three restyles the first element matching navPanelSelector and
        // reapplies that whenever a mutation touches it or the panel exists. Each onPageFinished
        // call installs two more MutationObservers on the current document.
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

            // Hands the script, a null value and a log prefix plus the page URL to ScreenHelper,
            // and gets back the text that is logged on the next line.
            String result = ScreenHelper.evaluateScript(view, urlToExecute, null, "Executed JavaScript in onPageFinished for URL: ", url);
            Log.d("Alladin1_WebViewJs", result);
        }


        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The whole URL, with scheme, path and query, is the text that the entries are matched
            // against.
            String url = request.getUrl().toString();
            for (String adDomain : adDomains) {
                // For example, a request to a googlesyndication.com host contains the second
                // entry, so the loop stops there and the remaining entries are not checked.
                if (url.contains(adDomain)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A non-null response replaces the network fetch; the empty string becomes a
                    // zero-length stream, so the page receives an empty text/plain body and the
                    // charset label has nothing to decode.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base WebViewClient returns null here, which lets the WebView load the request
            // normally; adDomains is only read on this path, never written.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
