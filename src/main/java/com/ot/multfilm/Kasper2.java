/*
 * Plays one fixed embedded video inside a WebView and suppresses ads on it. Setup happens in
 * onCreate: the layout is set, the WebView found, and only when found is it configured and pointed
 * at the address, in that order so the filtering client sees every request. Each resource request
 * goes through shouldInterceptRequest, where a URL containing any adDomains entry gets an empty
 * reply instead of a network fetch. Each time a page finishes, injected JavaScript hides elements
 * with ad-like class names. Lifecycle callbacks are forwarded to the WebView, which is detached,
 * destroyed and nulled in onDestroy.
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
 * Holds one WebView whose reference may be null, either because the layout has no such view or
 * because onDestroy released it; every use below is guarded.
 */
public class Kasper2 extends AppCompatActivity {

    /**
     * Set in onCreate and nulled in onDestroy; the client works on the view WebView hands it, not
     * on this field.
     */
    private WebView videoWebView;
    /**
     * Fixed address loaded by loadVideo; none of the adDomains entries occur in it, so the page
     * itself is never blocked.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/8040461896240?autoplay=1";

    // Список доменов, которые нужно блокировать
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

    /**
     * Configures the view and installs both clients; it has to come before loadVideo so that
     * filtering and hiding apply from the very first load.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Required for the player and for the script evaluated in onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Script-driven window opening is refused and a second window is never supported.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Playback may begin without any user touch.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Prefers cached copies, stale or not, and goes to the network only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Default chrome client with no behaviour of its own.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Client that blocks listed requests and hides ad elements after load.
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom works, while the following line keeps zoom buttons off the screen.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Inner class so that it can reach adDomains of the enclosing activity; it stores nothing
     * itself.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Runs once a page has finished; only elements already in the DOM at that point are
         * hidden.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Скрываем рекламные элементы на странице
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
            // The "javascript:" prefix is read as a label by evaluateJavascript, so the function
            // still executes, and its result is ignored. An element with class "ads_box wide" is
            // hidden because classes match token by token.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Invoked on a WebView worker thread, so it reads only the fixed list and never touches
         * views.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Path and query are part of the string being matched, not just the host.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Answering with a zero-byte body means the resource never goes to the network.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // Null from the base class lets WebView load the resource as usual.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Returns true as soon as any entry appears anywhere in the URL, case-sensitively. A URL
         * carrying "yandex.ru" only inside a query parameter is therefore blocked too.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            // Reached when nothing matched, so the request proceeds.
            return false;
        }
    }

    /**
     * Assumes the view was already configured by initializeWebView.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this layout findViewById below would return null.
        setContentView(R.layout.activity_kasper2);

        // Lookup by id in the layout just set.
        videoWebView = findViewById(R.id.kasper2);

        // When the view is absent nothing is configured or loaded, and the screen stays empty
        // instead of crashing.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(videoWebView != null) {
            // Stops any loading still running before teardown.
            videoWebView.stopLoading();

            // Detaching from the parent first keeps the view hierarchy from holding a destroyed
            // WebView.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(videoWebView);
            }

            // Releases the WebView's resources; it must not be used afterwards.
            videoWebView.destroy();
            // Makes any later onPause or onResume skip the destroyed view.
            videoWebView = null;
        }
    }

    /**
     * Forwards the pause so the WebView can pause what it can while hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Undone by onResume.
            videoWebView.onPause();
        }
    }

    /**
     * Counterpart of onPause with the same null guard.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
