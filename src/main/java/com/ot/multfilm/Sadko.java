/*
 * Plays one embedded video page in a WebView and removes advertising from it in two ways. Every
 * resource request the page makes passes through shouldInterceptRequest, which returns an empty
 * response when the URL contains any entry of adDomains. After each page finishes loading, an
 * injected script hides elements whose class names match a fixed list of ad-container names.
 * onCreate inflates the layout, finds the WebView, configures it and only then loads the URL, so
 * the filtering client is in place before the first request. The lifecycle methods pass pause and
 * resume to the WebView and release it on destroy, each guarded by a null check because the view
 * may be absent.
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

public class Sadko extends AppCompatActivity {

    /**
     * Holds the only WebView of this screen; it stays null if the layout lacks the expected id,
     * and becomes null again after onDestroy.
     */
    private WebView videoWebView;
    /**
     * Embed address loaded once from onCreate; the autoplay query asks the player to start at
     * once, and starting without a tap also relies on setMediaPlaybackRequiresUserGesture(false)
     * in initializeWebView.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/286852123333?autoplay=1";

    // Список доменов и путей для блокировки
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@EXAMPLEUSER",
            "yandex.ru",
            "ok.ru/ads", // Путь для блокировки рекламы на OK.ru
            "an.yandex.ru",
            "adfox.ru",
            "adriver.ru",
            "ad.mail.ru",
            "vk.com/ads", // Путь для блокировки рекламы на VK
            "ad.vk.com"
            // Добавьте другие домены по необходимости
    );

    /**
     * Non-static inner class, so it reads adDomains straight from the enclosing activity; it both
     * filters requests and post-processes finished pages.
     */
    private class MyWebViewClient extends WebViewClient {

        // Метод для проверки URL на наличие рекламных доменов или путей
        private boolean isAdUrl(String url) {
            // Case-sensitive substring test over the whole URL (scheme, host, path and query
            // alike) that returns on the first hit; a URL whose query string merely contains an
            // entry is therefore blocked too.
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            // No entry matched, so the request goes to the normal loader.
            return false;
        }

        /**
         * Runs once per finished page load: the script looks up each listed class name, in both
         * hyphen and underscore spellings, and sets display to none on every match. Elements added
         * later by the page's own scripts are not hidden, and the null callback discards the
         * script's result.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Внедрение JavaScript для удаления рекламных элементов
            view.evaluateJavascript(
                    "javascript:(function() {" +
                            "    function hideElementsByClassName(className) {" +
                            "        var elements = document.getElementsByClassName(className);" +
                            "        for (var i = 0;i < elements.length; i++) {" +
                            "            elements[i].style.display = 'none';" +
                            "        }" +
                            "    }" +
                            "    hideElementsByClassName('ads-container');    hideElementsByClassName('ads-block');" +
                            "    hideElementsByClassName('ads-banner');    hideElementsByClassName('ads_container');" +
                            "    hideElementsByClassName('ads_block');    hideElementsByClassName('ads_banner');" +
                            "    hideElementsByClassName('ads-unit');    hideElementsByClassName('ads_unit');" +
                            "    hideElementsByClassName('ads-wrapper');    hideElementsByClassName('ads_wrapper');" +
                            "    hideElementsByClassName('ads-item');    hideElementsByClassName('ads_item');" +
                            "    hideElementsByClassName('ads-slot');    hideElementsByClassName('ads_slot');" +
                            "    hideElementsByClassName('ads-module');    hideElementsByClassName('ads_module');" +
                            "    hideElementsByClassName('ads-place');    hideElementsByClassName('ads_place');" +
                            "    hideElementsByClassName('ads-box');    hideElementsByClassName('ads_box');" +
                            "    hideElementsByClassName('ads-content');    hideElementsByClassName('ads_content');" +
                            "    hideElementsByClassName('ads-area');    hideElementsByClassName('ads_area');" +
                            "hideElementsByClassName('ads-section');    hideElementsByClassName('ads_section');" +
                            "    hideElementsByClassName('ads-widget');    hideElementsByClassName('ads_widget');" +
                            "    hideElementsByClassName('ads-zone');    hideElementsByClassName('ads_zone');" +
                            "    hideElementsByClassName('ads-holder');    hideElementsByClassName('ads_holder');" +
                            "    hideElementsByClassName('ads-promo');    hideElementsByClassName('ads_promo');" +
                            "    hideElementsByClassName('ads-ad');    hideElementsByClassName('ads_ad');" +
                            "    hideElementsByClassName('ads-adv');    hideElementsByClassName('ads_adv');" +
                            "    hideElementsByClassName('ads-sponsor');    hideElementsByClassName('ads_sponsor');" +
                            "    hideElementsByClassName('ads-advertisement');    hideElementsByClassName('ads_advertisement');" +
                            "    hideElementsByClassName('ads-banner-container');    hideElementsByClassName('ads_banner-container');" +
                            "    hideElementsByClassName('ads-banner-block');    hideElementsByClassName('ads_banner-block');" +
                            "    hideElementsByClassName('ads-banner-wrapper');    hideElementsByClassName('ads_banner-wrapper');" +
                            "    hideElementsByClassName('ads-banner-item');    hideElementsByClassName('ads_banner-item');" +
                            "    hideElementsByClassName('ads-banner-slot');    hideElementsByClassName('ads_banner-slot');" +
                            "    hideElementsByClassName('ads-banner-module');    hideElementsByClassName('ads_banner-module');" +
                            "    hideElementsByClassName('ads-banner-place');    hideElementsByClassName('ads_banner-place');" +
                            "    hideElementsByClassName('ads-banner-box');    hideElementsByClassName('ads_banner-box');" +
                            "    hideElementsByClassName('ads-banner-content');    hideElementsByClassName('ads_banner-content');" +
                            "    hideElementsByClassName('ads-banner-area');    hideElementsByClassName('ads_banner-area');" +
                            "    hideElementsByClassName('ads-banner-section');    hideElementsByClassName('ads_banner-section');" +
                            "    hideElementsByClassName('ads-banner-widget');    hideElementsByClassName('ads_banner-widget');" +
                            "    hideElementsByClassName('ads-banner-zone');    hideElementsByClassName('ads_banner-zone');" +
                            "    hideElementsByClassName('ads-banner-holder');    hideElementsByClassName('ads_banner-holder');" +
                            "    hideElementsByClassName('ads-banner-promo');    hideElementsByClassName('ads_banner-promo');" +
                            "    hideElementsByClassName('ads-banner-ad');    hideElementsByClassName('ads_banner-ad');" +
                            "    hideElementsByClassName('ads-banner-adv');    hideElementsByClassName('ads_banner-adv');" +
                            "    hideElementsByClassName('ads-banner-sponsor');    hideElementsByClassName('ads_banner-sponsor');" +
                            "    hideElementsByClassName('ads-banner-advertisement');    hideElementsByClassName('ads_banner-advertisement');" +
                            "})()",
                    null
            );
        }

        /**
         * The WebView calls this off the UI thread for every resource, including scripts, frames
         * and media, so it only reads adDomains, which nothing modifies after construction.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // isAdUrl scans this full string, which is why path entries ending in "/ads" can match
            // and not only host names.
            String url = request.getUrl().toString();

            // Проверяем URL на наличие рекламных доменов или путей
            if (isAdUrl(url)) {
                // Returning an empty text/plain body completes the request with no content, so the
                // real resource is never fetched from the network.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }

            // The superclass returns null, which tells the WebView to fetch the resource itself as
            // usual.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Must run before loadVideo, because the clients and settings only affect loads started after
     * they are set; calling it later would let the first page load bypass the filter.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();

        // JavaScript is needed both by the embedded player and by the hiding script run from
        // onPageFinished.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false) below, this stops page scripts from
        // opening pop-up windows by themselves.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Lets media start without a user gesture, which the autoplay flag in VIDEO_URL depends
        // on.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Uses any cached copy, even an expired one, and goes to the network only when nothing is
        // cached, so a revisit may show stale content.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installs the filtering client above; each call creates a fresh instance bound to this
        // activity.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Pinch zoom stays available, while the next line hides the on-screen zoom buttons.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    /**
     * Starts the single load; from then on every resource of that page passes through
     * MyWebViewClient.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before findViewById, otherwise the lookup finds nothing.
        setContentView(R.layout.activity_sadko);

        // If this id is not a WebView in the layout the field stays null: no video is shown, and
        // every later use skips its work through the null checks.
        videoWebView = findViewById(R.id.sadko);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Stops pending loads, detaches the WebView from its parent and then destroys it, so a
     * destroyed view is never left in the hierarchy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field turns any later null-guarded call into a no-op and drops the
            // reference to the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause so the WebView suspends the work it can pause while the activity is
        // not in front.
        if (videoWebView != null) videoWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the pause from onPause; without it the page would stay suspended after returning
        // to this screen.
        if (videoWebView != null) videoWebView.onResume();
    }
}
