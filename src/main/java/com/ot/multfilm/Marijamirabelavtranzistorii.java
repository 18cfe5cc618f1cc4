/*
 * Plays one fixed embedded video page in a WebView and strips advertising from it in two ways.
 * onCreate finds the WebView in the layout, passes it through the shared ScreenHelper setup calls,
 * installs MyWebViewClient and loads the embed URL. MyWebViewClient answers any request whose URL
 * contains an adHosts entry with an empty body, and after each finished page it runs a script that
 * hides elements carrying known ad class names. The webView field is shared by the lifecycle
 * methods: onPause and onResume forward to it, and onDestroy tears it down and nulls it so later
 * calls skip it.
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

public class Marijamirabelavtranzistorii extends BaseActivity {

    /**
     * Null if the layout lacks the view or after onDestroy has run, which is why every lifecycle
     * method tests it first.
     */
    public WebView webView;
    /**
     * Raw list of plain substrings, not parsed host names: each entry is matched with contains
     * against the whole request URL. A subdomain of an entry therefore matches too, an entry with
     * a slash matches only URLs containing that path text, and an entry appearing anywhere in the
     * URL, even in a query string, also blocks it.
     */
    public final List adHosts = Arrays.asList (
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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The BaseActivity setup runs before the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marijamirabelavtranzistorii);

        // findViewById gives null when this id is not in the inflated layout, and the else branch
        // handles that by logging instead of crashing.
        webView = findViewById(R.id.marijamirabelavtranzistorii);
        if (webView != null) {
            // The returned WebSettings object is passed on to both later ScreenHelper calls, so
            // all three act on the same settings.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK serves cached resources, even expired ones, and goes to the
            // network only when nothing is cached.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            ScreenHelper.prepareWebView(webView);


            // The client is set before loadUrl so the first page load and all of its subresource
            // requests already pass through the filter and the hiding script.
            webView.setWebViewClient(new MyWebViewClient());

            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // The autoplay=1 query asks the embed page to start playback by itself.
            String videoUrl = "https://my.mail.ru/video/embed/4613390510558576358?autoplay=1";

            webView.loadUrl(videoUrl);
        } else {
            // Nothing is loaded in this case and the field stays null, so the pause, resume and
            // destroy handlers do nothing.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Non-static inner class, so it reads the activity's adHosts list directly.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script defines one helper that sets display to none on every element with a
            // given class, then calls it once per class name, in both hyphen and underscore
            // spellings. Only exact class tokens match, so an element whose class is, say, ads-top
            // stays visible. The collection is live, but changing the style leaves the class in
            // place, so the index loop reaches every element.
            String js = "javascript:(function() { " +
                    "   function hideElementsByClassName(className) { " +
                    "       var elements = document.getElementsByClassName(className); " +
                    "       for (var i = 0;i < elements.length; i++) { " +
                    "           elements[i].style.display = 'none'; " +
                    "       } " +
                    "   } " +
                    "   hideElementsByClassName('ads-container'); " +
                    "   hideElementsByClassName('ads-block'); " +
                    "   hideElementsByClassName('ads-banner'); " +
                    "   hideElementsByClassName('ads_container'); " +
                    "   hideElementsByClassName('ads_block'); " +
                    "   hideElementsByClassName('ads_banner'); " +
                    "   hideElementsByClassName('ads-unit'); " +
                    "   hideElementsByClassName('ads_unit'); " +
                    "   hideElementsByClassName('ads-wrapper'); " +
                    "   hideElementsByClassName('ads_wrapper'); " +
                    "   hideElementsByClassName('ads-item'); " +
                    "   hideElementsByClassName('ads_item'); " +
                    "   hideElementsByClassName('ads-slot'); " +
                    "   hideElementsByClassName('ads_slot'); " +
                    "   hideElementsByClassName('ads-module'); " +
                    "   hideElementsByClassName('ads_module'); " +
                    "   hideElementsByClassName('ads-place'); " +
                    "   hideElementsByClassName('ads_place'); " +
                    "   hideElementsByClassName('ads-box'); " +
                    "   hideElementsByClassName('ads_box'); " +
                    "   hideElementsByClassName('ads-content'); " +
                    "   hideElementsByClassName('ads_content'); " +
                    "   hideElementsByClassName('ads-area'); " +
                    "   hideElementsByClassName('ads_area');" +
                    "hideElementsByClassName('ads-section'); " +
                    "   hideElementsByClassName('ads_section'); " +
                    "   hideElementsByClassName('ads-widget'); " +
                    "   hideElementsByClassName('ads_widget'); " +
                    "   hideElementsByClassName('ads-zone'); " +
                    "   hideElementsByClassName('ads_zone'); " +
                    "   hideElementsByClassName('ads-holder'); " +
                    "   hideElementsByClassName('ads_holder'); " +
                    "   hideElementsByClassName('ads-promo'); " +
                    "   hideElementsByClassName('ads_promo'); " +
                    "   hideElementsByClassName('ads-ad'); " +
                    "   hideElementsByClassName('ads_ad'); " +
                    "   hideElementsByClassName('ads-adv'); " +
                    "   hideElementsByClassName('ads_adv'); " +
                    "   hideElementsByClassName('ads-sponsor'); " +
                    "   hideElementsByClassName('ads_sponsor'); " +
                    "   hideElementsByClassName('ads-advertisement'); " +
                    "   hideElementsByClassName('ads_advertisement'); " +
                    "   hideElementsByClassName('ads-banner-container'); " +
                    "   hideElementsByClassName('ads_banner-container'); " +
                    "   hideElementsByClassName('ads-banner-block'); " +
                    "   hideElementsByClassName('ads_banner-block'); " +
                    "   hideElementsByClassName('ads-banner-wrapper'); " +
                    "   hideElementsByClassName('ads_banner-wrapper'); " +
                    "   hideElementsByClassName('ads-banner-item'); " +
                    "   hideElementsByClassName('ads_banner-item'); " +
                    "   hideElementsByClassName('ads-banner-slot'); " +
                    "   hideElementsByClassName('ads_banner-slot'); " +
                    "   hideElementsByClassName('ads-banner-module'); " +
                    "   hideElementsByClassName('ads_banner-module'); " +
                    "   hideElementsByClassName('ads-banner-place'); " +
                    "   hideElementsByClassName('ads_banner-place'); " +
                    "   hideElementsByClassName('ads-banner-box'); " +
                    "   hideElementsByClassName('ads_banner-box'); " +
                    "   hideElementsByClassName('ads-banner-content'); " +
                    "   hideElementsByClassName('ads_banner-content'); " +
                    "   hideElementsByClassName('ads-banner-area'); " +
                    "   hideElementsByClassName('ads_banner-area'); " +
                    "   hideElementsByClassName('ads-banner-section'); " +
                    "   hideElementsByClassName('ads_banner-section'); " +
                    "   hideElementsByClassName('ads-banner-widget'); " +
                    "   hideElementsByClassName('ads_banner-widget'); " +
                    "   hideElementsByClassName('ads-banner-zone'); " +
                    "   hideElementsByClassName('ads_banner-zone'); " +
                    "   hideElementsByClassName('ads-banner-holder'); " +
                    "   hideElementsByClassName('ads_banner-holder'); " +
                    "   hideElementsByClassName('ads-banner-promo'); " +
                    "   hideElementsByClassName('ads_banner-promo'); " +
                    "   hideElementsByClassName('ads-banner-ad'); " +
                    "   hideElementsByClassName('ads_banner-ad'); " +
                    "   hideElementsByClassName('ads-banner-adv'); " +
                    "   hideElementsByClassName('ads_banner-adv'); " +
                    "   hideElementsByClassName('ads-banner-sponsor'); " +
                    "   hideElementsByClassName('ads_banner-sponsor'); " +
                    "   hideElementsByClassName('ads-banner-advertisement'); " +
                    "   hideElementsByClassName('ads_banner-advertisement');" +
                    "})()";
            // Runs once per finished load, so ad elements that scripts insert afterwards are not
            // hidden; the null callback discards the script's result.
            view.evaluateJavascript(js, null);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called for each resource request the page makes, off the UI thread, so this check
            // runs for every script, image and frame.
            String url = request.getUrl().toString();
            // The unchecked cast is needed because adHosts is declared as a raw List; the first
            // matching entry ends the loop.
            for (String adHost : (List<String>) adHosts) {
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Hands back an empty text body without touching the network, so the page sees
                    // a successful but empty load rather than an error.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base class returns null, which lets the WebView fetch the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Принудительно освобождаем ресурсы
        if (webView != null) {
            // Halts pending loads before the view is detached and destroyed.
            webView.stopLoading();
            // The view is removed from its parent first because destroy expects a WebView that is
            // no longer in the view hierarchy.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Nulling the field makes any later lifecycle call skip the destroyed WebView.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Best-effort pause of the WebView's animations and similar processing while the
            // activity is hidden; JavaScript timers are not paused since pauseTimers is never
            // called.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Reverses the onPause call when the activity returns to the foreground.
            webView.onResume();
        }
    }
}
