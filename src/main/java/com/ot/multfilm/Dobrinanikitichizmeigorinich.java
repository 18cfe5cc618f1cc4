/*
 * Shows one fixed embedded-video URL in a WebView taken from the activity's layout, after
 * configuring that view for scripts, autoplay and cache-first loading. Every resource request the
 * page makes passes through MyWebViewClient, which answers any URL containing an adDomains entry
 * with an empty body instead of fetching it. When a page finishes loading, the same client injects
 * a script that hides elements with ad-like class names. onCreate configures the view before
 * loading so that the client sees the initial requests. The pause, resume and destroy callbacks
 * forward to the WebView, and each checks for null because the view may be absent from the layout
 * or already destroyed.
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

public class Dobrinanikitichizmeigorinich extends AppCompatActivity {
    
    /**
     * Set in onCreate and cleared in onDestroy. It stays null when the layout has no view with the
     * expected id, which is why every lifecycle method checks it first.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 query parameter asks the embed to start by itself. Playback can start without
     * a tap only because initializeWebView turns off the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/7496393832053866561?autoplay=1";
    
    // Ссылки рекламных платформ для блокировки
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
    
    /**
     * A non-static inner class, so isAdUrl can read the enclosing activity's adDomains list
     * directly. Matching is a plain substring test on the whole URL, so list entries may be bare
     * hosts or host-plus-path fragments.
     */
    private class MyWebViewClient extends WebViewClient {
        
        // Блокировка рекламных ссылок
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL string, including path and query, is what gets matched. A listed
            // fragment that appears only inside a query parameter also triggers blocking.
            String url = request.getUrl().toString();
            
            if (isAdUrl(url)) {
                // A non-null response replaces the network load entirely. The page receives a
                // zero-byte text/plain body and no error, so a blocked script or frame loads as
                // empty.
                return new WebResourceResponse("text/plain", "utf-8", 
                    new ByteArrayInputStream("".getBytes()));
            }
            // The base implementation returns null, which tells WebView to fetch the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }

        // Скрытие рекламных элементов
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The immediately invoked wrapper keeps hideElementsByClassName local to this one run.
            // Each listed class name appears in both an 'ads-' and an 'ads_' spelling. Matching
            // elements get an inline display:none and are not removed from the DOM. Only elements
            // present in the document at this moment are affected, so anything inserted later
            // stays visible until the next finish callback.
            String adHidingJs = "javascript:(function() {" +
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
            // The null callback discards the script's result. The script depends on JavaScript
            // having been enabled in initializeWebView, and it runs again on every onPageFinished
            // callback.
            view.evaluateJavascript(adHidingJs, null);
        }
        
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }
    }
    
    /**
     * Must run before loadVideo, so that the settings and MyWebViewClient are in place for the
     * requests made by the first load.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // Needed by the embedded player and by the hiding script injected in onPageFinished.
        settings.setJavaScriptEnabled(true);
        // Gives the page's scripts localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        // Works together with setSupportMultipleWindows(false) below, so that script calls to
        // window.open do not produce new windows.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Without this, media would wait for a user tap and the autoplay parameter in VIDEO_URL
        // would have no effect.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Uses a cached copy whenever one exists, even an expired one, and goes to the network
        // only on a cache miss. As a result, stale content can be shown.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false); // Запрет открытия pop-up
        
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // From this point on, every resource request and page-finish event goes through the
        // ad-filtering client.
        videoWebView.setWebViewClient(new MyWebViewClient());
        
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays available while the next call hides the on-screen zoom buttons.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        // Loading is asynchronous; the outcome arrives later through MyWebViewClient callbacks.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dobrinanikitichizmeigorinich);
        
        // If the layout lacks this id, the result is null and the activity shows its layout
        // without loading anything.
        videoWebView = findViewById(R.id.dobrinanikitichizmeigorinich);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is stopped, then detached from its parent, then destroyed. It is detached
        // before destroy() because a WebView must be removed from the view hierarchy before it is
        // destroyed.
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes any later pause or resume call skip the WebView.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // A best-effort pause of the WebView's own processing, such as animations. It does not
            // pause JavaScript.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses the onPause call so that the page resumes processing when the activity
            // returns to the foreground.
            videoWebView.onResume();
        }
    }
}
