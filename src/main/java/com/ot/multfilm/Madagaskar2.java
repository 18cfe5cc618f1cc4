/*
 * Plays one embedded video page in a WebView and strips advertising from it in two ways. onCreate
 * inflates the layout, finds the WebView and, only if it exists, configures it in
 * initializeWebView and then calls loadVideo. The inner client answers every request whose URL
 * contains an adDomains entry with an empty body, and after each finished page it runs a script
 * that hides elements with known ad class names. onPause, onResume and onDestroy pass the activity
 * lifecycle on to the same WebView field, so each checks it for null first.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Madagaskar2 extends AppCompatActivity {

    /**
     * Assigned in onCreate and set back to null in onDestroy; it is also null when the layout
     * lacks the id, which is why every lifecycle method guards it.
     */
    private WebView videoWebView;
    /**
     * The autoplay query parameter only starts playback without a tap because initializeWebView
     * also turns off the media gesture requirement.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/9196732059819708292?autoplay=1";

    // Список доменов, которые считаются рекламными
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

    /**
     * The layout must be set before findViewById, otherwise the lookup finds nothing and the null
     * guard below skips all setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_madagaskar2);

        videoWebView = findViewById(R.id.madagaskar2);

        // With no WebView found, nothing is configured or loaded and the screen stays as the bare
        // layout.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Must run before loadVideo so that the custom client and settings already apply to the first
     * request; a client set after loadUrl could miss early resource requests.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // JavaScript is needed both by the embedded player and by the hiding script in
        // onPageFinished, which does nothing while it is off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false) below, page scripts cannot open popup
        // windows.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Allowing playback without a user gesture is what lets autoplay in VIDEO_URL take effect.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy even if expired and goes to the network
        // only on a cache miss, so a stale resource may be shown.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Убираем возможность открытия новых окон (всплывающих)
        webSettings.setSupportMultipleWindows(false);

        // LAYER_TYPE_NONE draws the view directly without an offscreen layer.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Настройка хрома
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Обработка запросов, включая фильтрацию рекламы
        videoWebView.setWebViewClient(new MyWebViewClient());
        // Scrollbars are drawn over the content instead of taking space beside it.
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays available while the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Called only from onCreate after initializeWebView; loadUrl returns at once and the page then
     * arrives through the client callbacks.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    // Внутренний класс для фильтрации рекламы
    private class MyWebViewClient extends WebViewClient {

        /**
         * Plain case-sensitive substring test over the whole URL, stopping at the first match; a
         * URL whose path or query merely quotes an entry is blocked too, and since one entry
         * contains an earlier, shorter one, that shorter entry already decides the result for it.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Runs each time a page in this view finishes loading; it hides only elements present at
         * that moment, so ad blocks inserted later by page scripts stay visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The leading "javascript:" is parsed as a statement label inside evaluateJavascript
            // and does no harm; getElementsByClassName matches whole class tokens, so an element
            // is hidden only when it carries exactly one of these class names, by setting its
            // inline display to none.
            String javascript = "javascript:(function() {" +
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
            // The null callback discards the script's result; the script runs in the page's top
            // document only.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * WebView calls this on a background thread for each resource request; it only reads
         * adDomains, which never changes after construction. Returning a response replaces the
         * resource, while returning the super result lets WebView load it normally.
         */
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // The zero-length body from "".getBytes() means the blocked resource arrives empty
                // instead of failing with a network error.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Order matters: loading is stopped, the view is detached from its parent, and only then
     * destroyed, because a destroyed WebView must not be used again; clearing the field makes any
     * later callback skip it.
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
     * Pauses the WebView's own processing, such as media, while the activity is in the background;
     * JavaScript timers across all WebViews are not paused by this call.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Undoes the onPause call above so playback and page processing continue when the activity
     * returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
