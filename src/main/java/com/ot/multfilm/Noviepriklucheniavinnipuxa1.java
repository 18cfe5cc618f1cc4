/*
 * Plays one embedded web video inside an activity and suppresses the advertising around it.
 * onCreate finds the WebView, configures it and only then loads a fixed embed URL, because the
 * ad-blocking client must be attached before the first request goes out. The inner client answers
 * each request whose URL contains an adDomains entry with an empty body. After each page finishes,
 * it runs a script that hides elements with ad-like class names. The lifecycle callbacks share the
 * single videoWebView field: they forward pause and resume to it and tear it down on destroy,
 * after which the field is null.
 */
package com.ot.multfilm;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Noviepriklucheniavinnipuxa1 extends AppCompatActivity {

    /**
     * Null before onCreate finds the view, when the layout lacks the id, and after onDestroy; each
     * lifecycle callback checks it for null before use.
     */
    private WebView videoWebView;
    /**
     * The request for this URL also passes through isAdUrl, so the URL must not contain any
     * adDomains entry or the page would load empty; playback can start without a tap because
     * initializeWebView clears the user-gesture requirement.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315390?autoplay=1";

    // Список доменов рекламы для блокировки
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@SAMPLEUSER",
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
     * Configures before loading so MyWebViewClient already sees the very first request; if
     * findViewById finds no view with that id, nothing is configured or loaded and the screen
     * shows only the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noviepriklucheniavinnipuxa1);

        videoWebView = findViewById(R.id.noviepriklucheniavinnipuxa1);

        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);  // Позволяет автоплей на Android
        // Uses any cached copy of a resource, even an expired one, and goes to the network only
        // for resources not in the cache.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // With multiple windows unsupported and automatic window opening turned off, the page
        // cannot spawn separate windows from this view.
        webSettings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Настройка WebViewClient для блокировки рекламы
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Both blocking steps live in this client, so it must be set before loadUrl; the plain
        // chrome client installed just above keeps its default behaviour.
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays available while the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * The order matters: stop the current load, detach the view from its parent, destroy it, then
     * drop the reference; super.onDestroy runs before all of this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // A WebView should be out of the view hierarchy before destroy(); a null parent fails
            // the instanceof check, so an unattached view goes straight to destroy().
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Any later onPause or onResume call then skips the destroyed WebView through its null
            // check.
            videoWebView = null;
        }
    }

    /**
     * Lets the WebView pause what it can, such as animations, while the activity is in the
     * background; this call does not pause JavaScript.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }

    // Внутренний класс для блокировки рекламы
    private class MyWebViewClient extends WebViewClient {

        /**
         * Searches the whole URL, not just its host, so a path or query string containing an entry
         * also counts as a match. Matching is case-sensitive and stops at the first hit, so list
         * order changes only the speed, not the result.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * May run more than once for the same page; rerunning the script does no harm, because
         * hiding an already hidden element changes nothing.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // The script sees only the elements present in the top-level document at this moment.
            // Its leading 'javascript:' parses as a statement label, so the wrapped function still
            // runs, and the null callback discards the result.
            super.onPageFinished(view, url);
            // Внедряем JavaScript для скрытия элементов рекламы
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
                          "    hideElementsByClassName('ads_container');"+
                          "    hideElementsByClassName('ads_block');"+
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
                          "})()", null);
        }

        /**
         * Runs for every resource request on a thread other than the UI thread; it only reads
         * adDomains, which the code never changes after construction.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // A non-null response replaces the network load, so a blocked resource arrives as an
            // empty text/plain body instead of being fetched.
            if (isAdUrl(url)) {
                // Можно логировать, если нужно
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // The default returns null, which lets the WebView fetch the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
