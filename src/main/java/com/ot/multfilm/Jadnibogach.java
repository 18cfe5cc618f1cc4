/*
 * Opens a single embedded video in a WebView and suppresses advertising while it plays. On create,
 * the WebView is looked up, configured and given a custom client before the fixed embed URL is
 * loaded, which puts the client in front of the first network request. The client answers any
 * request whose URL contains an entry from the blocked list with an empty body. After each page
 * load, a script hides elements whose class names appear in a fixed list. Lifecycle callbacks pass
 * pause and resume to the WebView; destroy releases it and clears the field.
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

public class Jadnibogach extends AppCompatActivity {

    /**
     * Stays null if the layout lacks the expected id and becomes null again in onDestroy; every
     * lifecycle callback tests it before use.
     */
    private WebView videoWebView;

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
     * Autoplay in this URL only takes effect because initializeWebView lifts the requirement for a
     * user gesture before media plays.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/3348069747352?autoplay=1";


    /**
     * Has to run before loadVideo, since the blocking client is installed here; it dereferences
     * videoWebView without a check, relying on onCreate's null test.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // The embedded player needs scripts, and the class-hiding script injected after each page
        // load also depends on this.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Scripts may not open new windows without a user action.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        // Настройки для оптимизации
        webSettings.setLoadsImagesAutomatically(true);  // Загружаем изображения
        webSettings.setMediaPlaybackRequiresUserGesture(false);  // Автовоспроизведение видео
        // Expired cache entries are still used as long as they exist; the network is used only for
        // resources that are not cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // Используем кэш
        webSettings.setSupportMultipleWindows(false);  // Запретить несколько окон
        // No offscreen layer is kept, so the view renders directly in the window.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // With no overrides, every browser-UI callback keeps the base WebChromeClient defaults.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Request blocking and element hiding both depend on this client; setting another client
        // removes both.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полосы прокрутки поверх содержимого
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Масштабирование включено, кнопки масштабирования скрыты
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Inner class tied to the activity instance so it can read adDomains directly.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Returns true at the first adDomains entry found anywhere in the URL string, host, path
         * or query alike, using case-sensitive String.contains. Any subdomain of a listed domain
         * matches as well. When one entry is contained in a later one, the earlier entry matches
         * first, so the later entry never affects the result.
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
         * Only elements already in the top-level document when loading finishes are hidden;
         * content added afterward or inside frames is untouched.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Скрываем рекламные блоки через JavaScript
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
            // Called on the UI thread, as evaluateJavascript requires. The "javascript:" prefix is
            // read as a label, so the function still runs. Class tokens must match exactly, hence
            // both spellings of each name; the result is ignored.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * Invoked off the UI thread for each resource before WebView fetches it, including
         * scripts, images and media; only the adDomains list is read, and nothing in this class
         * changes it.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // A blocked URL is answered locally with an empty text/plain body and is never
            // requested from the network.
            if (isAdUrl(url)) {
                // Возвращаем пустой ответ
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // Returning the base class result, which is null, lets WebView perform the request as
            // usual.
            return super.shouldInterceptRequest(view, request);
        }
    }

    private void loadVideo() {
        // Navigates to the fixed embed URL; reached only from onCreate, after initializeWebView.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jadnibogach);

        // Null when activity_jadnibogach has no view with this id; the guard below then skips
        // setup and loading entirely.
        videoWebView = findViewById(R.id.jadnibogach);


        if (videoWebView != null) {   // Проверяем, что videoWebView не null
            initializeWebView();
            loadVideo();
        }
    }


   @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Any page load still in progress is halted before the view is torn down.
            videoWebView.stopLoading();

            // The view is detached from its parent before destroy, because WebView's destroy
            // expects a view already out of the hierarchy.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            videoWebView.destroy();
            // After destroy the WebView is unusable; nulling the field makes the guards in onPause
            // and onResume skip it.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses WebView processing that can be paused, such as animations, but not JavaScript
            // execution or timers.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Resumes the WebView processing that the onPause call paused.
            videoWebView.onResume();
        }
    }
}
