/*
 * Hosts one embedded web video in a WebView and filters ads from it in two layers. onCreate
 * inflates the layout, configures the WebView through initializeWebView and only then calls
 * loadVideo, so the custom client is attached before the first request goes out. While the page
 * loads, MyWebViewClient answers any request whose URL contains an entry of adDomains with an
 * empty reply. After each finished page it runs a script that hides elements carrying known ad
 * class names. onPause, onResume and onDestroy pass the activity lifecycle on to the WebView, and
 * each of them, like onCreate, does nothing when videoWebView is null.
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

public class Michkigammi1 extends AppCompatActivity {

    /**
     * Embed address of the clip; the autoplay=1 query is paired with
     * setMediaPlaybackRequiresUserGesture(false) in initializeWebView so playback is not held back
     * waiting for a tap.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315384?autoplay=1";

    /**
     * Assigned in onCreate and set back to null in onDestroy; every lifecycle method checks it for
     * null because findViewById may find no view with the expected id.
     */
    private WebView videoWebView;
    /**
     * Plain substrings, not exact hosts, that isAdUrl looks for anywhere in the full request URL.
     * Entries that carry a path, such as vk.com/ads, match only URLs containing that exact text,
     * so a URL under vk.com/video is not matched. The list is only read after construction, which
     * matters because shouldInterceptRequest reads it off the main thread.
     */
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
     * Must run before loadVideo, because the client set here is what intercepts the first request
     * and injects the hiding script. JavaScript is required both by the embedded page and by the
     * evaluateJavascript call in onPageFinished.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Pop-ups are blocked in two ways: scripts cannot open windows on their own, and with
        // multiple windows unsupported, a request for a new window stays inside this WebView.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets the video start without a tap, matching autoplay=1 in VIDEO_URL.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Uses any cached copy, even an expired one, and goes to the network only when nothing is
        // cached, so a changed page can keep showing its earlier cached version.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        // No offscreen layer; the view draws through its default rendering path.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installs the filtering client; all request blocking and element hiding in this class
        // pass through it.
        videoWebView.setWebViewClient(new MyWebViewClient());

        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Called only after initializeWebView, so this request and every resource it pulls in pass
     * through MyWebViewClient.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a WebView with id michkigammi1; if the lookup returns null, no
        // video loads and the lifecycle methods below skip all WebView work.
        setContentView(R.layout.activity_michkigammi1);
        videoWebView = findViewById(R.id.michkigammi1);

        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (videoWebView != null) {
            // Stops any load still in progress before the view is detached and destroyed.
            videoWebView.stopLoading();

            ViewParent parent = videoWebView.getParent();
            // The instanceof check covers a view that is already detached, where getParent returns
            // null, and guards the cast to ViewGroup.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }

            // Destroyed only after removal from its parent, the order WebView.destroy expects.
            // Setting the field to null afterwards makes any later lifecycle call skip the
            // released view.
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses the processing WebView can pause, such as animations, while the activity is
            // hidden; onResume below reverses it.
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

    /**
     * Inner, non-static class so it can read adDomains of the enclosing activity;
     * initializeWebView creates one instance per activity.
     */
    private class MyWebViewClient extends WebViewClient {

        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Runs after each finished page load. The script hides only elements present at that
         * moment, and running it again on a later finish just sets display to none again.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // getElementsByClassName matches whole class tokens, so ads-banner does not catch
            // ads-banner-box; this is why each variant is listed separately, with both a hyphen
            // and an underscore. An element is hidden if any one of its classes is on the list.
            String hideAdsScript =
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
                            "})()";

            // The null callback discards the script's result. The call relies on JavaScript being
            // enabled, which initializeWebView does.
            view.evaluateJavascript(hideAdsScript, null);
        }

        /**
         * Called on a background thread for every resource, not just the main page, so blocking
         * also covers scripts, images and frames from matching URLs.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // Returning a response stops the WebView from fetching the URL itself, so the page
            // sees a successful empty text reply rather than a network error.
            if (isAdUrl(url)) {
                // Answer blocked requests with an empty body
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }

            // The default implementation returns null, which lets the WebView load the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
