/*
 * Loads one fixed embedded video page into a WebView and works to keep ads out of it. Requests
 * whose URL contains any pattern from the list are answered locally with an empty body, and once a
 * page finishes loading a script hides elements with ad-style class names. onCreate inflates the
 * layout, finds the WebView, configures it and then loads the embed address. The pause, resume and
 * destroy callbacks pass the activity lifecycle on to that WebView, with destroy detaching and
 * releasing it. The inner client uses the activity's pattern list directly.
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

public class Orionitma extends AppCompatActivity {
    /**
     * Autoplay works only through initializeWebView lifting the user-gesture requirement for
     * media. This address contains no block pattern, so loading it is not intercepted.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/687130016433072512?autoplay=1"; // URL видео
    /**
     * Set in onCreate and nulled in onDestroy; all lifecycle methods test it for null, so
     * callbacks after destruction or with the view missing from the layout are no-ops.
     */
    private WebView videoWebView;

    // Список доменов, которые мы хотим блокировать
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
     * Expects videoWebView to be non-null, as onCreate checks. Installing the client here, before
     * loadVideo, puts even the first embed-page request through the block check.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Включаем JavaScript
        webSettings.setJavaScriptEnabled(true);

        // Включаем DOM Storage
        webSettings.setDomStorageEnabled(true);

        // Запрещаем JavaScript открывать окна
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        // Загружаем изображения и разрешаем воспроизведение без жеста пользователя
        webSettings.setLoadsImagesAutomatically(true);
        // Needed so the autoplay parameter in VIDEO_URL can start the video with no tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Берём данные из кэша, если они есть, иначе из сети
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Отключаем множественные окна
        webSettings.setSupportMultipleWindows(false);

        // Без отдельного слоя отрисовки
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // Устанавливаем клиенты WebView
        videoWebView.setWebChromeClient(new WebChromeClient());
        // As an inner class, it checks against this activity's adDomains list.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полосы прокрутки поверх содержимого
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Включаем встроенный зум
        webSettings.setBuiltInZoomControls(true);
        // Combined with the line above: pinch zoom stays available, on-screen buttons do not
        // appear.
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Called once from onCreate after setup. LOAD_CACHE_ELSE_NETWORK serves a cached copy even if
     * expired and goes to the network only when none exists.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede findViewById, which looks inside this layout.
        setContentView(R.layout.activity_orionitma);

        // Null when the layout has no view with this id; the else branch then leaves nothing
        // loaded.
        videoWebView = findViewById(R.id.orionitma);

        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        } else {
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Очищаем и удаляем WebView
        if (videoWebView != null) {
            // Ends any load in progress before teardown.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // Taken out of its parent before destroy, which expects a detached view; instanceof
            // also deals with a null parent.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // From here the null checks in onPause and onResume skip the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses what the WebView can, such as animations; this call leaves JavaScript
            // running.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Counterpart of onPause, restarting the page's paused work when the activity is back
            // in front.
            videoWebView.onResume();
        }
    }

    /**
     * Carries both blocking steps, a URL check per request and a hiding script after load, and
     * reads adDomains from the enclosing activity.
     */
    private class MyWebViewClient extends WebViewClient {
        // Метод для проверки, является ли URL рекламным
        private boolean isAdUrl(String url) {
            // Case-sensitive substring test over the entire URL, not host matching, so a pattern
            // appearing only in a path or query still blocks. The first match returns true; no
            // match, or an empty list, gives false. A URL with the sixth entry is already caught
            // by the fourth, which it contains, so the order of entries never alters the result.
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Triggered after each finished load, so every navigation reruns the script. Only elements
         * already in the top document are hidden; later additions keep their display.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // The script defines a helper that hides every element of a given class by setting
            // display to none, then calls it for each listed name in hyphen and underscore
            // variants. Changing style does not change classes, so the live collection's length
            // holds during the loop. The leading "javascript:" acts as a statement label, so the
            // function still executes; the null callback ignores its result.
            super.onPageFinished(view, url);

            // JavaScript для скрытия различных рекламных элементов
            String jsCode =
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
                            "})()";

            // Выполняем JavaScript
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Runs for every resource request, including the embed page, and not on the UI thread. A
         * match is given an empty text/plain response, which the WebView uses in place of a
         * network fetch.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The whole URL string, scheme through query, is what isAdUrl scans.
            String url = request.getUrl().toString();
            // Проверяем, является ли URL рекламным
            if (isAdUrl(url)) {

                // Возвращаем пустой ответ, чтобы остановить загрузку рекламы
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base class returns null, so the WebView loads the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
