/*
 * Plays one embedded video in a WebView and removes advertising from it in two ways. onCreate
 * finds the WebView in the activity_vinnipuxidenzabot layout, configures it and attaches
 * MyWebViewClient, and only then loads VIDEO_URL, so the first page load already passes through
 * the client. The client replaces every request whose URL contains an entry of adDomains with an
 * empty body. After each finished page it runs a script that hides elements carrying known ad
 * class names. onPause, onResume and onDestroy pass the activity lifecycle on to the WebView and
 * release it when the activity ends.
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

public class Vinnipuxidenzabot extends AppCompatActivity {
    /**
     * Null if the layout lacks the looked-up id, and again after onDestroy; each lifecycle method
     * checks it before use.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 parameter only starts media without a tap because initializeWebView switches
     * off the gesture requirement for playback.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/1012762264878448722?autoplay=1";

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
     * Has to run before loadVideo, so that the first request and the first page-finished event
     * already go through MyWebViewClient; onCreate keeps that order.
     */
    private void initializeWebView() {
        // The settings object is changed in place. JavaScript, turned on next, is needed by the
        // page's player and by the script that onPageFinished injects, which has no effect while
        // JavaScript is off.
        WebSettings webSettings = videoWebView.getSettings();

        // Базовые настройки
        webSettings.setJavaScriptEnabled(true);
        // Without DOM storage, page scripts that use localStorage or sessionStorage do not get
        // them in a WebView.
        webSettings.setDomStorageEnabled(true);
        // Scripts cannot open windows unprompted; with setSupportMultipleWindows(false) below, no
        // second window is created.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // This lets the autoplay request in VIDEO_URL start playback without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Expired cache entries are still used, and the network is consulted only on a miss, so a
        // changed page or script may stay stale until the cache is cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false); // Запрещаем всплывающие окна

        // Draws without an extra offscreen layer.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A bare WebChromeClient overrides nothing, so every chrome callback keeps the base class
        // behaviour.
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Включаем JavaScript блокировщик рекламы
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Scrollbars are drawn over the content, inside the padding, taking no layout space.
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays on, while the following call hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * loadUrl returns at once. Its requests pass shouldInterceptRequest and its completion reaches
     * onPageFinished of the client set in initializeWebView.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vinnipuxidenzabot);

        // The id must exist in activity_vinnipuxidenzabot. Otherwise findViewById returns null,
        // nothing is set up or loaded, and the other lifecycle methods skip the WebView.
        videoWebView = findViewById(R.id.vinnipuxidenzabot);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any load still running before the view is torn down.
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
            // Lets the WebView suspend work such as animations while the activity is hidden.
            // JavaScript timers of all WebViews would need pauseTimers instead.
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
     * Inner, non-static class, so it reads the enclosing activity's adDomains directly.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // This can fire more than once for one load, for example after redirects, and the
            // script runs each time. Ad elements inserted afterwards stay visible until the next
            // finished page.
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
            // "javascript:" at the front parses as a statement label, so the wrapped function
            // still executes. getElementsByClassName matches whole class tokens in the main
            // document, so 'ads-banner' does not catch an element whose class is only
            // 'ads-banner-box'; both forms are therefore listed. display none keeps the nodes in
            // the DOM, and because their classes stay the same the index loop reaches each one.
            // The null callback discards the script's result.
            view.evaluateJavascript(js, null);
        }

        /**
         * WebView invokes this off the UI thread for each resource, subframes included. The method
         * only reads adDomains, which nothing modifies.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL, path and query included, is tested. A request to some other host whose
            // query holds "ad.mail.ru" is blocked as well, and it gets a zero-byte text/plain body
            // in place of the resource.
            String url = request.getUrl().toString();

            // Проверяем URL на наличие рекламных доменов
            if (isAdUrl(url)) {
                // Возвращаем пустой ответ для блокировки запрос
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The base class returns null, which lets WebView load the resource from the network.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Walks the entries in list order with a case-sensitive substring test and stops at the
         * first hit. For a URL on host an.yandex.ru, the search ends at "yandex.ru" with true
         * before "an.yandex.ru" is checked. Since no entry is empty, an empty URL gives false.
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
