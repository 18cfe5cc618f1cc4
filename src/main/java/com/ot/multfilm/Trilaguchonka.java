/*
 * Shows one fixed embedded video page in a WebView and reduces the advertising around it. onCreate
 * inflates the layout, finds the WebView, and calls initializeWebView to apply the settings and
 * install the inner client before it loads the video URL. The client blocks and hides ads in two
 * ways: shouldInterceptRequest answers requests whose URL contains a listed text with an empty
 * body, and onPageFinished hides elements with known ad class names. Pause, resume and destroy are
 * forwarded to the WebView, and all three skip the work when the view was never found.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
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

public class Trilaguchonka extends AppCompatActivity {

    /**
     * Null until onCreate finds the view, and null again after onDestroy destroys it; every
     * lifecycle method checks it before use.
     */
    private WebView videoWebView;
    /**
     * Autoplay works without a tap only because initializeWebView lifts the user-gesture
     * requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/339006196401?autoplay=1";

    // Список доменов рекламы для блокировки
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
     * Must run before loadVideo, because the settings and the client only apply to loads that
     * start after they are set. The annotation just silences the lint warning about JavaScript.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Основные настройки
        webSettings.setJavaScriptEnabled(true);
        // Without DOM storage, page scripts that rely on localStorage or sessionStorage would not
        // get working storage.
        webSettings.setDomStorageEnabled(true);
        // Scripts cannot open new windows through window.open unless the user triggered it.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Media may start with no user gesture; if this were true, the autoplay parameter in the
        // URL would have no effect.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached copies win whenever present, even when expired, and the network is used only when
        // no copy exists.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Links that target a new window open in this same WebView, since multiple windows are
        // off.
        webSettings.setSupportMultipleWindows(false);

        // Настройки рендеринга
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // Устанавливаем WebChromeClient и WebViewClient
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Set before the load, so that both the request blocking and the element hiding cover the
        // first page.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Настройки прокрутки и масштабирования
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays available, while the next line keeps the zoom buttons off screen.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Non-static inner class, so it can use the activity's adDomains list; the WebView, not the
     * activity, calls its methods.
     */
    private class MyWebViewClient extends WebViewClient {

        // Проверяет, относится ли URL к рекламному домену
        private boolean isAdUrl(String url) {
            // Checks the entries in order and stops at the first one found as a substring anywhere
            // in the URL, whether in the host, path or query. An entry that contains another, such
            // as the sixth containing the fourth, adds nothing, because the shorter entry matches
            // first. A URL that matches no entry runs all eleven contains checks.
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Hides the listed elements once per finished page load; elements inserted later, or those
         * inside frames, are missed, since the script searches only the top document at that
         * moment.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Инъекция JavaScript для скрытия рекламных элементов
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

            // The result is discarded through the null callback. Hiding an element does not remove
            // its class, so each collection keeps its length during the loop and every match is
            // reached.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * Called by the WebView for each resource request on a thread other than the UI thread, so
         * the code here only reads the fixed adDomains list.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL text, query included, is what isAdUrl searches.
            String url = request.getUrl().toString();

            // Блокируем запросы к рекламным доменам
            if (isAdUrl(url)) {
                // An empty text/plain response takes the place of the real one, so no network
                // request is made and the page gets zero bytes; a blocked resource simply fails to
                // load.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }

            // A null result from the base class makes the WebView load the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Called only from onCreate, after initializeWebView.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * The annotation silences a lint cast warning; a view with this id that is not a WebView makes
     * the assignment below throw ClassCastException.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trilaguchonka);

        videoWebView = findViewById(R.id.trilaguchonka);
        // If the view is missing, onCreate stops here, nothing is configured or loaded, and the
        // other callbacks do nothing because of their null checks.
        if (videoWebView == null) {
            return;
        }

        // Configuring first and loading second keeps the first requests from bypassing the
        // blocking client.
        initializeWebView();
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Ends any load still running before teardown.
            videoWebView.stopLoading();

            // Удаляем WebView из родительского контейнера
            ViewParent parent = videoWebView.getParent();
            // Detaching from the parent has to come before destroy, because a WebView must be out
            // of the view hierarchy when it is destroyed.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            videoWebView.destroy();
            // With the field cleared, any later callback skips the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses what the WebView can pause, such as animations, while the activity is in the
            // background; onResume below reverses it.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses onPause, so the page carries on when the activity is back in front.
            videoWebView.onResume();
        }
    }
}
