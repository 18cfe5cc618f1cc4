/*
 * Shows a single embedded video in a WebView and filters advertising from it. onCreate looks up
 * the WebView, applies settings and the custom client in initializeWebView, then calls loadVideo
 * with the fixed embed URL; this order makes sure the first request already passes through the
 * client. The client blocks any request whose URL contains an adDomains entry by returning a local
 * response, and when a page finishes it runs a script that hides elements with ad-style class
 * names. onPause, onResume and onDestroy drive the same WebView through pause, resume and
 * teardown.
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
 * No WebView state is saved or restored through the Bundle, so every new instance loads the embed
 * URL afresh in onCreate.
 */
public class Krasavicaichudoviche extends AppCompatActivity {

        /**
         * Set in onCreate and cleared in onDestroy; the lifecycle methods guard on null, so a
         * layout lacking this id shows nothing rather than crashing.
         */
        private WebView videoWebView;
        // URL встроенного видео
        private static final String VIDEO_URL = "https://my.mail.ru/video/embed/357265116372140079?autoplay=1";

        // Список доменов рекламы, которую нужно блокировать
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
         * Has to precede loadVideo: settings and clients attached after loadUrl would not apply to
         * the first page request, leaving it unfiltered and unhooked.
         */
        private void initializeWebView() {
            WebSettings webSettings = videoWebView.getSettings();

            // Основные настройки для функциональности
            webSettings.setJavaScriptEnabled(true);
            // JavaScript, enabled just above, is needed both by the page and by evaluateJavascript
            // in onPageFinished; DOM storage makes localStorage and sessionStorage available to
            // page scripts.
            webSettings.setDomStorageEnabled(true);
            // Stops scripts from opening window.open popups by themselves.
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            webSettings.setLoadsImagesAutomatically(true);
            // With autoplay=1 in VIDEO_URL, this lets the video start without a tap; left at true,
            // playback would wait for a user gesture.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            // Any cached copy is used even when expired, and the network is used only if nothing
            // is cached, so content can be stale on a revisit.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            // Отключаем поддержку нескольких окон
            webSettings.setSupportMultipleWindows(false);

            // The view draws without an offscreen layer, using whatever acceleration the window
            // provides.
            videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

            // A default WebChromeClient with nothing overridden; chrome callbacks keep their base
            // behaviour.
            videoWebView.setWebChromeClient(new WebChromeClient());
            // Installs the inner client that blocks requests and injects the hiding script; it
            // reads this instance's adDomains.
            videoWebView.setWebViewClient(new MyWebViewClient());

            // Scrollbars overlay the content inside the padding instead of taking layout space.
            videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            // Разрешаем масштабирование без кнопок
            webSettings.setBuiltInZoomControls(true);
            // Meaningful only with built-in zoom turned on: pinch zoom works, on-screen zoom
            // buttons stay hidden.
            webSettings.setDisplayZoomControls(false);
        }

        /**
         * Runs once from onCreate after setup. VIDEO_URL contains no adDomains entry, so the main
         * page is not intercepted.
         */
        private void loadVideo() {
            videoWebView.loadUrl(VIDEO_URL);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout has to contain a WebView under the id used just below.
            setContentView(R.layout.activity_krasavicaichudoviche);

            // findViewById is generic and casts to WebView; a different view type under this id
            // would throw ClassCastException.
            videoWebView = findViewById(R.id.krasavicaichudoviche);

            // A null result means the id was not found, and then no setup or load happens.
            if (videoWebView != null) {
                initializeWebView();
                loadVideo();
            }
        }

        /**
         * Tears down in a set order: stop loading, remove from the parent, destroy.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
            if (videoWebView != null) {
                // Ends any load still running before teardown.
                videoWebView.stopLoading();
                ViewParent parent = videoWebView.getParent();
                // destroy() expects the WebView to be out of the view hierarchy already; the
                // instanceof test also handles a null parent.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(videoWebView);
                }
                // Releases WebView internals; calling into the instance afterwards is not allowed.
                videoWebView.destroy();
                // Drops the activity's reference so the destroyed WebView can be collected.
                videoWebView = null;
            }
        }

        @Override
        protected void onPause() {
            super.onPause();
            if (videoWebView != null) {
                // Asks the WebView to pause what it can, such as animations and geolocation, while
                // the activity is not in front.
                videoWebView.onPause();
            }
        }

        @Override
        protected void onResume() {
            super.onResume();
            if (videoWebView != null) {
                // Reverses the earlier onPause; the two calls always come in pairs.
                videoWebView.onResume();
            }
        }

        /**
         * Non-static so it reaches adDomains. shouldInterceptRequest runs on a background thread
         * and onPageFinished on the UI thread; both only read the list, which never changes after
         * construction.
         */
        private class MyWebViewClient extends WebViewClient {
            // Метод для определения, является ли URL рекламным
            private boolean isAdUrl(String url) {
                for (String adDomain : adDomains) { // Используем список доменов
                    if (url.contains(adDomain)) {
                        return true;
                    }
                }
                // No entry appears in the URL, so the request is not blocked.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The injection repeats on every finished page, so reloads and navigations get the
                // script again.
                super.onPageFinished(view, url);
                // Попытка скрыть рекламные элементы по классам.
                String hideElementsJs = "javascript:(function() {" +
                        "    function hideElementsByClassName(className) {" +
                        "        var elements = document.getElementsByClassName(className);" +
                        "        for (var i = 0;i < elements.length; i++) {" +
                        "            elements[i].style.display = 'none';" +
                        "        }" +
                        "    }" +
                        "    hideElementsByClassName('ads-container');" +
                        "    hideElementsByClassName('ads-block');" +
                        "    hideElementsByClassName('ads-banner');" +
                        "    hideElementsByClassName('ads_container');" + // С нижним подчеркиванием
                        "    hideElementsByClassName('ads_block');" + // С нижним подчеркиванием
                        "    hideElementsByClassName('ads_banner');" + // С нижним подчеркиванием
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
                // The script defines a helper that sets display to none on all elements of
                // document.getElementsByClassName for a given class and calls it for a fixed list
                // of names in hyphen and underscore variants. The live collection stays stable
                // because only the style changes, not the class. It reaches only the top document
                // at that moment: elements added afterwards or inside iframes stay visible.
                // "javascript:" at the start is read as a statement label, so the function still
                // runs. The null callback ignores the result.
                view.evaluateJavascript(hideElementsJs, null);
            }

            /**
             * Invoked on a background thread for every resource request, main page included;
             * returning a response instead of null skips the network fetch.
             */
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // isAdUrl searches this whole string, so a match in the path or query blocks just
                // as one in the host does.
                String url = request.getUrl().toString();
                if (isAdUrl(url)) {
                    // Matching requests get an in-memory text/plain response, so the listed server
                    // is never contacted.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
                // The base implementation returns null, which lets WebView load the resource from
                // the network normally.
                return super.shouldInterceptRequest(view, request);
            }
        }
    }
