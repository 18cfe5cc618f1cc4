/*
 * Plays one embedded video inside a WebView and strips advertising from it. onCreate finds the
 * WebView, configures it in initializeWebView and loads VIDEO_URL. The installed MyWebViewClient
 * blocks any request whose URL contains an adDomains entry by returning an empty response. After
 * each finished page, it runs a script hiding elements that carry known ad class names. The
 * lifecycle methods pass pause, resume and destroy on to the shared videoWebView field, checking
 * it for null, since it stays null without the layout view and is cleared in onDestroy.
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

public class Mojniinelza extends AppCompatActivity {
    /**
     * Set in onCreate and reset to null in onDestroy; each access is guarded by a null check or
     * reached only through one.
     */
    private WebView videoWebView;
    /**
     * The URL asks the player to autoplay; initializeWebView removes the WebView's user-gesture
     * requirement so the WebView does not stop that start.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/3707074603475010325?autoplay=1";

    /**
     * Checked by case-sensitive substring search against the entire request URL, not only its
     * host. Example: the VIDEO_URL host my.mail.ru does not contain "ad.mail.ru", so it passes,
     * while any URL containing "adfox.ru", even in a query parameter, is blocked. Adding an entry
     * that matches VIDEO_URL would block the video page.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@SAMPLEUSER",
            "yandex.ru",
            "ok.ru/ads",
            "an.yandex.ru",
            "adfox.ru",
            "adriver.ru",
            "ad.mail.ru",
            "vk.com/ads",
            "ad.vk.com"
            // Добавьте другие домены по мере необходимости
    );

    /**
     * Has to run before loadVideo so that the first page load already uses the filtering client;
     * onCreate calls the two in that order. JavaScript must stay enabled for the script injected
     * in onPageFinished to run.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With setSupportMultipleWindows(false), this keeps the page from opening extra windows,
        // so navigation stays in this WebView.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Stale cached resources are still served, and the network is contacted only on a cache
        // miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // Позволяет загружать из кэша
        settings.setSupportMultipleWindows(false); // Отключаем всплывающие окна

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());

        // This client does both the request blocking and the after-load hiding.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom is enabled, but the on-screen zoom buttons are not displayed.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

    }

    private void loadVideo() {

        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Non-static so it can read adDomains from the enclosing activity.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Returns true at the first contained entry and false once all entries fail; with an empty
         * list nothing would be blocked.
         */
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;

        }

        /**
         * Runs when a main page finishes loading. Elements that gain an ad class afterwards stay
         * visible until a later page finish.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Class matching is by whole token, so 'ads-banner' does not hide 'ads-banner-box',
            // and every variant needs its own call. getElementsByClassName returns a live
            // collection; because only the style is set and the class is left alone, the loop's
            // indexes remain valid. Passing null as the callback drops the result and any script
            // error.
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
                    "    hideElementsByClassName('ads_area');"+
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


            // Внедрение кода в WebView
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Runs on a background thread for each resource the page requests. A returned response
         * object stands in for the network fetch, while the super call returns null and lets the
         * WebView fetch the resource normally.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A blocked resource reaches the page as an empty plain-text body.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            return super.shouldInterceptRequest(view, request);

        }
    }

    /**
     * If the layout has no view with this id, nothing is configured or loaded, and the later
     * lifecycle methods become no-ops.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mojniinelza);
        videoWebView = findViewById(R.id.mojniinelza);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Pending loads are stopped, and the view is detached from its parent before destroy(), as a
     * WebView should be removed from the hierarchy first. The field is then nulled so onPause and
     * onResume skip it.
     */
    @Override
    protected void onDestroy() {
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
     * Pauses work the WebView can pause safely, such as animations; JavaScript timers continue,
     * since pauseTimers is never called.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(videoWebView != null){
            videoWebView.onPause();
        }
    }

    /**
     * Resumes what onPause paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(videoWebView != null){
            videoWebView.onResume();
        }
    }
}
