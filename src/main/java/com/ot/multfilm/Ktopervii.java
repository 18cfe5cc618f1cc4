/*
 * Presents a single WebView playing one fixed embedded video page with ad filtering. Any request
 * whose URL contains a listed fragment is answered with an empty body, and after each page
 * finishes a script hides elements with ad-like class names. onCreate applies settings through
 * ScreenHelper and attaches the client before loadUrl, so filtering starts with the first request.
 * Lifecycle calls are passed on to the WebView, which is destroyed and cleared in onDestroy.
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

public class Ktopervii extends AppCompatActivity {
    // Requests whose URL contains any of these fragments get an empty response
    public final List<String> adHosts = Arrays.asList("wcPBskm","googlesyndication.com", "adservice.google.com", "yandex.ru", "ok.ru/ads", "an.yandex.ru","adfox.ru","adriver.ru","ad.mail.ru","vk.com/ads","ad.vk.com");
    /**
     * Assigned in onCreate from the layout and cleared in onDestroy; the null checks in every
     * lifecycle method depend on this.
     */
    public WebView webView;
    public Ktopervii() {
    }
    /**
     * An inner class, so shouldInterceptRequest reads adHosts from the enclosing activity;
     * onCreate creates one instance.
     */
    public class MyWebViewClient extends WebViewClient {
        /**
         * Runs after every finished page load, so the hiding script runs once per finish callback
         * and misses elements added later. With a null callback the script's result is dropped.
         * Changing only the style keeps each element's class, so the live collection from
         * getElementsByClassName keeps the same length while the loop indexes through it.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hide ad containers on the loaded page
            view.evaluateJavascript("javascript:(function() {" +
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
                    "})()", null);
        }
        /**
         * Receives each resource request on a non-main thread; it only reads the list and logs.
         * Each fragment is searched case-sensitively in the whole URL string, and the first hit
         * ends the loop, so an unmatched request goes through all 11 contains checks before
         * falling through.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            String url = request.getUrl().toString();
            for (String host : adHosts) {
                if (url.contains(host)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A non-null response stands in for the network load, so the page gets an
                    // empty text/plain body for that resource. Each call builds its own stream,
                    // since a stream is consumed once read.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The superclass returns null, which tells the WebView to load the resource as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
    /**
     * The layout is set before findViewById, and the settings and client are in place before
     * loadUrl so the first load already uses them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ktopervii);
        webView = findViewById(R.id.ktopervii);
        // When the layout lacks this id, nothing is loaded and an error is logged.
        if (webView != null) {
            // The WebSettings returned here goes to the later helper calls, so their changes land
            // on this same object.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK serves cached resources even when expired and uses the
            // network only when no cached copy exists.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);
            // Attached before loadUrl so that the first page's requests are intercepted as well.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);
            webView.loadUrl("https://my.mail.ru/video/embed/1115989969886773295?autoplay=1");
        } else {
            // webView remains null on this path, so the other lifecycle methods skip it.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }
    /**
     * Stops loading, detaches the view from its parent and then destroys it, since a WebView is
     * meant to be out of the view hierarchy before destroy is called.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            // There is nothing to detach from when the parent is missing or is not a ViewGroup.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Clearing the reference keeps later lifecycle calls away from the destroyed WebView.
            webView = null;
        }
    }
    /**
     * Asks the WebView to pause what processing it can, such as animations, while the activity is
     * in the background.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }
    /**
     * Resumes what onPause paused; skipped when the WebView was never found or was already
     * released.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
