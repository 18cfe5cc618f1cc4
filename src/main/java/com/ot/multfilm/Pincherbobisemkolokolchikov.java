/*
 * Plays one embedded video page inside a WebView while filtering ad traffic. onCreate looks up the
 * WebView, configures it through ScreenHelper, sets MyWebViewClient and then loads the page, so
 * the filter is active from the first request. The client returns an empty body for any request
 * whose URL contains an entry of adHosts. After every page load it injects a script that hides
 * elements with a fixed list of ad class names. The lifecycle callbacks pass pause, resume and
 * destroy on to the WebView and do nothing once the field is null.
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

import ui.BaseActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Pincherbobisemkolokolchikov extends BaseActivity {
    /**
     * Assigned in onCreate and set back to null in onDestroy. It is also null when the layout has
     * no such view, so each lifecycle method checks it first.
     */
    public WebView webView;
    // URL fragments whose requests are answered with an empty response
    public final List<String> adHosts = Arrays.asList(
        "wcPBskm",
        "googlesyndication.com",
        "adservice.google.com",
        "yandex.ru", "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru",
        "ad.mail.ru", "vk.com/ads", "ad.vk.com"
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pincherbobisemkolokolchikov);
        webView = findViewById(R.id.pincherbobisemkolokolchikov);

        // If the view is missing, the only effect is an error log. No page is loaded, and the
        // later callbacks find null and return.
        if (webView != null) {
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);
            // Setting the client before loadUrl ensures that the first request of the page is
            // already checked against adHosts.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);
            // None of the adHosts fragments occurs in this URL, so the page is not blocked. Adding
            // mail.ru as a fragment would match my.mail.ru and blank the screen.
            webView.loadUrl("https://my.mail.ru/video/embed/801672993171309982?autoplay=1");
        } else {
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Uses the enclosing activity's adHosts, so every request handled by this client is tested
     * against that one list.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL string is searched, not just its host. A fragment found in the path or
            // query string blocks the request just as a matching host does.
            String url = request.getUrl().toString();
            for (String adHost : adHosts) {
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // The empty text/plain response replaces the real one, so the page receives a
                    // completed request with no content and no network call is made.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // When nothing matched, the default WebViewClient result lets the WebView load the
            // resource itself.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script runs once per finished page, so elements added later are not hidden.
            // Changing style.display does not alter class names, so the live collection does not
            // shrink while it is walked.
            String hideAdsJs = 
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
        
            // The result callback is null; neither success nor the number of hidden elements is
            // reported back.
            view.evaluateJavascript(hideAdsJs, null);
        }
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Release happens only once: the field is nulled afterwards, so a second call does nothing
        // and onPause and onResume skip the destroyed view.
        if (webView != null) {
            webView.stopLoading();
            // The WebView is removed from its parent before destroy, since the platform expects it
            // to be out of the view hierarchy when destroyed.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Passes the pause to the WebView so it suspends its own processing while the activity
            // is not visible; onResume reverses it.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Restarts what onPause suspended. It does nothing when the view was never found or
            // has been destroyed.
            webView.onResume();
        }
    }
}
