/*
 * Opens one embedded video in a WebView and keeps advertising out of it in two ways. onCreate
 * inflates the layout and finds the WebView, then configures it with initializeWebView and starts
 * the load with loadVideo, in that order, so the inner client is in place for the first request.
 * The client answers any request whose URL contains an adDomains entry with an empty body, and
 * after every finished page it injects a script that hides elements with a fixed set of ad-like
 * class names. The pause, resume and destroy callbacks forward the lifecycle to the one
 * videoWebView field, which is null when the layout lacks the view or after onDestroy.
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
 * Apart from the WebView, the activity holds only the fixed address and the fixed ad list.
 */
public class Popugaev38 extends AppCompatActivity {

    /**
     * Assigned in onCreate and cleared in onDestroy; the lifecycle methods check it, and the setup
     * methods run only after onCreate's check.
     */
    private WebView videoWebView;
    /**
     * Loaded once by loadVideo; its autoplay parameter is paired with initializeWebView dropping
     * the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/4108251695797?autoplay=1";

    /**
     * Substrings tested against the whole request URL rather than host names, so a match can come
     * from the host, path or query; order only affects which entry is found first.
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
     * initializeWebView attaches this client before loading; as an inner class it reads adDomains
     * from the activity in both callbacks.
     */
    private class MyWebViewClient extends WebViewClient {
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            // Also the result for any URL when the list is empty.
            return false;
        }

        /**
         * Runs after every finished page load, so hiding is applied again after each navigation
         * inside the view.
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
            // Relies on JavaScript being enabled in initializeWebView. Matching elements are only
            // hidden, not removed, so page scripts can still reach them, and elements inserted
            // later stay visible until the next page finishes. The null callback drops the
            // script's result.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Called for every resource the page asks for, not on the UI thread; the only shared state
         * it reads is adDomains, which this class never changes after construction.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A non-null response takes the place of the network fetch, so the blocked
                // resource arrives as an empty text/plain body.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The default here is null, which makes the WebView load the resource from the network
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Called before loadVideo because settings and clients apply only to loads started afterwards.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Both the embedded player and the injected hiding script depend on JavaScript.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Combined with setSupportMultipleWindows(false) below, scripts cannot spawn new windows
        // on their own.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets playback begin without a tap, which the autoplay parameter in VIDEO_URL depends on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Prefers any cached copy, even an expired one, and goes to the network only for resources
        // with no cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Hooks in both the URL filter and the class-hiding script.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Scrollbars are drawn over the content inside the padding, taking no layout space.
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Enables pinch zoom; the next line hides only the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        // The activity's single self-started navigation; any later page comes from the embedded
        // content.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popugaev38);

        // Null when the layout has no view with this id.
        videoWebView = findViewById(R.id.popugaev38);

        // A missing view means no setup and no load, and the lifecycle methods below also skip
        // their work since they test this field.
        if (videoWebView != null) {
            initializeWebView();
            // Loads last so MyWebViewClient already handles the first request.
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Ends any load still in progress before teardown.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // The view leaves its parent before destroy is called, as the platform expects; the
            // instanceof test also skips a null parent.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // A null field turns any later onPause or onResume into a no-op instead of a call on a
            // destroyed WebView.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Best-effort pause of work the WebView can suspend safely, such as animations;
            // JavaScript timers are not paused.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses the pause above once the activity is back in the foreground.
            videoWebView.onResume();
        }
    }
}
