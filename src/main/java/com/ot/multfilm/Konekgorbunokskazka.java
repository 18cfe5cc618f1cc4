/*
 * Loads one embedded video page into a WebView and trims what that page fetches and shows.
 * onCreate resolves the WebView, initializeWebView sets options and installs MyWebViewClient, and
 * only then does loadVideo request the fixed URL, so the page's first request is already filtered.
 * The client returns empty responses for requests whose URL contains a listed substring. Once a
 * page finishes loading, the client hides elements with particular class names through an injected
 * script. Pause, resume and destroy are forwarded from the activity to the WebView, and a null
 * field stands for a view that is missing or already destroyed.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Konekgorbunokskazka extends AppCompatActivity {
    /**
     * Null when the layout has no view with the expected id, or after onDestroy; each lifecycle
     * callback below tests for null before using it.
     */
    private WebView videoWebView;

    /**
     * Playback without a tap needs setMediaPlaybackRequiresUserGesture(false) as well. The URL
     * holds the fifth adDomains entry's text up to the slash but not the whole entry, so the main
     * page loads normally.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/3161811716715?autoplay=1";

    /**
     * isAdUrl applies String.contains to the entire request URL, so an entry may match in the
     * host, path or query string, and letter case must match exactly. The sixth entry contains the
     * fourth, so URLs with the sixth are caught at the fourth already. The list is fixed-size, is
     * never modified here, and is read on the thread that runs shouldInterceptRequest.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@demouser",
            "yandex.ru",
            "ok.ru/ads",
            "an.yandex.ru",
            "adfox.ru",
            "adriver.ru",
            "ad.mail.ru",
            "vk.com/ads",
            "ad.vk.com"
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_konekgorbunokskazka);


        videoWebView = findViewById(R.id.konekgorbunokskazka);
         // findViewById gives null if the layout lacks this id; returning keeps the field null, so
         // pause, resume and destroy skip the WebView instead of throwing.
         if (videoWebView == null) {

            return;
        }

        // Configuration runs before loadVideo, so the first request of the page already reaches
        // MyWebViewClient.
        initializeWebView();
        loadVideo();
    }

    /**
     * Sets up the WebView once, before anything is loaded into it.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // JavaScript is needed by the embedded player and by the hiding script from
        // onPageFinished; DOM storage lets the page use web storage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Automatic window opening is off and multiple windows are unsupported, so the page cannot
        // spawn a second window.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Media may start without a user gesture, which the autoplay query parameter relies on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Expired cache entries are still used, and the network is used only on a cache miss, so a
        // repeat visit may show stale content.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Default chrome client; all filtering and script injection happen in MyWebViewClient.
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Pinch zoom works, while the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }


    /**
     * Only onCreate calls this, after initializeWebView.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Loading stops first, then the view leaves its parent, then it is destroyed, since the
     * WebView should be removed from the hierarchy before destroy.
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
            // After this, a late onPause or onResume, or a second onDestroy, finds null and does
            // nothing.
            videoWebView = null;
        }
    }

    /**
     * Forwards the pause so the WebView can suspend its own processing while the activity is not
     * in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Resumes the WebView that onPause paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }

    /**
     * Declared non-static so isAdUrl can use the activity's adDomains.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Checks the entries in list order and returns true at the first one found inside url, or
         * false if none is found; for instance, an entry appearing only as a query value still
         * counts. With an empty list, every request would pass.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Fires after every completed page load, later navigations included, so the script runs
         * again each time.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);


            // The script sets display to none on each element carrying any listed class token.
            // Tokens are compared whole, so 'ads-zone' leaves alone an element whose only class is
            // 'ads-banner-zone', and the longer names appear separately. Anything added after the
            // run, or inside a frame, stays visible.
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

            // The javascript: text parses as a statement label, so the function runs as normal
            // script; passing null as the callback discards the return value.
            view.evaluateJavascript(jsCode, null);
         }

        /**
         * A returned response takes the place of the network fetch, while null from the base class
         * lets the WebView load the resource itself. This is called off the UI thread, and it
         * reads only adDomains.
         */
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // isAdUrl checks this complete string, covering scheme, host, path and query.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A match is answered with text/plain and an empty byte stream, so the resource
                // arrives as empty content. The stream is created per request because it can be
                // read only once.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            return super.shouldInterceptRequest(view, request);
        }
    }
}
