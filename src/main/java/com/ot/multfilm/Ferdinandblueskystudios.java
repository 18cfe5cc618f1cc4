/*
 * Plays one embedded video page in a WebView while filtering out ad resources and ad-like page
 * elements. onCreate inflates the layout, finds the WebView, configures it in initializeWebView
 * and then calls loadVideo. That order matters because the custom client has to be installed
 * before the first request goes out. While the page loads, MyWebViewClient checks every resource
 * URL against adDomains and answers matches with an empty body. After each page finishes, it
 * injects a script that hides elements with ad-style class names. The lifecycle callbacks pass
 * pause and resume to the WebView and tear it down on destroy, each guarded by a null check on the
 * shared field.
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

public class Ferdinandblueskystudios extends AppCompatActivity {
    /**
     * Set once in onCreate and cleared in onDestroy. Null means either that the layout had no
     * matching view or that the activity is already destroyed, so every lifecycle method checks it
     * first.
     */
    private WebView videoWebView;
    /**
     * The autoplay flag in the query only works because initializeWebView lets media start without
     * a user gesture.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/6003368753633447970?autoplay=1";

    /**
     * These are substring patterns, not host names. isAdUrl tests each with contains against the
     * full request URL, so path entries such as "vk.com/ads" work the same way as bare domains.
     * The list is fixed-size and never changed here, which matters because the
     * request-interception thread reads it.
     */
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
     * Must run before loadVideo, because it installs the client that filters requests and injects
     * the hiding script. A load started earlier would go out unfiltered.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // The embedded player page and the script injected from onPageFinished both depend on
        // JavaScript being on.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Page scripts may not open new windows on their own, and multiple-window support is also
        // turned off below.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets the video start without a tap, which the autoplay parameter in VIDEO_URL relies on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Uses any cached copy of a resource even if it has expired, and goes to the network only
        // when nothing is cached. A page loaded earlier can therefore come back stale.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        // No offscreen layer is requested, so the WebView draws through the window's normal
        // rendering path.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A plain WebChromeClient with no overrides; all custom behaviour lives in
        // MyWebViewClient.
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom is enabled, while the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * A non-static inner class, so it can read the activity's adDomains. Every resource request
     * and every finished page in this WebView passes through it.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // isAdUrl searches the whole string: scheme, host, path and query.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Returning a non-null response stops the WebView from fetching the URL. The page
                // receives a text/plain resource of zero bytes in place of the blocked script,
                // frame or image.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }
            // The base implementation returns null, which tells the WebView to load the request
            // normally.
            return super.shouldInterceptRequest(view, request);
        }

        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            // Reached when no pattern occurs in the URL.
            return false;
        }

        /**
         * Runs each time a page in this WebView finishes loading, not only the first time.
         * Elements the page adds after the script has run are left visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The leading "javascript:" is parsed as a statement label, so the string still runs
            // as an immediately invoked function. getElementsByClassName returns a live
            // collection, but hiding an element keeps its class, so the collection does not shrink
            // and the index loop reaches every match. The call after 'ads_area' has no trailing
            // space, which still parses because each call ends with a semicolon.
            String js = "javascript:(function() { " +
                    "function hideElementsByClassName(className) { " +
                    "    var elements = document.getElementsByClassName(className); " +
                    "    for (var i = 0; i < elements.length; i++) { " +
                    "        elements[i].style.display = 'none'; " +
                    "    } " +
                    "} " +
                    "hideElementsByClassName('ads-container'); " +
                    "hideElementsByClassName('ads-block'); " +
                    "hideElementsByClassName('ads-banner'); " +
                    "hideElementsByClassName('ads_container'); " +
                    "hideElementsByClassName('ads_block'); " +
                    "hideElementsByClassName('ads_banner'); " +
                    "hideElementsByClassName('ads-unit'); " +
                    "hideElementsByClassName('ads_unit'); " +
                    "hideElementsByClassName('ads-wrapper'); " +
                    "hideElementsByClassName('ads_wrapper'); " +
                    "hideElementsByClassName('ads-item'); " +
                    "hideElementsByClassName('ads_item'); " +
                    "hideElementsByClassName('ads-slot'); " +
                    "hideElementsByClassName('ads_slot'); " +
                    "hideElementsByClassName('ads-module'); " +
                    "hideElementsByClassName('ads_module'); " +
                    "hideElementsByClassName('ads-place'); " +
                    "hideElementsByClassName('ads_place'); " +
                    "hideElementsByClassName('ads-box'); " +
                    "hideElementsByClassName('ads_box'); " +
                    "hideElementsByClassName('ads-content'); " +
                    "hideElementsByClassName('ads_content'); " +
                    "hideElementsByClassName('ads-area'); " +
                    "hideElementsByClassName('ads_area');" +
                    "hideElementsByClassName('ads-section'); " +
                    "hideElementsByClassName('ads_section'); " +
                    "hideElementsByClassName('ads-widget'); " +
                    "hideElementsByClassName('ads_widget'); " +
                    "hideElementsByClassName('ads-zone'); " +
                    "hideElementsByClassName('ads_zone'); " +
                    "hideElementsByClassName('ads-holder'); " +
                    "hideElementsByClassName('ads_holder'); " +
                    "hideElementsByClassName('ads-promo'); " +
                    "hideElementsByClassName('ads_promo'); " +
                    "hideElementsByClassName('ads-ad'); " +
                    "hideElementsByClassName('ads_ad'); " +
                    "hideElementsByClassName('ads-adv'); " +
                    "hideElementsByClassName('ads_adv'); " +
                    "hideElementsByClassName('ads-sponsor'); " +
                    "hideElementsByClassName('ads_sponsor'); " +
                    "hideElementsByClassName('ads-advertisement'); " +
                    "hideElementsByClassName('ads_advertisement'); " +
                    "hideElementsByClassName('ads-banner-container'); " +
                    "hideElementsByClassName('ads_banner-container'); " +
                    "hideElementsByClassName('ads-banner-block'); " +
                    "hideElementsByClassName('ads_banner-block'); " +
                    "hideElementsByClassName('ads-banner-wrapper'); " +
                    "hideElementsByClassName('ads_banner-wrapper'); " +
                    "hideElementsByClassName('ads-banner-item'); " +
                    "hideElementsByClassName('ads_banner-item'); " +
                    "hideElementsByClassName('ads-banner-slot'); " +
                    "hideElementsByClassName('ads_banner-slot'); " +
                    "hideElementsByClassName('ads-banner-module'); " +
                    "hideElementsByClassName('ads_banner-module'); " +
                    "hideElementsByClassName('ads-banner-place'); " +
                    "hideElementsByClassName('ads_banner-place'); " +
                    "hideElementsByClassName('ads-banner-box'); " +
                    "hideElementsByClassName('ads_banner-box'); " +
                    "hideElementsByClassName('ads-banner-content'); " +
                    "hideElementsByClassName('ads_banner-content'); " +
                    "hideElementsByClassName('ads-banner-area'); " +
                    "hideElementsByClassName('ads_banner-area'); " +
                    "hideElementsByClassName('ads-banner-section'); " +
                    "hideElementsByClassName('ads_banner-section'); " +
                    "hideElementsByClassName('ads-banner-widget'); " +
                    "hideElementsByClassName('ads_banner-widget'); " +
                    "hideElementsByClassName('ads-banner-zone'); " +
                    "hideElementsByClassName('ads_banner-zone'); " +
                    "hideElementsByClassName('ads-banner-holder'); " +
                    "hideElementsByClassName('ads_banner-holder'); " +
                    "hideElementsByClassName('ads-banner-promo'); " +
                    "hideElementsByClassName('ads_banner-promo'); " +
                    "hideElementsByClassName('ads-banner-ad'); " +
                    "hideElementsByClassName('ads_banner-ad'); " +
                    "hideElementsByClassName('ads-banner-adv'); " +
                    "hideElementsByClassName('ads_banner-adv'); " +
                    "hideElementsByClassName('ads-banner-sponsor'); " +
                    "hideElementsByClassName('ads_banner-sponsor'); " +
                    "hideElementsByClassName('ads-banner-advertisement'); " +
                    "hideElementsByClassName('ads_banner-advertisement'); " +
                    "})()";
            // Runs asynchronously and returns at once; the null callback discards the script's
            // result.
            view.evaluateJavascript(js, null);
        }
    }

    private void loadVideo() {
        // The single navigation this activity starts; every resource it pulls in goes through
        // MyWebViewClient.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, which searches the view tree that this call inflates.
        setContentView(R.layout.activity_ferdinandblueskystudios);

        videoWebView = findViewById(R.id.ferdinandblueskystudios);
        // If the layout lacks the view, the activity stays blank with nothing configured. The
        // other lifecycle methods cope through their own null checks.
        if (videoWebView == null) {
            return;
        }

        // Configured before loading so that the very first request is already filtered.
        initializeWebView();
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Already null if onCreate bailed out early.
        if (videoWebView != null) {
            // Halts any load still in progress before teardown begins.
            videoWebView.stopLoading();
            // Detaches the WebView from its parent first, since a WebView should be out of the
            // view hierarchy when destroy is called.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // The destroyed WebView must not be used again. Clearing the field makes any later
            // null check skip it.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Asks the WebView to pause what it can pause safely. This does not stop JavaScript
            // timers, which is a separate pauseTimers call.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Restarts what onPause paused when the activity returns to the foreground.
            videoWebView.onResume();
        }
    }
}
