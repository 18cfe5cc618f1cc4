/*
 * Plays a single embedded video in a WebView with advertising filtered out. onCreate inflates the
 * layout, finds the WebView, then runs initializeWebView before loadVideo so the custom client
 * sees the first request. Each resource URL is matched against adDomains and a match is answered
 * with an empty body. After each page finishes, a script hides elements whose class names look
 * like ad containers. The activity's pause, resume and destroy are relayed to the one WebView
 * field, which is null when lookup failed or after teardown, and each relay checks for that.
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

/**
 * The layout has to contain a WebView under the matching id; otherwise nothing is set up or loaded
 * and only the layout is shown.
 */
public class Varvarakrasadlinnakosa extends AppCompatActivity {

    /**
     * Set only by a successful lookup in onCreate and cleared in onDestroy; MyWebViewClient works
     * with the WebView given to its callbacks.
     */
    private WebView videoWebView;

    /**
     * Embed address with an autoplay flag. It contains no adDomains entry, so the page itself is
     * fetched normally. Playback starts by itself only because initializeWebView turns off the
     * gesture requirement.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/476256364969067287?autoplay=1";

    // Список доменов рекламы
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@SAMPLEHANDLE",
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
     * Called in onCreate ahead of loadVideo, so the settings and the filtering client already
     * apply to the first load.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Needed for the script that onPageFinished runs through evaluateJavascript and for the
        // embedded page's own scripts; DOM storage gives them localStorage and sessionStorage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Along with setSupportMultipleWindows(false), this keeps window.open from scripts from
        // creating a new window.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Allows the autoplay flag to start media without any touch; with the default, playback
        // would wait for a user gesture.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached entries are used whenever they exist, even expired ones, and the network only on
        // a miss, so a later visit can show outdated content.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        // LAYER_TYPE_NONE keeps normal drawing with no off-screen buffer for this view.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // The base WebChromeClient overrides nothing, so dialogs, progress and full-screen
        // requests behave as in the base class.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // The qualified name refers to the same inner class; creating it here binds it to this
        // activity, whose adDomains it reads.
        videoWebView.setWebViewClient(new Varvarakrasadlinnakosa.MyWebViewClient());

        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom remains available, and the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Begins an asynchronous load; completion and every resource request come back through
     * MyWebViewClient.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Inflates the layout, then configures and loads the WebView; a missing view leaves the screen
     * empty instead of crashing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_varvarakrasadlinnakosa);

        videoWebView = findViewById(R.id.varvarakrasadlinnakosa);

        // Null here means the id was not in the inflated layout. Setup and loading are skipped,
        // and the lifecycle methods later find the null field and return.
        if (videoWebView == null) {
            return;
        }

        initializeWebView();
        loadVideo();
    }

    /**
     * Shuts the WebView down in sequence: stop loading, detach it from its parent, destroy it,
     * then release the field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // Detaching comes before destroy so the WebView is outside the view hierarchy when
            // destroyed; the instanceof test also handles a null parent.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // After this, onPause and onResume no longer touch the destroyed instance.
            videoWebView = null;
        }
    }

    /**
     * Asks the WebView to pause whatever processing it can while the activity is not visible.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Restores what WebView.onPause suspended.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }

    // Переопределенный WebViewClient для блокировки рекламы
    private class MyWebViewClient extends WebViewClient {

        /**
         * Walks adDomains in order and returns true at the first entry that appears,
         * case-sensitively, anywhere in the URL string. Host, path and query are not told apart,
         * so an entry inside a query parameter also matches, and a slash-containing entry matches
         * that text wherever it appears. A URL that matches nothing goes through all 11 contains
         * calls.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                // An entry that contains another entry never changes the answer: any URL with the
                // longer text also holds the shorter one.
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Invoked after each page load completes and reruns the whole script each time; content
         * inserted later, or inside iframes, is not reached, because only the top document is
         * searched during the call.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Внедрение JavaScript для блокировки рекламных элементов на странице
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
                            // Добавьте по мере необходимости дополнительные классы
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
            // The javascript: prefix acts as a statement label in front of the immediately invoked
            // function, so the code still runs; passing null drops the result. Only class names
            // that exactly match a listed name are hidden.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * The WebView calls this off the UI thread; the method only reads adDomains, which this
         * class never modifies after construction.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The complete URL string, including the query, is what isAdUrl searches.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Блокировка запроса - возврат пустого ответа
                // A non-null response stops the WebView from fetching the URL; the page sees an
                // empty text body instead.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base class returns null, meaning no substitute, so the WebView loads the
            // resource in the usual way.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
