/*
 * Shows a single embedded video in a WebView and strips advertising from the page it loads.
 * onCreate looks up the WebView, initializeWebView configures it and installs MyWebViewClient, and
 * loadVideo runs last, so requests made by the page are filtered from the start. MyWebViewClient
 * returns an empty response for any URL containing an adDomains entry and, after each page finish,
 * injects a script that hides elements carrying listed ad class names. onPause, onResume and
 * onDestroy forward the lifecycle to the same videoWebView field, doing nothing while it is null.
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

public class Donalddakkurochkapluto extends AppCompatActivity {

    /**
     * Set in onCreate and nulled in onDestroy; remains null if the layout has no such view, hence
     * the null checks in every lifecycle method.
     */
    private WebView videoWebView;

    /**
     * Playback from autoplay=1 can begin without a tap only because initializeWebView disables the
     * user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/1736046545489?autoplay=1";

    /**
     * isAdUrl looks for each entry as a substring of the full URL, path and query included, not as
     * a host name; Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException.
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

    /**
     * Has to run before loadVideo, because the client set here does the request filtering and
     * element hiding; loading first would leave the earliest requests unfiltered.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Required by the embedded player and by the script onPageFinished injects; the
        // SuppressLint annotation just silences the lint warning for this call.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);

        // With the multiple-window setting below, window.open from script cannot create a new
        // window, and links aimed at a new window open in this WebView.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        webSettings.setLoadsImagesAutomatically(true);

        // Allows media to start without a tap, as the autoplay request in VIDEO_URL needs.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Takes any cached copy, even an expired one, and uses the network only when nothing is
        // cached, so an outdated page may appear.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // A WebChromeClient with no overrides, leaving chrome callbacks to default handling.
        videoWebView.setWebChromeClient(new WebChromeClient());

        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Keeps pinch zoom while the following call hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);

        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donalddakkurochkapluto);

        videoWebView = findViewById(R.id.donalddakkurochkapluto);
        // Nothing can be configured without the view; returning here keeps videoWebView null,
        // which the later lifecycle methods handle.
        if (videoWebView == null) {
            return;
        }

        initializeWebView();
        loadVideo();
    }

    /**
     * As an inner class it uses the activity's adDomains list directly; it blocks matched requests
     * and cleans the finished page.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Executes on every page finish against that document alone, so ad elements inserted
            // afterwards by script, or inside frames, are not hidden. getElementsByClassName
            // yields a live collection per class, each match is set to display none, and since the
            // class remains, the collection keeps its length during the loop. The javascript:
            // prefix parses as a statement label, and the null callback ignores the result.
            view.evaluateJavascript("javascript:(function() {" +
"    function hideElementsByClassName(className) {" +
"        var elements = document.getElementsByClassName(className);" +
"        for (var i = 0;" +
"i < elements.length; i++) {" +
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

        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Called off the UI thread for each resource request, so no view access here; returning a
         * non-null response skips the network fetch.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            String url = request.getUrl().toString();

            if (isAdUrl(url)) {
                // The empty text/plain body fulfils the request, so the blocked resource arrives
                // empty.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }

            // The base implementation returns null, meaning WebView loads the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // Detach from the parent first, since destroy() is meant to run once the view is out
            // of the hierarchy.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Nulling the field makes later lifecycle calls skip the destroyed WebView.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Forwards the activity pause so the WebView can suspend work that is safe to pause
            // while hidden; onResume reverses it.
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
