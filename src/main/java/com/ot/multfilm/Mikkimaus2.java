/*
 * Plays one embedded video in a WebView while filtering advertising out of the page. onCreate
 * inflates the layout and configures the WebView through initializeWebView before loadVideo starts
 * the load, so the filtering client sees the very first request. During loading, the inner client
 * answers each request whose URL contains an entry of adDomains with an empty body. After every
 * finished load it injects a script that hides elements with listed class names. The lifecycle
 * callbacks forward pause and resume to the WebView and release it in onDestroy.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
 * Activity owning one WebView; each callback that uses the view checks the field for null before
 * touching it.
 */
public class Mikkimaus2 extends AppCompatActivity {
    /**
     * Assigned in onCreate from the layout; stays null if the layout has no view with that id, and
     * is set back to null in onDestroy so later callbacks do nothing.
     */
    private WebView videoWebView;
    /**
     * The query requests autoplay; this only starts without a tap because initializeWebView drops
     * the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315346?autoplay=1";
    /**
     * Substrings checked against each full request URL by isAdUrl rather than against host names:
     * an entry matches anywhere in the URL, including path and query, and the match is
     * case-sensitive. The list is fixed-size and only read, also from the thread on which the
     * WebView calls shouldInterceptRequest.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@MODNIY",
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
     * Applies every setting and both clients and must run before loadVideo, because the
     * WebViewClient set here filters requests and injects the hiding script. JavaScript is enabled
     * since the script in onPageFinished needs it; the matching lint warning is suppressed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Gives the page localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // Scripts may not open windows by themselves; with multiple-window support turned off
        // below, no second window is created.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Allows the autoplay request in VIDEO_URL to start playback without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached copies are used whenever they exist, even expired ones, and the network is used
        // only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);
        // No off-screen layer is used for this view.
        videoWebView.setLayerType(android.view.View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installs the inner client, which holds both the request filter and the hiding script.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(android.view.View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays on while the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Single load of VIDEO_URL; expects initializeWebView to have already run on this view.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede findViewById, which looks only inside the content view set here.
        setContentView(R.layout.activity_mikkimaus2);

        videoWebView = findViewById(R.id.mikkimaus2);
        // When the layout lacks the id, the layout is shown with nothing loaded and each later
        // callback skips the WebView.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Order matters: loading stops, the view is detached from its parent, and only then
            // destroyed, since a WebView is to leave the view hierarchy before destroy() is
            // called.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // With the field cleared, any later onPause or onResume sees null and skips.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses the WebView's extra processing while the activity is not in the foreground;
            // onResume reverses it.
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
     * Non-static inner class, so it reaches adDomains in the enclosing activity. It works at two
     * points: each resource request and each finished page load.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A single self-invoking function: the leading "javascript:" parses as a statement
            // label, so evaluateJavascript still executes it. The helper sets display to none on
            // each element of the given class; changing style keeps class names, so the live
            // collection keeps its length in the loop, and a class with no matches yields an empty
            // collection. The script runs once per finished load and so reaches only elements
            // present then. A new class name needs one more call here.
            String js = "javascript:(function() {" +
                    "    function hideElementsByClassName(className) {" +
                    "        var elements = document.getElementsByClassName(className);" +
                    "        for (var i = 0;i < elements.length; i++) {" +
                    "            elements[i].style.display = 'none';" +
                    "        }" +
                    "    }" +
                    // ads-containers вариации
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
                    // Дополнительные вариации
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
            // The result callback is null, so the script's return value is dropped; onPageFinished
            // runs on the UI thread, where evaluateJavascript has to be called.
            view.evaluateJavascript(js, null);
        }

        /**
         * Invoked by the WebView for each resource request, off the UI thread; a returned response
         * takes the place of the network load for that request.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Full URL with scheme, path and query, which lets an entry match anywhere in it.
            String url = request.getUrl().toString();
            // A URL that only quotes a listed entry in its query string matches as well, since
            // substring presence alone decides.
            if (isAdUrl(url)) {
                // Empty text/plain body: the page receives a zero-length reply instead of the real
                // resource. The empty string gives zero bytes under any default charset.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The default returns null, letting the WebView fetch the resource normally.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Linear scan in list order that returns true at the first entry found as a substring and
         * false if none is found; the order affects only how early it stops, not the answer.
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
}
