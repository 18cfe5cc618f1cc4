/*
 * Shows one embedded video page in a WebView and strips advertising from it in two ways. onCreate
 * finds the WebView, configures it and installs the inner client before the single loadUrl call,
 * so the first request already passes through the filter. The client answers any request whose URL
 * contains an entry of the domain list with an empty local response. After each finished page it
 * runs a script that hides elements carrying known ad class names. The pause, resume and destroy
 * callbacks pass the activity lifecycle on to the WebView, and destroy releases it and clears the
 * field.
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
 * Nothing is written to or read from the Bundle, so each onCreate starts the video page afresh.
 */
public class Vgostaxuleta extends AppCompatActivity {
    /**
     * The autoplay=1 query parameter goes to the embed page, and starting playback without a tap
     * also depends on the user-gesture setting lifted in initializeWebView. The page URL itself
     * contains no entry of the block list: its host differs from the ad subdomain entry that
     * shares its base domain.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/5840272945435382987?autoplay=1";
    /**
     * Set in onCreate and nulled in onDestroy. Every lifecycle method checks it for null, so a
     * layout without the expected id leaves the activity blank instead of crashing.
     */
    private WebView videoWebView;

    // список доменов для блокировки
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@EXAMPLEHANDLE",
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
     * Must run before loadVideo, because the settings and the WebViewClient have to be in place
     * before the first request. Otherwise that request would skip the ad filter.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Both the embedded player page and the injected hiding script rely on JavaScript. DOM
        // storage is enabled next to it for pages that keep data in localStorage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false) below, this stops scripts from popping up
        // separate windows, so content stays in this single WebView.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets playback start without a tap, which the autoplay parameter in VIDEO_URL depends on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached copies are used even when expired, and the network is used only on a cache miss,
        // so a reopened screen may show stale page resources.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        // LAYER_TYPE_NONE with a null paint gives the view no extra offscreen layer, so it draws
        // directly.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // A plain WebChromeClient gives default handling for browser-chrome events such as
        // progress and console messages. It adds no custom fullscreen video view.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installing any WebViewClient keeps link navigation inside this WebView instead of
        // handing URLs to another app. This one also supplies the request filter and the hiding
        // script.
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch-to-zoom is enabled, while the next line keeps the on-screen zoom buttons hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * The only navigation the activity issues. Nothing retries it if it fails.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * The content view must be set before findViewById, or the lookup returns null and the video
     * never loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vgostaxuleta);
        videoWebView = findViewById(R.id.vgostaxuleta);
        // Skips setup and loading when the layout has no view with this id.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Tears down the WebView so that it does not keep running page work or holding onto the
     * activity after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Cancels any load still in progress before the view is detached and destroyed.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // The WebView is removed from its parent before destroy(), because a WebView should
            // not be destroyed while it is still attached to the view hierarchy.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes the null checks in onPause and onResume skip any later
            // call.
            videoWebView = null;
        }
    }

    /**
     * Passes the pause on so the WebView suspends work it can pause, such as animations, while the
     * activity is not in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Reverses the WebView.onPause from onPause when the activity comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }

    /**
     * Non-static so it can read the activity's adDomains list. It filters every resource request
     * and hides ad elements once a page has loaded.
     */
    private class MyWebViewClient extends WebViewClient {
        // метод для проверки, является ли URL рекламным
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Runs after every finished page load, including later navigations inside the WebView, so
         * the hiding script is applied again each time.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // внедрение JavaScript для скрытия рекламных элементов
            String javascript = "javascript:(function() { " +
                    "   function hideElementsByClassName(className) { " +
                    "       var elements = document.getElementsByClassName(className); " +
                    "       for (var i = 0;i < elements.length; i++) { " +
                    "           elements[i].style.display = 'none'; " +
                    "       } " +
                    "   } " +
                    "   hideElementsByClassName('ads-container'); " +
                    "   hideElementsByClassName('ads-block'); " +
                    "   hideElementsByClassName('ads-banner'); " +
                    "   hideElementsByClassName('ads_container'); " +
                    "   hideElementsByClassName('ads_block'); " +
                    "   hideElementsByClassName('ads_banner'); " +
                    "   hideElementsByClassName('ads-unit'); " +
                    "   hideElementsByClassName('ads_unit'); " +
                    "   hideElementsByClassName('ads-wrapper'); " +
                    "   hideElementsByClassName('ads_wrapper'); " +
                    "   hideElementsByClassName('ads-item'); " +
                    "   hideElementsByClassName('ads_item'); " +
                    "   hideElementsByClassName('ads-slot'); " +
                    "   hideElementsByClassName('ads_slot'); " +
                    "   hideElementsByClassName('ads-module'); " +
                    "   hideElementsByClassName('ads_module'); " +
                    "   hideElementsByClassName('ads-place'); " +
                    "   hideElementsByClassName('ads_place'); " +
                    "   hideElementsByClassName('ads-box'); " +
                    "   hideElementsByClassName('ads_box'); " +
                    "   hideElementsByClassName('ads-content'); " +
                    "   hideElementsByClassName('ads_content'); " +
                    "   hideElementsByClassName('ads-area'); " +
                    "   hideElementsByClassName('ads_area');" +
                    "hideElementsByClassName('ads-section'); " +
                    "   hideElementsByClassName('ads_section'); " +
                    "   hideElementsByClassName('ads-widget'); " +
                    "   hideElementsByClassName('ads_widget'); " +
                    "   hideElementsByClassName('ads-zone'); " +
                    "   hideElementsByClassName('ads_zone'); " +
                    "   hideElementsByClassName('ads-holder'); " +
                    "   hideElementsByClassName('ads_holder'); " +
                    "   hideElementsByClassName('ads-promo'); " +
                    "   hideElementsByClassName('ads_promo'); " +
                    "   hideElementsByClassName('ads-ad'); " +
                    "   hideElementsByClassName('ads_ad'); " +
                    "   hideElementsByClassName('ads-adv'); " +
                    "   hideElementsByClassName('ads_adv'); " +
                    "   hideElementsByClassName('ads-sponsor'); " +
                    "   hideElementsByClassName('ads_sponsor'); " +
                    "   hideElementsByClassName('ads-advertisement'); " +
                    "   hideElementsByClassName('ads_advertisement'); " +
                    "   hideElementsByClassName('ads-banner-container'); " +
                    "   hideElementsByClassName('ads_banner-container'); " +
                    "   hideElementsByClassName('ads-banner-block'); " +
                    "   hideElementsByClassName('ads_banner-block'); " +
                    "   hideElementsByClassName('ads-banner-wrapper'); " +
                    "   hideElementsByClassName('ads_banner-wrapper'); " +
                    "   hideElementsByClassName('ads-banner-item'); " +
                    "   hideElementsByClassName('ads_banner-item'); " +
                    "   hideElementsByClassName('ads-banner-slot'); " +
                    "   hideElementsByClassName('ads_banner-slot'); " +
                    "   hideElementsByClassName('ads-banner-module'); " +
                    "   hideElementsByClassName('ads_banner-module'); " +
                    "   hideElementsByClassName('ads-banner-place'); " +
                    "   hideElementsByClassName('ads_banner-place'); " +
                    "   hideElementsByClassName('ads-banner-box'); " +
                    "   hideElementsByClassName('ads_banner-box'); " +
                    "   hideElementsByClassName('ads-banner-content'); " +
                    "   hideElementsByClassName('ads_banner-content'); " +
                    "   hideElementsByClassName('ads-banner-area'); " +
                    "   hideElementsByClassName('ads_banner-area'); " +
                    "   hideElementsByClassName('ads-banner-section'); " +
                    "   hideElementsByClassName('ads_banner-section'); " +
                    "   hideElementsByClassName('ads-banner-widget'); " +
                    "   hideElementsByClassName('ads_banner-widget'); " +
                    "   hideElementsByClassName('ads-banner-zone'); " +
                    "   hideElementsByClassName('ads_banner-zone'); " +
                    "   hideElementsByClassName('ads-banner-holder'); " +
                    "   hideElementsByClassName('ads_banner-holder'); " +
                    "   hideElementsByClassName('ads-banner-promo'); " +
                    "   hideElementsByClassName('ads_banner-promo'); " +
                    "   hideElementsByClassName('ads-banner-ad'); " +
                    "   hideElementsByClassName('ads_banner-ad'); " +
                    "   hideElementsByClassName('ads-banner-adv'); " +
                    "   hideElementsByClassName('ads_banner-adv'); " +
                    "   hideElementsByClassName('ads-banner-sponsor'); " +
                    "   hideElementsByClassName('ads_banner-sponsor'); " +
                    "   hideElementsByClassName('ads-banner-advertisement'); " +
                    "   hideElementsByClassName('ads_banner-advertisement');" +
                    "})()";
            // The leading "javascript:" parses as a statement label, so the function still runs
            // under evaluateJavascript, and the null callback discards its result. It sets display
            // to none once per finished page and only in the main document, so elements added
            // afterwards or inside frames are not affected.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * WebView calls this for each resource request on a background thread, not the UI thread.
         * isAdUrl therefore reads a list that is never modified after construction.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL text, including path and query, is what lets list entries with a path
            // part match.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // блок для рекламы, возвращаем пустой ответ
                // A matching request never reaches the network. The page receives an empty
                // text/plain body instead of the resource.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // For URLs that match nothing, the default implementation returns null, and the
            // WebView then fetches the resource over the network as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
