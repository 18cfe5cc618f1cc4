/*
 * Loads one embedded video page into a WebView and keeps ad content out of it. onCreate configures
 * the WebView and installs MyWebViewClient before loading VIDEO_URL, so shouldInterceptRequest
 * sees every request and returns an empty body when the URL contains an adDomains entry. After
 * each page finishes, the client injects a script that hides elements whose class is one of 80
 * fixed names. Lifecycle callbacks pass pause and resume to the WebView and release it on destroy,
 * and each is skipped when the layout has no such view.
 */
package com.ot.multfilm;

import android.os.Bundle;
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

public class Murzilka extends AppCompatActivity {
    /**
     * autoplay=1 takes effect together with the setting below that allows media playback without a
     * user gesture.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/1033580830355656059?autoplay=1";
    private WebView videoWebView;
    /**
     * Entries are matched as substrings of the full URL, not as hosts. For example, VIDEO_URL on
     * my.mail.ru does not contain "ad.mail.ru" and loads, while any URL containing "yandex.ru" is
     * blocked whether or not it is an.yandex.ru.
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
     * Call before loadVideo, since the request filter and the hiding script both come from the
     * client attached here. JavaScript is turned on so that evaluateJavascript in onPageFinished
     * can run.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached resources are used even after they expire; the network is used only on a cache
        // miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);
        // No overrides on this WebChromeClient, so default handling applies to full-screen video
        // and script dialogs.
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom works, and the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_murzilka);

        // Without a matching view the field is null. Configuration and loading are then skipped,
        // and every lifecycle method below does nothing to the WebView.
        videoWebView = findViewById(R.id.murzilka);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the view is removed from its parent before destroy(), so it is no
        // longer in the hierarchy when destroyed. The null assignment then makes the other
        // methods' null checks skip it.
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Pauses what the WebView can pause, such as animations, without stopping JavaScript
            // timers, which all WebViews share.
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
     * An inner, non-static class so it can read adDomains from the activity; initializeWebView
     * creates a new instance each time it runs.
     */
    private class MyWebViewClient extends WebViewClient {
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The 80 names come in hyphen and underscore spellings. They are placed unescaped
            // inside single quotes in the script, so a name with a quote or backslash would break
            // it.
            String[] adClassNames = new String[]{
                    "ads-container",
                    "ads-block",
                    "ads-banner",
                    "ads_container",
                    "ads_block",
                    "ads_banner",
                    "ads-unit",
                    "ads_unit",
                    "ads-wrapper",
                    "ads_wrapper",
                    "ads-item",
                    "ads_item",
                    "ads-slot",
                    "ads_slot",
                    "ads-module",
                    "ads_module",
                    "ads-place",
                    "ads_place",
                    "ads-box",
                    "ads_box",
                    "ads-content",
                    "ads_content",
                    "ads-area",
                    "ads_area",
                    "ads-section",
                    "ads_section",
                    "ads-widget",
                    "ads_widget",
                    "ads-zone",
                    "ads_zone",
                    "ads-holder",
                    "ads_holder",
                    "ads-promo",
                    "ads_promo",
                    "ads-ad",
                    "ads_ad",
                    "ads-adv",
                    "ads_adv",
                    "ads-sponsor",
                    "ads_sponsor",
                    "ads-advertisement",
                    "ads_advertisement",
                    "ads-banner-container",
                    "ads_banner-container",
                    "ads-banner-block",
                    "ads_banner-block",
                    "ads-banner-wrapper",
                    "ads_banner-wrapper",
                    "ads-banner-item",
                    "ads_banner-item",
                    "ads-banner-slot",
                    "ads_banner-slot",
                    "ads-banner-module",
                    "ads_banner-module",
                    "ads-banner-place",
                    "ads_banner-place",
                    "ads-banner-box",
                    "ads_banner-box",
                    "ads-banner-content",
                    "ads_banner-content",
                    "ads-banner-area",
                    "ads_banner-area",
                    "ads-banner-section",
                    "ads_banner-section",
                    "ads-banner-widget",
                    "ads_banner-widget",
                    "ads-banner-zone",
                    "ads_banner-zone",
                    "ads-banner-holder",
                    "ads_banner-holder",
                    "ads-banner-promo",
                    "ads_banner-promo",
                    "ads-banner-ad",
                    "ads_banner-ad",
                    "ads-banner-adv",
                    "ads_banner-adv",
                    "ads-banner-sponsor",
                    "ads_banner-sponsor",
                    "ads-banner-advertisement",
                    "ads_banner-advertisement"
            };

            // The helper lives inside an immediately invoked function and so stays out of the
            // page's globals. Changing display keeps the class on each element, so the live
            // collection does not shrink while it is looped over.
            String js = "javascript:(function() { " +
                    "   function hideElementsByClassName(className) { " +
                    "       var elements = document.getElementsByClassName(className);" +
                    "       for (var i = 0;i < elements.length; i++) {" +
                    "           elements[i].style.display = 'none';" +
                    "       }" +
                    "   }";

            // Adds 80 helper calls, one per name. Only nodes already in the page are hidden; later
            // insertions stay visible unless the script runs again on another page finish.
            for (String className : adClassNames) {
                js += "   hideElementsByClassName('" + className + "');";
            }

            // Closes and invokes the wrapper; without it the script does not parse and nothing is
            // hidden.
            js += "})()";

            // Runs against the top-level document only, so cross-origin frame content is not
            // affected. The null callback ignores the return value.
            view.evaluateJavascript(js, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The WebView calls this off the main thread for every request, including subframes;
            // the handler only reads adDomains and never changes it.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A non-null response takes the place of the network load. For example, a request
                // to adriver.ru yields a zero-length text/plain body.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }
            // Null from the superclass leaves the WebView to fetch the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
