/*
 * Shows one embedded video page in a WebView and strips advertising from it in two ways. onCreate
 * finds the WebView, passes one WebSettings object through three ScreenHelper calls, installs
 * MyWebViewClient and loads a fixed embed URL that asks for autoplay. While the page loads,
 * MyWebViewClient answers any request whose URL contains an entry of blockedAdHosts with an empty
 * text response. Once loading finishes, it injects a script that hides elements carrying a fixed
 * set of ad-related class names. The pause, resume and destroy callbacks forward to the shared
 * webView field, which onDestroy tears down and sets to null.
 */
package com.ot.multfilm;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.BaseActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Skazkaprovljubljonnogomaljara extends BaseActivity {
    /**
     * Null when the layout lacks the view or after onDestroy has run, so every lifecycle method
     * below checks it before use.
     */
    public WebView webView;

    // Список рекламных доменов для блокировки
    public final List<String> blockedAdHosts = Arrays.asList(
            "kyUrYJY",
            "googlesyndication.com",
            "adservice.google.com",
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
     * Order matters here: settings and the client are applied before loadUrl, so the first request
     * of the page already passes through shouldInterceptRequest.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is looked up in this layout; if the id is absent, findViewById returns null
        // and only the log in the else branch runs, leaving an empty screen.
        setContentView(R.layout.activity_pokotaarcher);

        webView = findViewById(R.id.skazkaprovljubljonnogomaljara);

        if (webView != null) {
            // The returned WebSettings instance is the one adjusted further by applySettingsFlags
            // and applyWebViewOptions, so all three helpers act on the same object.
            WebSettings webSettings =  ScreenHelper.configureSettings(webView,
                    true,
                    true,
                    false,
                    true);

            // With LOAD_CACHE_ELSE_NETWORK the WebView uses a cached copy of a resource whenever
            // one exists, even an expired one, and goes to the network only on a cache miss.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // Оптимизация производительности
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Runs after the hardware layer is set and before the client and URL are applied.
            ScreenHelper.prepareWebView(webView);

            // Настройка WebViewClient
            webView.setWebViewClient(new MyWebViewClient());

            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // Загрузка страницы
            String videoUrl = "https://my.mail.ru/video/embed/8215726336451294420?autoplay=1";
            // The URL is fixed, so every launch of this screen shows the same video.
            webView.loadUrl(videoUrl);
        } else {
            // Logged at error level with this tag; the activity stays open with no content.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    // Внутренний класс WebViewClient для кастомной логики
    public class MyWebViewClient extends WebViewClient {
        /**
         * Runs after the main frame finishes loading, once per finished page. Elements that page
         * scripts add afterwards are not hidden, because the script is not run again.
         * getElementsByClassName matches whole class tokens, so 'ads-banner' does not hide an
         * element whose class is 'ads-banner-box'. That is why each hyphen and underscore variant
         * and each suffixed form is listed separately. Hidden elements get display 'none', which
         * also removes their space from the layout. The null callback discards the script's
         * result.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            // The base handler runs first, and the ad-hiding script follows it.
            super.onPageFinished(view, url);

            // Скрываем рекламные элементы после загрузки страницы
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

                            // Скрытие блоков "ads-banner-*" и "ads_banner-*"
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

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL string, with scheme, path and query, is what the substring test sees.
            String url = request.getUrl().toString();

            // The first matching entry ends the loop, so one log line is written per blocked
            // request whatever the list order.
            for (String blockedHost : blockedAdHosts) {
                if (url.contains(blockedHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // The page receives a zero-byte text body in place of the real resource, so
                    // the request is not sent to the network.
                    return new WebResourceResponse("text/plain", "utf-8",
                            new ByteArrayInputStream("".getBytes()));
                }
            }

            // With no match, the base WebViewClient returns null, which lets the WebView load the
            // resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    // Переопределяем методы жизненного цикла для правильной работы WebView
    @Override
    public final void onDestroy() {
        // Teardown order: stop any load in progress, detach the view from its parent, destroy it,
        // then drop the reference.
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // Only a ViewGroup parent can remove a child; any other parent type leaves the view
            // attached before destroy.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Nulling the field makes later onPause, onResume or onDestroy calls skip the WebView
            // instead of touching a destroyed instance.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses the WebView's own processing, such as scripts and media, while the activity
            // is not in the foreground.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes what onPause stopped; the super call runs first, as in onPause.
            webView.onResume();
        }
    }
}
