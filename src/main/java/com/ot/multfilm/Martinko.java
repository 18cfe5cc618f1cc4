/*
 * Shows one embedded video in a WebView and removes advertising from it in two ways. onCreate sets
 * the layout, finds the WebView, configures it in initializeWebView and only then loads VIDEO_URL,
 * so the custom client is active for the first request. During loading, MyWebViewClient replaces
 * any request whose URL contains an adDomains entry with an empty response. When a page finishes,
 * it injects a script hiding elements with known ad class names. Pause, resume and destroy are
 * passed on to the WebView, each guarded against a null field.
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

public class Martinko extends AppCompatActivity {

    /**
     * Assigned in onCreate and set back to null in onDestroy; it remains null if the layout has no
     * such view, so all later uses check for null.
     */
    private WebView videoWebView;
    /**
     * Loaded once by loadVideo. No adDomains entry occurs in this address ("my.mail.ru" does not
     * contain "ad.mail.ru"), so isAdUrl does not block the page itself.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/106125708421497109?autoplay=1";
    /**
     * Entries are plain substrings searched for anywhere in the full request URL, including path
     * and query, not matched as domains. Any hit blocks, so order does not affect the outcome, and
     * "an.yandex.ru" URLs are already caught by "yandex.ru" before it. An entry that is a
     * substring of VIDEO_URL would turn the video page into an empty response.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before findViewById, or the lookup returns nothing.
        setContentView(R.layout.activity_martinko);

        // Получаем WebView по ID
        videoWebView = findViewById(R.id.martinko);

        // With the id absent from the layout, nothing is set up or loaded, and the lifecycle
        // methods below do nothing because the field stays null.
        if (videoWebView == null) {
            return;
        }

        // Settings and client are installed before loadUrl, so the first request already goes
        // through shouldInterceptRequest and the page runs with JavaScript enabled.
        initializeWebView();
        loadVideo();
    }

    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // The hiding script injected in onPageFinished also depends on this; with JavaScript
        // disabled it would not run.
        webSettings.setJavaScriptEnabled(true); // Включаем JavaScript
        webSettings.setDomStorageEnabled(true); // Включаем Dom Storage для некоторых видеоплееров
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // Блокировать автоматическое открытие окон
        webSettings.setLoadsImagesAutomatically(true); // Разрешаем загрузку изображений
        webSettings.setMediaPlaybackRequiresUserGesture(false); // Позволяет видео автоматически запускаться
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even after it has expired, so an outdated
        // cached page may appear instead of a fresh one.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // Берём из кеша, если есть, иначе из сети
        webSettings.setSupportMultipleWindows(false); // Отключаем поддержку нескольких окон
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);


        videoWebView.setWebChromeClient(new WebChromeClient());

        // Request blocking and element hiding both live in this client; installing a different
        // WebViewClient removes both.
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom remains usable, while the following line keeps the on-screen zoom buttons
        // hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }


    private void loadVideo() {
        // Called only from onCreate after initializeWebView; an earlier call would issue the first
        // request before the ad filter and JavaScript are set.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Loading is stopped first so no more page callbacks arrive during teardown.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // The WebView is removed from its parent before destroy(), which is meant to be called
            // only once the view is out of the view hierarchy.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // With the field null, any later onPause or onResume skips the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // WebView.onPause pauses work such as animations and media in this view, but not
            // JavaScript timers.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }


    /**
     * Non-static inner class, which lets it read the activity's adDomains list directly.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Invoked for every resource the page loads, including scripts, images and frames, and
            // not on the UI thread; it only reads adDomains, which is never changed after
            // construction.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Рекламный запрос блокируем пустым ответом
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base implementation returns null, so the WebView loads the resource normally.
            return super.shouldInterceptRequest(view, request);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Runs once per finished page, so ad elements inserted later by scripts stay visible,
            // and only the top document is searched, not cross-origin frames. Setting
            // style.display leaves each class in place, so the live collection keeps its length
            // and the index loop reaches every element. The leading "javascript:" is parsed as a
            // statement label and does nothing; the null callback ignores the result.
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
         * Linear scan that returns on the first contained entry; with an empty list it would
         * always return false. Matching is case-sensitive, so "Yandex.ru" in a URL would not match
         * "yandex.ru".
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
