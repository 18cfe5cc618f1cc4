/*
 * Shows one embedded video page in a WebView and suppresses advertising on it in two ways.
 * Resource requests pass through MyWebViewClient.shouldInterceptRequest, which answers with an
 * empty response when the request URL contains any string in adHosts, so that resource is never
 * fetched. Each time a page finishes loading, onPageFinished runs a script that hides elements
 * with a fixed set of ad-related class names. The lifecycle callbacks share the webView field:
 * onCreate fills it, onPause and onResume forward to it, and onDestroy destroys the view and sets
 * the field to null, which the other callbacks treat as no live view.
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

public class Smurf2 extends BaseActivity
{
    /**
     * Null before onCreate, when the layout lookup fails, and after onDestroy; each lifecycle
     * method checks it before use.
     */
    public WebView webView;

    public final List<String> adHosts = Arrays.asList(
            "wcPBskm", "googlesyndication.com", "adservice.google.com",
            "yandex.ru", "ok.ru/ads", "an.yandex.ru",
            "adfox.ru", "adriver.ru", "ad.mail.ru",
            "vk.com/ads", "ad.vk.com"
    );

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        // Assigning the generic result to a WebView field casts it, so a view of another type
        // under this id would throw ClassCastException here.
        webView = findViewById(R.id.webview);
        if (webView != null)
        {
            // The settings object returned here is the one handed to applySettingsFlags and
            // applyWebViewOptions below, so all three helpers configure the same instance.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK uses cached resources whenever present, even expired ones,
            // and goes to the network only on a cache miss.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            ScreenHelper.prepareWebView(webView);

            // The client must be in place before loadUrl, or the first page and its sub-resources
            // would bypass both the request filter and the hiding script.
            webView.setWebViewClient(new MyWebViewClient());

            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            webView.loadUrl("https://my.mail.ru/video/embed/2006911155108315463?autoplay=1");

        }
        else
        {
            // Nothing else is set up in this case, and the lifecycle methods below do nothing
            // because webView stays null.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        if (webView != null)
        {
            webView.stopLoading();

            // The WebView is detached before destroy, since a WebView should not be destroyed
            // while still attached to a window; only a ViewGroup parent can remove a child, hence
            // the instanceof check.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup)
            {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.destroy();
            // Clearing the field makes later onPause or onResume calls skip the destroyed view.
            webView = null;
        }

    }

    @Override
    public final void onPause()
    {
        super.onPause();
        if (webView != null)
        {
            // Pauses processing the WebView can safely pause, such as animations, while the
            // activity is in the background; this does not pause JavaScript, which needs the
            // global pauseTimers call.
            webView.onPause();
        }

    }

    @Override
    public final void onResume()
    {
        super.onResume();
        if (webView != null)
        {
            webView.onResume();
        }

    }

    /**
     * An inner, non-static class, so it reads adHosts from the enclosing activity and each
     * instance holds a reference to that activity.
     */
    public class MyWebViewClient extends WebViewClient
    {
        @Override
        public final void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);

            //      JavaScript для удаления рекламы
            String javascript =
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
                            // Добавьте другие возможные классы для рекламы, которые хотите скрыть
                            // Дополнительные варианты написания
                            "    hideElementsByClassName('ads-unit');" +
                            "    hideElementsByClassName('ads_unit');" +
                            "    hideElementsByClassName('ads-wrapper');" +
                            "    hideElementsByClassName('ads_wrapper');" +
                            "    hideElementsByClassName('ads-item');" +
                            "    hideElementsByClassName('ads_item');" +
                            "    hideElementsByClassName('ads-slot');" +
                            "    hideElementsByClassName('ads_slot');" +
                            // другие варианты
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

            // The script hides only elements present when it runs: each listed class name is
            // looked up with getElementsByClassName and every match gets display none, so ad
            // elements added after this point stay visible. Setting the style leaves the class
            // unchanged, so the live collection keeps its length during the loop. The null
            // callback discards the script's result.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * The WebView calls this on a background thread, not the UI thread, so it only reads the
         * fixed adHosts list and writes to the log.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
        {
            String url = request.getUrl().toString();

            // Entries are tested in list order and the loop returns at the first one found, so a
            // URL matching several entries is blocked and logged once.
            for (String adHost : adHosts)
            {
                if (url.contains(adHost))
                {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // The resource is answered locally with an empty text/plain body, so the page
                    // sees a finished but empty load instead of a network request.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }

            // The base WebViewClient returns null here, which lets the WebView fetch the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
