/*
 * Plays one embedded video page in a WebView and tries to keep advertising out of it. onCreate
 * inflates the layout and looks up the WebView. It then applies settings and clients through
 * initializeWebView and only afterwards loads VIDEO_URL, so the request filter is attached before
 * the first request goes out. The inner client drops every request whose URL contains an entry of
 * adDomains, and after each finished page load it runs a script that hides elements carrying a
 * fixed set of class names. The videoWebView field is the shared state: the pause, resume and
 * destroy callbacks forward to it, and each one does nothing while it is null.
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
 * Activity that owns one WebView for its whole life. If the layout holds no view with the expected
 * id, the field stays null and every later callback skips its work.
 */
public class Prostotak extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy. Null also means the lookup failed, which is why
     * each lifecycle method checks it before use.
     */
    private WebView videoWebView;
    /**
     * Embed address of the one video this screen plays. Its autoplay=1 query asks the player to
     * start at once, and setMediaPlaybackRequiresUserGesture(false) lets the WebView allow that
     * without a tap.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/1687076604530?autoplay=1";

    // Список доменов для блокировки рекламы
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
     * Applies all WebView settings and attaches both clients. It must run before loadVideo,
     * because a client set after loadUrl would not see the requests already sent for the first
     * page.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Включаем JavaScript (обязательно для видеоплееров)
        webSettings.setJavaScriptEnabled(true);
        // Gives page scripts localStorage and sessionStorage. Without it, player scripts that
        // touch window.localStorage get no storage.
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // Блокируем всплывающие окна

        // Включаем загрузку изображений
        webSettings.setLoadsImagesAutomatically(true);

        // Включаем воспроизведение медиа
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Кеширование: сначала кеш, иначе сеть
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Отключаем множественные окна
        webSettings.setSupportMultipleWindows(false);

        // Без отдельного слоя отрисовки
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Настраиваем WebChromeClient для обработки видео
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Настраиваем WebViewClient для блокировки рекламы
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Прокрутка
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Zoom (для управления масштабированием видео)
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays active through setBuiltInZoomControls(true), while this hides the
        // on-screen zoom buttons that would otherwise sit over the video.
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Starts the single page load. It is called once from onCreate, after initializeWebView.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Builds the screen, then configures and loads in that order. The early return leaves the
     * inflated layout on screen with nothing loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout that must contain the WebView looked up on the next line.
        setContentView(R.layout.activity_prostotak);

        // findViewById returns null when the id is absent from the inflated layout, which is the
        // case the following check handles.
        videoWebView = findViewById(R.id.prostotak);
        if (videoWebView == null) {
            return; // Прекращаем выполнение, если WebView не найден
        }

        // Settings and clients go on first so the ad filter and the autoplay permission apply to
        // the very first request.
        initializeWebView();
        loadVideo();
    }

    /**
     * Tears the WebView down in a fixed order: stop pending loads, detach it from its parent so
     * the view tree no longer holds it, release its resources with destroy, then drop the field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes any later callback on this instance skip the destroyed view
            // instead of calling into it.
            videoWebView = null;
        }
    }

    /**
     * Forwards the pause so the WebView can suspend its own processing while the activity is not
     * in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The field is null after a failed lookup in onCreate, so the call is skipped rather than
        // throwing.
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Mirror of onPause. It resumes the WebView's processing when the activity comes back to the
     * front.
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

        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Runs after each finished page load and sets display to none on every element whose class
         * list holds one of the listed names. Elements the page adds after this point stay visible
         * until the next finished load.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Вставляем JS для скрытия рекламных элементов на странице
            String jsCode = "javascript:(function() {" +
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

            // getElementsByClassName matches whole class tokens only, so 'ads-banner' does not
            // catch an element whose class is 'ads-banner-box'. This is why each compound name is
            // listed on its own. The null callback discards the script's result.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Called for every resource request, including scripts, images and frames, on a WebView
         * background thread rather than the main thread. It only reads adDomains, which nothing
         * modifies after construction.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL string, with scheme and query, is what isAdUrl scans.
            String url = request.getUrl().toString();

            // Блокируем запросы к рекламным доменам
            if (isAdUrl(url)) {
                // A matched request is answered locally with a plain-text response read from an
                // in-memory stream, so the WebView never contacts the server for it.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }

            // Unmatched requests fall through to the default, which returns null and lets the
            // WebView fetch the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
