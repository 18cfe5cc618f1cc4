/*
 * Plays one embedded video in a WebView that fills the activity, and filters advertising in two
 * ways. onCreate finds the WebView, configures it, attaches a WebViewClient subclass and then
 * loads a fixed embed URL, so the client is in place for the very first request. Each resource
 * request is checked against a substring list, and a matching request gets an empty response. When
 * a page finishes, a script hides elements that carry listed class names. The activity forwards
 * pause, resume and destroy to the WebView and drops its reference on destroy.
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

public class Ivanuchkaizdvorcapionerov extends AppCompatActivity {

    /**
     * Null when the layout has no view with the expected id, and null again after onDestroy; every
     * lifecycle method checks it before use.
     */
    private WebView videoWebView;
    /**
     * The autoplay query parameter relies on initializeWebView, which removes the user-gesture
     * requirement for media playback.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/5448549993174?autoplay=1"; // Замените на ссылку на ваше видео

    // Список доменов рекламы
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@EXAMPLECHANNEL",
            "yandex.ru",
            "ok.ru/ads",
            "an.yandex.ru",
            "adfox.ru",
            "adriver.ru",
            "ad.mail.ru",
            "vk.com/ads",
            "ad.vk.com"
            // Добавьте другие домены рекламы по необходимости
    );

    /**
     * Must run before loadVideo because it attaches the client that blocks requests and hides
     * elements; it assumes videoWebView is non-null, which onCreate checks first.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);          // Включить JavaScript (необходимо для видео)
        webSettings.setDomStorageEnabled(true);         // Включить хранение данных
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // Запретить окна
        webSettings.setLoadsImagesAutomatically(true);  // Загружать изображения
        webSettings.setMediaPlaybackRequiresUserGesture(false); // Автовоспроизведение видео
        // In this mode a cached copy is used even after it has expired, and the network is
        // contacted only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // Сначала кэш, затем сеть
        webSettings.setSupportMultipleWindows(false);   // Запретить несколько окон
        // Removes any offscreen layer, so the view draws directly through the window's normal
        // rendering path.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // A bare WebChromeClient overrides nothing, so every browser-UI callback keeps the base
        // class's default behavior.
        videoWebView.setWebChromeClient(new WebChromeClient());  // Стандартный ChromeClient
        // Both filters live in this one client, so replacing it turns off request blocking and
        // element hiding together.
        videoWebView.setWebViewClient(new MyWebViewClient()); // Кастомный WebViewClient для блокировки рекламы

        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // Полосы прокрутки поверх содержимого
        // Pinch zoom stays available, while the next setting hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

    }

    /**
     * Non-static inner class: it reads the enclosing activity's adDomains list, so an instance can
     * only be created from within the activity.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Checks each adDomains entry in order with a plain, case-sensitive substring search over
         * the whole URL, not just the host, and returns at the first hit. An entry therefore also
         * matches subdomains and any path or query that contains it. A broad entry placed before a
         * narrower one that contains it is hit first, so the narrower entry never changes the
         * result.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Hides only elements that exist when loading finishes, and only in the document the
         * script runs in, so blocks that the page adds later or places inside frames are not
         * affected.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // evaluateJavascript parses the leading "javascript:" as a statement label, so the
            // function expression after it still runs at once. getElementsByClassName matches
            // whole class tokens exactly, which is why both the hyphen and underscore spellings
            // are listed. Setting display to none leaves the class attribute alone, so the live
            // collection keeps its length during the loop.
            String javascript = "javascript:(" +
                    "function() {" +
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
            // evaluateJavascript must be called on the UI thread, where onPageFinished runs; the
            // null callback discards the script's result.
            view.evaluateJavascript(javascript, null);
        }


        /**
         * WebView calls this on a background thread for every resource the page requests, before
         * fetching it; the method only reads adDomains, which no shown code modifies.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // A match gets a zero-byte text/plain body, so the resource is never fetched from the
            // network.
            if (isAdUrl(url)) {
                // Возвращаем пустой ответ
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base implementation returns null, which tells WebView to load the request
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);  // Загружаем видео
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ivanuchkaizdvorcapionerov);

        // findViewById returns null when the inflated layout lacks this id; in that case nothing
        // is configured or loaded.
        videoWebView = findViewById(R.id.ivanuchkaizdvorcapionerov);


        if (videoWebView != null) {   // Проверяем, что videoWebView не null
            initializeWebView();
            loadVideo();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Ends any load in progress before the view is detached and destroyed.
            videoWebView.stopLoading();

            // WebView's destroy expects a view that has already been removed from the view
            // hierarchy, so the view is detached first.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            videoWebView.destroy();
            // A destroyed WebView must not be touched again; clearing the field makes the null
            // checks in onPause and onResume skip it.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Lets WebView pause work such as animations; JavaScript timers are not paused by this
            // call.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Undoes the WebView pause made in onPause, so the page resumes its paused work.
            videoWebView.onResume();
        }
    }
}
