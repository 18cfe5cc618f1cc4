package com.ot.multfilm;

import android.os.Bundle;
import android.view.View;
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

/**
 * Plays one embedded video in a WebView, cancelling requests to listed ad hosts and hiding page
 * elements with listed class names once each page finishes.
 */
public class Timonipumba1 extends AppCompatActivity {
    private WebView videoWebView;
    /**
     * Entries are matched as plain substrings of the whole URL, not as hosts, so "yandex.ru" also
     * blocks any URL that merely mentions it in a path or query, and already covers
     * "an.yandex.ru". Order does not matter, because the first match returns.
     */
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
     * autoplay=1 only starts playback without a tap because media playback is set not to require a
     * user gesture below.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315428?autoplay=1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timonipumba1);

        videoWebView = findViewById(R.id.timonipumba1);
        // Without this view the screen stays empty; the lifecycle methods below check for null for
        // the same case.
        if (videoWebView == null) {
            return;
        }

        initializeWebView();
        loadVideo();
    }

    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Needed both by the embedded player and by the hiding script run after each page load.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached copies are used even when expired, so a page can be served stale until the cache
        // is cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Set before loadVideo runs, so the very first request already passes through the blocking
        // filter.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    private class MyWebViewClient extends WebViewClient {
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }



        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs once per finished page; elements that the page adds later are not hidden. Class
            // names must match exactly, so each spelling, with a dash or an underscore, is listed
            // separately.
            String css = "javascript:(function() {" +
                    "function hideElementsByClassName(className) {" +
                    "   var elements = document.getElementsByClassName(className);" +
                    "   for (var i = 0; i < elements.length; i++) {" +
                    "       elements[i].style.display = 'none';" +
                    "   }" +
                    "}" +
                    "hideElementsByClassName('ads-container');" +
                    "hideElementsByClassName('ads-block');" +
                    "hideElementsByClassName('ads-banner');" +
                    "hideElementsByClassName('ads_container');" +
                    "hideElementsByClassName('ads_block');" +
                    "hideElementsByClassName('ads_banner');" +
                    "hideElementsByClassName('ads-unit');" +
                    "hideElementsByClassName('ads_unit');" +
                    "hideElementsByClassName('ads-wrapper');" +
                    "hideElementsByClassName('ads_wrapper');" +
                    "hideElementsByClassName('ads-item');" +
                    "hideElementsByClassName('ads_item');" +
                    "hideElementsByClassName('ads-slot');" +
                    "hideElementsByClassName('ads_slot');" +
                    "hideElementsByClassName('ads-module');" +
                    "hideElementsByClassName('ads_module');" +
                    "hideElementsByClassName('ads-place');" +
                    "hideElementsByClassName('ads_place');" +
                    "hideElementsByClassName('ads-box');" +
                    "hideElementsByClassName('ads_box');" +
                    "hideElementsByClassName('ads-content');" +
                    "hideElementsByClassName('ads_content');" +
                    "hideElementsByClassName('ads-area');" +
                    "hideElementsByClassName('ads_area');" +
                    "hideElementsByClassName('ads-section');" +
                    "hideElementsByClassName('ads_section');" +
                    "hideElementsByClassName('ads-widget');" +
                    "hideElementsByClassName('ads_widget');" +
                    "hideElementsByClassName('ads-zone');" +
                    "hideElementsByClassName('ads_zone');" +
                    "hideElementsByClassName('ads-holder');" +
                    "hideElementsByClassName('ads_holder');" +
                    "hideElementsByClassName('ads-promo');" +
                    "hideElementsByClassName('ads_promo');" +
                    "hideElementsByClassName('ads-ad');" +
                    "hideElementsByClassName('ads_ad');" +
                    "hideElementsByClassName('ads-adv');" +
                    "hideElementsByClassName('ads_adv');" +
                    "hideElementsByClassName('ads-sponsor');" +
                    "hideElementsByClassName('ads_sponsor');" +
                    "hideElementsByClassName('ads-advertisement');" +
                    "hideElementsByClassName('ads_advertisement');" +
                    "hideElementsByClassName('ads-banner-container');" +
                    "hideElementsByClassName('ads_banner-container');" +
                    "hideElementsByClassName('ads-banner-block');" +
                    "hideElementsByClassName('ads_banner-block');" +
                    "hideElementsByClassName('ads-banner-wrapper');" +
                    "hideElementsByClassName('ads_banner-wrapper');" +
                    "hideElementsByClassName('ads-banner-item');" +
                    "hideElementsByClassName('ads_banner-item');" +
                    "hideElementsByClassName('ads-banner-slot');" +
                    "hideElementsByClassName('ads_banner-slot');" +
                    "hideElementsByClassName('ads-banner-module');" +
                    "hideElementsByClassName('ads_banner-module');" +
                    "hideElementsByClassName('ads-banner-place');" +
                    "hideElementsByClassName('ads_banner-place');" +
                    "hideElementsByClassName('ads-banner-box');" +
                    "hideElementsByClassName('ads_banner-box');" +
                    "hideElementsByClassName('ads-banner-content');" +
                    "hideElementsByClassName('ads_banner-content');" +
                    "hideElementsByClassName('ads-banner-area');" +
                    "hideElementsByClassName('ads_banner-area');" +
                    "hideElementsByClassName('ads-banner-section');" +
                    "hideElementsByClassName('ads_banner-section');" +
                    "hideElementsByClassName('ads-banner-widget');" +
                    "hideElementsByClassName('ads_banner-widget');" +
                    "hideElementsByClassName('ads-banner-zone');" +
                    "hideElementsByClassName('ads_banner-zone');" +
                    "hideElementsByClassName('ads-banner-holder');" +
                    "hideElementsByClassName('ads_banner-holder');" +
                    "hideElementsByClassName('ads-banner-promo');" +
                    "hideElementsByClassName('ads_banner-promo');" +
                    "hideElementsByClassName('ads-banner-ad');" +
                    "hideElementsByClassName('ads_banner-ad');" +
                    "hideElementsByClassName('ads-banner-adv');" +
                    "hideElementsByClassName('ads_banner-adv');" +
                    "hideElementsByClassName('ads-banner-sponsor');" +
                    "hideElementsByClassName('ads_banner-sponsor');" +
                    "hideElementsByClassName('ads-banner-advertisement');" +
                    "hideElementsByClassName('ads_banner-advertisement');" +
                    "})()";

            view.evaluateJavascript(css, null);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // This callback runs on a background thread, not the UI thread; it only reads the
            // fixed list, so no locking is needed.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A blocked request receives an empty text body in place of the real content, so
                // the page sees a finished empty response rather than a network error.
                return new WebResourceResponse("text/plain", "utf-8", 
                    new ByteArrayInputStream("".getBytes()));
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The order matters: stop loading, detach from the parent, then destroy, because a WebView
        // should not be destroyed while still attached. Clearing the field afterwards keeps later
        // calls from reaching the destroyed view.
        if (videoWebView != null) {
            videoWebView.stopLoading();
            android.view.ViewParent parent = videoWebView.getParent();
            if (parent instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Asks the WebView to pause the work it can pause safely, such as animations, while the
        // screen is hidden.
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
