/*
 * Plays one embedded video page in a WebView and removes advertising from it in two ways. onCreate
 * inflates the layout, configures the WebView, attaches the nested client and then loads the fixed
 * page. The client cancels each resource request whose URL contains an adDomains entry. After each
 * finished page load, it runs a script hiding elements with common ad class names. The pause,
 * resume and destroy callbacks all act on the one WebView field.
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
 * Keeps no saved-instance state, and onCreate always calls loadVideo, so a recreated activity
 * starts the page over.
 */
public class Bolekilelek11 extends AppCompatActivity {

    /**
     * Null until onCreate finds the view. It stays null when the layout lacks that id, and
     * onDestroy clears it again, so each lifecycle method checks it first.
     */
    private WebView videoWebView;
    /**
     * The only page this activity ever loads. Its autoplay query parameter depends on the
     * no-gesture media setting in initializeWebView.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315289?autoplay=1";

    // Список доменов рекламы для блокировки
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
     * Silences the lint warning about enabling JavaScript, which the script injected in
     * onPageFinished requires.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        // onCreate calls this ahead of loadVideo, so the first load already runs under these
        // settings.
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Combined with setSupportMultipleWindows(false) below, scripts cannot open pop-ups, and
        // requests for a new window stay in this view.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Allows media to start without a tap, so the autoplay request in VIDEO_URL is not held
        // back.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Uses a cached copy of a resource even if it has expired, and goes to the network only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Must be attached before the first load so request blocking and the hiding script already
        // cover the video page.
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom remains on, while the next line hides the zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        // Only starts the load. It assumes initializeWebView already ran, otherwise this request
        // would bypass the ad filter.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bolekilelek11);

        videoWebView = findViewById(R.id.bolekilelek11);
        // A layout lacking this id leaves the field null. Returning skips setup, and the lifecycle
        // methods below cope with the null.
        if (videoWebView == null) {
            return;
        }

        // Configure, then load. In the opposite order the page would start with default settings
        // and no filtering client.
        initializeWebView();
        loadVideo();
    }

    // Кастомный WebViewClient для блокировки рекламы
    private class MyWebViewClient extends WebViewClient {
        /**
         * A case-sensitive substring check across the whole URL string, covering host, path and
         * query, that returns true at the first entry found. An entry that shows up only in a
         * query parameter still makes the URL count as an ad.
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
         * Called for each page load the view completes, so the hiding script is applied again
         * after every navigation.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Sets display to none on each element with any listed class name, in hyphen and
            // underscore spellings. It acts only on elements in the top document when it runs;
            // elements added afterwards or inside frames remain visible. The null callback below
            // drops the result.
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
            // Выполняем JavaScript
            view.evaluateJavascript(js, null);
        }

        /**
         * WebView calls this for every resource request, on a background thread rather than the
         * main thread, so the code here should only read shared data such as adDomains.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // Блокируем запросы к рекламным доменам
            if (isAdUrl(url)) {

                // A non-null response stands in for the network load: the page receives an empty
                // plain-text body in place of the matched resource.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }

            // Returning the default lets WebView fetch the resource as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // WebView has to be removed from the view hierarchy before destroy() is called, so it
            // is detached from its parent first.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes any later lifecycle callback skip the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses only this view's processing, such as animations. JavaScript timers shared by
            // all WebViews in the process keep running.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses onPause so the page continues once the activity is in front again.
            videoWebView.onResume();
        }
    }
}
