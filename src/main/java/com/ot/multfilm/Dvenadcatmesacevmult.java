/*
 * Shows one embedded video page in a WebView and strips advertising from it in two layers.
 * onCreate finds the WebView and configures it through initializeWebView, which installs
 * MyWebViewClient, and only then loads VIDEO_URL, so the very first requests already pass through
 * the filter. While loading, every resource request is matched by substring against adDomains, and
 * each match is answered with an empty body. After the main page finishes, an injected script
 * hides elements with known ad class names. The lifecycle callbacks forward pause and resume to
 * the WebView and tear it down on destroy, each guarded on the shared videoWebView field.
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
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * savedInstanceState is never read, so whenever onCreate runs it loads the video URL afresh from
 * the start.
 */
public class Dvenadcatmesacevmult extends AppCompatActivity {
    /**
     * Null until onCreate finds it in the layout, and set back to null in onDestroy; every
     * lifecycle method checks it before use.
     */
    private WebView videoWebView;
    /**
     * The autoplay query parameter can only start playback without a tap because initializeWebView
     * turns off the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/3182154222270?autoplay=1";
    /**
     * Entries are plain substrings searched anywhere in the full request URL, not parsed host
     * names, so path fragments such as "ok.ru/ads" also work; the list is never modified after
     * construction.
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
     * Must run before loadVideo, because the client and settings only affect loads started after
     * they are set. JavaScript is needed both by the embedded player and by the cleanup script run
     * in onPageFinished.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Without this, the autoplay request in VIDEO_URL would wait for the user to press play.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached copies are used whenever present, even if expired, and the network is used only
        // on a cache miss, so a reload can show stale resources.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A plain WebChromeClient with no overrides, so its default handling of page-level events
        // applies.
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Setting the filtering client before any URL is loaded means the initial page's
        // subresources are already checked.
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * A non-static inner class, so it reads the enclosing Activity's adDomains; it both blocks
     * requests and hides elements after load.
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

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after each main-frame load and sets display none on elements whose class is in
            // the list. Elements added later by page scripts, or inside frames, are left alone.
            // The leading "javascript:" is parsed as a statement label, so the wrapped function
            // still runs, and the null callback discards its result.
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
                    "})()", null);
        }

        /**
         * WebView calls this on a background thread for every resource, including the main page;
         * the base implementation returns null, which lets the normal load proceed.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {

                String mimeType = "text/plain";
                String encoding = "utf-8";

                // An empty string yields zero bytes whatever the default charset is, so the page
                // receives an empty text/plain body in place of the ad resource.
                String data = "";
                InputStream inputStream = new ByteArrayInputStream(data.getBytes());
                return new WebResourceResponse(mimeType, encoding, inputStream);
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dvenadcatmesacevmult);

        // This is null if the layout lacks the id; then nothing is configured or loaded, and every
        // later lifecycle method skips the WebView.
        videoWebView = findViewById(R.id.dvenadcatmesacevmult);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any load in progress and detaches the WebView from its parent before destroy(). It
        // then clears the field, because a destroyed WebView must not be used again.
        super.onDestroy();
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

    /**
     * WebView.onPause is a best-effort pause of work such as animations; it does not pause
     * JavaScript timers.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Resumes whatever the matching onPause call suspended once the Activity returns to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
