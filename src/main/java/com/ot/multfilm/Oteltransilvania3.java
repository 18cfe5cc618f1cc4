/*
 * Plays one embedded video full screen in a WebView and hides advertising in two ways. A request
 * filter drops any resource whose URL contains an entry of adHosts, and a script run after each
 * page load hides elements with a fixed set of ad-like class names. onCreate inflates the layout,
 * configures the view through ScreenHelper and installs MyWebViewClient, and only then loads the
 * embed URL, so every request passes the filter, the first one included. The lifecycle methods
 * share the webView field, which is null when the layout lacks the view or after onDestroy, and
 * each of them checks it before use.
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

/**
 * The lifecycle overrides are final, so a subclass cannot reorder the WebView setup or teardown
 * done here.
 */
public class Oteltransilvania3 extends BaseActivity {
    /**
     * Stays null if findViewById fails and is set back to null in onDestroy; every method that
     * touches it tests for null first.
     */
    public WebView webView;

    /**
     * Entries are matched with a plain, case-sensitive substring test on the whole URL, so a hit
     * can come from the host, the path or the query. An entry that contains a shorter entry, such
     * as a subdomain of one already listed, can never be the first match. Arrays.asList returns a
     * fixed-size list, so add or remove throws UnsupportedOperationException, and new entries
     * belong in this literal.
     */
    public final List<String> adHosts = Arrays.asList(
            "wcPBskm",
            "googlesyndication.com",
            "adservice.google.com",
            "yandex.ru",
            "ok.ru/ads",
            "an.yandex.ru",
            "adfox.ru",
            "adriver.ru",
            "ad.mail.ru",
            "vk.com/ads",
            "ad.vk.com" // Добавьте другие рекламные домены
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base onCreate must run before setContentView, because the activity's window is
        // prepared there.
        super.onCreate(savedInstanceState);
        // The id looked up on the next line must exist in this layout; if it does not,
        // findViewById returns null and the else branch runs.
        setContentView(R.layout.fullscreenmult);
        webView = findViewById(R.id.webViewfull);

        // When the view is missing, nothing is configured or loaded, and the null field turns
        // onPause, onResume and onDestroy into no-ops.
        if (webView != null) {
            // The settings returned here are the ones passed to the later ScreenHelper calls. All of this
            // configuration happens before loadUrl.
            WebSettings webSettings = ScreenHelper.configureSettings(
                    webView,
                    true,
                    true,
                    false,
                    true
            );

            // LOAD_CACHE_ELSE_NETWORK makes the view use any cached copy, even an expired one, and
            // go to the network only when no copy exists. A later visit can therefore show a stale
            // embed page.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // Аппаратное ускорение
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            ScreenHelper.prepareWebView(webView);

            // Устанавливаем WebViewClient для блокировки рекламы
            webView.setWebViewClient(new MyWebViewClient());

            // This call comes after setWebViewClient, so whatever it applies works on a view whose
            // request filter is already in place.
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // Загружаем видео
            webView.loadUrl("https://my.mail.ru/video/embed/2006911155108315461?autoplay=1");
        } else {
            // This failure path only logs: the activity stays open with an empty layout instead of
            // finishing.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    // Добавляем методы жизненного цикла для корректной обработки WebView
    @Override
    public final void onDestroy() {
        // The base teardown runs first, and the WebView is released afterwards.
        super.onDestroy();
        if (webView != null) {
            // Останавливаем загрузку страницы
            webView.stopLoading();

            // Удаляем WebView из родительского Layout
            ViewParent parent = webView.getParent();
            // A detached view has a null parent, and instanceof is false for null, so removal is
            // skipped without throwing. The view is taken out of its parent before destroy()
            // because a WebView should not be destroyed while it is still attached.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }

            // Очищаем WebView
            webView.destroy();
            // Clearing the reference after destroy() means any later lifecycle call finds null and
            // never touches a destroyed WebView.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        // WebView.onPause pauses only this view's extra processing, such as animations. JavaScript
        // timers keep running, because stopping them takes the global pauseTimers call, which this
        // activity does not make.
        super.onPause();
        if (webView != null) {
            // Приостанавливаем WebView при паузе активности
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        // This undoes what onPause paused. Because of the null check, a resume after a missing
        // view or after onDestroy does nothing.
        super.onResume();
        if (webView != null) {
            // Возобновляем WebView при возобновлении активности
            webView.onResume();
        }
    }

    // Кастомный WebViewClient для блокировки рекламы
    public class MyWebViewClient extends WebViewClient {

        @Override
        public final void onPageFinished(WebView view, String url) {
            // The script runs after every finished page load, reloads included, and hides only the
            // elements present at that moment, so anything inserted later stays visible. Class
            // names match whole tokens: 'ads-banner' does not catch 'ads-banner-box', which is why
            // each variant is listed with both a hyphen and an underscore. Setting display leaves
            // the class untouched, so the live collection keeps its length while the loop walks
            // it.
            super.onPageFinished(view, url);
            // Вставляем JavaScript после полной загрузки страницы
            String javascript = "javascript:" +
                    "(function() {" +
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

            // In evaluateJavascript, the leading "javascript:" is parsed as a JavaScript label,
            // not a URL scheme, so it has no effect. The null callback throws away the script's
            // result.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * WebView calls this for every resource on a background thread, not the UI thread, which
         * is why the method only reads adHosts and touches no views.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The string includes the scheme, host, path and query, and every entry is tested
            // against all of it.
            String url = request.getUrl().toString();

            // Проверяем, содержит ли URL рекламные домены
            for (String adHost : adHosts) {
                // The first matching entry ends the loop. When nothing matches, the base
                // implementation returns null, and WebView fetches the resource normally.
                if (url.contains(adHost)) {
                    // Блокируем запрос, возвращая пустой ответ
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // The page gets a successful response with no bytes instead of a network
                    // error, so a blocked script or image loads as empty. The encoding argument
                    // does not matter here because the body is empty.
                    return new WebResourceResponse(
                            "text/plain",
                            "utf-8",
                            new ByteArrayInputStream("".getBytes())
                    );
                }
            }
            // Если URL не в списке рекламных доменов, разрешить запрос
            return super.shouldInterceptRequest(view, request);
        }
    }
}
