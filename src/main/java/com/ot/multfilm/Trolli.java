/*
 * Shows one embedded video in a WebView and filters ads out of it on the device. onCreate finds
 * the view, configures it through initializeWebView and then opens the embed address through
 * loadVideo. The inner client acts at two points. Each resource request whose URL contains an
 * adDomains entry gets an empty response. After each page load, a script hides elements that carry
 * any of a fixed set of class names. The remaining lifecycle methods pause, resume and finally
 * release the single shared view.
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

public class Trolli extends AppCompatActivity {
    /**
     * Null before onCreate, when the layout has no matching view, and after onDestroy, which is
     * why every lifecycle method checks it first.
     */
    private WebView videoWebView;
   /**
    * Contains none of the adDomains entries, so the embed page itself passes the filter; starting
    * playback without a tap also needs the gesture setting in initializeWebView.
    */
   private static final String VIDEO_URL =
    "https://ok.ru/videoembed/8250711214642?autoplay=1";

    // массив идентификаторв доменов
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
     * Must run after videoWebView is assigned and before loadVideo, since the settings and the
     * client only affect loads started afterward. The suppression covers enabling JavaScript,
     * which the embedded player page needs.
     */
    @android.annotation.SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();

        // Основные настройки
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // Блокировка всплывающих окон
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Lets playback start without a tap, which the autoplay parameter in VIDEO_URL relies on;
        // with the default value the video waits for the user.
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Cached copies are used whenever present, even expired ones, and the network is used only
        // on a miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With multiple windows off, the chrome client is not asked to create windows, and links
        // aimed at a new window open in this same view.
        settings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // A plain WebChromeClient: no callback is overridden, so each keeps its default behavior.
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Установка WebViewClient для блокировки рекламы
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom is on, while the next line hides the on-screen buttons, so gestures are the
        // only way to zoom.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    //для блокировки рекламы
    private class MyWebViewClient extends WebViewClient {

        // Метод для проверки, является ли URL рекламным
        private boolean isAdUrl(String url) {
            // A plain substring test over the whole URL, path and query included, rather than a
            // host comparison, and it is case-sensitive; the first entry found returns true. A URL
            // that matches nothing is checked against all 11 entries before false is returned.
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            // Reached for VIDEO_URL itself, so the embed page loads through the default handling.
            return false;
        }

        /**
         * Runs after each page load finishes and injects one self-invoking script that sets
         * display to none on every element carrying a listed class name. getElementsByClassName
         * returns a live list, but hiding an element leaves its class in place, so the index loop
         * still visits every match. Elements the page adds later stay visible until the next load
         * finishes. The null callback means the script's result is ignored.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Скрытие рекламных элементов на странице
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
                            "})()", null
            );
        }

        // Проверка url на рекламу
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // WebView calls this on a background thread, not the UI thread; the method only reads
            // adDomains, which nothing modifies after construction.
            String url = request.getUrl().toString();

            // Если запрос относится к рекламному домену, блокируем его
            if (isAdUrl(url)) {
                // A zero-length text body is returned instead of fetching, so the page gets an
                // empty resource and no request goes out. The base method, reached otherwise,
                // returns null, and WebView then loads the resource itself.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }

            // В противном случае позволяем запросу загрузиться как обычно
            return super.shouldInterceptRequest(view, request);
        }
    }

    //плеер
    private void loadVideo() {
        // Must follow initializeWebView so this load already uses the configured settings and
        // MyWebViewClient.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trolli);

        videoWebView = findViewById(R.id.trolli);

        // If the layout has no view under the trolli id, nothing is configured or loaded and the
        // activity stays blank; the lifecycle methods then skip their work by the same check.
        if (videoWebView!= null) {
            initializeWebView();
            loadVideo();
        }
    }

    //очистка ресурсов
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Skipped when onCreate found no view; clearing the field at the end keeps later calls
        // from touching a destroyed view.
        if (videoWebView != null) {
            // Останавливаем загрузку веб-страницы
            videoWebView.stopLoading();

            // Удаляем WebView из ViewGroup
            ViewParent parent = videoWebView.getParent();
            // The view is detached first because WebView.destroy is meant to be called after the
            // view is removed from the view system; the instanceof test also covers a null parent.
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(videoWebView);
            }

            // Уничтожаем WebView
            videoWebView.destroy();

            // Устанавливаем ссылку на null
            videoWebView = null;
        }

    }

    //пауза видео
    @Override
    protected void onPause() {
        // WebView.onPause suspends extra page processing, such as JavaScript, while the activity
        // is paused.
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes onPause, so the page resumes its processing when the activity returns to the
        // foreground.
        if (videoWebView != null) {
            videoWebView.onResume();
        }

    }
}
