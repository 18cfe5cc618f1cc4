/*
 * Activity that plays one embedded video in a WebView taken from its layout, loading a fixed URL
 * as soon as it is created. Ads are stripped in two ways: any resource request whose URL contains
 * an entry of adDomains gets an empty response instead of going to the network, and after each
 * finished page a script hides elements carrying any of a long set of class names. onCreate
 * configures the view before loading, onPause and onResume forward to the WebView, and onDestroy
 * detaches and destroys it and clears the field that every callback checks for null.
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
 * Each instance owns a single WebView for its whole life; nothing outside this class touches it.
 */
public class Aibolit66 extends AppCompatActivity {

    /**
     * Null before onCreate, after onDestroy, and for good if the layout has no view with the
     * expected id.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 query asks the embed page to start at once, which works only together with
     * the media gesture setting in initializeWebView. The URL contains none of the adDomains
     * entries, so the page request itself is never replaced by the empty response.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/286328318?autoplay=1";

    /**
     * Plain substrings, not host names: isAdUrl tests each one against the whole URL text,
     * case-sensitively, so an entry can match in the host, the path or the query. The fourth entry
     * is contained in the sixth, so any URL holding the sixth already matches at the fourth. The
     * list is fixed-size and only read, including from the thread that intercepts requests.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net", "googlesyndication.com", "@SAMPLEUSER", "yandex.ru",
            "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru",
            "vk.com/ads", "ad.vk.com"
    );

    /**
     * Lays out the screen, then configures and loads the WebView; setContentView must come first
     * or findViewById finds nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aibolit66);

        videoWebView = findViewById(R.id.aibolit66);
        // If the layout lacks the view, nothing is configured or loaded and the screen stays empty
        // without an error.
        if (videoWebView != null) {
            // Configuration runs before loadVideo so the first request already passes through
            // MyWebViewClient and JavaScript is on when the page starts.
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Applies settings and clients to videoWebView; it assumes the field is non-null, which
     * onCreate checks before calling it.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // Needed by the embedded player and by the hiding script injected in onPageFinished; with
        // it off that script would not run.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Lets the autoplay request in VIDEO_URL start media without a tap from the user.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Cached resources are used even when expired and the network only on a cache miss, so a
        // stale copy of the page can be shown.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);

        // No offscreen layer is used for this view.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // Base client with no overrides.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // All request and page-finished callbacks of this view go to the filtering client below.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom is enabled while the next line hides the on-screen zoom buttons.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    /**
     * Called only from onCreate, after initializeWebView.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Tears the WebView down in a fixed order: stop loading, detach, destroy, clear the field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Ends any pending load before the view is destroyed.
            videoWebView.stopLoading();
            // WebView.destroy expects the view to be out of the window hierarchy, so it is removed
            // from its parent first when it has one.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            // Releases the WebView's internal resources; the object must not be used after this.
            videoWebView.destroy();
            // Clearing the field makes the null guards in onPause and onResume skip a destroyed
            // view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses the WebView's own processing while the activity is hidden; pauseTimers is not
            // called, so JavaScript timers keep running.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Resumes what onPause paused; on first start this runs after onCreate has already
            // begun loading.
            videoWebView.onResume();
        }
    }

    /**
     * Non-static inner class so isAdUrl can read the enclosing activity's adDomains.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Injects a script into the top document that sets inline display none on every element
         * with one of the listed class names. Setting style leaves the class unchanged, so the
         * live collection from getElementsByClassName keeps its length and the index loop reaches
         * every match. It runs only when a page finishes, so elements added to the DOM later stay
         * visible; the null callback discards the script's result, and the leading "javascript:"
         * parses as a statement label with no effect.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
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
                            "    hideElementsByClassName('ads-section');" +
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
                            "})()", null
            );
        }

        /**
         * Called off the UI thread for every resource the view requests; a non-null return answers
         * the request locally, while the base result lets the view load it normally.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // The resource is replaced by an empty text/plain body, so the page receives a
                // response with zero bytes in place of the ad content.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base implementation returns null, which means the view fetches the resource
            // itself.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Linear scan that returns true at the first entry found anywhere in url and false only
         * after all eleven entries fail. Example: a URL whose query holds the sixth entry returns
         * true already on the fourth iteration, because the fourth entry is part of it.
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
