/*
 * Loads a single embedded video into a WebView and strips advertising from it. onCreate applies
 * the layout, finds the WebView, runs initializeWebView, and only after that loads the fixed embed
 * address. Through the inner client, every request is checked against adDomains and matching ones
 * are answered locally, while each finished page gets a script that hides elements by class name.
 * Pause and resume are passed to the WebView, and onDestroy destroys it and clears the field,
 * which is why every lifecycle callback guards against null.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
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

public class Nichutneatrachno extends AppCompatActivity {

    /**
     * Null when the layout holds no matching view and after onDestroy; each use outside setup
     * checks it.
     */
    private WebView videoWebView;
    /**
     * The autoplay parameter works only because initializeWebView removes the user-gesture
     * requirement for media.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/504650544086780668?autoplay=1";
    /**
     * Read by isAdUrl as substrings of the whole request URL, so an entry can be a host or a host
     * with a path. The list from Arrays.asList is fixed in size; changes are made here in source.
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

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nichutneatrachno);

        // Инициализация WebView
        videoWebView = findViewById(R.id.nichutneatrachno);
        // If the view is absent the activity shows nothing, and the null field makes later
        // callbacks skip their WebView work.
        if (videoWebView == null) {
            return;
        }

        // Настройка WebView
        initializeWebView();
        // Must follow initializeWebView so interception and the page-finished hook are active for
        // the first request.
        loadVideo();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // Required for the hiding script run from onPageFinished.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With multiple windows disabled below, pages cannot open new windows by script, and links
        // targeting a new window load here instead.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Allows playback to start without a tap, as the autoplay parameter expects.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Even stale cached copies are preferred; only resources absent from the cache are
        // fetched, so newer content may not appear until the cache is cleared.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom is on while the zoom buttons are not drawn.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    private void loadVideo() {

        // The only load the activity starts; requests made by the page later all pass through
        // shouldInterceptRequest.
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * An inner, non-static class, so it reaches the activity's adDomains; filters requests and
     * hides elements after loading.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Once a page finishes, the script hides each element whose class list contains a listed
         * name. A name matches only a whole class token, never a prefix, so ads-box and
         * ads-banner-box are separate entries. Elements inserted later are not hidden.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The result is ignored since the callback is null. Because only style changes, the
            // live collection returned by getElementsByClassName keeps its length as the loop
            // runs.
            view.evaluateJavascript(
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
                            "})()",
                    null
            );
        }

        /**
         * The WebView calls this for each resource on a thread other than the main one, so views
         * must not be touched here.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Flagged URLs receive a locally built text/plain response and are never fetched.
            if (isAdUrl(url)) {
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The base implementation returns null, meaning the WebView loads the resource itself.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * True as soon as any entry occurs anywhere in the URL, path and query included, so a URL
         * that only mentions an entry in a parameter is caught too. Case matters in the
         * comparison; no match gives false.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (videoWebView != null) {
            // Stopping the load and removing the view from its parent come before destroy, since
            // WebView.destroy expects the view to be out of the hierarchy.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes onPause and onResume skip the destroyed WebView.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses safely pausable work in the WebView, such as animations; JavaScript is not
            // paused.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Resumes what onPause paused once the activity is in the foreground again.
            videoWebView.onResume();
        }
    }
}
