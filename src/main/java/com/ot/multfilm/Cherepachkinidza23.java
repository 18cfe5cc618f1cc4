/*
 * Loads one embedded video page from my.mail.ru into a WebView and hides advertising in two ways.
 * During loading, MyWebViewClient answers any request whose URL contains an entry of
 * blockedDomains with an empty body. After each page finishes, the client runs a script that hides
 * elements carrying known ad class names. The activity forwards its pause, resume and destroy
 * callbacks to the WebView, and onDestroy nulls the field so later callbacks skip it.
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

public class Cherepachkinidza23 extends BaseActivity {
    /**
     * Null when the layout has no view with the expected id, and again after onDestroy, which is
     * why every lifecycle method checks it.
     */
    public WebView webView;
    /**
     * Entries are substrings searched for anywhere in the full URL, not only its host, so a path
     * entry such as "ok.ru/ads" works and a host entry also matches its subdomains. The match is
     * case-sensitive. The list is only read after construction, so the background request thread
     * can scan it as is.
     */
    public final List<String> blockedDomains = Arrays.asList(
    	    "wcPBskm", "googlesyndication.com", "adservice.google.com", "yandex.ru", "ok.ru/ads",
    	    "an.yandex.ru","adfox.ru","adriver.ru","ad.mail.ru","vk.com/ads","ad.vk.com"
    );

    /**
     * Steps run in a fixed order: inflate, find the view, configure, attach the client, then load.
     * If the view is missing, nothing is loaded and only an error is logged.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cherepachkinidza23);

        webView = findViewById(R.id.webview_cherepachkinidza23);
        if (webView != null) {
            // The returned settings object is handed on to applySettingsFlags and
            // applyWebViewOptions below, so all three helper calls act on the same WebSettings.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);

            // LOAD_CACHE_ELSE_NETWORK serves cached resources when present, even expired ones, and
            // uses the network only when nothing is cached.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null); // Устанавливаем аппаратное ускорение
            ScreenHelper.prepareWebView(webView);
            // The client is installed before loadUrl so the first page request and its
            // sub-resources already pass through shouldInterceptRequest.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);
            // The numeric path segment picks the video shown by the embed. The autoplay=1 query is
            // passed to the page unchanged.
            webView.loadUrl("https://my.mail.ru/video/embed/2006911155108315489?autoplay=1");
        } else {
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Non-static inner class, so it reads the enclosing activity's blockedDomains.
     */
    public class MyWebViewClient extends WebViewClient {
        /**
         * Called after every finished page load, reloads included. It hides only the matching
         * elements present at that moment.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The leading "javascript:" parses as a statement label, so the function still runs
            // under evaluateJavascript. getElementsByClassName needs an exact class match, so
            // 'ads_banner' does not catch 'ads_banner-zone'. For that reason, each variant and
            // spelling is listed on its own. Setting display to none keeps the class, so the live
            // collection keeps its length through the loop.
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
            // No result callback is passed because the script returns nothing the app uses.
            // onPageFinished already runs on the UI thread, which evaluateJavascript requires.
            view.evaluateJavascript(javascript, null);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            for (String domain : blockedDomains) {
                if (url.contains(domain)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    return new WebResourceResponse("text/plain", "utf-8",
                            new ByteArrayInputStream("".getBytes()));
                }
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Loading is stopped and the view detached from its parent before destroy(), which expects the
     * WebView to be out of the view hierarchy. Nulling the field afterwards makes a repeated call
     * or a later callback skip the dead instance.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Pauses the WebView's own processing while the activity is in the background. The null check
     * covers a missing view and the time after onDestroy.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Resumes what onPause suspended on the WebView, with the same null guard.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
