/*
 * Plays one fixed embedded video page in a WebView and keeps requests to listed ad hosts, plus
 * page elements with ad-like class names, out of it. onCreate inflates the layout, finds the
 * WebView, applies settings, installs MyWebViewClient and loads VIDEO_URL, in that order, so
 * filtering is active before the first request. Filtering works at two levels: each resource
 * request is matched against adDomains and answered locally on a hit, and after each finished page
 * a script hides matching elements. The pause, resume and destroy callbacks pass through to the
 * WebView, and each skips its work when the view is null.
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

/**
 * The page shown is fixed by VIDEO_URL; nothing from the launching Intent is read.
 */
public class Aist extends AppCompatActivity {

    /**
     * Set once in onCreate and cleared in onDestroy; it stays null if the layout has no view with
     * this id, so every lifecycle callback checks it, and the setup methods are reached only after
     * onCreate's check.
     */
    private WebView videoWebView;
    /**
     * Substrings searched for in the full text of each request URL, not compared to host names, so
     * an entry can carry a path part and can also hit inside a query string or another host's
     * path. The list is fixed-size and only read. Any entry that occurs inside VIDEO_URL would
     * block the video page itself.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@DEMOUSER",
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
     * autoplay=1 asks the embed player to start at once, which can only take effect because
     * initializeWebView lifts the user-gesture rule for media.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/739454542143298231?autoplay=1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aist);
        // findViewById returns null when the layout lacks this id; then nothing is set up or
        // loaded and only the bare layout shows.
        videoWebView = findViewById(R.id.aist);
        if (videoWebView != null) {
            // Setup comes before loading so that the very first request already passes through
            // MyWebViewClient and runs with these settings.
            initializeWebView();
            loadVideo();
        }
    }
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // DOM storage gives page scripts localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // Calls to window.open that are not tied to a user gesture are refused, so the page cannot
        // spawn pop-ups by itself.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Together with autoplay=1 in VIDEO_URL, this lets playback start without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached copies are used whenever present, even expired ones, and the network only on a
        // miss, so a stale copy of the page can persist until the cache is cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With multiple windows off, no onCreateWindow handling is needed in the chrome client.
        webSettings.setSupportMultipleWindows(false);
        // No offscreen layer; drawing follows the window's default acceleration.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A plain WebChromeClient keeps every browser-chrome callback at its default behaviour.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // From here on, every resource request and page-finished event goes through the filtering
        // client.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays available while the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }
    private void loadVideo() {
        // loadUrl returns at once; the page loads asynchronously and onPageFinished fires later.
        videoWebView.loadUrl(VIDEO_URL);
    }
    /**
     * Inner, non-static class, so it reads the activity's adDomains directly.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Linear scan with case-sensitive contains that stops at the first hit. Example: a URL
         * holding "ok.ru/ads" fails the first four entries and matches on the fifth; a URL holding
         * no entry costs one contains call per entry, eleven in all.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            // No entry occurred anywhere in the URL, so the request is left alone.
            return false;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Изначально скрываем рекламные элементы
            String jsCode = "javascript:(function() {" +
                    "    function hideElementsByClassName(className) {" +
                    "        var elements = document.getElementsByClassName(className);" +
                    "        for (var i = 0;i < elements.length; i++) {" +
                    "            elements[i].style.display = 'none';" +
                    "        }" +
                    "    }" +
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
            // The script sets display none on each element that has one of the listed classes.
            // Matching is per whole class token, so 'ads-banner' does not catch an element whose
            // only class is 'ads-banner-box', which is why each variant is listed. It runs once
            // per page-finished event, so elements added later stay visible, and iframe contents
            // are not searched. The null callback discards the result.
            view.evaluateJavascript(jsCode, null);
        }
        /**
         * Called for every resource the page asks for, on a thread other than the UI thread; this
         * method only reads adDomains.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL string, scheme, path and query included, is what isAdUrl matches
            // against.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A non-null response is served in place of the network load, so a matched request
                // never reaches its server and the page sees a plain-text reply.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The default returns null, which tells the WebView to fetch the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any load in progress before teardown.
            videoWebView.stopLoading();

            // WebView.destroy expects the view to be detached from the window, so it is removed
            // from its parent first.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            // Releases the WebView's internal resources; the object must not be used after this.
            videoWebView.destroy();
            // Nulling the field makes the null checks in the other callbacks skip the destroyed
            // view.
            videoWebView = null;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses what the WebView can pause, such as animations; JavaScript timers keep
            // running because pauseTimers is not called.
            videoWebView.onPause();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Resumes what onPause suspended; on first start this runs right after onCreate.
            videoWebView.onResume();
        }
    }
}
