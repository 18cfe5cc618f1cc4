/*
 * Plays one fixed embedded video in a WebView and filters ads out of it. onCreate finds the
 * WebView in the layout, configures it through ScreenHelper, installs MyWebViewClient and only
 * then loads the embed URL. The pause, resume and destroy overrides forward to the same view.
 * MyWebViewClient acts at two points: shouldInterceptRequest answers any request whose URL
 * contains an adBlockHosts entry with an empty response, and onPageFinished runs a script that
 * hides elements with known ad class names. The webView field is the shared state; it is null when
 * the lookup fails or after onDestroy, and onCreate and the three lifecycle overrides check it
 * before use.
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
 * Each lifecycle override below calls the BaseActivity version first and only then touches the
 * WebView.
 */
public class Skazopetreifevronii extends BaseActivity {

    /**
     * Set once in onCreate and cleared in onDestroy. It is public and not final, so any method
     * here may find it null.
     */
    public WebView webView;

    /**
     * Entries are matched as plain substrings of the whole request URL, not as host names, so an
     * entry can hit the host, the path or the query. Arrays.asList gives a fixed-size list, and
     * the client only reads it, including from the thread that runs shouldInterceptRequest, which
     * is not the UI thread.
     */
    public final List<String> adBlockHosts = Arrays.asList(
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

    /**
     * The annotation only silences the lint check about turning on JavaScript; it has no effect at
     * run time.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById lookup below, which searches only the views inflated
        // from this layout.
        setContentView(R.layout.skazopetreifevroniibel);

        // This is a resource id. If it names no view in this layout, the lookup returns null
        // and the activity shows only the bare layout.
        webView = findViewById(R.id.skazopetreifevronii);

        if (webView != null) {
            // The WebSettings object returned here is passed to both later ScreenHelper calls, so
            // they act on the same settings.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK is the WebSettings mode that uses a cached copy when one
            // exists, even an expired one, and goes to the network only when there is none.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // A hardware layer with no Paint, so the view is drawn through a GPU texture.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);

            // Installed before loadUrl, so the first request of the embed page already passes
            // through shouldInterceptRequest and onPageFinished fires for that page.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            String videoUrl = "https://my.mail.ru/video/embed/8359197382511993965?autoplay=1";
            // Loading is asynchronous. onCreate returns before the page is done, and the filtering
            // happens later in the client callbacks.
            webView.loadUrl(videoUrl);
        } else {
            // Nothing is loaded on this path and webView stays null, so the later lifecycle
            // methods do nothing.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Stops any load still running before the view leaves the hierarchy.
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // WebView.destroy expects the view to be detached from the view system first. The
            // instanceof test is also false for a null parent.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // With the field cleared, a later lifecycle call skips the destroyed view instead of
            // using it again.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // WebView.onPause stops extra work such as animations for this view only. JavaScript
            // keeps running, because pauseTimers is never called.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Undoes the onPause call above when the activity comes back to the foreground.
            webView.onResume();
        }
    }

    /**
     * An inner class, not static, so it reads adBlockHosts of the enclosing activity and holds a
     * reference to it while installed.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The inner function hides every element carrying one class name by setting its
            // display to none; the names come in hyphen and underscore pairs. It runs once per
            // finished page, so elements added after that stay visible. A search on document does
            // not reach into iframe documents.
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
            // The null callback drops the script's result. onPageFinished runs on the UI thread,
            // which evaluateJavascript needs.
            view.evaluateJavascript(script, null);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            for (String blockedHost : adBlockHosts) {
                if (url.contains(blockedHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A non-null response takes the place of the network load. The page gets a
                    // text/plain resource whose stream is built from an empty string, so no bytes
                    // arrive.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // No entry matched. The base WebViewClient returns null here, which lets the WebView
            // fetch the resource as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
