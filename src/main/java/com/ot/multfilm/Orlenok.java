/*
 * Shows a single embedded video page in a WebView and strips advertising from it in two ways.
 * onCreate inflates the layout, finds the WebView, configures it in initializeWebView and only
 * then loads VIDEO_URL. The pause, resume and destroy callbacks act on that same view. The inner
 * client answers any request whose URL contains an entry of adDomains with an empty body. After
 * each finished load, the client also runs a script that hides elements carrying a fixed set of
 * ad-like class names. The WebView field is the only state these callbacks share, and each checks
 * it for null before use.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
import android.os.Build;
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

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

/**
 * The activities Osenniekolokola and Osenniekorabli repeat this class with only the URL, layout
 * and view id changed, so a change to the blocking list or the hiding script has to be copied into
 * each of them.
 */
public class Orlenok extends AppCompatActivity {

    /**
     * The autoplay=1 parameter asks the embedded player to start by itself; it works together with
     * setMediaPlaybackRequiresUserGesture(false) in initializeWebView.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/739454542143298315?autoplay=1";
    /**
     * Null until onCreate finds the view and null again after onDestroy, which is why every
     * lifecycle callback tests it before use.
     */
    private WebView videoWebView;

    // Список доменов, которые нужно блокировать
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",  // Google DoubleClick
            "googlesyndication.com", // Google AdSense
            "@MODNIY",
            "yandex.ru", // Yandex
            "ok.ru/ads",    // Реклама на Одноклассниках
            "an.yandex.ru",  // Яндекс реклама
            "adfox.ru",     // AdFox
            "adriver.ru",   // Адривер
            "ad.mail.ru",   // Реклама mail
            "vk.com/ads",   // Реклама ВКонтакте
            "ad.vk.com"     // Реклама ВК
    );

    /**
     * Has to run before loadVideo, so that the first page's requests already pass through
     * shouldInterceptRequest and its onPageFinished already triggers the hiding script.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // The embedded player needs JavaScript, and so does the hiding script evaluated in
        // onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        // DOM storage (localStorage and sessionStorage) is off by default in a WebView; this lets
        // the embedded page use it.
        webSettings.setDomStorageEnabled(true);
        // Scripts may not open new windows on their own; together with
        // setSupportMultipleWindows(false) below, popups do not spawn extra windows.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets media start without a tap, which the autoplay flag in VIDEO_URL depends on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // A cached copy is used whenever one exists, even if it has expired, and the network is
        // used only on a cache miss, so a revisit can show stale page content.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        // No offscreen layer is requested, so the view draws through the window's normal rendering
        // path.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A plain WebChromeClient gives the page default handling of browser-chrome events such as
        // progress and titles.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installs the inner client that ties the adDomains filter and the class-hiding script to
        // this view.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Pinch-to-zoom stays enabled, while the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        // Loading is asynchronous: each resource then passes through shouldInterceptRequest, and
        // the finished page reaches onPageFinished.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a view with the id looked up next; otherwise findViewById
        // returns null.
        setContentView(R.layout.activity_orlenok);

        videoWebView = findViewById(R.id.orlenok); // Убедитесь, что id соответствует вашему layout

        // If the view is missing, nothing is configured or loaded and the screen stays empty;
        // later callbacks do nothing because of their own null checks.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        } else {
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Halts any load still in progress so that no further client callbacks run against a
            // view that is about to be destroyed.
            videoWebView.stopLoading();
            // The WebView is detached from its parent before destroy(), because a view still
            // attached to the hierarchy should not be destroyed.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes any later callback see null and skip the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Tells the WebView the screen is hidden so it can pause work such as animations; this
            // call does not pause JavaScript.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Restarts what the matching onPause suspended on the same view instance.
            videoWebView.onResume();
        }
    }

    /**
     * A non-static inner class, so it can read the enclosing activity's adDomains list; it handles
     * both request filtering and the script that runs after each page load.
     */
    private class MyWebViewClient extends WebViewClient {

        // Проверка URL на принадлежность к рекламным доменам
        private boolean isAdUrl(String url) {
            // This is a plain substring test over the whole URL, not a host comparison. An entry
            // "x.ru" matches the host x.ru, but it also matches "?ref=x.ru" in a query string or
            // "/x.ru/" in a path. The order of the entries only decides which one matches first;
            // the boolean result is the same. An empty list would let every request through.
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            // Reached only when no entry occurs anywhere in the URL, so the request goes ahead
            // normally.
            return false;
        }

        // Метод для выполнения JavaScript после загрузки страницы
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs once for each finished load, so elements with these classes that the page's own
            // scripts add later stay visible.
            super.onPageFinished(view, url);
            // JavaScript для скрытия элементов с классом, похожим на 'ads-' или 'ads_'
            String jsCode = "javascript:(function() {" +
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

            // The leading "javascript:" is parsed as a statement label, so the wrapped function
            // still runs. getElementsByClassName matches whole class tokens only. An element with
            // class "ads-banner big" is hidden, but one with "ads-banner-top" is not, because that
            // exact token is not in the list. Setting style.display leaves the class in place, so
            // the live collection keeps its length while the loop runs. No result is needed, hence
            // the null callback.
            view.evaluateJavascript(jsCode, null);
        }

        // Перехват запросов, чтобы заблокировать рекламные запросы
        @SuppressLint("ObsoleteSdkInt")
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // WebView calls this on a background thread for every resource, not on the UI thread,
            // so it touches no views. It only reads adDomains, which no code here modifies.
            String url = request.getUrl().toString();
            // Если URL принадлежит рекламному домену, блокируем запрос
            if (isAdUrl(url)) {
                // The page receives an empty text/plain body in place of the real resource, and
                // the request never goes out to the network.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));  // Пустой ответ
            }
            // The base implementation returns null, which tells the WebView to fetch the resource
            // itself as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
