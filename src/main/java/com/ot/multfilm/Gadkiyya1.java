/*
 * Plays a fixed embedded video URL in a WebView and blocks requests whose URL contains any entry
 * of adHosts. onCreate must find the view, configure it through WebViewHelper and attach
 * MyWebViewClient before loadUrl, so the first load is already filtered. After each page finish,
 * the client runs a script that hides elements with listed class names. This is a single pass: no
 * observer is registered, so matching elements added later stay visible until the next page
 * finish. The lifecycle methods share the webView field and do nothing once it is null.
 */
package com.ot.multfilm;

import webview.WebViewHelper;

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

public class Gadkiyya1 extends AppCompatActivity {
    /**
     * Null when the layout lacks the view or after onDestroy; every lifecycle callback guards
     * against that.
     */
    public WebView webView;

    /**
     * Substrings tested with String.contains against the whole URL, including path and query, so
     * "ok.ru/ads" blocks by path and the match is case-sensitive.
     */
    public final List<String> adHosts = Arrays.asList(
            "F7k5pKh",
            "googlesyndication.com",
            "adservice.google.com",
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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gadkiyya1);

        // A null result here means the layout has no view with this id and leads to the error log
        // below instead of a crash.
        WebView wv = findViewById(R.id.gadkiyya1);
        this.webView = wv;

        if (this.webView != null) {
            WebSettings settings = WebViewHelper.createSettings(this.webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK serves cached resources even when expired and fetches from
            // the network only when there is no cached copy; all settings are applied before the
            // first load.
            WebViewHelper.applySettings(settings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            WebViewHelper.prepareWebView(this.webView);
            // Must precede loadUrl, or the initial page and its resources would skip both the URL
            // filter and the hiding script.
            this.webView.setWebViewClient(new MyWebViewClient());
            WebViewHelper.finishSetup(this.webView, View.SCROLLBARS_INSIDE_OVERLAY, settings, true, false);

            final String videoUrl = "https://my.mail.ru/video/embed/9196732059819706882?autoplay=1";
            this.webView.loadUrl(videoUrl);
        } else {
            // The field stays null in this branch, so the later lifecycle methods skip all WebView
            // calls.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    /**
     * Inner class that reads the outer adHosts; WebView calls onPageFinished on the UI thread and
     * shouldInterceptRequest on a background thread for every resource.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Each hideElementsByClassName call collects the elements that carry exactly that
            // class and sets display to none inline without priority. A page stylesheet rule
            // marked !important can therefore still show them. Classes that match nothing cost
            // only an empty lookup.
            final String script =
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
                            "    hideElementsByClassName('ads-section');" +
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

            // The leading "javascript:" is parsed by the JavaScript engine as a statement label,
            // so the function still runs. The null callback discards the result. The call is made
            // on the UI thread, where evaluateJavascript must be invoked.
            view.evaluateJavascript(script, null);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            final String url = request.getUrl().toString();

            for (String adHost : adHosts) {
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // A non-null response is delivered to the page in place of the real resource:
                    // an empty text/plain body, since "".getBytes() has zero length.
                    return new WebResourceResponse("text/plain", "utf-8",
                            new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base class returns null, which lets WebView perform the request itself.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            // Loading is halted and the view detached from its parent before destroy(), because
            // WebView must have left the hierarchy when destroyed.
            this.webView.stopLoading();

            ViewParent parent = this.webView.getParent();

            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.webView);
            }

            this.webView.destroy();
            // With the field null, later onPause and onResume calls do nothing.
            this.webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.webView != null) {
            // Lets the WebView pause its own processing while the activity is in the background;
            // skipped if the view is missing or destroyed.
            this.webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.webView != null) {
            // Resumes what onPause paused, with the same null guard.
            this.webView.onResume();
        }
    }
}
