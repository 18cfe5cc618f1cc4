/*
 * Shows one fixed embedded video in a WebView and keeps ads off it by two means. onCreate inflates
 * the layout, looks up the WebView, configures it through initializeWebView and then loads
 * VIDEO_URL; the configuration comes first so MyWebViewClient handles the first request too.
 * MyWebViewClient returns an empty body for each intercepted request whose URL contains an entry
 * of adDomains. After every finished page it runs a script hiding elements with known ad class
 * names. All lifecycle methods share the videoWebView field and skip their work while it is null.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Dvaveselgusa extends AppCompatActivity {

    /**
     * Stays null if the layout has no view with the expected id and becomes null again after
     * onDestroy; onPause, onResume and onDestroy check it before use.
     */
    private WebView videoWebView;
    /**
     * autoplay=1 asks the player to start on its own, and
     * setMediaPlaybackRequiresUserGesture(false) below allows that without a tap.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/3103940086309?autoplay=1";

    // Список фрагментов URL, связанных с рекламой, которые нужно блокировать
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
     * The annotation only silences the lint warning about enabling JavaScript. The method must run
     * before loadVideo so the settings and clients are in place for the first load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        // Настройка WebView
        WebSettings webSettings = videoWebView.getSettings();

        // Без отдельного слоя отрисовки
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // Включить JavaScript для функционирования видеоплеера
        webSettings.setJavaScriptEnabled(true);

        // Включить DOM storage
        webSettings.setDomStorageEnabled(true);
        // Scripts may not open windows by themselves; together with
        // setSupportMultipleWindows(false) below the view keeps a single window.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Any cached copy is used, even an expired one, and the network is contacted only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setWebChromeClient(new WebChromeClient());
        // Once a WebViewClient is set, links open inside this view, and every resource request and
        // finished page passes through MyWebViewClient.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полосы прокрутки поверх содержимого
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Масштабирование жестами без кнопок увеличения
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Assumes videoWebView is non-null and configured, which onCreate ensures by calling it inside
     * the null check after initializeWebView.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dvaveselgusa);

        // Returns null when the layout has no view with this id; the screen then gets no
        // configuration and no video.
        videoWebView = findViewById(R.id.dvaveselgusa);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (videoWebView != null) {
            // Ends any load still in progress before the view is dismantled.
            videoWebView.stopLoading();
            // Detaching from the parent before destroy() follows the rule that a WebView is not
            // destroyed while attached; instanceof is false for a null parent, so that case is
            // skipped.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // With the field cleared, later lifecycle calls leave the destroyed view alone.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Lets the WebView pause what it can while the activity is in the background; onResume
            // undoes it.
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
     * Non-static inner class, which gives it access to the activity's adDomains list.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every completed page load, later navigations in this view included, so
            // each page gets the hiding script.
            super.onPageFinished(view, url);

            // Отключение рекламы через JavaScript
            String disableAdsScript = "javascript:(function() {" +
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

            // evaluateJavascript reads the leading javascript: as a statement label, so the
            // wrapped function is still executed. A name only matches a whole class token:
            // ads-banner does not catch an element whose only class is ads-banner-slot, its own
            // entry does. Only elements present in the top document right now are hidden; later
            // insertions and frame contents are not, and running it again changes nothing. The
            // result is discarded through the null callback.
            view.evaluateJavascript(disableAdsScript, null);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // This runs off the UI thread and only reads adDomains, which nothing here modifies.
            // On a match the response is text/plain with zero bytes, so the request completes
            // empty instead of delivering the resource.
            String url = request.getUrl().toString();

            // Блокировка запросов, содержащих URL-адреса, связанные с рекламой
            if (isAdUrl(url)) {

                // Возвращаем пустой ответ вместо рекламы
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base method returns null, meaning the WebView loads the resource from the
            // network itself.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Checks the entries in list order with a case-sensitive substring test and returns at the
         * first hit. The match can sit anywhere in the URL: a path under ad.vk.com is blocked, so
         * is a URL whose query merely contains ok.ru/ads, and the same host in capital letters
         * passes.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true; // Если URL содержит одно из рекламных доменов, возвращаем true
                }
            }
            // Reached only when none of the entries occurs in the URL.
            return false;
        }
    }
}
