/*
 * Plays one embedded video in a WebView while trying to suppress advertising around it. onCreate
 * inflates the layout, configures the WebView in initializeWebView and only then calls loadVideo.
 * Doing it in that order puts the custom client in charge of the very first request. That client
 * answers any request whose URL contains an adDomains entry with a local response. After each page
 * load it runs a script hiding elements with many fixed ad-style class names. The remaining
 * lifecycle methods relay pause and resume to the WebView and, on destroy, detach and destroy it
 * before nulling the field that all other methods test.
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
 * Activity centred on the WebView with id tribogotiraikonnatrone in
 * activity_tribogotiraikonnatrone; its only state is videoWebView and the fixed adDomains list.
 */
public class Tribogotiraikonnatrone extends AppCompatActivity {

    /**
     * Filled in onCreate and reset to null in onDestroy; each later use checks for null, so a
     * layout lacking this view simply shows no video.
     */
    private WebView videoWebView;
    /**
     * Loaded once by onCreate; autoplay=1 asks the player to start by itself, which works with the
     * gesture setting below. It contains mail.ru but not the longer entry ad.mail.ru, so the
     * filter does not block it.
     */
    private static final String VIDEO_URL ="https://my.mail.ru/video/embed/990625505218682588?autoplay=1";

    // Расширенный список доменов рекламных сетей
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",       // Google DoubleClick
            "googlesyndication.com", // Google AdSense
            "@EXAMPLEUSER",
            "yandex.ru",     // Yandex (весь домен)
            "ok.ru/ads",             // Одноклассники реклама
            "an.yandex.ru",          // Yandex рекламные сервисы
            "adfox.ru",              // Яндекс AdFox
            "adriver.ru",            // AdRiver
            "ad.mail.ru",            // Mail.ru Ads
            "vk.com/ads",            // ВКонтакте реклама
            "ad.vk.com"              // ВКонтакте рекламные сервисы
    );

    /**
     * Has to run before loadVideo; otherwise the first page would load through the default client,
     * with no request filter and no hiding script.
     */
    private void initializeWebView() {
        // The settings come from this WebView, so each change applies to it directly without being
        // written back.
        WebSettings webSettings = videoWebView.getSettings();

        // Включение JavaScript и других необходимых настроек
        webSettings.setJavaScriptEnabled(true);
        // Turns on localStorage and sessionStorage for the page's scripts, enabled by the
        // JavaScript switch just above.
        webSettings.setDomStorageEnabled(true);
        // Along with setSupportMultipleWindows(false), this stops script calls such as window.open
        // from creating new windows.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // No user gesture is needed to start media, which lets the autoplay request in VIDEO_URL
        // work.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Prefers any cached copy, even an expired one, and uses the network only when nothing is
        // cached, so repeat visits may show stale resources.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With multiple windows unsupported, links aimed at a new window load inside this WebView.
        webSettings.setSupportMultipleWindows(false);

        // Без отдельного слоя отрисовки
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Установка минимального набора клиентов
        videoWebView.setWebChromeClient(new WebChromeClient());
        // This client carries the request filter and the post-load script; a stock WebViewClient
        // here would lose both.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полосы прокрутки поверх содержимого
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Разрешаем масштабирование (но управление скрыто)
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Makes the only navigation of this activity; it depends on initializeWebView having run and
     * on a non-null videoWebView, which onCreate checks.
     */
    private void loadVideo() {
        // Загрузка URL
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Superclass setup must precede setContentView so the AppCompat parts are ready.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribogotiraikonnatrone);

        // Comes back null if the layout lacks this id, so setup below is guarded.
        videoWebView = findViewById(R.id.tribogotiraikonnatrone);

        // Setup and load go together, configuration first, so the client is present before the URL
        // is requested.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }

    }


    @Override
    protected void onDestroy() {
        // The WebView is released in a fixed sequence: stop loading, detach from the parent,
        // destroy, then drop the reference.
        super.onDestroy();
        if (videoWebView != null) {
            // Ends any load still in progress so the page stops fetching before the view is
            // destroyed.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // Removal from the parent comes before destroy() because the WebView should be out of
            // the view hierarchy by then; a null parent fails the instanceof test and is skipped.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            // Frees the WebView's internal resources; no call may follow on this object.
            videoWebView.destroy();
            // Once this is null, later onPause or onResume calls leave the destroyed view alone.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Suspends extra WebView processing such as animations while the activity is hidden;
            // onResume restores it.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Restarts the WebView processing halted in onPause when the activity is shown again.
            videoWebView.onResume();
        }
    }

    /**
     * Client that drops requests matching adDomains and hides ad-style elements after each page
     * load; as an inner class it reads adDomains straight from the activity.
     */
    private class MyWebViewClient extends WebViewClient {

        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                // One contained entry suffices; with an empty list no URL would ever match.
                if (url.contains(domain)) {
                    return true;
                }
            }
            // No entry was found anywhere in the URL, so the request goes ahead untouched.
            return false;
        }

        /**
         * Called after a page finishes loading; only elements already in the document are hidden,
         * and later additions are left alone.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script builds a helper that sets display to none on every element with a given
            // class, then calls it once for each listed name. Hyphen and underscore variants are
            // both listed since class names match exactly. getElementsByClassName gives a live
            // collection, but changing style keeps the class, so every element is still visited.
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
            // Runs the script in the page's current document; the null callback drops its result.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Invoked for every resource the WebView asks for, not on the main thread; adDomains is
         * only read here, never modified.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // This full URL, with path and query, is the text isAdUrl searches.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Returning a response makes the WebView use it rather than fetch the resource;
                // the text/plain body is read from an empty string, so no network request is made
                // for it.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The default method returns null, meaning the WebView fetches the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
