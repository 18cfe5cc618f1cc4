/*
 * Loads one embedded video page into a WebView and filters ads around it. onCreate configures the
 * view via ScreenHelper, installs MyWebViewClient and then loads the autoplay embed URL. The
 * client blocks each request whose URL contains an adHosts fragment. Once a page has finished
 * loading, it injects a script that hides elements with listed ad class names. The remaining
 * lifecycle methods pass pause and resume to the WebView, and onDestroy frees it and clears the
 * shared field.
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

public class Elka extends BaseActivity {

    /**
     * Null before onCreate, when the layout has no view with this id, and after onDestroy; all
     * lifecycle methods check it before use.
     */
    public WebView webView;

    // URL fragments whose requests are blocked
    public final List<String> adHosts = Arrays.asList(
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

    /**
     * The layout has to be set before findViewById, and the client and settings are applied before
     * loadUrl so that the first request already goes through the filter.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elka_layout);

        webView = findViewById(R.id.webViewElka);
        if (webView != null) {
            // The WebSettings kept here is handed to both later helper calls, so they all operate
            // on one instance.
            WebSettings settings = ScreenHelper.configureSettings(webView, true, true, false, true);

            // LOAD_CACHE_ELSE_NETWORK takes a cached copy even when it has expired and falls back
            // to the network only on a cache miss.
            ScreenHelper.applySettingsFlags(settings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            // Rendering goes through an off-screen GPU texture; the null Paint means the layer is
            // drawn without added effects.
            webView.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null);

            // Precedes setWebViewClient, so any client installed by this helper is overridden by
            // the filtering one below.
            ScreenHelper.prepareWebView(webView);

            // Устанавливаем WebViewClient с фильтрацией рекламы
            webView.setWebViewClient(new MyWebViewClient());

            // Applied between installing the client and loadUrl; the overlay style draws
            // scrollbars over the content inside the padding.
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, settings, true, false);

            // Загружаем URL
            webView.loadUrl("https://my.mail.ru/video/embed/7547927851853415723?autoplay=1");
        } else {
            // Setup and loading are skipped entirely, and webView remains null, so the other
            // lifecycle methods ignore it.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Non-static inner class; every instance references the activity and reads its adHosts list
     * directly.
     */
    public class MyWebViewClient extends WebViewClient {
        // Этот метод вызывается при завершении загрузки страницы
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Скрываем рекламные элементы на странице по именам их классов
            String jsCode = "javascript:(function() {" +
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

            // Runs once in the top-level document, so only elements present at this point and
            // outside frames get hidden; later page loads run it again. Class names match whole
            // tokens: class="ads-item red" is hidden, class="no-ads-item" is not. The null
            // callback ignores the result.
            view.evaluateJavascript(jsCode, null);
        }

        // Этот метод перехватывает запросы на ресурсы (изображения, скрипты, AJAX-запросы)
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Invoked on a background thread, not the main thread, so it only reads adHosts, which
            // nothing in this class alters.
            String url = request.getUrl().toString();

            // Проверяем, содержит ли URL запроса один из заблокированных фрагментов
            for (String adHost : adHosts) {
                // Case-sensitive substring match across the entire URL, host, path and query
                // alike, and the first match exits the loop; a fragment present only in the query
                // string is enough to block.
                if (url.contains(adHost)) {
                    // Logs one debug line per blocked request with its full URL.
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Возвращаем пустой ответ, чтобы заблокировать запрос
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }

            // Если URL не соответствует ни одному из фрагментов, позволяем загрузку ресурса
            return super.shouldInterceptRequest(view, request);
        }
    }

        @Override
    public final void onDestroy() {
        // Base teardown runs first, then the WebView is released in the steps below.
        super.onDestroy();
        // Properly clean up WebView resources
        if (webView != null) {
            // Cancels any load still in progress before the view is detached.
            webView.stopLoading();
            // A detached view has a null parent, and instanceof is false for null, so removal is
            // skipped then.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            // Destroyed only after it has left the view hierarchy, as WebView requires; no further
            // use is allowed.
            webView.destroy();
            // Drops the activity's reference to the destroyed view so later null checks pass over
            // it.
            webView = null;
        }
    }

    /**
     * Pauses what the WebView can pause, such as animations; JavaScript timers continue, since
     * only pauseTimers halts them, and it does so for all WebViews.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Pause WebView when activity is paused
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Reverses onPause after the base onResume; when webView is null, nothing is resumed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Resume WebView when activity resumes
        if (webView != null) {
            webView.onResume();
        }
    }
}
