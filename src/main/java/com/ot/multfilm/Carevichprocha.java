/*
 * Loads one embedded video page into a WebView and removes advertising from it both at the network
 * level and in the page. onCreate finds the WebView, configures it with initializeWebView, which
 * also sets the inner MyWebViewClient, then calls loadVideo, so filtering is active from the first
 * request. shouldInterceptRequest replaces any request whose URL contains an adDomains entry with
 * an empty response, and onPageFinished injects a script that hides elements by ad class name. The
 * remaining lifecycle overrides forward pause and resume and release the view on destroy, each
 * doing nothing if the view is null.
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

public class Carevichprocha extends AppCompatActivity {
    /**
     * Stays null if the layout has no such view and becomes null again in onDestroy; hence the
     * null check in every lifecycle method.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 parameter asks for playback at load time, made possible because
     * initializeWebView removes the gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/86260714202?autoplay=1";


    /**
     * Each entry is searched as a substring of the complete URL rather than compared with its
     * host, so path entries such as "vk.com/ads" also work; the list is read-only here and shared
     * with the background thread of shouldInterceptRequest.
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
     * Has to precede loadVideo, because the client installed here is what blocks requests and
     * injects the hiding script; an earlier load would bypass both.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Основные настройки
        webSettings.setJavaScriptEnabled(true);
        // Turns on localStorage and sessionStorage, which a page may depend on.
        webSettings.setDomStorageEnabled(true);
        // Prevents scripts from opening windows unprompted, such as pop-ups not triggered by a
        // tap.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        // Настройки медиа
        webSettings.setLoadsImagesAutomatically(true);
        // Without this, the autoplay asked for in VIDEO_URL would wait for a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Serves cached resources whenever they exist, expired or not, and fetches only on a cache
        // miss, so a revisit may show old content.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Настройки окна
        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Настройка WebChromeClient и WebViewClient
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Routes all requests and page completions through MyWebViewClient and keeps followed
        // links inside this view.
        videoWebView.setWebViewClient(new MyWebViewClient());


        // Стиль полос прокрутки
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Включение/отключение функций
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom works, but no on-screen zoom buttons are drawn.
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carevichprocha);

        // Null if activity_carevichprocha has no view with this id, in which case nothing is
        // loaded.
        videoWebView = findViewById(R.id.carevichprocha);

        // Configuration has to happen before the load, and both steps are skipped when the view is
        // missing.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Cancels any load still underway so its callbacks do not run during teardown.
            videoWebView.stopLoading();
            // Detach from the parent before destroy, because a WebView should not be destroyed
            // while still in the window; instanceof also rejects a null parent.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Nulling the field lets later lifecycle calls skip the destroyed view.
            videoWebView = null;
        }
    }

    /**
     * Asks the WebView to pause work it can safely pause while the activity is in the background;
     * onResume restarts it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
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
     * Non-static so adDomains of the enclosing activity is in reach; initializeWebView creates one
     * instance per activity.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Stops at the first entry contained in the URL and returns true, or returns false after
         * all entries fail; the check is case-sensitive, so a URL containing "ad.mail.ru" in any
         * position matches, but one with the same text in capitals does not.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) return true;
            }
            return false;
        }

        /**
         * Triggered each time a page finishes, navigations inside the view included; anything
         * inserted into the page afterwards remains visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Because getElementsByClassName compares whole class tokens, 'ads-slot' hides
            // class="ads-slot x" but not class="ads-slot-x", which is why every name appears in
            // hyphen and underscore spellings and with suffixes. The loop only edits the style, so
            // the live collection keeps its length while it is walked.
            String jsCode = "javascript:(function() { " +
                    "function hideElementsByClassName(className) { " +
                    "    var elements = document.getElementsByClassName(className); " +
                    "    for (var i = 0;i < elements.length; i++) { " +
                    "        elements[i].style.display = 'none'; " +
                    "    } " +
                    "} " +
                    "hideElementsByClassName('ads-container'); " +
                    "hideElementsByClassName('ads-block'); " +
                    "hideElementsByClassName('ads-banner'); " +
                    "hideElementsByClassName('ads_container'); " +
                    "hideElementsByClassName('ads_block'); " +
                    "hideElementsByClassName('ads_banner'); " +
                    "hideElementsByClassName('ads-unit'); " +
                    "hideElementsByClassName('ads_unit'); " +
                    "hideElementsByClassName('ads-wrapper'); " +
                    "hideElementsByClassName('ads_wrapper'); " +
                    "hideElementsByClassName('ads-item'); " +
                    "hideElementsByClassName('ads_item'); " +
                    "hideElementsByClassName('ads-slot'); " +
                    "hideElementsByClassName('ads_slot'); " +
                    "hideElementsByClassName('ads-module'); " +
                    "hideElementsByClassName('ads_module'); " +
                    "hideElementsByClassName('ads-place'); " +
                    "hideElementsByClassName('ads_place'); " +
                    "hideElementsByClassName('ads-box'); " +
                    "hideElementsByClassName('ads_box'); " +
                    "hideElementsByClassName('ads-content'); " +
                    "hideElementsByClassName('ads_content'); " +
                    "hideElementsByClassName('ads-area'); " +
                    "hideElementsByClassName('ads_area');" +
                    "hideElementsByClassName('ads-section'); " +
                    "hideElementsByClassName('ads_section'); " +
                    "hideElementsByClassName('ads-widget'); " +
                    "hideElementsByClassName('ads_widget'); " +
                    "hideElementsByClassName('ads-zone'); " +
                    "hideElementsByClassName('ads_zone'); " +
                    "hideElementsByClassName('ads-holder'); " +
                    "hideElementsByClassName('ads_holder'); " +
                    "hideElementsByClassName('ads-promo'); " +
                    "hideElementsByClassName('ads_promo'); " +
                    "hideElementsByClassName('ads-ad'); " +
                    "hideElementsByClassName('ads_ad'); " +
                    "hideElementsByClassName('ads-adv'); " +
                    "hideElementsByClassName('ads_adv'); " +
                    "hideElementsByClassName('ads-sponsor'); " +
                    "hideElementsByClassName('ads_sponsor'); " +
                    "hideElementsByClassName('ads-advertisement'); " +
                    "hideElementsByClassName('ads_advertisement'); " +
                    "hideElementsByClassName('ads-banner-container'); " +
                    "hideElementsByClassName('ads_banner-container'); " +
                    "hideElementsByClassName('ads-banner-block'); " +
                    "hideElementsByClassName('ads_banner-block'); " +
                    "hideElementsByClassName('ads-banner-wrapper'); " +
                    "hideElementsByClassName('ads_banner-wrapper'); " +
                    "hideElementsByClassName('ads-banner-item'); " +
                    "hideElementsByClassName('ads_banner-item'); " +
                    "hideElementsByClassName('ads-banner-slot'); " +
                    "hideElementsByClassName('ads_banner-slot'); " +
                    "hideElementsByClassName('ads-banner-module'); " +
                    "hideElementsByClassName('ads_banner-module'); " +
                    "hideElementsByClassName('ads-banner-place'); " +
                    "hideElementsByClassName('ads_banner-place'); " +
                    "hideElementsByClassName('ads-banner-box'); " +
                    "hideElementsByClassName('ads_banner-box'); " +
                    "hideElementsByClassName('ads-banner-content'); " +
                    "hideElementsByClassName('ads_banner-content'); " +
                    "hideElementsByClassName('ads-banner-area'); " +
                    "hideElementsByClassName('ads_banner-area'); " +
                    "hideElementsByClassName('ads-banner-section'); " +
                    "hideElementsByClassName('ads_banner-section'); " +
                    "hideElementsByClassName('ads-banner-widget'); " +
                    "hideElementsByClassName('ads_banner-widget'); " +
                    "hideElementsByClassName('ads-banner-zone'); " +
                    "hideElementsByClassName('ads_banner-zone'); " +
                    "hideElementsByClassName('ads-banner-holder'); " +
                    "hideElementsByClassName('ads_banner-holder'); " +
                    "hideElementsByClassName('ads-banner-promo'); " +
                    "hideElementsByClassName('ads_banner-promo'); " +
                    "hideElementsByClassName('ads-banner-ad'); " +
                    "hideElementsByClassName('ads_banner-ad'); " +
                    "hideElementsByClassName('ads-banner-adv'); " +
                    "hideElementsByClassName('ads_banner-adv'); " +
                    "hideElementsByClassName('ads-banner-sponsor'); " +
                    "hideElementsByClassName('ads_banner-sponsor'); " +
                    "hideElementsByClassName('ads-banner-advertisement'); " +
                    "hideElementsByClassName('ads_banner-advertisement'); " +
                    "})()";
            // Runs the script against the current page; the result is dropped because the callback
            // is null.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Receives every resource request the page issues, main document included, and runs off
         * the UI thread.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // For a match, the page gets a zero-length text/plain body and no network request is
            // made.
            if (isAdUrl(url)) {
                // Пустой ответ вместо рекламного запроса
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // Falls back to the base class, which returns null so that WebView performs the load.
            return super.shouldInterceptRequest(view, request);
        }


    }
}
