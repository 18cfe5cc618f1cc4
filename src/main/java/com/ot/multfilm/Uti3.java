/*
 * Plays one embedded video page in a WebView and tries to suppress the advertising around it.
 * onCreate finds the view, configures it and then loads the fixed URL. The installed client
 * answers every request whose URL contains a blocklist entry with a stub response, and after each
 * page finish it hides elements that carry known ad class names. Pause and resume are forwarded to
 * the WebView, and onDestroy tears it down and clears the field, so every callback checks that
 * field for null first.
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

public class Uti3 extends AppCompatActivity {
    private WebView videoWebView;
    /**
     * autoplay=1 asks the page to start playback on load; this relies on initializeWebView turning
     * off the media user-gesture requirement.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315299?autoplay=1";

    // list of ad domains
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

    /**
     * Must run before loadVideo, because the client attached here is what blocks requests and
     * injects the hiding script; a page loaded earlier would get neither. JavaScript is turned on
     * because the injected hiding script needs it.
     */
    private void initializeWebView() {
        // LOAD_CACHE_ELSE_NETWORK below serves a cached copy even when it has expired, so a
        // changed page may not appear until the cache is cleared.
        WebSettings webSettings = videoWebView.getSettings();

        // enabling javascript and it's work
        webSettings.setJavaScriptEnabled(true);

        // enabling work web storage
        webSettings.setDomStorageEnabled(true);

        // disable opening more of windows
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        // enabling load images
        webSettings.setLoadsImagesAutomatically(true);

        // allowing play video without user actions
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // prefer cached resources, fall back to network
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // disabling multiwindows support
        webSettings.setSupportMultipleWindows(false);

        // no offscreen layer
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // setup ChromeClient
        videoWebView.setWebChromeClient(new WebChromeClient());

        // setup WebViewClient
        videoWebView.setWebViewClient(new MyWebViewClient());

        // other settings
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays available, while the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uti3);

        // findViewById returns null if the layout has no view with this id; the guard then skips
        // setup, and every later lifecycle callback does nothing with the WebView.
        videoWebView = findViewById(R.id.uti3);

        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Teardown order matters: stop any pending load, detach the view from its parent, then destroy
     * it, because a WebView is meant to be removed from the hierarchy before destroy is called.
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
            // Clearing the field makes later onPause or onResume calls skip the destroyed view.
            videoWebView = null;
        }
    }

    /**
     * Makes a best-effort pause of WebView work such as animations while the activity is hidden.
     * Page JavaScript is not paused by this call, and the page stays loaded for onResume.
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

    /**
     * Inner, non-static class, so it can read the activity's adDomains. It works at two levels:
     * requests whose URL matches a list entry never reach the network, and elements already in the
     * page that carry a listed class are hidden.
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
         * Runs after each page finish and hides only the elements present at that moment; blocks
         * inserted later stay visible. The leading javascript: is parsed by JavaScript as a
         * statement label, so the invoked function still runs, and the null callback discards its
         * result. Setting display none can be repeated, so extra runs are harmless.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Both hyphen and underscore spellings are listed because getElementsByClassName
            // matches whole class tokens exactly: 'ads-banner' hides class="x ads-banner" but not
            // class="ads-banner-box".
            super.onPageFinished(view, url);
            // Внедрите JavaScript для скрытия рекламных блоков
            view.evaluateJavascript("javascript:(function() {"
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
                    + "})()", null);
        }

        /**
         * WebView calls this for every resource request on a thread other than the UI thread, so
         * the code here must not touch views. A non-null return replaces the fetch, and null lets
         * the normal load go ahead.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // block URLs from black list of domens
            if (isAdUrl(url)) {
                // A matched request gets a stub text response, so the page receives no real
                // content and nothing is fetched from that host.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The base class returns null, so unmatched requests load normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
