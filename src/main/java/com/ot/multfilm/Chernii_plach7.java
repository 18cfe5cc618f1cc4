/*
 * Plays one embedded video page in a WebView taken from the activity's layout and filters out
 * advertising on the way. onCreate finds the view, then applies settings and installs the inner
 * client before it loads the page, so the first request is already filtered. The client gives an
 * empty response to any request whose URL contains a listed substring. After each page load, it
 * injects a script that hides elements with advertising class names. Pause, resume and destroy all
 * act on the one shared WebView field, guarded against null.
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
 * videoWebView may be null in any lifecycle method: onCreate leaves it unset when the layout has
 * no matching view, and onDestroy clears it.
 */
public class Chernii_plach7 extends AppCompatActivity {

    /**
     * Playback starts on its own only because initializeWebView drops the user-gesture requirement
     * for media; the autoplay parameter alone would not.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315322?autoplay=1";
    /**
     * The WebView used by every lifecycle method; null before onCreate, when the layout has no
     * view with the id below, and after onDestroy.
     */
    private WebView videoWebView;
    /**
     * Matched by plain, case-sensitive substring search over the full URL, not by host. An entry
     * with a path, like "ok.ru/ads", needs that path in the URL, while a bare name like "adfox.ru"
     * matches wherever it appears, query string included. The request thread only reads the list.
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
     * Runs before loadVideo so that the filtering client and these settings already apply to the
     * first request.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Needed for the page's player and for the hiding script that onPageFinished injects.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Blocks script-opened windows; with multiple-window support off below, every navigation
        // stays in this view.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Without this, media would wait for a tap despite the autoplay parameter in VIDEO_URL.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Takes resources from the cache whenever they are cached, even expired ones, and goes to
        // the network only otherwise, so content can be stale on later visits.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new WebChromeClient());
        // This client carries both filters, request blocking and element hiding; swapping it out
        // drops both.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Enables pinch zoom; the next line keeps the on-screen zoom buttons hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

    }

    /**
     * Relies on initializeWebView having run first, or early requests would reach the network
     * unfiltered.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chernii_plach7);
        // Null when the layout holds no view with this id; the activity then shows nothing and
        // loads nothing.
        videoWebView = findViewById(R.id.chernii_plach7);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        } else {
            return;
        }
    }

    /**
     * Order matters: loading stops, the view leaves its parent, it is destroyed, and the field is
     * cleared. The WebView has to be out of the view hierarchy before destroy, and the cleared
     * field makes any later null check skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // Removal needs a ViewGroup parent; a view with no parent, or a different parent type,
            // is destroyed without this step.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    /**
     * Suspends the WebView's extra work, such as video playback, while the activity is in the
     * background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Undoes the pause from onPause; it is skipped when the view was never found.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }

    /**
     * Non-static, so it can read the enclosing activity's adDomains in isAdUrl.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Returns true at the first entry that occurs in the URL, false when none does. Example: a
         * URL on host ad.vk.com hits no earlier entry and matches at "vk.com/ads" only if that
         * path occurs, otherwise at "ad.vk.com", the last entry.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Sets display to none on every element in the main document that carries one of the
         * listed class names. Content inserted later, or inside frames from other origins, stays
         * visible. The live collection keeps its length, because the class is not removed, so the
         * index loop reaches every element. A second run on another load changes nothing already
         * hidden.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The "javascript:" prefix is parsed as a statement label inside evaluateJavascript;
            // passing null as the callback ignores the result.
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

                            // Добавьте еще больше классов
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
         * Invoked for every resource request on a background thread, where it only reads
         * adDomains. Returning a response stands in for the network load.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // isAdUrl scans this whole string, path and query included.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // The blocked resource is answered with an empty text/plain body instead of its
                // real content.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base implementation lets WebView fetch unlisted URLs as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
