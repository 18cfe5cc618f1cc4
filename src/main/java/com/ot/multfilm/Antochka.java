/*
 * Plays one embedded video page in a WebView and strips advertising from it along the way.
 * onCreate inflates the layout, finds the WebView, configures it in initializeWebView and then
 * loads VIDEO_URL. This order matters because the client set in initializeWebView must be in place
 * before the first request. MyWebViewClient answers every request whose URL contains an entry of
 * adDomains with an empty body. After each page finishes, it runs a script that hides elements
 * carrying known ad class names. The pause, resume and destroy callbacks forward to the WebView,
 * and each of them first checks the shared field for null.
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
 * The only mutable state is the WebView reference; the layout activity_antochka has to contain a
 * WebView with id antochka or nothing is configured or loaded.
 */
public class Antochka extends AppCompatActivity {

    /**
     * Assigned in onCreate and cleared in onDestroy; it is null when the layout lacks the view or
     * after destruction, which is why every lifecycle method tests it.
     */
    private WebView videoWebView;
    /**
     * Embed address of a single video; autoplay=1 asks the embed page to start at once, which
     * relies on initializeWebView lifting the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/3200845132?autoplay=1";

    // Список доменов, которые нужно заблокировать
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
     * Applies every setting and both clients; it must run before loadVideo, since requests made
     * before setWebViewClient would not pass through the ad filter.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // The embed player and the ad-hiding script injected in onPageFinished both depend on
        // JavaScript being enabled.
        webSettings.setJavaScriptEnabled(true);
        // Gives the page's scripts localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false) below, scripts cannot open pop-up windows
        // on their own, and links aimed at a new window load in this same view.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets media start without a user tap, so the autoplay parameter in VIDEO_URL can take
        // effect.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // A cached copy is used whenever one exists, even if expired, and the network is used only
        // on a cache miss, so repeat visits can show stale page resources.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);
        // Draws the view without an off-screen layer.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // A plain WebChromeClient gives the page default handling of browser-UI callbacks such as
        // progress and console messages.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // From here on, each resource request passes through MyWebViewClient, and each finished
        // page gets the hiding script.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch-zoom stays available while the following line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

    }

    /**
     * Starts navigation; it is called only from onCreate, after initializeWebView has installed
     * the filter.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the lookup below, otherwise findViewById has nothing
        // to search and returns null.
        setContentView(R.layout.activity_antochka);

        videoWebView = findViewById(R.id.antochka);

        // Without the view there is nothing to set up; returning leaves videoWebView null, so
        // onPause, onResume and onDestroy skip their work.
        if (videoWebView == null) {
            return;
        }

        initializeWebView();
        loadVideo();
    }

    /**
     * A non-static inner class, so it can read the activity's adDomains; one instance is created
     * per activity in initializeWebView.
     */
    private class MyWebViewClient extends WebViewClient {

        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Runs the hiding script each time a page load finishes; elements the page inserts after
         * that call stay visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Скрипт для скрытия рекламных блоков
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

            // The script is an immediately invoked function that sets display:none on every
            // element carrying each listed class in the top-level document, not inside iframes.
            // Matching is by whole class token, so class "ads-box red" is hidden but "my-ads-box"
            // is not. The null callback discards the script's result.
            view.evaluateJavascript(js, null);
        }

        /**
         * Called for every resource the WebView fetches, on a background thread rather than the UI
         * thread; here it only reads the fixed adDomains list.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL string, with scheme and query, is what isAdUrl searches.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Returning a response instead of null stops the real fetch, so the page receives
                // a zero-byte text/plain body in place of the blocked resource.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base class returns null, which lets the WebView load the resource normally.
            return super.shouldInterceptRequest(view, request);
        }

    }


    /**
     * Releases the WebView when the activity goes away; it does nothing when onCreate returned
     * early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (videoWebView != null) {
            // Pending loads are abandoned before the view is torn down.
            videoWebView.stopLoading();
            // The view is detached from its parent before destroy, because a WebView should not be
            // destroyed while still attached to the window.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes any later onPause or onResume skip the destroyed view.
            videoWebView = null;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Asks the WebView to pause what it can, such as animations, while the activity is
            // hidden; JavaScript timers are not paused by this call.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses onPause so page processing continues when the activity returns to the
            // foreground.
            videoWebView.onResume();
        }
    }
}
