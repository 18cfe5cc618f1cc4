/*
 * Plays one embedded web video in a WebView and strips advertising from it in two ways. onCreate
 * finds the WebView, configures it in initializeWebView and only then loads the video, so the
 * custom client already sees the very first request. While loading, the client answers any request
 * whose URL contains an adDomains entry with an empty body. After each finished page it injects a
 * script that hides elements with listed class names. Every lifecycle method shares videoWebView
 * and checks it for null, and onDestroy detaches, destroys and clears it.
 */
package com.ot.multfilm;

import android.os.Bundle;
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

public class Asteriksmult6 extends AppCompatActivity {
    /**
     * Requested once by loadVideo. Its autoplay flag can start playback without a tap only because
     * initializeWebView lifts the user-gesture requirement.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2314842481822271762?autoplay=1";
    /**
     * Assigned in onCreate and nulled in onDestroy; the null checks cover both a layout lacking
     * the view and calls after teardown.
     */
    private WebView videoWebView;
    /**
     * isAdUrl looks for these substrings anywhere in a request's full URL text, path and query
     * included, and the match is case-sensitive. The list is only read, including from the
     * interception callback, which WebView runs on a background thread.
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

    /**
     * Called only from onCreate, after the null check and before loadVideo, because settings and
     * clients apply only to loads started after they are set.
     */
    private void initializeWebView() {
        // JavaScript must stay on for both the player and the hiding script. The cache mode below
        // serves a cached copy even after it expires and uses the network only on a miss.
        WebSettings webSettings = videoWebView.getSettings();

        // Включаем JavaScript
        webSettings.setJavaScriptEnabled(true);

        // Включаем Dom Storage
        webSettings.setDomStorageEnabled(true);

        // Запрещаем открывать окна автоматически
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        // Разрешаем загрузку изображений автоматически
        webSettings.setLoadsImagesAutomatically(true);

        // Включаем поддержку воспроизведения медиа
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Включаем кэширование
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Отключаем поддержку нескольких окон
        webSettings.setSupportMultipleWindows(false);

        // With no offscreen layer the view draws straight into its window. The WebChromeClient set
        // next is the base class, so every callback keeps its default behaviour.
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // Устанавливаем WebChromeClient для обработки дополнительных функций
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Устанавливаем WebViewClient для обработки URL
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Включаем масштабирование
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom is enabled here while the next line hides the on-screen buttons, so zooming
        // is by gesture only.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Acts at two points of each load: shouldInterceptRequest judges each resource before it is
     * fetched, and onPageFinished hides elements afterwards. As an inner class it reads adDomains
     * straight from the activity.
     */
    private class MyWebViewClient extends WebViewClient {


        @Override
        public void onPageFinished(WebView view, String url) {
            // Only style.display changes, not the class, so the live collection from
            // getElementsByClassName keeps its length while the loop walks it. Elements that
            // scripts add later stay visible until the next finished page.
            super.onPageFinished(view, url);

            // Вставляем JavaScript для скрытия рекламы после загрузки страницы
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
            // The leading "javascript:" parses as a statement label, so the wrapped function still
            // runs. The null callback drops the result.
            view.evaluateJavascript(css, null);
        }


        /**
         * Returns at the first entry found in the URL, and returns false only after all eleven
         * miss. The sixth entry contains the fourth, so a URL with the sixth already returns true
         * at the fourth.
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
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // This runs for every request, including the top-level embed page, so an entry
            // occurring in VIDEO_URL would replace the player page itself with the empty response.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Возвращаем пустой ответ, чтобы заблокировать рекламу
                // An empty body stands in for the blocked resource. The null from super lets
                // WebView fetch the resource normally.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * A single navigation; it passes through the client installed earlier, so even this first
     * request is checked by isAdUrl.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asteriksmult6);

        videoWebView = findViewById(R.id.asteriksmult6);

        // When the layout has no view with this id, nothing is configured or loaded and the
        // activity shows the bare layout.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // WebView.destroy is meant to run after the view leaves the view hierarchy, which is
            // why it is removed first. The instanceof test also skips a null parent.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Once the field is null, the onPause and onResume guards skip the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // WebView.onPause pauses work such as animations, but not JavaScript. onResume below
            // reverses it.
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
}
