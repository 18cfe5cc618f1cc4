/*
 * Plays one embedded video in a WebView and filters ads in two ways. onCreate inflates the layout,
 * finds the WebView, and calls initializeWebView before loadVideo, so the custom client is in
 * place before any request is made. During loading, MyWebViewClient replaces each request whose
 * URL contains an adDomains entry with an empty response. After each finished page load, a script
 * hides elements that carry listed ad class names. onPause, onResume and onDestroy pass the
 * lifecycle on to the WebView and release it, each behind a null check on videoWebView.
 */
package com.ot.multfilm;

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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Detstvobembi extends AppCompatActivity {

    /**
     * Set in onCreate from the layout and cleared in onDestroy. It remains null when the layout
     * lacks the id, so each lifecycle method tests it before use.
     */
    private WebView videoWebView;
    private static final String VIDEO_URL = "https://ok.ru/videoembed/198926076523?autoplay=1";

    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@EXAMPLEUSER",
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
     * Runs before loadVideo in onCreate, so the ad-filtering client is attached before the player
     * page starts requesting resources.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // Enable JavaScript for video playback
        webSettings.setDomStorageEnabled(true); // Enable DOM storage
        // With multiple windows also switched off below, the page cannot pop up windows, and links
        // targeting a new window load in this same WebView.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // Disable popups
        webSettings.setLoadsImagesAutomatically(true); // Enable loading images
        webSettings.setMediaPlaybackRequiresUserGesture(false); // Allow autoplay of media
        // Cached copies are used even when expired, and the network serves only what is missing
        // from the cache, so a later visit can show an older page.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // Prefer cached content, fall back to network
        webSettings.setSupportMultipleWindows(false); // Disable multiple windows

        // No separate rendering layer for the WebView
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient()); // Custom WebViewClient

        // Scrollbars overlaid inside the content; pinch zoom enabled without on-screen controls
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setBuiltInZoomControls(true); // Enable zoom controls
        webSettings.setDisplayZoomControls(false); // Hide zoom controls

    }

    private void loadVideo() {

        videoWebView.loadUrl(VIDEO_URL);
    }

    // Custom WebViewClient to add ad blocking and JavaScript injection
    private class MyWebViewClient extends WebViewClient {

        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Fires after each finished page load and hides only elements that exist at that moment;
         * ads added later are not touched. Class names are matched as whole tokens, so
         * 'ads-banner' does not hide an element whose only class is 'ads-banner-box', hence the
         * separate entries. Hidden elements remain in the DOM, and iframe contents are not
         * searched.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Inject JavaScript *after* the page is loaded
            String javascriptCode = "javascript:(function() {" +
                    "    function hideElementsByClassName(className) {" +
                    "        var elements = document.getElementsByClassName(className);" +
                    "        for (var i = 0;i < elements.length; i++) {" +
                    "            elements[i].style.display = 'none';" +
                    "        }" +
                    "    }" +
                    "    hideElementsByClassName('ads-container');" +  // Add specific ad containers
                    "    hideElementsByClassName('ads-block');" +
                    "    hideElementsByClassName('ads-banner');" +
                    "    hideElementsByClassName('ads_container');" +  // Add specific ad containers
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
            // "javascript:" at the start is parsed as a statement label, so the immediately
            // invoked function still executes. No callback is passed, so the result is discarded.
            view.evaluateJavascript(javascriptCode, null);
        }

        /**
         * Invoked for the main document and every subresource, on a background thread, so it only
         * reads the unchanging adDomains list. Returning any non-null response stops the WebView
         * from fetching over the network.
         */
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A zero-length body lets the blocked request succeed with no content rather than
                // fail. The text/plain label is used whatever type was requested.
                String emptyResponse = "";
                return new WebResourceResponse("text/plain", "utf-8", new java.io.ByteArrayInputStream(emptyResponse.getBytes()));

            }
            return super.shouldInterceptRequest(view, request);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViewById. Without the id, the field stays null
        // and no page is loaded.
        setContentView(R.layout.activity_detstvobembi);

        videoWebView = findViewById(R.id.detstvobembi);

        if(videoWebView != null){
            initializeWebView();
            loadVideo();
        } else {
            // If WebView is null, do nothing
            return;
        }
    }
    /**
     * The WebView is removed from its parent before destroy so the view tree drops it. Setting the
     * field to null makes the guards in any later callback skip the destroyed view.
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
     * A best-effort pause of work inside this WebView, such as animations. Global JavaScript
     * timers are left running.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
