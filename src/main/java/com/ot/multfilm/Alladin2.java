/*
 * Loads one embedded video page into a WebView and removes ads from it in two ways. onCreate
 * inflates the layout and configures the WebView through initializeWebView, which installs
 * MyWebViewClient. It then loads the fixed video address. During the load, MyWebViewClient answers
 * each request whose URL contains an adDomains entry with a locally built response, and after each
 * finished page it injects a script that hides elements with a fixed set of ad class names. The
 * pause, resume and destroy callbacks pass the activity lifecycle on to the WebView, each guarded
 * by a null check because the field stays null when the layout lacks the view.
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

public class Alladin2 extends AppCompatActivity {

    /**
     * Assigned in onCreate and set back to null in onDestroy; initializeWebView and loadVideo use
     * it unchecked, so they may only run after onCreate has found a non-null view.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 query parameter pairs with setMediaPlaybackRequiresUserGesture(false) in
     * initializeWebView, which lets the page start media without a tap.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315307?autoplay=1";

    /**
     * Entries are matched as plain, case-sensitive substrings anywhere in a request URL, not just
     * the host, so an entry with a slash also matches by path; the list is only read, never
     * changed, including from the thread shouldInterceptRequest runs on.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@MODNIY",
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
     * Must run before loadVideo: the WebViewClient has to be in place before loadUrl, or the first
     * requests would not pass through shouldInterceptRequest.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Основные настройки
        webSettings.setJavaScriptEnabled(true);
        // Turns on the page's localStorage and sessionStorage APIs; without this they are
        // unavailable to the player page.
        webSettings.setDomStorageEnabled(true);
        // Script cannot open new windows through window.open unless the user acts.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);

        // Настройки для видео
        webSettings.setMediaPlaybackRequiresUserGesture(false); // Автовоспроизведение без взаимодействия
        // Uses a cached copy of a resource whenever one exists, even an expired one, and goes to
        // the network only on a cache miss, so a changed page can keep showing its cached version.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With multiple windows unsupported, links that ask for a new window load into this same
        // WebView instead.
        webSettings.setSupportMultipleWindows(false);

        // Оптимизация отображения
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A plain WebChromeClient with no overrides, so each of its callbacks keeps the default
        // behaviour.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installs the inner client that blocks listed URLs and hides ad elements; without it
        // neither filter runs.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Scrollbars are drawn over the content inside the padding, so they take no layout space.
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Настройки контроля масштабирования
        webSettings.setBuiltInZoomControls(true); // Включение масштабирования
        webSettings.setDisplayZoomControls(false); // Скрытие кнопок масштабирования
    }

    /**
     * Starts the load; every request the page then makes goes through
     * MyWebViewClient.shouldInterceptRequest.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL); // Адрес видео
    }

    /**
     * The lint suppressions cover turning on JavaScript in initializeWebView and the lookup of an
     * id that lint could not match to the inflated layout.
     */
    @SuppressLint({"MissingInflatedId", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, which searches only the view tree set here.
        setContentView(R.layout.activity_alladin2);

        videoWebView = findViewById(R.id.alladin2);

        // findViewById gives null when the layout has no such id; then nothing is configured or
        // loaded, and the later lifecycle callbacks skip their WebView work through the same kind
        // of check.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Halts any load still in progress before teardown.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // Detaches the WebView from its parent before destroy, so it is no longer part of the
            // window when it is released.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            // Releases the WebView's internal resources; the instance must not be used after this.
            videoWebView.destroy();
            // Clearing the field makes any later lifecycle callback skip the WebView.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Asks the WebView to pause what processing it can, such as animations, while the
            // activity is not in front.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses the onPause call so the page resumes processing when the activity is
            // visible again.
            videoWebView.onResume();
        }
    }

    /**
     * Inner rather than static so isAdUrl can read the activity's adDomains list.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Checks entries in list order and returns true at the first one found anywhere in the
         * URL; since no domain boundary is needed, a URL that carries a listed entry only inside
         * its query string is also treated as an ad.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            // Reached only when no entry occurs in the URL, so an empty list would block nothing.
            return false;
        }

        /**
         * Runs after each page load finishes, so the script hides only matching elements present
         * at that moment; elements added later keep their display style.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // The script defines a helper that sets style.display to none on every element with a
            // given class, then calls it for each listed name in hyphen and underscore spellings;
            // the class stays on the element, so the live collection keeps its length while the
            // loop walks it, and the null callback discards the result.
            super.onPageFinished(view, url);

            // Внедрение JavaScript для скрытия всех элементов с определёнными классами-контейнерами рекламы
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
                            "})()", null);
        }

        /**
         * WebView calls this for each resource request, on a thread other than the UI thread,
         * before fetching it.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL, with path and query, is what isAdUrl searches.
            String url = request.getUrl().toString();

            if (isAdUrl(url)) {
                // A non-null response is used in place of the network fetch, so a blocked resource
                // is answered locally as text/plain and the request is never sent.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }

            // The default implementation returns null, which tells WebView to load the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
