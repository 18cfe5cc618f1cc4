/*
 * Hosts one embedded web video in an Android activity and blocks its ads. onCreate inflates the
 * layout, configures the WebView via initializeWebView and then loads VIDEO_URL. Once it is set
 * up, the inner client replaces requests whose URL contains an adDomains entry with empty
 * responses, and after every page load it hides elements whose class names look like ad
 * containers. The activity mirrors its pause and resume to the WebView and, in onDestroy, destroys
 * the WebView and clears the field so later callbacks ignore it.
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

public class Soloveiskazka extends AppCompatActivity {

    /**
     * Found in onCreate and nulled in onDestroy; initializeWebView and loadVideo rely on it being
     * set, while the lifecycle methods check for null first.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 parameter asks the player to start playing on load; initializeWebView drops
     * the tap requirement so the page can do so.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/740845554416?autoplay=1";

    /**
     * Matched by isAdUrl as substrings of the whole URL, not as exact hosts, so yandex.ru already
     * catches an.yandex.ru. ok.ru/ads includes a path, so ordinary ok.ru pages such as VIDEO_URL
     * are not matched. The fixed-size list is only read, including from the request thread.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@exampleuser",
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
     * Must come before loadVideo, otherwise the first page request would go out before the
     * filtering client and JavaScript were set.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // The embed player and the hiding script injected by onPageFinished both depend on
        // JavaScript.
        settings.setJavaScriptEnabled(true);
        // Turns on localStorage and sessionStorage for the page.
        settings.setDomStorageEnabled(true);
        // With setSupportMultipleWindows(false), page scripts cannot open new windows by
        // themselves.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);

        // Enhanced WebView settings
        settings.setLoadsImagesAutomatically(true);
        // Allows playback without a tap, so the autoplay=1 request in VIDEO_URL can take effect.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Expired cache entries are still used, and the network is used only for resources that
        // are not cached at all.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);

        // No offscreen layer is used; the view draws directly.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // Plain WebChromeClient, so every chrome callback keeps its default behaviour.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Connects the adDomains filter and the class-hiding script to this WebView; without it
        // neither would run.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays available while the next line hides the zoom buttons.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }



    /**
     * Declared non-static so it can use the activity's adDomains; each initializeWebView call
     * creates a new one.
     */
    private class MyWebViewClient extends WebViewClient {
        private boolean isAdUrl(String url) {
            // Check if the URL contains any of the ad domains
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            // Reached for an empty URL too, because no entry is empty.
            return false;
        }

        /**
         * Runs once per finished page load on the top-level document only, so ad elements added
         * afterwards or shown inside frames are not hidden.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The javascript: prefix is taken as a statement label, so the function still runs at
            // once. Hiding an element leaves its class in place, so the live collection keeps its
            // length and the loop reaches every match. The unspaced join after ads_area is still
            // valid because of the semicolon. The null callback drops the return value.
            view.evaluateJavascript(
                    "javascript:(function() { " +
                            "   function hideElementsByClassName(className) { " +
                            "       var elements = document.getElementsByClassName(className); " +
                            "       for (var i = 0;i < elements.length; i++) { " +
                            "           elements[i].style.display = 'none'; " +
                            "       } " +
                            "   } " +

                            // Hide elements by class name for ads-related containers
                            "   hideElementsByClassName('ads-container'); " +
                            "   hideElementsByClassName('ads-block'); " +
                            "   hideElementsByClassName('ads-banner'); " +
                            "   hideElementsByClassName('ads_container'); " +
                            "   hideElementsByClassName('ads_block'); " +
                            "   hideElementsByClassName('ads_banner'); " +
                            "   hideElementsByClassName('ads-unit'); " +
                            "   hideElementsByClassName('ads_unit'); " +
                            "   hideElementsByClassName('ads-wrapper'); " +
                            "   hideElementsByClassName('ads_wrapper'); " +
                            "   hideElementsByClassName('ads-item'); " +
                            "   hideElementsByClassName('ads_item'); " +
                            "   hideElementsByClassName('ads-slot'); " +
                            "   hideElementsByClassName('ads_slot'); " +
                            "   hideElementsByClassName('ads-module'); " +
                            "   hideElementsByClassName('ads_module'); " +
                            "   hideElementsByClassName('ads-place'); " +
                            "   hideElementsByClassName('ads_place'); " +
                            "   hideElementsByClassName('ads-box'); " +
                            "   hideElementsByClassName('ads_box'); " +
                            "   hideElementsByClassName('ads-content'); " +
                            "   hideElementsByClassName('ads_content'); " +
                            "   hideElementsByClassName('ads-area'); " +
                            "   hideElementsByClassName('ads_area');" +
                            "hideElementsByClassName('ads-section'); " +
                            "   hideElementsByClassName('ads_section'); " +
                            "   hideElementsByClassName('ads-widget'); " +
                            "   hideElementsByClassName('ads_widget'); " +
                            "   hideElementsByClassName('ads-zone'); " +
                            "   hideElementsByClassName('ads_zone'); " +
                            "   hideElementsByClassName('ads-holder'); " +
                            "   hideElementsByClassName('ads_holder'); " +
                            "   hideElementsByClassName('ads-promo'); " +
                            "   hideElementsByClassName('ads_promo'); " +
                            "   hideElementsByClassName('ads-ad'); " +
                            "   hideElementsByClassName('ads_ad'); " +
                            "   hideElementsByClassName('ads-adv'); " +
                            "   hideElementsByClassName('ads_adv'); " +
                            "   hideElementsByClassName('ads-sponsor'); " +
                            "   hideElementsByClassName('ads_sponsor'); " +
                            "   hideElementsByClassName('ads-advertisement'); " +
                            "   hideElementsByClassName('ads_advertisement'); " +

                            // Handle specific banner classes
                            "   hideElementsByClassName('ads-banner-container'); " +
                            "   hideElementsByClassName('ads_banner-container'); " +
                            "   hideElementsByClassName('ads-banner-block'); " +
                            "   hideElementsByClassName('ads_banner-block'); " +
                            "   hideElementsByClassName('ads-banner-wrapper'); " +
                            "   hideElementsByClassName('ads_banner-wrapper'); " +
                            "   hideElementsByClassName('ads-banner-item'); " +
                            "   hideElementsByClassName('ads_banner-item'); " +
                            "   hideElementsByClassName('ads-banner-slot'); " +
                            "   hideElementsByClassName('ads_banner-slot'); " +
                            "   hideElementsByClassName('ads-banner-module'); " +
                            "   hideElementsByClassName('ads_banner-module'); " +
                            "   hideElementsByClassName('ads-banner-place'); " +
                            "   hideElementsByClassName('ads_banner-place'); " +
                            "   hideElementsByClassName('ads-banner-box'); " +
                            "   hideElementsByClassName('ads_banner-box'); " +
                            "   hideElementsByClassName('ads-banner-content'); " +
                            "   hideElementsByClassName('ads_banner-content'); " +
                            "   hideElementsByClassName('ads-banner-area'); " +
                            "   hideElementsByClassName('ads_banner-area'); " +
                            "   hideElementsByClassName('ads-banner-section'); " +
                            "   hideElementsByClassName('ads_banner-section'); " +
                            "   hideElementsByClassName('ads-banner-widget'); " +
                            "   hideElementsByClassName('ads_banner-widget'); " +
                            "   hideElementsByClassName('ads-banner-zone'); " +
                            "   hideElementsByClassName('ads_banner-zone'); " +
                            "   hideElementsByClassName('ads-banner-holder'); " +
                            "   hideElementsByClassName('ads_banner-holder'); " +
                            "   hideElementsByClassName('ads-banner-promo'); " +
                            "   hideElementsByClassName('ads_banner-promo'); " +
                            "   hideElementsByClassName('ads-banner-ad'); " +
                            "   hideElementsByClassName('ads_banner-ad'); " +
                            "   hideElementsByClassName('ads-banner-adv'); " +
                            "   hideElementsByClassName('ads_banner-adv'); " +
                            "   hideElementsByClassName('ads-banner-sponsor'); " +
                            "   hideElementsByClassName('ads_banner-sponsor'); " +
                            "   hideElementsByClassName('ads-banner-advertisement'); " +
                            "   hideElementsByClassName('ads_banner-advertisement');" +

                            "})()",
                    null
            );
        }

        /**
         * Called for each resource request on a background thread, so this method must stay free
         * of view access.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL text is used, so a listed substring in the path or query also counts as
            // a match.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {

                // Return empty response
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }
            // The base implementation returns null, so the WebView fetches the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }

    private void loadVideo() {
        // The embed page's own URL goes through MyWebViewClient and isAdUrl like any other
        // request.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout needs a WebView with id soloveiskazka; if findViewById returns null, nothing
        // is set up or loaded and the later callbacks do nothing to it.
        setContentView(R.layout.activity_soloveiskazka);

        videoWebView = findViewById(R.id.soloveiskazka);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Stops loading, detaches the WebView from its parent and only then destroys it, as destroy is
     * documented to follow removal from the view hierarchy.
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
            // With the field cleared, onPause and onResume skip the destroyed instance.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Passes the pause on so the WebView can suspend work such as animations while the
            // activity is hidden.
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
