/*
 * Plays one embedded video page in a WebView taken from the layout, and filters advertising out of
 * it in two layers. onCreate finds the view. initializeWebView then applies the settings and
 * installs the client, and only after that does loadVideo start the load. The client answers any
 * request whose URL contains an entry of adDomains with an empty body, and after each finished
 * page it runs a script that hides elements with ad-like class names. The lifecycle callbacks pass
 * pause, resume and destroy on to the view, and each checks the field for null first.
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

public class Krakbrak1 extends AppCompatActivity {

    /**
     * Set in onCreate and nulled in onDestroy. It stays null if the layout has no view with the
     * expected id, and then nothing is configured or loaded.
     */
    private WebView videoWebView;
    /**
     * Loaded once by loadVideo. The autoplay query parameter works together with the gesture
     * setting in initializeWebView.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315374?autoplay=1";
    /**
     * Matched by plain, case-sensitive substring search over the whole URL, not by host, so an
     * entry found anywhere in the path or query blocks the request too. Arrays.asList gives a
     * fixed-size list, and nothing here modifies it.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@SAMPLECHANNEL",
            "yandex.ru",
            "ok.ru/ads",
            "an.yandex.ru",
            "adfox.ru",
            "adriver.ru",
            "ad.mail.ru",
            "vk.com/ads",
            "ad.vk.com" // Поддомен Рекламы ВКонтакте
    );

    /**
     * Must run before loadVideo, because the client set here only sees requests and page events
     * from loads started after it is installed.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Включаем JavaScript и DOM Storage
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // Запрещаем открытие всплывающих окон
        // With the settings below, media may start without a tap. LOAD_CACHE_ELSE_NETWORK serves
        // any cached copy even if it has expired, and goes to the network only on a miss.
        webSettings.setLoadsImagesAutomatically(true); // Разрешаем автоматическую загрузку изображений

        // Разрешаем автовоспроизведение видео со звуком
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Настраиваем кэширование
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Запрещаем несколько окон
        webSettings.setSupportMultipleWindows(false);

        // Без отдельного слоя
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Устанавливаем обработчики
        videoWebView.setWebChromeClient(new WebChromeClient());
        // This client does the blocking and the script injection; the chrome client above is a
        // plain instance with no overrides.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Включаем масштабирование
        webSettings.setBuiltInZoomControls(true);
        // Built-in zoom must be on for pinch zoom to work; this line only hides the on-screen
        // buttons.
        webSettings.setDisplayZoomControls(false);

        // Стиль полосы прокрутки
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_krakbrak1);

        // findViewById returns null when the id is absent, and the check below handles that case.
        videoWebView = findViewById(R.id.krakbrak1);

        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * A non-static inner class, so it can read the activity's adDomains; one instance is made per
     * initializeWebView call.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Returns at the first hit, so a URL matching none of the eleven entries costs eleven
         * substring scans. Entry order changes the speed, never the result.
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
            // Each call injects the script again. The script only sets display to none, so running
            // it twice leaves the same result.
            super.onPageFinished(view, url);

            // Внедрение скрипта для блокировки рекламных элементов
            String adBlockScript = "javascript:(function() {" +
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
            // The script hides, through inline display none, each element of the top document that
            // carries any listed class token, in both hyphen and underscore spellings. Elements
            // added later, or inside frames, are not touched. The leading "javascript:" parses as
            // a statement label, so the function still runs, and the null callback discards its
            // result.
            view.evaluateJavascript(adBlockScript, null);
        }

        /**
         * Called off the UI thread for the page and for each subresource. A non-null response
         * replaces the network fetch; the super result lets WebView load the resource normally.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A zero-length body completes the request with no content, rather than as a
                // network error.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // The WebView must be detached from the view hierarchy before destroy is called.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(videoWebView);
            }
            videoWebView.destroy();
            // Lets the null guards skip the destroyed view if any callbacks arrive afterwards.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses what the view can pause on its own, such as animations; JavaScript timers are
            // process-wide and keep running.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Resumes what onPause suspended.
            videoWebView.onResume();
        }
    }
}
