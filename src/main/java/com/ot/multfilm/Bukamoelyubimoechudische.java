/*
 * Hosts one embedded video page in a WebView and keeps that view in step with the activity
 * lifecycle. onCreate locates the view, runs the ScreenHelper configuration, sets the inner client
 * and loads the page last, so filtering and the after-load script apply from the first load on.
 * The client and the activity share the adDomains list: every request is tested against it and
 * either answered with an empty body or left to the WebView, and each finished load triggers a
 * script that hides elements by class name. After onDestroy the field is null, so pause and resume
 * no longer reach the view.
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

public class Bukamoelyubimoechudische extends BaseActivity {

    /**
     * Null until onCreate finds the view, if the layout lacks the id, and after onDestroy; all
     * lifecycle methods test it before use.
     */
    public WebView webView;
    // Requests whose URL contains any of these parts are answered with an empty response
    public final List<String> adDomains = Arrays.asList(
            "kyUrYJY",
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
        setContentView(R.layout.activity_bukamoelyubimoechudische);

        // A missing view id yields null here, in which case nothing is configured and the else
        // branch logs.
        webView = findViewById(R.id.buka_moya_lubov_chudische_web);

        if (webView != null) {
            // The settings returned here are reused in the next call and in applyWebViewOptions,
            // so all of them adjust one instance.
            WebSettings settings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK takes any cached resource, even an expired one, and only
            // asks the network when there is no cached copy, which can leave revisited content out
            // of date.
            ScreenHelper.applySettingsFlags(settings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, settings, true, false);
            // Nothing in adDomains occurs in this URL, so the request for the page itself is not
            // intercepted; autoplay=1 travels in its query.
            webView.loadUrl("https://my.mail.ru/video/embed/1734549587898679734?autoplay=1");
        } else {
            // Goes to logcat only; the user sees the layout without any page.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * The parent's onDestroy runs before the teardown, which must stop loading and detach the view
     * from its parent before destroy, as a WebView is not to be destroyed while attached.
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
            // With the field null, a pause or resume arriving afterwards does nothing instead of
            // touching a destroyed view.
            webView = null;
        }
    }

    /**
     * Suspends work inside this WebView only; JavaScript timers are shared by all WebViews and
     * keep running since pauseTimers is not used.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Being an inner class, it reaches adDomains through the activity and holds a reference to it.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            // In the script below, getElementsByClassName returns a live collection; display none
            // keeps the class, so the collection does not shrink while the loop walks it by index
            // and every match is hidden. A name hides only elements that carry exactly that class
            // token, so 'ads-zone' does not cover 'ads-zone-top'.
            super.onPageFinished(view, url);
            // Hides elements with ad-related class names on the loaded page
            String js =
                    "javascript:(function() {" +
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

            // evaluateJavascript has to run on the UI thread, as onPageFinished does; the null
            // callback throws away the result, and elements added later in the page are not hidden
            // until another load finishes.
            view.evaluateJavascript(js, null);
        }

        /**
         * The WebView calls this for every resource request on a background thread, so it reads
         * the list and builds responses without touching any view.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The search runs over the whole URL text, path and query too, and is case-sensitive:
            // a request ending in ?from=ad.vk.com is blocked, while the same part in capitals is
            // not.
            String url = request.getUrl().toString();
            // The loop returns at the first entry that matches in list order; for a URL on
            // an.yandex.ru the earlier yandex.ru entry already matches.
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Any non-null response takes the place of the network fetch; the page
                    // receives an empty text/plain body, and because the string is empty the
                    // charset chosen by getBytes has no effect.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // No entry matched: the base implementation returns null, and the WebView loads the
            // resource as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
