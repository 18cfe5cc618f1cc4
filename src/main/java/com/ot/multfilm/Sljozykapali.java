/*
 * Opens one fixed video embed in a WebView and suppresses ads in it two ways. onCreate inflates
 * the layout, looks up the WebView, hands it to ScreenHelper for settings and options, attaches
 * MyWebViewClient and then starts the load. From then on, MyWebViewClient answers every request
 * whose URL contains an adBlockHosts entry with an empty response, and after each page load it
 * runs a script that hides elements with ad-like class names. onPause, onResume and onDestroy
 * forward to the same view. The webView field links these steps; it is null if the lookup fails
 * and after onDestroy, and each of them tests it first.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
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

/**
 * The four overrides below all run the BaseActivity version first and act on the WebView after it.
 */
public class Sljozykapali extends BaseActivity {

    /**
     * Assigned in onCreate and set back to null in onDestroy, so other code must not assume it is
     * present.
     */
    public WebView webView;

    /**
     * Each entry is tested with String.contains against the full URL, so it matches anywhere in
     * the scheme, host, path or query. The list from Arrays.asList has a fixed size and is only
     * read, including on the non-UI thread where shouldInterceptRequest is called.
     */
    public final List<String> adBlockHosts = Arrays.asList(
            "kyUrYJY",
            // Сетевые домены рекламы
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
     * The annotation only turns off the lint warning about enabling JavaScript; it changes nothing
     * at run time.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookup below searches only the views inflated here, so this call has to come first.
        setContentView(R.layout.skazopetreifevroniideti);

        // This resource id must name a view inside the layout set just above. Otherwise it is
        // null, and every method below skips the WebView.
        webView = findViewById(R.id.sljozykapali);

        if (webView != null) {
            // The same WebSettings object flows into both following ScreenHelper calls.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK is the WebSettings mode that serves a cached copy whenever
            // one exists, even a stale one, and uses the network only without one.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // Draws the WebView through a hardware layer; the null argument means no extra Paint.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);

            // Настройка WebViewClient для блокировки рекламы
            webView.setWebViewClient(new MyWebViewClient());

            // Runs after the client is set, but before loadUrl, like every other setup step here.
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            String videoUrl = "https://my.mail.ru/video/embed/7668162265849268309?autoplay=1";
            // The load only starts here. Blocking and hiding happen later, in MyWebViewClient,
            // after onCreate has returned.
            webView.loadUrl(videoUrl);
        } else {
            // The activity still shows its layout, but no page loads, and webView remains null for
            // the other methods.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Ends any load in progress before the view is taken out of the hierarchy.
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // WebView.destroy is meant to be called once the view is removed from the view system.
            // A null parent fails the instanceof test, so removal is skipped.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Clearing the field stops a later lifecycle call from reaching a WebView that has
            // been destroyed.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // WebView.onPause pauses extra processing, such as animations, for this view alone. It
            // does not pause JavaScript; only pauseTimers would.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes what onPause above paused, once the activity is back in the foreground.
            webView.onResume();
        }
    }


    /**
     * Declared inside the activity and not static, so it uses the activity's adBlockHosts and
     * keeps the activity reachable while the WebView holds it.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public final void onPageFinished(WebView view, String url) {
            // The base call comes first; the script below then runs on the page that has just
            // finished.
            super.onPageFinished(view, url);

            // Внедрение JavaScript для скрытия известных классов рекламных элементов
            String script = "javascript:(function() {" +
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
            // The result callback is null, so whatever the script returns is ignored.
            // onPageFinished runs on the UI thread, as evaluateJavascript requires. The script
            // covers only elements in the top document that exist at this moment; later ones or
            // those inside iframes are not hidden.
            view.evaluateJavascript(script, null);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL string, scheme and query included, is what the entries are compared
            // against.
            String url = request.getUrl().toString();

            // Блокировка запросов рекламы на основе списка хостов
            for (String blockedHost : adBlockHosts) {
                if (url.contains(blockedHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Returning a response makes the WebView skip the network. The resource is
                    // typed text/plain and its stream reads from an empty string, so the page
                    // receives no content.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }

            // With no entry matched, the base WebViewClient returns null, and the WebView loads
            // the request normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
