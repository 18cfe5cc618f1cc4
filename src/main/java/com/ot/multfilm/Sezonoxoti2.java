/*
 * Plays one embedded my.mail.ru video in a WebView while suppressing ads. onCreate inflates the
 * layout, looks up the WebView, lets ScreenHelper configure it, attaches MyWebViewClient and loads
 * the embed URL, and only logs an error if the view is absent. The client replies with an empty
 * body to requests whose URL contains any fragment in adHosts, and after each finished page it
 * runs a script that hides elements carrying listed class names. Pause and resume are forwarded to
 * the WebView, and onDestroy detaches and destroys it and then nulls the field that the other
 * lifecycle methods check.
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

import app.BaseActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Activity holding one WebView; onPause, onResume and onDestroy each guard on the webView field
 * being non-null.
 */
public class Sezonoxoti2 extends BaseActivity {
    /**
     * Remains null when the layout lacks the view id, and is set back to null after onDestroy
     * destroys the view.
     */
    public WebView webView;

    // URL fragments whose requests are answered with an empty response
    public final List<String> adHosts = Arrays.asList(
            "wcPBskm", "googlesyndication.com",
            "adservice.google.com", "yandex.ru",
            "ok.ru/ads", "an.yandex.ru",
            "adfox.ru", "adriver.ru",
            "ad.mail.ru", "vk.com/ads",
            "ad.vk.com"
    );

    /**
     * Setup order matters: the client goes in before loadUrl, so the embed page's first requests
     * are already filtered and its first finished load already triggers hideAdElements.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sezonoxoti2);

        // findViewById yields null if the inflated layout has no view with this id, in which case
        // the branch below skips all setup.
        webView = findViewById(R.id.sezonoxoti2x);

        if (webView != null) {
            // The WebSettings object returned by ScreenHelper is passed on to the next two
            // ScreenHelper calls, so all three calls configure the same instance.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK is the WebSettings mode that prefers cached resources even
            // when expired and fetches from the network only when nothing is cached; it is passed
            // to ScreenHelper together with the other flags.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            // Draws the view through a hardware-backed layer.
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);

            // Has to precede loadUrl; a load started with the default client would be neither
            // filtered nor cleaned up.
            webView.setWebViewClient(new MyWebViewClient());

            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // None of the adHosts fragments occur in this URL (my.mail.ru is not ad.mail.ru), so
            // the main page loads, and only the resources it requests may be blocked.
            webView.loadUrl("https://my.mail.ru/video/embed/7998694440619218316?autoplay=1");
        } else {
            // The layout then stays empty of content, and because the field remains null the
            // lifecycle methods do nothing with the WebView.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        // The teardown stops loading, detaches the view from its parent, destroys it and then
        // clears the field, so no later callback can use a destroyed WebView.
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // A null or non-ViewGroup parent skips the removal, and destroy still follows.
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
            // WebView.onPause pauses work such as animations but not JavaScript timers, so page
            // scripts can continue while the activity is paused.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Counterpart of the onPause call; skipped if the view was never found or is already
            // destroyed.
            webView.onResume();
        }
    }

    /**
     * Non-static inner class: it reads adHosts through the activity instance that created it and
     * keeps that activity reachable while the WebView holds the client.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Called after every finished load, reloads included, so the script is reinjected each
            // time; anything the page inserts later stays visible until the next finish.
            hideAdElements(view);
        }

        private void hideAdElements(WebView view) {
            // The "javascript:" prefix is parsed as a statement label, so evaluateJavascript runs
            // the immediately invoked function as ordinary code. Each name matches a whole class
            // token: class "ads-box left" is hidden, class "ads-boxes" is not. The search covers
            // only the top document and does not reach iframes. Changing style.display does not
            // remove the class, so the live collection keeps its length while the loop walks it.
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

            // The result of the script is discarded through the null callback.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * WebView invokes this off the UI thread for every resource request, the main page
         * included, and the method only reads adHosts.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            for (String host : adHosts) {
                if (url.contains(host)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Returning a non-null response replaces the network fetch, and the page gets
                    // a text/plain body with zero bytes.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // WebViewClient's default returns null, so WebView loads the resource from the network
            // as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
