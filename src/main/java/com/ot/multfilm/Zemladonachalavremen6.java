/*
 * Shows one embedded video page in a WebView and filters what that page may load. onCreate
 * inflates the layout, finds the WebView, configures it and only then loads the fixed video
 * address, so the custom client already sees the very first request. The inner client answers any
 * request whose URL contains an entry of adDomains with an empty body, and after each page
 * finishes it runs a script that hides elements with certain class names. The lifecycle overrides
 * forward pause, resume and destroy to the same WebView field, each checking it for null first.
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

public class Zemladonachalavremen6 extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy; it stays null if the layout lacks the view, and
     * every later method tests it before use.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 query parameter asks the page to start at once; initializeWebView pairs it
     * with setMediaPlaybackRequiresUserGesture(false) so the WebView does not demand a tap first.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/23025224336?autoplay=1";

    /**
     * Entries are substrings, not parsed host names: isAdUrl tests each one with String.contains
     * against the whole URL, so an entry with a path part, such as one ending in "/ads", matches
     * only URLs carrying that path, and any entry also matches inside a query string.
     * Arrays.asList gives a fixed-size list that is only read here.
     */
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
     * Order matters: the content view must be set before findViewById, and the WebView must be
     * configured before loadVideo so the first page request already passes through the filtering
     * client.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zemladonachalavremen6);

        videoWebView = findViewById(R.id.zemladonachalavremen6);

        // Without the view the activity shows the bare layout and loads nothing; the null field
        // then keeps the lifecycle overrides from touching it.
        if (videoWebView == null) {
            return;
        }

        initializeWebView();
        loadVideo();
    }

    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();

        // Включаем JavaScript
        settings.setJavaScriptEnabled(true);

        // Включаем DOM storage
        settings.setDomStorageEnabled(true);

        // Запрещаем всплывающие окна
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Together with the autoplay parameter in VIDEO_URL this lets media start without a user
        // tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Cached copies are used whenever present, even if stale, and the network is asked only
        // for resources missing from the cache.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With multiple windows off, a link that targets a new window loads into this same WebView
        // instead of opening another one.
        settings.setSupportMultipleWindows(false);

        // Без отдельного слоя отрисовки
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Устанавливаем WebChromeClient
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Устанавливаем кастомный WebViewClient
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полосы прокрутки поверх содержимого
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Настройки масштабирования
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    private class MyWebViewClient extends WebViewClient {

        // Блокировка рекламы на уровне запросов
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL string, host, path and query together, is what isAdUrl scans; a URL
            // whose query string contains an entry matches just as if its host were that entry.
            String url = request.getUrl().toString();

            // Блокируем запросы к рекламным доменам
            if (isAdUrl(url)) {

                // Создаем пустой ответ для блокировки рекламы
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }

            // Non-matching requests fall through to the base class, which returns null so the
            // WebView fetches the resource itself; a matched one instead gets an empty text/plain
            // body and never reaches the network.
            return super.shouldInterceptRequest(view, request);
        }

        // Проверка URL на рекламные домены
        private boolean isAdUrl(String url) {
            // Linear scan with early exit: the first entry found anywhere in the URL decides, so
            // with 11 entries a clean URL costs 11 contains calls. String.contains compares
            // case-sensitively, so an entry matches only text with the same letter case.
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Runs after each page finish, so the script reaches only elements present at that moment;
         * anything added later keeps its styling. The leading "javascript:" is parsed by the JS
         * engine as a statement label, so the wrapped function still executes, and the null
         * callback discards its result.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // The injected helper sets style.display to none on each element returned by
            // getElementsByClassName, one class name at a time; the class attribute is left
            // intact, so the live collection keeps its length and the loop reaches every match.
            super.onPageFinished(view, url);
            // Дополнительное скрытие рекламных элементов после загрузки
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
                            "})()", null);
        }
    }

    // Методы жизненного цикла
    @Override
    protected void onDestroy() {
        // The WebView is released after the base call: loading is stopped, the view is detached
        // from its parent, then destroyed, since destroy is meant for a view no longer attached to
        // the window.
        super.onDestroy();
        if (videoWebView != null) {
            // Останавливаем загрузку
            videoWebView.stopLoading();

            // Удаляем WebView из parent если нужно
            ViewParent parent = videoWebView.getParent();
            // The instanceof test also covers a view with no parent, where getParent returns null
            // and nothing is removed.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            // Уничтожаем WebView
            videoWebView.destroy();
            // Clearing the field makes the null checks in onPause and onResume skip a destroyed
            // WebView if either runs afterwards.
            videoWebView = null;
        }
    }

    /**
     * Forwards the pause so the page's processing is paused while the activity is not in the
     * foreground; onResume restarts it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Also runs on first start right after onCreate, when WebView.onResume reaches a view that was
     * never paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
