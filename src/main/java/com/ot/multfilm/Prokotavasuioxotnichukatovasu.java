/*
 * Shows one embedded video page in a WebView with ads suppressed at two stages. Requests whose URL
 * contains an entry of adUrlPatterns are answered locally with an empty body, and after each page
 * load, a script hides elements tagged with listed ad class names. onCreate runs the ScreenHelper
 * configuration, attaches MyWebViewClient, then loads the page, so the first load is already
 * filtered. The lifecycle callbacks share the webView field, which onDestroy tears down and sets
 * to null.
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

public class Prokotavasuioxotnichukatovasu extends BaseActivity {

    /**
     * Found in onCreate and cleared in onDestroy. It may also remain null if the layout lacks the
     * view, so all uses are guarded.
     */
    public WebView webView;
    /**
     * These entries are matched as case-sensitive substrings anywhere in the request URL, and
     * checking stops at the first match. For example, a request to adfox.ru matches "adfox.ru",
     * and so would any URL whose path or query contains that text. Arrays.asList gives a
     * fixed-size list; trying to add or remove entries at runtime throws
     * UnsupportedOperationException.
     */
    public final List adUrlPatterns = Arrays.asList(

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
        // The layout has to be set first, or findViewById below returns null.
        setContentView(R.layout.prokotavasuioxotnichukatovasu);

        webView = findViewById(R.id.prokotavasuioxotnichukatovasu);
        if (webView != null) {
            // This settings object is the one passed to the following helper calls, so they all
            // adjust the same WebSettings.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK is the WebSettings mode that takes a cached copy whenever
            // present, even if expired, and falls back to the network otherwise.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            // Rendering through a hardware layer uses an offscreen GPU buffer, which costs memory
            // but makes compositing of moving content cheaper.
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);
            // Installed before loadUrl; if installed later, the first page and its early resources
            // could load without interception or the hiding script.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);
            // No pattern occurs in this URL, so the page request itself passes the filter.
            webView.loadUrl("https://my.mail.ru/video/embed/498711154072223745?autoplay=1");
        } else {
            // With no WebView found, the screen loads nothing and the later callbacks leave it
            // alone.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Stops outstanding loads before the WebView is dismantled.
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // The WebView is detached before destroy(), since a WebView should be out of the view
            // hierarchy when it is destroyed.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Releasing the reference stops any reuse of the destroyed view and allows it to be
            // collected.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Asks the page to suspend pausable work such as animations while the activity is in
            // the background. Global JavaScript timers are not paused here.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Restarts the work paused in onPause, guarded because the view may be absent or
            // already destroyed.
            webView.onResume();
        }
    }

    /**
     * Declared as an inner class so shouldInterceptRequest can use the activity's adUrlPatterns. A
     * single instance serves all of this webView's pages and requests.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each call hides elements whose class list contains that exact token; 'ads-box' does
            // not match class="ads-banner-box", hence the long list of variants. Because only
            // style.display changes, the live collection keeps every element and the index loop
            // covers them all. Elements added after the page finishes, or living inside iframes,
            // are not affected.
            String javascript =
                    "javascript:(function() {"
                            + "    function hideElementsByClassName(className) {"
                            + "        var elements = document.getElementsByClassName(className);"
                            + "        for (var i = 0;i < elements.length; i++) {"
                            + "            elements[i].style.display = 'none';"
                            + "        }"
                            + "    }"
                            + "    hideElementsByClassName('ads-container');"
                            + "    hideElementsByClassName('ads-block');"
                            + "    hideElementsByClassName('ads-banner');"
                            + "    hideElementsByClassName('ads_container');"
                            + "    hideElementsByClassName('ads_block');"
                            + "    hideElementsByClassName('ads_banner');"
                            + "    hideElementsByClassName('ads-unit');"
                            + "    hideElementsByClassName('ads_unit');"
                            + "    hideElementsByClassName('ads-wrapper');"
                            + "    hideElementsByClassName('ads_wrapper');"
                            + "    hideElementsByClassName('ads-item');"
                            + "    hideElementsByClassName('ads_item');"
                            + "    hideElementsByClassName('ads-slot');"
                            + "    hideElementsByClassName('ads_slot');"
                            + "    hideElementsByClassName('ads-module');"
                            + "    hideElementsByClassName('ads_module');"
                            + "    hideElementsByClassName('ads-place');"
                            + "    hideElementsByClassName('ads_place');"
                            + "    hideElementsByClassName('ads-box');"
                            + "    hideElementsByClassName('ads_box');"
                            + "    hideElementsByClassName('ads-content');"
                            + "    hideElementsByClassName('ads_content');"
                            + "    hideElementsByClassName('ads-area');"
                            + "    hideElementsByClassName('ads_area');"
                            + "hideElementsByClassName('ads-section');"
                            + "    hideElementsByClassName('ads_section');"
                            + "    hideElementsByClassName('ads-widget');"
                            + "    hideElementsByClassName('ads_widget');"
                            + "    hideElementsByClassName('ads-zone');"
                            + "    hideElementsByClassName('ads_zone');"
                            + "    hideElementsByClassName('ads-holder');"
                            + "    hideElementsByClassName('ads_holder');"
                            + "    hideElementsByClassName('ads-promo');"
                            + "    hideElementsByClassName('ads_promo');"
                            + "    hideElementsByClassName('ads-ad');"
                            + "    hideElementsByClassName('ads_ad');"
                            + "    hideElementsByClassName('ads-adv');"
                            + "    hideElementsByClassName('ads_adv');"
                            + "    hideElementsByClassName('ads-sponsor');"
                            + "    hideElementsByClassName('ads_sponsor');"
                            + "    hideElementsByClassName('ads-advertisement');"
                            + "    hideElementsByClassName('ads_advertisement');"
                            + "    hideElementsByClassName('ads-banner-container');"
                            + "    hideElementsByClassName('ads_banner-container');"
                            + "    hideElementsByClassName('ads-banner-block');"
                            + "    hideElementsByClassName('ads_banner-block');"
                            + "    hideElementsByClassName('ads-banner-wrapper');"
                            + "    hideElementsByClassName('ads_banner-wrapper');"
                            + "    hideElementsByClassName('ads-banner-item');"
                            + "    hideElementsByClassName('ads_banner-item');"
                            + "    hideElementsByClassName('ads-banner-slot');"
                            + "    hideElementsByClassName('ads_banner-slot');"
                            + "    hideElementsByClassName('ads-banner-module');"
                            + "    hideElementsByClassName('ads_banner-module');"
                            + "    hideElementsByClassName('ads-banner-place');"
                            + "    hideElementsByClassName('ads_banner-place');"
                            + "    hideElementsByClassName('ads-banner-box');"
                            + "    hideElementsByClassName('ads_banner-box');"
                            + "    hideElementsByClassName('ads-banner-content');"
                            + "    hideElementsByClassName('ads_banner-content');"
                            + "    hideElementsByClassName('ads-banner-area');"
                            + "    hideElementsByClassName('ads_banner-area');"
                            + "    hideElementsByClassName('ads-banner-section');"
                            + "    hideElementsByClassName('ads_banner-section');"
                            + "    hideElementsByClassName('ads-banner-widget');"
                            + "    hideElementsByClassName('ads_banner-widget');"
                            + "    hideElementsByClassName('ads-banner-zone');"
                            + "    hideElementsByClassName('ads_banner-zone');"
                            + "    hideElementsByClassName('ads-banner-holder');"
                            + "    hideElementsByClassName('ads_banner-holder');"
                            + "    hideElementsByClassName('ads-banner-promo');"
                            + "    hideElementsByClassName('ads_banner-promo');"
                            + "    hideElementsByClassName('ads-banner-ad');"
                            + "    hideElementsByClassName('ads_banner-ad');"
                            + "    hideElementsByClassName('ads-banner-adv');"
                            + "    hideElementsByClassName('ads_banner-adv');"
                            + "    hideElementsByClassName('ads-banner-sponsor');"
                            + "    hideElementsByClassName('ads_banner-sponsor');"
                            + "    hideElementsByClassName('ads-banner-advertisement');"
                            + "    hideElementsByClassName('ads_banner-advertisement');"
                            + "})()";
            // Within evaluateJavascript, "javascript:" is read as a label and does nothing. The
            // script is idempotent, so repeated page-finished calls only hide already-hidden
            // elements, and no callback receives its result.
            view.evaluateJavascript(javascript, null);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(
                WebView view, WebResourceRequest request) {
            // The complete URL string is used, so a pattern in a query parameter is enough to
            // block the request.
            String url = request.getUrl().toString();
            // The raw list holds only String literals, so this unchecked cast does not throw.
            for (String pattern : (List<String>) adUrlPatterns) {
                if (url.contains(pattern)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // The empty response is returned in place of the real one, so the WebView does
                    // not fetch this resource from the network.
                    return new WebResourceResponse(

                            "text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // Returning the base result, which is null, lets the WebView handle the request
            // itself. This method runs on a background thread and reads only the unmodifiable-size
            // list.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
