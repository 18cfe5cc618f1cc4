/*
 * Shows one embedded web video in an Android activity and suppresses its ads in two ways. onCreate
 * inflates the layout, sets up the WebView with initializeWebView and loads VIDEO_URL. After that,
 * the inner client answers any request whose URL contains an adDomains entry with an empty body,
 * and after each page load it injects a script that hides elements carrying ad-like class names.
 * The pause, resume and destroy callbacks are passed on to the WebView, and onDestroy clears the
 * field so those callbacks become no-ops afterwards.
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

public class Snupiimelochpuzatablueskystudios extends AppCompatActivity {

    /**
     * Assigned in onCreate and set to null in onDestroy; initializeWebView and loadVideo assume it
     * is non-null, while the lifecycle methods check it.
     */
    private WebView videoWebView;
    /**
     * autoplay=1 asks the embedded player to start immediately; the media-gesture setting in
     * initializeWebView allows the page to do so without a tap.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/1208376507425096200?autoplay=1";

    /**
     * isAdUrl treats these entries as substrings of the full URL rather than as hosts, so
     * yandex.ru alone already matches any an.yandex.ru URL. The list is fixed-size and is only
     * read, including from the WebView's request thread.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@exampleuser",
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
     * Has to run before loadVideo, so that JavaScript, the autoplay rule and the filtering client
     * all apply from the very first request.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // Required by the embedded player and by the script that onPageFinished runs through
        // evaluateJavascript.
        settings.setJavaScriptEnabled(true);
        // Gives the page localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        // Along with setSupportMultipleWindows(false), this keeps page scripts from opening extra
        // windows on their own.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);

        // Enhanced WebView settings
        settings.setLoadsImagesAutomatically(true);
        // Removes the tap requirement for media, so the autoplay=1 request in VIDEO_URL can start
        // playback.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Serves cached resources even when expired and goes to the network only on a cache miss,
        // so old player files may be reused until the cache is cleared.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);

        // LAYER_TYPE_NONE means the view draws without an offscreen layer.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A default WebChromeClient with nothing overridden.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // This client is what applies the adDomains filter and the hiding script; without it
        // neither ad layer would run.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Enables pinch zoom, and the next line hides the on-screen zoom buttons.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }



    /**
     * Inner class, so it can reach the activity's adDomains; a fresh instance is made whenever
     * initializeWebView runs.
     */
    private class MyWebViewClient extends WebViewClient {
        private boolean isAdUrl(String url) {
            // Check if the URL contains any of the ad domains
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            // An empty URL also ends here, as no entry is empty.
            return false;
        }

        /**
         * Fires after each page load in this WebView. It runs a single pass over the top-level
         * document, so elements added later or inside frames stay visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // javascript: at the start is read as a statement label, so the wrapped function still
            // executes. The collection from getElementsByClassName is live, but hiding an element
            // does not remove its class, so index-based iteration reaches every match. The
            // ads_area call has no trailing space, but its semicolon keeps the script valid.
            // Passing null as the callback ignores the result.
            view.evaluateJavascript(
                    "javascript:(function() { " +
                            "   function hideElementsByClassName(className) { " +
                            "       var elements = document.getElementsByClassName(className); " +
                            "       for (var i = 0;i < elements.length; i++) { " +
                            "           elements[i].style.display = 'none'; " +
                            "       } " +
                            "   } " +

                            // Hide elements by class name for ads-related containers
                            "   hideElementsByClassName('ads-container'); " +
                            "   hideElementsByClassName('ads-block'); " +
                            "   hideElementsByClassName('ads-banner'); " +
                            "   hideElementsByClassName('ads_container'); " +
                            "   hideElementsByClassName('ads_block'); " +
                            "   hideElementsByClassName('ads_banner'); " +
                            "   hideElementsByClassName('ads-unit'); " +
                            "   hideElementsByClassName('ads_unit'); " +
                            "   hideElementsByClassName('ads-wrapper'); " +
                            "   hideElementsByClassName('ads_wrapper'); " +
                            "   hideElementsByClassName('ads-item'); " +
                            "   hideElementsByClassName('ads_item'); " +
                            "   hideElementsByClassName('ads-slot'); " +
                            "   hideElementsByClassName('ads_slot'); " +
                            "   hideElementsByClassName('ads-module'); " +
                            "   hideElementsByClassName('ads_module'); " +
                            "   hideElementsByClassName('ads-place'); " +
                            "   hideElementsByClassName('ads_place'); " +
                            "   hideElementsByClassName('ads-box'); " +
                            "   hideElementsByClassName('ads_box'); " +
                            "   hideElementsByClassName('ads-content'); " +
                            "   hideElementsByClassName('ads_content'); " +
                            "   hideElementsByClassName('ads-area'); " +
                            "   hideElementsByClassName('ads_area');" +
                            "hideElementsByClassName('ads-section'); " +
                            "   hideElementsByClassName('ads_section'); " +
                            "   hideElementsByClassName('ads-widget'); " +
                            "   hideElementsByClassName('ads_widget'); " +
                            "   hideElementsByClassName('ads-zone'); " +
                            "   hideElementsByClassName('ads_zone'); " +
                            "   hideElementsByClassName('ads-holder'); " +
                            "   hideElementsByClassName('ads_holder'); " +
                            "   hideElementsByClassName('ads-promo'); " +
                            "   hideElementsByClassName('ads_promo'); " +
                            "   hideElementsByClassName('ads-ad'); " +
                            "   hideElementsByClassName('ads_ad'); " +
                            "   hideElementsByClassName('ads-adv'); " +
                            "   hideElementsByClassName('ads_adv'); " +
                            "   hideElementsByClassName('ads-sponsor'); " +
                            "   hideElementsByClassName('ads_sponsor'); " +
                            "   hideElementsByClassName('ads-advertisement'); " +
                            "   hideElementsByClassName('ads_advertisement'); " +

                            // Handle specific banner classes
                            "   hideElementsByClassName('ads-banner-container'); " +
                            "   hideElementsByClassName('ads_banner-container'); " +
                            "   hideElementsByClassName('ads-banner-block'); " +
                            "   hideElementsByClassName('ads_banner-block'); " +
                            "   hideElementsByClassName('ads-banner-wrapper'); " +
                            "   hideElementsByClassName('ads_banner-wrapper'); " +
                            "   hideElementsByClassName('ads-banner-item'); " +
                            "   hideElementsByClassName('ads_banner-item'); " +
                            "   hideElementsByClassName('ads-banner-slot'); " +
                            "   hideElementsByClassName('ads_banner-slot'); " +
                            "   hideElementsByClassName('ads-banner-module'); " +
                            "   hideElementsByClassName('ads_banner-module'); " +
                            "   hideElementsByClassName('ads-banner-place'); " +
                            "   hideElementsByClassName('ads_banner-place'); " +
                            "   hideElementsByClassName('ads-banner-box'); " +
                            "   hideElementsByClassName('ads_banner-box'); " +
                            "   hideElementsByClassName('ads-banner-content'); " +
                            "   hideElementsByClassName('ads_banner-content'); " +
                            "   hideElementsByClassName('ads-banner-area'); " +
                            "   hideElementsByClassName('ads_banner-area'); " +
                            "   hideElementsByClassName('ads-banner-section'); " +
                            "   hideElementsByClassName('ads_banner-section'); " +
                            "   hideElementsByClassName('ads-banner-widget'); " +
                            "   hideElementsByClassName('ads_banner-widget'); " +
                            "   hideElementsByClassName('ads-banner-zone'); " +
                            "   hideElementsByClassName('ads_banner-zone'); " +
                            "   hideElementsByClassName('ads-banner-holder'); " +
                            "   hideElementsByClassName('ads_banner-holder'); " +
                            "   hideElementsByClassName('ads-banner-promo'); " +
                            "   hideElementsByClassName('ads_banner-promo'); " +
                            "   hideElementsByClassName('ads-banner-ad'); " +
                            "   hideElementsByClassName('ads_banner-ad'); " +
                            "   hideElementsByClassName('ads-banner-adv'); " +
                            "   hideElementsByClassName('ads_banner-adv'); " +
                            "   hideElementsByClassName('ads-banner-sponsor'); " +
                            "   hideElementsByClassName('ads_banner-sponsor'); " +
                            "   hideElementsByClassName('ads-banner-advertisement'); " +
                            "   hideElementsByClassName('ads_banner-advertisement');" +

                            "})()",
                    null
            );
        }

        /**
         * Invoked for each resource load off the UI thread, so it may only do pure work such as
         * the URL check.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Uses the whole URL string, so a listed text anywhere in the path or query also
            // matches.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {

                // Return empty response
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }
            // The base implementation returns null, and the WebView then loads the resource from
            // the network itself.
            return super.shouldInterceptRequest(view, request);
        }
    }

    private void loadVideo() {
        // This first navigation is checked by MyWebViewClient as well, so the embed page itself
        // also goes through isAdUrl.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a WebView with id snupiimelochpuzatablueskystudios in this layout; when
        // findViewById returns null, nothing is configured or loaded and the later callbacks skip
        // the WebView.
        setContentView(R.layout.activity_snupiimelochpuzatablueskystudios);

        videoWebView = findViewById(R.id.snupiimelochpuzatablueskystudios);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * The WebView is stopped, detached from its parent and only then destroyed, since destroy is
     * documented to be called after removal from the view hierarchy.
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
            // Once cleared, the null checks in onPause and onResume stop any late callback from
            // reaching the destroyed WebView.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Lets the WebView pause work it can safely pause, such as animations, while the
            // activity is not in the foreground.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Counterpart to onPause above; it restarts what the WebView suspended.
            videoWebView.onResume();
        }
    }
}
