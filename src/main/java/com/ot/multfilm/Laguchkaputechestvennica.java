/*
 * Plays one embedded video page in a WebView and strips advertising from it in two ways. onCreate
 * inflates the layout, finds the WebView, configures it and loads the fixed embed address. The
 * inner client then replies to any resource request whose URL contains an adDomains entry with an
 * empty body. After each finished page load, it also injects a script that hides elements with
 * known ad class names. Only the WebView field is mutable: it is set in onCreate, cleared in
 * onDestroy, and null-checked by each lifecycle callback.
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

/**
 * Kungfupanda4 and Lampaalladia carry the same code apart from layout, view id and embed address,
 * so changes to settings or blocking must be repeated in each.
 */
public class Laguchkaputechestvennica extends AppCompatActivity {
    /**
     * Stays null if the layout lacks this id, and becomes null again in onDestroy.
     */
    private WebView videoWebView;
    /**
     * autoplay=1 asks the player to start by itself, and the gesture setting in initializeWebView
     * lets media play without a tap.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/5145775180529?autoplay=1";

    // Список рекламных доменов для блокировки
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@EXAMPLEUSER",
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
        // Has to come before findViewById, which finds nothing until a layout is set.
        setContentView(R.layout.activity_laguchkaputechestvennica);

        videoWebView = findViewById(R.id.laguchkaputechestvennica);

        // A missing id leaves the screen empty rather than throwing; configuration precedes
        // loadUrl so the blocking client handles even the first request.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // evaluateJavascript in onPageFinished executes only while JavaScript is enabled.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Media may start without a user gesture, which the autoplay parameter depends on.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Uses cached resources whenever present, even if expired, and the network only on a miss,
        // so a changed page may still show its cached copy.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Both request blocking and element hiding live in this client; swapping it out removes
        // both.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Pinch zoom is available while on-screen zoom buttons stay hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    /**
     * Relies on initializeWebView having run so the settings and client apply to this load.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view stops loading and is detached from its parent before destroy, as a WebView
        // should be out of the view hierarchy when destroyed; nulling the field makes later
        // callbacks skip it.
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

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Suspends pausable page work such as animations while the activity is in the
            // background.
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
     * Non-static so it reads the outer adDomains; the list is fixed-size and only read, fitting
     * the background thread that calls shouldInterceptRequest.
     */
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
            // Executes once per finished load, so elements inserted afterwards remain visible.
            // Matching uses whole class tokens: "ads-box wide" matches, "ads-box2" does not.
            // Hidden elements remain in the DOM. The "javascript:" prefix is read as a statement
            // label, and the null callback drops the result.
            view.evaluateJavascript("javascript:(function() {" +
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
                    "})()", null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // VIDEO_URL contains none of the entries, so the embed page loads; an entry matching
            // it would leave the screen blank.
            if (isAdUrl(url)) {
                // An empty text/plain body replaces the blocked resource, so it is never fetched.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The default returns null, letting the WebView load the resource as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
