/*
 * Plays one embedded video page inside a WebView in this activity and filters out advertising as
 * the page loads. onCreate inflates the layout, configures the WebView and loads the fixed embed
 * URL. From then on the inner client sees each resource request and drops those whose URL contains
 * a listed domain. After each page finishes, the same client injects a script that hides elements
 * carrying any of a set of advertising class names. The pause, resume and destroy callbacks pass
 * through to the WebView, and all of them do nothing when the view was never found.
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

public class Tribogotiraimorskoicar extends AppCompatActivity {

    /**
     * Null until onCreate finds the view, and set back to null in onDestroy, so every lifecycle
     * method checks it before use.
     */
    private WebView videoWebView;

    /**
     * The autoplay=1 query asks the player to start on its own, which depends on initializeWebView
     * lifting the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/227529722378?autoplay=1";

    // Список доменов для блокировки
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
     * Blocks advertising at two levels: network requests by URL substring, and page elements by
     * class name once loading ends.
     */
    private class MyWebViewClient extends WebViewClient {
        private boolean isAdUrl(String url) {
            // Проверяем, содержит ли URL данные доменов для блокировки
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // Блокировка рекламы по домену
            if (isAdUrl(url)) {
                // The empty text/plain response is used in place of the network fetch, so a
                // blocked resource is never requested from the server.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }

            // The base implementation returns null, which tells the WebView to load the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Массив классов для блокировки
            String[] adClasses = new String[]{
                    "ads-container",
                    "ads-block",
                    "ads-banner",
                    "ads_container",
                    "ads_block",
                    "ads_banner",
                    "ads-unit",
                    "ads_unit",
                    "ads-wrapper",
                    "ads_wrapper",
                    "ads-item",
                    "ads_item",
                    "ads-slot",
                    "ads_slot",
                    "ads-module",
                    "ads_module",
                    "ads-place",
                    "ads_place",
                    "ads-box",
                    "ads_box",
                    "ads-content",
                    "ads_content",
                    "ads-area",
                    "ads_area",
                    "ads-section",
                    "ads_section",
                    "ads-widget",
                    "ads_widget",
                    "ads-zone",
                    "ads_zone",
                    "ads-holder",
                    "ads_holder",
                    "ads-promo",
                    "ads_promo",
                    "ads-ad",
                    "ads_ad",
                    "ads-adv",
                    "ads_adv",
                    "ads-sponsor",
                    "ads_sponsor",
                    "ads-advertisement",
                    "ads_advertisement",
                    "ads-banner-container",
                    "ads_banner-container",
                    "ads-banner-block",
                    "ads_banner-block",
                    "ads-banner-wrapper",
                    "ads_banner-wrapper",
                    "ads-banner-item",
                    "ads_banner-item",
                    "ads-banner-slot",
                    "ads_banner-slot",
                    "ads-banner-module",
                    "ads_banner-module",
                    "ads-banner-place",
                    "ads_banner-place",
                    "ads-banner-box",
                    "ads_banner-box",
                    "ads-banner-content",
                    "ads_banner-content",
                    "ads-banner-area",
                    "ads_banner-area",
                    "ads-banner-section",
                    "ads_banner-section",
                    "ads-banner-widget",
                    "ads_banner-widget",
                    "ads-banner-zone",
                    "ads_banner-zone",
                    "ads-banner-holder",
                    "ads_banner-holder",
                    "ads-banner-promo",
                    "ads_banner-promo",
                    "ads-banner-ad",
                    "ads_banner-ad",
                    "ads-banner-adv",
                    "ads_banner-adv",
                    "ads-banner-sponsor",
                    "ads_banner-sponsor",
                    "ads-banner-advertisement",
                    "ads_banner-advertisement"
            };

            // Один скрипт, скрывающий элементы каждого класса из массива
            StringBuilder script = new StringBuilder("javascript:(function() {" +
                    "function hideElementsByClassName(className) {" +
                    "    var elements = document.getElementsByClassName(className);" +
                    "    for (var i = 0; i < elements.length; i++) {" +
                    "        elements[i].style.display = 'none';" +
                    "    }" +
                    "}");
            // Each name becomes a hideElementsByClassName('name'); call inside one function, so
            // the whole set runs in a single evaluation; the unescaped concatenation relies on the
            // names containing no quotes.
            for (String className : adClasses) {
                script.append("hideElementsByClassName('").append(className).append("');");
            }
            script.append("})()");
            // Hides only elements present at this moment; elements that scripts insert later stay
            // visible until the next page finish. The null callback discards the result.
            view.evaluateJavascript(script.toString(), null);
        }
    }

    /**
     * Must run before loadVideo so that the settings and client apply to the first request.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // JavaScript is needed both by the embedded player and by the hiding script that
        // onPageFinished injects.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets media start without a tap, which the autoplay parameter relies on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached resources are used whenever present, even expired ones, and the network only on a
        // miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installing this client is what turns on both request blocking and class hiding.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribogotiraimorskoicar);

        // If the layout has no view with this id, nothing is loaded and the later lifecycle
        // methods skip their work.
        videoWebView = findViewById(R.id.tribogotiraimorskoicar);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // The WebView is detached from its parent before destroy(), as destroy() expects a
            // view no longer in the hierarchy.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes any later lifecycle call skip the destroyed WebView.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Asks the WebView to pause what it can, such as animations and playback, while the
            // activity is not in the foreground.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses the onPause above once the activity is back in the foreground.
            videoWebView.onResume();
        }
    }
}
