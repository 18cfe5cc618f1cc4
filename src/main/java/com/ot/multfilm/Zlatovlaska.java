/*
 * Shows one embedded video page in a WebView and suppresses advertising in two ways. onCreate
 * inflates the layout and finds the WebView. Only if that view exists does it call
 * initializeWebView and then loadVideo, so the filtering client and settings are in place before
 * the first request. While loading, shouldInterceptRequest answers any URL containing an adDomains
 * entry with an empty body. After each page finishes, a script hides elements that carry known ad
 * class names. The pause, resume and destroy callbacks forward to the same WebView and do nothing
 * once it is null.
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

public class Zlatovlaska extends AppCompatActivity {
    /**
     * Assigned in onCreate and cleared in onDestroy; every lifecycle method checks it for null,
     * which also covers a layout that lacks the expected id.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 query parameter is paired with setMediaPlaybackRequiresUserGesture(false)
     * below so playback can begin without a tap.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/8741193067?autoplay=1";
    /**
     * These are substring patterns, not host names: an entry matches if it appears anywhere in the
     * full URL, including path and query, and the comparison is case-sensitive. The list is read
     * from the background-thread request callback but never modified, and Arrays.asList makes it
     * fixed-size.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net", "googlesyndication.com", "@EXAMPLEUSER",
            "yandex.ru", "ok.ru/ads", "an.yandex.ru",
            "adfox.ru", "adriver.ru", "ad.mail.ru",
            "vk.com/ads", "ad.vk.com"
    );
    /**
     * Must run before loadVideo, because the client installed here decides which requests are
     * answered; a page loaded earlier would fetch its first resources unfiltered.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // JavaScript is needed both by the embedded player and by the hiding script evaluated in
        // onPageFinished; DOM storage lets the page keep localStorage data.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false) below, page scripts cannot open separate
        // windows, so pop-up attempts do not spawn new views.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Lets the player start sound and video without a user tap, which the autoplay parameter
        // in VIDEO_URL relies on.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Cached copies are used whenever present, even if expired, and the network is contacted
        // only on a miss, so a stale cached page can be shown.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);
        // The view is drawn without an offscreen layer buffer.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A plain WebChromeClient with no overrides, so default handling applies to browser UI
        // events such as dialogs and progress.
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new WebViewClient() {
            // Returns true on the first entry found in the URL and false if none is found; an
            // empty list would block nothing. A request whose query string merely contains one of
            // the entries is blocked just like a request to that host.
            private boolean isAdUrl(String url) {
                for (String domain : adDomains) {
                    if (url.contains(domain)) {
                        return true;
                    }
                }
                return false;
            }
            // Runs each time a page finishes loading; repeating the script on already hidden
            // elements changes nothing, but elements inserted later by the page stay visible.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The leading "javascript:" is parsed by the JS engine as a statement label before
                // the immediately invoked function, so the body still runs. getElementsByClassName
                // returns a live collection, but setting style leaves class names intact, so the
                // loop visits every match without skipping. A class absent from the page yields an
                // empty collection and that call does nothing.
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
                // The null callback discards the script's result; the script only sees the main
                // frame's document, so content inside frames is not searched.
                view.evaluateJavascript(javascript, null);
            }
            // WebView calls this for each resource request on a background thread rather than the
            // UI thread; it reads only adDomains, which nothing modifies after construction.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (isAdUrl(url)) {
                    // A non-null response replaces the network fetch: the page receives an empty
                    // text/plain body for the blocked resource instead of the real content.
                    return new WebResourceResponse("text/plain", "utf-8",
                            new ByteArrayInputStream("".getBytes()));
                }
                // The default returns null, which lets WebView load the resource normally.
                return super.shouldInterceptRequest(view, request);
            }
        });
        // Scrollbars are drawn over the content inside the padding, taking no layout space.
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden by the next line.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }
    /**
     * Called only from onCreate after initializeWebView, so the load already passes through the
     * filtering client.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zlatovlaska);
        videoWebView = findViewById(R.id.zlatovlaska);
        // If the layout has no view with this id, findViewById returns null, the screen stays
        // empty, and no settings or load are attempted.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }
    /**
     * Loading is stopped first, then the view is detached from its parent and only then destroyed,
     * because a WebView must be removed from the view hierarchy before destroy is called.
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
            // Nulling the field makes any later onPause or onResume call skip the destroyed view.
            videoWebView = null;
        }
    }
    /**
     * WebView.onPause makes a best-effort attempt to pause processing such as animations and
     * geolocation while the activity is hidden; onResume below undoes it.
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
