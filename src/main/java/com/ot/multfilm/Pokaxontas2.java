/*
 * Plays one embedded video in a WebView and filters advertising around it. onCreate inflates the
 * layout and looks up the WebView, then calls initializeWebView and loadVideo in that order, so
 * the inner client is attached before the first request. Every resource request whose URL contains
 * an entry of adDomains gets an empty response instead of a network fetch. After each page
 * finishes, a script hides elements that carry any of a fixed set of ad-like class names. The
 * pause, resume and destroy callbacks all act on the single videoWebView field, which is null if
 * the layout lacks the view or once the activity is destroyed.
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
 * The WebView is the activity's only mutable state; the ad list and the address are fixed once the
 * object exists.
 */
public class Pokaxontas2 extends AppCompatActivity {

    /**
     * Assigned in onCreate and set back to null in onDestroy; each lifecycle method checks it
     * before use, and initializeWebView and loadVideo are only called after the check in onCreate.
     */
    private WebView videoWebView;
    /**
     * Embed address loaded once by loadVideo; its autoplay query parameter is paired with
     * initializeWebView turning off the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/1523158023508386632?autoplay=1";

    /**
     * Plain substrings, not parsed host names: isAdUrl tests them against the whole request URL,
     * so an entry can match in the host, path or query. Their order only decides which entry
     * matches first, never whether a URL is blocked.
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
     * Attached by initializeWebView; as an inner class it reads adDomains from the enclosing
     * activity, so both callbacks below share that one list.
     */
    private class MyWebViewClient extends WebViewClient {
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            // Also the result for every URL when adDomains is empty.
            return false;
        }

        /**
         * Runs after each completed page load, so the hiding script is applied again on every
         * navigation inside the view, not only on the first page.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // JavaScript to hide ads by class name every time a page finishes loading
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
            // Needs JavaScript enabled, which initializeWebView does. Elements are hidden with
            // display none rather than removed, so the page's own scripts can still reach them.
            // Anything inserted after this call stays visible until the next page finishes. The
            // null callback discards the script's result.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Called for each resource the page requests, not on the UI thread, so it reads only
         * adDomains, which nothing in this class changes after construction.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Any non-null response replaces the network fetch, so the WebView receives an
                // empty text/plain body in place of the blocked resource.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The default result is null, which lets the WebView load the resource over the
            // network as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Settings and clients only affect loads that start after they are set, which is why onCreate
     * calls this before loadVideo.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // The embedded player needs JavaScript, and so does the hiding script that onPageFinished
        // injects.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false) below, scripts cannot open new windows on
        // their own.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets playback start without a tap, which the autoplay parameter in VIDEO_URL relies on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Cached copies are used whenever they exist, even if expired, and the network is
        // contacted only for resources that are not cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Wires in both the request filter and the class-hiding script.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Scrollbars are drawn over the content inside the padding, so they take no layout space.
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Pinch zoom stays available even though the next line hides the on-screen buttons.
        webSettings.setBuiltInZoomControls(true); // Enable zoom controls
        webSettings.setDisplayZoomControls(false); // Disable default zoom controls
    }

    private void loadVideo() {
        // The only navigation the activity starts itself; later pages come from links and scripts
        // inside the embedded content.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pokaxontas2);

        // Null when the inflated layout has no view with this id.
        videoWebView = findViewById(R.id.pokaxontas2);

        // Without the view nothing is configured or loaded, and the lifecycle methods below skip
        // their WebView work because they test this same field.
        if (videoWebView != null) {
            initializeWebView();
            // Loading comes last so MyWebViewClient already sees the very first request.
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Halts any load still in progress before the view is torn down.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // The WebView is removed from its parent before destroy is called, as the platform
            // expects; the instanceof test also handles a null parent.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes any later onPause or onResume a no-op instead of calling
            // into a destroyed WebView.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // A best-effort pause of work the WebView can suspend safely, such as animations; it
            // does not pause JavaScript timers.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Undoes the pause above when the activity returns to the foreground.
            videoWebView.onResume();
        }
    }
}
