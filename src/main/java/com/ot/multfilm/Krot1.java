/*
 * Shows one embedded video page in a WebView and suppresses ad content in it in two ways. onCreate
 * inflates the layout, finds the WebView, configures it through initializeWebView and then loads
 * the fixed embed address. The inner client blocks every resource request whose URL contains an
 * entry of adDomains. After each page load, the client runs a script that hides elements carrying
 * a fixed set of class names. The pause, resume and destroy callbacks forward the activity
 * lifecycle to the same WebView field, and onDestroy nulls that field so later null checks skip
 * it.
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

public class Krot1 extends AppCompatActivity {

    /**
     * Loaded once per onCreate; its autoplay query parameter relies on initializeWebView lifting
     * the user-gesture requirement for media, so WebView itself does not hold playback back.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315378?autoplay=1";

    /**
     * Set in onCreate and cleared in onDestroy; it stays null when the layout lacks the view,
     * which is why every lifecycle callback checks it first.
     */
    private WebView videoWebView;
    /**
     * Entries are substrings, not exact hosts: a request is blocked when its full URL text
     * contains any entry anywhere, so path fragments with a slash also work. The list is
     * fixed-size and only read, including from the background thread that calls
     * shouldInterceptRequest.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net", "googlesyndication.com", "@EXAMPLEUSER", "yandex.ru", "ok.ru/ads",
            "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com"
    );

    /**
     * Assumes videoWebView is non-null, which onCreate checks first, and must run before loadVideo
     * so the first request already goes through the custom client and these settings.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // The ad-hiding script injected in onPageFinished needs JavaScript enabled, as does the
        // embed page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false) below, scripts cannot open popup windows
        // by themselves, and links asking for a new window load in this same view.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached resources are used even when expired, and the network is used only for what is
        // not cached, so a repeat visit may show stale content.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installed before loadUrl so the very first page request already passes through
        // shouldInterceptRequest.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays available while the next call hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_krot1);

        videoWebView = findViewById(R.id.krot1);
        // Without a view of this id the activity stays open with nothing loaded; the null checks
        // in onPause, onResume and onDestroy then skip all WebView work.
        if (videoWebView == null) {
            return; // Guard clause to exit if videoWebView is null
        }

        initializeWebView();
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Order matters: loading stops, the view is detached from its parent, and only then
            // destroyed, because a WebView should not be destroyed while still attached to the
            // window.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Dropping the reference makes any later callback's null check skip the destroyed
            // view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses what the WebView can, such as animations; JavaScript timers are not paused by
            // this call.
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
     * A non-static inner class so it can read the enclosing activity's adDomains;
     * initializeWebView creates one instance per activity.
     */
    private class MyWebViewClient extends WebViewClient {

        private boolean isAdUrl(String url) {
            // Case-sensitive test: anyMatch returns true at the first entry found anywhere in the
            // URL, including in a query parameter, and false when none occurs.
            return adDomains.stream().anyMatch(url::contains);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // One self-invoking function sets display to none on every element whose class list
            // holds a listed name. Each base name appears in a hyphen form and an underscore form.
            // A name absent from the page yields an empty collection, so its loop does nothing.
            String jsCode = "javascript:(function() {" + "    function hideElementsByClassName(className) {" + "        var elements = document.getElementsByClassName(className);" + "        for (var i = 0;i < elements.length; i++) {" + "            elements[i].style.display = 'none';" + "        }" + "    }" + "    hideElementsByClassName('ads-container');" + "    hideElementsByClassName('ads-block');" + "    hideElementsByClassName('ads-banner');" + "    hideElementsByClassName('ads_container');" + "    hideElementsByClassName('ads_block');" + "    hideElementsByClassName('ads_banner');" + "    hideElementsByClassName('ads-unit');" + "    hideElementsByClassName('ads_unit');" + "    hideElementsByClassName('ads-wrapper');" + "    hideElementsByClassName('ads_wrapper');" + "    hideElementsByClassName('ads-item');" + "    hideElementsByClassName('ads_item');" + "    hideElementsByClassName('ads-slot');" + "    hideElementsByClassName('ads_slot');" + "    hideElementsByClassName('ads-module');" + "    hideElementsByClassName('ads_module');" + "    hideElementsByClassName('ads-place');" + "    hideElementsByClassName('ads_place');" + "    hideElementsByClassName('ads-box');" + "    hideElementsByClassName('ads_box');" + "    hideElementsByClassName('ads-content');" + "    hideElementsByClassName('ads_content');" + "    hideElementsByClassName('ads-area');" + "    hideElementsByClassName('ads_area');" + "hideElementsByClassName('ads-section');" + "    hideElementsByClassName('ads_section');" + "    hideElementsByClassName('ads-widget');" + "    hideElementsByClassName('ads_widget');" + "    hideElementsByClassName('ads-zone');" + "    hideElementsByClassName('ads_zone');" + "    hideElementsByClassName('ads-holder');" + "    hideElementsByClassName('ads_holder');" + "    hideElementsByClassName('ads-promo');" + "    hideElementsByClassName('ads_promo');" + "    hideElementsByClassName('ads-ad');" + "    hideElementsByClassName('ads_ad');" + "    hideElementsByClassName('ads-adv');" + "    hideElementsByClassName('ads_adv');" + "    hideElementsByClassName('ads-sponsor');" + "    hideElementsByClassName('ads_sponsor');" + "    hideElementsByClassName('ads-advertisement');" + "    hideElementsByClassName('ads_advertisement');" + "    hideElementsByClassName('ads-banner-container');" + "    hideElementsByClassName('ads_banner-container');" + "    hideElementsByClassName('ads-banner-block');" + "    hideElementsByClassName('ads_banner-block');" + "    hideElementsByClassName('ads-banner-wrapper');" + "    hideElementsByClassName('ads_banner-wrapper');" + "    hideElementsByClassName('ads-banner-item');" + "    hideElementsByClassName('ads_banner-item');" + "    hideElementsByClassName('ads-banner-slot');" + "    hideElementsByClassName('ads_banner-slot');" + "    hideElementsByClassName('ads-banner-module');" + "    hideElementsByClassName('ads_banner-module');" + "    hideElementsByClassName('ads-banner-place');" + "    hideElementsByClassName('ads_banner-place');" + "    hideElementsByClassName('ads-banner-box');" + "    hideElementsByClassName('ads_banner-box');" + "    hideElementsByClassName('ads-banner-content');" + "    hideElementsByClassName('ads_banner-content');" + "    hideElementsByClassName('ads-banner-area');" + "    hideElementsByClassName('ads_banner-area');" + "    hideElementsByClassName('ads-banner-section');" + "    hideElementsByClassName('ads_banner-section');" + "    hideElementsByClassName('ads-banner-widget');" + "    hideElementsByClassName('ads_banner-widget');" + "    hideElementsByClassName('ads-banner-zone');" + "    hideElementsByClassName('ads_banner-zone');" + "    hideElementsByClassName('ads-banner-holder');" + "    hideElementsByClassName('ads_banner-holder');" + "    hideElementsByClassName('ads-banner-promo');" + "    hideElementsByClassName('ads_banner-promo');" + "    hideElementsByClassName('ads-banner-ad');" + "    hideElementsByClassName('ads_banner-ad');" + "    hideElementsByClassName('ads-banner-adv');" + "    hideElementsByClassName('ads_banner-adv');" + "    hideElementsByClassName('ads-banner-sponsor');" + "    hideElementsByClassName('ads_banner-sponsor');" + "    hideElementsByClassName('ads-banner-advertisement');" + "    hideElementsByClassName('ads_banner-advertisement');" + "})()";
            // The null callback discards the script's result, since nothing here reads it.
            view.evaluateJavascript(jsCode, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            
            if (isAdUrl(url)) {
                // A matched request gets an empty text/plain body with a success status rather
                // than an error, so the page sees a loaded but empty resource.
                return new WebResourceResponse(
                    "text/plain",
                    "utf-8",
                    new ByteArrayInputStream("".getBytes())
                );
            }
            
            // The default implementation returns null, which lets WebView fetch the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
