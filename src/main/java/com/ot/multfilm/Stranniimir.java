/*
 * Shows one embedded video page in a WebView and hides ad content around it. onCreate finds the
 * WebView in the layout, configures it through initializeWebView and only then calls loadVideo, so
 * the custom client is in place for the first request. That client answers any request whose URL
 * contains an adDomains entry with an empty body. After each finished page it runs a script that
 * hides elements with a fixed set of ad-like class names. The lifecycle overrides forward pause
 * and resume to the WebView and tear it down on destroy, each behind a null check on the shared
 * field.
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

public class Stranniimir extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy; it stays null if the layout lacks the id, which is
     * why every lifecycle method checks it first.
     */
    private WebView videoWebView;
    /**
     * Loaded once per onCreate; the string contains no adDomains entry as a substring, so isAdUrl
     * lets this main page through.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/8406036977287169745?autoplay=1";

    // Список доменов для блокировки
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net", "googlesyndication.com", "@EXAMPLEUSER",
            "yandex.ru", "ok.ru/ads", "an.yandex.ru", "adfox.ru",
            "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com"
    );

    /**
     * Must run after videoWebView is assigned and before loadVideo, since a client installed after
     * loadUrl would miss the first requests.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        // Настройка WebView для видео
        WebSettings settings = videoWebView.getSettings();
        // JavaScript is needed both by the embedded player and by the hiding script that
        // onPageFinished injects with evaluateJavascript.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false) below, page scripts cannot open extra
        // windows, so everything stays in this one view.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Lets media start without a tap, in line with the autoplay=1 query in VIDEO_URL.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Cached copies are used whenever present, even expired ones, and the network only on a
        // miss, so a changed page may keep showing old content.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // A WebChromeClient with no overrides, so browser-UI callbacks such as fullscreen requests
        // get the library's default handling.
        videoWebView.setWebChromeClient(new WebChromeClient());

        // WebViewClient с блокировкой рекламы
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Настройки видео
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    /**
     * Has no null check of its own; callers must have assigned videoWebView and run
     * initializeWebView first.
     */
    private void loadVideo() {
        // Загрузка URL видео
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a WebView with id stranniimir; otherwise findViewById returns
        // null and nothing is configured or loaded.
        setContentView(R.layout.activity_stranniimir);

        videoWebView = findViewById(R.id.stranniimir);

        if (videoWebView != null) {
            // Setup before load keeps MyWebViewClient active for the very first resource request.
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Loading stops first so no new client callbacks start while the view is being torn
            // down.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // The view is detached from its parent before destroy, since a WebView should be out
            // of the view hierarchy when it is destroyed.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes any later onPause or onResume skip the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Asks the WebView to pause what it can, such as animations, while the activity is in
            // the background; onResume below reverses it.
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

    // Блокировка рекламы
    private class MyWebViewClient extends WebViewClient {
        // Метод для проверки, содержит ли URL запрещенные домены
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The script defines a helper that sets display:none on every element with a given
            // class name, then calls it once per listed name, in hyphen and underscore spellings.
            // It only sees elements present at this moment, so ones the page adds later stay
            // visible, and it reaches this document only, not nested frames.
            String jsCode =
                    "javascript:(function() {" +
                            "    function hideElementsByClassName(className) {" +
                            "        var elements = document.getElementsByClassName(className);" +
                            "        for (var i = 0;i < elements.length; i++) {" +
                            "            elements[i].style.display = 'none';" +
                            "        }" +
                            "    }" +
                            "" +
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

            // Runs the script in the current page; the null callback discards its result.
            view.evaluateJavascript(jsCode, null);
        }

        // Исключение рекламы
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Runs off the UI thread for every resource the page requests, the main page included;
            // it only reads adDomains, which the shown code never modifies. A matching URL gets an
            // empty text/plain response, so nothing is fetched. Any other request falls through to
            // the default, which returns null and lets the WebView load it normally.
            String url = request.getUrl().toString();

            // Если URL содержит рекламу домен, блокировать его
            if (isAdUrl(url)) {
                // Блокировка и возврат пустого ответа
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }

            // Если реклама не найдена, продолжаем нормальный процесс загрузки
            return super.shouldInterceptRequest(view, request);
        }
    }
}
