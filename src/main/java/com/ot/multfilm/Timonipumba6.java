/*
 * Plays one embedded video in a WebView while keeping ad traffic out of it. onCreate inflates the
 * layout, looks up the WebView, configures it in initializeWebView and only then loads the fixed
 * embed URL. The inner client uses the activity's adDomains list to answer matching resource
 * requests with an empty body. After each page load it also injects a script that hides elements
 * carrying ad-style class names. The lifecycle callbacks forward pause and resume to the WebView
 * and tear it down on destroy, after which videoWebView is null.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Timonipumba6 extends AppCompatActivity {

    /**
     * Set once in onCreate and cleared in onDestroy; the lifecycle methods check it for null, and
     * the setup methods run only after onCreate has found it.
     */
    private WebView videoWebView;
    /**
     * Loaded once by loadVideo; the autoplay=1 query can only start playback without a tap because
     * initializeWebView turns off the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315433?autoplay=1";

    // Список доменов рекламы для блокировки
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net", "googlesyndication.com", "@SAMPLEUSER", "yandex.ru", "ok.ru/ads","an.yandex.ru","adfox.ru","adriver.ru","ad.mail.ru","vk.com/ads",
            "ad.vk.com"
    );

    /**
     * Must run before loadVideo so the first page load already goes through these settings and
     * through the ad filter in MyWebViewClient.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // JavaScript is needed both by the player page and by the hiding script evaluated in
        // onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Scripts on the page cannot open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets the autoplay=1 request in VIDEO_URL start playback as soon as the page loads
        // instead of waiting for a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached resources are used whenever present, even if expired, and the network is used
        // only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With multiple windows unsupported, WebChromeClient.onCreateWindow is not called for the
        // page.
        webSettings.setSupportMultipleWindows(false);

        // LAYER_TYPE_NONE draws the view without an offscreen layer.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());

        // From here on every page finish and every resource request of this WebView passes through
        // the ad filter.
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Pinch-zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Filters in two stages: requests are checked against adDomains before they go out, and
     * elements already in the DOM are hidden after each page finishes. It is an inner class so it
     * can read the activity's adDomains.
     */
    private class MyWebViewClient extends WebViewClient {

        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }

            // Also the result when adDomains is empty, so every request then goes to the network.
            return false;
        }

        /**
         * Runs once per finished main-frame load. Only elements present at that moment are hidden;
         * nodes the page adds later keep their visibility until the next load.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // getElementsByClassName matches whole class tokens, so an element with class "ads-box
            // big" is hidden while one with class "ads-boxes" is not. Each name is tried in both
            // hyphen and underscore spelling. Setting display to none leaves the class list alone,
            // so walking the live collection by index visits every match.
            String css = "javascript:(function() { " +
                    "   function hideElementsByClassName(className) { " +
                    "       var elements = document.getElementsByClassName(className); " +
                    "       for (var i = 0;i < elements.length; i++) { " +
                    "           elements[i].style.display = 'none'; " +
                    "       } " +
                    "   } " +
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
                    "})()";

            // The callback is null, so the script's return value is discarded; a class name with
            // no matches yields an empty collection and changes nothing.
            view.evaluateJavascript(css, null);
        }

        /**
         * Called for every resource the page loads, not only the top page. Per the WebView
         * contract it runs on a background thread, and adDomains is only read here.
         */
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            if (isAdUrl(url)) {
                // An empty text/plain body replaces the blocked resource, so the request never
                // reaches the network and the page receives an empty reply.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }

            // The default implementation returns null, which lets the WebView fetch the resource
            // itself.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Called only from onCreate, after initializeWebView has set up the view.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * If the layout has no view with this id, findViewById returns null and the activity stays
     * open with nothing loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timonipumba6);

        videoWebView = findViewById(R.id.timonipumba6);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Tears the WebView down in the order the platform expects: stop any load in progress, detach
     * the view from its parent, then destroy it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // The parent check covers a WebView that is already detached, in which case only the
            // stop and destroy steps run.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Dropping the reference keeps any later call from touching a destroyed WebView, since
            // every lifecycle method checks for null.
            videoWebView = null;
        }
    }

    /**
     * Forwards the pause so the WebView makes a best-effort stop of page processing such as
     * animations while the activity is not in front; onResume below reverses it.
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
