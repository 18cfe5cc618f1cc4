/*
 * Shows one embedded video page in a WebView activity while blocking ad requests and hiding ad
 * page elements. onCreate inflates the layout, configures the WebView through ScreenHelper,
 * installs the inner client and then loads a fixed embed URL. The lifecycle overrides pass pause,
 * resume and teardown to the same webView field. The client filters at two points:
 * shouldInterceptRequest stubs any request whose URL contains an adHosts entry, and onPageFinished
 * injects a script that hides elements with ad-like class names.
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

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Akrasneu extends AppCompatActivity {
    /**
     * Null until onCreate finds the view and null again after onDestroy; every lifecycle method
     * checks it, so a layout without this id does not cause a NullPointerException.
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
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_akrasneu);
        // Returns null when the inflated layout has no view with this id, which sends control to
        // the else branch.
        webView = findViewById(R.id.akrasneu);

        if (webView != null) {
            WebSettings settings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK uses cached resources even when they have expired and goes
            // to the network only on a cache miss, so a stale copy of the embed page can be shown.
            ScreenHelper.applySettingsFlags(settings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);
            // Must come before loadUrl; otherwise the first load and its subresources would go
            // through the default client, with no filtering and no hiding script.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, settings, true, false);

            // This URL passes the filter because it contains no adHosts substring ("my.mail.ru"
            // does not contain "ad.mail.ru"), so only its subrequests can be stubbed.
            webView.loadUrl("https://my.mail.ru/video/embed/8140227941033314663?autoplay=1");
        } else {
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // The WebView is detached from its parent before destroy(); a null parent fails the
            // instanceof test and is skipped.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Clearing the field drops the activity's reference to the destroyed view, and the
            // null checks then skip any later call.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses per-view work such as animations, but JavaScript timers keep running;
            // webView.onResume below undoes it.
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
     * Non-static so that shouldInterceptRequest can read the enclosing activity's adHosts, which
     * means each instance keeps a reference to the activity.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // hideElementsByClassName sets display to none on every element that has the class.
            // The style change leaves the class in place, so the live collection keeps its length
            // and the index loop reaches every element. Elements added later, or inside iframes,
            // stay visible. The leading "javascript:" is parsed as a statement label, so the
            // function still runs. Running again after another page finish only sets the same
            // style.
            view.evaluateJavascript("javascript:(function() { " +
                    "function hideElementsByClassName(className) { " +
                    "    var elements = document.getElementsByClassName(className); " +
                    "    for (var i = 0;i < elements.length; i++) { " +
                    "        elements[i].style.display = 'none'; " +
                    "    } " +
                    "}" +
                    "hideElementsByClassName('ads-container');" +
                    "hideElementsByClassName('ads-block');" +
                    "hideElementsByClassName('ads-banner');" +
                    "hideElementsByClassName('ads_container');" +
                    "hideElementsByClassName('ads_block');" +
                    "hideElementsByClassName('ads_banner');" +
                    "hideElementsByClassName('ads-unit');" +
                    "hideElementsByClassName('ads_unit');" +
                    "hideElementsByClassName('ads-wrapper');" +
                    "hideElementsByClassName('ads_wrapper');" +
                    "hideElementsByClassName('ads-item');" +
                    "hideElementsByClassName('ads_item');" +
                    "hideElementsByClassName('ads-slot');" +
                    "hideElementsByClassName('ads_slot');" +
                    "hideElementsByClassName('ads-module');" +
                    "hideElementsByClassName('ads_module');" +
                    "hideElementsByClassName('ads-place');" +
                    "hideElementsByClassName('ads_place');" +
                    "hideElementsByClassName('ads-box');" +
                    "hideElementsByClassName('ads_box');" +
                    "hideElementsByClassName('ads-content');" +
                    "hideElementsByClassName('ads_content');" +
                    "hideElementsByClassName('ads-area');" +
                    "hideElementsByClassName('ads_area');" +
                    "hideElementsByClassName('ads-section');" +
                    "hideElementsByClassName('ads_section');" +
                    "hideElementsByClassName('ads-widget');" +
                    "hideElementsByClassName('ads_widget');" +
                    "hideElementsByClassName('ads-zone');" +
                    "hideElementsByClassName('ads_zone');" +
                    "hideElementsByClassName('ads-holder');" +
                    "hideElementsByClassName('ads_holder');" +
                    "hideElementsByClassName('ads-promo');" +
                    "hideElementsByClassName('ads_promo');" +
                    "hideElementsByClassName('ads-ad');" +
                    "hideElementsByClassName('ads_ad');" +
                    "hideElementsByClassName('ads-adv');" +
                    "hideElementsByClassName('ads_adv');" +
                    "hideElementsByClassName('ads-sponsor');" +
                    "hideElementsByClassName('ads_sponsor');" +
                    "hideElementsByClassName('ads-advertisement');" +
                    "hideElementsByClassName('ads_advertisement');" +
                    "hideElementsByClassName('ads-banner-container');" +
                    "hideElementsByClassName('ads_banner-container');" +
                    "hideElementsByClassName('ads-banner-block');" +
                    "hideElementsByClassName('ads_banner-block');" +
                    "hideElementsByClassName('ads-banner-wrapper');" +
                    "hideElementsByClassName('ads_banner-wrapper');" +
                    "hideElementsByClassName('ads-banner-item');" +
                    "hideElementsByClassName('ads_banner-item');" +
                    "hideElementsByClassName('ads-banner-slot');" +
                    "hideElementsByClassName('ads_banner-slot');" +
                    "hideElementsByClassName('ads-banner-module');" +
                    "hideElementsByClassName('ads_banner-module');" +
                    "hideElementsByClassName('ads-banner-place');" +
                    "hideElementsByClassName('ads_banner-place');" +
                    "hideElementsByClassName('ads-banner-box');" +
                    "hideElementsByClassName('ads_banner-box');" +
                    "hideElementsByClassName('ads-banner-content');" +
                    "hideElementsByClassName('ads_banner-content');" +
                    "hideElementsByClassName('ads-banner-area');" +
                    "hideElementsByClassName('ads_banner-area');" +
                    "hideElementsByClassName('ads-banner-section');" +
                    "hideElementsByClassName('ads_banner-section');" +
                    "hideElementsByClassName('ads-banner-widget');" +
                    "hideElementsByClassName('ads_banner-widget');" +
                    "hideElementsByClassName('ads-banner-zone');" +
                    "hideElementsByClassName('ads_banner-zone');" +
                    "hideElementsByClassName('ads-banner-holder');" +
                    "hideElementsByClassName('ads_banner-holder');" +
                    "hideElementsByClassName('ads-banner-promo');" +
                    "hideElementsByClassName('ads_banner-promo');" +
                    "hideElementsByClassName('ads-banner-ad');" +
                    "hideElementsByClassName('ads_banner-ad');" +
                    "hideElementsByClassName('ads-banner-adv');" +
                    "hideElementsByClassName('ads_banner-adv');" +
                    "hideElementsByClassName('ads-banner-sponsor');" +
                    "hideElementsByClassName('ads_banner-sponsor');" +
                    "hideElementsByClassName('ads-banner-advertisement');" +
                    "hideElementsByClassName('ads_banner-advertisement');" +
                    "})()", null);
        }

        /**
         * WebView calls this on a background thread for every request, including the main
         * document, so it must not touch views.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            for (String host : adHosts) {
                if (url.contains(host)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // The request is answered locally with a text/plain stub, so nothing is
                    // fetched from the network for it.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }

            // The base method returns null, and WebView then loads the request normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
