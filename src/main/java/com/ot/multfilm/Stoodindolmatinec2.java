/*
 * Loads one fixed embedded video page into a WebView and hides advertising around it. onCreate
 * inflates the layout, finds the WebView and runs initializeWebView before loadVideo, so filtering
 * is active for the very first request. The inner client checks each resource request against the
 * adDomains substrings and answers matching ones itself, and after every finished page it injects
 * a script that hides elements with known ad class names. Pause, resume and destroy are passed on
 * to the WebView, and each of them tolerates the null view left when the lookup fails.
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
 * Activity that owns a single WebView; its code matches the sibling activities apart from the
 * video id, the layout and the view id.
 */
public class Stoodindolmatinec2 extends AppCompatActivity {
    /**
     * The autoplay query flag relies on setMediaPlaybackRequiresUserGesture(false) in
     * initializeWebView to start playback without a tap.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315423?autoplay=1";
    /**
     * Assigned in onCreate and set back to null in onDestroy; it also stays null when the layout
     * has no such view, which is why every lifecycle method checks it.
     */
    private WebView videoWebView;

    /**
     * Substrings that isAdUrl searches for anywhere in a request URL, not parsed host names; any
     * one match blocks the request. The fixed-size list is only read, including on the thread that
     * intercepts requests.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@USERHANDLE",
            "yandex.ru",
            "ok.ru/ads",
            "an.yandex.ru",
            "adfox.ru",
            "adriver.ru",
            "ad.mail.ru",
            "vk.com/ads",
            "ad.vk.com"
    );

    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // Needed both for the embedded player and for the hiding script injected in
        // onPageFinished.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Combined with setSupportMultipleWindows(false) below, script-opened windows are not
        // created as separate windows.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Allows the autoplay flag in VIDEO_URL to start media without user interaction.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Uses a cached copy even when it has expired and goes to the network only when no copy
        // exists, so the page can be out of date.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installed before loadVideo; a later install would let the first requests skip isAdUrl
        // and miss the hiding script.
        videoWebView.setWebViewClient(new MyWebViewClient());
    
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays available; the next setting removes only the on-screen zoom buttons.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        
    }

    private void loadVideo() {
        // Reached only from onCreate after initializeWebView, so settings and filtering already
        // apply.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold a WebView under the id looked up next, otherwise setup is skipped.
        setContentView(R.layout.activity_stoodindolmatinec2);

        videoWebView = findViewById(R.id.stoodindolmatinec2); // Match the ID in XML
        // Without the view the activity shows the bare layout, leaves the field null and never
        // loads the video.
        if (videoWebView == null) {
            return;
        }

        // Configuration has to precede the load for the client and settings to cover it.
        initializeWebView();
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Loading stops first, then the view is detached, because a WebView should leave the
            // view hierarchy before destroy() frees it.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Dropping the destroyed view makes the null checks in the other callbacks skip it.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Lets the WebView suspend its own processing while the activity is paused.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Counterpart of onPause; resumes what the WebView suspended there.
            videoWebView.onResume();
        }
    }

    /**
     * Inner class so it can read the enclosing activity's adDomains; initializeWebView creates one
     * instance per activity.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Case-sensitive substring search over the entire URL, path and query included: a URL that
         * merely mentions an entry in its query matches, and an upper-case host does not match a
         * lower-case entry. A URL that matches nothing goes through all 11 contains calls.
         */
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                // Returns on the first hit without checking the remaining entries.
                if (url.contains(domain)) {
                    return true;
                }
            }
            // Only reached when no entry matched.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Fires after every completed page load, reloads included; only elements already
            // present get hidden, and anything added afterwards stays visible.
            super.onPageFinished(view, url);
            // Builds a helper that sets display to none on every element with a given class, then
            // applies it to a fixed list of hyphen and underscore variants. Class matching is by
            // whole token, so 'ads-banner' does not catch an element whose only class is
            // 'ads-banner-box', hence the separate compound names.
            String js = "javascript:(" +
                    "function() {" +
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

            // Runs the script in the current page; passing no callback discards its result.
            view.evaluateJavascript(js, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The complete URL string, scheme and query included, is what isAdUrl examines.
            String url = request.getUrl().toString();
            // WebView invokes this off the UI thread for the page's requests, so only read-only
            // shared state is touched here.
            if (isAdUrl(url)) {
                // Returning a response stops the real fetch; the page gets this text/plain body in
                // place of the resource.
                return new WebResourceResponse("text/plain", "utf-8", 
                    new ByteArrayInputStream("".getBytes()));
            }
            // Returning the default null lets WebView load the resource from the network as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
