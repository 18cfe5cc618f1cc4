/*
 * Shows one fixed embedded video page in a WebView and trims advertising from it in two ways.
 * onCreate looks up the WebView, configures it in initializeWebView and only then loads the embed
 * address, so the custom client is already in place for the very first request. The inner client
 * checks every resource request against adDomains and answers matches with an empty body. After
 * each page finishes, it injects a script that hides elements carrying known ad class names. The
 * lifecycle methods pause, resume and finally tear down the single WebView they share through
 * videoWebView.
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

/**
 * Activity whose whole job is hosting videoWebView; every lifecycle method checks the field for
 * null because it stays null when the layout lacks the view and is set to null after destruction.
 */
public class Krepysh extends AppCompatActivity {
    private WebView videoWebView;
    /**
     * Embed address loaded once from onCreate; the autoplay query parameter asks the player to
     * start on its own, which relies on the gesture setting in initializeWebView.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/739454542143298296?autoplay=1";

    /**
     * Substrings, not exact hosts, that isAdUrl looks for anywhere in a request URL; matching is
     * case-sensitive, and order only decides which entry is hit first, since any single hit blocks
     * the request. Entries with a path part match only when that exact text appears.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",      //Google Doubleclick
            "googlesyndication.com", //Google Ads
            "@SAMPLEUSER",
            "yandex.ru",        // Yandex
            "ok.ru/ads",        // Odnoklassniki
            "an.yandex.ru",     // Yandex Ads
            "adfox.ru",        // AdFox
            "adriver.ru",       // AdRiver
            "ad.mail.ru",       // Mail.ru Ads
            "vk.com/ads",       // VK Ads
            "ad.vk.com"
    );
    /**
     * Once any WebViewClient is installed, link navigation stays inside the WebView instead of
     * being handed to an outside browser, besides the two overrides below.
     */
    private class MyWebViewClient extends WebViewClient {


        /**
         * Linear scan with String.contains that returns at the first hit. Example: a URL on host
         * an.yandex.ru already matches the earlier entry "yandex.ru", so the later, longer entry
         * is never the one reached for it. A URL that merely carries a listed text in its path or
         * query is blocked too.
         */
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
            // Parent call first keeps the base class behaviour before the script runs.
            super.onPageFinished(view, url);

            // Script defines a helper that sets display to none on every element whose class list
            // contains the given token, then calls it once per name. getElementsByClassName
            // matches whole class tokens, so 'ads-banner' hides class="x ads-banner" but not
            // class="ads-banner2". Only elements present when the page reports finished are
            // hidden; anything the page inserts later stays visible until the next page finish.
            String jsCode =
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



            // Выполнение JavaScript-кода
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Called for every resource the page asks for, including scripts, images and frames, and
         * on a thread other than the UI thread, so it only reads adDomains, which is never changed
         * after construction. Returning a response replaces the network load; returning null lets
         * the WebView fetch normally.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Full URL text including path and query, which is what isAdUrl searches.
            String url = request.getUrl().toString();

            // A match gets an empty plain-text body, so the page's request completes without
            // content instead of reaching the network.
            if (isAdUrl(url)) {

                // Возвращаем пустой ответ, чтобы заблокировать запрос
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }
            // The base implementation returns null, meaning the WebView loads the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Must run before loadVideo: the client and settings only affect loads started after they are
     * set.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Needed both by the embedded player and by the hiding script that onPageFinished injects.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Scripts may not open windows on their own; the multiple-window setting below covers the
        // same ground.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets the video start without a tap, which the autoplay parameter in VIDEO_URL relies on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Берём из кеша, если есть, иначе из сети
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Блокируем всплывающие окна
        webSettings.setSupportMultipleWindows(false);

        // No extra layer for the view; it draws through the default path.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installs the filtering client; without it neither request blocking nor the hiding script
        // would run.
        videoWebView.setWebViewClient(new MyWebViewClient());
        // Scroll bars are drawn over the content instead of taking space from it.
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden by the next line.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Starts the only page load; called once from onCreate after configuration.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the lookup cannot find the view.
        setContentView(R.layout.activity_krepysh);

        // Null if the layout lacks this id; then nothing is configured or loaded, and the other
        // lifecycle methods skip the view.
        videoWebView = findViewById(R.id.krepysh);

        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Halts any load still in flight before teardown.
            videoWebView.stopLoading();

            // Remove the WebView from the parent view
            ViewParent parent = videoWebView.getParent();
            // The view is detached from its parent before destroy, so the view hierarchy holds no
            // destroyed WebView.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            // Releases the WebView's internal resources; the instance cannot be used after this.
            videoWebView.destroy();
            videoWebView = null;  // Освобождаем ресурс
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Best-effort pause of work the WebView can safely suspend while the screen is in the
            // background; this call does not pause JavaScript itself.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Undoes the pause from onPause when the activity returns to the foreground.
            videoWebView.onResume();
        }
    }
}
