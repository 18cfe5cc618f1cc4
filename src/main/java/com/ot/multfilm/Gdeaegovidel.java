/*
 * Shows a single embedded video in a WebView while blocking and hiding advertising. onCreate sets
 * the layout, finds the WebView and configures it before loading the fixed embed address, so every
 * request, the first included, passes through the inner client. That client replaces requests
 * whose URL contains any adDomains entry with an empty response and, once each page finishes,
 * injects a script that hides elements with a fixed list of ad-like class names. Pause, resume and
 * destroy are forwarded to the WebView, each behind a null check that covers a layout without the
 * expected view.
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
 * Its state is the WebView reference plus the block list, both used by the inner client.
 */
public class Gdeaegovidel extends AppCompatActivity {

    /**
     * Loaded once from onCreate. None of the adDomains entries occurs in it, so isAdUrl passes the
     * main page; any new address must keep that true, or the page would be swapped for an empty
     * response.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/37083024026?autoplay=1";
    /**
     * Set in onCreate and cleared in onDestroy; the pause and resume handlers test it for null, so
     * they skip the view outside that span.
     */
    private WebView videoWebView;

    // Список рекламных доменов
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
        // Must precede the lookup below, which otherwise finds no view.
        setContentView(R.layout.activity_gdeaegovidel);

        // The result is cast to WebView on assignment, so another view type under this id throws
        // here.
        videoWebView = findViewById(R.id.gdeaegovidel);
        // When the id is absent the activity remains open without video, and later lifecycle
        // methods leave the WebView alone.
        if (videoWebView == null) {
            return;
        }

        // Configuring first means MyWebViewClient is active before loadVideo; in the other order
        // the first requests would escape the filter.
        initializeWebView();
        loadVideo();
    }

    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Основные настройки
        webSettings.setJavaScriptEnabled(true);
        // Gives page scripts localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // Alongside setSupportMultipleWindows(false), scripts trying to open a window get no new
        // window.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Allows playback without a tap, which the autoplay flag in VIDEO_URL relies on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached copies serve even when expired, and the network is used only if nothing is
        // cached, so content may be stale on a repeat visit.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Links targeting a new window therefore open in this view rather than requesting a window
        // from the chrome client.
        webSettings.setSupportMultipleWindows(false);

        // Тип слоя
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Настройки WebChromeClient
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Настройки WebViewClient для блокировки рекламы
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Настройки интерфейса
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom is kept while the following line hides the zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        // Asynchronous; load progress reaches MyWebViewClient's callbacks.
        videoWebView.loadUrl(VIDEO_URL);
    }

    // Кастомный WebViewClient для блокировки рекламы
    private class MyWebViewClient extends WebViewClient {

        /**
         * Called for every resource, main page and subframes too, off the main thread; adDomains
         * is only read there, so no synchronisation is used.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Searching the full string means a match in path or query counts as well as one in
            // the host.
            String url = request.getUrl().toString();

            // Блокируем запросы к рекламным доменам
            if (isAdUrl(url)) {
                // Возвращаем пустой ответ
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }

            // Null from the base class makes WebView load the resource from the network.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Runs after each completed page load, so in-player navigations repeat the script.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The engine reads javascript: as a statement label, so the function still executes
            // under evaluateJavascript. Each call hides every element having one class name; class
            // names are not changed, so the live collection stays the same length while looping.
            // Only elements already in the main document at this time are hidden.
            String js = "javascript:(function() {" +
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

            // Executes in the current page; passing null drops the return value.
            view.evaluateJavascript(js, null);
        }

        /**
         * Case-sensitive substring check returning at the first matching entry. A
         * googlesyndication.com request matches on the second comparison, whereas VIDEO_URL is
         * compared with all 11 entries and gives false. A query parameter that contains yandex.ru
         * is also caught.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            // An empty list ends here as well.
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Superclass teardown first; the WebView is released afterwards.
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any load still running before the view is taken apart.
            videoWebView.stopLoading();
            // Detaching from the parent comes before destroy, because WebView.destroy expects a
            // view already out of the hierarchy.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // With the reference cleared, later onPause or onResume calls do nothing.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses pausable work such as animations; JavaScript timers continue since
            // pauseTimers is not called.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses the pause above once the activity is in the foreground again.
            videoWebView.onResume();
        }
    }
}
