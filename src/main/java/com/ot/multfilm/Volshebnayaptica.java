/*
 * Plays one embedded video page in a WebView while holding back ad content in two ways. onCreate
 * finds the WebView, configures it through ScreenHelper, attaches the inner client and only
 * afterwards loads a fixed embed URL. The client gives an empty response to every intercepted
 * request whose URL contains an adHosts entry. When a page finishes, it runs a script that hides
 * elements with listed ad class names. Pause, resume and destroy forward to the shared webView
 * field, which may be null, so each tests it first.
 */
package com.ot.multfilm;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.BaseActivity;

import java.util.Arrays;
import java.util.List;

public class Volshebnayaptica extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy; remains null when the layout has no matching view
     * or after teardown.
     */
    public WebView webView;

    // Список рекламных доменов и URL-шаблонов для блокировки
    public final List adHosts = Arrays.asList(
            "wcPBskm",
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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.volshebnayaptica);

        // findViewById is generic and casts to WebView, so a different view type under this id
        // throws ClassCastException; the null test below only handles an absent id.
        webView = findViewById(R.id.volshebnayaptica);
        if (webView == null) {
            Log.e("Ablochniipirog", "WebView not found");
            // Leaving here keeps webView null, so every lifecycle method below skips its WebView
            // work and nothing is loaded.
            return;
        }

        WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
        // LOAD_CACHE_ELSE_NETWORK is the platform mode that uses cached copies even if expired and
        // fetches from the network only on a cache miss; webSettings has to come from the
        // preceding call.
        ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ScreenHelper.prepareWebView(webView);

        // Set before loadUrl so the first load is already routed through shouldInterceptRequest
        // and onPageFinished.
        webView.setWebViewClient(new MyWebViewClient());
        ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);
        String url = "https://my.mail.ru/video/embed/878846073647403187?autoplay=1";
        webView.loadUrl(url);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // The WebView leaves its parent before destroy(), since the platform expects it to be
            // out of the view hierarchy when destroyed.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // With the field null, later onPause, onResume or a second onDestroy do nothing for
            // this WebView.
            webView = null;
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
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Non-static so it can read the enclosing activity's adHosts; each onCreate binds a fresh
     * instance to its WebView.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Внедрение JavaScript для скрытия рекламных блоков
            String css = "javascript:(function() {" +
                    "    function hideElementsByClassName(className) {" +
                    "        var elements = document.getElementsByClassName(className);" +
                    "        for (var i = 0;i < elements.length; i++) {" +
                    "            elements[i].style.display = 'none';" +
                    "        }" +
                    "    }" +

                    // Скрытие по именам классов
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

                    // Блоки банеров с типичными названиями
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

            // The script stored in css defines a helper that hides, via display none, each element
            // whose class list holds the given token, then calls it for every listed name. Tokens
            // match whole, so ads-banner misses an element whose only class is ads-banner-box,
            // which is why each variant is listed. The search covers only the top document and
            // only elements that exist right now. The leading javascript: is parsed as a statement
            // label, so the function still executes.
            view.evaluateJavascript(css, null);
        }

        /**
         * Invoked by WebView for each resource request on a non-UI thread, so it only reads
         * adHosts and logs; returning non-null replaces the fetch.
         */
        @Override
        public final android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, android.webkit.WebResourceRequest request) {
            String url = request.getUrl().toString();

            // Блокируем запросы к рекламным доменам
            for (String adHost : (List<String>) adHosts) {
                // Case-sensitive substring check over the full URL, path and query included,
                // stopping at the first hit. A request to host an.yandex.ru, for instance, already
                // matches the earlier entry yandex.ru and returns at that point.
                if (url.contains(adHost)) {
                    // The replacement is a text/plain response with an empty body, so the page
                    // receives nothing from that address.
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Возвращаем пустой ответ
                    return new android.webkit.WebResourceResponse(
                            "text/plain", "utf-8",
                            new java.io.ByteArrayInputStream("".getBytes())
                    );
                }
            }
            // Nothing matched; the base class returns null, letting WebView load the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
