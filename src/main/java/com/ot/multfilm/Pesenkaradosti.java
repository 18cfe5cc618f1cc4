/*
 * Shows a third embedded video full screen in a WebView, with ads suppressed at two layers.
 * Network requests whose URL contains an adHosts entry get an empty reply, and after each page
 * finishes, a script hides elements carrying ad-like class names. onCreate wires the view in a
 * fixed order and loads the URL last, so the request filter is active from the first request. The
 * webView field is the state onPause, onResume and onDestroy share; it goes null when the view is
 * missing or released, and all three then skip their work.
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
 * Making the lifecycle methods final fixes the create, pause and destroy order of the WebView for
 * every subclass.
 */
public class Pesenkaradosti extends BaseActivity {
    /**
     * This field is null until findViewById succeeds and again after onDestroy, and the null
     * checks in each override depend on that.
     */
    public WebView webView;

    /**
     * The test is String.contains on the complete URL, so it is case-sensitive and can hit inside
     * the host, the path or the query. Any entry that contains another listed entry never matches
     * first. Arrays.asList fixes the size, so calling add on this list throws; changes go in the
     * literal.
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
            "ad.vk.com" // Добавьте другие рекламные домены
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setContentView relies on the window that the base onCreate prepares, so this call comes
        // first.
        super.onCreate(savedInstanceState);
        // The view id looked up next must be in this layout, or findViewById returns null.
        setContentView(R.layout.pesenkaradosti);
        webView = findViewById(R.id.webView8);

        // A missing view means nothing is loaded, and the null field turns every lifecycle
        // override into a no-op.
        if (webView != null) {
            WebSettings webSettings = ScreenHelper.configureSettings(
                    webView,
                    true,
                    true,
                    false,
                    true
            );

            // Takes the settings returned by ScreenHelper.configureSettings above. The whole setup runs before loadUrl.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // Аппаратное ускорение
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            // This runs between setting the hardware layer and installing the client, in the same
            // order as in the other players.
            ScreenHelper.prepareWebView(webView);

            // Устанавливаем WebViewClient для блокировки рекламы
            webView.setWebViewClient(new MyWebViewClient());

            // This runs after the client is set, so the filter is already active when these
            // options take effect.
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // Ссылка на видео
            webView.loadUrl("https://my.mail.ru/video/embed/608080868472259353?autoplay=1");
        } else {
            // The activity stays open without a video; only this log line marks the failure.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    // Управление жизненным циклом WebView
    @Override
    public final void onDestroy() {
        // The base class tears down first, and only then is the WebView released.
        super.onDestroy();
        if (webView != null) {
            // Останавливаем загрузку
            webView.stopLoading();

            // Удаляем WebView из родительского Layout
            ViewParent parent = webView.getParent();
            // A view with no parent gives null here, and instanceof rejects null, so nothing is
            // removed or thrown. Taking the view out of its parent before destroy() keeps a
            // WebView from being destroyed while it is still attached.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }

            // Уничтожаем WebView
            webView.destroy();
            // Once the field is null, any later lifecycle call skips the destroyed WebView.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Only this view's extra processing, such as animations, is paused; JavaScript timers
            // stay active, because stopping them needs the global pauseTimers call.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // This reverses onPause. If the view was never found or has already been destroyed,
            // the null check skips it.
            webView.onResume();
        }
    }

    // Кастомный WebViewClient для блокировки рекламы
    public class MyWebViewClient extends WebViewClient {

        @Override
        public final void onPageFinished(WebView view, String url) {
            // The script runs after each finished load, reloads included, and hides only elements
            // already present; ads inserted afterwards are not caught. Class tokens must match
            // exactly, so 'ads-banner' leaves 'ads_banner-box' visible, which is why every variant
            // is listed separately. Hiding does not change an element's classes, so the live
            // collection's length holds steady during the loop.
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

            // Inside evaluateJavascript, "javascript:" is just a JavaScript label and has no
            // effect, and the null callback discards the result.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * This runs on a background thread for each resource, the main page included, and it only
         * reads adHosts and creates a response object.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The whole URL string, query included, is what the entries are searched in.
            String url = request.getUrl().toString();

            // Проверяем, содержит ли URL рекламные домены
            for (String adHost : adHosts) {
                // The first hit ends the search. With no hit the loop finishes, and the base
                // method's null result lets WebView load the resource as usual.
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
