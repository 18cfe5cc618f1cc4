/*
 * Same video screen pattern as the sibling video activities, for a different embedded video and
 * layout. onCreate finds the WebView by this screen's id, configures it and then loads VIDEO_URL.
 * The inner client blocks requests whose URL contains any adDomains entry and hides elements with
 * known ad class names once each page has loaded. The lifecycle overrides pause, resume and
 * finally detach and destroy the WebView.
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

public class Oxotnikizaprivedeniami1 extends AppCompatActivity {
    /**
     * Null when the layout lookup fails or after onDestroy; every use is guarded by a null check.
     */
    private WebView videoWebView;
    /**
     * Autoplay in this URL relies on setMediaPlaybackRequiresUserGesture(false) in
     * initializeWebView.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315272?autoplay=1";
    // Список доменов рекламных сетей для блокировки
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
    );

    /**
     * Called once from onCreate before loadVideo; installing the client first lets it see the very
     * first request and page finish.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Both the player and the script injected in onPageFinished require JavaScript;
        // evaluateJavascript has no effect without it.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // No automatic pop-ups from scripts, and with multiple windows disabled two lines below,
        // new-window links stay in this WebView.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Removes the tap requirement so the autoplay parameter can start playback.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Expired cache entries are still served when present; the network is only used when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        // No offscreen layer is used when drawing this WebView.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());

        // Устанавливаем кастомный WebViewClient
        videoWebView.setWebViewClient(new MyWebViewClient());
        // Overlay scroll bars sit inside the padding and take no layout space.
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom is kept, while the following setting hides the zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Has an effect on ad blocking only after initializeWebView has installed MyWebViewClient.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oxotnikizaprivedeniami1);

        // This layout reuses the id oxotnikizaprivedeniami1 for its WebView; if it is not found,
        // the screen stays empty and no lifecycle method touches the WebView.
        videoWebView = findViewById(R.id.oxotnikizaprivedeniami1);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // The WebView is stopped and removed from its parent before destroy, because destroy
            // must not be called on a view still attached to a window.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // After this, the guards in onPause and onResume skip the destroyed instance.
            videoWebView = null;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses what the WebView can pause, such as animations, while the screen is hidden;
            // onResume resumes it.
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
    // Кастомный WebViewClient для блокировки рекламы
    private class MyWebViewClient extends WebViewClient {
        // Метод для проверки URL на принадлежность к рекламным доменам
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            // False when no entry matches, including for an empty list.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after each main page load and hides only elements already in the document, in
            // both hyphen and underscore class spellings; elements inserted later stay visible.
            // The null callback ignores the script's result.
            super.onPageFinished(view, url);
            // Injecting JavaScript to hide ads
            view.evaluateJavascript(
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
                            "})()",
                    null);
        }

        /**
         * Invoked for each resource request on a background thread; isAdUrl only reads adDomains,
         * which is never modified after construction.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // isAdUrl searches this whole string, so path and query count as well as the host.
            String url = request.getUrl().toString();

            // Проверяем, является ли URL рекламным
            if (isAdUrl(url)) {
                // Возвращаем пустой ответ для рекламных URL
                String emptyResponse = "";
                // The empty body serves as the response to the blocked request, so the ad resource
                // resolves without a network fetch or any visible content.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream(emptyResponse.getBytes()));
            }

            // Для всех остальных запросов используем стандартную обработку
            return super.shouldInterceptRequest(view, request);
        }
    }
}
