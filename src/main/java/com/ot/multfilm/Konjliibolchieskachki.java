/*
 * Shows one embedded video in a WebView activity and suppresses advertising in two ways. onCreate
 * finds the WebView, configures it in initializeWebView and loads VIDEO_URL. Every resource
 * request then passes through MyWebViewClient.shouldInterceptRequest, which answers any URL
 * matching adDomains locally instead of fetching it. Each finished page also gets a script that
 * hides elements carrying a fixed set of ad class names. Pause, resume and destroy are forwarded
 * to the WebView, each behind a null check, so a layout without the view leaves the activity
 * inert.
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

public class Konjliibolchieskachki extends AppCompatActivity {

    /**
     * Non-null only between a successful lookup in onCreate and the teardown in onDestroy; every
     * lifecycle method checks it before use.
     */
    private WebView videoWebView;
    /**
     * Loaded once from onCreate. The URL contains none of the adDomains entries, so
     * shouldInterceptRequest lets the page itself through.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/1184404581254168981?autoplay=1";

    // Список доменов для блокировки рекламы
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
     * Must run before loadVideo, because the request filter and the hiding script are attached
     * here; a page loaded earlier would fetch every resource unfiltered. It reads settings from
     * videoWebView, so the field has to be set first.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);  // Включаем JavaScript
        webSettings.setDomStorageEnabled(true);  // Включаем хранение данных
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);  // Запрещаем всплывающие окна
        webSettings.setLoadsImagesAutomatically(true);  // Включаем загрузку изображений
        // Without this, WebView holds media until a user gesture, and the autoplay query in
        // VIDEO_URL would not start playback on its own.
        webSettings.setMediaPlaybackRequiresUserGesture(false);  // Автовоспроизведение
        // Cached copies are used even when expired, and the network is used only on a cache miss,
        // so a changed embed page can show stale content until the cache is cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  // Включаем кэширование
        // With multiple windows off, WebView does not ask for onCreateWindow, which the plain
        // WebChromeClient below does not implement.
        webSettings.setSupportMultipleWindows(false);  // Запрещаем множественные окна

        // The view draws without an offscreen layer.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A default client that overrides none of its callbacks.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // From here on, every request and every page-finished event goes through the ad filter in
        // MyWebViewClient.
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Pinch-to-zoom stays available, while the next line keeps the on-screen zoom buttons
        // hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Called only from onCreate after initializeWebView, so the first request already passes the
     * filter.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_konjliibolchieskachki);

        // If the id is missing from the inflated layout, findViewById returns null; nothing is
        // configured or loaded, and the later callbacks do nothing.
        videoWebView = findViewById(R.id.konjliibolchieskachki);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Any pending load is halted before the view is detached and destroyed.
            videoWebView.stopLoading();

            // destroy expects the WebView to be out of the view hierarchy, so it is removed from
            // its parent first, when that parent is a ViewGroup.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            videoWebView.destroy();
            // Cleared so the null checks treat the destroyed view as absent and nothing calls into
            // it again.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses what WebView can pause safely, such as animations; JavaScript timers keep
            // running, since pauseTimers is never called.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses the onPause call above when the activity returns to the foreground.
            videoWebView.onResume();
        }
    }

    /**
     * Non-static, so it can read the enclosing activity's adDomains; one instance is attached in
     * initializeWebView.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * A plain substring test over the whole URL, not a host comparison. An entry found
         * anywhere, including in the path or query of an unrelated site, blocks the request, and
         * the loop stops at the first match. The test is case-sensitive, and an entry that
         * contains another entry never changes the result.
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
         * Re-applying display none is idempotent, so a repeated callback for the same page does no
         * harm. Elements inserted after this callback stay visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // For each listed class name, getElementsByClassName collects matches and sets display
            // none, which removes them from layout without deleting them from the DOM. Only exact
            // class tokens match, so an unlisted variant is untouched, and document is the top
            // page, so iframe contents are not searched.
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
            // Evaluation is asynchronous, and the null callback discards its result;
            // onPageFinished already runs on the UI thread that this call needs.
            view.evaluateJavascript(js, null);
        }

        /**
         * WebView calls this off the UI thread for each resource, the main page included. A
         * returned response skips the network, while null lets WebView fetch normally; adDomains
         * is only read here.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // The blocked request is answered locally with a text/plain response built from
                // the empty literal, so no network request is made for it.
                return new WebResourceResponse("text/plain", "utf-8",
                        new java.io.ByteArrayInputStream("".getBytes()));
            }
            // The default implementation returns null, which tells WebView to load the resource
            // itself.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
