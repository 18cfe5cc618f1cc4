/*
 * Shows one fixed embedded video page in a WebView and strips ads from it at two levels. onCreate
 * inflates the layout, then configures the WebView and installs the inner client before it loads
 * the embed URL. Any request whose URL contains an adDomains entry is answered with an empty body
 * instead of going to the network. After each page finishes, a script hides elements with known ad
 * class names. Pause, resume and destroy are passed to the WebView, each guarded by a null check
 * on videoWebView.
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

public class Fantazeriizderevniugori extends AppCompatActivity {

    /**
     * Assigned in onCreate and set back to null in onDestroy. Every method using it checks for
     * null, so a layout lacking the view leaves the screen blank rather than crashing.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 parameter is sent to the embed page, and playback without a tap also needs
     * the gesture requirement that initializeWebView removes. None of the adDomains entries occurs
     * in this URL, so the main page is not blocked.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/4600738613777?autoplay=1";
    /**
     * Matched as substrings of the whole URL, case-sensitively, not as host names. So "yandex.ru"
     * covers every an.yandex.ru address and any URL quoting that text. The list from Arrays.asList
     * has a fixed size and is never modified here.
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
    /**
     * Has to precede loadVideo: the client set here performs the filtering, and without it the
     * first load would go out unfiltered and get no cleanup script.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();

        // Базовые настройки
        settings.setJavaScriptEnabled(true);
        // JavaScript, turned on just above, is needed by the player and by the script injected in
        // onPageFinished. DOM storage gives pages localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        // Scripts cannot open windows unless the user acted.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Media may start without a tap, which the autoplay parameter of VIDEO_URL depends on.
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Any cached copy is used even if expired, and the network is used only on a cache miss.
        // An outdated embed page can therefore appear.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Multiple windows are off, so new-window links load in this same WebView, where blocking
        // and hiding still apply.
        settings.setSupportMultipleWindows(false);
        // Turns off any offscreen layer, so drawing follows the window's normal path.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Настройка клиентов
        videoWebView.setWebChromeClient(new WebChromeClient());
        // The inner client carries the request filter and the hiding script, reading adDomains
        // from this activity. The chrome client set above is the plain base class.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Полосы прокрутки поверх содержимого
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Allows pinch zoom while keeping the on-screen zoom buttons hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    /**
     * Called only after initializeWebView, so even the first request is filtered.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation has to come first, or findViewById returns null and setup is skipped.
        setContentView(R.layout.activity_fantazeriizderevniugori);

        videoWebView = findViewById(R.id.fantazeriizderevniugori);
        // If the id is missing, no video loads, and the lifecycle methods below skip the WebView.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any load still running before teardown.
            videoWebView.stopLoading();
            // Detaching from the parent comes before destroy, since a WebView should be out of the
            // view tree when it is destroyed.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // With the field cleared, later callbacks see null and leave the destroyed WebView
            // untouched.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Makes a best-effort pause of WebView work such as animations while the activity is
            // in the background; onResume restores it.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses the pause applied in onPause.
            videoWebView.onResume();
        }
    }

    /**
     * Non-static, so it can reach the activity's adDomains; one instance is made in
     * initializeWebView.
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

        /**
         * Fires after each completed page load, so every navigation runs the script again, not
         * just the first.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Only elements existing right now get an inline display:none; anything the page
            // inserts afterwards remains visible. Class tokens with hyphen and with underscore
            // differ, so both forms appear. The "javascript:" prefix parses as a label, and the
            // function expression after it still executes.
            String jsCode =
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

            // Evaluates the script in the current page's context and ignores its result, as the
            // callback is null.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * Called for the main page and every subresource, off the UI thread. The only shared state
         * it reads is adDomains.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A matched request receives an empty text/plain body and never reaches the
                // network; "".getBytes() has length zero.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }
            // The base class returns null, meaning WebView fetches the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }}
