/*
 * Shows one embedded video page in a WebView and strips advertising from it in two ways. onCreate
 * inflates the layout and looks up the WebView. It configures the view in initializeWebView and
 * only then loads the fixed embed address. The inner client answers any request whose URL contains
 * an entry of adDomains with an empty body. After each page finishes, the client also injects a
 * script that hides elements carrying known ad class names. The activity's pause, resume and
 * destroy callbacks are forwarded to the WebView, each guarded by a null check on the field.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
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

public class Pchelkamaiia7 extends AppCompatActivity {
    /**
     * The autoplay parameter can start playback without a tap only because initializeWebView turns
     * off the media user-gesture requirement.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315401?autoplay=1";
    private WebView videoWebView;
    /**
     * Entries are plain substrings searched for anywhere in the full request URL, not host names,
     * so the entries with a path part match only URLs containing that exact path text. The list is
     * fixed-size and never written, and it is read from the thread WebView uses for request
     * interception.
     */
    private final List<String> adDomains = Arrays.asList(
        "doubleclick.net",
        "googlesyndication.com",
        "@EXAMPLEUSER",
        "yandex.ru",
        "ok.ru/ads",
        "an.yandex.ru",
        "adfox.ru",
        "adriver.ru",
        "ad.mail.ru",
        "vk.com/ads",
        "ad.vk.com"
    );

    private class MyWebViewClient extends WebViewClient {
        /**
         * Returns true at the first entry found in url and false when none occurs. The test is
         * case-sensitive and also looks into query strings, so a URL that only mentions a listed
         * domain in a parameter is blocked too. List order affects only which entry stops the
         * loop, never the result.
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
         * Runs after each page load finishes, so only elements already in the document at that
         * moment are hidden; anything the page's own scripts add later is left as it is.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // getElementsByClassName matches whole class tokens, so 'ads-banner' does not hide an
            // element whose class is 'ads-banner-box', which is why every compound name is listed
            // separately. The underscore forms keep a hyphen after banner, as in ads_banner-box,
            // so a class written ads_banner_box is not matched. Setting style.display leaves the
            // class in place, so the live collection keeps its length during the loop.
            String css = "javascript:(function() {" +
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
            // Inside evaluateJavascript the leading javascript: text parses as a statement label,
            // so the function expression after it still runs. The null callback discards the
            // script's result.
            view.evaluateJavascript(css, null);
        }

        /**
         * Called for every resource the page requests, and on a background thread rather than the
         * UI thread, so it must not touch views; it reads only the unchanging adDomains list.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Блокируем запрос к рекламным доменам
                // A non-null response replaces the network load, so the resource arrives as an
                // empty text body instead of failing.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base implementation returns null, which tells WebView to fetch the resource
            // itself through its usual cache and network path.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Must run before loadVideo, because the client, JavaScript and media settings have to be in
     * place when the first request and the first onPageFinished happen.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Needed both by the embedded player page and by the hiding script passed to
        // evaluateJavascript in onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Uses any cached copy even if it has expired and goes to the network only on a cache
        // miss, so after a first visit the page can come from an old cache entry.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false); // Отключаем возможность открытия новых окон

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        videoWebView.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient installed, link navigation stays in this WebView, and every request
        // passes through the ad filter above.
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false); // Отключаем отображение элементов управления зумом
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * The layout must be set before findViewById; if the id is not found, nothing is configured or
     * loaded and the other callbacks skip the view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pchelkamaiia7);

        videoWebView = findViewById(R.id.pchelkamaiia7);

        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading(); // Останавливаем загрузку страницы
            // Detaching from the parent before destroy means the destroyed WebView is no longer
            // part of the activity's view hierarchy.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView); // Удаляем WebView из родительской иерархии
            }
            // A destroyed WebView must not be used again, so the field is cleared next and any
            // later callback sees null and does nothing.
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        // WebView.onPause pauses work such as animations for this view only; it does not call
        // pauseTimers, so the page's JavaScript timers keep running.
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause(); // Приостанавливаем все активности в WebView
        }
    }

    @Override
    protected void onResume() {
        // Undoes the onPause forward each time the activity returns to the foreground.
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume(); // Возобновляем все активности в WebView
        }
    }
}
