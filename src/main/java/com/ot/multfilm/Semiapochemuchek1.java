/*
 * Plays a single embedded online video in a WebView; it is the screen that the first button of the
 * Semiapochemuchek menu opens. onCreate looks up the WebView, and initializeWebView configures it
 * and installs MyWebViewClient before loadVideo requests VIDEO_URL. From then on, each resource
 * request is checked against adDomains in shouldInterceptRequest, and matches get an empty
 * response instead of a network fetch. After each page finishes, an injected script hides elements
 * with advertising class names. The shared videoWebView field may be null, so onPause, onResume
 * and onDestroy act only when it is set.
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

public class Semiapochemuchek1 extends AppCompatActivity {

    /**
     * Assigned in onCreate and set back to null in onDestroy once the view has been destroyed;
     * null means there is nothing to load, pause or resume.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 query asks the embedded player to start by itself, which works only because
     * initializeWebView lets media play without a user gesture.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315413?autoplay=1";

    // Список рекламных доменов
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
     * Has to run before loadVideo, since settings and clients affect only the requests made after
     * they are set; otherwise the first page load would escape both the ad filter and the autoplay
     * setting.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Основные настройки для WebView
        webSettings.setJavaScriptEnabled(true);
        // Enables localStorage and sessionStorage for the player page's scripts.
        webSettings.setDomStorageEnabled(true);
        // Page scripts are not allowed to open windows by themselves, so popups from the embedded
        // page do not appear.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Media may start without a user tap, which lets the autoplay=1 request in VIDEO_URL
        // actually play.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // A cached copy is used whenever one exists, even if it has expired, and the network is
        // used only when nothing is cached, so outdated content can appear until the cache is
        // cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        // Настройки для видео
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A WebChromeClient without overrides, so browser-chrome events such as title and progress
        // changes get default handling.
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Переопределяем WebViewClient для блокировки рекламы
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Scrollbars are drawn over the content and take no layout space.
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom comes from the built-in controls, while the next line hides their on-screen
        // buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * An inner class so that it can read adDomains from the enclosing activity; the WebView keeps
     * this client for as long as it exists.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // After the default handling, one script is injected into the finished page. For each
            // listed class name it collects the matches with getElementsByClassName and sets
            // display to none on each, which hides the elements but leaves them in the page. The
            // script runs once per completed load and only in the top document, so elements added
            // later or placed inside frames stay visible. The string pieces are joined with no
            // line breaks, so each statement needs its closing semicolon. The result is discarded
            // because the callback is null.
            super.onPageFinished(view, url);

            // Инжектируем JavaScript для скрытия рекламных блоков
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

                            // Блоки с общими признаками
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

                            // Дополнительные блоки с распространёнными именами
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
         * Invoked for every resource the WebView loads, on a thread other than the UI thread, so
         * it only reads adDomains, which is never modified here after construction.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The comparison uses the full URL, with its path and query, not only the host.
            String url = request.getUrl().toString();

            // Блокируем запросы к рекламным доменам
            if (isAdUrl(url)) {
                // A matching request gets a local empty text/plain body, so nothing is fetched and
                // the page receives nothing in place of the resource.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }

            // For any other request the default implementation returns null, which lets the
            // WebView fetch the resource itself.
            return super.shouldInterceptRequest(view, request);
        }

        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            // No entry was found anywhere in the URL, so the request is allowed.
            return false;
        }
    }

    /**
     * Only starts the navigation; the page content and the injected script follow later through
     * the MyWebViewClient callbacks.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, which searches only this content view.
        setContentView(R.layout.activity_semiapochemuchek1);

        // The id is looked up only in this activity's own layout, so an element with the same id
        // in the menu screen's layout does not matter here; the result is null if this layout
        // lacks it.
        videoWebView = findViewById(R.id.semiapochemuchek1);

        // If the view is missing, nothing is configured or loaded, and the activity shows just its
        // layout.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any load in progress so that no new requests or page callbacks begin during
            // teardown.
            videoWebView.stopLoading();
            // Takes the view out of the activity's view tree before destroy is called; when there
            // is no parent, the instanceof check skips the removal.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            // Frees the WebView's internal resources; the view must not be touched afterwards.
            videoWebView.destroy();
            // With the field cleared, the null checks in onPause and onResume no longer reach the
            // destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses the WebView's own processing while the activity is in the background;
            // onResume below reverses it.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Restarts what onPause paused when the activity returns to the foreground.
            videoWebView.onResume();
        }
    }

}
