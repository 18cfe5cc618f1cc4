/*
 * Opens a second video in a full-screen WebView with the same ad suppression as the other players.
 * Requests are filtered by substring against adHosts, and ad-like elements are hidden by a script
 * after each page load. Setup in onCreate runs in a fixed order: inflate the layout, look up the
 * view, apply the ScreenHelper settings, install MyWebViewClient, then load the embed URL, so the
 * filter sees every request. The webView field is the only shared state; pause, resume and destroy
 * use it only while it is non-null.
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
 * The overrides below are final, so a subclass cannot change the order in which the WebView is
 * created, paused or released.
 */
public class Pavliniixvost extends BaseActivity {
    /**
     * Null before onCreate finds it, when the layout lacks it, and after onDestroy; the lifecycle
     * methods rely on that null check.
     */
    public WebView webView;

    // Список рекламных доменов для блокировки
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
            "ad.vk.com" // Добавьте сюда другие рекламные домены при необходимости
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base onCreate has to come before setContentView, which needs the activity's window
        // to exist.
        super.onCreate(savedInstanceState);
        // This layout must hold the id looked up on the next line; otherwise the lookup returns
        // null and only an error is logged.
        setContentView(R.layout.pavliniixvost);
        webView = findViewById(R.id.webView4);

        // A missing view skips all configuration and loading, and the null field then makes every
        // lifecycle override do nothing.
        if (webView != null) {
            // Настройки WebView
            WebSettings webSettings = ScreenHelper.configureSettings(
                    webView,
                    true,
                    true,
                    false,
                    true
            );

            // Uses the settings object returned by ScreenHelper.configureSettings just above. All configuration happens
            // before loadUrl.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // Аппаратное ускорение
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            // Called after the layer type is set and before the client is installed; the order of
            // these ScreenHelper calls is the same as in the other players.
            ScreenHelper.prepareWebView(webView);

            // Устанавливаем WebViewClient для блокировки рекламы
            webView.setWebViewClient(new MyWebViewClient());

            // The client is already installed at this point, and the same settings object from
            // configureSettings is passed in again.
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // Ссылка на видео
            webView.loadUrl("https://my.mail.ru/video/embed/216758920595662527?autoplay=1");
        } else {
            // The activity is not finished on this path, so the user sees the layout with no
            // video.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    // Методы жизненного цикла для управления WebView
    @Override
    public final void onDestroy() {
        // Cleanup starts only after the base class has torn itself down.
        super.onDestroy();
        if (webView != null) {
            // Останавливаем загрузку и очищаем WebView
            webView.stopLoading();

            // Удаляем WebView из родительского Layout
            ViewParent parent = webView.getParent();
            // getParent is null for a detached view, and instanceof then fails, so the removal is
            // skipped. Detaching comes before destroy() because a WebView should be out of the
            // view tree when it is destroyed.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }

            // After destroy() this WebView instance must not be used again, which the next line
            // ensures through the null checks elsewhere.
            webView.destroy();
            // Later calls to onPause, onResume or onDestroy see null and leave the destroyed view
            // alone.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // This pauses the view's own extra processing, such as animations, but not JavaScript
            // timers, which only the global pauseTimers call stops.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // This resumes whatever onPause paused; the null check skips it when no view was found
            // or the view was already destroyed.
            webView.onResume();
        }
    }

    // Кастомный WebViewClient для блокировки рекламы
    public class MyWebViewClient extends WebViewClient {

        /**
         * An inner class, so its request filter reads adHosts from the enclosing activity
         * instance.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            // The script is built fresh on each page load and hides only elements that exist at
            // that moment; elements added later stay visible. getElementsByClassName matches whole
            // class tokens, so every hyphen, underscore and "banner-" variant needs its own call.
            // Changing display does not remove the class, so the live collection stays the same
            // length during the loop.
            super.onPageFinished(view, url);
            // Вставляем JavaScript после полной загрузки страницы
            String javascript = "javascript:" +
                    "(function() {" +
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

            // The "javascript:" prefix is read as a JavaScript label inside evaluateJavascript and
            // changes nothing. The null callback ignores the return value.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * WebView calls this off the UI thread for every resource, the main page included, so the
         * method only reads the list and builds a response.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL is taken, with scheme, path and query, so an entry can match in any of
            // those parts.
            String url = request.getUrl().toString();

            // Проверяем, содержит ли URL рекламные домены
            for (String adHost : adHosts) {
                // The loop stops at the first entry found. An empty list or no match falls through
                // to the base call, whose null result lets WebView load the resource normally.
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Блокируем запрос, возвращая пустой ответ
                    return new WebResourceResponse(
                            "text/plain",
                            "utf-8",
                            new ByteArrayInputStream("".getBytes())
                    );
                }
            }
            // Если URL не в списке рекламных доменов, разрешить запрос
            return super.shouldInterceptRequest(view, request);
        }
    }
}
