/*
 * Shows one embedded video page in a WebView and suppresses ad content in two ways. Any request
 * whose URL contains a blocklist entry gets an empty response instead of a network load. After
 * each page finish, a script hides elements that carry one of a fixed set of ad-style class names.
 * onCreate inflates the layout, finds the WebView, configures it through ScreenHelper, attaches
 * the inner client and only then loads the page; that client reads the activity's blocklist. The
 * lifecycle overrides forward pause and resume to the WebView and tear it down on destroy, each
 * guarded against a null view.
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

public class Cherepachkinidza13 extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy; stays null when the layout has no view with the
     * expected id, which is why every lifecycle method checks it first.
     */
    public WebView webView;
    /**
     * Entries are substrings matched anywhere in a request URL, not host names compared exactly: a
     * URL containing "adfox.ru" in its host, path or query is blocked. Arrays.asList gives a
     * fixed-size list, so add or remove at run time throws UnsupportedOperationException; edit the
     * entries in this initializer.
     */
    public final List<String> blockedAdHosts = Arrays.asList(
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
     * Order matters here: the layout must exist before the lookup, and the client must be attached
     * before loadUrl so that the first request already passes the blocklist and the first page
     * finish runs the hiding script.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById searches the hierarchy inflated by this call, so a lookup made before it
        // would return null.
        setContentView(R.layout.activity_cherepachkinidza13);

        // Инициализация WebView
        webView = findViewById(R.id.cherepachkinidza13);
        // Without the view the method logs and stops; the activity stays open showing the layout
        // with nothing loaded, and the field remains null.
        if (webView == null) {
            Log.e("Ablochniipirog", "WebView not found");
            return;
        }
        // The same WebSettings instance returned here is passed to the two later ScreenHelper
        // calls, so its configuration is spread over those steps.
        WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
        // LOAD_CACHE_ELSE_NETWORK is the WebSettings cache mode that uses a cached copy of a
        // resource whenever one exists, even an expired one, and goes to the network only when
        // nothing is cached.
        ScreenHelper.applySettingsFlags(webSettings, false,  WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
        // A hardware layer renders the WebView into an offscreen GPU texture; the null argument
        // means no Paint is applied when the layer is drawn.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        ScreenHelper.prepareWebView(webView);

        // Устанавливаем WebViewClient
        webView.setWebViewClient(new MyWebViewClient());

        // Runs after the client is attached and before the load, so whatever it sets is in place
        // for the first page.
        ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

        // The client attached above decides, for each sub-request of this page, whether it reaches
        // the network.
        webView.loadUrl("https://my.mail.ru/video/embed/2006911155108315479?autoplay=1");
    }

    /**
     * A non-static inner class so shouldInterceptRequest can read the enclosing activity's
     * blocklist; each instance keeps a reference to that activity.
     */
    public class MyWebViewClient extends WebViewClient {
        /**
         * May run more than once for one load, for example around redirects; rerunning the script
         * only sets display to none again. Elements the page adds after this call are not hidden,
         * because the script runs once per call.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // getElementsByClassName matches whole class tokens, so each variant needs its own
            // call: an element with classes "card ads-banner-box" is hit by the 'ads-banner-box'
            // call, not by 'ads-banner'. Only the top-level document is searched. Setting
            // style.display leaves the classes unchanged, so the live collection does not shrink
            // while the loop walks it.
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
            // The null callback means the script's return value is discarded.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * WebView calls this off the UI thread for each resource the page requests; the blocklist
         * is only read here.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            for (String blockedHost : blockedAdHosts) {
                // Case-sensitive substring test where the first matching entry wins; the loop
                // returns at once, so the remaining entries are not checked for that URL.
                if (url.contains(blockedHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A non-null response replaces the network load, so the page receives a
                    // text/plain resource with an empty stream and the WebView does not fetch that
                    // URL.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base implementation returns null, which tells the WebView to load the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Stops any load in progress and detaches the view from its parent before destroying it, since
     * WebView.destroy is meant to be called once the view has left the view hierarchy.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView!= null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.destroy();
            // Clearing the field makes the null checks in the other lifecycle methods skip the
            // destroyed instance and drops the activity's reference to it.
            webView = null;
        }
    }

    /**
     * WebView.onPause pauses per-view work such as animations; JavaScript timers are global and
     * keep running, as pauseTimers is not called here.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView!= null) {
            webView.onPause();
        }
    }

    /**
     * Restarts the work paused in onPause; skipped when the view was never found or has been
     * destroyed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (webView!= null) {
            webView.onResume();
        }
    }
}
