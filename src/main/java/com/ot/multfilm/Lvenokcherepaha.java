/*
 * Plays one fixed embedded video in a WebView and removes advertising from it in two ways.
 * onCreate inflates the layout, configures the WebView and then loads the embed URL. From then on,
 * the inner client checks every resource request against the adDomains substrings and answers
 * matches with an empty body. After each page load, the client also injects script that hides
 * elements carrying known ad class names. Pause, resume and destroy are forwarded to the WebView;
 * destroy also releases the view and clears the field so later callbacks do nothing.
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

public class Lvenokcherepaha extends AppCompatActivity {
    /**
     * Assigned in onCreate and set back to null in onDestroy. The lifecycle methods all test it
     * for null, so if the layout lacks the view id it stays null and nothing is ever configured or
     * loaded.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 parameter can only start playback on its own because initializeWebView turns
     * off the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/225183468198?autoplay=1";

    /**
     * These are plain substrings, not host names. isAdUrl looks for each entry anywhere in the
     * full URL text, so path entries such as the one ending in /ads work too. An entry like
     * yandex.ru also matches every subdomain of it and any URL that merely mentions it in a query
     * string.
     */
    private final List<String> adDomains = Arrays.asList(
        "doubleclick.net",
        "googlesyndication.com",
        "@EXAMPLE_USER",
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
        // The layout must be set before findViewById can find the WebView.
        setContentView(R.layout.activity_lvenokcherepaha);

        videoWebView = findViewById(R.id.lvenokcherepaha);

        if (videoWebView != null) {
            initializeWebView();
            // Settings and the client are installed before the load starts, so even the first page
            // and its subresources pass through the ad filter and the hiding script.
            loadVideo();
        }
    }

    /**
     * Called only from onCreate, after videoWebView is known to be non-null.
     */
    private void initializeWebView() {
        android.webkit.WebSettings webSettings = videoWebView.getSettings();
        // Both the embedded player and the hiding script that onPageFinished injects depend on
        // JavaScript.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Script cannot open windows by itself. Together with setSupportMultipleWindows(false)
        // below, this keeps navigation inside this one WebView.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Without this, the autoplay parameter in VIDEO_URL would wait for a tap before playing.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // A cached copy is used whenever one exists, even an expired one, and the network is used
        // only on a cache miss. A changed page may therefore not be refetched.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // This must happen before loadVideo. Otherwise the first requests would bypass isAdUrl and
        // the first onPageFinished would not inject the script.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom works, while the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        // The load is asynchronous; progress comes back later through the MyWebViewClient
        // callbacks.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Pending network work is halted first. The view is then detached from its parent,
            // because destroy() expects a detached view. The field is nulled so a later onPause or
            // onResume skips the destroyed instance.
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
            // Pauses the WebView's pausable work while the activity is in the background. The call
            // in onResume undoes it, so the two must stay paired.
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

    /**
     * Declared non-static so it can read the enclosing activity's adDomains; initializeWebView
     * creates one instance per WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        // Hides ad containers that remain in the loaded page.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The javascript: prefix is parsed by the script engine as a statement label, so the
            // function runs unchanged. Matches are hidden by setting display to none rather than
            // removed, so the live collection keeps its length and the index loop reaches every
            // element. The script runs once per finished page and only in the main document, so
            // elements added later or inside frames stay visible.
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
                    "    hideElementsByClassName('ads_area');"+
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
            // The null callback discards the script's return value.
            view.evaluateJavascript(js, null);
        }

        // Answers requests to ad hosts with an empty response.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called for every resource request on a background thread rather than the UI thread,
            // so it only reads the fixed adDomains list.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A zero-length text/plain body answers the request, so the page receives an empty
                // resource instead of the network content.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base method returns null, which tells the WebView to fetch the resource from the
            // network as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
