/*
 * Shows one embedded video page in a WebView and removes advertising from it in two ways. onCreate
 * inflates the layout, looks up the WebView, configures it and loads the fixed embed address. The
 * inner client answers any request whose URL contains an entry of adDomains with an empty
 * response, and after each page load it runs a script that hides elements carrying listed class
 * names. The pause, resume and destroy callbacks forward the activity lifecycle to that same
 * WebView, the only state the methods share, and each does nothing when it is null.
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

public class Tachki2 extends AppCompatActivity {

    /**
     * The one WebView this screen controls: onCreate assigns it, it is configured once, and
     * onDestroy nulls it after destroying it, so every lifecycle method checks for null first.
     */
    private WebView videoWebView;
    /**
     * Loaded once per onCreate. Its autoplay=1 parameter only starts playback because
     * initializeWebView allows media to play without a user gesture.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/7384323867419869190?autoplay=1";

    /**
     * Substrings tested against the complete text of each request URL, and an entry matches
     * wherever it occurs. An entry containing a slash only matches URLs that carry that
     * host-and-path piece. A bare host name also matches its subdomains and any URL that mentions
     * it in a path or query.
     */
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
     * Has to run before loadVideo, since the client and settings set here only apply to loads
     * started later; called in that order, the first page and every subrequest go through
     * MyWebViewClient.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // JavaScript is required by the embedded player and by the hiding script injected in
        // onPageFinished. DOM storage gives page scripts localStorage and sessionStorage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Page scripts cannot open windows by themselves, and multiple-window support is turned
        // off too.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Allows playback to start without a tap, which the autoplay parameter in VIDEO_URL needs.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Cached copies are used whenever they exist, even expired ones, and the network is used
        // only on a cache miss, so reopening the screen can show older cached assets.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);
        // No offscreen compositing layer is requested for this view.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new WebChromeClient());
        // MyWebViewClient provides both filters; without this call nothing is blocked and the
        // hiding script never runs.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Pinch zoom remains available while the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        // Only begins the load, which proceeds asynchronously; results come back through the
        // MyWebViewClient callbacks.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tachki2);

        videoWebView = findViewById(R.id.tachki2);

        // If the layout has no view with that id, findViewById returns null. The screen is then
        // left empty, and this check keeps initializeWebView and loadVideo from throwing.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Loading is halted and the view is removed from its parent before destroy, because a
            // WebView should not be destroyed while still attached. Nulling the field afterwards
            // makes later callbacks skip it.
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
            // Lets the WebView suspend its own activity, such as media, while the activity is in
            // the background; onResume restores it.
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
     * Non-static inner class so that it can read adDomains from the activity.
     * shouldInterceptRequest screens each resource request before it goes out. onPageFinished
     * screens the DOM once each time a page finishes loading.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A self-invoking script: the helper sets display to none on every element having the
            // given class, then it is called once per listed name. Class matching is exact and
            // case-sensitive, so 'ads-block' does not hide an element whose only class is
            // 'ads-block-x', and each variant needs its own call. Only elements already present at
            // that moment are affected.
            String script = "javascript:(function() {" +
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

            // Executes the script within the current page without navigating; the null callback
            // means the script's result is ignored.
            view.evaluateJavascript(script, null);
        }

        /**
         * Returns true on the first entry found anywhere in url, so list order only decides how
         * early the loop ends; an empty list lets all URLs through. For example, a URL on an
         * unrelated host whose query includes one of the entries still returns true.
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
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The entire URL, including scheme and query, is the text being matched.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A blocked request gets an empty text/plain body in place of a network fetch, so
                // the page has nothing to render or execute.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The inherited implementation returns null, which lets the WebView fetch the resource
            // as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
