/*
 * Shows one embedded video in a WebView and removes advertising from it in two ways. onCreate
 * finds the WebView, configures it through ScreenHelper, installs MyWebViewClient and only then
 * loads the embed URL. While the page loads, the client answers any request whose URL contains one
 * of the adHosts fragments with an empty response. When a page finishes, the client runs a script
 * that hides elements carrying known ad class names. The webView field is shared with the pause,
 * resume and destroy callbacks, which forward the lifecycle to it and release it at the end.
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

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Vozvrascheniehodzhinasreddina extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy. It stays null when the layout lacks the view,
     * which is why every lifecycle method checks it first.
     */
    public WebView webView;
    /**
     * URL fragments are matched by plain substring search, not by parsing the host, so a fragment
     * with a path such as "ok.ru/ads" works as well. Arrays.asList gives a fixed-size list: add or
     * remove throws UnsupportedOperationException, so new fragments have to go into this literal.
     */
    public final List<String> adHosts = Arrays.asList(
            // Хосты и фрагменты адресов рекламы
            "kyUrYJY",
            "googlesyndication.com",
            "adservice.google.com",
            "yandex.ru",
            // Хосты для VK и Одноклассников
            "ok.ru/ads",         // Реклама на Одноклассниках
            "an.yandex.ru",      // Реклама Яндекса
            "adfox.ru",          // Рекламная сеть
            "adriver.ru",        // Рекламная сеть
            "ad.mail.ru",        // Реклама Mail.ru
            "vk.com/ads",        // Рекламные ссылки VK
            "ad.vk.com"          // Реклама VK
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout resource id. Whatever layout it names must contain vkWebView, or the lookup
        // below returns null.
        setContentView(R.layout.activity_vozvrascheniehodzhinasreddina);

        webView = findViewById(R.id.vkWebView);
        // If the lookup fails, the else branch only logs. The screen stays empty and webView stays
        // null.
        if (webView != null) {
            // The settings object returned here is passed on to applySettingsFlags and
            // applyWebViewOptions, so all three calls act on the same WebSettings.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK makes the WebView use a cached copy whenever one exists,
            // even an expired one. It goes to the network only when nothing is cached.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);

            // The client must be installed before loadUrl. Otherwise the first requests of the
            // embed page would skip shouldInterceptRequest, and the hiding script would not run
            // for that page.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // The embed URL contains none of the adHosts fragments, so it passes the filter.
            // autoplay=1 is handed to the embed page as a query parameter.
            webView.loadUrl("https://my.mail.ru/video/embed/2187881436076311015?autoplay=1");
        } else {
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * This is a non-static inner class, so it reads adHosts from the enclosing activity. One
     * instance serves both the request filter and the post-load script.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script defines a helper that sets display:none on every element whose class list
            // holds the exact given name, then calls it once per name. Each name comes in a hyphen
            // form and an underscore form. Matching is by whole class token: class="ads-banner
            // wide" is hidden by 'ads-banner', but class="ads-banner2" is not. Changing style
            // leaves the class untouched, so the live collection keeps its length while the loop
            // walks it. Elements added after the page finishes stay visible.
            String jsCode = "javascript:(function() {" +
                    "function hideElementsByClassName(className) {" +
                    "var elements = document.getElementsByClassName(className);" +
                    "for (var i = 0;i < elements.length; i++) {" +
                    "elements[i].style.display = 'none';" +
                    "}" +
                    "}" +
                    "hideElementsByClassName('ads-container');" +
                    "hideElementsByClassName('ads-block');" +
                    "hideElementsByClassName('ads-banner');" +
                    "hideElementsByClassName('ads_container');" +
                    "hideElementsByClassName('ads_block');" +
                    "hideElementsByClassName('ads_banner');" +
                    "hideElementsByClassName('ads-unit');" +
                    "hideElementsByClassName('ads_unit');" +
                    "hideElementsByClassName('ads-wrapper');" +
                    "hideElementsByClassName('ads_wrapper');" +
                    "hideElementsByClassName('ads-item');" +
                    "hideElementsByClassName('ads_item');" +
                    "hideElementsByClassName('ads-slot');" +
                    "hideElementsByClassName('ads_slot');" +
                    "hideElementsByClassName('ads-module');" +
                    "hideElementsByClassName('ads_module');" +
                    "hideElementsByClassName('ads-place');" +
                    "hideElementsByClassName('ads_place');" +
                    "hideElementsByClassName('ads-box');" +
                    "hideElementsByClassName('ads_box');" +
                    "hideElementsByClassName('ads-content');" +
                    "hideElementsByClassName('ads_content');" +
                    "hideElementsByClassName('ads-area');" +
                    "hideElementsByClassName('ads_area');" +
                    "hideElementsByClassName('ads-section');" +
                    "hideElementsByClassName('ads_section');" +
                    "hideElementsByClassName('ads-widget');" +
                    "hideElementsByClassName('ads_widget');" +
                    "hideElementsByClassName('ads-zone');" +
                    "hideElementsByClassName('ads_zone');" +
                    "hideElementsByClassName('ads-holder');" +
                    "hideElementsByClassName('ads_holder');" +
                    "hideElementsByClassName('ads-promo');" +
                    "hideElementsByClassName('ads_promo');" +
                    "hideElementsByClassName('ads-ad');" +
                    "hideElementsByClassName('ads_ad');" +
                    "hideElementsByClassName('ads-adv');" +
                    "hideElementsByClassName('ads_adv');" +
                    "hideElementsByClassName('ads-sponsor');" +
                    "hideElementsByClassName('ads_sponsor');" +
                    "hideElementsByClassName('ads-advertisement');" +
                    "hideElementsByClassName('ads_advertisement');" +
                    "hideElementsByClassName('ads-banner-container');" +
                    "hideElementsByClassName('ads_banner-container');" +
                    "hideElementsByClassName('ads-banner-block');" +
                    "hideElementsByClassName('ads_banner-block');" +
                    "hideElementsByClassName('ads-banner-wrapper');" +
                    "hideElementsByClassName('ads_banner-wrapper');" +
                    "hideElementsByClassName('ads-banner-item');" +
                    "hideElementsByClassName('ads_banner-item');" +
                    "hideElementsByClassName('ads-banner-slot');" +
                    "hideElementsByClassName('ads_banner-slot');" +
                    "hideElementsByClassName('ads-banner-module');" +
                    "hideElementsByClassName('ads_banner-module');" +
                    "hideElementsByClassName('ads-banner-place');" +
                    "hideElementsByClassName('ads_banner-place');" +
                    "hideElementsByClassName('ads-banner-box');" +
                    "hideElementsByClassName('ads_banner-box');" +
                    "hideElementsByClassName('ads-banner-content');" +
                    "hideElementsByClassName('ads_banner-content');" +
                    "hideElementsByClassName('ads-banner-area');" +
                    "hideElementsByClassName('ads_banner-area');" +
                    "hideElementsByClassName('ads-banner-section');" +
                    "hideElementsByClassName('ads_banner-section');" +
                    "hideElementsByClassName('ads-banner-widget');" +
                    "hideElementsByClassName('ads_banner-widget');" +
                    "hideElementsByClassName('ads-banner-zone');" +
                    "hideElementsByClassName('ads_banner-zone');" +
                    "hideElementsByClassName('ads-banner-holder');" +
                    "hideElementsByClassName('ads_banner-holder');" +
                    "hideElementsByClassName('ads-banner-promo');" +
                    "hideElementsByClassName('ads_banner-promo');" +
                    "hideElementsByClassName('ads-banner-ad');" +
                    "hideElementsByClassName('ads_banner-ad');" +
                    "hideElementsByClassName('ads-banner-adv');" +
                    "hideElementsByClassName('ads_banner-adv');" +
                    "hideElementsByClassName('ads-banner-sponsor');" +
                    "hideElementsByClassName('ads_banner-sponsor');" +
                    "hideElementsByClassName('ads-banner-advertisement');" +
                    "hideElementsByClassName('ads_banner-advertisement');" +
                    "})()";
            // This runs after every finished page load in this WebView, not only the first. The
            // null callback discards the script's result.
            view.evaluateJavascript(jsCode, null);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called for each resource the page asks for, including scripts and frames, before any
            // of it is fetched.
            String url = request.getUrl().toString();
            for (String host : adHosts) {
                if (url.contains(host)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A non-null response replaces the real one, so the page receives an empty
                    // plain-text body instead of the requested resource.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // Requests with no matching fragment fall through to the default handling, so the
            // WebView fetches them normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            // Stops any load still in progress so that no new client callbacks start during
            // teardown.
            webView.stopLoading();

            // The WebView is detached from its parent before destroy, because a WebView must not
            // be destroyed while it is still in the view hierarchy.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Dropping the reference lets the destroyed WebView be collected. It also makes the
            // null checks in onPause and onResume skip it.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Forwards the pause so the WebView suspends its own extra processing while the
            // activity is hidden. The null check covers a view that was never found or has been
            // destroyed.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Undoes what onPause suspended. This call and the one in onPause need to stay paired.
            webView.onResume();
        }
    }
}
