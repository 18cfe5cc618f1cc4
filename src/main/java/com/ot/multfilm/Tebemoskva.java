/*
 * Shows one embedded video page in a full-screen WebView and suppresses ads in two ways.
 * MyWebViewClient.shouldInterceptRequest answers any request whose URL contains an entry of
 * adHosts with an empty local body. After each page finishes loading, onPageFinished injects a
 * script that hides ad and overlay elements and keeps the player's control bar visible. onCreate
 * configures the WebView, installs the client before the first load and then starts that load,
 * while onPause, onResume and onDestroy pass the activity lifecycle on to the WebView and finally
 * release it.
 */
package com.ot.multfilm;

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

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Tebemoskva extends AppCompatActivity {
    /**
     * Holds the WebView found in onCreate. It stays null if the layout has no such view and is set
     * back to null in onDestroy, which is why every lifecycle method checks it before use.
     */
    public WebView webView;

    /**
     * Entries are substrings, not exact host names: a request is blocked when its full URL
     * contains an entry anywhere, whether in the host, the path or the query, so a URL ending in
     * "?ref=adfox.ru" is blocked too. Arrays.asList gives a fixed-size list, so entries cannot be
     * added or removed at run time.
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

    public class MyWebViewClient extends WebViewClient {
        /**
         * Called by the WebView for every resource request, not only the main page, and off the UI
         * thread, so it should only read shared state such as adHosts. Returning a response
         * replaces the network load, and returning the superclass result lets the WebView fetch
         * the resource normally.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            for (String adHost : adHosts) {
                // Scans in list order and returns on the first matching entry, so a URL that
                // matches several entries is logged and blocked only once.
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // An empty text/plain body with utf-8 encoding is served in place of the
                    // blocked resource, so the page receives an empty response instead of the real
                    // content.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // No entry matched, so the default handling applies and the WebView loads the resource
            // itself.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Runs after each page load completes and injects the DOM script below. Each call runs the
         * script again, so each call adds its own observers on document.body.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The script works in three stages on each injection. First it hides every element
            // carrying one of the listed ad class names, once only, using display none marked
            // important so page stylesheets cannot override it. Second it hides the player
            // overlays matched by selectorsToHide right away, then again on every childList or
            // attribute mutation anywhere under body, re-querying the whole document each time.
            // Third it forces the control bar matched by navPanelSelector into view and re-applies
            // that whenever the bar changes or appears.
            String adBlockJs =
                    "javascript:(function() {" +

                // This function hides elements by the given class name with !important.
                "    function hideElementsByClassName(className) {" +
                "        var elements = document.getElementsByClassName(className);" +
                "        for (var i = 0; i < elements.length; i++) {" +
                "            elements[i].style.setProperty('display', 'none', 'important');" +
                "        }" +
                "    }" +
                // Apply hiding for each ad class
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

                "    const selectorsToHide = '.b-video-controls__mymail-link.icon-player-video_logo_mm, .b-video-viral-panel, .b-video-viral-panel__right-toolbar'; " + // Селекторы для СКРЫТИЯ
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
                "    if (initialElementsToHide.length > 0) {" + // <-- Проверка, чтобы лог не выводился впустую
                "         initialElementsToHide.forEach(el => { hideAndLog(el); });" +
                "        console.log('Elements to HIDE (from selectorsToHide) processed on initial load.');" +
                "    }" +
                "    observerForHiding.observe(document.body, { attributes: true, childList: true, subtree: true, characterData: false });" +
                "    console.log('Observer for HIDING (selectorsToHide) started on document.body.');" +

                // --- Код для ПОКАЗА/ПРИНУДИТЕЛЬНОГО ОТОБРАЖЕНИЯ ПАНЕЛИ НАВИГАЦИИ ---
                // Селектор целевого элемента
                "    const navPanelSelector = '.b-video-controls.external';" +
                "    console.log('Attempting to fix/show navigation panel: ' + navPanelSelector);" +

                // Функция для применения стилей к панели навигации
                "    function fixAndShowNavPanel() {" +
                "        const panel = document.querySelector(navPanelSelector);" +
                "        if (panel) {" +
                "            console.log('Navigation panel found: ', panel);" +
                // Применение стилей для видимости и позиционирования
                "            panel.style.setProperty('display', 'block', 'important');" + // display: block
                "            panel.style.setProperty('transform', 'translateY(0px)', 'important');" + // transform: translateY(0px)
                "            panel.style.setProperty('-webkit-transform', 'translateY(0px)', 'important');" + // Для совместимости
                "            panel.style.removeProperty('top');" + // Удаляем 'top', если он есть
                "            panel.style.setProperty('bottom', '0px', 'important');" + // bottom: 0px
                "            panel.style.setProperty('visibility', 'visible', 'important');" + // visibility: visible
                "            panel.style.setProperty('opacity', '1', 'important');" + // opacity: 1
                // Применяем z-index только если элемент позиционирован
                "            let currentPosition = window.getComputedStyle(panel).position;" +
                "            if (currentPosition === 'absolute' || currentPosition === 'fixed') {" +
                "                panel.style.setProperty('z-index', '2147483647', 'important');" + // Максимальный z-index
                "            }" +
                "            console.log('Navigation panel styles applied.');" +

                // Исправляем overflow: hidden на родительских элементах (до 5 уровней)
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
                "    }" + // Конец функции fixAndShowNavPanel

                // Вызываем функцию при загрузке для немедленного исправления
                "    fixAndShowNavPanel();" +

                // Создаем отдельный MutationObserver для отслеживания изменений в панели навигации
                "    const navPanelObserverCallback = function(mutationsList, observer) {" +
                "        let needsFix = false;" +
                "        for(const mutation of mutationsList) {" +
                "            if (mutation.type === 'attributes' && (mutation.target.matches(navPanelSelector) || mutation.target.closest(navPanelSelector))) {" +
                "                needsFix = true; break;" +
                "            }" +
                "            if (mutation.type === 'childList') {" +
                "                 const panelExistsNow = document.querySelector(navPanelSelector);" + // Проверяем, появилась ли панель
                 // Если панель появилась или изменения произошли внутри нее
                "                 if(panelExistsNow || mutation.target.matches(navPanelSelector) || mutation.target.closest(navPanelSelector)) needsFix = true;" +
                // Break here too, as soon as we know we need to fix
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

            // The panel fix pins the bar to bottom 0, removes top, resets translateY to 0, and
            // sets z-index only when the computed position is absolute or fixed. It then climbs at
            // most five ancestors and switches any computed overflow hidden to visible, so
            // clipping parents and grandparents are opened while a sixth-level ancestor is left
            // alone. Its observer re-runs the fix on attribute changes on or inside the bar, and
            // on any child-list change while the bar exists. The helper's return value is logged
            // under the given tag.
            Log.d("Alladin1_WebViewJs", WebViewHelper.evaluateJavascript(view, adBlockJs, null, "Executed JavaScript in onPageFinished for URL: ", url));
        }
    }

    /**
     * Configures the WebView and starts the only explicit page load of this activity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tebemoskva);

        // findViewById infers WebView as the target type and returns null when the id is absent
        // from the inflated layout; the next check handles that case.
        webView = findViewById(R.id.tebemoskva);
        if (webView != null) { // Проверка, что WebView найден
            // The settings object returned here is handed to both applyWebSettings and
            // finishWebViewSetup, so both calls work on the same instance.
            WebSettings webSettings = WebViewHelper.createSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK is the cache mode that uses a cached copy even when it has
            // expired and goes to the network only when no copy exists. Here it is passed to the
            // helper together with two flags.
            WebViewHelper.applyWebSettings(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);


            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            WebViewHelper.setupWebView(webView);
            // The client must be set before loadUrl below, or the first page's requests would
            // bypass the adHosts filter and its onPageFinished would not inject the script.
            webView.setWebViewClient(new MyWebViewClient());
            WebViewHelper.finishWebViewSetup(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);
            webView.loadUrl("https://my.mail.ru/video/embed/877761607290119711?autoplay=1");
        } else {
            // Without a WebView the activity shows its layout with nothing loaded, and webView
            // stays null for the lifecycle methods.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Releases the WebView in this order: stop any load, detach it from its parent, then destroy
     * it. It is removed from the view hierarchy first because a WebView should not be destroyed
     * while it is still attached.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // instanceof is also false for a null parent, so a WebView that is already detached
            // skips the removal.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Clearing the field makes the null checks in onPause and onResume skip the destroyed
            // view.
            webView = null;
        }
    }

    /**
     * Pauses work the WebView can safely pause, such as animations, while the activity is hidden.
     * JavaScript is not paused by this call, so the injected observers stay registered.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }

    /**
     * Reverses the WebView's onPause when the activity comes back to the foreground.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
    }
}
