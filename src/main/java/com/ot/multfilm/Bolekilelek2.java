/*
 * Plays one fixed embedded video in a WebView and removes advertising from it in two ways.
 * onCreate inflates the layout and looks up the WebView. If it finds one, it configures it through
 * initializeWebView and then calls loadVideo. If not, setup stops and each later lifecycle method
 * skips its WebView work. The inner client answers any request whose URL contains an adDomains
 * entry with an empty body, and after each finished page it injects a script that hides elements
 * with known ad class names. onPause, onResume and onDestroy pass the activity lifecycle on to the
 * WebView.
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

public class Bolekilelek2 extends AppCompatActivity {

    /**
     * Assigned once in onCreate and cleared in onDestroy. It stays null when the layout has no
     * view with the expected id, and the null checks in onPause, onResume and onDestroy depend on
     * that.
     */
    private WebView videoWebView;
    /**
     * Loaded once by loadVideo. initializeWebView turns off the user-gesture requirement for
     * media, so the page may start playback without a tap.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315280?autoplay=1";
    /**
     * These are substrings, not exact hosts: isAdUrl tests each entry with String.contains against
     * the whole URL text, so an entry can match in the host, path or query. The shown code only
     * reads the list, including from the worker thread that calls shouldInterceptRequest.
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

    /**
     * Has to run before loadVideo so the client and the media settings are in place for the first
     * page load and its first requests.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Page scripts need this to run, and the hiding script passed to evaluateJavascript in
        // onPageFinished is JavaScript too.
        webSettings.setJavaScriptEnabled(true);
        // Gives page scripts localStorage and sessionStorage, which are off unless enabled.
        webSettings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false) below, this stops scripts from opening
        // new windows on their own.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Removes the tap-to-play rule so media can start as soon as the page asks.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Uses cached copies even when they have expired, and goes to the network only when
        // nothing is cached, so a revisit may get stale page resources.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);
        // No offscreen layer is used; the WebView draws straight into the view hierarchy.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // From here on, every resource request and each page-finished event goes through
        // MyWebViewClient, which blocks and hides the ads.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden by the next line.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        // Each subresource the page then requests passes through
        // MyWebViewClient.shouldInterceptRequest before it is fetched.
        videoWebView.loadUrl(VIDEO_URL);
    }
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bolekilelek2);

        // Returns null when the inflated layout has no view with this id.
        videoWebView = findViewById(R.id.bolekilelek2);
        // With no WebView there is nothing to configure, so the activity stays open showing only
        // its layout.
        if (videoWebView == null) {
            return;
        }

        initializeWebView();
        loadVideo();
    }

    /**
     * Declared as an inner (non-static) class so isAdUrl can read the activity's adDomains list.
     * One instance is created per initializeWebView call.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script runs once per finished load, so elements the page inserts later stay
            // visible until the next load finishes. Setting display to 'none' leaves the class
            // names in place, so the live collection from getElementsByClassName keeps its length
            // and the index loop visits each element once. Example: two elements with 'ads-box'
            // are hidden at i = 0 and i = 1.
            String hideAdsJs =
                    "javascript:(function() {" +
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
            // The null callback discards the script's return value; only its effect on the page
            // matters.
            view.evaluateJavascript(hideAdsJs, null);
        }

        /**
         * Called on a WebView worker thread, not the main thread. A non-null return replaces the
         * network fetch. Returning the super result, which is null, lets the WebView load the
         * resource itself.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // The blocked resource is replaced by a text/plain body built from "".getBytes(),
                // which has zero bytes, so the page receives a response with no content.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * A linear scan that stops at the first hit. A URL containing the fourth entry returns
         * true after four contains calls, and a URL containing none of the eleven entries returns
         * false after eleven.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Halts any load still in progress before the WebView is torn down.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // The WebView is detached from its parent first, because WebView.destroy expects the
            // view to be out of the view hierarchy already.
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(videoWebView);
            }
            videoWebView.destroy();
            // Dropping the reference makes onPause and onResume skip the destroyed WebView and
            // lets the activity release it.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses what the WebView can pause, such as animations, while the activity is not in
            // the foreground. onResume below undoes it.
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
