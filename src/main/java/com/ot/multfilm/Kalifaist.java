/*
 * Shows one embedded video in a WebView and reduces the advertising shown with it. onCreate sets
 * the layout, looks up the WebView, configures it through initializeWebView and loads a fixed
 * embed URL. The inner client returns an empty body for any request whose URL contains a listed
 * substring, and it runs a class-based hiding script once a page has finished loading. The
 * lifecycle callbacks share only the WebView field: pause and resume are forwarded to it, and
 * onDestroy destroys and clears it, so each callback checks for null.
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

public class Kalifaist extends AppCompatActivity {

    /**
     * Loaded once by onCreate; the autoplay query asks the player to start straight away, which
     * only works because initializeWebView lifts the WebView's user-gesture rule for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/939814619888?autoplay=1";

    /**
     * Assigned in onCreate and set back to null in onDestroy; it is also null when the layout
     * lacks the expected id, hence the null checks in every lifecycle callback.
     */
    private WebView videoWebView;
    /**
     * Substrings compared against the whole URL text, not host names, so an entry may match in the
     * host, the path or the query string. The fixed-size list from Arrays.asList is only read
     * here.
     */
    private final List<String> adDomains = Arrays.asList("doubleclick.net", "googlesyndication.com", "@EXAMPLEUSER", "yandex.ru", "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com");

    /**
     * Declared as an inner class so it can use the activity's adDomains; one instance is attached
     * in initializeWebView.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Scans the list in order and returns true at the first substring found in the URL, so
         * order only changes how early it stops. The fourth entry is contained in the sixth, so
         * any URL matching the sixth is already caught at the fourth.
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
         * Triggered when the WebView reports a finished page load; the script hides only elements
         * that exist at that point, and anything added later stays visible unless this runs again.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Внедрение JavaScript для скрытия рекламных элементов по классам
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

            // evaluateJavascript runs the code in the loaded page; the "javascript:" prefix is
            // parsed as a statement label, so the function expression after it still executes. The
            // result is dropped because the callback is null. Changing display does not remove the
            // class, so the live collection's length is steady during the loop.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * The WebView calls this for every resource request, subresources included, on a thread
         * other than the UI thread; this code reads adDomains and touches no views.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Blocked URLs get an empty response; anything else continues to the default path.
            if (isAdUrl(url)) {
                // Блокировка запроса к рекламному домену
                // Returning an empty body ends the request without a network fetch, and the page
                // receives no content for that resource.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base WebViewClient returns null here, and null means the WebView fetches the
            // resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Called before loadVideo so the settings and the filtering client already apply when the
     * first page load starts.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // The embedded player and the hiding script injected in onPageFinished both need
        // JavaScript; DOM storage enables the page's localStorage and sessionStorage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Pages cannot open windows from script, and since multiple-window support is also off
        // below, the chrome client never receives a create-window request.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // By default the WebView waits for a user gesture before playing media; turning that off
        // lets the autoplay request in the URL start playback.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Uses cached resources whenever present, even expired ones, and goes to the network only
        // on a miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        // With LAYER_TYPE_NONE and no Paint, the view has no offscreen layer.
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // A chrome client with nothing overridden, giving default handling of page UI callbacks.
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Scrollbars overlay the content; pinch zoom works, but the on-screen zoom buttons are not
        // shown.
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Reached only from onCreate, once initializeWebView has set up the view.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * If the layout has no view with this id, the method returns early and nothing is set up or
     * loaded; later callbacks then skip their work on null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalifaist);

        videoWebView = findViewById(R.id.kalifaist);

        if (videoWebView == null) {
            return;
        }

        initializeWebView();
        loadVideo();
    }

    /**
     * The view stops loading and is removed from its parent before destroy is called, as a WebView
     * should be detached from the hierarchy first. Setting the field to null afterwards makes
     * onPause and onResume skip it.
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
            videoWebView = null;
        }
    }

    /**
     * WebView.onPause pauses what it can, such as animations, on a best-effort basis; it does not
     * stop JavaScript.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Undoes the pause from onPause once the activity is back in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
