/*
 * Hosts one embedded video page in a WebView and removes advertising from it. onCreate fetches the
 * view, runs initializeWebView and only then loadVideo, so blocking is in place from the first
 * request. MyWebViewClient replaces requests whose URL contains an adDomains entry with an empty
 * response. When a page finishes, it injects a script that hides elements with listed class names.
 * The pause, resume and destroy overrides keep the WebView in step with the activity and free it
 * at the end.
 */
package com.ot.multfilm;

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

public class Zerkalce extends AppCompatActivity {

    /**
     * Autoplay works without a tap only because initializeWebView disables the user-gesture
     * requirement. The URL matches no adDomains entry, so it loads.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/7323518442?autoplay=1";
    /**
     * Stays null if the layout has no such view, and becomes null after onDestroy. Lifecycle
     * methods check it first.
     */
    private WebView videoWebView;
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@MODNIY",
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
        setContentView(R.layout.activity_zerkalce);

        videoWebView = findViewById(R.id.zerkalce);
        if (videoWebView != null) {
            // Has to run before loadVideo so the new client intercepts the first requests of the
            // page.
            initializeWebView();
            loadVideo();
        }
    }

    private void initializeWebView() {
        // JavaScript is required by the player page and by the script injected in onPageFinished.
        WebSettings webSettings = videoWebView.getSettings();

        // Основные настройки
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // With setSupportMultipleWindows(false) below, this stops pop-up windows from scripts.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Needed for autoplay=1 in VIDEO_URL to start playback without user interaction.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Takes resources from cache even when stale and uses the network only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Блокировка попапов
        webSettings.setSupportMultipleWindows(false); // Блокирует попапы

        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // Настройка WebChromeClient (для видео)
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Настройка WebViewClient
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Дополнительные настройки
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom is enabled, and the next line keeps the zoom buttons off screen.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * An inner class, so isAdUrl can read adDomains from the activity that owns it.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs on each finished page, so hiding is redone after every navigation. The script
            // sets display to none on every element with one of the listed hyphen or underscore
            // class names. Elements created afterwards, or inside frames, remain visible.
            super.onPageFinished(view, url);

            // JavaScript для скрытия рекламных элементов на странице
            String adBlockScript = "javascript:(function() {" +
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

            // No callback is passed because the script's return value is not used, and it runs
            // asynchronously.
            view.evaluateJavascript(adBlockScript, null);
        }

        /**
         * Called for every resource on a background thread, so this path must not touch UI
         * objects.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String urlString = request.getUrl().toString();
            if (isAdUrl(urlString)) {
                // The non-null response blocks the real fetch, and the page gets an empty
                // text/plain body with zero bytes.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The default returns null, and WebView then loads the resource normally.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Returns true as soon as one entry is found. For example, VIDEO_URL misses all eleven
         * entries and returns false.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) return true;
            }
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop the load, detach the view from its parent, destroy it, and null the field. Destroy
        // runs after detaching, and the null field makes later onPause and onResume calls skip the
        // view.
        if (videoWebView != null) {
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
            // Best-effort pause of pausable page work, such as animations, while the activity is
            // hidden. It does not pause JavaScript.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Undoes the onPause call above when the activity comes back to the foreground.
            videoWebView.onResume();
        }
    }
}
