/*
 * Shows a single embedded video page in a WebView, with request blocking and element hiding
 * against ads. onCreate inflates the layout, finds the WebView, sets it up with the inner client
 * and then loads the page, so filtering covers the whole load. Requests whose URL contains an
 * adDomains entry get an empty response. After each finished page a script hides elements by class
 * name. Pause, resume and destroy are passed to the WebView whenever the layout supplied one.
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

public class Lednekoviiperiud6 extends AppCompatActivity {
    /**
     * The only page this activity loads. Autoplay in its query can work only because
     * initializeWebView turns off the user-gesture requirement that WebView sets for media by
     * default.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/108241636945128863?autoplay=1";
    /**
     * Assigned in onCreate and cleared in onDestroy. It remains null if the layout lacks this id,
     * so each lifecycle method checks it.
     */
    private WebView videoWebView;
    /**
     * Compared by isAdUrl as substrings of the whole URL string, not as parsed hosts. The list
     * from Arrays.asList has a fixed size, so it cannot grow at run time.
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
        setContentView(R.layout.activity_lednekoviiperiud6);
        
        videoWebView = findViewById(R.id.lednekoviiperiud6);
        // Without the view nothing is configured or loaded. The field stays null and the guarded
        // lifecycle methods below do nothing.
        if (videoWebView == null) {
            return; // Прерываем выполнение если WebView не найден
        }
        
        // Must precede loadVideo: this installs MyWebViewClient, and a page loaded before that
        // could have its first requests pass unchecked.
        initializeWebView();
        loadVideo();
    }

    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // The hiding script that onPageFinished passes to evaluateJavascript cannot run unless
        // JavaScript is enabled.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Blocks script-opened pop-ups. Since multiple windows are also unsupported, targets meant
        // for a new window open in this view instead.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Uses any cached copy, even an expired one, and reaches the network only on a cache miss,
        // so an outdated page can be served.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        // Asynchronous. Each resource of the page then goes through shouldInterceptRequest, and
        // onPageFinished fires once the main page is done.
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Kept non-static so isAdUrl can reach adDomains on the enclosing activity, which each client
     * instance therefore references.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Скрываем рекламные элементы страницы по именам их классов
            String css = "javascript:(function() {" +
                    "function hideElementsByClassName(className) {" +
                    "    var elements = document.getElementsByClassName(className);" +
                    "    for (var i = 0;i < elements.length; i++) {" +
                    "        elements[i].style.display = 'none';" +
                    "    }" +
                    "}" +
                    "hideElementsByClassName('ads-container');" +
                    "hideElementsByClassName('ads-block');" +
                    "hideElementsByClassName('ads-banner');" +
                    "hideElementsByClassName('ads_container');" +
                    "hideElementsByClassName('ads_block');" +
                    "hideElementsByClassName('ads_banner');" +
                    "hideElementsByClassName('ads-unit');" +
                    "hideElementsByClassName('ads_unit');" +
                    "hideElementsByClassName('ads-wrapper');" +
                    "hideElementsByClassName('ads_wrapper');" +
                    "hideElementsByClassName('ads-item');" +
                    "hideElementsByClassName('ads_item');" +
                    "hideElementsByClassName('ads-slot');" +
                    "hideElementsByClassName('ads_slot');" +
                    "hideElementsByClassName('ads-module');" +
                    "hideElementsByClassName('ads_module');" +
                    "hideElementsByClassName('ads-place');" +
                    "hideElementsByClassName('ads_place');" +
                    "hideElementsByClassName('ads-box');" +
                    "hideElementsByClassName('ads_box');" +
                    "hideElementsByClassName('ads-content');" +
                    "hideElementsByClassName('ads_content');" +
                    "hideElementsByClassName('ads-area');" +
                    "hideElementsByClassName('ads_area');" +
                    "hideElementsByClassName('ads-section');" +
                    "hideElementsByClassName('ads_section');" +
                    "hideElementsByClassName('ads-widget');" +
                    "hideElementsByClassName('ads_widget');" +
                    "hideElementsByClassName('ads-zone');" +
                    "hideElementsByClassName('ads_zone');" +
                    "hideElementsByClassName('ads-holder');" +
                    "hideElementsByClassName('ads_holder');" +
                    "hideElementsByClassName('ads-promo');" +
                    "hideElementsByClassName('ads_promo');" +
                    "hideElementsByClassName('ads-ad');" +
                    "hideElementsByClassName('ads_ad');" +
                    "hideElementsByClassName('ads-adv');" +
                    "hideElementsByClassName('ads_adv');" +
                    "hideElementsByClassName('ads-sponsor');" +
                    "hideElementsByClassName('ads_sponsor');" +
                    "hideElementsByClassName('ads-advertisement');" +
                    "hideElementsByClassName('ads_advertisement');" +
                    "hideElementsByClassName('ads-banner-container');" +
                    "hideElementsByClassName('ads_banner-container');" +
                    "hideElementsByClassName('ads-banner-block');" +
                    "hideElementsByClassName('ads_banner-block');" +
                    "hideElementsByClassName('ads-banner-wrapper');" +
                    "hideElementsByClassName('ads_banner-wrapper');" +
                    "hideElementsByClassName('ads-banner-item');" +
                    "hideElementsByClassName('ads_banner-item');" +
                    "hideElementsByClassName('ads-banner-slot');" +
                    "hideElementsByClassName('ads_banner-slot');" +
                    "hideElementsByClassName('ads-banner-module');" +
                    "hideElementsByClassName('ads_banner-module');" +
                    "hideElementsByClassName('ads-banner-place');" +
                    "hideElementsByClassName('ads_banner-place');" +
                    "hideElementsByClassName('ads-banner-box');" +
                    "hideElementsByClassName('ads_banner-box');" +
                    "hideElementsByClassName('ads-banner-content');" +
                    "hideElementsByClassName('ads_banner-content');" +
                    "hideElementsByClassName('ads-banner-area');" +
                    "hideElementsByClassName('ads_banner-area');" +
                    "hideElementsByClassName('ads-banner-section');" +
                    "hideElementsByClassName('ads_banner-section');" +
                    "hideElementsByClassName('ads-banner-widget');" +
                    "hideElementsByClassName('ads_banner-widget');" +
                    "hideElementsByClassName('ads-banner-zone');" +
                    "hideElementsByClassName('ads_banner-zone');" +
                    "hideElementsByClassName('ads-banner-holder');" +
                    "hideElementsByClassName('ads_banner-holder');" +
                    "hideElementsByClassName('ads-banner-promo');" +
                    "hideElementsByClassName('ads_banner-promo');" +
                    "hideElementsByClassName('ads-banner-ad');" +
                    "hideElementsByClassName('ads_banner-ad');" +
                    "hideElementsByClassName('ads-banner-adv');" +
                    "hideElementsByClassName('ads_banner-adv');" +
                    "hideElementsByClassName('ads-banner-sponsor');" +
                    "hideElementsByClassName('ads_banner-sponsor');" +
                    "hideElementsByClassName('ads-banner-advertisement');" +
                    "hideElementsByClassName('ads_banner-advertisement');" +
                    "})()";
            // Acts only on the main frame's document, once per finished load. Elements inserted
            // later or inside other frames stay visible. Class matching is by whole token:
            // 'ads-box' hides class="a ads-box" but not class="ads-box-2", so every variant needs
            // its own call. Changing display does not remove the class, so the live collection
            // keeps its length while the loop walks it. The script's result is discarded through
            // the null callback.
            view.evaluateJavascript(css, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Runs on a background thread for each resource, the main page included, so the work
            // here must stay short and must not touch views.
            String url = request.getUrl().toString();
            // A match is answered with a zero-byte text/plain body made in memory, so that URL
            // never reaches the network.
            if (isAdUrl(url)) {
                
                // Возвращаем пустой ответ для блокировки
                return new WebResourceResponse("text/plain", "utf-8", 
                    new ByteArrayInputStream("".getBytes()));
            }
            // The base client returns null, and WebView then performs the request itself.
            return super.shouldInterceptRequest(view, request);
        }

        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown runs stop, detach and destroy, in that order. WebView has to be removed from
        // its parent before destroy is called.
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Lets the destroyed view be collected and keeps later null checks from reaching it.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Suspends the WebView's extra processing while the activity is not visible.
            // JavaScript timers are left running since pauseTimers is not called.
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
}
