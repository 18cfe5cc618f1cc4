/*
 * Shows a single embedded video page in a WebView, blocking ad requests and hiding ad-like
 * elements on the page. onCreate sets the layout and finds the WebView. It then configures the
 * WebView through initializeWebView before loadVideo, so every request, including the first, goes
 * through the nested client. That client returns an empty body for any URL containing an adDomains
 * entry. After each finished page, it injects a script that sets display none on elements with
 * ad-style class names. The videoWebView field links onCreate, onPause, onResume and onDestroy,
 * and each of them does nothing while it is null.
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
 * Keeps no saved state, so when the activity is recreated, onCreate configures a fresh setup and
 * reloads VIDEO_URL.
 */
public class Chudesa_na_virojax6 extends AppCompatActivity {
    /**
     * Set from the layout in onCreate and nulled in onDestroy. It can remain null when the id is
     * missing, which the lifecycle methods check; the two setup helpers run only behind onCreate's
     * check.
     */
    private WebView videoWebView;
    /**
     * Fragments matched by contains against whole request URLs, not host names. Entry four is part
     * of entry six, so any URL matching the sixth has already matched the fourth. The fixed-size
     * list is never modified, and the request thread reads it.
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
     * Loaded once per onCreate. Its autoplay=1 query needs the media gesture requirement switched
     * off in initializeWebView.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315341?autoplay=1";

    /**
     * Has to precede loadVideo: the two clients installed here intercept requests and inject the
     * hiding script, and a load started earlier would let its first requests skip isAdUrl.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Script support is required by the player page and by the hiding script run in
        // onPageFinished; DOM storage provides localStorage and sessionStorage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Playback may begin without a user tap, which is what the autoplay query depends on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // A cached copy is used whenever it exists, expired or not, and the network is used only
        // on a miss, so content may be stale on repeat visits.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Paired with the setting that denies automatic window opening from script, this keeps
        // content in this one WebView instead of extra windows.
        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new WebChromeClient());
        // Request blocking and element hiding both live only in this client, so swapping it out
        // disables both.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom is turned on, and the next setting keeps the zoom buttons hidden.
        videoWebView.getSettings().setBuiltInZoomControls(true);
        videoWebView.getSettings().setDisplayZoomControls(false);
    }

    /**
     * Asynchronous. Each resource it pulls in goes through shouldInterceptRequest, and
     * onPageFinished fires at the end.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Non-static inner class, which gives it access to the activity's adDomains; initializeWebView
     * creates one instance per call.
     */
    private class MyWebViewClient extends WebViewClient {
        // Hides ad containers on the loaded page by their class names
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Rebuilt on each page finish. The helper hides every element bearing one class by
            // setting display to none, and it is called for each hyphen and underscore variant. An
            // absent class yields an empty collection, so nothing happens. Classes are left in
            // place, so the live collection keeps its length while it is walked. Elements added
            // after the page finishes are not hidden unless another page finish follows.
            String jsCode =
                    "javascript:(function() {" +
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


            // The null callback means the script's result is not used. Only the top document is
            // searched, so child frames keep their elements.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Invoked for every resource, including subframes and scripts, off the UI thread; the only
         * shared state it touches is the read-only adDomains.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // On a match, the request is satisfied with an empty text/plain body and no network
            // traffic.
            if (isAdUrl(url)) {
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The base implementation returns null, which means the WebView loads the resource as
            // usual.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Walks the list in order and stops at the first entry found anywhere in the URL,
         * including path and query; with no match it returns false. The comparison is
         * case-sensitive. Example: if the fourth entry appears only in a query parameter, the URL
         * is still blocked regardless of its host.
         */
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, which searches this content view.
        setContentView(R.layout.activity_chudesa_na_virojax6);

        videoWebView = findViewById(R.id.chudesa_na_virojax6);

        // When the view is missing, only the layout is shown, and later lifecycle calls leave the
        // WebView alone.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        // The load is stopped, the view is removed from its parent, and only then is it destroyed,
        // since destroy expects a WebView already detached from the view hierarchy.
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Nulling the field turns any later call here into a no-op and prevents use of the
            // destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses this view's extra processing, but not JavaScript timers, which are shared
            // across the process.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses onPause, so the view's processing resumes when the activity is visible
            // again.
            videoWebView.onResume();
        }
    }
}
