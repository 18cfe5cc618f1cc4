/*
 * Opens one fixed embedded video page in a WebView and trims the advertising around it. onCreate
 * inflates the layout and finds the WebView. initializeWebView then applies the settings and
 * installs the inner client, and only after that is the video URL loaded. The client acts twice:
 * shouldInterceptRequest replaces requests whose URL contains a listed text with an empty body,
 * and onPageFinished hides page elements carrying known ad class names. Pause, resume and destroy
 * are forwarded to the WebView, and all three skip the work if the view was never found.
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

public class Trimalenkixvolchonka extends AppCompatActivity {

    /**
     * Null before onCreate finds the view and after onDestroy destroys it; each lifecycle method
     * checks it first.
     */
    private WebView videoWebView;
    /**
     * Autoplay only starts without a tap because initializeWebView turns off the user-gesture
     * requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/1547424762449?autoplay=1";

    // Список доменов рекламы для блокировки
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@SAMPLEUSER",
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
     * Must run before loadVideo, because the settings and the client only apply to loads started
     * after they are set. The annotation only silences the lint warning about enabling JavaScript.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Основные настройки
        webSettings.setJavaScriptEnabled(true);
        // Without DOM storage, scripts of the page that use localStorage or sessionStorage would
        // not get working storage.
        webSettings.setDomStorageEnabled(true);
        // window.open calls from scripts are not allowed to open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets media start without a tap; if this were true, the autoplay parameter would do
        // nothing.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Expired cached copies are still used when present, and the network is used only when
        // there is no copy.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With multiple windows disabled, links aimed at a new window load in this same view.
        webSettings.setSupportMultipleWindows(false);

        // Настройки рендеринга
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // Устанавливаем WebChromeClient и WebViewClient
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Set before the first load, so that blocking and hiding already apply to the initial
        // page.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Настройки прокрутки и масштабирования
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom is enabled, while the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Inner, non-static class with access to the activity's adDomains list; its methods are called
     * by the WebView.
     */
    private class MyWebViewClient extends WebViewClient {

        // Проверяет, относится ли URL к рекламному домену
        private boolean isAdUrl(String url) {
            // Returns true at the first entry found as a substring anywhere in the URL, whether in
            // the host, path or query, and false after trying all eleven. An entry containing
            // another, such as the sixth containing the fourth, never changes the outcome, since
            // the shorter one matches first.
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Hides the listed elements once per finished page; elements created later, or those
         * inside frames, stay visible, because the script only scans the top document at that
         * moment.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Инъекция JavaScript для скрытия рекламных элементов
            String javascript = "javascript:(function() {" +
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

            // The null callback ignores the script's result. Because hiding an element keeps its
            // class, each collection's length does not change during the loop, so every match is
            // hidden.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * The WebView calls this for each resource request on a thread other than the UI thread,
         * so the code here reads only the fixed adDomains list.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL text, query included, is what isAdUrl checks.
            String url = request.getUrl().toString();

            // Блокируем запросы к рекламным доменам
            if (isAdUrl(url)) {
                // The empty text/plain body replaces the real response, so no request reaches the
                // network and the page gets zero bytes for that resource.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }

            // The base class returns null, and the WebView then fetches the resource as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Called only from onCreate, once initializeWebView has run.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * The annotation silences a lint cast warning; if the view with this id is not a WebView, the
     * assignment below throws ClassCastException.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimalenkixvolchonka);

        videoWebView = findViewById(R.id.trimalenkixvolchonka);
        // With no such view, onCreate ends here, nothing loads, and the other callbacks are no-ops
        // through their null checks.
        if (videoWebView == null) {
            return;
        }

        // Setup before load, so the first requests already go through the blocking client.
        initializeWebView();
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Halts any load still in flight before the view is torn down.
            videoWebView.stopLoading();

            // Удаляем WebView из родительского контейнера
            ViewParent parent = videoWebView.getParent();
            // The WebView is removed from its parent first, because it must be out of the view
            // hierarchy before destroy.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            videoWebView.destroy();
            // Nulling the field makes later callbacks skip the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses what the WebView can pause, such as animations, while the activity is hidden;
            // onResume below undoes it.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Undoes onPause, so the page carries on once the activity is back in front.
            videoWebView.onResume();
        }
    }
}
