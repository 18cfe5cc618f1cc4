/*
 * Loads one embedded video page into a WebView from this activity's layout and cuts down its ad
 * content. The inner client checks each outgoing resource request against blockedAdHosts by
 * substring and substitutes an empty text response on a match. On each page-finished event it runs
 * a script that hides elements with a fixed set of ad-like class names. The webView field ties the
 * lifecycle together: onCreate sets it, onPause and onResume pass their events to it, and
 * onDestroy tears it down and sets it to null, so every use checks for null.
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

import base.BaseActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Every lifecycle override here is final, so subclasses cannot alter the WebView setup or
 * teardown.
 */
public class Osennijpodarokfej extends BaseActivity {

    /**
     * Remains null if the layout lacks the expected view, and becomes null again once onDestroy
     * has run.
     */
    public WebView webView;

    // Список заблокированных рекламных хостов.
    public final List<String> blockedAdHosts = Arrays.asList(
            "kyUrYJY",
            "googlesyndication.com",
            "adservice.google.com",
            "yandex.ru",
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
        // The base activity must finish its setup before setContentView runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_osennijpodarokfej);

        // This returns null when no view with this id exists in the inflated layout, and the next
        // check covers that case.
        webView = findViewById(R.id.osennijpodarokfej);

        if (webView != null) {
            // Настройка WebView.
            WebSettings settings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // The helper receives the settings just configured plus the cache-mode constant
            // LOAD_CACHE_ELSE_NETWORK, with the remaining flags as written.
            ScreenHelper.applySettingsFlags(settings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            // Selects hardware-layer rendering for the WebView.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);
            // The client must be set before loadUrl; otherwise the first requests would bypass the
            // ad filter and the finish hook could miss this page.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, settings, true, false);
            // Loading runs asynchronously after this call, and each request for the page and its
            // resources reaches the client above.
            webView.loadUrl("https://my.mail.ru/video/embed/864206600309625791?autoplay=1");

        } else {
            // Логируем ошибку.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Declared as a non-static inner class so that it can read the activity's blockedAdHosts
     * directly.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public final void onPageFinished(WebView view, String url) {
            // The event can repeat for one page. Because the script only sets display to none,
            // repeated runs are harmless, but content added afterwards stays visible until the
            // next event.
            super.onPageFinished(view, url);
            // Внедрение JavaScript для скрытия рекламных элементов после загрузки страницы.
            String javascript = "javascript:(function() {" +
                    "    function hideElementsByClassName(className) {" +
                    "        var elements = document.getElementsByClassName(className);" +
                    "        for (var i = 0;i < elements.length; i++) {" +
                    "            elements[i].style.display = 'none';" +
                    "        }" +
                    "    }" +
                    "    hideElementsByClassName('ads-container');" +
                    "    hideElementsByClassName('ads-block');" +
                    "    hideElementsByClassName('ads-banner');" +
                    "    hideElementsByClassName('ads_container');" +
                    "    hideElementsByClassName('ads_block');" +
                    "    hideElementsByClassName('ads_banner');" +
                    "    hideElementsByClassName('ads-unit');" +
                    "    hideElementsByClassName('ads_unit');" +
                    "    hideElementsByClassName('ads-wrapper');" +
                    "    hideElementsByClassName('ads_wrapper');" +
                    "    hideElementsByClassName('ads-item');" +
                    "    hideElementsByClassName('ads_item');" +
                    "    hideElementsByClassName('ads-slot');" +
                    "    hideElementsByClassName('ads_slot');" +
                    "    hideElementsByClassName('ads-module');" +
                    "    hideElementsByClassName('ads_module');" +
                    "    hideElementsByClassName('ads-place');" +
                    "    hideElementsByClassName('ads_place');" +
                    "    hideElementsByClassName('ads-box');" +
                    "    hideElementsByClassName('ads_box');" +
                    "    hideElementsByClassName('ads-content');" +
                    "    hideElementsByClassName('ads_content');" +
                    "    hideElementsByClassName('ads-area');" +
                    "    hideElementsByClassName('ads_area');" +
                    "hideElementsByClassName('ads-section');" +
                    "    hideElementsByClassName('ads_section');" +
                    "    hideElementsByClassName('ads-widget');" +
                    "    hideElementsByClassName('ads_widget');" +
                    "    hideElementsByClassName('ads-zone');" +
                    "    hideElementsByClassName('ads_zone');" +
                    "    hideElementsByClassName('ads-holder');" +
                    "    hideElementsByClassName('ads_holder');" +
                    "    hideElementsByClassName('ads-promo');" +
                    "    hideElementsByClassName('ads_promo');" +
                    "    hideElementsByClassName('ads-ad');" +
                    "    hideElementsByClassName('ads_ad');" +
                    "    hideElementsByClassName('ads-adv');" +
                    "    hideElementsByClassName('ads_adv');" +
                    "    hideElementsByClassName('ads-sponsor');" +
                    "    hideElementsByClassName('ads_sponsor');" +
                    "    hideElementsByClassName('ads-advertisement');" +
                    "    hideElementsByClassName('ads_advertisement');" +
                    "    hideElementsByClassName('ads-banner-container');" +
                    "    hideElementsByClassName('ads_banner-container');" +
                    "    hideElementsByClassName('ads-banner-block');" +
                    "    hideElementsByClassName('ads_banner-block');" +
                    "    hideElementsByClassName('ads-banner-wrapper');" +
                    "    hideElementsByClassName('ads_banner-wrapper');" +
                    "    hideElementsByClassName('ads-banner-item');" +
                    "    hideElementsByClassName('ads_banner-item');" +
                    "    hideElementsByClassName('ads-banner-slot');" +
                    "    hideElementsByClassName('ads_banner-slot');" +
                    "    hideElementsByClassName('ads-banner-module');" +
                    "    hideElementsByClassName('ads_banner-module');" +
                    "    hideElementsByClassName('ads-banner-place');" +
                    "    hideElementsByClassName('ads_banner-place');" +
                    "    hideElementsByClassName('ads-banner-box');" +
                    "    hideElementsByClassName('ads_banner-box');" +
                    "    hideElementsByClassName('ads-banner-content');" +
                    "    hideElementsByClassName('ads_banner-content');" +
                    "    hideElementsByClassName('ads-banner-area');" +
                    "    hideElementsByClassName('ads_banner-area');" +
                    "    hideElementsByClassName('ads-banner-section');" +
                    "    hideElementsByClassName('ads_banner-section');" +
                    "    hideElementsByClassName('ads-banner-widget');" +
                    "    hideElementsByClassName('ads_banner-widget');" +
                    "    hideElementsByClassName('ads-banner-zone');" +
                    "    hideElementsByClassName('ads_banner-zone');" +
                    "    hideElementsByClassName('ads-banner-holder');" +
                    "    hideElementsByClassName('ads_banner-holder');" +
                    "    hideElementsByClassName('ads-banner-promo');" +
                    "    hideElementsByClassName('ads_banner-promo');" +
                    "    hideElementsByClassName('ads-banner-ad');" +
                    "    hideElementsByClassName('ads_banner-ad');" +
                    "    hideElementsByClassName('ads-banner-adv');" +
                    "    hideElementsByClassName('ads_banner-adv');" +
                    "    hideElementsByClassName('ads-banner-sponsor');" +
                    "    hideElementsByClassName('ads_banner-sponsor');" +
                    "    hideElementsByClassName('ads-banner-advertisement');" +
                    "    hideElementsByClassName('ads_banner-advertisement');" +
                    "})()";
            // Executes the script in the page on the UI thread, where this callback arrives;
            // passing null as the callback drops the result.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * The platform invokes this on a non-UI thread for each resource, so the method reads only
         * the unchanging list and touches no views.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The check covers the entire URL string, not only its host.
            String url = request.getUrl().toString();
            // Проверяем URL запроса на наличие рекламных доменов.
            for (String adHost : blockedAdHosts) {
                // The first entry contained anywhere in the URL decides the result. A subdomain of
                // a listed host still contains that host's text and is blocked, while a URL
                // containing no entry is compared with all of them and then handed to super.
                if (url.contains(adHost)) {
                    // Writes one debug line with the full URL for each blocked request.
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Возвращаем пустой ответ для блокировки рекламы.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // Если не рекламный запрос, пропускаем его.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public final void onDestroy() {
        // The base teardown runs first; the WebView itself is dismantled in the steps below.
        super.onDestroy();
        if (webView != null) {
            // Ends any load in progress, so that no fresh callbacks start.
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // The WebView is detached before destroy because the platform expects a destroyed
            // WebView to be outside the view hierarchy; a null parent fails the instanceof test.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            // Frees the WebView's internals; it cannot be used after this.
            webView.destroy();
            // A null field tells onPause and onResume to leave the destroyed view alone.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses the WebView's pausable work, such as animations. The guard handles both a
            // missing view and a destroyed one.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Pairs with onPause; skipping it would leave the WebView paused once the activity is
            // back in front.
            webView.onResume();
        }
    }
}
