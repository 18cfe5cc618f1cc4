/*
 * Plays one embedded video in a WebView while keeping certain content out of it. onCreate sets the
 * layout, finds the WebView, runs initializeWebView and then loads the fixed address; both steps
 * are skipped when the layout lacks that view. The inner client reads the activity's adDomains
 * list to answer matching resource requests with an empty body, and after each finished page it
 * runs a script that hides elements with listed class names. onPause, onResume and onDestroy act
 * on the same WebView and each checks it for null first.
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

public class Pchelkamaiia1 extends AppCompatActivity {

    /**
     * The autoplay=1 parameter goes to the embed page; starting without a tap also depends on
     * turning off the media gesture requirement in initializeWebView.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315395?autoplay=1";
    private WebView videoWebView;

    /**
     * Each entry is a substring tested with url.contains, so it matches anywhere in the full
     * address: subdomain, path or query. The order only affects how early the loop ends, never the
     * answer.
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
    );

    /**
     * Has to run once videoWebView is set and before loadVideo, so the clients and settings apply
     * to the first request; with a null view it would throw.
     */
    private void initializeWebView() {
        WebSettings videoSettings = videoWebView.getSettings();

        // Core settings
        videoSettings.setJavaScriptEnabled(true);
        videoSettings.setDomStorageEnabled(true);
        // Scripts may not open windows by themselves, and with multiple windows unsupported a link
        // aimed at a new window loads in this view instead.
        videoSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        videoSettings.setLoadsImagesAutomatically(true);
        // Removes the tap requirement so the autoplay request can start playback; left at true,
        // the video would wait for the user.
        videoSettings.setMediaPlaybackRequiresUserGesture(false);
        // A cached copy is used whenever one exists, even if expired, and the network is used only
        // on a miss, so page changes may stay unseen until the cache is cleared.
        videoSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        videoSettings.setSupportMultipleWindows(false);

        // Set WebView layer type
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // Client setup
        videoWebView.setWebChromeClient(new WebChromeClient());
        // This client holds both filters; if it were set after loadUrl, the first page's requests
        // would go through unchecked.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Scrollbar and zoom settings
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Built-in zoom allows pinch gestures, and hiding the display controls keeps the zoom
        // buttons off screen.
        videoSettings.setBuiltInZoomControls(true);
        videoSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a WebView with id pchelkamaiia1; when it does not, findViewById
        // returns null and setup and loading are skipped.
        setContentView(R.layout.activity_pchelkamaiia1);

        // Find the WebView in the layout
        videoWebView = findViewById(R.id.pchelkamaiia1);

        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clean up WebView resources
        if (videoWebView != null) {
            // Loading is stopped, then the view is detached from its parent, and only then
            // destroyed, because a WebView should be out of the view hierarchy before destroy.
            // Setting the field to null makes a second call a no-op.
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
        // Pause WebView playback when the activity is paused
        if (videoWebView != null) {
            // Pauses this view's own extra work such as animations; JavaScript timers shared
            // across WebViews are not paused by this call.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume WebView playback when the activity is resumed
        if (videoWebView != null) {
            // Counterpart of onPause; without it the view would remain paused after the activity
            // returns.
            videoWebView.onResume();
        }
    }

    // Отдельный WebViewClient для блокировки рекламы
    private class MyWebViewClient extends WebViewClient {

        /**
         * Fires after every finished page in this view, including navigation inside it. Only
         * elements present in the DOM at that point can be hidden; anything inserted later by
         * scripts is not touched.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Class names are matched exactly and with case, so the hyphen and underscore
            // spellings are listed separately; every match gets display none. Passing null as the
            // callback drops the script's return value.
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
         * Runs on a background thread for each resource the page asks for, not only the main
         * document. A match receives an empty text/plain body instead of the real content, so the
         * page gets nothing rather than an error; any other request falls through to super so
         * WebView fetches it normally.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Returns on the first entry found in the URL, and false if none is found or the list is
         * empty. The check is case-sensitive, so a URL using different letter case than an entry
         * is let through.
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
