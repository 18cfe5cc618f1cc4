/*
 * Displays a single embedded video page in a WebView with advertising removed. onCreate sets the
 * layout, finds the WebView, runs initializeWebView and then loadVideo; this order ensures that
 * the filtering client and the settings govern the very first load. MyWebViewClient answers
 * requests whose URL contains any adDomains fragment with an empty body. Once each page finishes
 * loading, it also injects a script that hides elements with advertising class names. Pause and
 * resume are passed on to the WebView, and onDestroy stops, detaches and destroys it before
 * setting the field to null.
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

public class Dikielebedifilm extends AppCompatActivity {

    /**
     * The address lies on ok.ru under /videoembed, so the ok.ru/ads fragment does not match it and
     * the page is not blocked. Autoplay works without a tap because initializeWebView drops the
     * user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/1597494463127?autoplay=1";

    // Фрагменты адресов, запросы к которым блокируются
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@SAMPLECHANNEL",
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
     * Holds the player view from onCreate until onDestroy clears it. All later uses check for
     * null, so the activity survives a layout without this view.
     */
    private WebView videoWebView;

    /**
     * Must precede loadVideo, since settings and clients only affect loads started after they are
     * applied. JavaScript is enabled because the player and the hiding script in onPageFinished
     * both depend on it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Scripts on the player page get localStorage and sessionStorage, which they may require.
        settings.setDomStorageEnabled(true);
        // Scripts may not open windows on their own, and with multiple windows unsupported the
        // page stays in this single view.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Allows the autoplay parameter to start playback without the user tapping first.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // An existing cached copy is used even if it is expired; the network is used only when
        // nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Запрещаем дополнительные окна
        settings.setSupportMultipleWindows(false);

        // The view is drawn without an extra offscreen layer.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Используем наш собственный WebViewClient
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Pinch zoom is enabled; the next line hides the on-screen zoom buttons.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    // Кастомный WebViewClient: блокирует рекламные запросы и скрывает рекламные элементы страницы
    private class MyWebViewClient extends WebViewClient {

        /**
         * Called when any page in this WebView finishes loading, including later in-view
         * navigations. The script affects only elements present at that time, so elements added
         * later stay visible. A class with no elements gives an empty collection and its loop is
         * skipped.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The return value is ignored because the callback is null. The immediately invoked
            // function keeps the helper from becoming a global on the page.
            view.evaluateJavascript("javascript:(function() { " +
                    "   function hideElementsByClassName(className) { " +
                    "       var elements = document.getElementsByClassName(className); " +
                    "       for (var i = 0;i < elements.length; i++) { " +
                    "           elements[i].style.display = 'none'; " +
                    "       } " +
                    "   }" +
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
                    "})()", null);
        }


        /**
         * Receives every resource request of the page and its frames, off the UI thread. It reads
         * only adDomains, which is never changed after construction.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // A null result from the base method lets the WebView fetch the resource as usual.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Does a case-sensitive contains check of each fragment against the full URL, path and
         * query included, returning true on the first hit and false only after all fragments fail.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            // Nothing matched, so the caller lets the request through.
            return false;
        }
    }


    private void loadVideo() {
        // Runs after initializeWebView, so this first load already uses the configured client.
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout needs a WebView with the id used next; otherwise the lookup returns null and
        // setup is skipped.
        setContentView(R.layout.activity_dikielebedifilm);

        videoWebView = findViewById(R.id.dikielebedifilm);


        // Without the view, the activity stays open and empty instead of failing on the settings
        // calls.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops pending page and media loads before teardown.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // The view is removed from its parent first, because a WebView should not be destroyed
            // while it is still attached to the window.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Once the field is null, later callbacks no longer touch the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Makes a best-effort pause of WebView work, such as animations, while the activity is
            // hidden.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Resumes what onPause paused when the activity comes back to the foreground.
            videoWebView.onResume();
        }
    }
}
