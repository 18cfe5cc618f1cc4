/*
 * Plays one embedded online video in a WebView and tries to keep advertising away from it.
 * onCreate inflates the layout, runs initializeWebView and only then loads the embed address, so
 * the ad-filtering client is already installed for the first request. During loading, each
 * resource request goes through MyWebViewClient, which answers URLs matching an adDomains pattern
 * with an empty response. When a page finishes loading, an injected script hides elements that
 * carry ad-like class names. The remaining lifecycle methods pass pause, resume and destroy on to
 * the WebView and release it at the end.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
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

/**
 * The single WebView is held from onCreate until onDestroy. Each lifecycle method checks it for
 * null first, because the layout may lack it or it may already have been released.
 */
public class Vlubchivavorona extends AppCompatActivity {
    /**
     * The autoplay=1 parameter asks the player to start by itself, which relies on the media
     * gesture setting in initializeWebView. The address contains none of the adDomains patterns,
     * so the page itself is never blocked.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/9947907423?autoplay=1";
    private WebView videoWebView;

    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@EXAMPLEUSER",
            "yandex.ru",
            "ok.ru/ads",
            "an.yandex.ru",
            "adfox.ru",
            "adriver.ru",
            "ad.mail.ru", // Блокируем рекламу Mail.ru
            "vk.com/ads", // Блокируем рекламу ВКонтакте
            "ad.vk.com"   // Дополнительное правило для рекламы ВК
    );

    /**
     * This method must run before loadVideo, because the WebViewClient it installs is what filters
     * requests. The annotation only silences the lint warning about enabling JavaScript, which the
     * hiding script in onPageFinished needs in order to run.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();

        // Основные настройки
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false) below, this stops page scripts from
        // opening extra windows on their own.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Lets media start without a tap, so the autoplay=1 request in VIDEO_URL can begin
        // playback as soon as the player is ready.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Cached copies of resources are used whenever they exist, even expired ones, and the
        // network is used only for missing ones.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Отключаем всплывающие окна
        settings.setSupportMultipleWindows(false);

        // Настройки производительности
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // Устанавливаем WebChromeClient
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Устанавливаем WebViewClient для блокировки рекламы
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Скроллбары поверх содержимого
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Включаем масштабирование
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available, but the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vlubchivavorona);

        // This returns null when the layout has no view with this id. In that case nothing is
        // configured or loaded, and the other lifecycle methods do nothing.
        videoWebView = findViewById(R.id.vlubchivavorona);

        if (videoWebView != null) {
            // Configuration comes before loading, so even the first request passes through the
            // filtering client.
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();

            // Удаляем WebView из родительского контейнера
            ViewParent parent = videoWebView.getParent();
            // getParent is null for a detached view, and instanceof is false for null, so the
            // removal is then skipped. The view is taken out of the hierarchy before destroy,
            // because WebView.destroy expects to be called on a view that is no longer attached.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            // Уничтожаем WebView
            videoWebView.destroy();
            // Clearing the field makes the null checks in onPause and onResume skip a WebView that
            // can no longer be used.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Asks the WebView to pause what it safely can, such as animations, while the activity
            // is in the background. This call does not pause JavaScript timers.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses the pause from onPause when the activity returns to the foreground.
            videoWebView.onResume();
        }
    }

    // Кастомный WebViewClient для блокировки рекламы
    private class MyWebViewClient extends WebViewClient {

        // Метод для проверки, является ли URL рекламным
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        // Вызывается после загрузки страницы
        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs each time a page in this WebView finishes loading, so the hiding script is sent
            // again after every navigation.
            super.onPageFinished(view, url);
            // Инъекция JavaScript для скрытия рекламных элементов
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
            // The script sets display none on every element of the main document that carries one
            // of the listed hyphen or underscore class names at that moment. Elements added later,
            // or inside embedded frames, are left untouched. The null callback discards the
            // script's result.
            view.evaluateJavascript(js, null);
        }

        // Блокируем рекламные запросы к серверам
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called for every resource the WebView fetches, including the page itself and its
            // frames, and not on the main thread. isAdUrl checks the full URL string, query
            // included.
            String url = request.getUrl().toString();

            // Проверяем, является ли запрос рекламным
            if (isAdUrl(url)) {
                // Any non-null response replaces the network fetch, so a matched request never
                // leaves the device and the page receives an empty plain-text body instead.
                // Возвращаем пустой ответ для рекламных запросов
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }

            // The base implementation returns null, which lets the WebView fetch the resource from
            // the network as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
