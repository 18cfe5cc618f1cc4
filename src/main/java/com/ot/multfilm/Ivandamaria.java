/*
 * Displays one embedded video in a WebView while blocking and hiding advertising. onCreate
 * inflates the layout and, if the WebView is present, calls initializeWebView and then loadVideo
 * with VIDEO_URL. As the page loads, the inner client gives each request whose URL holds an
 * adDomains entry an empty reply instead of the real resource. After each completed load, it
 * injects a script that hides elements with ad class names. Pause, resume and destroy are
 * forwarded to the WebView under one null check, and destroy also detaches and frees it and clears
 * the field.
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

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Ivandamaria extends AppCompatActivity {

    /**
     * The autoplay=1 query is sent to the embed page, and playing without a tap also needs the
     * gesture setting made in initializeWebView.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/1883431570139?autoplay=1";
    /**
     * Null until onCreate finds the view, if the id is absent, and after onDestroy; lifecycle
     * methods check it, and the setup methods are only reached past onCreate's check.
     */
    private WebView videoWebView;
    /**
     * Matched by isAdUrl as substrings anywhere in the full URL, case-sensitively, in list order,
     * rather than as hosts. Nothing modifies the list after construction, and the request thread
     * reads it.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@MODNIY",
            "yandex.ru",
            "ok.ru/ads",
            "an.yandex.ru", // Yandex Ads
            "adfox.ru", // AdFox
            "adriver.ru", // AdRiver
            "ad.mail.ru", // Mail.ru Ads
            "vk.com/ads", // VK Ads
            "ad.vk.com" // VK Ads Network
    );

    /**
     * Must precede loadVideo so the request filter and settings apply from the first request
     * onward.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // The ad-hiding script from onPageFinished only runs with JavaScript enabled.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Scripts cannot open windows by themselves and multiple windows are off, so content stays
        // in this single view.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Media may start without a user tap, which the autoplay flag in VIDEO_URL needs.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached responses are preferred even when expired, and the network is used only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // With this client set, navigation stays in the WebView and each resource request is
        // checked by its filter.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Scrollbars overlay the content
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Pinch zoom without on-screen zoom buttons
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * The activity's only explicit load; the page's resulting sub-requests go through
     * shouldInterceptRequest.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ivandamaria);

        // Returns null when the inflated layout has no view with this id.
        videoWebView = findViewById(R.id.ivandamaria);

        // A missing view means no setup and no load, and the lifecycle methods below then skip the
        // WebView via the same check.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any load in progress before tearing down.
            videoWebView.stopLoading();
            // Detached from its parent first, because destroy() is meant for a WebView no longer
            // shown in a window.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // With the field null, a later onPause or onResume leaves the destroyed view alone.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses the WebView's pausable activity while the screen is in the background, and
            // onResume resumes it.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Matches the onPause call so the pair stays balanced.
            videoWebView.onResume();
        }
    }

    /**
     * Declared non-static so it can use the enclosing activity's adDomains.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Returns true on the first entry contained anywhere in url. Example: VIDEO_URL is not
         * matched, since ok.ru/videoembed/... never contains ok.ru/ads, so the embed page loads,
         * while a URL with ok.ru/ads in its path would be blocked.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Runs the script once per finished load, so only elements already in the page at that
         * point are affected.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The javascript: prefix is parsed as a statement label, so the enclosed function
            // still runs. It sets display to none on each element whose class is one of the listed
            // names, hyphen and underscore variants alike, and the elements remain in the DOM.
            String javascript = "javascript:(function() {    function hideElementsByClassName(className) {        var elements = document.getElementsByClassName(className);        for (var i = 0;i < elements.length; i++) {            elements[i].style.display = 'none';        }    }    hideElementsByClassName('ads-container');    hideElementsByClassName('ads-block');    hideElementsByClassName('ads-banner');    hideElementsByClassName('ads_container');    hideElementsByClassName('ads_block');    hideElementsByClassName('ads_banner');    hideElementsByClassName('ads-unit');    hideElementsByClassName('ads_unit');    hideElementsByClassName('ads-wrapper');    hideElementsByClassName('ads_wrapper');    hideElementsByClassName('ads-item');    hideElementsByClassName('ads_item');    hideElementsByClassName('ads-slot');    hideElementsByClassName('ads_slot');    hideElementsByClassName('ads-module');    hideElementsByClassName('ads_module');    hideElementsByClassName('ads-place');    hideElementsByClassName('ads_place');    hideElementsByClassName('ads-box');    hideElementsByClassName('ads_box');    hideElementsByClassName('ads-content');    hideElementsByClassName('ads_content');    hideElementsByClassName('ads-area');    hideElementsByClassName('ads_area');hideElementsByClassName('ads-section');    hideElementsByClassName('ads_section');    hideElementsByClassName('ads-widget');    hideElementsByClassName('ads_widget');    hideElementsByClassName('ads-zone');    hideElementsByClassName('ads_zone');    hideElementsByClassName('ads-holder');    hideElementsByClassName('ads_holder');    hideElementsByClassName('ads-promo');    hideElementsByClassName('ads_promo');    hideElementsByClassName('ads-ad');    hideElementsByClassName('ads_ad');    hideElementsByClassName('ads-adv');    hideElementsByClassName('ads_adv');    hideElementsByClassName('ads-sponsor');    hideElementsByClassName('ads_sponsor');    hideElementsByClassName('ads-advertisement');    hideElementsByClassName('ads_advertisement');    hideElementsByClassName('ads-banner-container');    hideElementsByClassName('ads_banner-container');    hideElementsByClassName('ads-banner-block');    hideElementsByClassName('ads_banner-block');    hideElementsByClassName('ads-banner-wrapper');    hideElementsByClassName('ads_banner-wrapper');    hideElementsByClassName('ads-banner-item');    hideElementsByClassName('ads_banner-item');    hideElementsByClassName('ads-banner-slot');    hideElementsByClassName('ads_banner-slot');    hideElementsByClassName('ads-banner-module');    hideElementsByClassName('ads_banner-module');    hideElementsByClassName('ads-banner-place');    hideElementsByClassName('ads_banner-place');    hideElementsByClassName('ads-banner-box');    hideElementsByClassName('ads_banner-box');    hideElementsByClassName('ads-banner-content');    hideElementsByClassName('ads_banner-content');    hideElementsByClassName('ads-banner-area');    hideElementsByClassName('ads_banner-area');    hideElementsByClassName('ads-banner-section');    hideElementsByClassName('ads_banner-section');    hideElementsByClassName('ads-banner-widget');    hideElementsByClassName('ads_banner-widget');    hideElementsByClassName('ads-banner-zone');    hideElementsByClassName('ads_banner-zone');    hideElementsByClassName('ads-banner-holder');    hideElementsByClassName('ads_banner-holder');    hideElementsByClassName('ads-banner-promo');    hideElementsByClassName('ads_banner-promo');    hideElementsByClassName('ads-banner-ad');    hideElementsByClassName('ads_banner-ad');    hideElementsByClassName('ads-banner-adv');    hideElementsByClassName('ads_banner-adv');    hideElementsByClassName('ads-banner-sponsor');    hideElementsByClassName('ads_banner-sponsor');    hideElementsByClassName('ads-banner-advertisement');    hideElementsByClassName('ads_banner-advertisement');})()";

            // No callback is passed because the result is not used.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * Invoked on a non-main thread for each resource request. A match returns an empty
         * text/plain response used as the resource, so nothing is fetched. Otherwise the
         * superclass gives null and the WebView loads the resource itself.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The whole URL, including path and query, is what isAdUrl examines.
            String url = request.getUrl().toString();

            if (isAdUrl(url)) {
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }

            return super.shouldInterceptRequest(view, request);
        }
    }
}
