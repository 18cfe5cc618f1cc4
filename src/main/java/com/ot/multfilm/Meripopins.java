/*
 * Plays an embedded video page in a WebView that fills this screen. Requests whose URL contains a
 * listed ad pattern get empty responses, and common ad element classes are hidden after each page
 * finishes loading. onCreate finds the WebView, configures it through initializeWebView and only
 * then loads the fixed address, so the request-filtering client is already installed for the first
 * request. The inner client reads the activity's adDomains list on every intercepted request.
 * onPause and onResume forward to the WebView, and onDestroy stops, detaches and destroys it and
 * leaves the field null.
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

public class Meripopins extends AppCompatActivity {

    private static final String VIDEO_URL = "https://ok.ru/videoembed/39829703379?autoplay=1";
    /**
     * Null when the layout has no view with this id, and again after onDestroy. Every lifecycle
     * method checks it before use.
     */
    private WebView videoWebView;
    /**
     * Each entry is a substring tested against the whole request URL, not only the host. A URL
     * matches if an entry appears anywhere in it, including the path or query. For example, a
     * request with yandex.ru inside its query string is blocked as well.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meripopins);

        videoWebView = findViewById(R.id.meripopins);
        // When the view is missing, nothing is configured or loaded, and the screen shows no
        // video.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }
    /**
     * Everything here must be set before loadVideo, because the first request already passes
     * through MyWebViewClient and runs with these settings.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Базовые настройки
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Script may not open windows on its own. With multiple-window support turned off below,
        // links that target a new window load in this same view instead.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        webSettings.setLoadsImagesAutomatically(true);
        // Allows media to start playing without the user first tapping the page.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached resources are used even when they are stale, and the network is used only when
        // nothing is cached. A revisited page can therefore show older content.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Дополнительные настройки
        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Настройка масштабирования
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * Scans adDomains in order with a case-sensitive String.contains and returns on the first
         * hit. A URL with the pattern in capital letters does not match, and a URL that matches
         * nothing is checked against every entry.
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
         * Runs each time a page finishes loading and injects a script that sets display to none on
         * every element carrying one of the listed classes. It hides only elements that exist at
         * that moment; ones the page adds later stay visible until the next finish. The result
         * callback is null, so the script's outcome is ignored. The class collection is live, but
         * changing style does not change class names, so the loop index stays valid.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Расширенный скрипт для скрытия рекламных элементов
            view.evaluateJavascript(
                    "javascript:(function() { " +
                            "   function hideElementsByClassName(className) { " +
                            "       var elements = document.getElementsByClassName(className); " +
                            "       for (var i = 0;i < elements.length; i++) { " +
                            "           elements[i].style.display = 'none'; " +
                            "       } " +
                            "   } " +
                            // Основные рекламные классы
                            "   hideElementsByClassName('ads-container'); " +
                            "   hideElementsByClassName('ads-block'); " +
                            "   hideElementsByClassName('ads-banner'); " +
                            "   hideElementsByClassName('ads_container'); " +
                            "   hideElementsByClassName('ads_block'); " +
                            "   hideElementsByClassName('ads_banner'); " +
                            // Дополнительные рекламные классы
                            "   hideElementsByClassName('ads-unit'); " +
                            "   hideElementsByClassName('ads_unit'); " +
                            "   hideElementsByClassName('ads-wrapper'); " +
                            "   hideElementsByClassName('ads_wrapper'); " +
                            "   hideElementsByClassName('ads-item'); " +
                            "   hideElementsByClassName('ads_item'); " +
                            "   hideElementsByClassName('ads-slot'); " +
                            "   hideElementsByClassName('ads_slot'); " +
                            "   hideElementsByClassName('ads-module'); " +
                            "   hideElementsByClassName('ads_module'); " +
                            "   hideElementsByClassName('ads-place'); " +
                            "   hideElementsByClassName('ads_place'); " +
                            "   hideElementsByClassName('ads-box'); " +
                            "   hideElementsByClassName('ads_box'); " +
                            "   hideElementsByClassName('ads-content'); " +
                            "   hideElementsByClassName('ads_content'); " +
                            "   hideElementsByClassName('ads-area'); " +
                            "   hideElementsByClassName('ads_area');" +
                            "hideElementsByClassName('ads-section'); " +
                            "   hideElementsByClassName('ads_section'); " +
                            "   hideElementsByClassName('ads-widget'); " +
                            "   hideElementsByClassName('ads_widget'); " +
                            "   hideElementsByClassName('ads-zone'); " +
                            "   hideElementsByClassName('ads_zone'); " +
                            "   hideElementsByClassName('ads-holder'); " +
                            "   hideElementsByClassName('ads_holder'); " +
                            "   hideElementsByClassName('ads-promo'); " +
                            "   hideElementsByClassName('ads_promo'); " +
                            "   hideElementsByClassName('ads-ad'); " +
                            "   hideElementsByClassName('ads_ad'); " +
                            "   hideElementsByClassName('ads-adv'); " +
                            "   hideElementsByClassName('ads_adv'); " +
                            "   hideElementsByClassName('ads-sponsor'); " +
                            "   hideElementsByClassName('ads_sponsor'); " +
                            "   hideElementsByClassName('ads-advertisement'); " +
                            "   hideElementsByClassName('ads_advertisement'); " +
                            // Варианты с прочерком
                            "   hideElementsByClassName('ads-banner-container'); " +
                            "   hideElementsByClassName('ads_banner-container'); " +
                            "   hideElementsByClassName('ads-banner-block'); " +
                            "   hideElementsByClassName('ads_banner-block'); " +
                            "   hideElementsByClassName('ads-banner-wrapper'); " +
                            "   hideElementsByClassName('ads_banner-wrapper'); " +
                            "   hideElementsByClassName('ads-banner-item'); " +
                            "   hideElementsByClassName('ads_banner-item'); " +
                            "   hideElementsByClassName('ads-banner-slot'); " +
                            "   hideElementsByClassName('ads_banner-slot'); " +
                            "   hideElementsByClassName('ads-banner-module'); " +
                            "   hideElementsByClassName('ads_banner-module'); " +
                            "   hideElementsByClassName('ads-banner-place'); " +
                            "   hideElementsByClassName('ads_banner-place'); " +
                            "   hideElementsByClassName('ads-banner-box'); " +
                            "   hideElementsByClassName('ads_banner-box'); " +
                            "   hideElementsByClassName('ads-banner-content'); " +
                            "   hideElementsByClassName('ads_banner-content'); " +
                            "   hideElementsByClassName('ads-banner-area'); " +
                            "   hideElementsByClassName('ads_banner-area'); " +
                            "   hideElementsByClassName('ads-banner-section'); " +
                            "   hideElementsByClassName('ads_banner-section'); " +
                            "   hideElementsByClassName('ads-banner-widget'); " +
                            "   hideElementsByClassName('ads_banner-widget'); " +
                            "   hideElementsByClassName('ads-banner-zone'); " +
                            "   hideElementsByClassName('ads_banner-zone'); " +
                            "   hideElementsByClassName('ads-banner-holder'); " +
                            "   hideElementsByClassName('ads_banner-holder'); " +
                            "   hideElementsByClassName('ads-banner-promo'); " +
                            "   hideElementsByClassName('ads_banner-promo'); " +
                            "   hideElementsByClassName('ads-banner-ad'); " +
                            "   hideElementsByClassName('ads_banner-ad'); " +
                            "   hideElementsByClassName('ads-banner-adv'); " +
                            "   hideElementsByClassName('ads_banner-adv'); " +
                            "   hideElementsByClassName('ads-banner-sponsor'); " +
                            "   hideElementsByClassName('ads_banner-sponsor'); " +
                            "   hideElementsByClassName('ads-banner-advertisement'); " +
                            "   hideElementsByClassName('ads_banner-advertisement');" +
                            "})()",
                    null
            );
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The WebView calls this on a background thread for each resource, including the page
            // itself. isAdUrl must therefore do no UI work.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Блокируем запросы к рекламным доменам
                // A blocked request gets an empty text/plain body instead of a network error. The
                // page sees the load succeed with no content.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // Requests that do not match fall through to the default implementation, which returns
            // null so the WebView fetches them normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Приостанавливаем WebView при паузе
        if (videoWebView != null) {
            // Forwards the pause so the WebView can suspend what it is able to pause, and the
            // matching onResume below restarts it.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Восстанавливаем при возобновлении
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The steps run in a fixed order: loading is stopped, the view is removed from its parent,
        // and then it is destroyed. Android expects a WebView to be out of the view hierarchy
        // before destroy is called.
        super.onDestroy();
        // Проверяем на null перед использованием
        if (videoWebView != null) {
            // Останавливаем загрузку
            videoWebView.stopLoading();

            // Удаляем из родительского view
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            // Уничтожаем WebView
            videoWebView.destroy();
            // Clearing the field makes the null checks in the other lifecycle methods skip the
            // destroyed view.
            videoWebView = null;
        }
    }


}
