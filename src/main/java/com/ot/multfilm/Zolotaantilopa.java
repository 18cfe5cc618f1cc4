/*
 * Plays one embedded video page inside a WebView and removes advertising by blocking requests and
 * hiding page elements. onCreate inflates the layout, looks up the WebView, and only when it is
 * found runs initializeWebView before loadVideo, so filtering is active for the very first
 * request. shouldInterceptRequest returns an empty response for any URL that contains an adDomains
 * entry. onPageFinished injects a script that sets display to none on elements with listed ad
 * class names. onPause, onResume and onDestroy forward to the same WebView and are skipped once
 * the field is null.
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

public class Zolotaantilopa extends AppCompatActivity {
    /**
     * Set in onCreate and set back to null in onDestroy; all lifecycle methods test it for null,
     * which also handles a layout missing the expected id.
     */
    private WebView videoWebView;
    /**
     * autoplay=1 asks the embed to start playing; it is paired with
     * setMediaPlaybackRequiresUserGesture(false) below so no tap is needed.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/3011024390711?autoplay=1";
    /**
     * Entries are matched as substrings of the whole URL, path and query included, with
     * case-sensitive comparison, not as host names. The list is fixed-size and never changed, and
     * it is read from the request callback on a background thread.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net", "googlesyndication.com", "@EXAMPLEUSER",
            "yandex.ru", "ok.ru/ads", "an.yandex.ru",
            "adfox.ru", "adriver.ru", "ad.mail.ru",
            "vk.com/ads", "ad.vk.com"
    );
    /**
     * Has to run before loadVideo: the client set here filters requests, and any page loaded
     * before it would fetch resources without filtering.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // Both the embedded player and the hiding script evaluated in onPageFinished need
        // JavaScript; DOM storage gives the page localStorage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With setSupportMultipleWindows(false) below, scripts cannot open extra windows, so
        // pop-up attempts create no new views.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Allows playback with sound without a user gesture, which the autoplay parameter in
        // VIDEO_URL depends on.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Any cached copy is used even if expired, and the network is used only when nothing is
        // cached, so an old cached page may appear.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);
        // The view draws without an offscreen layer buffer.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A default WebChromeClient with nothing overridden; dialogs, progress and similar events
        // get default handling.
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new WebViewClient() {
            // Scans the list in order and returns true at the first entry the URL contains,
            // otherwise false; with an empty list nothing is blocked. Because this is a substring
            // test, a URL that only mentions an entry in its query is blocked as well.
            private boolean isAdUrl(String url) {
                for (String domain : adDomains) {
                    if (url.contains(domain)) {
                        return true;
                    }
                }
                return false;
            }
            // Runs after every completed page load; running the script again on hidden elements
            // changes nothing, while elements the page adds later remain visible.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The JS engine reads the leading "javascript:" as a statement label, so the
                // immediately invoked function still executes. The live collection from
                // getElementsByClassName does not shrink when style changes, since class names
                // stay the same, so every match is hidden. A class not present yields an empty
                // collection and does nothing.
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
                // The result is discarded by the null callback, and only the main frame's document
                // is searched, not elements inside frames.
                view.evaluateJavascript(javascript, null);
            }
            // Called by WebView for each resource request on a background thread, not the UI
            // thread; it touches only adDomains, which is never modified.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (isAdUrl(url)) {
                    // Returning a response stops the network fetch, and the page gets an empty
                    // text/plain body in place of the blocked resource.
                    return new WebResourceResponse("text/plain", "utf-8",
                            new ByteArrayInputStream("".getBytes()));
                }
                // The default implementation returns null, so WebView fetches the resource as
                // usual.
                return super.shouldInterceptRequest(view, request);
            }
        });
        // Scrollbars overlay the content inside the padding instead of taking layout space.
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom is enabled, while the next line hides the on-screen zoom buttons.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }
    /**
     * Only reached from onCreate after initializeWebView, so this load already goes through the
     * filtering client.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zolotaantilopa);
        videoWebView = findViewById(R.id.zolotaantilopa);
        // When the layout lacks this id, findViewById returns null; then nothing is configured or
        // loaded and the screen stays blank.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }
    /**
     * The order is stop loading, detach from the parent, then destroy, because a WebView must be
     * out of the view hierarchy before destroy is called.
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
            // With the field null, any later onPause or onResume skips the destroyed view.
            videoWebView = null;
        }
    }
    /**
     * WebView.onPause pauses, on a best-effort basis, processing such as animations and
     * geolocation while the activity is not visible; onResume below restores it.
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
