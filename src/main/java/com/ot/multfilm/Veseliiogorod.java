/*
 * Shows one embedded video in a WebView that fills the activity, and filters what that page loads.
 * onCreate sets the layout, looks up the WebView, configures it in initializeWebView and only then
 * calls loadVideo, so the custom client is in place before the first request goes out. The inner
 * client checks every resource request against the activity's adDomains list and answers matches
 * with an empty body. After each page load it injects a script that hides elements carrying a
 * fixed set of class names. onPause, onResume and onDestroy pass the activity lifecycle on to the
 * WebView, and onDestroy drops the reference so later callbacks skip it.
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

public class Veseliiogorod extends AppCompatActivity {

    /**
     * Set in onCreate and cleared to null in onDestroy. It also stays null when the layout has no
     * view with this id, which is why every lifecycle callback checks it first.
     */
    private WebView videoWebView;
    /**
     * Fixed embed address passed to loadUrl once per onCreate. The query flag asks the player to
     * start by itself, which pairs with the gesture setting in initializeWebView.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/6957989366361?autoplay=1";

    /**
     * Substring patterns rather than parsed host names: isAdUrl tests each entry against the whole
     * URL text, so an entry can match in the host, the path or the query. Order only decides which
     * entry hits first, never the result. The list is fixed-size and is read by the inner client
     * through the outer instance.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_veseliiogorod);
        // findViewById returns null when this id is missing from the inflated layout. The guard
        // below then leaves an empty screen instead of throwing inside initializeWebView.
        videoWebView = findViewById(R.id.veseliiogorod);
        if (videoWebView == null) {
            return;
        }
        // Configuration must precede loadVideo, because the WebViewClient installed in
        // initializeWebView is what intercepts requests. Loading first would let the initial
        // requests skip the filter.
        initializeWebView();
        loadVideo();
    }

    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // The player page is script-driven, and evaluateJavascript in onPageFinished also needs
        // JavaScript turned on.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Scripts may not open popups. With multiple-window support switched off below,
        // window-opening links load in this same view.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Lets playback start without a tap, matching the autoplay flag in VIDEO_URL.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // A cached copy is used whenever one exists, even a stale one, and the network is used
        // only on a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // The default chrome client overrides nothing; it only gives browser-chrome callbacks a
        // handler.
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        // Must run after initializeWebView; see onCreate for why.
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Inner (non-static) class so it can read the enclosing activity's adDomains. One instance is
     * created per activity, in initializeWebView.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Returns true at the first entry found anywhere in url and false when none matches. The
         * match is case-sensitive because String.contains compares characters exactly. An entry
         * that appears only inside a query parameter still counts as a match.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Each finished load injects the script again. Re-running it is harmless, since
            // setting display to none on an already hidden element leaves the same state.
            super.onPageFinished(view, url);

            // Builds one self-invoking script. A helper looks up elements by class name and sets
            // display to none on each, then the script calls it for every listed class in both
            // dash and underscore spellings. It only hides elements that exist when it runs, so
            // elements added to the page later stay visible.
            String jsFunction =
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
                "    hideElementsByClassName('ads_area');"+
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

            // Runs in the context of the page currently shown. The null callback discards the
            // script's result.
            view.evaluateJavascript(jsFunction, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called for every resource request, including subresources, on a background thread
            // rather than the UI thread. This path only reads adDomains and never changes it.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A non-null response replaces the network fetch, so the page receives an empty
                // text/plain body for the blocked resource instead of its real content.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The base implementation returns null, which lets the WebView fetch the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    protected void onDestroy() {
        // Order matters here: stop pending loads, detach the view from its parent, then destroy
        // it, because destroy is meant for a WebView that is no longer in the view tree.
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // The parent may be null or a non-ViewGroup, and only a ViewGroup offers removeView.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Clearing the field makes the null checks in onPause and onResume skip the destroyed
            // view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Asks the WebView to pause what it can, such as animations. This call does not pause
            // JavaScript timers.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Undoes the onPause call when the activity comes back to the foreground.
            videoWebView.onResume();
        }
    }
}
