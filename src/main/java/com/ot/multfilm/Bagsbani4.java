/*
 * Activity that shows one embedded video page in a WebView and filters ad traffic around it.
 * onCreate inflates the layout and looks up the WebView. When the lookup succeeds it configures
 * the view and only then loads VIDEO_URL; when it returns null, nothing is configured or loaded.
 * The inner client works at two points: every resource request is checked by substring against
 * adDomains and answered with an empty body on a match, and each finished page gets a script that
 * hides elements with a fixed set of ad-like class names. The videoWebView field is the shared
 * state: onPause and onResume forward to it, and onDestroy tears it down and sets it to null, so
 * each of these methods checks it for null first.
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

public class Bagsbani4 extends AppCompatActivity {

    /**
     * Assigned once in onCreate and set back to null in onDestroy; stays null for the whole
     * activity if the layout has no view with the expected id.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 query asks the embed to start playing;
     * setMediaPlaybackRequiresUserGesture(false) in initializeWebView lets playback begin without
     * a tap. This URL contains none of the adDomains entries, so isAdUrl lets the page itself
     * through.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/44752833213?autoplay=1";

    // Список доменов рекламных сетей, к которым мы не хотим обращаться
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@EXAMPLEUSER",
            "yandex.ru",
            "ok.ru/ads",
            "an.yandex.ru",
            "adfox.ru",
            "adriver.ru",
            "ad.mail.ru",
            "vk.com/ads",
            "ad.vk.com"

    );

    // Внутренний класс для настройки WebViewClient
    private class MyWebViewClient extends WebViewClient {
        // Этот метод вызывается, когда страница завершила загрузку
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Инъекция JavaScript для скрытия элементов с рекламой
            String cssRule = "javascript:(function() { " +
                    "function hideElementsByClassName(className) { var elements = document.getElementsByClassName(className); for (var i = 0; i < elements.length; i++) { elements[i].style.display = 'none'; } } " +
                    "hideElementsByClassName('ads-container'); " +
                    "hideElementsByClassName('ads-block'); " +
                    "hideElementsByClassName('ads-banner'); " +

                    "hideElementsByClassName('ads_container'); " +
                    "hideElementsByClassName('ads_block'); " +
                    "hideElementsByClassName('ads_banner'); " +

                        // Общие варианты

                "hideElementsByClassName('ads-unit'); " +
                    "hideElementsByClassName('ads_unit'); " +
                    "hideElementsByClassName('ads-wrapper'); " +
                    "hideElementsByClassName('ads_wrapper'); " +
                    "hideElementsByClassName('ads-item'); " +
                    "hideElementsByClassName('ads_item'); " +
                    "hideElementsByClassName('ads-slot'); " +
                    "hideElementsByClassName('ads_slot'); " +
                    "hideElementsByClassName('ads-module'); " +
                    "hideElementsByClassName('ads_module'); " +
                    "hideElementsByClassName('ads-place'); " +
                    "hideElementsByClassName('ads_place'); " +
                    "hideElementsByClassName('ads-box'); " +
                    "hideElementsByClassName('ads_box'); " +
                    "hideElementsByClassName('ads-content'); " +
                    "hideElementsByClassName('ads_content'); " +
                    "hideElementsByClassName('ads-area'); " +

                    "hideElementsByClassName('ads_area');"+

                    "hideElementsByClassName('ads-section'); " +
                    "hideElementsByClassName('ads_section'); " +
                    "hideElementsByClassName('ads-widget'); " +
                    "hideElementsByClassName('ads_widget'); " +
                    "hideElementsByClassName('ads-zone'); " +
                    "hideElementsByClassName('ads_zone'); " +
                    "hideElementsByClassName('ads-holder'); " +
                    "hideElementsByClassName('ads_holder'); " +
                    "hideElementsByClassName('ads-promo'); " +

                    "hideElementsByClassName('ads_promo'); " +

                    "hideElementsByClassName('ads-ad'); " +
                    "hideElementsByClassName('ads_ad'); " +
                    "hideElementsByClassName('ads-adv'); " +
                    "hideElementsByClassName('ads_adv'); " +
                    "hideElementsByClassName('ads-sponsor'); " +
                    "hideElementsByClassName('ads_sponsor'); " +
                    "hideElementsByClassName('ads-advertisement'); " +
                    "hideElementsByClassName('ads_advertisement'); " +
                    "hideElementsByClassName('ads-banner-container'); " +
                    "hideElementsByClassName('ads_banner-container'); " +
                    "hideElementsByClassName('ads-banner-block'); " +
                    "hideElementsByClassName('ads_banner-block'); " +
                    "hideElementsByClassName('ads-banner-wrapper'); " +
                    "hideElementsByClassName('ads_banner-wrapper'); " +
                    "hideElementsByClassName('ads-banner-item'); " +
                    "hideElementsByClassName('ads_banner-item'); " +
                    "hideElementsByClassName('ads-banner-slot'); " +
                    "hideElementsByClassName('ads_banner-slot'); " +
                    "hideElementsByClassName('ads-banner-module'); " +
                    "hideElementsByClassName('ads_banner-module'); " +
                    "hideElementsByClassName('ads-banner-place'); " +
                    "hideElementsByClassName('ads_banner-place'); " +
                    "hideElementsByClassName('ads-banner-box'); " +
                    "hideElementsByClassName('ads_banner-box'); " +
                    "hideElementsByClassName('ads-banner-content'); " +
                    "hideElementsByClassName('ads_banner-content'); " +
                    "hideElementsByClassName('ads-banner-area'); " +
                    "hideElementsByClassName('ads_banner-area'); " +
                    "hideElementsByClassName('ads-banner-section'); " +
                    "hideElementsByClassName('ads_banner-section'); " +
                    "hideElementsByClassName('ads-banner-widget'); " +
                    "hideElementsByClassName('ads_banner-widget'); " +
                    "hideElementsByClassName('ads-banner-zone'); " +
                    "hideElementsByClassName('ads_banner-zone'); " +
                    "hideElementsByClassName('ads-banner-holder'); " +
                    "hideElementsByClassName('ads_banner-holder'); " +
                    "hideElementsByClassName('ads-banner-promo'); " +
                    "hideElementsByClassName('ads_banner-promo'); " +
                    "hideElementsByClassName('ads-banner-ad'); " +
                    "hideElementsByClassName('ads_banner-ad'); " +
                    "hideElementsByClassName('ads-banner-adv'); " +
                    "hideElementsByClassName('ads_banner-adv'); " +
                    "hideElementsByClassName('ads-banner-sponsor'); " +
                    "hideElementsByClassName('ads_banner-sponsor'); " +

                    "hideElementsByClassName('ads-banner-advertisement'); " +
                    "hideElementsByClassName('ads_banner-advertisement'); " +
                    "})()";

            // In JavaScript the leading "javascript:" is read as a statement label, so the wrapped
            // function still runs. getElementsByClassName returns a live collection, but setting
            // style.display does not remove the class, so the indexed loop visits every element.
            // The script runs once per finished page load, so it hides only elements present at
            // that moment. The null callback discards the script's result.
            view.evaluateJavascript(cssRule, null);
        }

        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * WebView calls this for each resource the page requests, not only top-level navigations,
         * so scripts, images and frames from listed hosts are all filtered here.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A non-null response replaces the network fetch: the page receives an empty
                // text/plain body, because "".getBytes() is a zero-length array under any charset.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // Returning the superclass result lets WebView fetch the resource normally.
            return super.shouldInterceptRequest(view, request);
        }

    }

    /**
     * Must run before loadVideo: the client and settings apply only to loads started after they
     * are set, so the first request to VIDEO_URL would otherwise go out unfiltered and without
     * JavaScript.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Needed for the autoplay request in VIDEO_URL; otherwise media waits for a user gesture.
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Берём данные из кэша, если они есть, иначе из сети
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With multiple windows off and automatic window opening off, page scripts cannot spawn
        // separate windows.
        settings.setSupportMultipleWindows(false); // Отключаем множественные окна
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new WebChromeClient());
        // Replaces the default client, which is what enables both request interception and the
        // hiding script.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Зум включён, но без экранных кнопок
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and the WebView id are paired; renaming either in resources without updating
        // the other makes findViewById return null and leaves the screen empty.
        setContentView(R.layout.activity_bagsbani4);

        videoWebView = findViewById(R.id.bagsbani4);

        // Guards against a missing view; without it initializeWebView would throw a
        // NullPointerException on getSettings().
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Order matters: stop any in-flight load, detach the view from its parent, then destroy
        // it. Nulling the field makes any later lifecycle call skip the WebView.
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

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the activity pause to the WebView; skipped after onDestroy has nulled the
        // field.
        if (videoWebView != null) {
            // Приостанавливаем работу WebView (анимации и прочую обработку)
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counterpart of onPause; resumes the WebView work paused there.
        if (videoWebView != null) {
            // Возобновляем работу WebView
            videoWebView.onResume();
        }
    }
}
