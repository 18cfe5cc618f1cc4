/*
 * Plays one embedded video page inside a WebView and suppresses advertising around it. onCreate
 * inflates the layout, finds the WebView, configures it in initializeWebView and only then calls
 * loadVideo, so the inner client sees the first request. That client answers requests whose URL
 * contains an adDomains entry with an empty body. After each finished page load it injects a
 * script that hides elements by class name. onPause, onResume and onDestroy pass the activity
 * lifecycle on to the WebView, and each checks the field for null first.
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

public class Bolekilelek5 extends AppCompatActivity {

    /**
     * Set in onCreate, then destroyed and set to null in onDestroy; it also stays null when the
     * layout has no view with the expected id, which is why every lifecycle method checks it.
     */
    private WebView videoWebView;
    /**
     * Loaded once per onCreate; the autoplay=1 query asks the player to start by itself, and
     * initializeWebView lifts the user-gesture requirement so the WebView does not hold that start
     * back.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315283?autoplay=1";

    // Список доменов рекламы для блокировки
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
     * Must run before loadVideo: the settings and the client only affect loads started after they
     * are set, so swapping the order would let the first page load skip the filter and the cleanup
     * script. Assumes videoWebView is non-null, which onCreate has checked.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // JavaScript has to be on for the embedded player and for the script that onPageFinished
        // injects.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // Блокируем popups
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Uses any cached copy, even an expired one, and goes to the network only when nothing is
        // cached, so a page seen before may come back stale.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Важно: Отключаем мультиплексирование окон
        webSettings.setSupportMultipleWindows(false);

        // Без отдельного слоя отрисовки
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Используем стандартные клиент/хром, но добавляем блокировку рекламы
        videoWebView.setWebChromeClient(new WebChromeClient());
        // The client is a non-static inner class so it can read this activity's adDomains;
        // attaching it before loadUrl puts the very first request through the filter.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Включаем контроль масштабирования
        webSettings.setBuiltInZoomControls(true);
        // Built-in zoom with the display controls hidden gives pinch zoom without the on-screen
        // zoom buttons.
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bolekilelek5);

        videoWebView = findViewById(R.id.bolekilelek5);
        // With no matching view the activity stays open with nothing loaded and the field null;
        // the other lifecycle methods rely on their null checks for this case.
        if (videoWebView == null) {
            return;
        }

        initializeWebView();
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Полноценное уничтожение WebView
        if (videoWebView != null) {
            // Teardown order matters: loading is stopped, the view is detached from its parent and
            // only then destroyed, since WebView.destroy expects the view to be out of the view
            // system. Setting the field to null afterwards keeps the other lifecycle methods from
            // touching a destroyed instance.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // instanceof is false for a null parent, so a view that is already detached skips the
            // removal step.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Asks the WebView to pause what it can while the activity is not in front; onResume below
        // reverses it.
        if (videoWebView != null) videoWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) videoWebView.onResume();
    }

    // Вспомогательный класс для блокировки рекламы
    private class MyWebViewClient extends WebViewClient {
        // Проверяет, является ли URL рекламным
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Runs after each main-frame page load finishes and sets display:none on every element
         * carrying one of the listed class names. It sees only elements already in the top
         * document at that moment; content added later, or content inside iframes, is left alone.
         * Class names match exactly, so ads-banner is hidden but ads-banner2 is not.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Выполняем JavaScript для удаления рекламных элементов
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
         * Called for each resource request on a background thread, and it only reads adDomains. A
         * matching URL gets a text/plain body of zero bytes whatever was asked for, so an ad
         * script, for example, is answered with empty text and never fetched from the network.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Проверяем, является ли URL рекламным
            if (isAdUrl(url)) {
                // Возвращаем пустой ответ для рекламных запросов (блокируем их)
                // The page sees a successful empty load with status 200 rather than a network
                // error.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }

            // Non-matching requests fall through to the default, which returns null and lets the
            // WebView fetch the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
