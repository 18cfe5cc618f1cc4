/*
 * Displays one embedded video page in a WebView and suppresses advertising on it in two ways.
 * onCreate finds the WebView in the layout, configures it through ScreenHelper, attaches
 * MyWebViewClient and then loads a fixed embed URL with autoplay. While the page loads,
 * MyWebViewClient answers any request whose URL contains a fragment from adHosts with an empty
 * body. Each time a page finishes, the client injects a script that hides elements carrying listed
 * ad class names. The lifecycle overrides pass pause and resume on to the WebView and tear it down
 * on destroy; webView is null whenever the layout lookup failed or destroy has already run.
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

public class Cherepachkinidza24 extends BaseActivity {
    /**
     * Assigned in onCreate and cleared in onDestroy; every other use checks it for null first.
     */
    public WebView webView;
    // Request URLs containing any of these fragments are answered with an empty response
    public final List<String> adHosts = Arrays.asList("wcPBskm", "googlesyndication.com", "adservice.google.com", "yandex.ru", "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com");

    /**
     * The order of steps matters: the layout must be set before the lookup, and the client must be
     * attached before loadUrl so that the first page is filtered and cleaned like every later one.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cherepachkinidza24);

        // The id must name a WebView in this layout. Otherwise the lookup gives null and
        // only the error below is logged.
        webView = findViewById(R.id.cherepachkinidza24);
        if (webView!= null) {
            // configureSettings returns the WebSettings instance that the next ScreenHelper call
            // and applyWebViewOptions adjust further, so all three calls work on the same settings
            // object.
            WebSettings webSettings = ScreenHelper.configureSettings(webView,true,true, false,true);
            // LOAD_CACHE_ELSE_NETWORK serves resources from the cache whenever a copy exists, even
            // an expired one, and goes to the network only on a miss.
            ScreenHelper.applySettingsFlags(webSettings,false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            // Backs the WebView with a hardware layer for drawing.
            webView.setLayerType(webView.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);
            // Attaching the client after loadUrl would let the first page's requests bypass
            // shouldInterceptRequest, and that page's finish would not run the hiding script.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true,false);

            // The autoplay=1 query parameter asks the embedded player to start playback as soon as
            // it loads.
            String iframeCode = "https://my.mail.ru/video/embed/2006911155108315490?autoplay=1";
            webView.loadUrl(iframeCode);
        } else {
            // Reached only when the lookup failed. The screen then shows the bare layout, nothing
            // is loaded, and the null field makes the lifecycle methods below skip the WebView.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Shuts the WebView down in the order the platform expects: stop any loading, detach the view
     * from its parent, then destroy it, because WebView.destroy is meant for a view already
     * removed from the hierarchy. Clearing the field afterwards makes the pause and resume guards
     * and any repeated call skip the destroyed instance.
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
     * Asks the WebView to pause the work it can pause, such as animations, while the activity is
     * not in the foreground; onResume undoes this.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Counterpart of onPause; skipped when the lookup in onCreate failed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * A non-static inner class, so it reads the enclosing activity's adHosts list directly;
     * onCreate attaches one instance per activity.
     */
    public class MyWebViewClient extends WebViewClient {
        /**
         * Runs once for each finished page load, so ad elements that the page inserts later stay
         * visible until the next finish. The script is rebuilt on every call and evaluated with no
         * result callback.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The inner function sets display to none on every element that has the given class
            // token. getElementsByClassName matches whole tokens only, so 'ads-banner' does not
            // match an element whose class is 'ads-banner-box'. For that reason each hyphen and
            // underscore variant is listed separately. Changing style leaves the class list
            // intact, so the live collection keeps its length while the loop runs.
            String script = "javascript:(function() {" +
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
                    "    hideElementsByClassName('ads_area');"+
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

            // evaluateJavascript must run on the UI thread, and onPageFinished is delivered there.
            view.evaluateJavascript(script, null);
        }

        /**
         * Called for every resource the WebView requests, on a background thread rather than the
         * UI thread. Matching is a plain substring test against the whole URL, and the first
         * matching fragment decides. For example, a URL that has adfox.ru in its host, path or
         * query is blocked.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            for (String adHost : adHosts) {
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A non-null response replaces the network fetch. The request completes
                    // without error, but its text/plain body is zero bytes long.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The default WebViewClient implementation returns null, which lets the WebView fetch
            // the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
