/*
 * Plays one fixed embedded video in a WebView and filters what that page loads. onCreate inflates
 * the layout, looks up the view, configures it through ScreenHelper, installs the nested client
 * and then starts the load. The client stubs out requests whose URL contains any adHosts entry,
 * and once a page finishes it hides elements with listed class names through injected script. The
 * webView field is shared by all lifecycle methods: onPause and onResume forward to it, and
 * onDestroy stops, detaches and destroys it. Each method does nothing with it when it is null.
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

import app.BaseActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Visokagorka extends BaseActivity {

    /**
     * Null until findViewById succeeds, and null again after onDestroy. Every method here checks
     * it before use.
     */
    public WebView webView;
    /**
     * Each entry is looked for with String.contains in the full URL text, case-sensitively, so it
     * can match anywhere: in the host, path or query. A URL containing "an.yandex.ru" always
     * contains "yandex.ru" too, so the earlier entry matches first. The list has a fixed size and
     * is only read.
     */
    public final List<String> adHosts = Arrays.asList(
            "wcPBskm" ,"googlesyndication.com", "adservice.google.com", "yandex.ru",
            "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru",
            "vk.com/ads", "ad.vk.com"
    );

    /**
     * The client is attached before loadUrl, so the first request already goes through the
     * substring filter. When the layout lacks the view, nothing is configured or loaded.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visokagorka);

        webView = findViewById(R.id.visokagorka);
        if (webView != null) {
            // Настройка WebView через ScreenHelper
            WebSettings webSettings = ScreenHelper.configureSettings(webView,
                    true,
                    true,
                    false,
                    true
            );

            // Receives the WebSettings returned by configureSettings, the same object later handed
            // to applyWebViewOptions. LOAD_CACHE_ELSE_NETWORK is the cache-mode constant that uses
            // any cached copy, even a stale one, before the network.
            ScreenHelper.applySettingsFlags(
                    webSettings,
                    false,
                    WebSettings.LOAD_CACHE_ELSE_NETWORK,
                    false
            );

            // Аппаратная отрисовка
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

            ScreenHelper.prepareWebView(webView);

            // Установка WebViewClient для блокировки рекламы
            webView.setWebViewClient(new MyWebViewClient());

            // SCROLLBARS_INSIDE_OVERLAY is the style that overlays the scrollbars on the content
            // within the padding, without reserving layout space.
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // The address contains "mail.ru" but none of the adHosts entries (not "ad.mail.ru" in
            // particular), so loading it is not blocked.
            String videoUrl = "https://my.mail.ru/video/embed/8274382283906029046?autoplay=1";
            webView.loadUrl(videoUrl);
        } else {
            // The field remains null here, so the pause, resume and destroy handlers skip all view
            // work.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Takes a local reference so the same instance is stopped, detached and destroyed before
        // the field is cleared.
        WebView webView = this.webView;
        if (webView != null) {
            webView.stopLoading();

            // WebView expects removal from the view hierarchy before destroy(). A null parent
            // fails the instanceof test, so an already detached view goes straight to destroy().
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.destroy();
            // Leaves no reference through which later code could touch the destroyed view.
            this.webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Best-effort pause of the view's pausable work, such as animations, while the activity is
        // not in front. JavaScript keeps running.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Undoes the pause above. It is skipped when the view was never found or is already
        // destroyed.
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * An inner (non-static) class, so it uses the outer activity's adHosts list.
     */
    public class MyWebViewClient extends WebViewClient {
        /**
         * The script runs once per finished page, so only elements present at that point are
         * hidden. Matching is by whole class token: an element with the class 'ads_banner-box' is
         * not hidden by the 'ads_banner' call but by its own entry.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            // The live collection from getElementsByClassName does not shrink when display
            // changes, because the class stays, so the index loop visits every match. The
            // "javascript:" prefix is a label to the JavaScript parser, so the immediately invoked
            // function still executes. The null callback ignores the result.
            super.onPageFinished(view, url);
            // Скрытие элементов рекламы по именам классов
            String hideAdsJavaScript = "javascript:(function() { " +
                    "function hideElementsByClassName(className) { " +
                    "var elements = document.getElementsByClassName(className); " +
                    "for (var i = 0; i < elements.length; i++) { " +
                    "elements[i].style.display = 'none'; " +
                    "} " +
                    "} " +
                    "hideElementsByClassName('ads-container'); " +
                    "hideElementsByClassName('ads-block'); " +
                    "hideElementsByClassName('ads-banner'); " +
                    "hideElementsByClassName('ads_container'); " +
                    "hideElementsByClassName('ads_block'); " +
                    "hideElementsByClassName('ads_banner'); " +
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
                    "hideElementsByClassName('ads_area'); " +
                    "\n" +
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

            // Выполнение JavaScript для скрытия рекламы
            view.evaluateJavascript(hideAdsJavaScript, null);
        }

        /**
         * WebView calls this off the UI thread for every resource request, and the method only
         * reads adHosts. It returns at the first entry found. Otherwise the superclass default of
         * null tells WebView to load the resource itself.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            for (String adHost : adHosts) {
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // The page receives an empty text/plain resource instead of a failed request.
                    // The charset does not matter for a zero-byte body.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            return super.shouldInterceptRequest(view, request);
        }
    }
}
