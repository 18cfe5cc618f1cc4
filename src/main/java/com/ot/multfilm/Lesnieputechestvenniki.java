/*
 * Opens a single embedded video in a WebView and removes advertising from it. onCreate inflates
 * the layout, looks up the WebView, applies its settings, attaches a private client and loads one
 * fixed address; a missing view skips all of that. The client intercepts every resource request
 * and returns an empty body whenever the URL contains any entry of the blocked list. After each
 * page load it also injects a script that hides elements by class name. Lifecycle callbacks pass
 * pause, resume and destroy on to the same WebView field, the only state the activity and client
 * share.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Lesnieputechestvenniki extends AppCompatActivity {
    /**
     * Assigned in onCreate and nulled in onDestroy; each lifecycle method checks it for null, so a
     * layout lacking the view gives an empty screen rather than a crash.
     */
    private WebView videoWebView;
    /**
     * The query parameter asks the player to start by itself, which works only because
     * initializeWebView lets media play without a user gesture.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/594642972365041812?autoplay=1";

    /**
     * Each entry is tested as a plain substring of the full URL, not against the host, so a hit
     * can come from the path or the query. Entries containing a slash match only URLs with that
     * path. The embed address above shares its parent domain with one entry, but lacks the "ad."
     * prefix that entry needs, so the page itself loads.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@SAMPLEHANDLE",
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesnieputechestvenniki);

        // findViewById gives null if this layout has no view with the id.
        videoWebView = findViewById(R.id.lesnieputechestvenniki);

        // Settings and the client have to be installed before loading, otherwise the first
        // requests would skip filtering and autoplay would still wait for a tap.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "SetJavaScriptEnabled", "SetJavaScriptEnabled"})
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // JavaScript is required by both the player and the script injected in onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Prevents script calls to window.open from opening windows without user action.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Makes the autoplay parameter in VIDEO_URL work; with the default, playback would wait
        // for a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Takes any cached copy, even an expired one, before trying the network, so a page loaded
        // earlier can be shown stale.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With multiple windows disabled, the plain WebChromeClient set below does not need an
        // onCreateWindow implementation.
        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Зум жестами, без кнопок на экране
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * An inner, non-static class, so isAdUrl can read adDomains. It therefore references the
     * activity for as long as the WebView keeps the client.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script's helper sets display to none on every element that has the given class,
            // and it is called once per name, in hyphen and underscore spellings. An unmatched
            // name yields an empty collection and is a no-op. It runs after every finished page,
            // including later navigations, but elements added afterwards are not hidden.
            String js = "javascript:(function() {" +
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
            // The callback is null, so the script's result and any error it throws are discarded.
            view.evaluateJavascript(js, null);
        }

        /**
         * WebView invokes this off the UI thread for every resource the page loads, so it only
         * reads adDomains and never changes shared state.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Returning a response here skips the network, and the page gets an empty text
                // body instead of the resource.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base class returns null, which lets WebView fetch the resource normally.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Walks the list in order and returns true at the first entry contained in the URL, so
         * order affects only when the loop stops. Each request costs about the list size times the
         * URL length.
         */
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Releases the view in a fixed order: stop loading, detach from the parent, then destroy,
     * because destroy expects a view outside the hierarchy. Clearing the field drops the reference
     * and makes the other null checks skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    /**
     * Has the WebView suspend its extra processing while the activity is in the background; the
     * null check covers a layout without the view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Counterpart of onPause; the WebView's processing resumes when the activity returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
