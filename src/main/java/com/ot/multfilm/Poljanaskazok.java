/*
 * Loads one fixed embedded video page into a WebView and suppresses advertising in it in two ways.
 * onCreate finds the WebView, configures it through ScreenHelper, installs the inner client and
 * starts the load. The client answers any request whose URL contains an adHosts entry with an
 * empty body, and after each finished page runs a script that hides elements with listed class
 * names. The pause, resume and destroy callbacks pass the activity lifecycle on to the same
 * webView field, and each one checks it for null first.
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

public class Poljanaskazok extends BaseActivity {

    /**
     * Assigned in onCreate and cleared in onDestroy; it is null before creation, after
     * destruction, or when the layout has no view with this id.
     */
    public WebView webView;
    /**
     * Matched as substrings against the whole request URL, not only its host, so an entry like
     * yandex.ru matches any URL containing that text anywhere. Arrays.asList yields a fixed-size
     * list: entries can be replaced but not added or removed.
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
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ablochnnn);

        webView = findViewById(R.id.nnnpirog);

        // If the view is missing, nothing is loaded and the field stays null, which the lifecycle
        // methods below rely on.
        if (webView != null) {
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);

            // In WebView, LOAD_CACHE_ELSE_NETWORK is the cache mode that uses a cached copy even
            // when it is stale and goes to the network only on a miss; here it is handed to the
            // helper along with two false flags.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            ScreenHelper.prepareWebView(webView);

            // The client is set before loadUrl so that the very first page load and its
            // subresource requests already go through the blocking and hiding below.
            webView.setWebViewClient(new MyWebViewClient());

            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            webView.loadUrl("https://my.mail.ru/video/embed/1740478442358451822?autoplay=1");
        } else {
            // Логируем ошибку, если WebView не найден
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            // The WebView is detached from its parent before destroy, because it should not be
            // destroyed while still attached to a window; instanceof also covers a null parent.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Clearing the field makes any later lifecycle call skip the destroyed WebView through
            // the null checks.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Asks the WebView to pause the work it can pause while the activity is not in the
            // foreground; onResume undoes this.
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

    // Внутренний класс для управления WebViewClient
    public class MyWebViewClient extends WebViewClient {
        /**
         * Fires on every finished page load in this WebView, including reloads and navigations, so
         * the hiding script can run more than once.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A self-invoking script: its helper sets display to none on every element in the
            // current document that has the given class, and it is called once per listed name.
            // Changing the style does not remove the class, so the live collection keeps its
            // length and the index loop visits every element. Elements added later, or inside
            // cross-origin iframes, are not hidden.
            String js = "javascript:(function() {" +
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
            // The null callback discards the script's result, and the call does not wait for the
            // script to finish.
            view.evaluateJavascript(js, null);
        }
        /**
         * WebView calls this for each resource request, usually off the main thread, so it only
         * reads the fixed adHosts list.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL, including scheme, path and query, is compared, and String.contains is
            // case-sensitive.
            String requestUrl = request.getUrl().toString();

            for (String adHost : adHosts) {
                if (requestUrl.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + requestUrl);
                    // A match is answered locally with an empty text/plain stream, so that URL is
                    // never fetched.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }

            // When no entry matches, the default implementation returns null, which lets WebView
            // load the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
