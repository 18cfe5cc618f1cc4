/*
 * Shows one embedded video page in a WebView and strips advertising from it. onCreate inflates the
 * layout, configures the WebView through ScreenHelper, installs MyWebViewClient and only then
 * loads the page, so every request passes through the client. The client answers any URL that
 * contains an adHosts entry with an empty body and, once a page finishes, hides elements with
 * known advertising class names. The pause, resume and destroy callbacks forward to the shared
 * webView field, which stays null when the layout lacks the view.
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

public class Govolomka1 extends BaseActivity {
    /**
     * Set in onCreate and nulled in onDestroy; each lifecycle method checks it for null, so a
     * missing view or a call after destruction does nothing.
     */
    public WebView webView;

    /**
     * Matched as substrings of the whole request URL, path and query included, not as exact hosts.
     * The list is fixed-size and is only read, from the request callback.
     */
    public final List<String> adHosts = Arrays.asList(
            "wcPBskm", "googlesyndication.com", "adservice.google.com", "yandex.ru",
            "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru",
            "vk.com/ads", "ad.vk.com"
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, which searches the view tree inflated here.
        setContentView(R.layout.activity_govolomka1);

        webView = findViewById(R.id.webView6);
        // With the id absent from the layout, only an error is logged and nothing loads.
        if (webView != null) {
            // The settings object returned here is passed into the later ScreenHelper.applyWebViewOptions call, so this call
            // must stay ahead of it.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // Gets the settings from configureSettings plus LOAD_CACHE_ELSE_NETWORK, the mode that
            // serves cached resources even when expired and uses the network only on a cache miss.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);
            // Installed before loadUrl so the first request of the page already reaches the
            // filter.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, WebView.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            webView.loadUrl("https://my.mail.ru/video/embed/2818982723664741931?autoplay=1");
        } else {
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Order matters: stop any load, detach the view from its parent, then destroy it, as
     * WebView.destroy expects a view already out of the hierarchy. Nulling the field keeps later
     * callbacks from touching the destroyed WebView.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // Removal only works through a ViewGroup parent; any other parent, or none, goes
            // straight to destroy.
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
            // Lets the WebView suspend its processing while the activity is in the background;
            // onResume undoes it.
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
     * Non-static inner class, so it reads the activity's adHosts directly.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Defines a helper that sets display:none on every element carrying the given class,
            // then calls it once per name in both hyphen and underscore spellings. It acts on the
            // DOM as it stands when the page finishes; elements added later stay visible, and a
            // name with no matches leaves the loop empty.
            String hideAdsScript = "javascript:(function() {" +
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
            view.evaluateJavascript(hideAdsScript, null);
        }

        /**
         * Runs for each resource the WebView requests, including the page itself, on a thread
         * other than the UI thread, which is why it only reads the list and logs.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // The first entry contained in the URL decides, and entry order never changes the
            // outcome since every match gets the same reply. For example, a URL whose query holds
            // wcPBskm contains the first entry and is blocked; a URL containing no entry leaves
            // the loop.
            for (String adHost : adHosts) {
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // An empty text/plain body replaces the resource, so the page gets a finished
                    // response with no content instead of a network load.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The default implementation returns null, which tells the WebView to fetch the
            // resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
