/*
 * Shows one embedded video in a WebView and removes advertising from it in two ways. onCreate
 * inflates the layout, lets initializeWebView configure the view and install the inner
 * MyWebViewClient, and only then loads VIDEO_URL, so every request the page makes passes through
 * that client. The client answers any request whose URL contains an entry of adDomains with an
 * empty reply. After each page load it also runs a script that hides elements carrying listed ad
 * class names. The activity owns the WebView: onPause and onResume forward to it, and onDestroy
 * detaches it, destroys it and clears the field that the other callbacks test for null.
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

public class Michkigammi4 extends AppCompatActivity {

    /**
     * Null when the layout has no such view, and again after onDestroy; each lifecycle callback
     * checks for that before touching it.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 query asks the embedded player to start on load, which works only because
     * initializeWebView drops the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315387?autoplay=1";
    /**
     * Substrings that isAdUrl looks for in each full request URL. The list is fixed-size and is
     * only read, including from the WebView's background thread that calls shouldInterceptRequest.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_michkigammi4);

        videoWebView = findViewById(R.id.michkigammi4);
        // Without the view there is nothing to configure or load, so the activity stays up showing
        // only its layout.
        if (videoWebView == null) {
            return;
        }

        // Configuration must come first: the client set there has to be installed before loadUrl,
        // or the first requests of the page would skip the ad filter.
        initializeWebView();
        loadVideo();
    }

    private void initializeWebView() {
        // JavaScript is needed both by the embedded player and by the hiding script run from
        // onPageFinished.
        videoWebView.getSettings().setJavaScriptEnabled(true);
        videoWebView.getSettings().setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false) below, scripts cannot open pop-up
        // windows, and links aimed at a new window load in this same view.
        videoWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        videoWebView.getSettings().setLoadsImagesAutomatically(true);
        // Lets the autoplay request start playback without a tap on the page.
        videoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Serves cached copies even when they have expired and goes to the network only when
        // nothing is cached, so an older copy of the player page can be shown.
        videoWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        videoWebView.getSettings().setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new WebChromeClient());
        // MyWebViewClient is an inner class, so the adDomains list it filters with is the one held
        // by this activity instance.
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        videoWebView.getSettings().setBuiltInZoomControls(true);
        videoWebView.getSettings().setDisplayZoomControls(false);
    }

    private void loadVideo() {
        // Runs once per onCreate; a recreated activity builds a new WebView and loads the URL
        // again, since the saved state is not used.
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Filters at two points: each resource request before it is fetched, and the document after
     * the page has finished loading.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The leading javascript: parses as a statement label, so the immediately invoked
            // function simply runs; the null callback discards its result. Only the top-level
            // document is searched, so elements inside iframes or added after this moment stay
            // visible. Setting display to none keeps the class on the element, so the live
            // collection keeps its length while the loop walks it.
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
            // Called off the UI thread for every resource the page asks for, such as scripts,
            // images and frames.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Answers the blocked resource with zero bytes, so the page gets a reply with no
                // content in place of the real one.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // Returning the default result lets the WebView fetch the resource normally.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Returns true on the first entry found anywhere in the URL, path and query included, and
         * the match is case-sensitive. When one entry is a substring of another, the shorter one
         * already matches every URL the longer one would, so the result does not depend on list
         * order.
         */
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Halts the current load before the view is torn down.
            videoWebView.stopLoading();
            // The view is taken out of its parent first, as a WebView should be removed from the
            // view hierarchy before destroy() is called.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Drops the activity's reference to the destroyed view so the null checks skip it from
            // here on.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Lets the WebView suspend its extra processing while the activity is not in the
            // foreground.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Resumes what the WebView suspended in onPause.
            videoWebView.onResume();
        }
    }
}
