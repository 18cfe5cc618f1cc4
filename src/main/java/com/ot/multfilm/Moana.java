/*
 * Plays a single embedded online video inside an activity and strips advertising from around it.
 * onCreate sets the layout, looks up the WebView, configures it through initializeWebView and then
 * loads VIDEO_URL; this order makes sure the request filter is active before the first load. Ads
 * are handled twice in the inner client: shouldInterceptRequest replaces any request whose URL
 * contains an adDomains entry with an empty response, and onPageFinished hides elements with known
 * ad class names. Pause, resume and destroy are passed on to the WebView, and onDestroy nulls the
 * field so later callbacks skip it.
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
 * One WebView and one adDomains list belong to each instance; the inner client reaches the list
 * through its enclosing instance, which is why initializeWebView creates it.
 */
public class Moana extends AppCompatActivity {
    /**
     * This top-level address is filtered like every other request, so none of the adDomains
     * entries may occur in it, or the player page would be replaced by an empty response.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/7946754068888?autoplay=1";
    /**
     * Null until onCreate finds the view and again after onDestroy; also null when the layout
     * lacks the id, so each lifecycle method guards on it.
     */
    private WebView videoWebView;

    // Список доменов для блокировки рекламы
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@EXAMPLE_USER",
            "yandex.ru",
            "ok.ru/ads",                 // Блок рекламы Odnoklassniki
            "an.yandex.ru",             // Блок рекламы Яндекса
            "adfox.ru",
            "adriver.ru",
            "ad.mail.ru",               // Сервис рекламы mail.ru
            "vk.com/ads",               // Блок рекламы VKontakte
            "ad.vk.com"                 // Домен рекламной сети VKontakte
    );

    /**
     * Has to run before loadVideo, since settings and clients apply only to loads that start
     * afterwards. Scripts stay enabled because the player and the injected hiding script depend on
     * them.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Expired cache entries are still served, and the network is used only for uncached
        // resources, so a stale copy can appear.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Links that request a new window open in this same view instead.
        webSettings.setSupportMultipleWindows(false);

        // Без отдельного слоя отрисовки
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Настройка WebViewClient и WebChromeClient
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Set before loading, so the very first request is already checked by isAdUrl.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Дополнительные настройки
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Starts an asynchronous load and returns at once; results come back through MyWebViewClient.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moana);

        // A missing WebView with this id gives null, and then no setup or load happens and the
        // screen stays blank.
        videoWebView = findViewById(R.id.moana);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // The steps keep a fixed order: halt loading, detach from the parent, then destroy,
            // because a WebView should leave the hierarchy before destroy and cannot be used after
            // it.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // With the field cleared, onPause and onResume skip the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Suspends the WebView's media and animation work until onResume restarts it.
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
     * shouldInterceptRequest runs on a background thread once per resource and onPageFinished on
     * the main thread; they share only adDomains, which is read and never changed after
     * construction.
     */
    private class MyWebViewClient extends WebViewClient {

        // Метод для проверки URL на принадлежность к рекламным доменам
        private boolean isAdUrl(String url) {
            // Case-sensitive substring search over the entries in order, returning on the first
            // match; the host is not parsed, so an entry found in a path or query also counts.
            // Example: a URL whose host ends in the first entry's domain matches on the first
            // pass, while an entry that includes a path part matches only that exact sequence of
            // characters.
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides every element carrying one of a fixed set of class names by setting display to
            // none. getElementsByClassName compares whole class tokens, so 'ads-block' leaves an
            // element with class 'ads-banner-block' alone; that is why each spelling variant and
            // compound name is listed on its own. Elements added after loading finishes are
            // untouched, and the null callback ignores the result.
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
                            "    hideElementsByClassName('ads-banner-container');" +  // Дополнительные классы
                            "    hideElementsByClassName('ads_banner-container');" +  // для "банерных" классов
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
                            "})()",
                    null
            );
        }

        // Метод для блокировки запросов к рекламным доменам
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // isAdUrl searches this complete URL string, path and query included.
            String url = request.getUrl().toString();

            if (isAdUrl(url)) {
                // A matching request gets a local text/plain response whose body stream comes from
                // an empty string, so nothing is fetched over the network.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // Lets the WebView load the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
