/*
 * Shows one embedded video in a WebView and keeps advertising out of it. onCreate inflates the
 * layout, finds the WebView and calls initializeWebView before loadVideo, so the filtering client
 * is in place for the first request. The inner client checks each resource URL against adDomains,
 * answers a match with an empty body, and after each page finishes runs a script that sets
 * ad-style class names to display none. Pause, resume and destroy are forwarded to the one WebView
 * field, which is null when the view was missing or after teardown, so each forwarder tests it
 * first.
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
 * Depends on the layout providing a WebView under the matching id; without it the activity only
 * shows the inflated layout.
 */
public class Varangegoritogon extends AppCompatActivity {

    /**
     * Holds a value only from a successful lookup in onCreate until onDestroy clears it; the
     * client's callbacks use the WebView handed to them, not this field.
     */
    private WebView videoWebView;

    /**
     * Embed address with an autoplay flag. Its host also appears in a path-style entry of
     * adDomains, but the path after the host differs, so the substring test does not match and the
     * page itself loads normally.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/10663560664?autoplay=1";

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
     * Runs in onCreate before loadVideo, so every setting and the request filter apply from the
     * first load on.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Required because onPageFinished runs its hiding script through evaluateJavascript, and
        // the embedded page has scripts of its own; DOM storage gives those scripts localStorage
        // and sessionStorage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Combined with setSupportMultipleWindows(false), script window.open calls do not open
        // another window.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Without this, the autoplay flag would have no effect until the user tapped the player,
        // because media would still wait for a gesture.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Any cached copy is served, even an expired one, and the network is contacted only on a
        // miss, so content can be stale on a later visit.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        // LAYER_TYPE_NONE uses the ordinary drawing path, with no separate off-screen layer for
        // this view.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // Installs the base WebChromeClient with no overrides, so dialogs, progress and
        // full-screen requests get its standard behaviour.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // As an inner class, the client shares this activity's adDomains list.
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Keeps pinch zoom working while the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Only starts the load; results and every sub-request arrive afterwards through
     * MyWebViewClient.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Inflates the layout and then configures and loads the WebView; if the view is missing, the
     * activity stays empty instead of failing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_varangegoritogon);

        videoWebView = findViewById(R.id.varangegoritogon);

        // A null result means the id is not in the inflated layout. Setup and loading are skipped,
        // and the later lifecycle methods find the field null and do nothing.
        if (videoWebView == null) {
            return;
        }

        initializeWebView();
        loadVideo();
    }

    /**
     * Releases the WebView in order: halt loading, take it out of its parent, destroy it, then
     * forget the reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // Removal from the parent comes before destroy so the WebView is no longer in the view
            // hierarchy when destroyed; instanceof also rejects a null parent.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // With the field null, any later onPause or onResume leaves the destroyed view alone.
            videoWebView = null;
        }
    }

    /**
     * Lets the WebView suspend whatever work it can pause while the activity is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Undoes the WebView.onPause call made in onPause.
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
         * Scans adDomains in order and stops at the first entry that occurs as a case-sensitive
         * substring of the URL. The URL is not split into host, path and query, so an entry hidden
         * in a query value also counts, and a slash-containing entry matches that text at any
         * position. A URL that matches none of the 11 entries takes 11 contains calls.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                // If one entry is contained in another, any URL with the longer one also holds the
                // shorter one, so the order of the two changes which entry matches first but not
                // the result.
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Fires after each page load finishes and runs the full script each time; elements created
         * afterwards, or inside iframes, are not covered because the script searches the top
         * document only once per call.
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
            // The javascript: prefix is read as a statement label before the immediately invoked
            // function, so the code still executes, and the null callback ignores its return
            // value. Only exact class names in the list are hidden.
            view.evaluateJavascript(javascript, null);
        }

        /**
         * Called on a thread other than the UI thread; it only reads adDomains, which this class
         * never modifies after construction.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL text, including the query string, is what gets matched.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Блокировка запроса - возврат пустого ответа
                // Any non-null response replaces the network fetch entirely; the page gets an
                // empty text body instead.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base class returns null here, meaning no replacement, so the WebView loads the
            // resource from the network or cache as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
