/*
 * Plays one embedded video in a full-screen WebView while blocking and hiding parts of the page it
 * loads. onCreate sets the layout, looks up the WebView, applies its settings and then loads a
 * fixed embed address. The activity's pause, resume and destroy callbacks are passed on to that
 * view. The inner client answers each resource request whose URL contains any adDomains entry with
 * an empty response, and after every finished page it runs a script that sets display to none on
 * elements with listed class names. The shared WebView field is null before setup, remains null if
 * the layout has no such view, and is reset to null on destruction.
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

public class Rojdestvenskaistoria extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy; each callback guards against null before using it.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 parameter asks the player to start on its own; it can do so because
     * initializeWebView drops the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/2067596058302?autoplay=1";
    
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
     * Has to run before loadVideo; otherwise the first page and its resources would load before
     * the filtering client is in place.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // The player and the injected hiding script both require JavaScript; DOM storage gives the
        // page localStorage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Scripts may not open windows unprompted, and since multiple windows are disabled below,
        // links aimed at a new window open in this view instead.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Allows the embed to begin playback without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Prefers any cached copy, expired or not, and goes to the network only when the cache has
        // nothing, so pages can be stale on later visits.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);
        
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A stock WebChromeClient with no overrides, so the page's browser-UI callbacks receive
        // default handling.
        videoWebView.setWebChromeClient(new WebChromeClient());

        // After this line every request is routed through shouldInterceptRequest.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        
        // Pinch zoom is on while the zoom buttons remain hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Nothing is set up or loaded when findViewById returns null; the activity then just shows its
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rojdestvenskaistoria);
        
        videoWebView = findViewById(R.id.rojdestvenskaistoria);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stopping, then removing the view from its parent, then destroying keeps the required
            // order: a WebView should be detached from the hierarchy before destroy.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // With the field null, the other callbacks' guards skip the destroyed view.
            videoWebView = null;
        }
    }

    /**
     * Passes the pause on so the WebView can halt the processing it is able to suspend while
     * hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Resumes whatever the WebView paused in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }

    /**
     * Being a non-static inner class, it uses the enclosing activity's adDomains list.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Fires when any page load completes, later navigations included, and hides elements just
         * once per load. Nodes inserted after that remain visible, and frames from other origins
         * are beyond this document's script.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // hideElementsByClassName gathers elements carrying the given class and sets display
            // to none without removing the class, so the live collection does not shrink during
            // the loop. Each name appears in a hyphen form and an underscore form, such as
            // 'ads-slot' and 'ads_slot'; a class that is not present gives an empty collection and
            // no work.
            String js =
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
                "})()";

            // The script's return value is ignored, because no callback is passed.
            view.evaluateJavascript(js, null);
        }

        /**
         * Invoked off the main thread for every request, subresources as well as the main
         * document, so view access does not belong here.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(
            WebView view, WebResourceRequest request
        ) {
            // Matching runs on the complete URL text, host, path and query together.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A matching URL gets a zero-byte text/plain response instead of reaching the
                // network, so the page sees a successful empty reply rather than an error.
                // Return an empty response for ad requests
                return new WebResourceResponse(
                    "text/plain",
                    "utf-8",
                    new ByteArrayInputStream("".getBytes())
                );
            }
            // Requests without a match are left to the WebView's default loading.
            return super.shouldInterceptRequest(view, request);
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
}
