/*
 * Plays one embedded video page in a WebView while filtering ads at two points. onCreate looks up
 * the WebView, initializeWebView sets it up and attaches MyWebViewClient, and loadVideo opens the
 * fixed embed address. During loading, each resource request goes through shouldInterceptRequest,
 * which returns an empty body for URLs that match adDomains. After a page finishes, onPageFinished
 * runs a script that hides elements with known ad class names. The activity's pause, resume and
 * destroy callbacks are passed to the WebView, each guarded against a null field because the view
 * may never have been found.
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

public class Razgoroxdvagorox extends AppCompatActivity {

    /**
     * Assigned in onCreate only if the layout contains the expected id, and set back to null in
     * onDestroy once the WebView is destroyed; null therefore means no view to forward calls to.
     */
    private WebView videoWebView;
    /**
     * Autoplay in this address works without a tap only because initializeWebView disables the
     * user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/2491965180657?autoplay=1";
    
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
     * Has to run before loadVideo so the first request already uses these settings and passes
     * through MyWebViewClient.
     */
    private void initializeWebView() {
        // Настраиваем WebView
        WebSettings webSettings = videoWebView.getSettings();
        // Required by the embed player and by the hiding script evaluated in onPageFinished;
        // turning it off stops both.
        webSettings.setJavaScriptEnabled(true);
        // Gives page scripts access to localStorage and sessionStorage, which are unavailable to
        // the page when this is off.
        webSettings.setDomStorageEnabled(true);
        // Scripts cannot open new windows, such as pop-ups, by themselves.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Allows media to start without a tap, which the autoplay request in VIDEO_URL depends on;
        // with the default setting playback would wait for the user.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // A cached copy is used even when expired, and the network is used only if nothing is
        // cached, so an outdated page may appear until the cache is cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Because multiple windows are unsupported, links targeting a new window open in this
        // WebView.
        webSettings.setSupportMultipleWindows(false);
        
        // No particular hardware or software layer is forced; the default rendering is kept.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A plain chrome client gives page-level browser events their default handling.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Sends each resource request and each page-finished event through the ad filtering in
        // MyWebViewClient.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom works while on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Invoked once from onCreate after initializeWebView; the address never varies between
     * launches.
     */
    private void loadVideo() {
        // Загружаем видео
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_razgoroxdvagorox);

        videoWebView = findViewById(R.id.razgoroxdvagorox);
        // Without such a view the activity remains open showing nothing; the lifecycle methods
        // below handle the null field.
        if (videoWebView == null) return;

        initializeWebView();
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // The view is removed from its parent before destroy(), as a WebView should leave the
            // view hierarchy before it is destroyed.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // With the field null, later pause or resume calls leave the destroyed view alone.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Best-effort pause of page work such as timers and animations while the activity is
            // in the background.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Resumes what onPause suspended; guarded because the view may be missing or already
            // destroyed.
            videoWebView.onResume();
        }
    }

    /**
     * One instance serves all loads in this WebView; it reads the outer activity's adDomains list,
     * which the shown code never alters after construction.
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
            // Fires after each page load in this view; the script hides just the elements that
            // exist at that point, so ad blocks added afterwards remain visible. Setting display
            // none keeps each node and its class, so the live collection from
            // getElementsByClassName does not shrink during the loop.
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
            // Invoked for each resource the page requests, not just the main document, and on a
            // WebView background thread instead of the main thread.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // The matched request is answered locally with an empty text/plain body and does
                // not go out to the network.
                return new WebResourceResponse("text/plain", "utf-8", 
                    new ByteArrayInputStream("".getBytes()));
            }
            // The default implementation returns null, so the WebView loads the resource as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
