/*
 * Shows one embedded video page in a full-screen WebView and filters advertising from it. onCreate
 * looks up the WebView and, only if it exists, calls initializeWebView and then loadVideo. That
 * order makes sure MyWebViewClient is installed before the first request leaves. MyWebViewClient
 * replaces each request whose URL contains an adDomains entry with a local response that has no
 * body. After each page finishes, it injects a script that hides elements with known ad class
 * names. onPause, onResume and onDestroy pass the activity lifecycle on to the WebView and release
 * it at the end.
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

public class Chippolinofilm extends AppCompatActivity {

    /**
     * loadVideo loads this URL once per onCreate. Its autoplay=1 parameter is paired with the
     * relaxed user-gesture rule set in initializeWebView, so the page may start playback without a
     * tap.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/275333778027?autoplay=1";
    /**
     * Assigned in onCreate and set to null in onDestroy. All lifecycle methods test it for null,
     * so a missing view or a late callback leads to no call on it.
     */
    private WebView videoWebView;

    // Список рекламных доменов для блокировки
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
     * Must be called after videoWebView is assigned and before loadVideo, because requests made
     * before MyWebViewClient is installed would not be filtered.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Both the video page and the hiding script injected in onPageFinished need JavaScript;
        // with it off, that script would not run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Настройки окон, загрузки изображений и автовоспроизведения
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets media start without a user tap, which pairs with the autoplay parameter in
        // VIDEO_URL.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Установка прочих настроек
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With script-opened windows refused above and multiple windows unsupported, links aimed
        // at a new window load in this same view rather than opening another.
        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Клиенты WebView; MyWebViewClient блокирует и скрывает рекламу
        videoWebView.setWebChromeClient(new WebChromeClient());  // Обработка WebChromeClient
        // MyWebViewClient provides both the request blocking and the class-name hiding; the
        // default client would load every resource and hide nothing.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полосы прокрутки и масштабирование
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays enabled, and the next call hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold a WebView with id chippolinofilm. If it does not, findViewById
        // returns null and setup is skipped.
        setContentView(R.layout.activity_chippolinofilm);

        videoWebView = findViewById(R.id.chippolinofilm);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (videoWebView != null) {
            // Stops a load still running before the view is detached and destroyed.
            videoWebView.stopLoading();

            // Отсоединяем WebView от родителя
            ViewParent parent = videoWebView.getParent();
            // Removing the WebView from its parent comes before destroy, because a WebView should
            // be out of the view hierarchy when destroyed. The instanceof test skips the removal
            // when there is no parent.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            // Уничтожаем WebView
            videoWebView.destroy();
            // Setting the field to null makes the later null checks in onPause and onResume skip
            // the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // WebView.onPause makes a best-effort pause of processing such as animations and
        // geolocation while the screen is in the background; onResume below restarts it.
        if (videoWebView != null) {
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

    // WebViewClient, блокирующий рекламные запросы и скрывающий рекламные элементы
    private class MyWebViewClient extends WebViewClient {

        // Проверка, содержит ли URL рекламный домен
        private boolean isAdUrl(String url) {
            // Tests each entry as a substring of the full URL text, not against the host alone, so
            // text in the path or query string matches as well. It returns true at the first hit
            // and false when no entry matches, which would also be the result for an empty list.
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Called after every finished page load, including later navigations, so the hiding is
         * reapplied for each page. Ad elements inserted after this moment stay visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Удаляем элементы рекламы после загрузки страницы, скрыв их через JavaScript
            String jsCode = "javascript:(function() { " +
                    "function hideElementsByClassName(className) { " +
                    "var elements = document.getElementsByClassName(className); " +
                    "for (var i = 0; i < elements.length; i++) { " +
                    "elements[i].style.display = 'none'; " +
                    "} " +
                    "} " +
                    "hideElementsByClassName('ads-container'); " +
                    "hideElementsByClassName('ads-block'); " +
                    "hideElementsByClassName('ads-banner'); " +
                    "hideElementsByClassName('ads_container'); " +
                    "hideElementsByClassName('ads_block'); " +
                    "hideElementsByClassName('ads_banner'); " +
                    "hideElementsByClassName('ads-unit'); " +
                    "hideElementsByClassName('ads_unit'); " +
                    "hideElementsByClassName('ads-wrapper'); " +
                    "hideElementsByClassName('ads_wrapper'); " +
                    "hideElementsByClassName('ads-item'); " +
                    "hideElementsByClassName('ads_item'); " +
                    "hideElementsByClassName('ads-slot'); " +
                    "hideElementsByClassName('ads_slot'); " +
                    "hideElementsByClassName('ads-module'); " +
                    "hideElementsByClassName('ads_module'); " +
                    "hideElementsByClassName('ads-place'); " +
                    "hideElementsByClassName('ads_place'); " +
                    "hideElementsByClassName('ads-box'); " +
                    "hideElementsByClassName('ads_box'); " +
                    "hideElementsByClassName('ads-content'); " +
                    "hideElementsByClassName('ads_content'); " +
                    "hideElementsByClassName('ads-area'); " +
                    "hideElementsByClassName('ads_area');" +

                    "hideElementsByClassName('ads-section'); " +
                    "hideElementsByClassName('ads_section'); " +
                    "hideElementsByClassName('ads-widget'); " +
                    "hideElementsByClassName('ads_widget'); " +
                    "hideElementsByClassName('ads-zone'); " +
                    "hideElementsByClassName('ads_zone'); " +
                    "hideElementsByClassName('ads-holder'); " +
                    "hideElementsByClassName('ads_holder'); " +
                    "hideElementsByClassName('ads-promo'); " +
                    "hideElementsByClassName('ads_promo'); " +
                    "hideElementsByClassName('ads-ad'); " +
                    "hideElementsByClassName('ads_ad'); " +
                    "hideElementsByClassName('ads-adv'); " +
                    "hideElementsByClassName('ads_adv'); " +
                    "hideElementsByClassName('ads-sponsor'); " +
                    "hideElementsByClassName('ads_sponsor'); " +
                    "hideElementsByClassName('ads-advertisement'); " +
                    "hideElementsByClassName('ads_advertisement'); " +
                    "hideElementsByClassName('ads-banner-container'); " +
                    "hideElementsByClassName('ads_banner-container'); " +
                    "hideElementsByClassName('ads-banner-block'); " +
                    "hideElementsByClassName('ads_banner-block'); " +
                    "hideElementsByClassName('ads-banner-wrapper'); " +
                    "hideElementsByClassName('ads_banner-wrapper'); " +
                    "hideElementsByClassName('ads-banner-item'); " +
                    "hideElementsByClassName('ads_banner-item'); " +
                    "hideElementsByClassName('ads-banner-slot'); " +
                    "hideElementsByClassName('ads_banner-slot'); " +
                    "hideElementsByClassName('ads-banner-module'); " +
                    "hideElementsByClassName('ads_banner-module'); " +
                    "hideElementsByClassName('ads-banner-place'); " +
                    "hideElementsByClassName('ads_banner-place'); " +
                    "hideElementsByClassName('ads-banner-box'); " +
                    "hideElementsByClassName('ads_banner-box'); " +
                    "hideElementsByClassName('ads-banner-content'); " +
                    "hideElementsByClassName('ads_banner-content'); " +
                    "hideElementsByClassName('ads-banner-area'); " +
                    "hideElementsByClassName('ads_banner-area'); " +
                    "hideElementsByClassName('ads-banner-section'); " +
                    "hideElementsByClassName('ads_banner-section'); " +
                    "hideElementsByClassName('ads-banner-widget'); " +
                    "hideElementsByClassName('ads_banner-widget'); " +
                    "hideElementsByClassName('ads-banner-zone'); " +
                    "hideElementsByClassName('ads_banner-zone'); " +
                    "hideElementsByClassName('ads-banner-holder'); " +
                    "hideElementsByClassName('ads_banner-holder'); " +
                    "hideElementsByClassName('ads-banner-promo'); " +
                    "hideElementsByClassName('ads_banner-promo'); " +
                    "hideElementsByClassName('ads-banner-ad'); " +
                    "hideElementsByClassName('ads_banner-ad'); " +
                    "hideElementsByClassName('ads-banner-adv'); " +
                    "hideElementsByClassName('ads_banner-adv'); " +
                    "hideElementsByClassName('ads-banner-sponsor'); " +
                    "hideElementsByClassName('ads_banner-sponsor'); " +
                    "hideElementsByClassName('ads-banner-advertisement'); " +
                    "hideElementsByClassName('ads_banner-advertisement'); " +
                    "})()";

            // The injected script declares hideElementsByClassName, which sets display to none on
            // each element having that exact class, then calls it for every listed name in hyphen
            // and underscore forms. A class missing from the list is left alone. The null callback
            // ignores the script's return value.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Invoked by the WebView for each resource request, off the UI thread, before the fetch. A
         * returned response is used instead of the network; null means the WebView fetches the
         * resource itself.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // A matching URL is answered locally with an empty text/plain body, so that resource
            // is never requested from the network.
            if (isAdUrl(url)) {
                // Блокируем запросы к рекламным доменам
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // For non-matching URLs the default implementation returns null, and the WebView loads
            // the resource as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
