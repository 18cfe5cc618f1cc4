/*
 * Plays one embedded video page in a WebView while suppressing advertising. onCreate finds the
 * WebView in the layout, configures it and loads the fixed embed address. The inner client reads
 * the activity's adDomains list and answers any matching resource request with an empty response.
 * After each page finishes, it runs a script that hides elements carrying a long set of ad-related
 * class names. The pause, resume and destroy callbacks pass the activity lifecycle on to the
 * WebView, and destroy detaches and releases it, then nulls the field so later code skips it.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Lisioxotnichiipes extends AppCompatActivity {

    /**
     * The autoplay=1 query parameter asks the embedded player to start by itself, which only takes
     * effect because initializeWebView lifts the user-gesture rule for media playback.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/664287241459208115?autoplay=1";
    /**
     * Null until onCreate finds it in the layout, and set back to null in onDestroy, so every
     * lifecycle method checks it before use.
     */
    private WebView videoWebView;

    /**
     * Plain substrings that isAdUrl looks for anywhere in the full request URL, not parsed host
     * names. So "ok.ru/ads" matches a path, and any an.yandex.ru address already matches the
     * earlier "yandex.ru" entry. The order only decides which entry matches first, never whether a
     * URL matches.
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

    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Together with turning off multiple windows below, a page script asking for a pop-up gets
        // no new window.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets the player start without a tap, which the autoplay parameter in VIDEO_URL depends
        // on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Uses a cached copy of a resource whenever one exists, even if it has expired, and goes
        // to the network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // A plain WebChromeClient with no overrides, so all its callbacks keep the default
        // behaviour.
        videoWebView.setWebChromeClient(new android.webkit.WebChromeClient());
        // Installs the client that filters requests and hides ad elements; without it neither step
        // would run.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lisioxotnichiipes);

        videoWebView = findViewById(R.id.lisioxotnichiipes);

        // If the layout has no view with this id, the activity stays on the bare layout and
        // nothing is loaded.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The order matters: loading stops, the view is detached from its parent, and only then
        // destroyed, because a WebView should not be destroyed while still attached to the window.
        // Nulling it afterwards keeps any later call from touching the destroyed view.
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(videoWebView);
            }
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Best-effort pause of the WebView's own processing, such as animations, while the
        // activity is in the background; onResume below reverses it.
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

    /**
     * An inner, non-static class so that isAdUrl can read the enclosing activity's adDomains list.
     */
    private class MyWebViewClient extends WebViewClient {
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Runs once per finished page load, so ad elements that page scripts insert later stay
         * visible until the next load.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The leading "javascript:" text parses as a statement label inside
            // evaluateJavascript, so the wrapped function still runs. Matching is per class token:
            // an element with class "ads-banner big" is hidden, but one with "ads-banner2" is not.
            String javascript = "javascript:(function() { " +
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

            // The null callback discards the script's result; only its effect on the page matters.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * WebView calls this for every resource request, not on the main thread, which works here
         * because isAdUrl only reads a list that nothing changes after construction.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The whole URL, including path and query, is tested, so list entries can match paths
            // as well as hosts.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A zero-length text/plain body: the page receives a successful but empty resource
                // instead of the ad content.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }
            // The base implementation returns null, which lets the WebView fetch the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
