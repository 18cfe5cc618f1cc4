/*
 * Plays one embedded video in the activity's WebView and filters advertising out of it. Setup in
 * onCreate configures the view through ScreenHelper, attaches MyWebViewClient before loading, and
 * then requests a fixed embed address. The client blocks requests by substring match against
 * adHosts, and after each page finish it hides DOM elements whose class matches a fixed list. The
 * webView field links the lifecycle methods, and null there means no view exists to pause, resume
 * or destroy.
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

public class Kaklisavolkasudila extends BaseActivity {

    /**
     * Assigned from the layout in onCreate and reset to null in onDestroy; the lifecycle callbacks
     * check it before every use.
     */
    public WebView webView;
    /**
     * These are substrings, not parsed host names: a URL is blocked when it contains any entry
     * anywhere in its text, so one domain entry also covers its subdomains.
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
     * Settings, then the client, then the load: reversing the last two would let early requests
     * and page-finish events bypass the filtering client.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_kaklisavolkasudila);

        webView = findViewById(R.id.kaklisavolkasudila);
        // If the id is absent from the layout, the error is logged and the method returns, leaving
        // webView null so the other callbacks skip their work.
        if (webView == null) {
            Log.e("Ablochniipirog", "WebView not found");
            return;
        }

        WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
        // With LOAD_CACHE_ELSE_NETWORK, cached resources are used whenever present, regardless of
        // age, and the network is contacted only on a miss.
        ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        // Hands the view to ScreenHelper between the settings calls and attaching the client.
        ScreenHelper.prepareWebView(webView);
        webView.setWebViewClient(new MyWebViewClient());
        ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);
        // The only per-activity difference from the sibling activities, together with the layout
        // and view ids.
        webView.loadUrl("https://my.mail.ru/video/embed/4083555549558356443?autoplay=1");
    }

    /**
     * Runs the superclass teardown first, then stops loading, detaches the view from its parent
     * and destroys it. Destroying while the view is still in the hierarchy is what the detach step
     * avoids.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // A detached view has a null parent, so instanceof fails and removal is skipped;
            // otherwise the layout parent drops the view.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Nulling the reference makes onPause and onResume skip the released view.
            webView = null;
        }
    }

    /**
     * Passes the pause to the WebView so it can suspend what processing it can; a null field means
     * nothing to pause.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Resumes the WebView when the activity returns, under the same null guard as onPause.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Reads adHosts from its enclosing activity instance, which it can reach because it is an
     * inner class.
     */
    public class MyWebViewClient extends WebViewClient {
        /**
         * Hides matching elements each time a page finish is reported. Anything the page inserts
         * after that call is left alone.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Hiding works per exact class token: 'ads-slot' hides an element with class="ads-slot
            // wide" but not one with class="ads-slot-wide". Both the hyphen and underscore forms
            // appear because each is a separate name. Setting display to none hides an element but
            // keeps it and its classes in the DOM.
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

            // No callback is given, so whatever the script evaluates to is ignored.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Returning a response here stops the WebView from fetching the resource itself.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            for (String adHost : adHosts) {
                // A case-sensitive contains check on the full URL string: an entry matches even
                // inside a path segment or query parameter.
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Returns a fresh text/plain stub per blocked request, because each response
                    // stream is read once. The requesting page gets no content for the resource.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }

            // Delegates when no entry matched. The default returns null, so the WebView performs
            // the normal load.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
