/*
 * Plays one embedded web video in the WebView from this screen's layout and filters advertising
 * out of it. onCreate inflates the layout, finds the WebView, sets it up with a nested
 * WebViewClient and only then loads the fixed video address, so both client hooks already cover
 * the first load. Filtering works at two levels. Any resource request whose URL contains an entry
 * of the shared pattern list is answered with an empty body, and after each page finishes, a
 * script hides elements that carry listed class names. Pause, resume and destroy are forwarded to
 * the WebView and skipped when it was never found.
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

public class Novogodniiveter extends AppCompatActivity {
    /**
     * Null until onCreate finds the view, and null again after onDestroy releases it; every
     * lifecycle method checks for null before using it.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 query parameter asks the player to start by itself, which can only succeed
     * because initializeWebView allows playback without a user gesture.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/6227139358663639091?autoplay=1";
    /**
     * Substring patterns, not exact hosts: isAdUrl matches them anywhere in a URL. Arrays.asList
     * gives a fixed-size list that nothing here modifies, so the non-main thread running
     * shouldInterceptRequest sees the same entries as the main thread.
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
     * Must run before loadVideo, because the settings and client it installs apply only to loads
     * started after them; expects videoWebView to be non-null, which onCreate checks.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // The clean-up script sent through evaluateJavascript in onPageFinished would not run with
        // JavaScript turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Without this, the autoplay request in VIDEO_URL would wait for a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Takes any cached copy of a resource even if it has expired, going to the network only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With multiple windows off and automatic window opening disabled above, links aimed at a
        // new window load in this same WebView.
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // The WebChromeClient has no overrides, so each chrome event gets its default handling.
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays on while the next call hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * A non-static inner class so it can read the activity's adDomains; initializeWebView creates
     * one instance per call.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // The script below defines a helper and hides each listed class by setting display to
            // none. The leading "javascript:" is parsed as a statement label, so the function
            // still runs. getElementsByClassName returns a live collection, but changing style
            // leaves the class in place, so the length stays fixed and the loop reaches every
            // match. Only elements present when the page finishes are hidden; ones added later
            // stay visible.
            super.onPageFinished(view, url);
            // Дополнительная защита от рекламы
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
            // Runs the script in the loaded page asynchronously; the null callback discards its
            // result.
            view.evaluateJavascript(js, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called for every resource the page requests, scripts, images and frames included, on
            // a thread other than the main one.
            String url = request.getUrl().toString();

            // Builds a new response and stream for each blocked request, because a stream can be
            // read through only once.
            if (isAdUrl(url)) {
                // Блокируем запрос, возвращая пустой ответ
                // Replaces the resource with an empty text body, so the page gets a successful but
                // empty reply rather than a network error.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new java.io.ByteArrayInputStream("".getBytes())
                );
            }
            // The superclass returns null, which tells the WebView to fetch the resource itself.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Case-sensitive substring search over the whole URL text, covering scheme, host, path and
         * query. It returns true at the first pattern found and false when none matches or the
         * list is empty.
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
        // The id looked up next must exist in this layout; otherwise findViewById returns null and
        // nothing loads.
        setContentView(R.layout.activity_novogodniiveter);
        videoWebView = findViewById(R.id.novogodniiveter);
        // With the view missing, the screen stays empty and the other lifecycle methods skip it
        // through their own null checks.
        if (videoWebView != null) {
            // Order matters: settings and the client must be in place before loadUrl so that the
            // first page is already filtered.
            initializeWebView();
            loadVideo();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // Detaching from the parent comes before destroy, since a WebView should not be
            // destroyed while still attached to a window.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Drops the reference so that the destroyed view is never touched again and can be
            // collected.
            videoWebView = null;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Asks the WebView to pause the work it can, such as animations, while the screen is not
        // in front.
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reverses the pause applied in onPause.
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
