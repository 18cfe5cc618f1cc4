/*
 * Plays one embedded video page in a WebView and removes ads from it in two ways. onCreate finds
 * the WebView in the layout, configures it, then starts loading the fixed embed URL. The inner
 * client cancels any request whose URL contains a listed fragment. After each page finishes, it
 * runs a script that hides elements carrying common ad class names. The activity passes pause and
 * resume on to the WebView and tears the WebView down in onDestroy.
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

public class Kapitoshka extends AppCompatActivity {

    /**
     * Null until onCreate finds it, and set back to null in onDestroy. Every lifecycle method
     * checks for null, so a layout without the expected id leaves the layout shown with nothing
     * loaded instead of crashing.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 parameter asks the player to start by itself. It relies on
     * setMediaPlaybackRequiresUserGesture(false) in initializeWebView, because otherwise the
     * WebView holds media playback until the user taps.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/19529140875?autoplay=1";

    // URL fragments to block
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
     * Must run before loadVideo, because the client that blocks ad requests and hides ad elements
     * is installed here; a page loaded earlier would go unfiltered.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // The ad-hiding script injected in onPageFinished only runs with JavaScript enabled; DOM
        // storage gives the page localStorage and sessionStorage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Scripts may not open windows without a user action, and setSupportMultipleWindows(false)
        // below keeps new-window requests from getting a separate window.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Lets the video start without a tap, which the autoplay parameter in VIDEO_URL depends
        // on.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Serves cached copies even when they are stale and goes to the network only on a cache
        // miss, so a repeat visit can show an older copy of the embed page.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // New-window requests are not given a separate window; the plain WebChromeClient set below
        // has no handler for them either.
        settings.setSupportMultipleWindows(false);
        // No offscreen layer is used; the view draws with the window's default rendering.
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // An empty WebChromeClient, so every chrome event gets the base class's default handling.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installs the filtering client. A WebView holds one WebViewClient at a time, so replacing
        // it later would drop both the request blocking and the element hiding.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    /**
     * The load runs asynchronously; what happens next arrives through the MyWebViewClient
     * callbacks, not a return value.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set first, since findViewById only searches the inflated
        // layout.
        setContentView(R.layout.activity_kapitoshka);

        videoWebView = findViewById(R.id.kapitoshka);
        // initializeWebView and loadVideo are skipped together, so the view is never loaded
        // without its filtering client.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Loading is stopped and the view detached from its parent before destroy(), because a
            // WebView should not be destroyed while still attached to the view tree.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes the null checks in onPause and onResume skip the destroyed
            // view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses the WebView's own processing, such as animations, while the activity is
            // hidden; JavaScript timers are not paused because pauseTimers is not called.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Undoes the onPause above so the page carries on when the activity returns to the
            // foreground.
            videoWebView.onResume();
        }
    }

    /**
     * Inner, non-static class so it can read the activity's adDomains list; the request and
     * page-finish events of the loaded page pass through it.
     */
    private class MyWebViewClient extends WebViewClient {
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            // No fragment matched, so the request goes ahead normally.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs once per finished page and hides only elements already in the DOM at that
            // moment; ad elements that scripts insert later stay visible until another page
            // finishes. Each name matches a whole class token, so class="ads-box big" is hidden
            // but class="my-ads-box" is not.
            String js = "javascript:(function() {" +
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

            // The null callback discards the script's result, and nothing here depends on it.
            view.evaluateJavascript(js, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called off the UI thread for each resource the page requests; isAdUrl only reads
            // adDomains, which nothing here changes after construction.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Block this ad request with an empty response.
                // A non-null response stops the WebView from fetching the URL; the requester gets
                // an empty text/plain body.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }

            // Returning the superclass result lets the WebView fetch the resource from the network
            // as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
