/*
 * Shows one embedded video page in a WebView and strips advertising from it in two ways. onCreate
 * finds the WebView, applies settings through ScreenHelper, installs MyWebViewClient and only then
 * loads the embed URL. The client answers each resource request whose URL contains an entry of
 * adDomains with an empty response, and after each finished page load it injects a script that
 * hides elements carrying ad-like class names. onPause and onResume forward to the WebView, and
 * onDestroy detaches it, destroys it and clears the field, so every lifecycle method checks
 * webView for null before use.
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

public class Solomenniibichok extends BaseActivity {
    /**
     * Holds the screen's only WebView; set in onCreate, stays null if the layout lacks the view,
     * and is set back to null in onDestroy.
     */
    public WebView webView;
    /**
     * Entries are plain substrings matched anywhere in the full request URL, not host names, so an
     * entry with a path such as "vk.com/ads" matches only URLs containing that path. Arrays.asList
     * gives a fixed-size list, and shouldInterceptRequest reads it from the WebView's request
     * thread rather than the UI thread.
     */
    public final List<String> adDomains = Arrays.asList(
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
        setContentView(R.layout.activity_solomenniibichok);
        webView = findViewById(R.id.WebViewSolomenniiBichok);
        // If the layout has no view with this id, nothing is configured or loaded and only an
        // error is logged; onPause, onResume and onDestroy all tolerate the null field.
        if (webView != null) {
            WebSettings mWebSettings;
            // The settings object returned here is passed on to the two later ScreenHelper calls,
            // so those calls must come after this one.
            mWebSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            ScreenHelper.applySettingsFlags(mWebSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);
            // The client is installed before loadUrl so the very first page load and all of its
            // subresource requests already pass through the filter and the script injection.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, mWebSettings, true, false);
            // Loaded last, after every setting and the client are in place; the query part of the
            // URL is sent to the page unchanged.
            webView.loadUrl("https://my.mail.ru/video/embed/468574158830174372?autoplay=1");
        } else {
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Non-static inner class so its callbacks can read the enclosing activity's adDomains list.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // For each class name the script fetches all matching elements and sets display to
            // none on each. Hiding leaves the class attribute in place, so the live collection
            // keeps its length and the index loop reaches every element. A name with no matches is
            // a no-op, and another name is added with one more call line.
            String js =
                    "javascript:(function() {"
                            + "    function hideElementsByClassName(className) {"
                            + "        var elements = document.getElementsByClassName(className);"
                            + "        for (var i = 0;i < elements.length; i++) {"
                            + "            elements[i].style.display = 'none';"
                            + "        }"
                            + "    }"
                            + "    hideElementsByClassName('ads-container');"
                            + "    hideElementsByClassName('ads-block');"
                            + "    hideElementsByClassName('ads-banner');"
                            + "    hideElementsByClassName('ads_container');"
                            + "    hideElementsByClassName('ads_block');"
                            + "    hideElementsByClassName('ads_banner');"
                            + "    hideElementsByClassName('ads-unit');"
                            + "    hideElementsByClassName('ads_unit');"
                            + "    hideElementsByClassName('ads-wrapper');"
                            + "    hideElementsByClassName('ads_wrapper');"
                            + "    hideElementsByClassName('ads-item');"
                            + "    hideElementsByClassName('ads_item');"
                            + "    hideElementsByClassName('ads-slot');"
                            + "    hideElementsByClassName('ads_slot');"
                            + "    hideElementsByClassName('ads-module');"
                            + "    hideElementsByClassName('ads_module');"
                            + "    hideElementsByClassName('ads-place');"
                            + "    hideElementsByClassName('ads_place');"
                            + "    hideElementsByClassName('ads-box');"
                            + "    hideElementsByClassName('ads_box');"
                            + "    hideElementsByClassName('ads-content');"
                            + "    hideElementsByClassName('ads_content');"
                            + "    hideElementsByClassName('ads-area');"
                            + "    hideElementsByClassName('ads_area');"
                            + "hideElementsByClassName('ads-section');"
                            + "    hideElementsByClassName('ads_section');"
                            + "    hideElementsByClassName('ads-widget');"
                            + "    hideElementsByClassName('ads_widget');"
                            + "    hideElementsByClassName('ads-zone');"
                            + "    hideElementsByClassName('ads_zone');"
                            + "    hideElementsByClassName('ads-holder');"
                            + "    hideElementsByClassName('ads_holder');"
                            + "    hideElementsByClassName('ads-promo');"
                            + "    hideElementsByClassName('ads_promo');"
                            + "    hideElementsByClassName('ads-ad');"
                            + "    hideElementsByClassName('ads_ad');"
                            + "    hideElementsByClassName('ads-adv');"
                            + "    hideElementsByClassName('ads_adv');"
                            + "    hideElementsByClassName('ads-sponsor');"
                            + "    hideElementsByClassName('ads_sponsor');"
                            + "    hideElementsByClassName('ads-advertisement');"
                            + "    hideElementsByClassName('ads_advertisement');"
                            + "    hideElementsByClassName('ads-banner-container');"
                            + "    hideElementsByClassName('ads_banner-container');"
                            + "    hideElementsByClassName('ads-banner-block');"
                            + "    hideElementsByClassName('ads_banner-block');"
                            + "    hideElementsByClassName('ads-banner-wrapper');"
                            + "    hideElementsByClassName('ads_banner-wrapper');"
                            + "    hideElementsByClassName('ads-banner-item');"
                            + "    hideElementsByClassName('ads_banner-item');"
                            + "    hideElementsByClassName('ads-banner-slot');"
                            + "    hideElementsByClassName('ads_banner-slot');"
                            + "    hideElementsByClassName('ads-banner-module');"
                            + "    hideElementsByClassName('ads_banner-module');"
                            + "    hideElementsByClassName('ads-banner-place');"
                            + "    hideElementsByClassName('ads_banner-place');"
                            + "    hideElementsByClassName('ads-banner-box');"
                            + "    hideElementsByClassName('ads_banner-box');"
                            + "    hideElementsByClassName('ads-banner-content');"
                            + "    hideElementsByClassName('ads_banner-content');"
                            + "    hideElementsByClassName('ads-banner-area');"
                            + "    hideElementsByClassName('ads_banner-area');"
                            + "    hideElementsByClassName('ads-banner-section');"
                            + "    hideElementsByClassName('ads_banner-section');"
                            + "    hideElementsByClassName('ads-banner-widget');"
                            + "    hideElementsByClassName('ads_banner-widget');"
                            + "    hideElementsByClassName('ads-banner-zone');"
                            + "    hideElementsByClassName('ads_banner-zone');"
                            + "    hideElementsByClassName('ads-banner-holder');"
                            + "    hideElementsByClassName('ads_banner-holder');"
                            + "    hideElementsByClassName('ads-banner-promo');"
                            + "    hideElementsByClassName('ads_banner-promo');"
                            + "    hideElementsByClassName('ads-banner-ad');"
                            + "    hideElementsByClassName('ads_banner-ad');"
                            + "    hideElementsByClassName('ads-banner-adv');"
                            + "    hideElementsByClassName('ads_banner-adv');"
                            + "    hideElementsByClassName('ads-banner-sponsor');"
                            + "    hideElementsByClassName('ads_banner-sponsor');"
                            + "    hideElementsByClassName('ads-banner-advertisement');"
                            + "    hideElementsByClassName('ads_banner-advertisement');"
                            + "})()";

            // The null callback means the script's return value is discarded.
            view.evaluateJavascript(js, null);
        }

        // Переопределение метода для блокировки запросов на домены с рекламой
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL includes scheme, path and query, so the substring test below can match
            // path entries as well as host names.
            String url = request.getUrl().toString();

            // Проверка на наличие домена рекламы
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Answers the request locally with an empty text body, so nothing is fetched
                    // from the network and the page receives an empty resource in place of the ad.
                    return new WebResourceResponse(
                            "text/plain", "utf-8",
                            new ByteArrayInputStream("".getBytes())
                    );
                }
            }

            // The base WebViewClient returns null here, which lets the WebView load the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The guard covers a layout without the WebView as well as a WebView already destroyed by
        // an earlier call.
        if (webView != null) {
            webView.stopLoading();
            // The WebView is removed from its parent before destroy(), since destroy is meant for
            // a WebView that is no longer attached to a view hierarchy.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Clearing the field makes any later onPause or onResume skip the destroyed WebView
            // instead of calling into it.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Forwards the pause so the WebView suspends its own processing while the activity is
            // not in the foreground.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes the WebView processing that onPause suspended.
            webView.onResume();
        }
    }
}
