/*
 * Plays one embedded video inside a WebView and filters advertising from it. onCreate looks up the
 * WebView, initializeWebView sets it up and attaches MyWebViewClient, and loadVideo requests
 * VIDEO_URL. From then on, each resource URL is checked against adDomains and blocked on a match.
 * After every page load, a script hides elements whose class is one of a fixed list of ad names.
 * Lifecycle callbacks pass pause and resume to the view and dispose of it on destroy, all behind
 * null checks on the shared field.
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

import java.util.Arrays;
import java.util.List;

public class Korolevskiezaici extends AppCompatActivity {

    /**
     * Null before onCreate finds it, when the layout lacks the id, and after onDestroy; each
     * lifecycle method guards on that.
     */
    private WebView videoWebView;
    /**
     * Requested once from onCreate. None of the adDomains entries occur in this URL, so the main
     * page is never blocked by the filter.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/930241645207?autoplay=1";

    /**
     * Substring patterns that isAdUrl tests in order; any request URL containing one of them is
     * answered locally.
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
     * Has to run before loadVideo, since it installs the client that filters requests and injects
     * the hiding script. It needs videoWebView already assigned.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Required both by the embedded player page and by the hiding script that
        // evaluateJavascript runs later.
        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts use localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // Scripts cannot open windows without a user action.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets media start without a tap, which the autoplay query in VIDEO_URL relies on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Expired cache entries are still served, and the network is used only when nothing is
        // cached, so updated embed pages may appear stale.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Kept off, so WebView never asks the default chrome client below to create a window.
        webSettings.setSupportMultipleWindows(false);

        // No offscreen layer backs the view.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A plain client with no overridden callbacks.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installs the request filter and the page-finished hook before anything loads.
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Enables pinch-to-zoom, while the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Reached only from onCreate, after initializeWebView, so the initial request is already
     * filtered.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_korolevskiezaici);

        // Returns null if the inflated layout lacks this id, in which case nothing is set up or
        // loaded.
        videoWebView = findViewById(R.id.korolevskiezaici);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Halts any pending load before teardown.
            videoWebView.stopLoading();

            // The view is detached from its parent, when that parent is a ViewGroup, because
            // destroy expects it to be out of the view hierarchy.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            videoWebView.destroy();
            // Setting null makes every later null check skip the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses work WebView can pause safely, such as animations; JavaScript timers are not
            // paused, because pauseTimers is not used.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Undoes the pause above when the activity becomes active again.
            videoWebView.onResume();
        }
    }

    /**
     * An inner class, so it reads adDomains from the activity instance that created it.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * A case-sensitive substring search over the full URL, not a host match. An entry
         * appearing in a path or query string also blocks the request, and the first matching
         * entry ends the loop with true.
         */
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Re-running the script is harmless, since hiding an already hidden element changes
         * nothing. Elements added after the page finishes are not covered.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Each class name is looked up with getElementsByClassName, and every match gets
            // display none; elements stay in the DOM but take no space. Only whole class tokens
            // from the list match, and document is the top page, so iframe contents are not
            // searched.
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
            // Runs asynchronously on the UI thread where onPageFinished is called; the null
            // callback ignores the result.
            view.evaluateJavascript(js, null);
        }

        /**
         * WebView invokes this off the UI thread for every resource, including the main page.
         * Returning a response prevents the network fetch, and returning null lets WebView load
         * normally.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A matching request gets a locally built text/plain response from the empty
                // literal, so nothing is fetched over the network.
                return new WebResourceResponse("text/plain", "utf-8",
                        new java.io.ByteArrayInputStream("".getBytes()));
            }
            // The base class returns null, so WebView fetches the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
