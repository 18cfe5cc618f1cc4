/*
 * Plays one embedded online video in a WebView and filters advertising out of it in two ways.
 * onCreate finds the WebView in the layout, configures it through ScreenHelper, installs the
 * nested MyWebViewClient and only then loads the embed address with autoplay requested. While the
 * page loads, MyWebViewClient answers each request whose URL contains an adHosts fragment with its
 * own response, and after each finished page it injects a script that hides elements carrying
 * ad-style class names. The pause, resume and destroy callbacks forward the activity lifecycle to
 * the shared webView field, which onDestroy sets back to null.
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

public class Putechestvievstranuvelikanov extends BaseActivity {

    /**
     * Stays null if the layout lacks the view id, and is reset to null in onDestroy; every
     * lifecycle method below checks for null before touching it.
     */
    public WebView webView;

    // Список фрагментов адресов, запросы к которым блокируются как реклама
    public final List<String> adHosts = Arrays.asList(
            "wcPBskm", "googlesyndication.com", "adservice.google.com",
            "yandex.ru", "ok.ru/ads", "an.yandex.ru", "adfox.ru",
            "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com"
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViewById runs, otherwise the lookup has no view
        // tree to search and returns null.
        setContentView(R.layout.activity_putechestvievstranuvelikanov);

        // findViewById returns null when the id is not in the inflated layout; the check below
        // then logs instead of crashing on the setup calls.
        webView = findViewById(R.id.putechestvievstranuvelikanov);
        if (webView != null) {
            // The WebSettings object returned here is reused by the next two ScreenHelper calls,
            // so all of them act on the same settings instance.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK is the Android cache mode that serves cached resources even
            // when expired and goes to the network only when nothing is cached.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // Draws the WebView through a hardware layer; the null Paint keeps the default layer
            // paint.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);

            // Set before loadUrl so the embed page's own requests already pass through
            // shouldInterceptRequest and its load ends in this client's onPageFinished.
            webView.setWebViewClient(new MyWebViewClient());

            // Receives the same webSettings plus SCROLLBARS_INSIDE_OVERLAY, the style that draws
            // scrollbars over the content without reserving width for them.
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings,true, false);

            // The autoplay=1 query parameter asks the embedded player to start playback as soon as
            // the page loads.
            webView.loadUrl("https://my.mail.ru/video/embed/7837929369438782769?autoplay=1");
        } else {
            // Nothing else is configured in this branch, and webView stays null for the lifecycle
            // methods.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * An inner, non-static class, so shouldInterceptRequest can read the enclosing activity's
     * adHosts list.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // JavaScript код для скрытия рекламных элементов страницы
            String js = "javascript:(function() {" +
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

            // The leading javascript: is read by the JS engine as a statement label, so the
            // immediately invoked function still runs; the null callback discards its result.
            // getElementsByClassName matches whole class tokens, so 'ads-banner' does not catch
            // 'ads-banner-box', which is why each variant is listed separately. Only elements
            // present at this moment are hidden.
            view.evaluateJavascript(js, null);
        }

        /**
         * WebView calls this for each resource request on a background thread, not the UI thread,
         * so it only reads the adHosts list and should return quickly.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            for (String host : adHosts) {
                if (url.contains(host)) {
                    // Logs each blocked URL under the AdBlocker tag, once per intercepted request.
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Returning a non-null response makes WebView use it in place of fetching the
                    // URL, so the matched request is not sent to the network.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The default WebViewClient implementation returns null, which lets WebView load the
            // resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public final void onDestroy() {
        // The WebView is torn down after the superclass call, in the order stop, detach, destroy.
        super.onDestroy();
        if (webView != null) {
            // Halts any load still in progress before the view is detached and destroyed.
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // WebView.destroy is meant to be called only after the view has left the hierarchy, so
            // it is removed from its parent first; a null or non-ViewGroup parent skips this step.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Clearing the field makes any later onPause or onResume on this instance skip the
            // WebView.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // WebView.onPause pauses work such as animations and geolocation but does not pause
            // JavaScript.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes what onPause paused once the activity is in the foreground again.
            webView.onResume();
        }
    }
}
