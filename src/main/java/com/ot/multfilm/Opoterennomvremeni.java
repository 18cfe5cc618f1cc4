/*
 * Plays one fixed embedded video in a WebView and filters advertising out of it in two ways.
 * onCreate inflates the layout and finds the WebView. It configures the view in initializeWebView
 * and only then loads VIDEO_URL, so the inner client is installed before the first request. While
 * the page loads, resource requests go through the inner client, which answers any URL containing
 * a listed substring with an empty body. After each load finishes, injected script hides elements
 * with ad-like class names. The activity forwards pause, resume and destroy to the WebView, and
 * clears the field after destruction so later callbacks skip it.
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

public class Opoterennomvremeni extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy. Null means either that the layout had no matching
     * view or that the view is already destroyed, and every lifecycle method checks for it.
     */
    private WebView videoWebView;
    /**
     * Embed address that loadVideo loads once. Its autoplay query parameter can start playback
     * without a tap only because initializeWebView lifts the user-gesture requirement.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/136763214336?autoplay=1";
    /**
     * Each entry is matched as a plain substring of the whole request URL, not as a host, so it
     * can also match inside a path or query. The list is fixed-size and nothing writes to it after
     * construction, while the inner client reads it from shouldInterceptRequest.
     */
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
     * Must run before loadVideo. The client installed here does both the request filtering and the
     * element hiding, so a load started earlier would reach the network unfiltered. Called once,
     * from onCreate.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Needed by the embedded player and by the hiding script that onPageFinished evaluates.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);  // Enable images
        // Lets the player start without a user tap, which the autoplay parameter in VIDEO_URL
        // depends on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Uses any cached copy of a resource, even an expired one, and goes to the network only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);  // Disable popups

        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installs the client that intercepts requests and hides ad elements. It is a non-static
        // inner class, so it reads adDomains from this activity instance.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Enable zooming
        webSettings.setBuiltInZoomControls(true);
        // Together with the line above, this keeps pinch zoom working without showing on-screen
        // zoom buttons.
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Assumes initializeWebView has already run on videoWebView. If it has not, the load has no
     * filtering client.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold a WebView under the id looked up next. A view of another type under
        // that id would make the assignment fail with a ClassCastException.
        setContentView(R.layout.activity_opoterennomvremeni);

        videoWebView = findViewById(R.id.opoterennomvremeni);
        // Without the view the activity stays open but empty: nothing is configured or loaded, and
        // the null checks turn the lifecycle methods into no-ops.
        if (videoWebView == null) {
            return;
        }

        initializeWebView();
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        // The order of teardown is to stop network work, detach the view from its parent, and only
        // then destroy it. A WebView is meant to be destroyed after it has left the view
        // hierarchy.
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes the null checks in onPause and onResume skip the destroyed
            // view, which must not be used again.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Suspends the WebView's page processing while the activity is in the background;
            // onResume undoes this.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Restarts the processing that onPause suspended, so playback and page work continue
            // after the activity returns.
            videoWebView.onResume();
        }
    }

    /**
     * Receives the WebView's loading callbacks; both ad filters live here.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Returns true at the first entry found anywhere in url, and false when no entry matches.
         * For example, a URL whose host ends in doubleclick.net matches the first entry. A URL
         * carrying ad.mail.ru only inside its query string also matches, because contains ignores
         * URL structure.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs each time a load finishes, so only elements already present at that moment are
            // hidden. The script searches only the document it runs in.
            super.onPageFinished(view, url);

            // Inject JavaScript to hide ad elements
            String javascript = "javascript:(function() {" +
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
            // The result callback is null because the script returns nothing the activity uses.
            // The call runs on the UI thread, where onPageFinished is delivered.
            view.evaluateJavascript(javascript, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL is used, so scheme, host, path and query are all visible to the
            // substring test.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Returning a response stops the WebView from fetching the URL. The blocked
                // resource arrives as a plain-text response with no body, so whatever it would
                // have supplied is simply missing from the page.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base result is null, which tells the WebView to load this request normally from
            // the network or cache.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
