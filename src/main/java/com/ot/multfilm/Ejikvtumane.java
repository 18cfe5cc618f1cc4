/*
 * Shows one embedded video page in a WebView taken from the activity's layout, and suppresses
 * advertising in two ways. onCreate looks the view up, then initializeWebView applies settings and
 * installs MyWebViewClient, and only after that does loadVideo run, so the very first request
 * already passes through the filter. While a page loads, each resource request whose URL contains
 * an entry of adDomains gets an empty response. After every finished page, a script hides elements
 * that carry a fixed set of class names. onPause and onResume are forwarded to the WebView, and
 * onDestroy detaches and destroys it, then clears the field so later callbacks skip it.
 */
package com.ot.multfilm;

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

public class Ejikvtumane extends AppCompatActivity {

    /**
     * Null until onCreate finds the view, and null again after onDestroy; the lifecycle methods
     * test it, while initializeWebView and loadVideo are called only after that test has passed.
     */
    private WebView videoWebView;
    /**
     * Fixed page opened once by loadVideo; the autoplay query parameter is paired with the
     * user-gesture setting in initializeWebView so playback can begin without a tap.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/6969611848232?autoplay=1";

    // Список доменов для блокировки
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@SAMPLEUSER",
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
     * Has to run before loadVideo: settings and the client attach to the view, not to a page, so
     * anything loaded earlier would skip the request filter and the hiding script.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();

        // Scripts and DOM storage are enabled so the embedded page can run its player; DOM storage
        // persists per origin across loads.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Scripts may not open windows without a user action, and with multiple windows
        // unsupported the view never asks for a new one, so links aimed at a new window load in
        // this same view.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // The default requires a tap before media plays; turning it off lets the autoplay request
        // in VIDEO_URL take effect.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Cached resources are used even when expired, and the network is used only on a cache
        // miss, so an outdated copy can keep being shown.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);

        // No hardware or software layer is requested for the view itself; it renders through the
        // normal window drawing path.
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Pinch zoom works while the on-screen zoom buttons stay hidden; the second call affects
        // only the buttons, not the gestures.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    /**
     * Inner rather than static so isAdUrl can read the activity's adDomains; one instance per
     * activity, created in initializeWebView.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Runs after each finished page load, including later navigations in this view, and
            // acts only on elements present at that moment; anything a script adds afterwards
            // stays visible. Setting display leaves class names unchanged, so the live collection
            // from getElementsByClassName keeps its length while the loop walks it. The result
            // callback is null, so the script's return value is discarded.
            view.evaluateJavascript(
                    "javascript:(function() { " +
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
                            "})()",
                    null
            );
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called for every resource, the main page included, off the UI thread; the method
            // only reads adDomains, so concurrent calls share no mutable state.
            String url = request.getUrl().toString();

            // Проверяем URL на принадлежность к рекламным доменам
            if (isAdUrl(url)) {
                // Matched requests never reach the network: the page receives a zero-length
                // text/plain body rather than a load error.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }

            // For unmatched URLs the default result is null, which tells the WebView to fetch the
            // resource normally.
            return super.shouldInterceptRequest(view, request);
        }

        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Called only from onCreate, after initializeWebView and inside the null check.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ejikvtumane);

        // The id must name a WebView or this assignment throws ClassCastException; if the layout
        // lacks it, the field stays null and nothing is configured or loaded.
        videoWebView = findViewById(R.id.ejikvtumane);

        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Any load still running is stopped before the view is torn down.
            videoWebView.stopLoading();
            // Detached from its parent first so the view hierarchy holds no destroyed WebView.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            // destroy must be the last call on this instance; clearing the field afterwards makes
            // the null checks in onPause and onResume skip it.
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Best-effort pause of processing such as animations while the activity is hidden; it
            // does not pause JavaScript.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Restarts what onPause paused, once the activity is visible again.
            videoWebView.onResume();
        }
    }
}
