/*
 * Shows one embedded video page in a WebView and filters ads from it in two ways. onCreate
 * inflates the layout, configures the WebView and loads VIDEO_URL. The inner client then answers
 * with an empty body any network request whose URL contains an adDomains entry, and after each
 * finished page it runs a script that hides elements with ad-style class names. The pause, resume
 * and destroy callbacks pass the activity lifecycle on to the WebView, and each of them skips its
 * work when the view was never found or has already been released.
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

public class Pchelkamaiia4 extends AppCompatActivity {

    /**
     * Null until onCreate finds it, stays null if the layout lacks the id, and is set back to null
     * in onDestroy; every lifecycle method checks it for null before use.
     */
    private WebView videoWebView;

    /**
     * The autoplay=1 query parameter works together with
     * setMediaPlaybackRequiresUserGesture(false) below, so the player may start without a tap.
     * None of the adDomains entries occurs in this URL, so the request for the player page itself
     * is not blanked.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315398?autoplay=1";


    /**
     * Entries are matched by plain, case-sensitive substring search over the whole URL rather than
     * by host, so an entry also hits paths and query strings. An entry that contains a shorter
     * entry, such as a subdomain listed next to its parent domain, can never be the deciding
     * match. Arrays.asList gives a fixed-size list that nothing here changes, and that matters
     * because shouldInterceptRequest reads it off the UI thread.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The element with this id must be a WebView, or the assignment below throws a
        // ClassCastException.
        setContentView(R.layout.activity_pchelkamaiia4);

        videoWebView = findViewById(R.id.pchelkamaiia4);

        // If the id is missing from the layout, nothing is configured or loaded and the screen
        // stays empty.
        if (videoWebView != null) {
            // Settings and the client are installed before loadUrl so that the very first requests
            // already pass through the filter and the first finished page gets the script.
            initializeWebView();
            loadVideo();
        }
    }

    private void initializeWebView() {
        // JavaScript must be on both for the embedded player and for the evaluateJavascript call
        // in onPageFinished to have any effect.
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Scripts may not open windows on their own and multiple windows are off, so pop-up
        // attempts from the page create no new windows.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);

        // Lets media start without a user gesture, matching autoplay=1 in VIDEO_URL.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Serves cached copies even when they are stale and goes to the network only when nothing
        // is cached, so a changed page may not show until the cache is cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new WebChromeClient());

        // Installs the client that carries both ad measures, request blocking and the class-hiding
        // script.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any load in progress, detaches the view from its parent and only then destroys
            // it, because destroy must be the last call made on a WebView. Nulling the field
            // afterwards turns a late onPause or onResume into a no-op.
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
            // Best-effort pause of this WebView's processing, such as animations, while the screen
            // is hidden. JavaScript keeps running because pauseTimers is never called.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Resumes what onPause paused for this WebView.
            videoWebView.onResume();
        }
    }

    /**
     * Non-static inner class, so it reads the activity's adDomains directly and holds a reference
     * to the activity for as long as the WebView keeps the client.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Returns true at the first entry found anywhere in url and false when none matches. For
         * example, a URL containing only the second entry returns after two comparisons, while a
         * clean URL costs one comparison per entry.
         */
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

            // The javascript: prefix is parsed by the script engine as a statement label, so the
            // string runs as a plain immediately invoked function. Each call hides every element
            // whose class list holds that exact class name; a class such as ads-banner-top is not
            // caught by ads-banner. Setting display leaves the class in place, so the live
            // collection does not shrink during the loop.
            String javaScript = "javascript:(function() {" +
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

            // Runs once per finished load, so ad elements inserted later by page scripts stay
            // visible. The null callback discards the script's result.
            view.evaluateJavascript(javaScript, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called off the UI thread for every resource request, the player page included. Only
            // the URL string is checked; the method and headers play no part.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // The empty text/plain body answers the request so the resource is never fetched,
                // and the page sees an empty successful response rather than a network error.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The default implementation returns null, which tells the WebView to load the
            // resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
