/*
 * Loads one fixed embedded video page into a WebView while filtering ad requests and hiding
 * ad-like page elements. onCreate inflates its own layout, configures the view through
 * ScreenHelper and attaches MyWebViewClient before calling loadUrl. The client matches each
 * resource URL against adHosts: a matching request gets a local response, and any other request
 * goes out normally. After every finished page load, the client injects JavaScript that hides
 * elements by class name. The webView field ties the lifecycle together, receiving resume and
 * pause calls until onDestroy destroys it and resets it to null.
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

import activity.BaseActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Fiksikiprotivkrabotov extends BaseActivity {

    /**
     * Holds the view found in onCreate; it is null before that, when the layout lacks the view,
     * and after onDestroy, so each user checks it first.
     */
    public WebView webView;

    /**
     * Each entry counts as a hit when it occurs anywhere in the full URL string, path and query
     * included, not just in the host name. A single hit is enough, so rearranging entries does not
     * change which requests are blocked. The list from Arrays.asList has a fixed size, so nothing
     * can be appended to it later.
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
        // The layout has to be inflated before the view lookup can succeed, and the client has to
        // be installed before loadUrl so the first request is already filtered.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview2);

        webView = findViewById(R.id.webView2);
        if (webView != null) {
            // The WebSettings returned here is handed to the later ScreenHelper calls, so they all
            // adjust this same settings object.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);

            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            webView.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null);

            ScreenHelper.prepareWebView(webView);

            webView.setWebViewClient(new MyWebViewClient());

            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // The query string is built by plain concatenation; since the embed path has none, the
            // '?' opens a new one.
            webView.loadUrl("https://my.mail.ru/video/embed/2232724751527188049" + "?autoplay=1");
        } else {
            // When the view is absent, nothing is set up or loaded, and the lifecycle overrides
            // leave the WebView alone because the field remains null.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * This inner class reaches adHosts through the enclosing activity; the instance made in
     * onCreate handles every request and every page load of the view.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            for (String adHost : adHosts) {
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // WebView serves this local response in place of the real one, so the page
                    // gets a text/plain, UTF-8 answer and no network request is made.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Fires after each page load completes; anything added to the page later escapes
            // hiding, since the script is not re-run.
            super.onPageFinished(view, url);
            // The script sets display to none on all elements of each listed class, covering both
            // a hyphen and an underscore spelling of every name. Only the style changes, not the
            // class, so the live list from getElementsByClassName does not shrink during the loop.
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
            // Executes the script inside the page; passing null as the callback drops whatever
            // value the script returns.
            view.evaluateJavascript(javascript, null);
        }
    }

    @Override
    public final void onDestroy() {
        // The WebView is stopped, removed from its parent view and then destroyed, since it should
        // be out of the view tree before destroy is called. Setting the field to null afterwards
        // turns the later null checks into no-ops.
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
    public final void onResume() {
        // Resumes what onPause suspended in the WebView; the null check handles a view that was
        // never found or has been destroyed.
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public final void onPause() {
        // Suspends the WebView's own work while the activity is paused; the resume call above
        // undoes it.
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }
}
