/*
 * Plays one embedded video page in a WebView and suppresses ad content in two ways. onCreate
 * inflates the layout, configures the WebView and attaches MyWebViewClient before loading
 * VIDEO_URL, so every request from the first one passes through shouldInterceptRequest. That
 * method returns an empty body for any URL containing an entry of adDomains. After each page
 * finish the same client injects a script that hides elements carrying any of a fixed set of class
 * names. The lifecycle methods forward pause and resume to the WebView and tear it down on
 * destroy, and all of them skip that work when the view was never found.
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

public class Muraveianyc extends AppCompatActivity {
    /**
     * The autoplay=1 query flag is paired with setMediaPlaybackRequiresUserGesture(false) below,
     * which lets the WebView start media without a user tap.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/1009906682441?autoplay=1";
    private WebView videoWebView;
    /**
     * These are substring patterns, not parsed host names: a request is blocked when its full URL
     * contains any entry anywhere, path and query included. For example, "yandex.ru" alone already
     * matches every URL that "an.yandex.ru" would. The video URL itself, ok.ru/videoembed/...,
     * contains none of the entries and loads normally.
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
     * Must run before loadVideo, because the clients are attached here; a load started earlier
     * would bypass both the request filter and the class-hiding script. JavaScript must stay
     * enabled, or the evaluateJavascript call in onPageFinished has no effect.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Uses cached copies even when they have expired and goes to the network only on a cache
        // miss, so an older copy of the embed page can be shown after the host changes it.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);
        // A plain WebChromeClient has no overrides, so its default behaviour applies to
        // full-screen video requests and script dialogs.
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden by the next line.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muraveianyc);

        // If the layout has no view with this id, the field stays null. Nothing is then configured
        // or loaded, and every lifecycle method below skips the WebView.
        videoWebView = findViewById(R.id.muraveianyc);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped, detached from its parent and only then destroyed, so destroy()
        // never runs on a view still in the hierarchy. Setting the field to null afterwards makes
        // the null checks in the other lifecycle methods treat it as gone.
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
            // Pauses what this WebView can pause, such as animations, but not JavaScript timers,
            // which are global to all WebViews.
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
     * A non-static inner class, so it reads the enclosing activity's adDomains list;
     * initializeWebView creates one instance per call.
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
            // Holds 80 names, each suffix in hyphen and underscore spellings. They are spliced
            // unescaped into single-quoted JavaScript literals, so a new name must not contain a
            // quote or a backslash.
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

            // The helper is declared inside an immediately invoked function so that it stays out
            // of the page's global scope. Setting display to none leaves the class attribute in
            // place, so the live collection from getElementsByClassName keeps its length while the
            // loop walks it.
            String js = "javascript:(function() { " +
                    "   function hideElementsByClassName(className) { " +
                    "       var elements = document.getElementsByClassName(className);" +
                    "       for (var i = 0;i < elements.length; i++) {" +
                    "           elements[i].style.display = 'none';" +
                    "       }" +
                    "   }";

            // Appends one call per name, 80 in all. Only elements present when the script runs are
            // hidden; nodes the page inserts later stay visible unless another page-finished
            // callback runs the script again.
            for (String className : adClassNames) {
                js += "   hideElementsByClassName('" + className + "');";
            }

            // Closes and invokes the wrapper function; without this the script is a syntax error
            // and nothing is hidden.
            js += "})()";

            // Runs in the top-level document only, so elements inside cross-origin frames are not
            // reached. The null callback discards the script's result.
            view.evaluateJavascript(js, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // WebView calls this on a background thread for every resource, main frame and
            // subframes included; adDomains is only read there and never modified.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A non-null response replaces the network fetch. For example, a script request to
                // doubleclick.net receives a zero-length text/plain body instead of the real
                // resource.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The default implementation returns null, which lets the WebView fetch the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
