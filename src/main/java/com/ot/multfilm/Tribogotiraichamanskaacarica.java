/*
 * Opens one embedded video in a WebView and filters advertising on two levels while it plays.
 * onCreate inflates the layout, runs initializeWebView and only then loads VIDEO_URL, so the
 * custom client is in place before any request is made. Each resource request is checked against
 * the adDomains substrings, and matching requests are answered locally instead of being fetched.
 * When a page finishes, a script hides elements whose class is one of many fixed ad-style names.
 * Pause and resume are passed on to the WebView, and onDestroy detaches and destroys it, then
 * nulls the field that every other method checks.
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
 * Activity built around the WebView with id tribogotiraichamanskaacarica in
 * activity_tribogotiraichamanskaacarica; its state is just videoWebView and the fixed adDomains
 * list.
 */
public class Tribogotiraichamanskaacarica extends AppCompatActivity {

    /**
     * Assigned in onCreate and set to null in onDestroy; each later use is guarded by a null
     * check, so a missing view leaves the screen without video rather than crashing.
     */
    private WebView videoWebView;
    /**
     * Loaded once from onCreate; autoplay=1 asks the player to start without a tap, which the
     * gesture setting in initializeWebView allows. The URL contains ok.ru but not ok.ru/ads, so
     * isAdUrl returns false for it.
     */
    private static final String VIDEO_URL ="https://ok.ru/videoembed/397625461326?autoplay=1";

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
     * Must be called before loadVideo; if the load ran first it would use the default client and
     * skip both the request filter and the hiding script.
     */
    private void initializeWebView() {
        // Settings are read from the WebView itself, so changes apply to it at once and need not
        // be stored back.
        WebSettings webSettings = videoWebView.getSettings();

        // Включение JavaScript и других необходимых настроек
        webSettings.setJavaScriptEnabled(true);
        // Gives the page's scripts localStorage and sessionStorage, alongside the JavaScript
        // enabled on the line above.
        webSettings.setDomStorageEnabled(true);
        // Combined with setSupportMultipleWindows(false), script calls like window.open cannot
        // create new windows.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets media play without a user gesture, the condition the autoplay flag in VIDEO_URL
        // depends on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Any cached copy is used, even an expired one, and the network only when the cache has
        // nothing, so a later visit may show outdated resources.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Because multiple windows are unsupported, links aimed at a new window open in this same
        // WebView.
        webSettings.setSupportMultipleWindows(false);

        // Без отдельного слоя отрисовки
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Установка минимального набора клиентов
        videoWebView.setWebChromeClient(new WebChromeClient());
        // This client provides request filtering and the post-load script; swapping in a plain
        // WebViewClient would remove both.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полосы прокрутки поверх содержимого
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Разрешаем масштабирование (но управление скрыто)
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Performs the only navigation of this activity; it assumes initializeWebView already ran on a
     * non-null videoWebView, which onCreate ensures.
     */
    private void loadVideo() {
        // Загрузка URL
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass setup runs first so the AppCompat machinery is ready before the content
        // view is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribogotiraichamanskaacarica);

        // Returns null when the layout has no view with this id, hence the guard around setup
        // below.
        videoWebView = findViewById(R.id.tribogotiraichamanskaacarica);

        // Setup runs only as a pair and in this order: configuration and clients first, then the
        // load.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }

    }


    @Override
    protected void onDestroy() {
        // Teardown follows a fixed order: stop loading, remove the view from its parent, destroy
        // it, then clear the field.
        super.onDestroy();
        if (videoWebView != null) {
            // Stops a load that may still be running so the page quits fetching before the view
            // goes away.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // The WebView is detached before destroy() because it is expected to be outside the
            // view hierarchy by then; instanceof is false for a null parent, so that case is
            // skipped.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            // Releases the WebView's internal resources; it must not be touched after this.
            videoWebView.destroy();
            // With the field null, any later onPause or onResume call skips the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses extra WebView work such as animations while the activity is in the
            // background; undone in onResume.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Resumes the WebView work that onPause suspended once the activity returns to the
            // front.
            videoWebView.onResume();
        }
    }

    /**
     * Client that blocks requests matching adDomains and hides ad-style elements after each page
     * load; being an inner class lets it read the activity's adDomains directly.
     */
    private class MyWebViewClient extends WebViewClient {

        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                // A single contained entry is enough; an empty list would let every URL through.
                if (url.contains(domain)) {
                    return true;
                }
            }
            // None of the entries appear in the URL, so the caller lets the request proceed.
            return false;
        }

        /**
         * Invoked when a page finishes loading; the script only reaches elements already in the
         * document, and anything inserted afterwards is left as is.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script declares a helper that hides, with display none, every element carrying a
            // given class, then calls it for each listed name. Both hyphen and underscore forms
            // appear because class matching is exact. The collection from getElementsByClassName
            // is live, but styling leaves the class unchanged, so no element is skipped.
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
            // Evaluates the script in the current document; with a null callback the result is
            // ignored.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Called for every subresource the WebView requests, on a thread other than the main one;
         * the adDomains list is only read here.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // isAdUrl searches this complete string, path and query included.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A non-null response is used in place of the real resource; its text/plain body
                // comes from an empty string, so the network is never contacted for this URL.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base method returns null, which lets the WebView load the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
