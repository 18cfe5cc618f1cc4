/*
 * Plays one fixed embedded video page in a WebView while filtering ads. onCreate looks up the
 * WebView, passes it through the ScreenHelper setup calls, attaches the inner client and loads the
 * embed URL last, so filtering applies from the first request. The client cancels requests whose
 * URL text contains any blockedHosts entry by returning an empty response, and on each page finish
 * injects a script that hides elements with listed class names. Pause and resume are forwarded to
 * the WebView; onDestroy detaches and destroys it and clears the field, which each lifecycle
 * method null-checks.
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

public class Oblachnovozmojniosadki extends BaseActivity {
    /**
     * Stays null if the layout lacks the id, and is reset to null in onDestroy; each use is
     * guarded.
     */
    public WebView webView;
    /**
     * Each entry is tested as a substring of the full URL, not as a host, so entries with a slash
     * match path text. The fourth entry is part of the sixth, so URLs matching the sixth already
     * stop at the fourth. The list from Arrays.asList is fixed-size: add or remove throws
     * UnsupportedOperationException.
     */
    public final List<String> blockedHosts = Arrays.asList(
            "wcPBskm", "googlesyndication.com", "adservice.google.com", "yandex.ru", "ok.ru/ads", "an.yandex.ru",
            "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com"
    );

    /**
     * The lifecycle overrides are final, so subclasses cannot alter this setup and teardown.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede findViewById, which otherwise returns null because no content exists yet.
        setContentView(R.layout.activity_oblachnovozmojniosadki);

        webView = findViewById(R.id.webView126);
        if (webView != null) {
            // Настройка параметров WebView
            WebSettings settings = ScreenHelper.configureSettings(webView, true, true, false, true);

            ScreenHelper.applySettingsFlags(settings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // Включение аппаратного ускорения
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            ScreenHelper.prepareWebView(webView);

            // Установка кастомного WebViewClient
            webView.setWebViewClient(new MyWebViewClient());

            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, settings, true, false);

            // Загрузка URL видео
            String videoUrl = "https://my.mail.ru/video/embed/2006911155108315460?autoplay=1";
            // Loading happens after the client is set, so the first request of this load already
            // passes through shouldInterceptRequest; loading before that would let early requests
            // escape filtering.
            webView.loadUrl(videoUrl);
        } else {
            // Only a log line: no page loads and the later lifecycle methods skip the null field.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null if onCreate did not find the view.
        if (webView != null) {
            // Stops the pending load before teardown.
            webView.stopLoading();
            // Detaching from the parent comes before destroy(), which expects a WebView no longer
            // in the view tree.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // With the field cleared, onPause and onResume skip the destroyed view.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses what the WebView can, such as animations; JavaScript is not paused.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Undoes onPause so the view is not left paused when the activity comes back.
            webView.onResume();
        }
    }

    /**
     * Non-static inner class: it reads blockedHosts from the enclosing activity and keeps a
     * reference to it.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            // This callback may fire several times per load; rerunning the script only sets
            // display to none again.
            super.onPageFinished(view, url);
            // Внедрение JavaScript для скрытия рекламных блоков
            String javascript = "javascript:(function() {" +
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
            // The "javascript:" prefix in the string parses as a JS label, so the function
            // expression still executes. Matching is by whole class token: an element with class
            // "ads-slot wide" is hidden, one with "top-ads-slot" is not. Nodes inserted after this
            // run are left visible. The null callback ignores the result.
            view.evaluateJavascript(javascript, null);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called on a background thread rather than the UI thread, and only reads the final
            // list. The compared text includes path and query, so a query parameter that happens
            // to contain a listed entry gets blocked too.
            String url = request.getUrl().toString();
            // Returns at the first match; entry order affects only which entry matched, not
            // whether the request is blocked.
            for (String host : blockedHosts) {
                if (url.contains(host)) {
                    // Each blocked URL is logged at debug level.
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A non-null response stands in for the network: text/plain, empty body of
                    // zero bytes, so the resource arrives empty. A new stream is made for each
                    // request because a stream can be read only once.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base implementation returns null, so the WebView loads the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
