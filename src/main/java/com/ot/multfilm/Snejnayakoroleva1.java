/*
 * Loads a single embedded video into a WebView and strips ads from it. onCreate inflates the
 * layout, locates the WebView, passes it through the ScreenHelper setup calls, attaches
 * MyWebViewClient and then loads the embed URL. From the first request on, the client answers
 * every URL containing an adBlockHosts entry with an empty response, and after each finished page
 * it runs a script that hides elements with ad-like class names. The lifecycle overrides forward
 * pause and resume to the view and take it down on destroy. The webView field is shared by all of
 * these; it is null after a failed lookup or after onDestroy, and each lifecycle method tests for
 * that.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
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
 * All four overrides call the BaseActivity method first and only then deal with the WebView.
 */
public class Snejnayakoroleva1 extends BaseActivity {

    /**
     * Filled in by onCreate and nulled by onDestroy. Any code reading it must handle null.
     */
    public WebView webView;

    /**
     * Entries are matched with String.contains against the whole request URL, so an entry matches
     * wherever it appears, in the host, path or query. Arrays.asList returns a fixed-size list.
     * The client only reads it, also from the non-UI thread on which shouldInterceptRequest is
     * called.
     */
    public final List<String> adBlockHosts = Arrays.asList(
            "kyUrYJY",
            // Сетевые домены рекламы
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
     * Only suppresses the lint warning about enabling JavaScript; the annotation has no effect
     * when the app runs.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view lookup below searches this inflated layout, so setContentView must come before
        // it.
        setContentView(R.layout.mult7);

        // This resource id has to exist in the layout set above. If the lookup fails, only the
        // error below is logged and the screen stays empty.
        webView = findViewById(R.id.snejnayakoroleva_1);

        if (webView != null) {
            // The settings object returned here is handed to the two later ScreenHelper calls, so
            // all three calls share it.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK is the WebSettings mode that takes a cached copy when
            // available, expired or not, and fetches from the network only when nothing is cached.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // The WebView is drawn through a hardware layer; null means no custom Paint.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);

            // The client is attached before loadUrl, so the very first request is already checked
            // against adBlockHosts and the first finished page gets the script.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            String videoUrl = "https://my.mail.ru/video/embed/7876336942684569760?autoplay=1";
            // Only starts the load. onCreate returns at once, and both filtering steps run later
            // in MyWebViewClient callbacks.
            webView.loadUrl(videoUrl);
        } else {
            // Nothing loads on this branch. webView stays null, so onPause, onResume and onDestroy
            // all skip their WebView work.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Halts any load still in progress before the view leaves the hierarchy.
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // WebView.destroy should be called only after the view has been removed from the view
            // system. A null parent fails the instanceof test, and removal is skipped.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Nulling the field means a later lifecycle call finds no view rather than the
            // destroyed one.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // WebView.onPause pauses extra work such as animations for this view only. JavaScript
            // keeps running, because pauseTimers is never called.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Reverses the onPause call above when the activity returns to the foreground.
            webView.onResume();
        }
    }

    /**
     * As an inner, non-static class it reads the activity's adBlockHosts directly and keeps the
     * activity alive as long as the WebView holds the client.
     */
    public class MyWebViewClient extends WebViewClient {

            @Override
            public final void onPageFinished(WebView view, String url) {
                // The base method runs before the script, which then targets the page that has
                // just finished loading.
                super.onPageFinished(view, url);

                // Внедрение JavaScript для скрытия известных классов рекламных элементов
                String script = "javascript:(function() {" +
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
                // The null callback discards the script's return value. onPageFinished runs on the
                // UI thread, which evaluateJavascript needs. The script runs again for every
                // finished page, but elements the page adds later, or that sit inside iframe
                // documents, are not hidden.
                view.evaluateJavascript(script, null);
            }

            @Override
            public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The complete URL text, scheme and query included, is what the loop below
                // searches.
                String url = request.getUrl().toString();

                // Блокировка запросов рекламы на основе списка хостов
                for (String blockedHost : adBlockHosts) {
                    if (url.contains(blockedHost)) {
                        Log.d("AdBlocker", "Blocked ad request: " + url);
                        // Any non-null response replaces the network fetch. The WebView gets a
                        // text/plain resource whose stream reads from an empty string, so no
                        // content reaches the page.
                        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                    }
                }

                // Nothing matched. The base WebViewClient returns null, which tells the WebView to
                // load the resource itself.
                return super.shouldInterceptRequest(view, request);
            }
        }
}
