/*
 * Shows one fixed embedded video in a WebView that fills the activity, and keeps ad content out of
 * it in two ways. onCreate inflates the layout, finds the WebView, configures it in
 * initializeWebView and only then starts the load. If the view is missing, setup stops and the
 * later lifecycle methods skip their work because the field stays null. During the load,
 * MyWebViewClient answers every resource request whose URL contains an adDomains entry with an
 * empty response. After each page finishes, it runs a script that hides elements with known ad
 * class names.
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

public class Mujikimedved extends AppCompatActivity {

    /**
     * Assigned only in onCreate and set back to null in onDestroy. A null value means the layout
     * had no such view or the activity is already destroyed, which is why each lifecycle method
     * checks it first.
     */
    private WebView videoWebView; // Единый WebView для воспроизведения видео
    /**
     * Loaded once from onCreate. The autoplay query parameter depends on initializeWebView letting
     * media start without a user gesture. None of the adDomains entries occur in this URL, so the
     * page request itself is not blocked; an entry added later that matches it would block the
     * video.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/8118718800649521336?autoplay=1";

    // Список доменов рекламных сетей, которые нужно блокировать
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net", "googlesyndication.com", "@MODNIY", "yandex.ru", "ok.ru/ads",
            "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com"
    );

    /**
     * Must run after videoWebView is assigned and before loadVideo, so the client, the JavaScript
     * switch and the media setting are in place before the first request goes out.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // Needed both by the embedded player page and by the hiding script that onPageFinished
        // passes to evaluateJavascript; with it off, that script would not run.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false) below, pages cannot open separate windows
        // on their own.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Lets playback start without a tap, which the autoplay parameter in VIDEO_URL relies on.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // A cached copy is used whenever one exists, even if it is expired, and the network is
        // used only on a miss. A changed embed page can keep showing the old copy until the cache
        // is cleared.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A plain WebChromeClient with no overrides.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installing this client is what enables both ad filters; without it requests pass through
        // unchanged and no hiding script runs.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a WebView with the id looked up below, otherwise findViewById
        // returns null.
        setContentView(R.layout.activity_mujikimedved);

        videoWebView = findViewById(R.id.mujikimedved);
        // Leaves the activity showing its layout with nothing loaded; the null field then turns
        // onPause, onResume and onDestroy into no-ops.
        if (videoWebView == null) {
            return;
        }

        // Configuration comes first so that the very first request made by loadVideo already goes
        // through MyWebViewClient.
        initializeWebView();
        loadVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any load, detaches the view from its parent and only then destroys it, since a
        // WebView is meant to leave the view hierarchy before destroy. Nulling the field
        // afterwards keeps the other callbacks from touching the destroyed instance.
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // instanceof is false for a null parent, so an already detached view skips removal.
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
            // Pauses the WebView's own processing while the activity is not in the foreground;
            // onResume below undoes it.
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
     * Non-static inner class, so it reads the enclosing activity's adDomains. It does not override
     * URL loading, so followed links stay inside this WebView.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Case-sensitive substring test against the full URL text, path and query included,
         * returning on the first hit. For example, a host ending in doubleclick.net matches, and
         * so does any URL whose query string merely contains yandex.ru.
         */
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Called after every finished page load, not only the first, so the script is reapplied on
         * each navigation. Elements the page adds after it runs stay visible until the next
         * finish.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The leading "javascript:" text is parsed by JavaScript as a statement label, so the
            // function expression after it still runs when passed to evaluateJavascript.
            // getElementsByClassName matches whole class tokens, so 'ads-banner' does not catch
            // 'ads-banner-box', which is why every variant is listed separately. The live
            // collection keeps its length while the loop runs because only the style changes, not
            // the class.
            String script =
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
            // Runs in the top-level document only, and the null callback discards the script's
            // result.
            view.evaluateJavascript(script, null);
        }

        /**
         * The WebView calls this for each resource request, on a thread other than the UI thread;
         * adDomains is only read here.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Replaces the fetch with a text/plain response whose body stream is built from an
                // empty string, so the blocked resource gets no content.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The default returns null, which makes the WebView fetch the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
