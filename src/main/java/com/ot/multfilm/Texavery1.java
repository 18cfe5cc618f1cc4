/*
 * Plays one embedded video page in a WebView while filtering its network requests and page
 * elements. onCreate finds the WebView, configures it through ScreenHelper, installs the inner
 * client and loads the embed address. The client answers any request whose URL contains an adHosts
 * fragment with an empty body. After each page finishes loading, it injects a script that hides ad
 * and promo elements and keeps the player's control panel visible. The lifecycle methods pass
 * resume and pause to the WebView and tear it down on destroy, each guarding the shared webView
 * field against null.
 */
package com.ot.multfilm;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Texavery1 extends AppCompatActivity {
    /**
     * Stays null when the layout lacks the view; each lifecycle method checks for that, and
     * onDestroy resets it after destroying the view.
     */
    public WebView webView;
    // Список фрагментов адресов рекламы для блокировки
    public final List<String> adHosts = Arrays.asList(
            "xHquZMD",
            "googlesyndication.com",
            "@CawcaFr",
            "ok.ru/ads",
            "an.yandex.ru",
            "adfox.ru",
            "adriver.ru",
            "@CawcaFr",
            "vk.com/ads",
            "ad.vk.com"
    );
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and the WebView id are both specific to this player screen.
        setContentView(R.layout.web_view_container_texavery_1);
        webView = findViewById(R.id.webViewContainerTexavery_1);

        if (webView != null) {
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK makes the WebView use cached resources whenever present,
            // even expired ones, and go to the network only on a cache miss.
            ScreenHelper.applySettingsFlags(webSettings, false,WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            // A hardware layer renders the WebView through a GPU-backed texture.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);
            // The client is set before loadUrl so the first page load already passes through the
            // request filter and triggers the injected script.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);
            // This is the only address loaded directly; autoplay=1 is a query parameter of the
            // embed, and every resource it pulls in goes through shouldInterceptRequest.
            webView.loadUrl("https://my.mail.ru/video/embed/2006911155108315499?autoplay=1");
        } else {
            // With no WebView, nothing is loaded and the lifecycle methods skip their WebView
            // calls.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }
    // WebViewClient для блокировки рекламы
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            for (String host : adHosts) {
                if (url.contains(host)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A new empty stream per blocked request gives the page an empty text/plain
                    // body in place of the real resource.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // No fragment matched, so default handling lets the WebView fetch the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
        /**
         * Runs a script through ScreenHelper.evaluateScript after each finished load and logs
         * whatever that call returns. The script first hides, once, every element that carries one
         * of a fixed list of ad class names. A MutationObserver hides the player's mail link,
         * viral panel and its toolbar now and on each later DOM change. Another observer makes the
         * external control panel visible and pinned to the bottom, raises its z-index when it is
         * absolutely or fixed positioned, and sets overflow visible on up to five clipping
         * ancestors, repeating this when a mutation touches the panel.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url); // Всегда вызываем super первым
            // Скрываем рекламные элементы страницы и показываем панель управления плеером
            Log.d("Alladin1_WebViewJs", ScreenHelper.evaluateScript(view,
                    "javascript:(function() {    function hideElementsByClassName(className) {        var elements = document.getElementsByClassName(className);        for (var i = 0; i < elements.length; i++) {            elements[i].style.setProperty('display', 'none', 'important');        }    }    const adClasses = [        'ads-container', 'ads-block', 'ads-banner', 'ads_container', 'ads_block', 'ads_banner',         'ads-unit', 'ads_unit', 'ads-wrapper', 'ads_wrapper', 'ads-item', 'ads_item', 'ads-slot', 'ads_slot',         'ads-module', 'ads_module', 'ads-place', 'ads_place', 'ads-box', 'ads_box', 'ads-content', 'ads_content',         'ads-area', 'ads_area', 'ads-section', 'ads_section', 'ads-widget', 'ads_widget', 'ads-zone', 'ads_zone',         'ads-holder', 'ads_holder', 'ads-promo', 'ads_promo', 'ads-ad', 'ads_ad', 'ads-adv', 'ads_adv',         'ads-sponsor', 'ads_sponsor', 'ads-advertisement', 'ads_advertisement',         'ads-banner-container', 'ads_banner_container', 'ads-banner-block', 'ads_banner-block',         'ads-banner-wrapper', 'ads_banner_wrapper', 'ads-banner-item', 'ads_banner-item',         'ads-banner-slot', 'ads_banner-slot', 'ads-banner-module', 'ads_banner-module',         'ads-banner-place', 'ads_banner-place', 'ads-banner-box', 'ads_banner-box',         'ads-banner-content', 'ads_banner-content', 'ads-banner-area', 'ads_banner-area',         'ads-banner-section', 'ads_banner-section', 'ads-banner-widget', 'ads_banner-widget',         'ads-banner-zone', 'ads_banner-zone', 'ads-banner-holder', 'ads_banner-holder',         'ads-banner-promo', 'ads_banner-promo', 'ads-banner-ad', 'ads_banner-ad',         'ads-banner-adv', 'ads_banner-adv', 'ads-banner-sponsor', 'ads_sponsor',         'ads-banner-advertisement', 'ads_banner-advertisement'    ];    adClasses.forEach(function(className) { hideElementsByClassName(className); });    console.log('Legacy ad classes processed.');    const selectorsToHide = '.b-video-controls__mymail-link.icon-player-video_logo_mm, .b-video-viral-panel, .b-video-viral-panel__right-toolbar';     const hideAndLog = function(element) {         element.style.setProperty('display', 'none', 'important');        console.log('Element HIDDEN by selectorsToHide: ', element);    };    const callbackForHiding = function(mutationsList, observer) {        for(const mutation of mutationsList) {            if (mutation.type === 'childList' || mutation.type === 'attributes') {                const elementsToHide = document.querySelectorAll(selectorsToHide);                if (elementsToHide.length > 0) {                    elementsToHide.forEach(el => { hideAndLog(el); });                }            }        }    };    const observerForHiding = new MutationObserver(callbackForHiding);    const initialElementsToHide = document.querySelectorAll(selectorsToHide);    if (initialElementsToHide.length > 0) {         initialElementsToHide.forEach(el => { hideAndLog(el); });        console.log('Elements to HIDE (from selectorsToHide) processed on initial load.');    }    observerForHiding.observe(document.body, { attributes: true, childList: true, subtree: true, characterData: false });    console.log('Observer for HIDING (selectorsToHide) started on document.body.');    const navPanelSelector = '.b-video-controls.external';    console.log('Attempting to fix/show navigation panel: ' + navPanelSelector);    function fixAndShowNavPanel() {        const panel = document.querySelector(navPanelSelector);        if (panel) {            console.log('Navigation panel found: ', panel);            panel.style.setProperty('display', 'block', 'important');            panel.style.setProperty('transform', 'translateY(0px)', 'important');            panel.style.setProperty('-webkit-transform', 'translateY(0px)', 'important');            panel.style.removeProperty('top');            panel.style.setProperty('bottom', '0px', 'important');            panel.style.setProperty('visibility', 'visible', 'important');            panel.style.setProperty('opacity', '1', 'important');            let currentPosition = window.getComputedStyle(panel).position;            if (currentPosition === 'absolute' || currentPosition === 'fixed') {                panel.style.setProperty('z-index', '2147483647', 'important');            }            console.log('Navigation panel styles applied.');            let parent = panel.parentElement;            let depth = 0;            while(parent && depth < 5) {                if (window.getComputedStyle(parent).overflow === 'hidden') {                    parent.style.setProperty('overflow', 'visible', 'important');                    console.log('Set overflow:visible on parent: ', parent);                }                parent = parent.parentElement;                depth++;            }        } else {            console.log('Navigation panel NOT FOUND by selector: ' + navPanelSelector);        }    }    fixAndShowNavPanel();    const navPanelObserverCallback = function(mutationsList, observer) {        let needsFix = false;        for(const mutation of mutationsList) {            if (mutation.type === 'attributes' && (mutation.target.matches(navPanelSelector) || mutation.target.closest(navPanelSelector))) {                needsFix = true; break;            }            if (mutation.type === 'childList') {                 const panelExistsNow = document.querySelector(navPanelSelector);                 if(panelExistsNow || mutation.target.matches(navPanelSelector) || mutation.target.closest(navPanelSelector)) needsFix = true;                 if(needsFix) break;            }        }        if (needsFix) {           console.log('Mutation detected, re-fixing navigation panel.');           fixAndShowNavPanel();        }    };    const navPanelObserver = new MutationObserver(navPanelObserverCallback);    navPanelObserver.observe(document.body, { childList: true, subtree: true, attributes: true });    console.log('Navigation panel observer started on document.body.');})()",
                    null, "Executed JavaScript in onPageFinished for URL: ", url));
        }
    }
    // Управление жизненным циклом WebView
    @Override
    public final void onResume() {
        // Forwarding resume here and pause below lets the WebView suspend what it can, such as
        // animations, while the activity is not in the foreground.
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }
    @Override
    public final void onDestroy() {
        // Loading is stopped first, then the view is taken out of its parent, because a WebView is
        // meant to be destroyed only after it leaves the view hierarchy.
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy(); // Освобождаем ресурсы WebView
            // Clearing the field makes any later callback skip the destroyed view.
            webView = null;
        }
    }
}
