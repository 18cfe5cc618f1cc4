/*
 * Opens a single embedded video page in a WebView while filtering ads out of it. Every resource
 * request is checked against adUrlPatterns by substring and answered with an empty body on a
 * match. When a page finishes loading, a script sets display to none on elements with listed ad
 * class names. onCreate sets up the WebView through ScreenHelper, installs MyWebViewClient before
 * calling loadUrl so the first load is filtered, and the pause, resume and destroy callbacks all
 * act on the one webView field.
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

public class Priklucheniaflika extends BaseActivity {

    /**
     * Null until onCreate finds it, and null again after onDestroy. It also stays null when the
     * layout has no matching view, which is why each callback checks it.
     */
    public WebView webView;
    /**
     * Each URL is tested by case-sensitive String.contains against these entries in order, and the
     * first hit blocks it. For example, a URL on ad.vk.com matches "ad.vk.com", while "vk.com/ads"
     * would need that exact path text. The list comes from Arrays.asList and is fixed in size; add
     * or remove would throw UnsupportedOperationException.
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
        // Setting the content view must come before findViewById, or the lookup below finds
        // nothing.
        setContentView(R.layout.priklucheniaflika);

        webView = findViewById(R.id.priklucheniaflika);
        if (webView != null) {
            // The same WebSettings instance returned here is handed to the helper calls that
            // follow.
            WebSettings webSettings =
                    ScreenHelper.configureSettings(
                            webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK is the WebSettings mode that prefers any cached copy, stale
            // or not, and contacts the network only when no cached copy exists.
            ScreenHelper.applySettingsFlags(
                    webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            // Hardware layering composites the WebView through an offscreen GPU buffer, trading
            // memory for smoother drawing of moving content.
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);
            // Attached before loadUrl so that the first navigation already goes through request
            // interception and the page-finished script.
            webView.setWebViewClient(
                    new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(
                    webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);
            // The embed URL contains no pattern from adUrlPatterns, so its own request is not
            // intercepted.
            webView.loadUrl(
                    "https://my.mail.ru/video/embed/1298619018764092385?autoplay=1");
        } else {
            // If the view is missing, nothing is loaded and the later callbacks skip their WebView
            // calls.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Cancels loads still in flight before the WebView is torn down.
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // The WebView is removed from its parent before destroy(), since destroy() is meant
            // for a WebView that is no longer attached to the view hierarchy.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Clearing the field prevents any use of the destroyed instance and lets it be
            // collected.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Lets the page suspend work such as animations while the activity is paused.
            // JavaScript timers keep running, because pauseTimers is not called.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Undoes the onPause suspension, skipped when the view was never found or is already
            // destroyed.
            webView.onResume();
        }
    }

    /**
     * A non-static inner class, so it can read the activity's adUrlPatterns directly. One instance
     * handles every page and request of this webView.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // getElementsByClassName matches whole class tokens, so 'ads-banner' does not hit an
            // element whose class is "ads-banner-box"; every variant needs its own call. Hiding an
            // element changes only its style, not its class, so the live collection does not
            // shrink while the loop walks it. Only elements in the top-level document at the
            // moment the page finishes are hidden; later insertions and iframe contents stay
            // untouched.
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
            // The "javascript:" prefix acts only as a statement label inside evaluateJavascript.
            // Rerunning the script after another page finish just hides the same elements again,
            // and the null callback drops the script's result.
            view.evaluateJavascript(javascript, null);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(
                WebView view, WebResourceRequest request) {
            // The full URL, including the query, is used, so a pattern embedded in a parameter
            // value also triggers blocking.
            String url = request.getUrl().toString();
            // The cast cannot fail at runtime because the raw list holds only String literals.
            for (String pattern : (List<String>) adUrlPatterns) {
                if (url.contains(pattern)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // An empty text/plain response stands in for the resource, so the WebView
                    // issues no network request for it.
                    return new WebResourceResponse(
                            "text/plain",
                            "utf-8",
                            new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base implementation returns null, meaning the WebView loads the request
            // normally. This method is called off the UI thread, so it reads only the fixed list
            // and logs.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
