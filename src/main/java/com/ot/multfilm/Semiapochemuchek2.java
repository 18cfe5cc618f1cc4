/*
 * Shows one embedded video in a WebView and tries to keep advertising out of it. onCreate finds
 * the WebView, configures it in initializeWebView, then calls loadVideo, so the custom client
 * already sees the very first request. MyWebViewClient answers any request whose URL contains an
 * adDomains entry with a local response. After each page finishes, it runs a script that hides
 * elements with known ad class names. All lifecycle methods share the videoWebView field and skip
 * their work when it is null.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Semiapochemuchek2 extends AppCompatActivity {

    /**
     * Null until onCreate finds the view, and null again after onDestroy. onPause, onResume and
     * onDestroy test it, so they do nothing when the layout lacks the view or the WebView is
     * already gone.
     */
    private WebView videoWebView;
    /**
     * The autoplay query parameter can only start playback without a tap because initializeWebView
     * turns off the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315414?autoplay=1";

    /**
     * These are substring patterns, not strict host names: isAdUrl looks for each one anywhere in
     * the full URL, so path-like entries such as "vk.com/ads" also work. The list is fixed-size
     * and never modified, and it is read from the request callback.
     */
    private final List<String> adDomains =
            Arrays.asList("doubleclick.net", "googlesyndication.com", "@MODNIY", "yandex.ru", "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com"
            );

    /**
     * Needs a non-null videoWebView, which onCreate guarantees. It must run before loadVideo,
     * because settings and clients only affect loads started after they are set.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // Включаем JavaScript
        settings.setJavaScriptEnabled(true);
        // Включаем хранение DOM
        settings.setDomStorageEnabled(true);
        // Запрещаем открытие всплывающих окон
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        // Включаем автозагрузку изображений
        settings.setLoadsImagesAutomatically(true);
        // Отключаем требование пользовательского жеста для воспроизведения медиа — чтобы видео могло стартовать сразу
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Берём ресурсы из кеша, а при их отсутствии — из сети
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Отключаем поддержку нескольких окон
        settings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // From here on, every request and page-finish event of this WebView goes through
        // MyWebViewClient.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Enable built-in zoom without the on-screen zoom buttons
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    /**
     * Has no null check of its own; only onCreate calls it, after the null test and after
     * initializeWebView.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * After the parent call, builds a script whose helper hides every element of a given class
         * by setting display to none. It then calls the helper for a fixed list of names, which
         * mostly come in pairs differing only in the '-' or '_' after "ads". Hiding leaves the
         * class in place, so the live collection keeps its length during the loop. Elements added
         * after the page finishes stay visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Inject the provided JavaScript code to hide ad elements
            String javascriptCode = "javascript:(function() {" +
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
                    "})()" ;
            view.evaluateJavascript(javascriptCode, null);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // Check if the URL contains any of the ad patterns
            if (isAdUrl(url)) {

                // Return an empty response to block the ad request
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }

            // For other requests, let the WebView handle them
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Returns true at the first adDomains entry found anywhere in url; the test is
         * case-sensitive and is not tied to the host. Because "yandex.ru" comes before
         * "an.yandex.ru", any URL containing the longer entry is already caught by the shorter
         * one. An empty url contains no entry, since all entries are non-empty, so it yields
         * false.
         */
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * setContentView must come before findViewById, and initializeWebView must come before
     * loadVideo, so that the first load already uses the custom settings and client.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_semiapochemuchek2);

        // Поиск WebView, выделенного для видеоплеера
        // Find the WebView for the video player
        videoWebView = findViewById(R.id.semiapochemuchek2);
        // Without a matching view, setup and loading are skipped and the field stays null, which
        // the other lifecycle methods check.
        if (videoWebView == null) return;

        // Инициализация WebView для видеоплеера
        // Initialize WebView for video player
        initializeWebView();

        // Загрузка видео после инициализации WebView
        // Load the video after initializing the WebView
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Уничтожение WebView для освобождения ресурсов
        // Destroy the WebView to free up resources
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // Removing the WebView from its parent before destroy() means it is destroyed outside
            // the view hierarchy. The instanceof test also covers a null parent.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            videoWebView.destroy();
            // Later lifecycle calls then see null and skip WebView work instead of touching a
            // destroyed instance.
            videoWebView = null;
        }
    }

    /**
     * WebView.onPause acts on this view only; JavaScript timers are not paused here, since
     * pauseTimers is never called.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Приостановка WebView, если видеоплеер находится в фоновом режиме
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * onResume also runs right after onCreate, including when onCreate returned early without a
     * WebView, so the null check matters here too.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Возобновление WebView, если видеоплеер возвращается на передний план
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
