/*
 * Plays one embedded web video in the activity's WebView and filters ads out of it. onCreate finds
 * the WebView, configures it and loads the fixed embed address. The pause, resume and destroy
 * callbacks then act on that same WebView, the only mutable state here. The nested client filters
 * in two stages: a request whose URL contains a blocked-list entry is answered locally, and when a
 * page finishes loading a script hides elements with known ad class names.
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

/**
 * Every method that touches the WebView checks it for null first, so a layout without the expected
 * view shows nothing loaded rather than crashing.
 */
public class Dedmoroziseriivolk extends AppCompatActivity {

    /**
     * Loaded once from onCreate; the autoplay query parameter can only start playback without a
     * tap because initializeWebView lifts the media user-gesture requirement.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/1371144257431149955?autoplay=1";
    private WebView videoWebView;

    /**
     * Plain substrings that isAdUrl looks for anywhere in a request URL, not patterns. A bare host
     * entry therefore also matches its subdomains and any URL that merely contains that text,
     * while an entry with a path matches only that host-and-path text. The list is only read after
     * construction, including from the request callback.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@SAMPLEHANDLE",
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
     * Must run before loadVideo so that the settings and both clients are in place for the very
     * first request.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with turning off multiple-window support, scripts cannot open pop-ups, and a
        // link asking for a new window loads in this same view instead.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Uses any cached copy of a resource, even an expired one, and goes to the network only on
        // a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new WebChromeClient());
        // This client is what routes every resource request through the ad filter and runs the
        // hiding script; replacing it drops both.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dedmoroziseriivolk);

        // The id must name a WebView in activity_dedmoroziseriivolk; if it is missing,
        // findViewById returns null and nothing is configured or loaded.
        videoWebView = findViewById(R.id.dedmoroziseriivolk);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the view is detached from its parent before destroy is called,
        // because a WebView should be out of the view hierarchy when it is destroyed.
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes the null checks in onPause and onResume skip the released
            // view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Suspends the page's extra processing, such as scripts and media, while the activity
            // is not in front; onResume undoes it.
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

    private class MyWebViewClient extends WebViewClient {
        /**
         * Returns true at the first entry found and false when none match. The check is
         * case-sensitive, so a URL written in a different case from an entry is let through.
         */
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
            // The script sees the document as it stands when loading finishes, so elements the
            // page adds afterwards stay visible unless another finish event runs it again.
            super.onPageFinished(view, url);

            // Hide ad containers left on the loaded page.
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
            // The leading "javascript:" is parsed as a statement label, so the wrapped function
            // still runs. getElementsByClassName matches whole class tokens, which is why
            // "ads-banner" and "ads-banner-box" need separate calls. Hiding leaves the class in
            // place, so the live collection keeps its length while the loop walks it. The null
            // callback discards the result.
            view.evaluateJavascript(js, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // WebView calls this for every resource it fetches, including frames and
            // sub-resources, on a background thread rather than the main thread.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Answer ad requests with an empty body.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The base implementation returns null, which lets the WebView fetch the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
