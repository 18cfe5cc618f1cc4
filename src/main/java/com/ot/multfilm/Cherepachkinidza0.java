/*
 * Opens one embedded video page in a WebView and filters what that page loads. onCreate configures
 * the view through ScreenHelper, installs MyWebViewClient and only then loads the page, so the
 * first request already goes through the filter. The client answers any request whose URL contains
 * an adHosts entry with an empty response, and after each page finishes it injects a script that
 * hides elements with listed class names. The lifecycle overrides forward pause and resume to the
 * WebView and tear it down on destroy, each guarding against a null field.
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

public class Cherepachkinidza0 extends AppCompatActivity {

    public WebView webView;

    /**
     * Entries are matched as plain substrings of the whole URL, not as host names, so a path or
     * query that merely contains one, such as a parameter holding yandex.ru, is blocked too; a
     * request is settled by the first matching entry, so list order does not change the outcome.
     */
    public final List<String> adHosts = Arrays.asList(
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
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.ozon_screen1);

        // If the layout has no view with this ID the field stays null, nothing is loaded and the
        // else branch only logs; every lifecycle method below checks for that null.
        webView = findViewById(R.id.screen1);
        if (webView != null) {
            WebSettings webSettings = ScreenHelper.configureSettings(
                    webView,
                    true,
                    true,
                    false,
                    true
            );

            // LOAD_CACHE_ELSE_NETWORK makes the WebView use cached resources even when they are
            // expired and go to the network only when nothing is cached.
            ScreenHelper.applySettingsFlags(
                    webSettings,
                    false,
                    WebSettings.LOAD_CACHE_ELSE_NETWORK,
                    false);

            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null); // Используем аппаратное ускорение

            ScreenHelper.prepareWebView(webView);

            // Устанавливаем WebViewClient для обработки страниц и блокировки рекламы
            webView.setWebViewClient(new MyWebViewClient());

            // SCROLLBARS_INSIDE_OVERLAY draws the scrollbars over the content edge instead of
            // reserving padding for them.
            ScreenHelper.applyWebViewOptions(
                    webView,
                    View.SCROLLBARS_INSIDE_OVERLAY,
                    webSettings,
                    true,
                    false);

            // Загружаем URL
            String url = "https://my.mail.ru/video/embed/2006911155108315466?autoplay=1";
            // The page is requested only after the client is set, so every resource it pulls in is
            // routed through shouldInterceptRequest.
            webView.loadUrl(url);
        } else {
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * An inner class so that request filtering can read the enclosing activity's adHosts list
     * directly.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Скрываем блоки с рекламой после загрузки страницы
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

            // Inside evaluateJavascript the leading "javascript:" parses as a statement label, so
            // the function still runs, and the null callback discards its result. Both hyphen and
            // underscore spellings of each class are listed; since only style.display changes,
            // elements keep their class and the live collection keeps its length while the loop
            // walks it.
            view.evaluateJavascript(javascript, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // Проверяем, содержит ли URL домен рекламы
            for (String host : adHosts) {
                // A match returns a response whose body is a zero-length stream, so the page sees
                // a finished but empty load; without a match the superclass result lets the
                // WebView fetch the resource normally.
                if (url.contains(host)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Возвращаем пустой ответ, чтобы заблокировать запрос
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }

            // Продолжаем обработку запроса
            return super.shouldInterceptRequest(view, request);
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Forwarding resume and pause lets the WebView stop what it can pause, such as animations,
        // while the activity is not in front and restart it afterwards.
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
        super.onDestroy();
        // Освобождаем ресурсы WebView
        if (webView != null) {
            // Loading is stopped and the view detached from its parent before destroy, since a
            // WebView should leave the hierarchy before it is destroyed; nulling the field
            // afterwards makes the onPause and onResume checks skip it.
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }
}
