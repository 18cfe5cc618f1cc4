/*
 * Shows one embedded video page in a WebView and suppresses advertising around it. onCreate
 * inflates the layout, configures the WebView through ScreenHelper, installs the inner client and
 * then loads a fixed embed URL. The client checks each resource request the WebView makes against
 * the activity's adHosts list, and after each page finishes it runs a script that hides elements
 * with ad-like class names. The webView field is shared by the lifecycle methods: onPause and
 * onResume forward to it, and onDestroy tears it down and clears it, so each of them first checks
 * it for null.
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

/**
 * Each instance owns one WebView, taken from its layout in onCreate and released in onDestroy.
 */
public class Lovivolnu2 extends BaseActivity {
    /**
     * Set in onCreate and reset to null in onDestroy; it also stays null when the layout lacks the
     * view, which is why onPause, onResume and onDestroy all test it before use.
     */
    public WebView webView;
    /**
     * Fragments are matched by plain substring against the full request URL, not by host name, so
     * an entry also catches a URL that carries it only in its path or query. Arrays.asList gives a
     * fixed-size list, and it is only read here, from the request-interception callback.
     */
    public final List<String> adHosts = Arrays.asList(

            "wcPBskm", "googlesyndication.com", "adservice.google.com", "yandex.ru",
            "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru","ad.mail.ru","vk.com/ads","ad.vk.com"
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Android requires the super call; making it first lets the base activity finish its own
        // setup before this one builds its view.
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViewById, otherwise the lookup below returns
        // null.
        setContentView(R.layout.activity_lovivolnu2);

        webView = findViewById(R.id.lovivolnu2);
        if (webView != null) {
            // The boolean arguments are positional, so reordering them changes which setting each
            // one controls.
            WebSettings settings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK is the WebSettings cache mode that uses a cached copy, even
            // an expired one, before going to the network; it is handed to the helper between the
            // two flags.
            ScreenHelper.applySettingsFlags(settings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // Requests a hardware layer for the WebView's drawing; null means no extra Paint is
            // used when compositing that layer.
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

            ScreenHelper.prepareWebView(webView);
            // The client must be installed before loadUrl, so that interception and the
            // page-finished script also apply to the very first page and its resources.
            webView.setWebViewClient(new MyWebViewClient());
            // Runs after the client is set, with overlay-style scrollbars and the settings object
            // obtained above.
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, settings, true, false);
            // Loads a fixed embed page for one video with autoplay=1 in the query. Loading is
            // asynchronous: this call returns at once and onPageFinished fires later.
            webView.loadUrl("https://my.mail.ru/video/embed/2422824002662707090?autoplay=1");
        } else {
            // Nothing is configured or loaded in this case, and webView stays null, so the
            // lifecycle methods below skip their WebView work.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Non-static inner class, so it can read the outer activity's adHosts field directly.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public final void onPageFinished(WebView view, String url) {
            // WebView calls this on the UI thread after a page finishes loading, so the script
            // below is injected again for each page that loads in this view.
            super.onPageFinished(view, url);

            // Hides ad containers that remain on the loaded page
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

            // getElementsByClassName matches exact class tokens, so both the hyphen and underscore
            // spellings are listed. The script sets display to none instead of removing classes,
            // so the live collection keeps its length while the loop walks it. Elements inserted
            // after it runs stay visible. The null callback discards the result.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * WebView calls this for each resource request on a background thread rather than the UI
         * thread, so it must not touch views; it only reads adHosts.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // The first fragment that matches ends the loop. Example: a URL whose query string
            // merely contains one of the listed fragments is blocked just as one whose host does.
            for (String host : adHosts) {
                if (url.contains(host)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Returning a response instead of null makes WebView use it as the result and
                    // skip the network fetch, so the page receives this stub text/plain body in
                    // place of the resource.
                    return new WebResourceResponse("text/plain", "utf-8",
                            new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base implementation returns null, which lets WebView load the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Halts any page load still in progress before the view is taken apart.
            webView.stopLoading();
            // Detaching from the parent before destroy keeps the view hierarchy from holding a
            // destroyed WebView; the instanceof check also skips this step when the view has no
            // parent.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            // A destroyed WebView must not be used again; clearing the field makes the later null
            // checks skip it and drops this activity's reference.
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Forwards the pause so the WebView can suspend its own extra processing while the
            // activity is in the background.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Undoes the onPause forwarding above when the activity returns to the foreground.
            webView.onResume();
        }
    }
}
