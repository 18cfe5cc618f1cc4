/*
 * Plays one fixed embedded video page in a WebView and tries to keep advertising out of it in two
 * ways. onCreate finds the WebView, passes its settings through ScreenHelper, attaches the inner
 * client, and then starts the load. The client answers every request whose URL contains a
 * blocklist entry with an empty response, and after each page load it runs a script that hides
 * elements with advertising class names. The activity owns the webView field: onPause and onResume
 * forward to it, and onDestroy tears it down and sets it to null, so every lifecycle method checks
 * for null first.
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
 * The lifecycle overrides are final, so a subclass cannot change the order of WebView setup or
 * teardown.
 */
public class Prokota extends BaseActivity {
    /**
     * Null when the layout has no view with the expected id, and again after onDestroy. The
     * adHostBlocklist field just below is read by the inner client; Arrays.asList makes it
     * fixed-size, so it cannot grow at runtime.
     */
    public WebView webView;

    // Список доменов для блокировки
    public final List<String> adHostBlocklist = Arrays.asList(
            "kyUrYJY",
            "googlesyndication.com", // Google
            "adservice.google.com",
            "yandex.ru",
            "ok.ru/ads",
                "an.yandex.ru", // Яндекс реклама
                "adfox.ru",
                "adriver.ru",
            "ad.mail.ru", // Mail.ru реклама
            "vk.com/ads", // ВКонтакте реклама
            "ad.vk.com" // Дополнительные рекламные домены ВКонтакте
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Activity requires super.onCreate to run first.
        super.onCreate(savedInstanceState);
        // The content view must be set before findViewById, otherwise the lookup below returns
        // null.
        setContentView(R.layout.activity_recycler_view2);

        webView = findViewById(R.id.prokota);
        // If the id is missing, the activity only logs an error and shows an empty screen.
        if (webView != null) {
            // The same WebSettings instance is handed to the next two ScreenHelper calls, so they
            // all adjust one object.
            WebSettings settings = ScreenHelper.configureSettings(webView, true, true, false, true);

            // LOAD_CACHE_ELSE_NETWORK serves any cached copy of a resource, even an expired one,
            // and uses the network only when the cache has nothing.
            ScreenHelper.applySettingsFlags(settings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // A hardware layer draws the WebView into an off-screen GPU texture, which can help
            // scrolling and compositing of the video page.
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

            ScreenHelper.prepareWebView(webView);

            // The client is set before loadUrl. Reversing these two steps would let the first page
            // and its subresources skip the blocklist and the hiding script.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(webView, View.SCROLLBARS_INSIDE_OVERLAY, settings, true, false);

            // loadUrl only starts an asynchronous load. The client's onPageFinished fires later,
            // once the page has finished loading.
            webView.loadUrl("https://my.mail.ru/video/embed/8274382283906010712?autoplay=1");
        } else {
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check guards against a missing view id and against a second teardown.
        if (webView != null) {
            // Stopping the load first keeps client callbacks from arriving while the view is being
            // taken apart.
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // instanceof is false for a null parent, so a WebView that is already detached is not
            // removed again.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            // WebView.destroy is meant to follow removal from the view hierarchy, which is why
            // removeView runs before it.
            webView.destroy();
            // After this, the null checks in onPause and onResume skip the destroyed view.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // WebView.onPause pauses what it safely can, such as animations. JavaScript timers
            // keep running.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Restores what onPause paused when the activity comes back to the foreground.
            webView.onResume();
        }
    }

    /**
     * Non-static, so each instance reads adHostBlocklist from the activity that created it.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            // Called when the main-frame page finishes loading. The script runs once per load, so
            // elements the page adds afterwards stay visible.
            super.onPageFinished(view, url);

            // The script defines a helper that sets display to none on every element with a given
            // class, then calls it for fixed hyphen and underscore spellings. Class matching is by
            // whole token: 'ads-box' does not match an element whose class is 'ads-banner-box', so
            // compound names are listed on their own. Only the style changes, so the live
            // collection keeps its length and the loop reaches every element.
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

            // Runs the script in the page on the UI thread, where onPageFinished is delivered. A
            // null callback means the script's result is ignored.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * WebView calls this on a background thread for every resource request, including the main
         * page. The method only reads the fixed blocklist.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Each entry is matched with String.contains against the full URL, so a match in the
            // path or query string blocks the request as surely as one in the host. The loop stops
            // at the first match, so list order only changes which entry is credited.
            for (String adHost : adHostBlocklist) {
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // The empty text/plain response satisfies the request locally, so no network
                    // fetch happens. A fresh stream is built each time because a stream can be
                    // read only once.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base WebViewClient returns null, which lets WebView fetch the resource as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
