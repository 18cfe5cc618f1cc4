/*
 * Loads one embedded video page into a WebView and cuts down ads on it. onCreate finds the view in
 * the layout, calls initializeWebView to apply settings and clients, and then calls loadVideo for
 * the fixed address. The activity's pause, resume and destroy callbacks are passed on to the view,
 * and destroy detaches and frees it. The inner client reads the activity's adDomains to replace
 * matching requests with empty responses. After each finished page it runs a script that hides
 * elements with known ad class names. The setup call must come before the load so the very first
 * requests are filtered.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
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

public class Xrustalniibochmachok extends AppCompatActivity {

    /**
     * The screen's only WebView. It is null if the layout lacks the view, and again after
     * onDestroy, so all four lifecycle methods check it first.
     */
    private WebView videoWebView;
    /**
     * autoplay=1 asks the player to start by itself. This works only because initializeWebView
     * removes the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/7217382361721?autoplay=1";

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
     * videoWebView must be non-null. onCreate calls this after its null check and before
     * loadVideo, so the first request already passes the filter.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // The player and the script injected in onPageFinished both need JavaScript. The matching
        // lint warning is suppressed on the method.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Scripts may not open windows on their own.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Removes the need for a tap before media plays; otherwise autoplay in VIDEO_URL would be
        // ignored.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached copies are used whenever present, even expired, and the network is used only on a
        // cache miss. Content changed on the server may therefore not appear until the cache is
        // cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // A link that targets a new window loads here instead.
        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installing a WebViewClient keeps every navigation in this view rather than in an outside
        // browser. It also adds the URL filter and the hiding script.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays on. The next line hides the zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        // The requests this load triggers all go through MyWebViewClient.shouldInterceptRequest.
        videoWebView.loadUrl(VIDEO_URL);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xrustalniibochmachok);
        // The layout must hold a WebView with this id. A null result skips both setup and loading,
        // leaving an empty screen.
        videoWebView = findViewById(R.id.xrustalniibochmachok);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Ends any load in progress before the teardown.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // The view is removed from its parent first, so destroy runs on a view no longer
            // attached to the window.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // From here on, the null checks in the other callbacks skip the freed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Lets the WebView suspend its extra work while the activity is paused. onResume
            // restores it.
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
     * Declared as an inner class so it can read adDomains on the enclosing activity.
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
         * Called when a page finishes loading. The script hides only elements that exist at that
         * point; later insertions are unaffected.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Inject JavaScript to hide common ad containers after the page has finished loading.
            String js = "javascript:(" +
                    "function() {" +
                    "    function hideElementsByClassName(className) {" +
                    "        var elements = document.getElementsByClassName(className);" +
                    "        for (var i = 0;i < elements.length; i++) {" +
                    "            elements[i].style.display = 'none';" +
                    "        }" +
                    "    }" +
                    // Basic hyphen (-)
                    "    hideElementsByClassName('ads-container');" +
                    "    hideElementsByClassName('ads-block');" +
                    "    hideElementsByClassName('ads-banner');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_container');" +
                    "    hideElementsByClassName('ads_block');" +
                    "    hideElementsByClassName('ads_banner');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-unit');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_unit');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-wrapper');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_wrapper');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-item');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_item');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-slot');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_slot');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-module');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_module');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-place');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_place');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-box');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_box');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-content');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_content');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-area');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_area');" +

            // Hyphen (-)
            "hideElementsByClassName('ads-section');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_section');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-widget');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_widget');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-zone');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_zone');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-holder');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_holder');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-promo');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_promo');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-ad');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_ad');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-adv');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_adv');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-sponsor');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_sponsor');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-advertisement');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_advertisement');" +
                    // Hyphen (-)
                    "    hideElementsByClassName('ads-banner-container');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_banner-container');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-banner-block');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_banner-block');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-banner-wrapper');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_banner-wrapper');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-banner-item');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_banner-item');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-banner-slot');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_banner-slot');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-banner-module');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_banner-module');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-banner-place');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_banner-place');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-banner-box');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_banner-box');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-banner-content');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_banner-content');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-banner-area');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_banner-area');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-banner-section');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_banner-section');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-banner-widget');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_banner-widget');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-banner-zone');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_banner-zone');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-banner-holder');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_banner-holder');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-banner-promo');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_banner-promo');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-banner-ad');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_banner-ad');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-banner-adv');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_banner-adv');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-banner-sponsor');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_banner-sponsor');" +

                    // Hyphen (-)
                    "    hideElementsByClassName('ads-banner-advertisement');" +

                    // Underscore (_)
                    "    hideElementsByClassName('ads_banner-advertisement');" +

                    "})()";
            // Because of the "javascript:" prefix, the script begins with a statement label, and
            // the wrapped function still runs immediately. Since getElementsByClassName compares
            // whole class tokens, 'ads-banner' leaves class="ads-banner-box" untouched, so every
            // compound name is listed on its own. The null callback means the return value is
            // ignored.
            view.evaluateJavascript(js, null);
        }

        /**
         * Runs for each resource request, off the UI thread. The shared list is only read here.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Matching URLs get a zero-byte text/plain body without any network fetch, so the
                // page receives an empty resource instead of an error.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // Unmatched requests fall through to the default, which loads the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
