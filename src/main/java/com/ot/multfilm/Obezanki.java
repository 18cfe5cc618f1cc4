/*
 * Shows a single embedded web video in the WebView from this screen's layout and removes
 * advertising around it. On creation the layout is inflated and the WebView looked up. If the
 * WebView is present, it is configured with a nested client before the constant video address is
 * loaded, so request blocking and page clean-up both apply from the first page. The client answers
 * every request whose URL contains one of the listed patterns with an empty body, and runs a
 * class-hiding script when a page finishes. Lifecycle callbacks pass pause, resume and teardown on
 * to the WebView, guarded by null checks.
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

public class Obezanki extends AppCompatActivity {
    /**
     * Set in onCreate only when the layout holds the view, and cleared in onDestroy; the other
     * callbacks test it for null first.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 parameter requests automatic start, which takes effect because gesture-free
     * playback is enabled in initializeWebView.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/1083280984713?autoplay=1";
    /**
     * Patterns matched as plain substrings of the full request URL, not as host names. The
     * fixed-size list is only ever read, both on the main thread and on the thread calling
     * shouldInterceptRequest.
     */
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
     * Has to precede loadVideo, since settings and the client affect only loads begun afterwards;
     * relies on onCreate having checked videoWebView for null.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Needed for the script passed to evaluateJavascript after each page load; with it off,
        // that script does nothing.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets the media in VIDEO_URL start without the user tapping first.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Prefers cached resources even when stale, and fetches from the network only on a cache
        // miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Together with the disabled automatic window opening, links that ask for a new window
        // open here instead.
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // The default WebChromeClient, with no methods overridden.
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Built-in pinch zoom is enabled, while the next call keeps the zoom buttons off the
        // screen.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Declared non-static so it reaches adDomains of the enclosing activity; one instance per
     * initializeWebView call.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // The script hides elements by setting display to none for each listed class. Its
            // "javascript:" prefix is read as a statement label, so the function call still
            // executes. The live collection from getElementsByClassName keeps its length, because
            // only the style changes and the class remains, so every element is visited. Elements
            // inserted after this point are not affected.
            super.onPageFinished(view, url);
            // Дополнительная защита от рекламы
            String js = "javascript:(function() { " +
                    "function hideElementsByClassName(className) { " +
                    "  var elements = document.getElementsByClassName(className); " +
                    "  for (var i = 0; i < elements.length; i++) { " +
                    "    elements[i].style.display = 'none'; " +
                    "  } " +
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

                    // Дополнительные варианты классов для лучшего блокирования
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
                    "hideElementsByClassName('ads_banner-advertisement');" +
                    "})()";
            // Evaluates the script asynchronously in the current page; passing null ignores any
            // returned value.
            view.evaluateJavascript(js, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Invoked for every subresource as well as the page itself, and off the main thread.
            String url = request.getUrl().toString();

            // Each blocked request gets its own response and stream, since one stream is consumed
            // on its first read.
            if (isAdUrl(url)) {
                // Блокируем запрос, возвращая пустой ответ
                // An empty text body stands in for the blocked resource. The page receives a
                // successful but empty reply, not a load error.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new java.io.ByteArrayInputStream("".getBytes())
                );
            }
            // A null result from the superclass lets the WebView load the resource normally.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Scans the patterns in order and stops at the first that occurs anywhere in the URL; the
         * match is case-sensitive. With no match, or an empty list, it returns false.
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

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView id used next has to be in this layout, or findViewById yields null and no
        // video loads.
        setContentView(R.layout.activity_obezanki);
        videoWebView = findViewById(R.id.obezanki);
        // When it is null the screen stays blank, and pause, resume and destroy do nothing to the
        // WebView.
        if (videoWebView != null) {
            // Configuration goes first so the first page load already passes through the client.
            initializeWebView();
            loadVideo();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // Removing the view from its parent first, because a WebView must not be destroyed
            // while it is still in a window.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field keeps later code from using the destroyed view and lets it be
            // collected.
            videoWebView = null;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Lets the WebView pause what it can, for example animations, while the activity is in
            // the background.
            videoWebView.onPause();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Resumes what onPause suspended.
            videoWebView.onResume();
        }
    }
}
