/*
 * Shows one embedded video in a WebView and removes advertising from it in two ways. Every
 * resource request the page makes passes through the inner client, which answers any URL
 * containing an entry of adDomains with a local substitute response instead of fetching it. After
 * each finished page load, a script hides elements carrying a fixed set of ad class names.
 * onCreate has to configure the WebView before loading the URL, and the pause, resume and destroy
 * callbacks all forward the activity lifecycle to the single videoWebView field.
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

public class Lediibrodaga extends AppCompatActivity {
    /**
     * Null until onCreate finds the view, and set back to null in onDestroy; every lifecycle
     * method checks it, so a missing view or an already destroyed WebView turns those methods into
     * no-ops.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 parameter is paired with setMediaPlaybackRequiresUserGesture(false) in
     * initializeWebView, which lets the WebView start media without a tap.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/6902266661465?autoplay=1";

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
     * Inner (non-static) class so it can read the activity's adDomains list; initializeWebView
     * installs it, after which it sees each resource request and each finished page of this
     * WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                // Returns on the first hit, so the order of the list changes only how fast a match
                // is found, never the result.
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            // Reached only when no entry occurs anywhere in the URL; shouldInterceptRequest then
            // falls through to default handling.
            return false;
        }

        /**
         * Called when a page in this WebView finishes loading, starting with the load made by
         * loadVideo; later navigations trigger it again and rerun the script.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script defines a helper that sets display to none on every element whose class
            // list contains the given name, then calls it once per name. getElementsByClassName
            // matches whole class tokens, so 'ads-box' hides an element with class "side ads-box"
            // but not one with class "ads-box-top"; each longer name therefore needs its own call.
            // It runs once per finished load, so ad elements the page inserts afterwards stay
            // visible. The null callback discards the script's result.
            view.evaluateJavascript("javascript:(function() {" +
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

        /**
         * Called for each resource the page requests, on a thread other than the UI thread, so it
         * only reads the adDomains list and does not touch any view.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL string, scheme and query included, is what isAdUrl searches.
            String url = request.getUrl().toString();

            if (isAdUrl(url)) {
                // A blocked request is answered locally with a text/plain response over an
                // in-memory stream, so the WebView treats the request as completed and does not
                // fetch it from the network.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }

            // The default implementation returns null, which tells the WebView to load the
            // resource over the network as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Must run before loadVideo: the client and settings set here apply to requests made after
     * they are in place, so loading first would let the opening requests bypass the ad filter and
     * skip the hiding script.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Включаем поддержку JavaScript
        webSettings.setJavaScriptEnabled(true);

        // Разрешаем DOM Storage
        webSettings.setDomStorageEnabled(true);

        // Отключаем JavaScript окна
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        // Автоматически загружаем изображения
        webSettings.setLoadsImagesAutomatically(true);

        // Разрешаем воспроизведение медиа без пользовательского взаимодействия
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Берём данные из кэша, если они есть, иначе из сети
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Запрещаем несколько окон
        webSettings.setSupportMultipleWindows(false);

        // Без отдельного слоя отрисовки
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Стандартный WebChromeClient
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Устанавливаем WebViewClient для блокировки рекламы
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полосы прокрутки поверх содержимого, масштабирование без кнопок
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        // Starts the only page load this activity makes itself; onPageFinished then runs the
        // ad-hiding script on that page.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If this layout has no view with the id used below, findViewById returns null and the
        // activity shows the layout without loading any video.
        setContentView(R.layout.activity_lediibrodaga);

        videoWebView = findViewById(R.id.lediibrodaga);
        // When the view is missing the field stays null, and the null checks in onPause, onResume
        // and onDestroy then skip all WebView work.
        if (videoWebView != null) {
            // Settings and client first, then the load; swapping these two calls would start the
            // page before the ad filter is installed.
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Halts any page load still in progress before the WebView is taken apart.
            videoWebView.stopLoading();
            // Detaching the WebView from its parent first means destroy() runs on a view that is
            // no longer part of the window's hierarchy.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            // Releases the WebView's internal resources; the object must not be used after this,
            // which is why the field is cleared next.
            videoWebView.destroy();
            // Clearing the field turns any later onPause or onResume call into a no-op instead of
            // a call on a destroyed WebView.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Forwards the activity's pause to the WebView so it suspends the work it can while
            // the screen is hidden; onResume below undoes this.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Undoes the earlier onPause call when the activity returns to the foreground, so the
            // page continues where it stopped.
            videoWebView.onResume();
        }
    }
}
