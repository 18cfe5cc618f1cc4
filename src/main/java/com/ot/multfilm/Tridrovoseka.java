/*
 * Plays one fixed embedded video page in a WebView and cuts down the advertising around it.
 * onCreate inflates the layout and finds the WebView. It then calls initializeWebView, which
 * applies the settings and installs the inner client, and only after that loads the video URL. The
 * client works on two levels: shouldInterceptRequest answers any request whose URL contains a
 * listed text with an empty body, and onPageFinished hides page elements that carry known ad class
 * names. Pause, resume and destroy are passed on to the WebView, and all three skip the work when
 * the view was never found.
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

public class Tridrovoseka extends AppCompatActivity {

    /**
     * Null until onCreate finds the view in the layout, and set back to null in onDestroy after
     * the view is destroyed; every lifecycle method tests it before use.
     */
    private WebView videoWebView;
    /**
     * Autoplay can only start with no tap because initializeWebView turns off the user-gesture
     * requirement for media playback.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/195919545613?autoplay=1";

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
     * Must run before loadVideo, since the settings and client only affect loads started after
     * they are set; onCreate keeps that order. The annotation only silences the lint warning about
     * enabling JavaScript.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Основные настройки
        webSettings.setJavaScriptEnabled(true);
        // Without DOM storage, scripts of the embedded page that use localStorage or
        // sessionStorage would not get working storage.
        webSettings.setDomStorageEnabled(true);
        // Scripts may not open new windows through window.open without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets the player start media with no user tap; if this were true, the autoplay parameter
        // in the URL would have no effect.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // A cached copy is used whenever one exists, even if expired, and the network only when
        // none does, so a cached page can stay stale until the cache is cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With multiple windows off, links that target a new window load in this same WebView.
        webSettings.setSupportMultipleWindows(false);

        // Настройки рендеринга
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // Устанавливаем WebChromeClient и WebViewClient
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installed here so the blocking in shouldInterceptRequest and the hiding in
        // onPageFinished are in place before the first request made by loadVideo.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Настройки прокрутки и масштабирования
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom works, while the next line keeps the on-screen zoom buttons hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Inner, non-static class, so it can read the activity's adDomains list; the WebView calls its
     * methods, never the activity.
     */
    private class MyWebViewClient extends WebViewClient {

        // Проверяет, относится ли URL к рекламному домену
        private boolean isAdUrl(String url) {
            // Plain substring test in list order that returns at the first hit, so an entry
            // matches anywhere in the URL: host, path or query. An entry that contains another,
            // like the sixth containing the fourth, never changes the result, since the shorter
            // one already matches. A URL that matches none of the eleven entries costs eleven
            // contains checks.
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Hides the listed elements once, when a page finishes loading; elements that scripts add
         * later, or that sit inside frames, are not reached, because the script only searches the
         * top document as it is at that moment.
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

            // The null callback discards the script's result, since the script only changes
            // styles. Setting display does not remove the class, so the collection each lookup
            // returns keeps its length and the loop reaches every match.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * The WebView calls this for each resource request on a thread other than the UI thread,
         * so the code here only reads the fixed adDomains list and touches no views.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL text, query included, which isAdUrl searches.
            String url = request.getUrl().toString();

            // Блокируем запросы к рекламным доменам
            if (isAdUrl(url)) {
                // An empty text/plain body stands in for the real response, so the request never
                // reaches the network and the page receives zero bytes; a blocked script or image
                // just fails to load.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }

            // The base class returns null, which tells the WebView to fetch the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Called only from onCreate, after initializeWebView has set up the client.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * The annotation silences a lint cast warning; if the view with this id is not a WebView, the
     * assignment below throws ClassCastException at runtime.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tridrovoseka);

        videoWebView = findViewById(R.id.tridrovoseka);
        // If the view is missing, onCreate ends early: nothing is configured or loaded, and the
        // null checks in the other callbacks cover this case.
        if (videoWebView == null) {
            return;
        }

        // Settings and client first, then the load; swapping these would let the first requests
        // pass without blocking.
        initializeWebView();
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any load still in progress before the view is torn down.
            videoWebView.stopLoading();

            // Удаляем WebView из родительского контейнера
            ViewParent parent = videoWebView.getParent();
            // The view is detached from its parent before destroy, as WebView must be out of the
            // view hierarchy when it is destroyed.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            videoWebView.destroy();
            // Clearing the field makes any later callback skip the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses what the WebView can pause, such as animations, while the activity is not in
            // front; onResume below undoes it.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Undoes onPause, so the page carries on when the activity returns to the front.
            videoWebView.onResume();
        }
    }
}
