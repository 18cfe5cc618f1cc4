/*
 * Opens a second embedded video page in a WebView, set up the same way as the other video screens
 * and with the same advertising filter. onCreate looks up the WebView, applies settings and the
 * custom client in initializeWebView, and then calls loadVideo. Every resource request passes
 * through shouldInterceptRequest, which serves an empty body for URLs containing an entry of
 * adDomains. After each page finish, a script hides elements carrying listed ad class names. The
 * lifecycle methods forward pause and resume to the WebView, and onDestroy tears it down and nulls
 * it.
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

public class Totsamiimunxgauzen extends AppCompatActivity {
    private WebView videoWebView;
    /**
     * The autoplay=1 query works together with the gesture setting in initializeWebView to start
     * playback without a tap.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/1269003848437?autoplay=1";
    /**
     * Plain text fragments searched for anywhere in a request URL, including the path and query,
     * not only the host. Because "yandex.ru" is in the list, any URL containing it is caught
     * regardless of the entries after it.
     */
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_totsamiimunxgauzen);

        // The id must be present in activity_totsamiimunxgauzen. Otherwise the field stays null,
        // nothing loads, and pause, resume and destroy leave the view alone.
        videoWebView = findViewById(R.id.totsamiimunxgauzen);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    private void initializeWebView() {
        // Every setter below acts on this WebView only and must run before loadVideo so the first
        // page is loaded with them.
        WebSettings webSettings = videoWebView.getSettings();

        // Настройки JavaScript
        webSettings.setJavaScriptEnabled(true);
        // Page scripts get localStorage and sessionStorage, which are disabled by default in
        // WebView.
        webSettings.setDomStorageEnabled(true);
        // Scripts may not open windows on their own. With multiple-window support off as well, no
        // extra windows are created.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        // Настройки загрузки
        webSettings.setLoadsImagesAutomatically(true);
        // Lifts the default tap requirement for media, without which the embed's autoplay would
        // wait for the user.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached copies are served even when stale; the network is used only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        // Без отдельного слоя отрисовки
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Инжекция JavaScript
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installing MyWebViewClient is what activates both the URL filter and the class-hiding
        // script.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Дополнительные настройки
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Enables pinch zoom, while the next line hides the zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Only onCreate calls this, and only after initializeWebView, so filtering is active from the
     * first request.
     */
    private void loadVideo() {
        // Загружаем страницу с уже включенным autoplay
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops loading, removes the view from its parent and only then destroys it. Nulling
            // the field makes the null checks in onPause and onResume skip it afterwards.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Suspends this view's processing, such as playing media, while the activity is not in
            // front.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Resumes what onPause suspended. It also runs once after onCreate on first start.
            videoWebView.onResume();
        }
    }

    /**
     * Being an inner class, it shares the activity's adDomains list rather than keeping its own.
     */
    private class MyWebViewClient extends WebViewClient {
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            // Fires for each finished load in this view. Ad elements inserted into the page later
            // are not hidden.
            super.onPageFinished(view, url);

            // The injected function hides every element whose class list contains the given token,
            // then is called once per listed name. Class matching is by exact token, so dash,
            // underscore and "-banner-" forms each need their own call. The script acts on the
            // main document only, and its result is dropped through the null callback.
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

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Runs off the UI thread for every resource, including the first page, so it only
            // inspects the URL string.
            String url = request.getUrl().toString();
            // Блокируем попытки загрузки рекламных ресурсов
            if (isAdUrl(url)) {
                // Возвращаем пустой ответ для рекламных URL
                String emptyResponse = "";
                // An empty text/plain response stands in for the real resource, so nothing is
                // fetched from that address.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream(emptyResponse.getBytes()));
            }
            // The superclass returns null, which tells WebView to load the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
