/*
 * Plays one embedded video in a WebView and filters out advertising. onCreate looks up the
 * WebView, configures it, installs MyWebViewClient and only then loads VIDEO_URL. From then on,
 * every resource request is checked against adDomains by substring, and matches are answered with
 * an empty body instead of being fetched. Each finished page also receives a script that hides
 * elements with ad-style class names. onPause, onResume and onDestroy manage the same WebView
 * through the videoWebView field, and onDestroy detaches and destroys it.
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

public class Volchebniigolos extends AppCompatActivity {
    /**
     * Assigned in onCreate and set back to null in onDestroy. It also stays null if the layout
     * lacks the expected id, and every lifecycle method then skips the WebView.
     */
    private WebView videoWebView;
    /**
     * Autoplay only works because initializeWebView allows media playback without a user gesture.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/1424609641766?autoplay=1";
    /**
     * isAdUrl searches for these strings anywhere in a URL rather than comparing hosts, so
     * "ok.ru/ads" matches only addresses that contain that path. The list has a fixed size and is
     * only read, including on the WebView's request thread.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@SAMPLEHANDLE",
            "yandex.ru",
            "ok.ru/ads",
            "an.yandex.ru",
            "adfox.ru",
            "adriver.ru",
            "ad.mail.ru",
            "vk.com/ads",
            "ad.vk.com"
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede findViewById, which can only find views inflated from this layout.
        setContentView(R.layout.activity_volchebniigolos);
        videoWebView = findViewById(R.id.volchebniigolos);

        // Without the WebView nothing is configured or loaded, but the activity stays open.
        if (videoWebView != null) {
            // Must come before loadVideo, or the first requests of the page would reach the
            // network without passing through the ad filter.
            initializeWebView();
            loadVideo();
        }
    }

    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // General settings
        webSettings.setJavaScriptEnabled(true);
        // Gives page scripts access to localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // Scripts may not open windows on their own, such as window.open calls without a user
        // gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets the video start without a tap, which the autoplay=1 parameter in VIDEO_URL depends
        // on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Prefer cached content over the network
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The cache mode above serves stored copies even after they expire and uses the network
        // only on a cache miss. With multiple windows unsupported, the default WebChromeClient is
        // never asked to create a window.
        webSettings.setSupportMultipleWindows(false);

        // No offscreen layer is used; the view draws directly, with hardware acceleration if the
        // window has it.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Setup WebViewClient and WebChromeClient
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Routes resource requests and page-finished events through the ad filtering; replacing
        // this client removes both filters.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Scrollbars overlay the content inside the padding and take no layout space.
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Built-in zoom without on-screen zoom controls
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom remains possible while the on-screen zoom buttons stay hidden.
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        // Returns at once; the page's requests and its finished event arrive later through
        // MyWebViewClient.
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Non-static, so isAdUrl can reach the enclosing activity's adDomains.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Only elements already in the DOM at this point are hidden; anything that page
            // scripts insert later remains visible.
            super.onPageFinished(view, url);
            // Инъекция JavaScript для дополнительной блокировки рекламных элементов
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

            // evaluateJavascript parses the "javascript:" prefix as a statement label, so the
            // function still runs. Missing classes yield empty collections and change nothing. The
            // result is ignored, so the callback is null.
            view.evaluateJavascript(javascript, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Invoked off the UI thread for each resource, including frames, scripts and images,
            // so nothing here may touch views.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Answer ad requests with an empty response
                // Returning a non-null response stops WebView from fetching the URL. The page gets
                // an empty text body instead.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base implementation returns null, and WebView then performs the network fetch
            // itself.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * A case-sensitive substring check, so a listed string matches wherever it appears, even
         * inside another host's path or query.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    // Returns on the first matching entry, so entry order changes only how long
                    // the search takes.
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any load in progress so teardown does not race new requests or callbacks.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // The parent is null when the view is not attached. destroy() is intended for a view
            // already removed from the hierarchy, so the removal comes first.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            // Frees the WebView's internal resources; the view is unusable afterwards.
            videoWebView.destroy();
            // Setting the field to null releases the reference and makes later null checks skip
            // the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Best-effort pause of pausable work such as animations; this call does not pause page
            // JavaScript.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses the pause from onPause when the activity is back in the foreground.
            videoWebView.onResume();
        }
    }
}
