/*
 * Shows one embedded video page in a WebView on an activity screen and suppresses advertising in
 * two ways. onCreate finds the WebView, runs it and its settings through the ScreenHelper calls in
 * a fixed order, attaches the inner client, and only then starts the load. The inner client reads
 * the activity's adHosts list: requests whose URL contains any entry get a stub response instead
 * of the real resource, and after each finished page a script hides elements with a fixed set of
 * class names. onPause and onResume forward to the WebView, while onDestroy detaches and destroys
 * it and then clears the field, so that later callbacks skip it.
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

public class Plyusheviibum extends BaseActivity {

    /**
     * Assigned in onCreate and reset to null in onDestroy. It stays null when the layout has no
     * view with the looked-up id, and every lifecycle method checks for null before using it.
     */
    public WebView webView;
    /**
     * Substrings matched anywhere in the full request URL, in the host, path or query, by
     * shouldInterceptRequest, and the first match wins. Arrays.asList gives a fixed-size list, so
     * add or remove calls throw UnsupportedOperationException; change the literal instead.
     */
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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The platform requires the superclass call; skipping it makes the activity throw
        // SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // Inflates this screen's layout. The findViewById lookup below only searches the tree
        // inflated here, so it must come after this call.
        setContentView(R.layout.itsever_plyusheviibum);

        // findViewById returns null when idrep7 is absent from the layout. Its generic return type
        // assigns straight to WebView, so a view of another type under that id would throw
        // ClassCastException here.
        webView = findViewById(R.id.idrep7);
        // All configuration and the load happen inside this branch only, so a missing view leaves
        // a blank screen with a log line rather than a crash.
        if (webView != null) {
            // Настройка WebView
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);

            // This uses the settings object returned by the previous call, and the same object is
            // passed again to ScreenHelper.applyWebViewOptions below, so these calls must keep this order.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // Аппаратное ускорение
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

            // Sits between the layer-type change and the client install; keeping this position
            // preserves the setup order the other calls are written against.
            ScreenHelper.prepareWebView(webView);

            // Клиент, блокирующий рекламу
            webView.setWebViewClient(new MyWebViewClient());

            // The last settings pass gets the same WebSettings object returned above. It runs
            // after the client is attached and before loadUrl, so whatever it applies is in effect
            // for the first request.
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // Загрузка видео по URL
            webView.loadUrl("https://my.mail.ru/video/embed/687130016433072058?autoplay=1");
        } else {
            // Reached only when the layout lacks the view. The field stays null, so onPause,
            // onResume and onDestroy do nothing with it.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        // Base cleanup runs first; this method then tears down the WebView itself.
        super.onDestroy();
        // False when the lookup failed in onCreate. Because the field is cleared below, the
        // teardown also runs at most once.
        if (webView != null) {
            // Останавливаем загрузку и очищаем ресурсы
            webView.stopLoading();
            // The view is taken out of its parent before destroy(), so the parent no longer holds
            // a destroyed view. A parent that is not a ViewGroup is left as it is.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            // After this the WebView must not be used; the next line ensures no method of this
            // activity reaches it.
            webView.destroy();
            // Dropping the reference lets the null checks in onPause and onResume skip the
            // destroyed view.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses this WebView's page processing while the activity is not in the foreground.
            // Process-wide WebView timers are not touched, since pauseTimers is not called.
            webView.onPause();
        }
    }

    /**
     * Mirrors onPause; without the resume below, the page would stay paused after the user
     * returns.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Restarts the processing paused in onPause.
            webView.onResume();
        }
    }

    // WebViewClient для блокирования рекламы
    public class MyWebViewClient extends WebViewClient {
        /**
         * Runs each time the WebView reports that a page finished loading, which can happen more
         * than once for one navigation. The script only sets display to none, so repeated runs
         * leave the same result. Matching elements inserted after it runs are not affected.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            // The base handler runs before the script is injected. The null callback passed to
            // evaluateJavascript discards the script's return value.
            super.onPageFinished(view, url);
            // Выполнение JavaScript для скрытия элементов рекламы
            view.evaluateJavascript(
                    "javascript:(function() {" +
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
         * The WebView calls this for every resource the page requests, including subresources, on
         * a thread other than the UI thread. A non-null return replaces the network load, and null
         * lets the WebView fetch normally.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The complete URL string, with scheme, host, path and query, is what gets matched.
            String url = request.getUrl().toString();
            // Reads the enclosing activity's adHosts, which is reachable because MyWebViewClient
            // is an inner, non-static class. The list is only read here.
            for (String adHost : adHosts) {
                if (url.contains(adHost)) {
                    // One debug-level line for each blocked URL, under a fixed tag.
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Returns a stub text/plain response built in memory, so no network request is
                    // made for this resource and the page gets this stub in place of the real
                    // content.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // No entry matched, so the default handling applies, which returns null and lets the
            // WebView fetch the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
