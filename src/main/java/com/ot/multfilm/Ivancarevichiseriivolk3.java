/*
 * Shows one embedded video page in a WebView and removes advertising from it in two ways. onCreate
 * finds the WebView, configures it in initializeWebView and only then calls loadVideo, so the
 * custom client is attached before any request. MyWebViewClient answers any request whose URL
 * contains a block-list entry with an empty body. After each finished load it runs a script that
 * hides elements with listed class names. onPause, onResume and onDestroy forward the activity
 * lifecycle to the same WebView field and do nothing while it is null.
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
 * The WebView field is the only state the activity manages; onCreate sets it, onDestroy clears it,
 * and every method checks it for null first.
 */
public class Ivancarevichiseriivolk3 extends AppCompatActivity {

    private WebView videoWebView;
    private static final String VIDEO_URL = "https://ok.ru/videoembed/6516678068885?autoplay=1"; // URL вашего видео

    /**
     * Entries are matched as plain, case-sensitive substrings of the whole request URL, not as
     * host names. A bare domain entry therefore also matches its subdomains and any URL mentioning
     * it in a path or query, while an entry of the form host/ads only catches requests under that
     * path. The list is fixed-size and never changed, which matters because it is read from the
     * WebView's request thread.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net", "googlesyndication.com", "@EXAMPLEUSER", "yandex.ru", "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads",
            "ad.vk.com"
    );

    /**
     * Must run before loadVideo, because the client set here performs the filtering and hiding; a
     * page loaded earlier would go through unfiltered.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Lets media start without a tap, which is what allows the autoplay=1 parameter in
        // VIDEO_URL to work.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Cached resources are used whenever present, even if expired, and the network only on a
        // miss, so a page cached before can be shown stale.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Replacing this with a plain WebViewClient would drop both the request block list and the
        // class-hiding script.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL); // Загрузка видео в WebView
    }

    /**
     * setContentView must come before findViewById; if the layout lacks this view id, the field
     * stays null, nothing is configured or loaded, and the lifecycle methods do nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ivancarevichiseriivolk3);

        videoWebView = findViewById(R.id.ivancarevichiseriivolk3);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo(); // Загрузка видео
        }
    }

    /**
     * Stops loading, detaches the view from its parent, then destroys it, since a WebView should
     * leave the view hierarchy before destroy is called; clearing the field afterwards makes later
     * callbacks skip it.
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
            videoWebView = null;
        }
    }

    /**
     * Forwards the pause so the page stops its extra processing while the activity is hidden;
     * JavaScript timers keep running because pauseTimers is never called.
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

    private class MyWebViewClient extends WebViewClient {
        /**
         * Returns true at the first entry found anywhere in url, and false when none match. For
         * example, an entry host/ads matches host/ads/banner.js but not host/video.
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
         * Runs after each finished page load, so the script may run more than once; each run hides
         * only matching elements present at that moment, and elements the page adds later stay
         * visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Внедрить JavaScript
            String js = "javascript:("
                    + "function() {"
                    + "    function hideElementsByClassName(className) {"
                    + "        var elements = document.getElementsByClassName(className);"
                    + "        for (var i = 0;i < elements.length; i++) {"
                    + "            elements[i].style.display = 'none';"
                    + "        }"
                    + "    }"
                    + "    hideElementsByClassName('ads-container');"
                    + "    hideElementsByClassName('ads-block');"
                    + "    hideElementsByClassName('ads-banner');"
                    + "    hideElementsByClassName('ads_container');"
                    + "    hideElementsByClassName('ads_block');"
                    + "    hideElementsByClassName('ads_banner');"
                    + "    hideElementsByClassName('ads-unit');"
                    + "    hideElementsByClassName('ads_unit');"
                    + "    hideElementsByClassName('ads-wrapper');"
                    + "    hideElementsByClassName('ads_wrapper');"
                    + "    hideElementsByClassName('ads-item');"
                    + "    hideElementsByClassName('ads_item');"
                    + "    hideElementsByClassName('ads-slot');"
                    + "    hideElementsByClassName('ads_slot');"
                    + "    hideElementsByClassName('ads-module');"
                    + "    hideElementsByClassName('ads_module');"
                    + "    hideElementsByClassName('ads-place');"
                    + "    hideElementsByClassName('ads_place');"
                    + "    hideElementsByClassName('ads-box');"
                    + "    hideElementsByClassName('ads_box');"
                    + "    hideElementsByClassName('ads-content');"
                    + "    hideElementsByClassName('ads_content');"
                    + "    hideElementsByClassName('ads-area');"
                    + "    hideElementsByClassName('ads_area');"
                    + "hideElementsByClassName('ads-section');"
                    + "    hideElementsByClassName('ads_section');"
                    + "    hideElementsByClassName('ads-widget');"
                    + "    hideElementsByClassName('ads_widget');"
                    + "    hideElementsByClassName('ads-zone');"
                    + "    hideElementsByClassName('ads_zone');"
                    + "    hideElementsByClassName('ads-holder');"
                    + "    hideElementsByClassName('ads_holder');"
                    + "    hideElementsByClassName('ads-promo');"
                    + "    hideElementsByClassName('ads_promo');"
                    + "    hideElementsByClassName('ads-ad');"
                    + "    hideElementsByClassName('ads_ad');"
                    + "    hideElementsByClassName('ads-adv');"
                    + "    hideElementsByClassName('ads_adv');"
                    + "    hideElementsByClassName('ads-sponsor');"
                    + "    hideElementsByClassName('ads_sponsor');"
                    + "    hideElementsByClassName('ads-advertisement');"
                    + "    hideElementsByClassName('ads_advertisement');"
                    + "    hideElementsByClassName('ads-banner-container');"
                    + "    hideElementsByClassName('ads_banner-container');"
                    + "    hideElementsByClassName('ads-banner-block');"
                    + "    hideElementsByClassName('ads_banner-block');"
                    + "    hideElementsByClassName('ads-banner-wrapper');"
                    + "    hideElementsByClassName('ads_banner-wrapper');"
                    + "    hideElementsByClassName('ads-banner-item');"
                    + "    hideElementsByClassName('ads_banner-item');"
                    + "    hideElementsByClassName('ads-banner-slot');"
                    + "    hideElementsByClassName('ads_banner-slot');"
                    + "    hideElementsByClassName('ads-banner-module');"
                    + "    hideElementsByClassName('ads_banner-module');"
                    + "    hideElementsByClassName('ads-banner-place');"
                    + "    hideElementsByClassName('ads_banner-place');"
                    + "    hideElementsByClassName('ads-banner-box');"
                    + "    hideElementsByClassName('ads_banner-box');"
                    + "    hideElementsByClassName('ads-banner-content');"
                    + "    hideElementsByClassName('ads_banner-content');"
                    + "    hideElementsByClassName('ads-banner-area');"
                    + "    hideElementsByClassName('ads_banner-area');"
                    + "    hideElementsByClassName('ads-banner-section');"
                    + "    hideElementsByClassName('ads_banner-section');"
                    + "    hideElementsByClassName('ads-banner-widget');"
                    + "    hideElementsByClassName('ads_banner-widget');"
                    + "    hideElementsByClassName('ads-banner-zone');"
                    + "    hideElementsByClassName('ads_banner-zone');"
                    + "    hideElementsByClassName('ads-banner-holder');"
                    + "    hideElementsByClassName('ads_banner-holder');"
                    + "    hideElementsByClassName('ads-banner-promo');"
                    + "    hideElementsByClassName('ads_banner-promo');"
                    + "    hideElementsByClassName('ads-banner-ad');"
                    + "    hideElementsByClassName('ads_banner-ad');"
                    + "    hideElementsByClassName('ads-banner-adv');"
                    + "    hideElementsByClassName('ads_banner-adv');"
                    + "    hideElementsByClassName('ads-banner-sponsor');"
                    + "    hideElementsByClassName('ads_banner-sponsor');"
                    + "    hideElementsByClassName('ads-banner-advertisement');"
                    + "    hideElementsByClassName('ads_banner-advertisement');"
                    + "})()";
            // The leading "javascript:" parses in JavaScript as a statement label, so the wrapped
            // function runs unchanged. getElementsByClassName matches whole class tokens only,
            // which is why every hyphen and underscore spelling and every compound name is listed
            // separately. Only the top-level document is searched, not nested frames.
            view.evaluateJavascript(js, null); // Передаем null, так как результат не требуется
        }

        /**
         * Called for each resource request on a thread other than the UI thread, so it relies only
         * on the unchanging adDomains list.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // An empty text/plain body completes the blocked request at once without touching
                // the network; returning the superclass result below lets the WebView fetch
                // normally instead.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            return super.shouldInterceptRequest(view, request);
        }
    }
}
