/*
 * Plays one embedded video inside a WebView and removes advertising from the page in two layers.
 * onCreate inflates the layout, looks up the WebView, configures it and then loads the fixed embed
 * address. The installed client checks every resource request against a list of URL fragments and,
 * after each page load, injects a script that hides elements by class name. The lifecycle
 * callbacks pass pause and resume on to the WebView and dismantle it on destroy, and the nullable
 * videoWebView field is the only state these steps share.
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

public class Trirubla extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy; it stays null when the layout has no matching
     * view, which is why every later callback checks it before use.
     */
    private WebView videoWebView;
    /**
     * Embed page for the single video this screen plays; the autoplay query parameter relies on
     * the media-gesture setting in initializeWebView to start without a tap.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2501949905984031174?autoplay=1";
    /**
     * Matched by plain, case-sensitive substring search against the whole request URL, so an entry
     * like vk.com/ads matches a path as well as a host. Only read after construction, including
     * from the WebView's request thread.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net", "googlesyndication.com", "@EXAMPLEUSER", "yandex.ru", "ok.ru/ads",
            "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads",
            "ad.vk.com"
    );

    /**
     * Inner class so it can read adDomains of the enclosing activity; initializeWebView installs
     * one instance on the WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * The WebView calls this for every resource the page loads (scripts, images, frames), on a
         * thread other than the main thread, so it must not touch views.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Full URL including scheme, host, path and query, so a fragment can match in any of
            // those parts.
            String url = request.getUrl().toString();
            // Example: the embed page on my.mail.ru contains none of the fragments (ad.mail.ru is
            // not a substring of my.mail.ru) and loads normally, while a request to an.yandex.ru
            // contains yandex.ru and is answered locally.
            if (isAdUrl(url)) {
                // Handing back a locally built plain-text response means the WebView never fetches
                // the resource. A new stream is built per call because the WebView consumes the
                // stream it is given.
                WebResourceResponse response = new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
                return response;
            }
            // The default implementation returns null, which tells the WebView to load the
            // resource from the network as usual.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Returns true at the first fragment found anywhere in the URL and false when none
         * appears; list order only decides how soon the loop stops, never the answer.
         */
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Runs after each page load finishes in this WebView, so the hiding script is reapplied to
         * every new page; elements the page inserts later with its own scripts are not reached.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script runs in the top-level document; for each listed class it sets display to
            // none on every matching element, leaving the elements in the DOM. The null callback
            // discards the script's return value.
            view.evaluateJavascript("javascript:(function() {" +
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
    }

    /**
     * Must run before loadVideo so the client and settings apply to the first request; onCreate
     * calls it only after confirming the WebView exists.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Needed both by the player page and by the hiding script injected in onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false) below, this keeps page scripts from
        // opening new windows or popups.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets the autoplay parameter in VIDEO_URL start playback without a user gesture.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Serves any cached copy, even an expired one, and goes to the network only on a cache
        // miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A bare WebChromeClient supplies only default behavior; no custom full-screen video view
        // is handled here.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installs the request filter and the post-load hiding script described above.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Issues a single load; any further navigation comes from the page itself.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trirubla);
        videoWebView = findViewById(R.id.trirubla);
        // With no WebView in the layout the activity stays open showing nothing, and the null
        // field makes onPause, onResume and onDestroy skip their WebView work.
        if (videoWebView == null) {

            return;
        }
        // Configuration has to precede the load so the first request already passes through the
        // filter.
        initializeWebView();
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Halts any load still in progress before the view is detached and destroyed.
            videoWebView.stopLoading();
            // The WebView is removed from its parent before destroy so the view hierarchy never
            // holds a destroyed view.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes any later lifecycle call in this class skip the WebView.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Suspends the WebView's extra processing while the activity is in the background;
            // onResume below resumes it.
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
}
