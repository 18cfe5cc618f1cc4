/*
 * Loads a single embedded video page into a WebView and blocks advertising while it loads and
 * after it finishes. onCreate finds the WebView, configures it and installs MyWebViewClient
 * through initializeWebView, and only then calls loadVideo. That order puts every request of the
 * page through the filter. Requests whose URL contains any adDomains entry get an empty response,
 * and each finished page has elements with listed ad class names hidden by a script. videoWebView
 * is the shared state of all lifecycle methods; it is null if the layout lacks the view or after
 * onDestroy, so each method checks it first.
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

public class Pochuchemuveleniq extends AppCompatActivity {
    
    /**
     * autoplay=1 starts playback without a tap only together with the media-gesture setting in
     * initializeWebView.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/3234661865?autoplay=1";
    /**
     * Null until onCreate finds the view, and null again after onDestroy.
     */
    private WebView videoWebView;
    
    /**
     * Each entry is matched as a substring of the complete URL, not compared with the host, so it
     * can match in the path or query too.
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
     * As an inner class it can read adDomains. Any installed client also keeps navigation inside
     * this WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called off the UI thread for each resource the page requests.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A non-null response replaces the network load with an empty text/plain body, so
                // a blocked resource loads as nothing instead of raising an error.
                return new WebResourceResponse("text/plain", "utf-8", 
                    new ByteArrayInputStream("".getBytes()));
            }
            // Null from the base class means the WebView fetches the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The "javascript:" prefix becomes a label, so the function runs. The class stays on
            // each hidden element, so the live collection does not shrink during the loop.
            // Elements created after this point, or inside frames, are not hidden.
            String js = "javascript:(function() {" +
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
            
            // onPageFinished may be called more than once per load; hiding an element twice
            // changes nothing. The null callback drops the result.
            view.evaluateJavascript(js, null);
        }
        
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }
    }
    
    /**
     * Must complete before loadVideo, so that the first request already passes through the client.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        
        // The player page relies on scripts, and the ad-hiding code in onPageFinished needs them
        // too.
        settings.setJavaScriptEnabled(true);
        // Lets the page use localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        // Blocks scripts from opening pop-up windows on their own.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Without this, autoplay would wait for a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        
        // Cached copies are used even when expired, and the network is used only when no copy
        // exists.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        
        settings.setSupportMultipleWindows(false);
        // No extra offscreen layer is used for this view.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Routes request interception and page-finished events to the blocking client.
        videoWebView.setWebViewClient(new MyWebViewClient());
        
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setBuiltInZoomControls(true);
        // With the previous line, pinch zoom works and no zoom buttons appear.
        settings.setDisplayZoomControls(false);
    }
    
    /**
     * Assumes the settings and client are already installed; onCreate guarantees this order.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_pochuchemuveleniq);
        
        // findViewById gives null when the layout has no view with this id.
        videoWebView = findViewById(R.id.pochuchemuveleniq);
        
        // Skips setup and loading. The field stays null, so the later lifecycle methods skip the
        // WebView too.
        if (videoWebView == null) {
            return;
        }
        
        initializeWebView();
        loadVideo();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any load still in progress before teardown.
            videoWebView.stopLoading();
            
            ViewParent parent = videoWebView.getParent();
            // The view has to be detached from its parent before destroy is called.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            
            videoWebView.destroy();
            // After this, any later lifecycle call sees null and does nothing.
            videoWebView = null;
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses what the WebView supports pausing while the activity is not in front.
            videoWebView.onPause();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Restores what the WebView paused in onPause.
            videoWebView.onResume();
        }
    }
}
