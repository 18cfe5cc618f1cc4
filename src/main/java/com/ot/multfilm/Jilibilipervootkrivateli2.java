/*
 * Plays a single embedded video in a WebView and filters ad content around it. onCreate looks up
 * the WebView, applies the settings and client, and then loads the fixed embed address. The single
 * view field is shared by every lifecycle callback, and each one does nothing once it is null. The
 * inner client swaps any request whose URL contains a listed pattern for an empty response, and
 * after every finished page it runs a script that hides elements with listed class names. Pause
 * and resume are forwarded to the view, and onDestroy detaches and destroys it.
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

public class Jilibilipervootkrivateli2 extends AppCompatActivity {

    /**
     * With autoplay requested here and the user-gesture requirement turned off in
     * initializeWebView, playback can begin without a tap.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315360?autoplay=1";
    /**
     * Set in onCreate and nulled in onDestroy. The null checks in every lifecycle method make them
     * no-ops when the layout lacks the view or the view has been released.
     */
    private WebView videoWebView;

    /**
     * Each entry is matched as a plain substring of the whole URL, not as a host name, so it can
     * also match in a path or query. Only read, never modified, including from the request thread.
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
     * Requires a non-null videoWebView; onCreate calls it only after checking. It has to run
     * before loadVideo so the first navigation already uses these settings and the client.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Both the embedded player and the injected hiding script rely on JavaScript; turned off,
        // the script from onPageFinished could not run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Combined with setSupportMultipleWindows(false), scripts cannot open windows
        // automatically, and new-window links load in this view instead.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Removes the user-gesture requirement, so the autoplay parameter in VIDEO_URL can start
        // the video.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Uses cached resources even when expired and goes to the network only when there is no
        // cached copy, so page parts may be stale on a revisit.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // This client is what sends every resource request through shouldInterceptRequest and runs
        // the hiding script after each page.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Keeps pinch zoom on while hiding the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Uses the outer adDomains list. Request blocking happens before resources load, and element
     * hiding happens after the page is done; neither depends on the other.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The engine reads the javascript: prefix as a statement label, so the wrapped
            // function still executes through evaluateJavascript. The live collection from
            // getElementsByClassName does not shrink when display is set to none, because the
            // class names stay, so indexing by i reaches every match. An element matches if any of
            // its class tokens equals the name.
            String cleanAdsJS = "javascript:(function() {" +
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
            // No callback is given, so the script's return value is ignored.
            view.evaluateJavascript(cleanAdsJS, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Scans the list in order and returns true at the first entry contained in the URL;
         * comparison is case-sensitive. For example, a URL on host ad.vk.com contains none of the
         * entries listed before ad.vk.com, so the loop reaches the last entry before returning
         * true.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }
    }

    private void loadVideo() {
        // The load proceeds asynchronously; onPageFinished fires later and injects the hiding
        // script.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jilibilipervootkrivateli2);

        // A missing view with this id gives null, and then nothing is configured or loaded; the
        // layout shows without the video.
        videoWebView = findViewById(R.id.jilibilipervootkrivateli2);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Halts a load that may still be running before the view is torn down.
            videoWebView.stopLoading();
            // Detaching from the parent first is required, since a WebView should be removed from
            // the view hierarchy before destroy() is called.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Nulling the field keeps any later callback from using the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Suspends the view's extra processing, such as media and JavaScript work, while the
            // activity is in the background.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Undoes the pause from onPause, so playback and scripts resume.
            videoWebView.onResume();
        }
    }
}
