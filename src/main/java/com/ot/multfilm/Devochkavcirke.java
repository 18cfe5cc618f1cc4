/*
 * Presents a single embedded video page in a WebView and blocks ads both at the network level and
 * in the page markup. onCreate sets up the WebView with ScreenHelper, installs the inner client
 * and loads the fixed embed URL last. The client refuses any request whose URL contains an adHosts
 * entry by returning its own response, and on every finished page it runs a script that hides
 * elements with listed class names. All lifecycle methods share the webView field: pause and
 * resume are forwarded to it, and onDestroy releases it and sets it to null.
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

public class Devochkavcirke extends BaseActivity {

    /**
     * Null either when the layout lacks the view or once onDestroy has run; callers check before
     * use.
     */
    public WebView webView;

    /**
     * Each entry is searched for anywhere in the full request URL with String.contains, not
     * compared to the host. For example, a URL whose query merely mentions an entry's text is
     * blocked, and so is every subdomain of that entry. The list cannot grow or shrink; calling
     * add or remove would throw.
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

    // Настраиваем WebViewClient
    public class MyWebViewClient extends WebViewClient {
        /**
         * Triggered after every completed page load, so it hides only what is already in the
         * document; later insertions escape it.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Внедрение JS для скрытия рекламных блоков на уровне HTML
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
            // The script loops over the elements returned for each class name and sets their
            // display to none, and the names come in hyphen and underscore pairs. Matching is per
            // whole class token, so an element of class ads-banner-zone is missed by ads-banner
            // and must be named explicitly. The null callback ignores the result.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * The WebView calls this on a worker thread for each resource, the main document and
         * subframes included, so the WebView itself must not be accessed here. A returned response
         * replaces the fetch; the base method yields null and the request proceeds normally.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Keeping the whole URL string, path and query included, lets entries that contain a
            // path segment match.
            String url = request.getUrl().toString();
            for (String host : adHosts) {
                if (url.contains(host)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A fresh stream is created for each blocked request, since a stream is
                    // consumed once; the page gets this text/plain response instead of the
                    // resource.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * The client has to be attached before loadUrl; otherwise the first page's requests would
     * bypass the filter and its onPageFinished would not run the script.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devochkavcirke);

        webView = findViewById(R.id.devochkavcirke);
        if (webView != null) {
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // Applies further flags to the settings object that configureSettings returned; their
            // meanings are defined in ScreenHelper. LOAD_CACHE_ELSE_NETWORK prefers a cached copy
            // even when it is stale, and uses the network only when none exists.
            ScreenHelper.applySettingsFlags(webSettings,false,WebSettings.LOAD_CACHE_ELSE_NETWORK,false);

            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);

            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY,webSettings,true,false);
            // This URL contains no adHosts substring, so the main page loads; changing it requires
            // the same check, or the filter would refuse the page itself.
            String videoUrl = "https://my.mail.ru/video/embed/739454542143298248?autoplay=1";
            webView.loadUrl(videoUrl);
        } else {
            // Taken when the layout has no view with this id; the activity stays up with no page
            // loaded.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * The order matters: stop loading, detach the view because WebView.destroy expects it to be
     * out of the view hierarchy, destroy it, then clear the field so the other lifecycle methods
     * skip it.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // Fails for a null parent as well, so nothing is removed from a view that is already
            // detached.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    /**
     * WebView.onPause halts pausable work such as animations, but JavaScript is not paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Does nothing when the view was never found or has been destroyed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
