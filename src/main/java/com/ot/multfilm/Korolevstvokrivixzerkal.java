/*
 * Loads one embedded video into a WebView and removes advertising from it at two levels. In
 * onCreate the WebView is found, initializeWebView configures it and installs MyWebViewClient, and
 * loadVideo opens VIDEO_URL. While the page runs, shouldInterceptRequest answers any URL
 * containing an adDomains entry locally, and onPageFinished injects a script hiding elements with
 * listed ad class names. The remaining callbacks forward pause and resume and release the view on
 * destroy, each guarded by a null check on the shared field.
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

import java.util.Arrays;
import java.util.List;

public class Korolevstvokrivixzerkal extends AppCompatActivity {

    /**
     * Assigned in onCreate and cleared in onDestroy; it stays null if the layout has no view with
     * the id, and every callback checks for that.
     */
    private WebView videoWebView;
    /**
     * Opened once from onCreate. No adDomains entry is a substring of this URL, so the main page
     * passes the filter.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/404232997573?autoplay=1";

    /**
     * Tested in order by isAdUrl with String.contains; a request URL containing any entry is
     * blocked.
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

    /**
     * Must precede loadVideo, because the filtering client is attached here; without it, ad
     * requests from the first load would go out unfiltered. It depends on videoWebView being
     * assigned.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Needed by the player page and by the script evaluateJavascript injects after each load.
        webSettings.setJavaScriptEnabled(true);
        // Gives page scripts localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // Stops scripts from opening windows without a user action.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Media may start without a user gesture, so the autoplay query in VIDEO_URL can take
        // effect.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached resources are served even after they expire, and the network is used only on a
        // miss, so changed content can show up late.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Off, so WebView does not request new windows from the default chrome client set below.
        webSettings.setSupportMultipleWindows(false);

        // The view renders without an offscreen layer.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A default client with no callbacks overridden.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Every request and page-finished event after this point passes through the ad filter.
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Allows pinch-to-zoom, while the next line keeps the zoom buttons off screen.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Called only from onCreate once initializeWebView has run, so the first request is filtered.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_korolevstvokrivixzerkal);

        // A missing id gives null here, and then nothing is configured or loaded.
        videoWebView = findViewById(R.id.korolevstvokrivixzerkal);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any in-progress load before the view is torn down.
            videoWebView.stopLoading();

            // destroy expects a WebView detached from the hierarchy, so it is removed from a
            // ViewGroup parent first.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            videoWebView.destroy();
            // Clearing the field turns every later null check into a skip.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses what WebView can pause safely, such as animations; JavaScript timers go on,
            // since pauseTimers is not called.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses the pause when the activity comes back to the foreground.
            videoWebView.onResume();
        }
    }

    /**
     * Inner, non-static, so the filter reads adDomains from the owning activity.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * A substring check over the whole URL, case-sensitive and not limited to the host. A URL
         * whose path or query holds an entry's text is blocked, and the first hit returns true.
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
         * The script only hides elements, so running it again for the same page is harmless.
         * Elements created later by page scripts remain visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // For each class name, every element found by getElementsByClassName gets display none
            // and drops out of layout while staying in the DOM. Only exact class tokens match, and
            // the search covers the top document only, not iframe contents.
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
            // The call is asynchronous, and its result is dropped through the null callback;
            // onPageFinished already runs on the UI thread it requires.
            view.evaluateJavascript(js, null);
        }

        /**
         * Runs off the UI thread for each resource, the main page included. A non-null response
         * replaces the network fetch, and null leaves loading to WebView.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A blocked URL is served a locally built text/plain response from the empty
                // literal instead of a network fetch.
                return new WebResourceResponse("text/plain", "utf-8",
                        new java.io.ByteArrayInputStream("".getBytes()));
            }
            // The base implementation yields null, so WebView loads the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
