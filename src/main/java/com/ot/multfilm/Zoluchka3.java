/*
 * Plays one embedded web video inside a WebView and removes advertising from it in two ways.
 * onCreate finds the WebView, then initializeWebView configures it and attaches MyWebViewClient,
 * and then loadVideo requests the embed page. While the page loads, MyWebViewClient answers any
 * request whose URL contains an adDomains entry with an empty body. After the page finishes, it
 * runs a script that hides elements carrying known ad class names. onPause, onResume and onDestroy
 * pass the activity lifecycle on to the WebView and do nothing when the field is null.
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

public class Zoluchka3 extends AppCompatActivity {
    /**
     * Assigned only in onCreate and cleared in onDestroy. The lifecycle callbacks check it for
     * null because onCreate leaves it null when the layout has no view with the expected id.
     */
    private WebView videoWebView;
    /**
     * The autoplay query parameter relies on setMediaPlaybackRequiresUserGesture(false) in
     * initializeWebView, which lets the video start without a tap.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/9221921965701333037?autoplay=1";

    /**
     * isAdUrl matches these by plain substring search, not by comparing hosts. An entry can
     * therefore match anywhere in a URL, including its path or query, and the match is
     * case-sensitive. The list belongs to the activity instance and the inner client reads it
     * through the enclosing instance.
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
            "ad.vk.com");

    /**
     * Must run before loadVideo so the settings and both clients are in place for the first
     * request. A load started earlier would not pass through MyWebViewClient's filter.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // Both the player page and the ad-hiding script injected in onPageFinished need
        // JavaScript. DOM storage gives the page local and session storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false) below, this keeps page scripts from
        // opening new windows on their own.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Serves any cached copy of a resource, even an expired one, and uses the network only
        // when nothing is cached. A revisit can therefore show older page content.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);
        // No offscreen layer is used, so the view draws directly.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A plain WebChromeClient with no overridden methods, so the framework's default handling
        // applies.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient installed, navigations stay inside this WebView, and each resource
        // request passes through MyWebViewClient.shouldInterceptRequest.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    /**
     * Assumes initializeWebView has already run; onCreate calls the two in that order.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Inflates the layout, looks up the WebView by id, then configures it and loads it. If the id
     * is absent the method returns early, leaving an empty screen and a null field that the other
     * callbacks check for.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoluchka3);

        videoWebView = findViewById(R.id.zoluchka3);
        if (videoWebView == null) {
            return;
        }

        initializeWebView();
        loadVideo();
    }

    /**
     * Tears the WebView down in order: stop any load, detach it from its parent, destroy it, drop
     * the reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // Detaching before destroy() means the layout never holds a destroyed WebView. The
            // instanceof check is false for a null parent, so an already detached view is skipped.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            // The WebView must not be used after destroy(). Nulling the field makes every later
            // null check skip it.
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    /**
     * Asks the WebView to pause the processing it can pause safely while the activity is out of
     * the foreground. onResume undoes this.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Counterpart of onPause; resumes what WebView.onPause suspended.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }

    /**
     * A non-static inner class, so it can read adDomains from the enclosing activity. It filters
     * resource requests before they reach the network and hides ad elements after each page
     * finishes loading.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Returns true at the first adDomains entry found in the URL and false once every entry
         * has been checked. Example: for a URL whose host is an.yandex.ru, the fourth entry
         * "yandex.ru" already matches, so the loop returns before it reaches "an.yandex.ru".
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
         * Runs each time a page load completes. Only elements already in the DOM at that moment
         * are hidden; elements a script inserts later are not touched by this pass.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The leading "javascript:" parses as a statement label, so evaluateJavascript still
            // runs the immediately invoked function. Each call collects the elements with one
            // class name and sets their display to none. Changing style leaves class membership
            // unchanged, so the live collection keeps its length while the loop walks it.
            String hideElementByClassName =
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
                    "})()";

            // Runs the script in the loaded page; the null callback means its result is discarded.
            view.evaluateJavascript(hideElementByClassName, null);
        }

        /**
         * Called on a background thread for every resource the WebView loads, subresources
         * included. Returning a response skips the network; the super call returns null, which
         * lets the load proceed normally.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL string is checked, so scheme, host, path and query all take part in the
            // substring match.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A blocked request receives a zero-byte text/plain body, so the page sees an
                // empty response rather than a network failure.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            return super.shouldInterceptRequest(view, request);
        }
    }
}
