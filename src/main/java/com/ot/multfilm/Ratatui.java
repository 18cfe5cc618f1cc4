/*
 * Shows one embedded video page in a WebView and strips ads from it in two ways. onCreate finds
 * the WebView, initializeWebView configures it and installs MyWebViewClient, then loadVideo opens
 * the fixed embed address. While a page loads, each resource request passes through
 * shouldInterceptRequest, which answers URLs matching adDomains with an empty body. Once a page
 * finishes, onPageFinished injects a script that hides elements carrying known ad class names. The
 * pause, resume and destroy callbacks forward the activity lifecycle to the WebView, and each
 * first checks the field for null because it may never have been set.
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

public class Ratatui extends AppCompatActivity {

    /**
     * Set in onCreate only when the layout provides a view with the expected id, and cleared in
     * onDestroy after the WebView is destroyed, so null means there is nothing to forward
     * lifecycle calls to.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 query only takes effect without a tap because initializeWebView turns off the
     * user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/7415599239448756225?autoplay=1";
    
    // Список доменов рекламы для блокировки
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
     * Must run before loadVideo so that the very first request already uses these settings and
     * goes through MyWebViewClient.
     */
    private void initializeWebView() {
        // Настраиваем WebView
        WebSettings webSettings = videoWebView.getSettings();
        // Needed both by the player page itself and by the hiding script that evaluateJavascript
        // runs in onPageFinished; with it off neither would run.
        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts use localStorage and sessionStorage; with it off those storage APIs
        // are unavailable to the player page.
        webSettings.setDomStorageEnabled(true);
        // Page scripts cannot open new windows, such as pop-ups, on their own.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets media start without a user tap, which the autoplay request in VIDEO_URL relies on;
        // with the default the video would wait for the user.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Any cached copy is used even if expired, and the network is asked only when nothing is
        // cached, so a stale page can be shown until the cache is cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With multiple windows unsupported, links aimed at a new window load in this same
        // WebView.
        webSettings.setSupportMultipleWindows(false);
        
        // No hardware or software layer is forced on the view; default rendering applies.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A plain chrome client handles page-level browser events with default behavior.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Routes every resource request and every page-finished event through the ad filtering in
        // MyWebViewClient.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Called once from onCreate after initializeWebView; the address is fixed, so there is no
     * per-launch choice of video.
     */
    private void loadVideo() {
        // Загружаем видео
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratatui);

        videoWebView = findViewById(R.id.ratatui);
        // If the layout has no such view the activity stays open with nothing loaded; the
        // lifecycle methods below tolerate the null field.
        if (videoWebView == null) return;

        initializeWebView();
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // The WebView is detached from its parent before destroy(), since a WebView should be
            // out of the view hierarchy when destroyed.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes any later pause or resume call skip the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Best-effort pause of page processing such as timers and animations while the
            // activity is not in the foreground.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Restarts what onPause suspended; guarded because the view may be absent or already
            // destroyed.
            videoWebView.onResume();
        }
    }

    /**
     * Installed once per WebView and used for every load in it; it reads the enclosing activity's
     * adDomains list, which the shown code never changes after construction.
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
            // Runs after each page load in this view, and the script hides only elements present
            // at that moment, so ad blocks the page inserts later stay visible. Hiding with
            // display none keeps the nodes and their class, so the live collection from
            // getElementsByClassName keeps its length during the loop.
            super.onPageFinished(view, url);
            // Внедряем JS для скрытия рекламы
            view.evaluateJavascript(
                "javascript:(function() {" +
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
                "})()",
                null
            );
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called for every resource the page requests, not only the main document, and on a
            // WebView background thread rather than the main thread.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // The blocked request completes locally with zero bytes of text/plain and never
                // reaches the network.
                return new WebResourceResponse("text/plain", "utf-8", 
                    new ByteArrayInputStream("".getBytes()));
            }
            // The default implementation returns null, which lets the WebView fetch the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
