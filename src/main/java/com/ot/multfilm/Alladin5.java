/*
 * Plays one embedded video page in a WebView while filtering advertising at two points. onCreate
 * sets the layout, looks up the WebView, runs initializeWebView and only afterwards loadVideo, so
 * MyWebViewClient already handles the first request. During loading, each resource URL containing
 * an adDomains entry gets an empty response. When the main page finishes, a script hides elements
 * whose class matches a fixed list. The pause, resume and destroy callbacks forward to the
 * WebView, and onDestroy frees it.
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
 * One WebView per instance, kept in videoWebView between onCreate and onDestroy.
 */
public class Alladin5 extends AppCompatActivity {

    /**
     * Playback can begin through the autoplay=1 parameter only because initializeWebView removes
     * the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315310?autoplay=1";
    /**
     * Stays null if the layout lacks the id and becomes null again after onDestroy; each lifecycle
     * method tests it before use.
     */
    private WebView videoWebView;

    // Список доменов рекламных сетей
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

    private void initializeWebView() {
        // These settings belong to this WebView and apply to the load in loadVideo and any
        // navigation after it.
        WebSettings webSettings = videoWebView.getSettings();

        // Основные настройки
        webSettings.setJavaScriptEnabled(true);
        // Gives scripts on the page localStorage and sessionStorage, which some page code needs in
        // order to run.
        webSettings.setDomStorageEnabled(true);
        // window.open from page script does not open windows on its own, without a user action.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Media may start without a tap, as the autoplay parameter in VIDEO_URL requires.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Настройки производительности и кэширования
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The cache mode above serves cached resources even when they are expired and goes to the
        // network only when nothing is cached, so updates to the page may not show. With multiple
        // windows off, links aimed at a new window open in this view.
        webSettings.setSupportMultipleWindows(false);

        // Без отдельного слоя отрисовки
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // Настройка WebChromeClient
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Настройка WebViewClient для перехвата запросов
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полосы прокрутки поверх содержимого
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Настройки масштабирования
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom is on; the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        // Relies on initializeWebView having run, otherwise requests for this load would bypass
        // the ad filter.
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * setContentView must come before findViewById, which searches the current content view. A
     * missing id leaves the activity without a configured or loaded video.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alladin5);

        videoWebView = findViewById(R.id.alladin5);

        if (videoWebView != null) {
            // Setting up first makes the request filter and the finished-page script apply to the
            // very first load.
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Releases the WebView in order: stop loading, remove it from its parent, then destroy it,
     * because destroy expects a detached view. Clearing the field afterwards lets later lifecycle
     * calls skip the view and drops the activity's reference to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // The parent can be null or not a ViewGroup; removal is possible only through a
            // ViewGroup.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    /**
     * Pauses the WebView's processing, such as animations, together with the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Reverses onPause; on a first start it runs right after onCreate with nothing to resume yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }

    // Кастомный WebViewClient для блокировки рекламы
    private class MyWebViewClient extends WebViewClient {

        /**
         * Scans adDomains and returns true on the first entry found anywhere in the URL, host,
         * path or query, compared as a case-sensitive substring. A listed entry inside a query
         * string is enough to block an unlisted host. Entry order changes only how early the loop
         * returns.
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
         * Called on the UI thread when the main frame finishes loading. Only elements already in
         * the top document are hidden; anything inserted later or inside a frame is left alone.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Внедряем JavaScript для скрытия рекламных элементов (по классам)
            String css = "javascript:(function() {" +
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

            // Runs the string as page script; javascript: at its start acts as a statement label
            // before an immediately invoked function. Class lookup matches whole tokens, so each
            // hyphen, underscore and longer variant needs its own call. class "a ads-slot" is
            // hidden by 'ads-slot', while class "ads-slots" is not. No callback is given, so the
            // result is ignored.
            view.evaluateJavascript(css, null);
        }

        /**
         * Invoked off the UI thread for every resource the page requests, including scripts and
         * images. A non-null response stands in for the network; the superclass returns null, so
         * unmatched URLs load as usual.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            if (isAdUrl(url)) {
                // The page receives an empty text/plain body for the blocked URL instead of a
                // network error.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            return super.shouldInterceptRequest(view, request);
        }
    }
}
