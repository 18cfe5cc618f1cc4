/*
 * Displays one embedded video page in a WebView with advertising filtered out. onCreate fetches
 * the WebView from the layout, configures it and then loads the video URL, so the custom client is
 * in place before anything is requested. Each request whose URL contains an adDomains entry is
 * answered with an empty body, and after every finished page load a script hides elements carrying
 * ad-style class names. Pause and resume are passed through to the WebView, and onDestroy detaches
 * and destroys it.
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

public class Anarisuysolnce extends AppCompatActivity {

    /**
     * Holds the WebView from onCreate until onDestroy clears it; it is null if the layout lacks
     * the view, so each method that uses it checks for null.
     */
    private WebView videoWebView;
    /**
     * autoplay=1 asks the embed to play at once; initializeWebView drops the user-gesture
     * requirement so the WebView does not hold that playback back.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/9157614726048391049?autoplay=1";

    // List of common ad domains to block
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
     * Must precede loadVideo, since the client installed here filters requests and injects the
     * hiding script; a load begun earlier would bypass both. The cache mode set here uses a cached
     * copy even after it expires and fetches from the network only when nothing is cached.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // Enable JavaScript
        settings.setJavaScriptEnabled(true);
        // Makes localStorage and sessionStorage available to the page's scripts; they are missing
        // when this is off.
        settings.setDomStorageEnabled(true);
        // With setSupportMultipleWindows(false) below, scripts cannot open new windows unprompted.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Autoplay
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Prefer cached content over the network
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Disable pop-ups
        settings.setSupportMultipleWindows(false);

        // No extra rendering layer
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Set WebChromeClient for handling video playback
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Set WebViewClient for ad blocking
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Scrollbar style and zoom controls
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays available, while the next line removes the on-screen zoom buttons.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Non-static inner class so it can read the outer activity's adDomains list.
     */
    private class MyWebViewClient extends WebViewClient {
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Triggered after each completed page load; elements added to the page later are left
         * visible by this pass.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // JavaScript treats the leading "javascript:" as a statement label, so
            // evaluateJavascript still runs the function after it. Each call collects elements
            // with one exact, case-sensitive class name and sets display to none; the class is
            // untouched, so the live collection keeps its length and the index loop covers every
            // element. 'ads-banner' does not match an element whose class is 'ads-banner-box';
            // that name needs, and has, its own call.
            String javascript = "javascript:(function() {" +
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

            // Evaluates the script in the loaded page; passing null drops the result.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * Called for every resource request, on a background thread, so the work here is limited
         * to reading the list and building a response. Returning null, as the default handling
         * does, lets the WebView fetch normally.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            if (isAdUrl(url)) {

                // Handing back a response prevents the real fetch: the matched resource arrives as
                // an empty text/plain body instead of its content.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }

            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anarisuysolnce);

        // Null when activity_anarisuysolnce has no view with id anarisuysolnce; the guard below
        // then skips setup and loading.
        videoWebView = findViewById(R.id.anarisuysolnce);

        if (videoWebView != null) {
            // Settings and client go first so the first request from loadVideo already passes
            // through shouldInterceptRequest.
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Halts any ongoing load before the view is detached and destroyed.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // Detaching from the parent first keeps the layout from holding a destroyed WebView.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes the null checks ignore the destroyed instance.
            videoWebView = null;
        }
    }

    /**
     * Tells the WebView to suspend what it can, such as animations, while the activity is not
     * visible; JavaScript is not paused by this call.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Resumes what onPause suspended, behind the same null check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
