/*
 * Shows one embedded video in a WebView that fills the activity and strips advertising from it.
 * onCreate takes the WebView from the layout, configures it and then loads a fixed embed URL with
 * autoplay. If the view is missing, nothing else is set up, and each lifecycle method checks the
 * field for null. The inner WebViewClient works at two points: any resource request whose URL
 * contains an entry of adDomains gets an empty response instead of a network fetch, and after each
 * page finishes a script hides elements that carry ad-related class names. onPause and onResume
 * are forwarded to the WebView, and onDestroy tears it down.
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

public class Nochpuredrojdestvom extends AppCompatActivity {

    private WebView videoWebView;
    /**
     * Autoplay from the query parameter relies on initializeWebView having turned off the
     * user-gesture requirement for media before this URL is loaded.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/1125902196681?autoplay=1";
    /**
     * Entries are substrings, not exact hosts. isAdUrl tests url.contains for each one, so an
     * entry can match anywhere in the full URL, including the path and the query. An entry with a
     * path part matches only URLs that contain that path. A bare domain entry also matches a URL
     * on an unrelated host that merely mentions it in a query string.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net", "googlesyndication.com", "@SAMPLECHANNEL",
            "yandex.ru", "ok.ru/ads", "an.yandex.ru",
            "adfox.ru", "adriver.ru", "ad.mail.ru",
            "vk.com/ads", "ad.vk.com"
    );

    /**
     * Must run before loadVideo, because the client and settings apply to loads started after they
     * are set. JavaScript has to stay on for the hiding script in onPageFinished to run. Automatic
     * window opening and multiple windows are both off, so page scripts cannot spawn new windows.
     * LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even a stale one, and goes
     * to the network only on a miss.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Lets media start without a tap, which the autoplay parameter in VIDEO_URL depends on.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installing MyWebViewClient is what enables both the request blocking and the
        // class-hiding script. A plain WebViewClient would do neither.
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nochpuredrojdestvom);

        // findViewById returns null if the layout has no view with this id. The early return then
        // leaves the screen without a video, and the later lifecycle methods skip their work
        // because of the null field.
        videoWebView = findViewById(R.id.nochpuredrojdestvom);
        if (videoWebView == null) {
            return;
        }

        initializeWebView();
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Teardown order: stop any pending load, detach the view from its parent, and then
            // destroy it. Clearing the field afterwards means no later call reaches a destroyed
            // WebView.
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
            // Pauses the page's processing while the activity is not in the foreground. onResume
            // below undoes this.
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

    private class MyWebViewClient extends WebViewClient {
        /**
         * Linear, case-sensitive substring scan that returns true at the first matching entry. The
         * order of the list affects only how soon the loop returns, not the result.
         */
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Sets display to none on every element whose class list includes one of the fixed
            // names. Each name appears in both hyphen and underscore spellings. The script acts
            // only on elements that exist when the page finishes, so elements inserted later by
            // page scripts stay visible. The result callback is null, so nothing comes back to
            // Java.
            view.evaluateJavascript("javascript:(function() {    function hideElementsByClassName(className) {        var elements = document.getElementsByClassName(className);        for (var i = 0;i < elements.length; i++) {            elements[i].style.display = 'none';        }    }    hideElementsByClassName('ads-container');    hideElementsByClassName('ads-block');    hideElementsByClassName('ads-banner');    hideElementsByClassName('ads_container');    hideElementsByClassName('ads_block');    hideElementsByClassName('ads_banner');    hideElementsByClassName('ads-unit');    hideElementsByClassName('ads_unit');    hideElementsByClassName('ads-wrapper');    hideElementsByClassName('ads_wrapper');    hideElementsByClassName('ads-item');    hideElementsByClassName('ads_item');    hideElementsByClassName('ads-slot');    hideElementsByClassName('ads_slot');    hideElementsByClassName('ads-module');    hideElementsByClassName('ads_module');    hideElementsByClassName('ads-place');    hideElementsByClassName('ads_place');    hideElementsByClassName('ads-box');    hideElementsByClassName('ads_box');    hideElementsByClassName('ads-content');    hideElementsByClassName('ads_content');    hideElementsByClassName('ads-area');    hideElementsByClassName('ads_area');hideElementsByClassName('ads-section');    hideElementsByClassName('ads_section');    hideElementsByClassName('ads-widget');    hideElementsByClassName('ads_widget');    hideElementsByClassName('ads-zone');    hideElementsByClassName('ads_zone');    hideElementsByClassName('ads-holder');    hideElementsByClassName('ads_holder');    hideElementsByClassName('ads-promo');    hideElementsByClassName('ads_promo');    hideElementsByClassName('ads-ad');    hideElementsByClassName('ads_ad');    hideElementsByClassName('ads-adv');    hideElementsByClassName('ads_adv');    hideElementsByClassName('ads-sponsor');    hideElementsByClassName('ads_sponsor');    hideElementsByClassName('ads-advertisement');    hideElementsByClassName('ads_advertisement');    hideElementsByClassName('ads-banner-container');    hideElementsByClassName('ads_banner-container');    hideElementsByClassName('ads-banner-block');    hideElementsByClassName('ads_banner-block');    hideElementsByClassName('ads-banner-wrapper');    hideElementsByClassName('ads_banner-wrapper');    hideElementsByClassName('ads-banner-item');    hideElementsByClassName('ads_banner-item');    hideElementsByClassName('ads-banner-slot');    hideElementsByClassName('ads_banner-slot');    hideElementsByClassName('ads-banner-module');    hideElementsByClassName('ads_banner-module');    hideElementsByClassName('ads-banner-place');    hideElementsByClassName('ads_banner-place');    hideElementsByClassName('ads-banner-box');    hideElementsByClassName('ads_banner-box');    hideElementsByClassName('ads-banner-content');    hideElementsByClassName('ads_banner-content');    hideElementsByClassName('ads-banner-area');    hideElementsByClassName('ads_banner-area');    hideElementsByClassName('ads-banner-section');    hideElementsByClassName('ads_banner-section');    hideElementsByClassName('ads-banner-widget');    hideElementsByClassName('ads_banner-widget');    hideElementsByClassName('ads-banner-zone');    hideElementsByClassName('ads_banner-zone');    hideElementsByClassName('ads-banner-holder');    hideElementsByClassName('ads_banner-holder');    hideElementsByClassName('ads-banner-promo');    hideElementsByClassName('ads_banner-promo');    hideElementsByClassName('ads-banner-ad');    hideElementsByClassName('ads_banner-ad');    hideElementsByClassName('ads-banner-adv');    hideElementsByClassName('ads_banner-adv');    hideElementsByClassName('ads-banner-sponsor');    hideElementsByClassName('ads_banner-sponsor');    hideElementsByClassName('ads-banner-advertisement');    hideElementsByClassName('ads_banner-advertisement');})()", null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called off the UI thread for every resource the page requests, not only the main
            // document. Blocking therefore covers scripts, images and frames too.
            String url = request.getUrl().toString();

            // A match gets an empty text body, so the requester receives an empty response rather
            // than the real resource.
            if (isAdUrl(url)) {
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }

            // The default implementation returns null, which lets the WebView fetch the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
