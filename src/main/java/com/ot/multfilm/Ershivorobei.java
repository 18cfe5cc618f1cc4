/*
 * Plays one embedded video page in a WebView and removes advertising from it in two ways. onCreate
 * inflates the layout, configures the WebView through ScreenHelper, attaches MyWebViewClient and
 * then loads a fixed video address. While the page loads, the client answers every request whose
 * URL text contains an adHosts entry with an empty response. After each load finishes, it injects
 * a script that hides elements carrying any class from a fixed list. The pause, resume and destroy
 * callbacks all act on the same webView field, which onDestroy finally sets to null.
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

public class Ershivorobei extends BaseActivity {

    /**
     * Assigned only in onCreate and cleared in onDestroy. It is null when the layout has no such
     * view or after teardown, so every lifecycle method checks it before use.
     */
    public WebView webView;

    /**
     * Entries are matched as plain substrings anywhere in the full URL text, not against the host
     * alone, and are scanned in list order. The list is fixed-size, so an entry can be replaced
     * but none can be added at runtime.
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
     * A non-static inner class, so it reads the enclosing activity's adHosts directly; onCreate
     * installs one new instance.
     */
    public class MyWebViewClient extends WebViewClient {
        /**
         * Can fire more than once for a page, and the hiding script is reapplied each time.
         * Elements the page inserts after this runs are not hidden.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The leading javascript: is read by the script engine as a statement label, so the
            // immediately invoked function still runs. getElementsByClassName returns a live
            // collection, but setting display to none leaves each element's class intact, so the
            // loop visits every match. A class with no matches gives length 0 and does nothing.
            String javascriptCode = "javascript:(function() {" +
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

            // The null callback discards the script's result; nothing here waits for the script to
            // finish.
            view.evaluateJavascript(javascriptCode, null);
        }

        /**
         * WebView calls this for each resource request on a background thread rather than the main
         * thread, so it only reads adHosts and writes to the log.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // The first matching entry stops the scan. A listed string that appears only in the
            // path or query string still counts, so such a request is blocked as well.
            for (String adHost : adHosts) {
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Returning a response instead of null makes WebView use it in place of the
                    // network. The page receives a zero-byte text/plain body, so the resource
                    // arrives empty rather than failing.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base WebViewClient returns null here, which lets WebView fetch the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * The steps run in a required order. The layout must be set before findViewById, and the
     * client must be attached before loadUrl so that the page's very first requests already pass
     * through the interception.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zzz);

        webView = findViewById(R.id.ershivorobei);

        // With no WebView in the layout, nothing is configured or loaded, and the field stays null
        // for the other lifecycle methods.
        if (webView != null) {
            // The returned settings object is passed on to the later ScreenHelper calls.
            // LOAD_CACHE_ELSE_NETWORK uses cached resources even when they are expired and goes to
            // the network only when no cached copy exists.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null); // Добавим аппаратное ускорение
            ScreenHelper.prepareWebView(webView);
            // Installed after the settings are applied and before the page is requested.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // Autoplay is requested through the query parameter of this fixed embed address.
            String videoUrl = "https://my.mail.ru/video/embed/951147162266332089?autoplay=1";
            webView.loadUrl(videoUrl);
        } else {
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Tears the view down in a set order: stop any load in progress, detach the view from its
     * parent, destroy it, then drop the reference.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // Detaching before destroy keeps the parent layout from holding a destroyed view. A
            // view whose parent is not a ViewGroup skips this step.
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(webView);
            }
            webView.destroy();
            // Clearing the field makes any later null check skip the destroyed instance instead of
            // calling into it.
            webView = null;
        }
    }

    /**
     * Forwards the activity pause to the WebView, which pauses what it safely can, such as
     * animations. The null check covers a missing view or one that has already been destroyed.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Counterpart of onPause; it lets the WebView restart the processing it paused there.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
