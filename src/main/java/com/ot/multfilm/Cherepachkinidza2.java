/*
 * Shows one embedded video page in a WebView and removes advertising from it through request
 * filtering and DOM hiding. onCreate looks up the WebView, configures it via ScreenHelper,
 * attaches the inner client and loads a fixed embed URL. The client answers requests whose URL
 * contains a blockedHosts fragment itself, and after each page finish it hides elements with
 * ad-like class names. The webView field links the lifecycle methods: pause and resume forward to
 * it, and destroy tears it down and nulls it, so every use is null-checked.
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

public class Cherepachkinidza2 extends BaseActivity {

    /**
     * Filled in onCreate and nulled in onDestroy; it remains null if the layout lacks the expected
     * id.
     */
    public WebView webView;
    // Список фрагментов URL, которые следует блокировать
    public final List<String> blockedHosts = Arrays.asList(
            "wcPBskm", "googlesyndication.com", "adservice.google.com", "yandex.ru",
            "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru",
            "vk.com/ads", "ad.vk.com"
    );

    /**
     * setWebViewClient precedes loadUrl, so interception covers the embed page from its first
     * request.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cherepachkinidza2);

        // Найти WebView по идентификатору
        webView = findViewById(R.id.cherepachkinidza2);
        if (webView != null) {
            // Настроить WebView
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK is the cache mode that prefers any cached copy, even an
            // expired one, and goes to the network only on a miss.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);

            // Установить WebViewClient для блокировки рекламы
            webView.setWebViewClient(new MyWebViewClient());

            // Загрузить видео
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);
            // No blockedHosts fragment occurs in this URL, so the page itself loads: the host
            // starts with "my." and not "ad.", so "ad.mail.ru" does not match.
            String videoUrl = "https://my.mail.ru/video/embed/2006911155108315467?autoplay=1";
            webView.loadUrl(videoUrl);

        } else {
            // Only an error is logged; with the field null, the other lifecycle methods leave the
            // WebView alone.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        // The view is stopped, then detached, then destroyed. WebView.destroy expects a view that
        // has already been removed from the hierarchy, which is why the detach comes first.
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // A null parent fails instanceof, so an already detached view is not removed twice.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // After this, the null checks turn later lifecycle calls into no-ops instead of calls
            // on a destroyed view.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        // Pauses what the WebView can safely pause while the activity is in the background.
        // JavaScript timers are not paused by this call.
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
     * An inner class, so it can read the activity's blockedHosts directly.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            // The script runs after every page finish and sees only the elements present then;
            // content inserted later is not hidden. Each named class has its matches set to
            // display none. The class stays on the element, so the live collection does not shrink
            // during the loop. Both hyphen and underscore forms are listed because matching is
            // exact. The result is ignored through the null callback.
            super.onPageFinished(view, url);
            // Дополнительная фильтрация рекламы через JavaScript
            view.evaluateJavascript("javascript:(function() {" +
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
                    "})()", null);
        }

        /**
         * Invoked for every resource request on a background thread; the list is only read here.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Проверка на наличие запрещённых хостов в URL
            for (String host : blockedHosts) {
                if (url.contains(host)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Because a response is returned, the WebView does not fetch the resource
                    // itself.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // Returns the default result, null, which means the request loads as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
