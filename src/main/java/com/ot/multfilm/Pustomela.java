/*
 * Plays one embedded video inside a WebView and filters ads around it. onCreate inflates the
 * layout, finds the WebView, configures it in initializeWebView and only then loads VIDEO_URL, so
 * the custom client is already installed when the first request goes out. That client checks each
 * resource request against adDomains by substring and answers matches locally. After each page
 * finishes, it runs a script that hides elements carrying listed CSS class names. The videoWebView
 * field is the shared state: onPause and onResume forward to it, and onDestroy stops, detaches,
 * destroys and clears it, each behind a null check.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Pustomela extends AppCompatActivity {

    private WebView videoWebView;
    /**
     * The autoplay query parameter only starts playback without a tap because initializeWebView
     * turns off the user-gesture requirement for media. This address contains none of the
     * adDomains fragments, so the embed page itself is never blocked.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/9157614726048390719?autoplay=1";
    /**
     * Fragments that isAdUrl searches for anywhere in a request URL; they are not parsed host
     * names. The list is fixed-size and is never written after construction, which matters because
     * shouldInterceptRequest reads it from a WebView worker thread.
     */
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
     * Must run before loadVideo so the settings and the filtering client apply to the very first
     * request.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ObsoleteSdkInt"})
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // JavaScript must be on for evaluateJavascript in onPageFinished to run the hiding script
        // at all.
        settings.setJavaScriptEnabled(true);
        // Gives page scripts localStorage and sessionStorage; scripts that need them could fail
        // without it.
        settings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false), scripts cannot pop up new windows, and
        // links aimed at a new window load in this same view.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Lets the autoplay parameter in VIDEO_URL start the media without user interaction.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Cached copies are used even when expired, and the network is used only when nothing is
        // cached, so a page loaded before can come back stale.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installing any WebViewClient keeps navigations inside this view instead of handing them
        // to a browser. This one also brings in the request filter and the hiding script.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Увеличение масштаба
        settings.setBuiltInZoomControls(true);
        // Pinch zoom works while the on-screen zoom buttons stay hidden, so they never cover the
        // video.
        settings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pustomela);

        // The id must exist in activity_pustomela, otherwise findViewById returns null.
        videoWebView = findViewById(R.id.pustomela);
        // On a missing view the activity stays open with an empty layout, and the pause, resume
        // and destroy callbacks do nothing because each of them checks for null.
        if (videoWebView == null) {
            // Обработка ошибки, если WebView не найден
            return;
        }

        initializeWebView();
        // Called only after initializeWebView, so the first load already passes through
        // MyWebViewClient.
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // The view is detached from its parent before destroy, so a destroyed WebView never
            // stays in the view hierarchy.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes the null checks in onPause and onResume skip a WebView that
            // has already been destroyed.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses the WebView's extra processing while the activity is in the background;
            // onResume below undoes it.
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
     * An inner (non-static) class so it can read the outer adDomains list; a single instance is
     * installed per activity.
     */
    private class MyWebViewClient extends WebViewClient {
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Fires when a page finishes loading, so hiding happens once per load; elements inserted
         * later by page scripts keep their display.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // The injected helper sets display:none on every element whose class list contains the
            // given token, for a fixed set of hyphen and underscore variants. For example, an
            // element with class "ads-banner big" is hidden by the ads-banner call. The null
            // callback discards the script's result.
            super.onPageFinished(view, url);

            // Внедряем JavaScript для блокировки рекламы
            view.evaluateJavascript("javascript:(function() {" +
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
                    "})()", null);

        }

        /**
         * Runs on a WebView worker thread, not the UI thread, for each resource the page requests.
         * A non-null return replaces the network fetch for that resource.
         */
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // A matching URL gets a locally built text/plain response, so that request never
            // leaves the device.
            if (isAdUrl(url)) {
                // Заблокировать рекламу
                return new WebResourceResponse("text/plain", "utf-8", new java.io.ByteArrayInputStream("".getBytes()));
            }

            // The default implementation returns null, which lets the WebView fetch the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
