/*
 * Plays one embedded video in a WebView and removes advertising from it in two ways. onCreate
 * finds the WebView in the layout, configures it and attaches MyWebViewClient, and only then loads
 * VIDEO_URL, so the first page load already passes through the client. The client answers every
 * request whose URL contains an entry of adDomains with an empty body. After each finished page it
 * runs a script that hides elements carrying known ad class names. onPause, onResume and onDestroy
 * pass the activity lifecycle on to the WebView and release it when the activity ends.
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

public class Vinnipux extends AppCompatActivity {
    /**
     * Null if the layout has no view with the looked-up id, and again after onDestroy; each
     * lifecycle method tests it before use.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 parameter only starts media without a tap because initializeWebView turns off
     * the user-gesture requirement for playback.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2314842481822283161?autoplay=1";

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
            "ad.vk.com");

    /**
     * Must run before loadVideo so that the first request and the first page-finished event
     * already go through MyWebViewClient; onCreate keeps that order.
     */
    private void initializeWebView() {
        // The settings object is changed in place. JavaScript, enabled next, is needed both by the
        // page's player and by the script that onPageFinished injects, which does nothing while
        // JavaScript is off.
        WebSettings webSettings = videoWebView.getSettings();

        // Базовые настройки
        webSettings.setJavaScriptEnabled(true);
        // Without DOM storage, page scripts that use localStorage or sessionStorage do not get
        // them in a WebView.
        webSettings.setDomStorageEnabled(true);
        // Scripts cannot open windows on their own; together with setSupportMultipleWindows(false)
        // below, no second window is created.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // This is what lets the autoplay request in VIDEO_URL start sound and video without a user
        // tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached copies are used even when expired, and the network is used only on a cache miss,
        // so a changed page or script can stay stale until the cache is cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false); // Запрещаем всплывающие окна

        // Draws without an extra offscreen layer.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A bare WebChromeClient overrides nothing, so every chrome callback keeps the base class
        // behaviour.
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Включаем JavaScript блокировщик рекламы
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Scrollbars are drawn over the content, inside the padding, so they take no layout space.
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays available, while the next call hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * loadUrl returns at once. Its requests reach shouldInterceptRequest and its end reaches
     * onPageFinished of the client set in initializeWebView.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vinnipux);

        // The layout set above must contain this id. If it does not, findViewById returns null,
        // nothing is configured or loaded, and the other lifecycle methods skip the WebView.
        videoWebView = findViewById(R.id.vinnipux);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any network load still running before the view is torn down.
            videoWebView.stopLoading();
            // WebView.destroy is meant to follow removal from the view hierarchy, so the view is
            // detached first. The instanceof check covers a view that has no parent.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes any later null check skip the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Lets the WebView suspend work such as animations while the activity is hidden. It
            // does not pause JavaScript timers for all WebViews, which is the job of pauseTimers.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Counterpart of onPause; resumes what WebView.onPause suspended.
            videoWebView.onResume();
        }
    }

    /**
     * Inner, non-static class, so it reads the outer activity's adDomains list directly.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // onPageFinished can fire more than once for one load, for example after redirects,
            // and the script runs each time. Ad elements added after it runs stay visible until
            // the next finished page.
            super.onPageFinished(view, url);

            // Внедряем JavaScript для скрытия рекламных элементов
            String js =
                    "javascript:(function() {" +
                            "    function hideElementsByClassName(className) {" +
                            "        var elements = document.getElementsByClassName(className);" +
                            "        for (var i = 0;i < elements.length; i++) {" +
                            "            elements[i].style.display = 'none';" +
                            "        }" +
                            "    }" +
                            // Существующие рекламные классы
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

                            // Дополнительные варианты рекламных классов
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

                            // Комбинации с banner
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
            // runs. getElementsByClassName matches whole class tokens in the main document:
            // 'ads-banner' does not hit an element whose class is only 'ads-banner-box', which is
            // why both forms are listed. Setting display to none leaves the elements in the DOM,
            // and the loop visits them all because their classes do not change. The result
            // callback is null, so the script's result is ignored.
            view.evaluateJavascript(js, null);
        }

        /**
         * WebView calls this off the UI thread for every resource, subframes included. The method
         * only reads adDomains, which is never modified.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The whole URL, with path and query, is checked. A request to an unrelated host whose
            // query string contains "yandex.ru" is therefore blocked too, and it receives a
            // zero-byte text/plain body instead of the real resource.
            String url = request.getUrl().toString();

            // Проверяем URL на наличие рекламных доменов
            if (isAdUrl(url)) {
                // Возвращаем пустой ответ для блокировки запрос
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The base class returns null, which tells WebView to fetch the resource over the
            // network itself.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Checks each entry in list order with a case-sensitive substring test and returns at the
         * first match. For a URL on host an.yandex.ru, the search stops at "yandex.ru" and returns
         * true before "an.yandex.ru" is reached. No entry is empty, so an empty URL yields false.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }
    }
}
