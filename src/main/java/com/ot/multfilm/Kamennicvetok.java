/*
 * Plays a single embedded video in a WebView while trimming advertising from the page. onCreate
 * inflates the layout, finds the WebView, sets it up in initializeWebView and loads a fixed embed
 * URL. The inner client gives an empty body to every request whose URL contains one of the listed
 * substrings, and after each finished page it runs a script that hides elements with advertising
 * class names. The WebView field is the one piece of shared state: pause and resume are passed on
 * to it, and onDestroy destroys and clears it, so each callback tests it for null.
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

public class Kamennicvetok extends AppCompatActivity {

    /**
     * onCreate loads this once; the autoplay query asks the player to begin immediately, and
     * initializeWebView turns off the user-gesture requirement that would otherwise hold playback.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/269466339991?autoplay=1";

    /**
     * Filled in by onCreate and cleared by onDestroy; also null when the layout has no matching
     * id, which is why the lifecycle callbacks test it before use.
     */
    private WebView videoWebView;
    /**
     * Matched as substrings of the complete URL rather than as host names, so an entry can hit in
     * the host, the path or the query. Arrays.asList returns a fixed-size list that this class
     * only reads.
     */
    private final List<String> adDomains = Arrays.asList("doubleclick.net", "googlesyndication.com", "@EXAMPLEUSER", "yandex.ru", "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com");

    /**
     * An inner class so it can read adDomains from the enclosing activity; initializeWebView
     * attaches one instance.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Walks the list and returns true at the first substring the URL contains, so reordering
         * only changes how soon it returns. Since the fourth entry lies inside the sixth, every
         * URL that would match the sixth is already matched by the fourth.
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
         * Fires when the WebView reports a page loaded; the script only affects elements present
         * then, so ones inserted later are not hidden by this pass.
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

            // evaluateJavascript executes the code in the page; the engine takes "javascript:" as
            // a statement label, so the wrapped function is still invoked. With a null callback
            // the result is ignored. Hiding through display leaves each element's class in place,
            // so the live collection keeps its length while the loop runs.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Called for each request the page makes, including subresources, off the UI thread; this
         * code only reads adDomains and does not touch views.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // A match is answered with an empty response; other URLs take the normal path.
            if (isAdUrl(url)) {
                // Блокировка запроса к рекламному домену
                // The empty body counts as a completed response, so nothing is fetched from the
                // network for a blocked URL.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The default implementation returns null, which leaves the WebView to load the
            // resource from the network itself.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Has to run before loadVideo so the settings and the request filter are active from the very
     * first page load.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // JavaScript is required by the embedded player and by the hiding script from
        // onPageFinished; DOM storage gives the page localStorage and sessionStorage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Script may not open windows by itself, and with multiple-window support off below, no
        // create-window request reaches the chrome client.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // The WebView otherwise wants a user gesture before media plays; disabling that lets the
        // URL's autoplay start playback without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Prefers cached resources, even expired ones, and uses the network only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        // LAYER_TYPE_NONE with a null Paint means no offscreen layer for this view.
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // A chrome client with no overrides, so page UI callbacks fall back to default handling.
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Scrollbars sit over the content; zooming by pinch is enabled while the on-screen zoom
        // controls are hidden.
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Called only from onCreate, after initializeWebView has prepared the view.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * When the id is not found the method returns at once with the field null, so nothing is
     * configured or loaded and the later callbacks do nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kamennicvetok);

        videoWebView = findViewById(R.id.kamennicvetok);

        if (videoWebView == null) {
            return;
        }

        initializeWebView();
        loadVideo();
    }

    /**
     * Stops loading and removes the view from its parent before destroying it, since a WebView is
     * to be out of the view hierarchy when destroy runs. The null assignment afterwards stops
     * onPause and onResume from using it.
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
     * WebView.onPause is a best-effort pause of processing such as animations; it leaves
     * JavaScript running.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Reverses the onPause call once the activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
