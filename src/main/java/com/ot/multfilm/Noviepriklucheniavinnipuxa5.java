/*
 * Shows one embedded video in a WebView and keeps advertising out in two ways. onCreate inflates
 * the layout, configures the WebView and loads a fixed embed address. The inner WebViewClient
 * screens each resource request against a substring list and answers matches locally instead of
 * fetching them. After every page load it also runs a script that hides elements with ad-related
 * CSS class names. The WebView field is the only shared state: lifecycle callbacks forward pause
 * and resume to it and destroy it at the end, each guarded against null.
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

public class Noviepriklucheniavinnipuxa5 extends AppCompatActivity {
    /**
     * Null until onCreate looks the view up and again after onDestroy; each method that uses it
     * tests for null first, so a layout missing the view gives an empty screen instead of a crash.
     */
    private WebView videoWebView;

    /**
     * Loaded once from onCreate; because initializeWebView removes the user-gesture requirement
     * for media, a page that starts playback on load does not wait for a tap.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315394?autoplay=1";

    // Список доменов и ключевых слов для блокировки
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net", "googlesyndication.com","@MODNIY", "yandex.ru",
            "ok.ru/ads", "an.yandex.ru",  "adfox.ru", "adriver.ru", "ad.mail.ru",
            "vk.com/ads", "ad.vk.com"
    );

    /**
     * Has to run before loadVideo, since the client set here does the request filtering and script
     * injection; a page loaded first would fetch its resources without either.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // JavaScript has to stay enabled because onPageFinished injects its script through
        // evaluateJavascript; with it off nothing gets hidden.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Scripts may not open windows automatically, and with multiple-window support disabled
        // below no second window exists, so pop-ups cannot appear.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, expired or not, and only fetches when
        // nothing is cached, so a cached page may stay stale until the cache is cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installing the client before loadVideo ensures the very first request already passes
        // through the filter.
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noviepriklucheniavinnipuxa5);

        // Returns null when the inflated layout has no view with this id; the check below then
        // skips setup and loading.
        videoWebView = findViewById(R.id.noviepriklucheniavinnipuxa5);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Loading is stopped and the view removed from its parent before destroy, so no
            // destroyed WebView stays in the view tree.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // With the field cleared, a later guarded call or a repeated onDestroy has no effect.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Suspends the WebView's processing while the activity is in the background; the
            // matching onResume call below must follow, or the view stays paused.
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

    /**
     * Non-static inner class so it can reach the activity's adDomains list; it holds no state
     * itself, so one instance handles every request and page load.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Case-sensitive substring check across the whole URL, not only the host, so an entry in
         * the path or query matches too. It stops at the first hit, making at most 11 contains
         * calls for the 11 entries.
         */
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Called after each completed page load and injects the script once per load; elements
            // inserted later stay visible, as nothing runs the script again.
            super.onPageFinished(view, url);

            // The script declares a helper that sets display to none on every element with a given
            // class, then calls it for each name listed. getElementsByClassName matches whole
            // class tokens, so hyphen and underscore forms have to appear as separate entries.
            String jsCode = "javascript:(function() {"
                    + "    function hideElementsByClassName(className) {"
                    + "        var elements = document.getElementsByClassName(className);"
                    + "        for (var i = 0;i < elements.length; i++) {"
                    + "            elements[i].style.display = 'none';"
                    + "        }"
                    + "    }"
                    + "    hideElementsByClassName('ads-container');"
                    + "    hideElementsByClassName('ads-block');"
                    + "    hideElementsByClassName('ads-banner');"
                    + "    hideElementsByClassName('ads_container');"
                    + "    hideElementsByClassName('ads_block');"
                    + "    hideElementsByClassName('ads_banner');"
                    + "    hideElementsByClassName('ads-unit');"
                    + "    hideElementsByClassName('ads_unit');"
                    + "    hideElementsByClassName('ads-wrapper');"
                    + "    hideElementsByClassName('ads_wrapper');"
                    + "    hideElementsByClassName('ads-item');"
                    + "    hideElementsByClassName('ads_item');"
                    + "    hideElementsByClassName('ads-slot');"
                    + "    hideElementsByClassName('ads_slot');"
                    + "    hideElementsByClassName('ads-module');"
                    + "    hideElementsByClassName('ads_module');"
                    + "    hideElementsByClassName('ads-place');"
                    + "    hideElementsByClassName('ads_place');"
                    + "    hideElementsByClassName('ads-box');"
                    + "    hideElementsByClassName('ads_box');"
                    + "    hideElementsByClassName('ads-content');"
                    + "    hideElementsByClassName('ads_content');"
                    + "    hideElementsByClassName('ads-area');"
                    + "    hideElementsByClassName('ads_area');"
                    + "hideElementsByClassName('ads-section');"
                    + "    hideElementsByClassName('ads_section');"
                    + "    hideElementsByClassName('ads-widget');"
                    + "    hideElementsByClassName('ads_widget');"
                    + "    hideElementsByClassName('ads-zone');"
                    + "    hideElementsByClassName('ads_zone');"
                    + "    hideElementsByClassName('ads-holder');"
                    + "    hideElementsByClassName('ads_holder');"
                    + "    hideElementsByClassName('ads-promo');"
                    + "    hideElementsByClassName('ads_promo');"
                    + "    hideElementsByClassName('ads-ad');"
                    + "    hideElementsByClassName('ads_ad');"
                    + "    hideElementsByClassName('ads-adv');"
                    + "    hideElementsByClassName('ads_adv');"
                    + "    hideElementsByClassName('ads-sponsor');"
                    + "    hideElementsByClassName('ads_sponsor');"
                    + "    hideElementsByClassName('ads-advertisement');"
                    + "    hideElementsByClassName('ads_advertisement');"
                    + "    hideElementsByClassName('ads-banner-container');"
                    + "    hideElementsByClassName('ads_banner-container');"
                    + "    hideElementsByClassName('ads-banner-block');"
                    + "    hideElementsByClassName('ads_banner-block');"
                    + "    hideElementsByClassName('ads-banner-wrapper');"
                    + "    hideElementsByClassName('ads_banner-wrapper');"
                    + "    hideElementsByClassName('ads-banner-item');"
                    + "    hideElementsByClassName('ads_banner-item');"
                    + "    hideElementsByClassName('ads-banner-slot');"
                    + "    hideElementsByClassName('ads_banner-slot');"
                    + "    hideElementsByClassName('ads-banner-module');"
                    + "    hideElementsByClassName('ads_banner-module');"
                    + "    hideElementsByClassName('ads-banner-place');"
                    + "    hideElementsByClassName('ads_banner-place');"
                    + "    hideElementsByClassName('ads-banner-box');"
                    + "    hideElementsByClassName('ads_banner-box');"
                    + "    hideElementsByClassName('ads-banner-content');"
                    + "    hideElementsByClassName('ads_banner-content');"
                    + "    hideElementsByClassName('ads-banner-area');"
                    + "    hideElementsByClassName('ads_banner-area');"
                    + "    hideElementsByClassName('ads-banner-section');"
                    + "    hideElementsByClassName('ads_banner-section');"
                    + "    hideElementsByClassName('ads-banner-widget');"
                    + "    hideElementsByClassName('ads_banner-widget');"
                    + "    hideElementsByClassName('ads-banner-zone');"
                    + "    hideElementsByClassName('ads_banner-zone');"
                    + "    hideElementsByClassName('ads-banner-holder');"
                    + "    hideElementsByClassName('ads_banner-holder');"
                    + "    hideElementsByClassName('ads-banner-promo');"
                    + "    hideElementsByClassName('ads_banner-promo');"
                    + "    hideElementsByClassName('ads-banner-ad');"
                    + "    hideElementsByClassName('ads_banner-ad');"
                    + "    hideElementsByClassName('ads-banner-adv');"
                    + "    hideElementsByClassName('ads_banner-adv');"
                    + "    hideElementsByClassName('ads-banner-sponsor');"
                    + "    hideElementsByClassName('ads_banner-sponsor');"
                    + "    hideElementsByClassName('ads-banner-advertisement');"
                    + "    hideElementsByClassName('ads_banner-advertisement');"
                    + "})()";

            // With a null callback, the script's result and any error it raises are not returned
            // to the app.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Invoked for every resource the WebView requests, on a background thread, so the method
         * only reads the list and builds a response without touching the view.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // A match is answered with a locally built text/plain response instead of a network
            // fetch; for example, an image URL containing any listed entry anywhere in its text is
            // never requested.
            if (isAdUrl(url)) {

                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }

            // The superclass returns null, which tells the WebView to load the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
