/*
 * Plays one embedded video in a WebView that fills this activity and filters what the page loads.
 * onCreate finds the WebView in the layout, and only if it exists configures it and loads the
 * fixed embed URL. The nested client answers each request whose URL contains an entry of adDomains
 * with an empty body. After each finished page it runs a script that hides elements with a set of
 * class names. The pause, resume and destroy callbacks pass the activity lifecycle on to the
 * WebView, which is null when the layout lacks it and again after onDestroy.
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

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Uollesigromitproklatikrolika extends AppCompatActivity {

    /**
     * Assigned in onCreate and cleared in onDestroy; every lifecycle method null-checks it,
     * because it stays null when the layout has no view with the expected id.
     */
    private WebView videoWebView;

    /**
     * Entries are matched as plain, case-sensitive substrings of the whole URL, not as host names,
     * so "yandex.ru" also matches "an.yandex.ru" and any path or query containing that text.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@MODNIY",
            "yandex.ru",
            "ok.ru/ads",
            "an.yandex.ru", // Добавить домен рекламы Yandex
            "adfox.ru", // Добавить домен рекламы Adfox
            "adriver.ru", // Добавить домен рекламы AdRiver
            "ad.mail.ru", // Добавить домен рекламы Mail.ru
            "vk.com/ads", // Добавить рекламные ссылки ВКонтакте
            "ad.vk.com" // Добавить рекламные ссылки ВКонтакте
    );

    /**
     * The autoplay=1 query works together with setMediaPlaybackRequiresUserGesture(false), so
     * playback can start without a tap.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/5987943975646?autoplay=1";

    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // JavaScript must stay enabled for the embedded player and for the hiding script evaluated
        // in onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false); // Автовоспроизведение видео
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even when it has expired and goes to the
        // network only on a cache miss, so changes on the page may not appear until the cache is
        // cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // With multiple windows off and script-opened windows blocked, links that ask for a new
        // window load in this same WebView instead.
        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new WebChromeClient());
        // Without this client neither the request filter nor the hiding script would run.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Масштабирование жестами без кнопок на экране
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * An inner (non-static) class, so isAdUrl can read the outer activity's adDomains list.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Скрываем рекламные блоки на загруженной странице
            String script = "javascript:(function() {    function hideElementsByClassName(className) {        var elements = document.getElementsByClassName(className);        for (var i = 0;i < elements.length; i++) {            elements[i].style.display = 'none';        }    }    hideElementsByClassName('ads-container');    hideElementsByClassName('ads-block');    hideElementsByClassName('ads-banner');    hideElementsByClassName('ads_container');    hideElementsByClassName('ads_block');    hideElementsByClassName('ads_banner');    hideElementsByClassName('ads-unit');    hideElementsByClassName('ads_unit');    hideElementsByClassName('ads-wrapper');    hideElementsByClassName('ads_wrapper');    hideElementsByClassName('ads-item');    hideElementsByClassName('ads_item');    hideElementsByClassName('ads-slot');    hideElementsByClassName('ads_slot');    hideElementsByClassName('ads-module');    hideElementsByClassName('ads_module');    hideElementsByClassName('ads-place');    hideElementsByClassName('ads_place');    hideElementsByClassName('ads-box');    hideElementsByClassName('ads_box');    hideElementsByClassName('ads-content');    hideElementsByClassName('ads_content');    hideElementsByClassName('ads-area');    hideElementsByClassName('ads_area');hideElementsByClassName('ads-section');    hideElementsByClassName('ads_section');    hideElementsByClassName('ads-widget');    hideElementsByClassName('ads_widget');    hideElementsByClassName('ads-zone');    hideElementsByClassName('ads_zone');    hideElementsByClassName('ads-holder');    hideElementsByClassName('ads_holder');    hideElementsByClassName('ads-promo');    hideElementsByClassName('ads_promo');    hideElementsByClassName('ads-ad');    hideElementsByClassName('ads_ad');    hideElementsByClassName('ads-adv');    hideElementsByClassName('ads_adv');    hideElementsByClassName('ads-sponsor');    hideElementsByClassName('ads_sponsor');    hideElementsByClassName('ads-advertisement');    hideElementsByClassName('ads_advertisement');    hideElementsByClassName('ads-banner-container');    hideElementsByClassName('ads_banner-container');    hideElementsByClassName('ads-banner-block');    hideElementsByClassName('ads_banner-block');    hideElementsByClassName('ads-banner-wrapper');    hideElementsByClassName('ads_banner-wrapper');    hideElementsByClassName('ads-banner-item');    hideElementsByClassName('ads_banner-item');    hideElementsByClassName('ads-banner-slot');    hideElementsByClassName('ads_banner-slot');    hideElementsByClassName('ads-banner-module');    hideElementsByClassName('ads_banner-module');    hideElementsByClassName('ads-banner-place');    hideElementsByClassName('ads_banner-place');    hideElementsByClassName('ads-banner-box');    hideElementsByClassName('ads_banner-box');    hideElementsByClassName('ads-banner-content');    hideElementsByClassName('ads_banner-content');    hideElementsByClassName('ads-banner-area');    hideElementsByClassName('ads_banner-area');    hideElementsByClassName('ads-banner-section');    hideElementsByClassName('ads_banner-section');    hideElementsByClassName('ads-banner-widget');    hideElementsByClassName('ads_banner-widget');    hideElementsByClassName('ads-banner-zone');    hideElementsByClassName('ads_banner-zone');    hideElementsByClassName('ads-banner-holder');    hideElementsByClassName('ads_banner-holder');    hideElementsByClassName('ads-banner-promo');    hideElementsByClassName('ads_banner-promo');    hideElementsByClassName('ads-banner-ad');    hideElementsByClassName('ads_banner-ad');    hideElementsByClassName('ads-banner-adv');    hideElementsByClassName('ads_banner-adv');    hideElementsByClassName('ads-banner-sponsor');    hideElementsByClassName('ads_banner-sponsor');    hideElementsByClassName('ads-banner-advertisement');    hideElementsByClassName('ads_banner-advertisement');})()";

            // This runs after every finished page load, so each navigation inside the WebView
            // hides the matches again. Elements that the page inserts after this call are not
            // hidden, because the script runs once per load. The null callback discards the
            // script's result.
            view.evaluateJavascript(script, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called on a background thread for every resource, including the main page. The
            // string tested includes the path and query, which is why entries such as "ok.ru/ads"
            // can match.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A non-null response replaces the network load. The zero-byte text/plain body
                // makes the blocked script, frame or image come back empty instead of failing with
                // a network error.
                return new WebResourceResponse("text/plain", "utf-8", new java.io.ByteArrayInputStream("".getBytes()));
            }
            // Super returns null, which lets the WebView fetch the resource itself.
            return super.shouldInterceptRequest(view, request);
        }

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

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uollesigromitproklatikrolika);
        videoWebView = findViewById(R.id.uollesigromitproklatikrolika);

        // When the id is missing nothing is loaded, and the later callbacks skip their work.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Loading stops first, then the view is detached from its parent and only then
            // destroyed, so destroy is never called on a view that is still attached to the
            // hierarchy.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes any later lifecycle call skip the destroyed WebView.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Asks the WebView to pause work that can be paused, such as animations, while the
            // activity is in the background; onResume below restarts it.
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
}
