/*
 * Shows a single embedded video page in a WebView and strips advertising from it. onCreate finds
 * the WebView, calls initializeWebView to set options and install the custom client, then calls
 * loadVideo. This order is needed because the filter only sees requests made after the client is
 * installed. The client blocks each request whose URL contains any entry of the shared adDomains
 * list by returning an empty body, and after each page finishes it injects a script that hides
 * elements with ad-style class names. The lifecycle callbacks pause, resume and tear down the
 * WebView, and skip it when it is null.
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

public class Robingud extends AppCompatActivity {

    /**
     * Fixed embed address, loaded once from onCreate. Its autoplay parameter works together with
     * the media-gesture setting below so the video can start unprompted.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/3956090276481?autoplay=1";

    /**
     * Null when the layout has no matching view, and reset to null in onDestroy; every use after
     * onCreate is guarded by a null check.
     */
    private WebView videoWebView;
    // Подстроки URL, по которым запрос считается рекламным
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@SAMPLEHANDLE",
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
     * Has to precede loadVideo: it installs the client whose request filter and page-finished
     * script remove the ads, and a load started earlier would bypass both for that page.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // Script is needed both for the player page and for the hiding script run through
        // evaluateJavascript; DOM storage is enabled for the page as well.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false); // Блокировка pop-up окон
        settings.setLoadsImagesAutomatically(true);
        // Allows media to play without a user gesture, which the autoplay parameter in VIDEO_URL
        // needs.
        settings.setMediaPlaybackRequiresUserGesture(false); // Автовоспроизведение

        // Any cached copy is used, even an expired one, and the network only when nothing is
        // cached, so page changes can stay invisible until the cache is cleared.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // New-window requests from links load in this same view because multiple windows are off.
        settings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new WebChromeClient());
        // This client does all the ad handling; the chrome client above is a plain default.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Pinch zoom remains available while the on-screen zoom buttons stay hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    /**
     * Relies on onCreate having checked videoWebView for null and configured it first.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robingud);
        videoWebView = findViewById(R.id.robingud);
        // A missing view id ends onCreate here with nothing loaded; the later lifecycle methods
        // see null and do nothing to the WebView.
        if (videoWebView == null) {
            return;
        }
        initializeWebView();
        loadVideo();
    }


    /**
     * Non-static inner class so it can read adDomains from the activity; it holds no fields.
     */
    private class MyWebViewClient extends WebViewClient {


        /**
         * Uses a plain case-sensitive substring test on the full URL, so an entry found in the
         * path or query counts the same as one in the host. For example, a URL whose query
         * contains "adriver.ru" is blocked whatever its host is.
         */
        private boolean isAdUrl(String url) {

            // Сравниваем URL с каждым доменом в нашем списке
            for (String domain : adDomains) {
                // Простое содержание
                if (url.contains(domain)) {
                    return true; // Да, это адмен
                }
            }
            // Returned when no entry matched, including for an empty list, which lets the request
            // proceed.
            return false; // Нет, это не адмен

        }
        /**
         * Can fire several times for one page; repeating the script is harmless since hidden
         * elements simply stay hidden.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script defines a helper that sets display to none on each element with the given
            // class, then calls it once per listed class name. The live collection from
            // getElementsByClassName keeps every element, because only style changes and not the
            // class. Elements added to the page after this run are not affected.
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
                    "    hideElementsByClassName('ads_container');" + // Вариант с подчеркиванием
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
                    // Добавляем специфичные для баннеров классы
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
            // Runs in the main document currently loaded; the null callback ignores the script's
            // return value.
            view.evaluateJavascript(js, null);
        }



        /**
         * Invoked for each resource request on a background thread rather than the UI thread, so
         * it only reads the final list and uses no views.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Returning any non-null response replaces the network fetch; the zero-byte stream
            // from "".getBytes() makes the blocked resource arrive as empty plain text.
            if (isAdUrl(url)) {
                // Блокируем запрос

                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The default returns null, and the WebView then loads the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Ends any in-flight load before teardown.
            videoWebView.stopLoading();
            // Detaching from the parent first leaves no layout holding a view that destroy has
            // released.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes later onPause or onResume calls skip the WebView.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Asks the WebView to pause what it can, such as animations, while the activity is in
            // the background; onResume below resumes it.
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
