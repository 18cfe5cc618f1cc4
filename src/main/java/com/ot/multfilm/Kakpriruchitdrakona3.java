/*
 * Plays one embedded video in a WebView while cutting back advertising around it. onCreate
 * inflates the layout, finds the WebView, configures it in initializeWebView and then loads the
 * fixed embed URL. The inner client checks each resource request against a list of substrings and
 * answers matches with an empty body; after a page finishes it runs a script that hides elements
 * by class name. The WebView field is the only shared state: the pause and resume callbacks
 * forward to it, and onDestroy tears it down and clears it, so each callback checks it for null
 * first.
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

public class Kakpriruchitdrakona3 extends AppCompatActivity {

    /**
     * Loaded once from onCreate; the autoplay query asks the player to start at once, and
     * initializeWebView removes the tap the WebView would otherwise need before media can play.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/207512865324663127?autoplay=1";

    /**
     * Set in onCreate and cleared in onDestroy; it is null when the layout has no view with the
     * expected id and after teardown, which is why every lifecycle callback tests it.
     */
    private WebView videoWebView;
    /**
     * Plain substrings, not parsed host names: isAdUrl tests each one against the whole URL text,
     * so an entry can match in the host, the path or the query. Arrays.asList gives a fixed-size
     * list, and the code here only reads it.
     */
    private final List<String> adDomains = Arrays.asList("doubleclick.net", "googlesyndication.com", "@EXAMPLEUSER", "yandex.ru", "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com");

    /**
     * An inner class so it can read the enclosing activity's adDomains; initializeWebView attaches
     * one instance to the WebView.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * A linear scan that returns at the first entry found anywhere in the URL, so list order
         * affects only how soon it stops. Entries overlap: the fourth entry is a substring of the
         * sixth, so any URL that matches the sixth stops at the fourth.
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
         * Runs when the WebView reports the page loaded; the injected script acts only on elements
         * present at that moment, so markup inserted afterwards is not hidden by this call.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Внедрение JavaScript для скрытия рекламных элементов по классам
            String jsCode = "javascript:(function() {" +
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

            // evaluateJavascript runs the string in the current page; the JavaScript engine reads
            // the leading "javascript:" as a statement label, so the immediately invoked function
            // still runs. The null callback discards the result. Setting display to none leaves
            // each element's class unchanged, so the live collection keeps its length while the
            // loop walks it.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Called for each resource the page requests, not only the top-level page, and the WebView
         * calls it off the UI thread; this code only reads adDomains and touches no views.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // For a match, the request ends with an empty response; all other URLs go on
            // unchanged.
            if (isAdUrl(url)) {
                // Блокировка запроса к рекламному домену
                // An empty body stands in for the resource, so the page sees a finished load with
                // no content instead of a network fetch.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base implementation returns null, which tells the WebView to load the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Runs before loadVideo so that the settings and the request-filtering client are in place
     * before the first page starts loading.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // JavaScript is needed by both the embedded player and the hiding script from
        // onPageFinished; DOM storage gives the page localStorage and sessionStorage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Script cannot open windows on its own, and with multiple-window support off below, the
        // chrome client is never asked to create a window.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Without this, the WebView requires a user gesture before media plays, and the autoplay
        // request in the URL would wait for a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached resources are used even when expired, and the network is used only on a cache
        // miss, so a cached copy can be shown instead of a fresh one.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        // LAYER_TYPE_NONE with a null Paint keeps the view drawn without an offscreen layer.
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // A chrome client with no overrides, so page UI callbacks get the default handling.
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Scrollbars are drawn over the content. Pinch zoom is enabled while the on-screen zoom
        // buttons stay hidden.
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Called only from onCreate, after initializeWebView has configured the view.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * When findViewById finds no view, the method returns early, nothing is configured or loaded,
     * and the later callbacks see null and do nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kakpriruchitdrakona3);

        videoWebView = findViewById(R.id.kakpriruchitdrakona3);

        if (videoWebView == null) {
            return;
        }

        initializeWebView();
        loadVideo();
    }

    /**
     * Stops any load, detaches the view from its parent and only then destroys it, as a WebView is
     * meant to be out of the view hierarchy before destroy. Clearing the field makes the null
     * checks in onPause and onResume skip it afterwards.
     */
    @Override
    protected void onDestroy() {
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
     * WebView.onPause is a best-effort pause of processing such as animations; JavaScript is not
     * paused by it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Reverses the pause from onPause when the activity comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
