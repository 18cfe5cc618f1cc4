/*
 * Plays one embedded video page in a WebView and strips advertising from it in two ways. Network
 * requests whose URL contains any entry of adUrlPatterns get an empty response instead of being
 * fetched, and after each page finishes loading, injected JavaScript hides elements that carry
 * known ad class names. onCreate configures the WebView through ScreenHelper, attaches
 * MyWebViewClient and only then starts the load, so both filters already cover the first request.
 * The lifecycle callbacks forward to the shared webView field, and onDestroy clears that field.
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

public class Potryasayuschiepriklyucheniyamushketerov extends BaseActivity {
    /**
     * Assigned in onCreate from the layout and reset to null in onDestroy. It stays null if the
     * layout has no view with this id, so every lifecycle method checks it before use.
     */
    public WebView webView;
    /**
     * Each entry is tested as a case-sensitive substring of the whole request URL, including host,
     * path and query, and the first entry found decides the block. For example, a request to
     * an.yandex.ru is already caught by the broader "yandex.ru" entry before its own entry is
     * reached. Arrays.asList returns a fixed-size list, so calling add or remove at runtime would
     * throw UnsupportedOperationException.
     */
    public final List adUrlPatterns = Arrays.asList(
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
            "ad.vk.com"
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViewById; otherwise the lookup returns null and
        // the else branch runs.
        setContentView(R.layout.potryasayuschiepriklyucheniyamushketerov);

        webView = findViewById(R.id.potryasayuschiepriklyucheniyamushketerov);
        if (webView != null) {
            // The returned WebSettings object is passed on to the next helper calls, so all of
            // them act on the same settings instance.
            WebSettings webSettings = ScreenHelper.configureSettings(
                    webView, true, true, false, true);
            // LOAD_CACHE_ELSE_NETWORK is the WebSettings mode that uses a cached copy whenever one
            // exists, even an expired one, and goes to the network only when nothing is cached.
            ScreenHelper.applySettingsFlags(
                    webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);
            // A hardware layer renders the WebView into an offscreen GPU buffer, which speeds up
            // compositing of moving content but uses extra memory.
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            ScreenHelper.prepareWebView(webView);
            // The client is installed before loadUrl so that interception and the page-finished
            // script apply to the very first navigation. If it were set after the load started,
            // early resources could be fetched unfiltered.
            webView.setWebViewClient(new MyWebViewClient());
            ScreenHelper.applyWebViewOptions(
                    webView, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);
            // This URL contains none of the patterns ("my.mail.ru" is not "ad.mail.ru"), so the
            // main frame passes shouldInterceptRequest and loads normally.
            webView.loadUrl("https://my.mail.ru/video/embed/1033580830355655330?autoplay=1");
        } else {
            // Without the view, the activity shows its layout but loads nothing, and the lifecycle
            // methods below do nothing.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Halts any pending page or resource loads before teardown.
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            // The WebView is detached from its parent first, because destroy() is meant for a
            // WebView that is no longer in the view hierarchy.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            // Dropping the reference keeps the destroyed WebView from being reused and lets it be
            // garbage-collected.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // WebView.onPause asks the page to suspend work such as animations while the activity
            // is hidden. It does not stop JavaScript timers globally; that would need pauseTimers.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes what onPause suspended. The null check covers a layout without the view and
            // a WebView already destroyed.
            webView.onResume();
        }
    }

    /**
     * An inner (non-static) class, so shouldInterceptRequest reads the enclosing activity's
     * adUrlPatterns. The single instance serves every navigation of this webView.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Matching is by exact class token: 'ads-banner' hits class="ads-banner big" but not
            // class="ads-banner-box", which is why each hyphen and underscore variant is listed.
            // Setting display to none leaves the class in place, so the live collection keeps its
            // length and the index loop reaches every element. Only elements already present in
            // the top-level document are hidden; later insertions and iframe contents are not.
            String javascript =
                    "javascript:(function() {"
                            + "    function hideElementsByClassName(className) {"
                            + "        var elements = document.getElementsByClassName(className);"
                            + "        for (var i = 0;i < elements.length; i++) {"
                            + "            elements[i].style.display = 'none';"
                            + "        }"
                            + "    }"
                            + "    hideElementsByClassName('ads-container');"
                            + "    hideElementsByClassName('ads-block');"
                            + "    hideElementsByClassName('ads-banner');"
                            + "    hideElementsByClassName('ads_container');"
                            + "    hideElementsByClassName('ads_block');"
                            + "    hideElementsByClassName('ads_banner');"
                            + "    hideElementsByClassName('ads-unit');"
                            + "    hideElementsByClassName('ads_unit');"
                            + "    hideElementsByClassName('ads-wrapper');"
                            + "    hideElementsByClassName('ads_wrapper');"
                            + "    hideElementsByClassName('ads-item');"
                            + "    hideElementsByClassName('ads_item');"
                            + "    hideElementsByClassName('ads-slot');"
                            + "    hideElementsByClassName('ads_slot');"
                            + "    hideElementsByClassName('ads-module');"
                            + "    hideElementsByClassName('ads_module');"
                            + "    hideElementsByClassName('ads-place');"
                            + "    hideElementsByClassName('ads_place');"
                            + "    hideElementsByClassName('ads-box');"
                            + "    hideElementsByClassName('ads_box');"
                            + "    hideElementsByClassName('ads-content');"
                            + "    hideElementsByClassName('ads_content');"
                            + "    hideElementsByClassName('ads-area');"
                            + "    hideElementsByClassName('ads_area');"
                            + "hideElementsByClassName('ads-section');"
                            + "    hideElementsByClassName('ads_section');"
                            + "    hideElementsByClassName('ads-widget');"
                            + "    hideElementsByClassName('ads_widget');"
                            + "    hideElementsByClassName('ads-zone');"
                            + "    hideElementsByClassName('ads_zone');"
                            + "    hideElementsByClassName('ads-holder');"
                            + "    hideElementsByClassName('ads_holder');"
                            + "    hideElementsByClassName('ads-promo');"
                            + "    hideElementsByClassName('ads_promo');"
                            + "    hideElementsByClassName('ads-ad');"
                            + "    hideElementsByClassName('ads_ad');"
                            + "    hideElementsByClassName('ads-adv');"
                            + "    hideElementsByClassName('ads_adv');"
                            + "    hideElementsByClassName('ads-sponsor');"
                            + "    hideElementsByClassName('ads_sponsor');"
                            + "    hideElementsByClassName('ads-advertisement');"
                            + "    hideElementsByClassName('ads_advertisement');"
                            + "    hideElementsByClassName('ads-banner-container');"
                            + "    hideElementsByClassName('ads_banner-container');"
                            + "    hideElementsByClassName('ads-banner-block');"
                            + "    hideElementsByClassName('ads_banner-block');"
                            + "    hideElementsByClassName('ads-banner-wrapper');"
                            + "    hideElementsByClassName('ads_banner-wrapper');"
                            + "    hideElementsByClassName('ads-banner-item');"
                            + "    hideElementsByClassName('ads_banner-item');"
                            + "    hideElementsByClassName('ads-banner-slot');"
                            + "    hideElementsByClassName('ads_banner-slot');"
                            + "    hideElementsByClassName('ads-banner-module');"
                            + "    hideElementsByClassName('ads_banner-module');"
                            + "    hideElementsByClassName('ads-banner-place');"
                            + "    hideElementsByClassName('ads_banner-place');"
                            + "    hideElementsByClassName('ads-banner-box');"
                            + "    hideElementsByClassName('ads_banner-box');"
                            + "    hideElementsByClassName('ads-banner-content');"
                            + "    hideElementsByClassName('ads_banner-content');"
                            + "    hideElementsByClassName('ads-banner-area');"
                            + "    hideElementsByClassName('ads_banner-area');"
                            + "    hideElementsByClassName('ads-banner-section');"
                            + "    hideElementsByClassName('ads_banner-section');"
                            + "    hideElementsByClassName('ads-banner-widget');"
                            + "    hideElementsByClassName('ads_banner-widget');"
                            + "    hideElementsByClassName('ads-banner-zone');"
                            + "    hideElementsByClassName('ads_banner-zone');"
                            + "    hideElementsByClassName('ads-banner-holder');"
                            + "    hideElementsByClassName('ads_banner-holder');"
                            + "    hideElementsByClassName('ads-banner-promo');"
                            + "    hideElementsByClassName('ads_banner-promo');"
                            + "    hideElementsByClassName('ads-banner-ad');"
                            + "    hideElementsByClassName('ads_banner-ad');"
                            + "    hideElementsByClassName('ads-banner-adv');"
                            + "    hideElementsByClassName('ads_banner-adv');"
                            + "    hideElementsByClassName('ads-banner-sponsor');"
                            + "    hideElementsByClassName('ads_banner-sponsor');"
                            + "    hideElementsByClassName('ads-banner-advertisement');"
                            + "    hideElementsByClassName('ads_banner-advertisement');"
                            + "})()";
            // Under evaluateJavascript the leading "javascript:" parses as a statement label and
            // has no effect. The script only sets display, so running it again on a later
            // onPageFinished is harmless. The null callback discards the result.
            view.evaluateJavascript(javascript, null);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(
                WebView view, WebResourceRequest request) {
            // The Uri's string form is the full URL, so a pattern that appears only in a query
            // string still matches.
            String url = request.getUrl().toString();
            // This unchecked cast of the raw list succeeds because the list holds only String
            // literals.
            for (String pattern : (List<String>) adUrlPatterns) {
                if (url.contains(pattern)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // The WebView treats this empty text/plain response as the resource's content
                    // and makes no network request for it.
                    return new WebResourceResponse(
                            "text/plain",
                            "utf-8",
                            new ByteArrayInputStream("".getBytes()));
                }
            }
            // The default WebViewClient returns null here, which lets the WebView fetch the
            // resource itself. This method runs on a WebView background thread, so it touches only
            // the fixed list and Log.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
