/*
 * Shows one embedded video in a WebView while blocking and hiding advertising. onCreate sets the
 * layout and looks up the WebView; if the view exists it is configured by initializeWebView and
 * then loadVideo starts the only load the activity issues itself. From then on the inner client
 * intercepts every resource request, answering those whose URL contains an adDomains entry with an
 * empty body. After every finished page it injects a script that sets display none on elements
 * with any of a fixed set of ad-like class names. The lifecycle callbacks pause, resume and
 * finally destroy the same WebView, which is null if the layout lacks it or after onDestroy.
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
 * The WebView is the only state that changes over the activity's life; the ad list and the address
 * stay fixed.
 */
public class Polarniiexpress extends AppCompatActivity {

    /**
     * Set in onCreate and nulled in onDestroy; the lifecycle methods test it, and the setup
     * methods only run after onCreate has checked it.
     */
    private WebView videoWebView;
    /**
     * Embed address used by loadVideo; its autoplay parameter goes with the gesture-free media
     * playback set in initializeWebView.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/655599050900388734?autoplay=1";

    /**
     * Matched as raw substrings of the full request URL, not as host names, so an entry can hit
     * the host, the path or the query. Entry order only changes which one matches first.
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
    );  // Список доменов для блока рекламы

    /**
     * Registered by initializeWebView before any load; being an inner class, it reads adDomains
     * from the surrounding activity for both callbacks.
     */
    private class MyWebViewClient extends WebViewClient {
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            // Also returned for every URL if the list were empty.
            return false;
        }

        /**
         * Fires after each completed page load, so the script below is injected anew on every
         * navigation within this view.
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
            // Works only because JavaScript is enabled in initializeWebView. Elements get display
            // none and stay in the document, and anything the page adds after this call remains
            // visible until the next finished load. The null callback ignores the returned value.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Invoked for every resource request on a thread other than the UI thread; it reads only
         * adDomains, which this class never changes after construction.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Returning a response of its own stops the network fetch: the page gets an empty
                // text/plain body instead of the matched resource.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base method returns null, which tells the WebView to fetch the resource itself
            // as normal.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Must run before loadVideo, because settings and clients take effect only for loads started
     * after they are applied.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // JavaScript is required by the embedded player and by the script that onPageFinished
        // injects.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // With setSupportMultipleWindows(false) a few lines below, page scripts cannot open new
        // windows by themselves.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Removes the need for a tap before media starts, which the autoplay parameter in
        // VIDEO_URL depends on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Serves any cached copy, even an expired one, and uses the network only for resources
        // with no cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // This is where request blocking and class hiding are connected to the view.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Scrollbars overlay the content inside the padding instead of taking their own space.
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Pinch zoom still works; only the on-screen buttons are hidden by the following line.
        webSettings.setBuiltInZoomControls(true); // Enable zoom controls
        webSettings.setDisplayZoomControls(false); // Disable default zoom controls
    }

    private void loadVideo() {
        // The single load the activity starts; later pages come from the embedded content itself.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polarniiexpress);

        // Null if the layout has no view with this id.
        videoWebView = findViewById(R.id.polarniiexpress);

        // When the view is missing nothing is set up or loaded, and onPause, onResume and
        // onDestroy skip their work since they check the same field.
        if (videoWebView != null) {
            initializeWebView();
            // Loading after setup ensures the very first request already goes through
            // MyWebViewClient.
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any load still running before the view is taken apart.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // Detaches the WebView from its parent before destroy, as the platform expects; the
            // instanceof check also skips a null parent.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // With the field null, a later onPause or onResume does nothing rather than touch a
            // destroyed WebView.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Best-effort pause of work the WebView can safely suspend, such as animations;
            // JavaScript timers keep running.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses the pause above when the activity is back in the foreground.
            videoWebView.onResume();
        }
    }
}
