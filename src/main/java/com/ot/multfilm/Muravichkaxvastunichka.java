/*
 * Shows one embedded video page in a WebView while blocking and hiding ad content. Setup in
 * onCreate attaches MyWebViewClient before VIDEO_URL is loaded, so each resource request is
 * checked in shouldInterceptRequest. Any URL containing an adDomains entry gets an empty response.
 * On every page finish the client runs a generated script that sets display to none on elements
 * with any of 80 class names. Pause, resume and destroy are forwarded to the WebView, and each
 * step is skipped when the layout provided no WebView.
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

public class Muravichkaxvastunichka extends AppCompatActivity {
    /**
     * autoplay=1 relies on the setting below that lets media play without a user gesture.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/3456097651352?autoplay=1";
    private WebView videoWebView;
    /**
     * Matching is by plain substring over the whole URL, not by host. "yandex.ru" therefore covers
     * everything "an.yandex.ru" covers. VIDEO_URL, an ok.ru/videoembed address, contains no entry
     * and is never blocked.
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
     * Has to run before loadVideo: the WebViewClient attached here is what filters requests and
     * injects the hiding script, and an earlier load would skip both. JavaScript is enabled
     * because evaluateJavascript in onPageFinished depends on it.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Prefers cached resources even when they are stale and uses the network only when nothing
        // is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);
        // The base WebChromeClient is installed without overrides, so its defaults govern
        // full-screen video and script dialogs.
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom is enabled while the zoom buttons stay hidden, as set on the next line.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muravichkaxvastunichka);

        // A missing id leaves the field null. The view is then neither configured nor loaded, and
        // the lifecycle methods below all skip it.
        videoWebView = findViewById(R.id.muravichkaxvastunichka);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        // The order is stop loading, remove from the parent, then destroy, so the WebView is out
        // of the view tree before destroy(). Setting the field to null lets the null guards
        // elsewhere treat it as released.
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

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses pausable work in this WebView, such as animations; JavaScript timers keep
            // running, since they are shared by all WebViews.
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
     * Being a non-static inner class gives it direct access to adDomains; a fresh instance is
     * attached on each initializeWebView call.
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
            super.onPageFinished(view, url);
            // 80 class names in hyphen and underscore forms. Each is inserted unescaped between
            // single quotes in the script, so names may not contain quotes or backslashes.
            String[] adClassNames = new String[]{
                    "ads-container",
                    "ads-block",
                    "ads-banner",
                    "ads_container",
                    "ads_block",
                    "ads_banner",
                    "ads-unit",
                    "ads_unit",
                    "ads-wrapper",
                    "ads_wrapper",
                    "ads-item",
                    "ads_item",
                    "ads-slot",
                    "ads_slot",
                    "ads-module",
                    "ads_module",
                    "ads-place",
                    "ads_place",
                    "ads-box",
                    "ads_box",
                    "ads-content",
                    "ads_content",
                    "ads-area",
                    "ads_area",
                    "ads-section",
                    "ads_section",
                    "ads-widget",
                    "ads_widget",
                    "ads-zone",
                    "ads_zone",
                    "ads-holder",
                    "ads_holder",
                    "ads-promo",
                    "ads_promo",
                    "ads-ad",
                    "ads_ad",
                    "ads-adv",
                    "ads_adv",
                    "ads-sponsor",
                    "ads_sponsor",
                    "ads-advertisement",
                    "ads_advertisement",
                    "ads-banner-container",
                    "ads_banner-container",
                    "ads-banner-block",
                    "ads_banner-block",
                    "ads-banner-wrapper",
                    "ads_banner-wrapper",
                    "ads-banner-item",
                    "ads_banner-item",
                    "ads-banner-slot",
                    "ads_banner-slot",
                    "ads-banner-module",
                    "ads_banner-module",
                    "ads-banner-place",
                    "ads_banner-place",
                    "ads-banner-box",
                    "ads_banner-box",
                    "ads-banner-content",
                    "ads_banner-content",
                    "ads-banner-area",
                    "ads_banner-area",
                    "ads-banner-section",
                    "ads_banner-section",
                    "ads-banner-widget",
                    "ads_banner-widget",
                    "ads-banner-zone",
                    "ads_banner-zone",
                    "ads-banner-holder",
                    "ads_banner-holder",
                    "ads-banner-promo",
                    "ads_banner-promo",
                    "ads-banner-ad",
                    "ads_banner-ad",
                    "ads-banner-adv",
                    "ads_banner-adv",
                    "ads-banner-sponsor",
                    "ads_banner-sponsor",
                    "ads-banner-advertisement",
                    "ads_banner-advertisement"
            };

            // The wrapper function keeps the helper out of the page's global scope. Hiding through
            // the style leaves each class in place, so the live collection being looped over does
            // not shrink mid-loop.
            String js = "javascript:(function() { " +
                    "   function hideElementsByClassName(className) { " +
                    "       var elements = document.getElementsByClassName(className);" +
                    "       for (var i = 0;i < elements.length; i++) {" +
                    "           elements[i].style.display = 'none';" +
                    "       }" +
                    "   }";

            // Adds one helper call per name, 80 calls in total. Elements added to the page after
            // this runs are not hidden unless a later page-finished callback repeats the script.
            for (String className : adClassNames) {
                js += "   hideElementsByClassName('" + className + "');";
            }

            // Closes and calls the wrapper; leaving this off makes the script fail to parse.
            js += "})()";

            // Executes against the top-level document, so content in cross-origin frames is
            // untouched. The result is dropped through the null callback.
            view.evaluateJavascript(js, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Invoked on a background thread for each request, including subframe ones; the
            // handler only reads adDomains, which is never modified.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Returning this response stops the real fetch. For example, a request to
                // googlesyndication.com gets a zero-length text/plain body.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The superclass returns null, meaning the WebView loads the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
