/*
 * Shows a single embedded video in a WebView and keeps advertising out of it. onCreate looks up
 * the view, applies settings through ScreenHelper, attaches MyWebViewClient and loads a fixed
 * embed address. The client answers matching requests with a stub instead of fetching them, and it
 * hides elements with advert class names once a page reports it has finished. The lifecycle
 * callbacks forward pause, resume and destroy to the view through the shared webView field, and
 * they treat null as having no view to manage.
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

public class Kakdedzadojdemhodil extends BaseActivity {

    /**
     * Holds the view between onCreate and onDestroy; it stays null when the layout has no such
     * view and becomes null again after release.
     */
    public WebView webView;
    /**
     * Each string is checked with contains against the complete URL, so a bare domain also covers
     * its subdomains and any path under them.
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
     * Configuration must finish before loadUrl, because the load starts the request and
     * page-finish callbacks that depend on the client being attached.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_kakdedzadojdemhodil);

        webView = findViewById(R.id.kakdedzadojdemhodil);
        // Returns early without loading anything; every later callback then sees null and does
        // nothing.
        if (webView == null) {
            Log.e("Ablochniipirog", "WebView not found");
            return;
        }

        WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
        // The cache mode tells the WebView to prefer cached copies, stale or not, and to use the
        // network only for resources that are not cached.
        ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        ScreenHelper.prepareWebView(webView);
        // The client is attached before the load so that the very first resource requests are
        // filtered too.
        webView.setWebViewClient(new MyWebViewClient());
        ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);
        // Apart from this address and the layout and view ids, this activity matches its sibling
        // activities line for line.
        webView.loadUrl("https://my.mail.ru/video/embed/1089269608243807787?autoplay=1");
    }

    /**
     * Tears down the view only after the superclass has done its part. The view is detached before
     * destroy because destroy is meant for a WebView that is no longer in the view hierarchy.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Halts any page load still in progress before the view is dismantled.
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // Skips removal when the view has no ViewGroup parent, for example when it is already
            // detached and getParent returns null.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // After this, the guards in onPause and onResume stop these calls from reaching a
            // destroyed WebView.
            webView = null;
        }
    }

    /**
     * Lets the WebView pause what it can while the activity is hidden. The check avoids a null
     * dereference when the view was never found or was already released.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Mirror of onPause: lets the page carry on once the activity is back in the foreground.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * As an inner class, it reads the enclosing activity's adHosts directly; onCreate installs one
     * instance.
     */
    public class MyWebViewClient extends WebViewClient {
        /**
         * The script runs each time a finish is reported and acts only on the DOM as it is then.
         * Elements added afterwards are not hidden.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Each call hides every element that carries the exact class token, by setting display
            // to none. For example, class="ads_box promo" is caught by 'ads_box', but
            // class="ads_box2" is not, because getElementsByClassName compares whole tokens, not
            // prefixes.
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

            // The result callback is null, so the script's return value is discarded.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * A non-null return replaces the real fetch, and the superclass result lets the request go
         * through unchanged.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // The loop stops at the first matching entry; the order of the entries only changes
            // how soon it stops, not whether the request is blocked.
            for (String adHost : adHosts) {
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A new stub is built per call because its stream is consumed when the WebView
                    // reads it. The blocked resource arrives as text/plain with no content.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }

            // With no match, the default implementation returns null and the WebView loads the
            // resource from the network or cache as configured.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
