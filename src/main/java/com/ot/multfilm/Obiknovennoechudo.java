/*
 * Opens one embedded web video in the layout's WebView and strips advertising from it. onCreate
 * sets the content view, looks up the WebView and, when it exists, applies settings and a nested
 * WebViewClient before loading the constant address, so both filters act on that first load.
 * Requests whose URL contains any listed pattern receive an empty response in place of the real
 * one. After each page finishes, a script hides elements with listed class names. Pause, resume
 * and destroy are passed to the WebView only when it is not null.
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

public class Obiknovennoechudo extends AppCompatActivity {
    /**
     * Holds the view only between a successful lookup in onCreate and its release in onDestroy;
     * every use is guarded by a null check.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 parameter starts playback automatically, given the gesture setting made in
     * initializeWebView.
     */
    private static final String VIDEO_URL =
            "https://ok.ru/videoembed/480663505563?autoplay=1";
    /**
     * Matched as substrings anywhere in a request URL rather than as host names; the fixed list is
     * never modified, so the main thread and the interception thread read identical entries.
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
     * Must come before loadVideo because it affects only loads started afterwards; videoWebView
     * must already be non-null.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // The page clean-up script run in onPageFinished depends on JavaScript being enabled.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Without this, the autoplay request in VIDEO_URL would wait for a user gesture.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Serves cached resources even past expiry and falls back to the network only when nothing
        // is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Combined with the disabled automatic window opening, links requesting a new window load
        // in this WebView.
        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A default WebChromeClient with nothing overridden.
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom works, but the next call hides the zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }
    /**
     * Non-static so it can read the outer activity's adDomains; each initializeWebView call
     * creates a new instance.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // For each listed class, the script sets display to none on matching elements. The
            // "javascript:" prefix parses as a statement label, so the immediately invoked
            // function still runs. Because only the style changes and the class stays, the live
            // collection keeps its length and the loop covers every element. Elements added after
            // the page finishes remain visible.
            String js = "javascript:(function() { " +
                    "function hideElementsByClassName(className) { " +
                    "  var elements = document.getElementsByClassName(className); " +
                    "  for (var i = 0; i < elements.length; i++) { " +
                    "    elements[i].style.display = 'none'; " +
                    "  } " +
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

                    // Дополнительные варианты классов для лучшего блокирования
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
                    "hideElementsByClassName('ads_banner-advertisement');" +
                    "})()";
            // Executes the script asynchronously in the page and ignores its result, since the
            // callback is null.
            view.evaluateJavascript(js, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called for the page and every resource it loads, including frames, on a non-main
            // thread.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // An empty text body replaces the blocked resource, so the page sees a successful
                // but empty reply rather than an error. A new stream is made per request because
                // each is read only once.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new java.io.ByteArrayInputStream("".getBytes())
                );
            }
            // The superclass returns null, so the WebView fetches the resource as usual.
            return super.shouldInterceptRequest(view, request);
        }
        /**
         * Checks the patterns in list order with case-sensitive contains against the whole URL and
         * returns true at the first hit. It returns false when nothing matches or the list is
         * empty.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id looked up next must belong to this layout; otherwise the lookup returns null and
        // nothing is loaded.
        setContentView(R.layout.activity_obiknovennoechudo);

        videoWebView = findViewById(R.id.obiknovennoechudo);
        // A missing view leaves the screen empty, and the other callbacks skip it via their null
        // checks.
        if (videoWebView != null) {
            // Setup precedes loading so the client filters the first page.
            initializeWebView();
            loadVideo();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // Detaching comes before destroy, as a WebView should not be destroyed while attached
            // to a window.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field prevents any later use of the destroyed view and allows it to be
            // collected.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses what the WebView can pause, such as animations, while the activity is not
            // visible.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts what onPause paused.
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
