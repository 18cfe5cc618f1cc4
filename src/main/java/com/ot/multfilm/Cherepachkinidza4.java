/*
 * Shows one embedded video page in a WebView that fills the activity and keeps ad content out in
 * two ways. MyWebViewClient refuses any request whose URL contains an entry of adUrlFilters, and
 * after each page load it runs a script that hides elements carrying known ad class names.
 * onCreate sets up the WebView through ScreenHelper and installs the client before it starts the
 * load. The lifecycle overrides pass pause and resume on to the WebView and release it on destroy,
 * sharing the webView field, where null means nothing to do.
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

public class Cherepachkinidza4 extends BaseActivity {

    /**
     * Null until onCreate finds the view. It remains null if the layout has no such id and is
     * reset to null by onDestroy, so each lifecycle method checks it first.
     */
    public WebView webView;
    /**
     * Each entry is tested as a case-sensitive substring of the whole URL, including host, path
     * and query. For example, a URL containing "an.yandex.ru" already matches the "yandex.ru"
     * entry. The list is read on the WebView's request thread and Arrays.asList gives a fixed
     * size, so change entries here, not at run time.
     */
    public final List<String> adUrlFilters = Arrays.asList(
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
        setContentView(R.layout.activity_cherepachkinidza4);

        webView = findViewById(R.id.cherepachkinidza4);
        // A missing view is logged and nothing else happens. The activity stays open with webView
        // null, which the other lifecycle methods handle.
        if (webView == null) {
            Log.e("Ablochniipirog", "WebView not found");
            return;
        }

        // The returned WebSettings is passed on to both ScreenHelper calls below, so this call has
        // to come before them.
        WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and fetches from the
        // network only on a cache miss.
        ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        ScreenHelper.prepareWebView(webView);

        // This must stay before loadUrl: set later, the first requests would skip the filter and
        // the first onPageFinished would not hide anything.
        webView.setWebViewClient(new MyWebViewClient());

        ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

        // The request for this page also goes through shouldInterceptRequest, so a filter entry
        // matching this URL would leave the view empty.
        webView.loadUrl("https://my.mail.ru/video/embed/2006911155108315469?autoplay=1");
    }

    /**
     * Loading is stopped, the view is detached from its parent and then destroyed, since destroy
     * expects it out of the view hierarchy. Nulling the field last makes later lifecycle calls
     * skip the WebView.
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

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses only this WebView's extra processing, such as animations. JavaScript timers
            // are unaffected; they pause globally only through pauseTimers.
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
     * An inner, non-static class, so its callbacks read the outer activity's adUrlFilters. It
     * keeps no state itself.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            // The script runs once per finished page in the main page's context, so elements
            // inserted afterwards are not hidden. Class matching is by whole token: 'ads-box'
            // hides class "ads-box" but not "ads-banner-box", so the compound names have their own
            // calls. The leading "javascript:" is read as a statement label, and the null callback
            // ignores the result.
            super.onPageFinished(view, url);
            // JavaScript код для скрытия рекламных элементов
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
                                "})()",
                null
            );
        }

        /**
         * Runs on a background thread for every resource request, so it must not touch views. A
         * returned response replaces the network load, while the super call lets the WebView load
         * normally.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            for (String filter : adUrlFilters) {
                // One match is enough to block; entry order only changes which entry ends the
                // loop.
                if (url.contains(filter)) {
                    // Блокируем запрос, если URL соответствует одному из фильтров
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // The WebView gets an empty text/plain body and does not contact the server.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // Only reached when none of the entries matched.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
