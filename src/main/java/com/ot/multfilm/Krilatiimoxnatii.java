/*
 * Plays one fixed embedded video inside a WebView and strips advertising from it both at the
 * network level and in the rendered page. onCreate finds the WebView, applies all settings and the
 * custom client through initializeWebView, and only afterwards loads the embed address, so the
 * first request already passes through the filter. The inner client compares each outgoing
 * resource URL with adDomains and returns an empty response on a match. When a page finishes
 * loading, it runs a script that hides elements with known ad class names. The pause, resume and
 * destroy callbacks all act on the one WebView held in videoWebView.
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

/**
 * Hosts a single WebView; the field is checked for null everywhere because it is null when the
 * layout has no such view and after onDestroy clears it.
 */
public class Krilatiimoxnatii extends AppCompatActivity {
    private WebView videoWebView;
    /**
     * Loaded a single time from onCreate; the autoplay parameter asks the player to start by
     * itself, which depends on the media-gesture setting in initializeWebView.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/2078137192746?autoplay=1";

    /**
     * Text fragments that isAdUrl searches for anywhere in a request URL, case-sensitively. Order
     * only changes which entry is found first, because one hit is enough to block. Fragments that
     * include a path part block only URLs containing that exact text.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",     // Google Doubleclick
            "googlesyndication.com", // Google Ads
            "@SAMPLEUSER",
            "yandex.ru",           // Yandex
            "ok.ru/ads",           // Odnoklassniki
            "an.yandex.ru",        // Yandex Ads
            "adfox.ru",            // AdFox
            "adriver.ru",          // AdRiver
            "ad.mail.ru",          // Mail.ru Ads
            "vk.com/ads",          // VK Ads
            "ad.vk.com"
    );
    /**
     * Having any WebViewClient set keeps clicked links loading inside the WebView rather than in
     * an outside browser; the overrides add request blocking and element hiding.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Walks adDomains in order and returns true at the first fragment contained in the URL.
         * Example: a URL on host an.yandex.ru stops at the earlier entry "yandex.ru". Any URL that
         * only mentions a listed fragment in its path or query string is treated as a match as
         * well.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Base behaviour runs before the script is injected.
            super.onPageFinished(view, url);

            // Script builds a helper that hides, through display none, every element whose class
            // list has the given token, then calls it for each listed name. Class tokens must
            // match whole, so 'ads-box' hides class="item ads-box" but not class="ads-boxed".
            // Elements added after the page-finished event are not touched until another page
            // finishes.
            String jsCode =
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
                            "})()";



            // Выполнение JavaScript-кода
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Runs for every resource the page requests, scripts, images and frames included, on a
         * thread other than the UI thread; it only reads adDomains, which no code changes after
         * construction. A non-null return stands in for the network response, and null lets the
         * WebView load normally.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Whole URL string, path and query included, which is the text isAdUrl scans.
            String url = request.getUrl().toString();

            // Matched URLs receive an empty plain-text body, so the request finishes with no
            // content and never goes to the network.
            if (isAdUrl(url)) {

                // Возвращаем пустой ответ, чтобы заблокировать запрос
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }
            // The base implementation returns null, so the WebView fetches the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Has to run before loadVideo, since settings and clients only apply to loads that start after
     * they are installed.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // The embedded player and the injected hiding script both need JavaScript.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Page scripts cannot open windows on their own; the multiple-window setting below covers
        // the same case.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Allows playback without a tap, as needed by the autoplay parameter in VIDEO_URL.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Берём из кеша, если есть, иначе из сети
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Блокируем всплывающие окна
        webSettings.setSupportMultipleWindows(false);

        // No extra layer is used; the view draws through its default path.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installs the filtering client; without it no request would be blocked and no script
        // injected.
        videoWebView.setWebViewClient(new MyWebViewClient());
        // Scroll bars overlay the content rather than taking layout space.
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom remains enabled, while the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * The only call that starts loading; onCreate makes it once, after configuration.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before findViewById, otherwise the WebView cannot be found.
        setContentView(R.layout.activity_krilatiimoxnatii);

        // Null when the layout has no view with this id; then no setup or load happens and the
        // lifecycle callbacks leave the view alone.
        videoWebView = findViewById(R.id.krilatiimoxnatii);

        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Cancels any load still running before teardown starts.
            videoWebView.stopLoading();

            // Remove the WebView from the parent view
            ViewParent parent = videoWebView.getParent();
            // Detaching from the parent first keeps the destroyed WebView out of the view
            // hierarchy.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            // Releases the WebView's native resources; the object must not be used afterwards.
            videoWebView.destroy();
            videoWebView = null;  // Освобождаем ресурс
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Best-effort pause of what the WebView can safely suspend while the activity is in
            // the background; JavaScript itself keeps running after this call.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses the pause made in onPause when the screen comes back to the foreground.
            videoWebView.onResume();
        }
    }
}
