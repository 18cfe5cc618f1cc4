/*
 * Plays one embedded web video in a WebView and filters advertising both at the request level and
 * inside the loaded page. onCreate inflates the layout, looks up the WebView, configures it with
 * initializeWebView and only afterwards loads VIDEO_URL through loadVideo, so the inner client
 * sees the very first request. That client compares each resource URL against adDomains and
 * answers a match with an empty body. After each page load it runs a script that hides elements
 * with a fixed list of class names. The lifecycle callbacks pause, resume and finally destroy the
 * WebView.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

/**
 * The only mutable state is videoWebView. VIDEO_URL is a compile-time constant and adDomains is
 * fixed per instance, so showing a different video means editing VIDEO_URL.
 */
public class Bagsbani2 extends AppCompatActivity {
    /**
     * Assigned in onCreate and set back to null in onDestroy. It is also null whenever the layout
     * lacks the expected id, which is why each lifecycle method guards on it.
     */
    private WebView videoWebView;
    // Замените на ваш актуальный URL видео
    private static final String VIDEO_URL = "https://ok.ru/videoembed/44714166973?autoplay=1";

    // Список доменов рекламных сервисов для блокировки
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
     * Configures settings and clients. It has to run before loadVideo, otherwise requests from
     * that load would bypass MyWebViewClient and reach the network unfiltered.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Needed by the embedded player and by the hiding script that onPageFinished injects.
        webSettings.setJavaScriptEnabled(true);
        // Gives page scripts access to localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // Блокировка попапов
        webSettings.setLoadsImagesAutomatically(true);
        // Lets the autoplay=1 parameter in VIDEO_URL begin playback without a user tap on the
        // player.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached resources are used even after they expire, and the network serves only what is
        // not cached, so a changed page can keep appearing in its older form.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // Включим кэширование
        webSettings.setSupportMultipleWindows(false); // Блокировка новых окон

        // Removes any offscreen layer, so drawing goes directly through the window's own
        // acceleration.
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // Установка WebViewClient с блокировкой рекламы
        videoWebView.setWebChromeClient(new WebChromeClient());
        // This client carries both the request filter and the hiding script; a plain WebViewClient
        // in its place would disable both.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom works, while the following setting keeps the zoom buttons off the screen.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Declared as an inner class so it can read adDomains. shouldInterceptRequest is called on a
     * background thread and onPageFinished on the UI thread, and both only read the list.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Returns true as soon as any list entry appears anywhere in the URL string, compared
         * case-sensitively. VIDEO_URL shares a host with one path-qualified entry, but its path
         * starts with a different segment, so it matches nothing and loads normally.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            // No entry matched. An empty list would also reach this line and allow every request.
            return false;
        }

        /**
         * Runs after each page finishes loading and hides only the elements present at that
         * moment. Elements added later are not hidden, and frames are not searched because
         * getElementsByClassName looks only in the current document.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // The base call runs first. The script is then queued, and its return value is ignored
            // because the callback is null.
            super.onPageFinished(view, url);
            // JavaScript для скрытия рекламных элементов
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
         * Called for every resource the WebView requests, including scripts, images and frame
         * documents, on a background thread rather than the UI thread.
         */
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The complete URL text is tested, so an entry that appears only in a query parameter
            // is enough to block the request.
            String url = request.getUrl().toString();
            // A match is answered with an empty text/plain body, so the page gets a successful but
            // empty resource rather than a network error.
            if (isAdUrl(url)) {
                // Можно логировать блокировку запроса, если нужно
                // A non-null response replaces the network fetch, so the blocked request is never
                // sent.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The base implementation returns null, meaning the WebView loads the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Called only from onCreate after initializeWebView, and performs the only navigation this
     * activity starts.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede findViewById, because the WebView does not exist until the layout is
        // inflated.
        setContentView(R.layout.activity_bagsbani2);

        // With no view of this id the field stays null, and nothing is configured or loaded.
        videoWebView = findViewById(R.id.bagsbani2);
        if (videoWebView != null) {
            // Configuring first and loading second guarantees the filter covers the initial
            // request.
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Releases the WebView in the order stop, detach, destroy, then clears the reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clean up WebView to prevent memory leaks
        if (videoWebView != null) {
            // Ends any in-progress load before the view is detached and destroyed.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // Detaching before destroy matters, as destroy expects a WebView already removed from
            // the view hierarchy.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Dropping the reference frees the destroyed view from the activity and makes the
            // other callbacks' null checks skip it.
            videoWebView = null;
        }
    }

    /**
     * Works together with onResume. The loaded page stays in the WebView while paused, and only
     * onDestroy discards it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Приостановка воспроизведения видео и всех активностей WebView
        if (videoWebView != null) {
            // Приостанавливает все активности в WebView (например, видеоплеер)
            videoWebView.onPause();
        }
    }

    /**
     * Also called just after onCreate on first launch, when no pause has happened yet, so there is
     * nothing to undo then.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Возобновление всех активностей WebView (например, видеоплеер)
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
