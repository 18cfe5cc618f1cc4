/*
 * Shows one embedded video page in a WebView and strips advertising from it in two ways. onCreate
 * finds the WebView in the layout, passes its settings through ScreenHelper, installs
 * MyWebViewClient and starts the load. From then on the client answers each resource request whose
 * URL contains an adHosts entry with an empty body, and after a page finishes it runs a script
 * that hides elements carrying listed ad class names. onPause, onResume and onDestroy forward the
 * activity lifecycle to the same webView field, and onDestroy clears it so the later null checks
 * skip it.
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

public class Cherepachkinidza6 extends BaseActivity {

    /**
     * Null until onCreate finds the view and set back to null in onDestroy; each lifecycle method
     * checks it before use, which also covers a layout without the expected view id.
     */
    public WebView webView;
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
        // The layout must contain a WebView with id cherepachkinidza6; otherwise findViewById
        // returns null and only the else branch runs.
        int activityLayoutResId = R.layout.activity_cherepachkinidza6;
        setContentView(activityLayoutResId);

        // Find the WebView
        int webViewResId = R.id.cherepachkinidza6;
        webView = findViewById(webViewResId);

        if (webView != null) {
            // The boolean arguments are positional and their meaning lives in ScreenHelper; the
            // returned settings object is reused by the two later helper calls.
            WebSettings settings = ScreenHelper.configureSettings(webView, true, true, false, true);

            // LOAD_CACHE_ELSE_NETWORK makes the WebView use cached resources when present, even
            // expired ones, and go to the network only otherwise, so a page seen before may show
            // stale content.
            ScreenHelper.applySettingsFlags(settings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // Use a hardware layer
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            ScreenHelper.prepareWebView(webView);

            // Set a custom WebViewClient
            webView.setWebViewClient(new MyWebViewClient());

            // Runs after the client is installed and before loadUrl, so whatever it applies, and
            // the ad filtering, are already in place for the first load.
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, settings, true, false);

            // Load the URL
            webView.loadUrl("https://my.mail.ru/video/embed/2006911155108315471?autoplay=1");
        } else {
            // The activity then shows the bare layout with nothing loaded, and webView stays null
            // for the lifecycle methods.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Non-static, so it reads adHosts from the enclosing activity instance.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            // Elements that the page inserts after this point are not hidden unless another
            // onPageFinished call follows.
            super.onPageFinished(view, url);

            // Inject JavaScript to hide ad elements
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
                    // Additional known ad class names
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
                    // More ad class names focusing on banners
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
            // The script sets style.display to none on every element of each listed class, taking
            // them out of layout without deleting them; a class with no matches yields an empty
            // collection and changes nothing. No result is needed, so the callback is null.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * Called by WebView for each resource the page requests, on a background thread rather
         * than the main thread.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            for (String adHost : adHosts) {
                // The first match returns and ends the loop, so a URL costs at most eleven
                // substring scans.
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A non-null response replaces the network fetch: the page receives an empty
                    // text/plain body for that resource instead of the real content.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base WebViewClient returns null, which tells WebView to load the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Halts any load still in progress before the view is torn down.
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // Detaches the view from its parent first, because WebView.destroy expects the view to
            // be out of the view hierarchy.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Clearing the field makes onPause and onResume skip the destroyed view.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Asks the WebView to pause what it can, such as animations, while the activity is in
            // the background; this call does not pause JavaScript.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Undoes the pause above, so the view does not stay paused after the activity returns.
            webView.onResume();
        }
    }
}
