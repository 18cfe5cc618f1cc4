/*
 * Plays one embedded video page in a WebView while keeping advertising out of it. onCreate looks
 * up the WebView and runs initializeWebView. Only after that does it load the fixed URL, so
 * MyWebViewClient sees the page's requests. That client replaces each request whose URL contains
 * an adDomains entry with an empty response. Once a page finishes, it runs a script that hides
 * elements carrying known ad class names. Pause, resume and destroy are forwarded to the WebView,
 * each skipped when the field is null.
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

public class Tainajeleznoidveri extends AppCompatActivity {

    /**
     * The one video this activity shows; playing it without a tap also needs
     * setMediaPlaybackRequiresUserGesture(false) in initializeWebView.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/598144060028?autoplay=1";
    /**
     * Null when the layout has no matching view, and set back to null in onDestroy; the lifecycle
     * methods check it for both cases.
     */
    private WebView videoWebView;
    /**
     * isAdUrl compares these against the full URL as case-sensitive substrings, not as host names,
     * so a match can occur anywhere in the URL. "ok.ru/ads" blocks only URLs containing that exact
     * text, which leaves the ok.ru video embed itself loading.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@EXAMPLEUSER",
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
     * Runs before loadVideo in onCreate, so these settings and MyWebViewClient are active from the
     * page's first request.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // Needed by the embedded player and by the script that onPageFinished injects.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With setSupportMultipleWindows(false) below, page scripts cannot open popups or extra
        // windows.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Media may start without a user tap, so playback can begin once the page is loaded.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Prefers a cached copy of a resource even when expired and uses the network only when
        // nothing is cached, so a page seen before may be out of date.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    /**
     * Blocks ad requests and hides ad elements for this activity's WebView; being an inner class,
     * it uses the enclosing activity's adDomains directly.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Any returned response, even with an empty body, replaces the real fetch, so a
                // blocked request never reaches the network.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }
            // The default returns null, leaving the WebView to fetch the resource itself.
            return super.shouldInterceptRequest(view, request);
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
         * Runs each time a page finishes loading. The injected script sets display to none on
         * elements with the listed classes, so anything added afterwards, or inside another
         * document's frame, stays visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only the style is changed and the class remains, so the live collection from
            // getElementsByClassName keeps its length and the index loop covers every match;
            // passing null drops the script's result.
            view.evaluateJavascript(
                    "javascript:(function() { " +
                            "   function hideElementsByClassName(className) { " +
                            "       var elements = document.getElementsByClassName(className); " +
                            "       for (var i = 0;i < elements.length; i++) { " +
                            "           elements[i].style.display = 'none'; " +
                            "       } " +
                            "   } " +
                            // Hide each `ads-` and `ads_` class one by one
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
    }

    /**
     * Forwards the pause so the WebView can pause work such as animations while the activity is
     * not in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Reverses what onPause paused in the WebView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }

    /**
     * Requires MyWebViewClient to be installed already, which is why onCreate calls it after
     * initializeWebView.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tainajeleznoidveri);

        videoWebView = findViewById(R.id.tainajeleznoidveri);
        // With no WebView in the layout, the screen remains empty and the field stays null; the
        // lifecycle methods allow for that.
        if (videoWebView == null) {
            return;
        }

        initializeWebView();
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Halts any pending load before the view is torn down.
            videoWebView.stopLoading();
            // The WebView leaves its parent before destroy, since a destroyed WebView must not
            // stay in the view tree.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // With the field cleared, later lifecycle calls skip the destroyed instance.
            videoWebView = null;
        }
    }
}
