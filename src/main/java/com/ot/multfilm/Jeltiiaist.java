/*
 * Loads one embedded video page into the activity's WebView and strips advertising from it in two
 * ways. onCreate finds the WebView, tunes it through ScreenHelper, installs the inner client and
 * starts the load. The client refuses every request whose URL contains an adHosts entry, and after
 * each page finish it runs a script that hides elements with listed class names. All lifecycle
 * methods share the webView field and skip their work while it is null, either because the layout
 * lacked the view or because onDestroy already released it.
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

public class Jeltiiaist extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy; null means there is nothing to pause, resume or
     * release.
     */
    public WebView webView;
    /**
     * The client tests these entries as substrings of the whole request URL, not as exact host
     * names. Arrays.asList yields a fixed-size list, and the code here only reads it.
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
            "ad.vk.com"
    );

    /**
     * The order below matters: settings and the client are in place before loadUrl, so the first
     * request and the first page finish already pass through MyWebViewClient.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_jeltiiaist);

        webView = findViewById(R.id.jeltiiaist);
        // A missing view leaves the activity showing its layout with nothing loaded, and webView
        // stays null, which the lifecycle guards rely on.
        if (webView == null) {
            Log.e("Ablochniipirog", "WebView not found");
            return;
        }

        WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
        // LOAD_CACHE_ELSE_NETWORK makes the WebView use cached resources when present, even
        // expired ones, and go to the network only on a cache miss.
        ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        ScreenHelper.prepareWebView(webView);
        // Must come before loadUrl; a client set later would miss requests already issued for the
        // page.
        webView.setWebViewClient(new MyWebViewClient());
        ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);
        webView.loadUrl("https://my.mail.ru/video/embed/8244610459668316879?autoplay=1");
    }

    /**
     * The superclass's teardown runs first, then stop, detach, destroy and null, so destroy is
     * never called on a view still attached to the window.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // A WebView inflated from the layout normally has a ViewGroup parent. If the view is
            // already detached, getParent returns null, instanceof is false, and removal is
            // skipped.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Clearing the field turns later onPause and onResume calls into no-ops instead of
            // touching a destroyed view.
            webView = null;
        }
    }

    /**
     * Forwards the pause so the WebView can suspend what work it can while the activity is in the
     * background. The null check covers both a missing view and the time after onDestroy.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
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

    public class MyWebViewClient extends WebViewClient {
        /**
         * Runs the hiding script once per reported page finish. It affects only elements present
         * in the DOM at that moment, so elements inserted later stay visible.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // getElementsByClassName matches whole class tokens. An element with class "ads-banner
            // big" is hidden by the 'ads-banner' call, but one whose only class is
            // "ads-banner-big" is not, because that name is not in the list. Hyphen and underscore
            // spellings are listed separately because each is a distinct token.
            String jsCode = "javascript:(function() {" +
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

            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Returning a response here replaces the network fetch, while returning the superclass
         * result lets the WebView load the resource as usual.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            for (String adHost : adHosts) {
                // A case-sensitive substring test on the full URL, so an entry also matches when
                // it appears in the path or query of some other host.
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Builds a new stub for each blocked request, since the WebView reads the
                    // stream to its end. The page receives a text/plain reply with no content in
                    // place of the resource.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }

            // No entry matched. The base implementation returns null, which tells the WebView to
            // fetch the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
