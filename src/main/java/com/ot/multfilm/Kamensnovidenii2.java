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

/**
 * Plays one embedded video in a WebView and cuts ad traffic in two ways. Requests whose URL
 * contains a listed fragment get an empty reply. Once the page finishes, elements with known ad
 * class names are hidden.
 */
public class Kamensnovidenii2 extends AppCompatActivity {
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315369?autoplay=1";
    private WebView videoWebView;
    /**
     * Entries are matched as plain, case-sensitive substrings of the whole URL. So "yandex.ru"
     * already covers "an.yandex.ru", and a fragment can also match inside the path or query of an
     * unrelated host.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kamensnovidenii2);

        videoWebView = findViewById(R.id.kamensnovidenii2);
        // If the layout has no view with this ID, nothing loads, and the null checks make the
        // lifecycle methods do nothing.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // The order matters: stop loading, detach from the parent, then destroy, because a
            // WebView must be out of the view hierarchy before destroy. Nulling the field keeps
            // later pause or resume calls off the destroyed instance.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses the page's JavaScript and media while the screen is hidden; onResume restarts
            // them.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }

    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // The embedded player needs JavaScript and DOM storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Lets the autoplay=1 parameter start playback without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Cached resources are used even when stale, and the network is used only on a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With both window switches off, the page cannot open pop-up windows.
        settings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides only elements that exist in the top document when loading finishes. Anything
            // added later, or inside frames, stays visible. The leading "javascript:" parses as a
            // statement label, so evaluateJavascript still runs the function.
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
            view.evaluateJavascript(js, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Called on a background thread for every request, including subresources and frames.
            if (isAdUrl(url)) {
                // An empty body lets the page go on as if the resource had no content, instead of
                // raising a load error.
                return new WebResourceResponse("text/plain", "utf-8", 
                    new java.io.ByteArrayInputStream("".getBytes()));
            }
            // The default returns null, so the WebView fetches the resource itself.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Returns true on the first matching fragment and false when none match.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }
    }
}
