/*
 * Shows a single embedded video in a WebView while suppressing advertising both at the network
 * level and in the rendered page. onCreate looks up the WebView, configures it and attaches the
 * inner client, then loads the fixed embed URL; that order lets the client filter the first
 * request. Requests whose URL contains any adDomains entry are answered with an empty body by
 * shouldInterceptRequest, and after every page load onPageFinished injects a script that hides
 * elements with ad class names. Pause, resume and destroy all work on the one WebView field, which
 * stays null when the view is missing and is set to null once destroyed.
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

public class Snegurochka extends AppCompatActivity {
    /**
     * Null until onCreate finds the view and again after onDestroy; the null guards in every
     * lifecycle method depend on this.
     */
    private WebView videoWebView;
    /**
     * Playback starts on load only because initializeWebView also lifts the user-gesture
     * requirement for media; the autoplay parameter alone is not enough.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/387919383237?autoplay=1";
    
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snegurochka);

        // When the layout lacks a view with this id the result is null and the activity neither
        // configures nor loads anything.
        videoWebView = findViewById(R.id.snegurochka);
        if (videoWebView != null) {
            // Settings and the client must be in place before loadUrl, otherwise the first
            // requests would bypass the filter.
            initializeWebView();
            loadVideo();
        }
    }

    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // Required by the player page and by the hiding script injected in onPageFinished.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With this and multiple-window support both off, script cannot spawn new windows; the
        // page stays in this single view.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Cached resources are used even when expired, and the network only when nothing is
        // cached, so content may be stale after a reopen.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Attaches both ad filters; removing it disables request blocking and element hiding
        // together.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Inner rather than static so it reaches the activity's adDomains list.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Returns true at the first entry contained in the URL, checking entries in list order,
         * and false if none match.
         */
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
           
            // Executed once per finished load; it hides, by display none, only matching elements
            // that exist at that instant, so elements added afterwards remain visible. The result
            // callback is null, so the script's return value is ignored.
            view.evaluateJavascript(
                "javascript:(function() { " +
                "   function hideElementsByClassName(className) {" +
                "       var elements = document.getElementsByClassName(className);" +
                "       for (var i = 0; i < elements.length; i++) {" +
                "           elements[i].style.display = 'none';" +
                "       }" +
                "   }" +
              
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
                "})()", null
            );
        }

        /**
         * Invoked by WebView for every resource request on a background thread, so it touches
         * nothing but the fixed adDomains list.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Matching requests are served a zero-length text/plain body instead of the real
                // resource.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The default implementation returns null, which tells WebView to load the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // Detaching from the parent first keeps destroy from running on a WebView still in the
            // view hierarchy.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // With the field null, later onPause or onResume calls skip the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Passes the activity pause on to the WebView; onResume undoes it, so the calls belong
            // together.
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
