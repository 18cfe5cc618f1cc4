/*
 * Plays one embedded video page in a WebView and filters advertising in two layers. onCreate
 * inflates the layout, finds the WebView, configures it and loads the fixed embed address. The
 * nested client checks each resource request against a substring list and answers matches with an
 * empty response. After each page finishes, it runs a script that hides elements with known ad
 * class names. The pause, resume and destroy callbacks all go to the same WebView field, which
 * stays null when the layout lacks the view.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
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

public class Chrek4 extends AppCompatActivity {

    /**
     * Assigned in onCreate from the layout and reset to null in onDestroy. Each lifecycle callback
     * checks it for null, so a layout without this view gives an empty screen rather than a crash.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 parameter only leads to playback because initializeWebView removes the
     * user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/1488524940536792909?autoplay=1";

    // Списки доменов и шаблонов для блокировки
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

    /**
     * Must run after videoWebView is assigned and before loadVideo, or the first load would skip
     * the request filter and the hiding script. JavaScript is enabled because evaluateJavascript
     * in onPageFinished has no effect while it is disabled.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Настройка JavaScript
        webSettings.setJavaScriptEnabled(true);
        // DOM storage is disabled by default in a WebView; enabling it gives page scripts
        // localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // Scripts may not open windows on their own, which blocks window.open pop-ups.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        // Настройка мультимедиа
        webSettings.setLoadsImagesAutomatically(true);
        // Media can start without a tap, so playback may begin as soon as the page loads.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Настройка кэширования
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Блокировка множественных окон (попапов)
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Установка клиентов
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Setting this client before loadUrl makes the request filter and the page-finished script
        // apply from the first load.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Дополнительные настройки
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Built-in zoom keeps pinch zoom working, while the next line hides the on-screen zoom
        // buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Called once from onCreate; onResume does not reload, so coming back to the screen keeps the
     * current page and playback position.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, or findViewById finds nothing and returns null.
        setContentView(R.layout.activity_chrek4);

        videoWebView = findViewById(R.id.chrek4);

        // If the layout has no view for this id, setup and loading are both skipped.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        // Order matters: stop the running load, detach the view from its parent, then destroy it,
        // since a WebView should leave the view hierarchy before destroy.
        super.onDestroy();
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

    /**
     * Lets the WebView pause what it can while the activity is in the background; onResume
     * reverses this.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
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
     * Inner, non-static class, so it can read the activity's adDomains list directly.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Case-sensitive substring search across the whole URL that stops at the first hit, so an
         * entry also matches inside a path or query string. Example: a URL holding the first entry
         * anywhere returns true after one comparison, while a URL holding none of the eleven
         * entries returns false after eleven.
         */
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        // Скрытие рекламных блоков на загруженной странице
        @Override
        public void onPageFinished(WebView view, String url) {
            // Fires for every completed load in this view, navigation inside it included, so the
            // hiding repeats on each page.
            super.onPageFinished(view, url);
            // For each listed ads-/ads_ class name, the helper sets display:none on every element
            // carrying that exact class token. A class such as adsbanner is left alone. Changing
            // the style leaves the class list as it was, so the live collection keeps its length
            // while the loop walks it. Elements inserted after this run remain visible.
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
            // No callback is passed because the script's return value is not needed.
            view.evaluateJavascript(js, null);
        }

        /**
         * Runs on a background thread for every request, including the page itself. A non-null
         * return is used instead of the network, which is why it only reads the fixed list.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // An empty text body replaces the blocked resource, so the request finishes at
                // once with nothing to show.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The base class returns null, which lets the WebView load the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
