/*
 * Plays one fixed embedded video page in a WebView and suppresses advertising in it in two ways.
 * onCreate finds the WebView, passes it through the shared ScreenHelper setup calls, installs
 * MyWebViewClient and loads the embed URL. MyWebViewClient answers any request whose URL contains
 * an adHosts entry with an empty body, and after each finished page injects a script that hides
 * elements bearing known ad class names. The webView field is shared across the lifecycle methods:
 * onPause and onResume forward to it, and onDestroy tears it down and nulls it so later calls skip
 * it.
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

public class Noviepriklyucheniyaalenushkiieremi extends BaseActivity {

    /**
     * Stays null if the layout has no such view and becomes null after onDestroy, so each
     * lifecycle method tests it first.
     */
    public WebView webView;
    /**
     * Substrings, not parsed host names: shouldInterceptRequest checks each with contains against
     * the entire request URL. A subdomain of an entry matches too, an entry with a slash matches
     * only URLs containing that path text, and an entry appearing anywhere in the URL, query
     * string included, blocks the request.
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
        setContentView(R.layout.activity_noviepriklyucheniyaalenushkiieremi);

        // findViewById yields null if the inflated layout has no view with this id, which the else
        // branch logs rather than crashing.
        webView = findViewById(R.id.noviepriklyucheniyaalenushkiieremi);
        if (webView != null) {
            // This WebSettings instance is reused by both later ScreenHelper calls, so all three
            // configure the same settings.
            WebSettings webSettings = ScreenHelper.configureSettings(webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK prefers cached resources, even expired ones, and uses the
            // network only when the cache has nothing.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            ScreenHelper.prepareWebView(webView);


            // Set before loadUrl so the first page load and all its subresource requests already
            // pass the filter and get the hiding script.
            webView.setWebViewClient(new MyWebViewClient());

            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // The autoplay=1 query asks the embed page to start playing by itself.
            String videoUrl = "https://my.mail.ru/video/embed/1367788251590498255?autoplay=1";

            webView.loadUrl(videoUrl);
        } else {
            // The page is never loaded and the field stays null, so pause, resume and destroy have
            // nothing to act on.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Non-static inner class, giving it direct access to the activity's adHosts list.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script declares a helper that sets display to none on every element with a given
            // class, then calls it per class name in hyphen and underscore spellings. Only exact
            // class tokens match, so an element classed, say, ads-top is not hidden. The
            // collection is live, yet changing the style leaves the class intact, so the index
            // loop covers every element.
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
            // Executes once per finished load, so ad elements added by scripts afterwards remain;
            // the null callback ignores the script's result.
            view.evaluateJavascript(js, null);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Invoked off the UI thread for each resource request the page makes, so the check
            // applies to every script, image and frame.
            String url = request.getUrl().toString();
            // The cast is required because adHosts is a raw List; the first entry that matches
            // ends the loop.
            for (String adHost : (List<String>) adHosts) {
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // Returns an empty text body without contacting the network, so the page sees
                    // a successful empty load, not a failure.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base class returns null, so the WebView fetches the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Принудительно освобождаем ресурсы
        if (webView != null) {
            // Stops any loads still in progress before the view is detached and destroyed.
            webView.stopLoading();
            // Detaching from the parent precedes destroy because destroy expects a WebView already
            // out of the view hierarchy.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Once null, the field makes later lifecycle calls bypass the destroyed WebView.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Best-effort pause of the WebView's animations and similar work while the activity is
            // hidden; JavaScript timers continue since pauseTimers is never called.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Undoes the onPause call when the activity returns to the foreground.
            webView.onResume();
        }
    }
}
