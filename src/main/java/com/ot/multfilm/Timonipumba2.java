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
 * Same player as Timonipumba1, with its own layout, view id and video address; settings, filter
 * and cleanup are the same.
 */
public class Timonipumba2 extends AppCompatActivity {
    private WebView videoWebView;
    /**
     * Matching is by substring of the full URL, so "yandex.ru" also covers "an.yandex.ru", and a
     * listed string anywhere in a path or query blocks that request. The first match ends the
     * check.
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
     * Autoplay takes effect only together with the setting below that lets media play without a
     * user gesture.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315429?autoplay=1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timonipumba2);

        videoWebView = findViewById(R.id.timonipumba2);
        // If the layout lacks this id, nothing is loaded, and pause, resume and destroy all skip
        // the null view.
        if (videoWebView == null) {
            return;
        }

        initializeWebView();
        loadVideo();
    }

    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // The player needs scripts, and so does the hiding script evaluated when a page finishes.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Expired cached copies are preferred over the network, so updated content may not appear
        // at once.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installed before loadVideo is called, so the first request is already filtered.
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
            // Executed once per finished page; blocks inserted after that stay visible. Each class
            // name is looked up exactly, so dash and underscore spellings appear separately.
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
            // Called off the UI thread; the list is only read here.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A blocked request gets an empty text body instead of its content, not a load
                // failure.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop, detach, then destroy: a WebView should be destroyed only after it leaves the view
        // hierarchy. The field is cleared so no later call touches it.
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
        // Passes the pause to the WebView so it can halt safely pausable work, such as animations,
        // while the screen is hidden.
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
