/*
 * Shows a second embedded video with the same ad filtering and lifecycle handling as Zlieptichki1,
 * but inflates layout zliep2, looks up view webview2 and loads a different embed URL. The WebView
 * is configured through ScreenHelper and gets MyWebViewClient before the URL is loaded. The client
 * empties matching requests as they are made and hides ad-class elements once each page finishes.
 * onDestroy releases the WebView and nulls the field, which turns the later lifecycle forwards
 * into no-ops.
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

public class Zlieptichki2 extends AppCompatActivity {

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

    /**
     * When the layout lacks view webview2, findViewById returns null. Then nothing is configured
     * or loaded and only the error is logged, which is why the other lifecycle methods test the
     * field too.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zliep2);

        webView = findViewById(R.id.webview2);
        if (webView != null) {
            // The constant LOAD_CACHE_ELSE_NETWORK is the WebView mode that prefers any cached
            // copy, even an expired one, over the network.
            WebSettings settings = ScreenHelper.configureSettings(webView, true, true, false, true);
            ScreenHelper.applySettingsFlags(settings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);
            // This must precede loadUrl. Requests issued before a client is set would bypass the
            // filter below, and the hiding script would never be injected.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, settings, true, false);

            String videoUrl = "https://my.mail.ru/video/embed/2006911155108315465?autoplay=1";
            webView.loadUrl(videoUrl);
        } else {
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * The inner class reads the outer activity's adHosts, so both files keep their own copy of the
     * same entries.
     */
    public class MyWebViewClient extends WebViewClient {
        /**
         * Called after each main-frame page load completes, so a navigation inside the WebView
         * runs the script again. Elements inserted after this point stay visible.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Скрываем элементы по всем классам из списка
            String adsRemovalScript = 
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
                "hideElementsByClassName('ads-section');"+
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
            // The "javascript:" prefix becomes a statement label in JavaScript, so the wrapped
            // function is still invoked. The script only reaches the top-level document, and
            // passing null drops its result.
            view.evaluateJavascript(adsRemovalScript, null);
        }

        /**
         * WebView invokes this on a background thread for every resource, including frames and
         * media. The code therefore only reads the fixed list.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Returns on the first entry contained in the URL. A URL matching several entries is
            // blocked once and logged once.
            for (String adHost : adHosts) {
                if (url.contains(adHost)) {
                    // Блокировка найденной рекламы
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Returning a response instead of null keeps WebView off the network for this
                    // URL. The empty byte array gives the page a zero-length body.
                    return new WebResourceResponse("text/plain", "utf-8",
                            new ByteArrayInputStream("".getBytes()));
                }
            }
            // The default returns null, meaning WebView loads the resource itself.
            return super.shouldInterceptRequest(view, request);
        }

    }

    /**
     * Loading is stopped and the WebView removed from its parent first, since WebView.destroy
     * expects a detached view.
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
            // After destroy the WebView must not be used; nulling the field makes the guards in
            // onPause and onResume skip it.
            webView = null;
        }
    }

    /**
     * Passes the pause on to the WebView so it can suspend work such as animations. The guard
     * covers a missing view and the state after onDestroy.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }

    /**
     * Resumes what onPause suspended, under the same null guard.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
    }
}
