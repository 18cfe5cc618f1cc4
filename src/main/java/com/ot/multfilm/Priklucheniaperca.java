/*
 * Plays one embedded online video in a WebView and keeps advertising away from it in two ways.
 * onCreate sets the layout, configures the WebView through initializeWebView, and then loadVideo
 * opens VIDEO_URL. While the page loads, the inner MyWebViewClient checks every resource request
 * against the adDomains substring list and answers matches with a locally built response instead
 * of a network fetch. Once a page finishes, it injects a script that hides elements carrying a
 * fixed set of ad-related CSS class names. The lifecycle callbacks pause, resume and finally tear
 * down the same WebView field.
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

/**
 * Everything hinges on the single WebView found in onCreate; if the layout lacks that id, the
 * field stays null and every other callback silently does nothing.
 */
public class Priklucheniaperca extends AppCompatActivity {
    /**
     * Set once in onCreate and cleared in onDestroy; the null checks in onPause, onResume and
     * onDestroy depend on that.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 parameter is paired with setMediaPlaybackRequiresUserGesture(false) in
     * initializeWebView, which keeps the WebView from demanding a tap before media starts.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/92087454336?autoplay=1";
    /**
     * These are plain substrings, not parsed host names: isAdUrl blocks any request whose full URL
     * contains one of them anywhere, case-sensitively. VIDEO_URL contains none of them, so the
     * video page itself is never stubbed out; an entry broad enough to match it would leave the
     * screen blank.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@SAMPLEUSER",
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
     * Must run before loadVideo, because the client and settings have to be in place when the
     * first request is made; onCreate calls it only after confirming the WebView exists.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // The embedded player and the injected hiding script both need JavaScript; the next line
        // lets the page keep DOM storage data.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false) below, this stops scripts on the page
        // from opening new windows on their own.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets media start without a tap, which the autoplay request in VIDEO_URL needs.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Uses a cached copy of any resource whenever one exists, even an expired one, and goes to
        // the network only otherwise, so stale content can appear until the cache is cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        // LAYER_TYPE_NONE drops any offscreen layer, so the WebView draws directly,
        // hardware-accelerated when its window is.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Installs both the request filter and the element-hiding script; without this client
        // neither measure runs.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Pinch zoom works, and the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * An inner, non-static class so it can read the activity's adDomains list; the WebView calls
     * it from more than one thread, but it only reads that list and never changes it.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Hides matching elements once per finished page. Elements the page inserts after this
         * moment, or inside nested frames, are not touched; a later navigation runs the script
         * again.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each call sets display to none on every element whose class list contains that exact
            // name. A name that matches nothing yields an empty collection, so the loop body never
            // runs. Dash and underscore spellings are listed separately because class matching is
            // exact.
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

            // The null callback discards the script's result; the page evaluates the script
            // asynchronously.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * Scans adDomains in list order and returns on the first hit. Example: a URL under
         * an.yandex.ru matches the fourth entry, yandex.ru, and returns true before an.yandex.ru
         * is ever compared.
         */
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                // contains() is case-sensitive, so an upper-case spelling of a listed name is not
                // matched, while the exact string appearing anywhere, even in a query parameter,
                // is.
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Called for every resource the page requests, including scripts, images and frames, on a
         * WebView background thread rather than the UI thread, so it must not touch views.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The whole URL string is compared, with scheme, host, path and query together.
            String url = request.getUrl().toString();

            // A blocked request gets a locally built text/plain response, so nothing is fetched
            // from the network for it.
            if (isAdUrl(url)) {
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }

            // The base implementation returns null, which tells the WebView to load the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }


    }

    /**
     * Relies on initializeWebView having already installed the client; otherwise the first
     * requests would bypass the filter.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the lookup has nothing to search and
        // returns null.
        setContentView(R.layout.activity_priklucheniaperca);

        videoWebView = findViewById(R.id.priklucheniaperca);
        // Guards against a layout without that id; then no video loads, and the lifecycle methods
        // below skip their WebView calls.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * The teardown order matters: stop network work, detach the WebView from its parent, then
     * destroy it, so that it is no longer attached when destroy runs.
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
            // Clearing the field makes any later call hit the null guards instead of a destroyed
            // WebView.
            videoWebView = null;
        }
    }

    /**
     * Asks the WebView for a best-effort pause of page work such as animations while the activity
     * is not in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Restarts the page work that onPause suspended in the WebView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
