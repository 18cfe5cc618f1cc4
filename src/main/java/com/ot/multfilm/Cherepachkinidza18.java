/*
 * Plays one embedded video page inside a WebView and suppresses ad content along the way. onCreate
 * finds and configures the WebView through ScreenHelper, sets MyWebViewClient and starts loading
 * last, so no request escapes the client. The client rejects any request whose URL contains an
 * adHosts entry by serving an empty response. On each finished page it injects a script that hides
 * elements with ad-like class names. The lifecycle callbacks share the webView field, which is
 * null when the view is missing and after teardown.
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

public class Cherepachkinidza18 extends BaseActivity {

    /**
     * Filled in by onCreate and nulled by onDestroy; all uses are guarded by a null check, so a
     * missing view does not crash the activity.
     */
    public WebView webView;
    /**
     * Each entry is searched for as a substring of the complete request URL, so it can match a
     * host, a path segment or a query alike. The list has a fixed size and is only read, in
     * shouldInterceptRequest.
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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cherepachkinidza18);

        // If a view with this id exists but is not a WebView, this line throws
        // ClassCastException rather than returning null.
        webView = findViewById(R.id.cherepachkinidza18);
        // A null result means the layout lacks the view; the activity logs it and leaves webView
        // null.
        if (webView != null) {
            // This WebSettings instance also goes to the next call and to applyWebViewOptions, so
            // every settings change targets the same WebView.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);
            // Must precede loadUrl, or the first load would happen without ad filtering and
            // without the finished-page script.
            webView.setWebViewClient(new Cherepachkinidza18.MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);
            webView.loadUrl("https://my.mail.ru/video/embed/2006911155108315484?autoplay=1");
        } else {
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Releases the WebView after super: loading stops, the view is detached from its parent, and
     * destroy runs only once it is out of the hierarchy.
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
            // Dropping the reference makes the null checks in onPause and onResume skip the
            // destroyed WebView.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the WebView's own processing while the activity is hidden; onResume resumes it.
        if (webView != null) webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
    }

    /**
     * An inner class so it can read the activity's adHosts; the one instance made in onCreate
     * handles all pages of this WebView.
     */
    public class MyWebViewClient extends WebViewClient {
        /**
         * Fires on the UI thread when a page load completes, once per page; elements created
         * afterwards stay visible.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Inside the script, a helper walks all elements with a given class name and sets
            // their display to none. It is invoked for each name in hyphen and underscore
            // variants, and missing names are harmless. The loop does not alter classes, so the
            // live collection's length stays fixed during iteration.
            String adBlockScript = "javascript:(function() {" +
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
            // The result callback is null, so whatever the script returns is dropped.
            view.evaluateJavascript(adBlockScript, null);
        }

        /**
         * Called for every subresource request on a background thread; it reads adHosts and
         * decides whether to replace the response.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // The loop returns on the first entry found in the URL; later entries are not checked,
            // and order never changes whether a request is blocked.
            for (String adHost : adHosts) {
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Supplying a response prevents the network fetch, so the page gets an empty
                    // text/plain resource instead.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // When nothing matched, the superclass's null return lets the WebView load the request
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
