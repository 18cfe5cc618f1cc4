/*
 * Loads one fixed embedded video into a WebView and strips ads from it during playback. onCreate
 * finds the WebView, applies settings and the inner client, and only then loads the embed URL.
 * That order ensures the client intercepts the very first request. The client answers any request
 * whose URL contains an adDomains entry with an empty body. After each page finishes, it runs a
 * script that hides elements with known ad class names. The single WebView field is shared by all
 * lifecycle callbacks: it is paused, resumed and finally destroyed there, and each callback does
 * nothing while the field is null.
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

public class Alibabaisorokrazboinikov extends AppCompatActivity {

    /**
     * Embed URL carrying autoplay=1. Starting without a tap also relies on the media gesture
     * setting in initializeWebView. No adDomains entry occurs in this URL, so the page load itself
     * passes through; a broader entry that matched it would block the video.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/1103216184004?autoplay=1";
    /**
     * Filled in onCreate from the layout and nulled in onDestroy. If the layout lacks the view it
     * stays null, and every lifecycle method then skips its work.
     */
    private WebView videoWebView;

    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@sample_user",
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
     * Applies settings and both clients, and has to run before loadVideo so MyWebViewClient
     * handles the first load and its subresources. The lint suppression is for enabling
     * JavaScript, which the script injected in onPageFinished requires.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();

        // Базовые настройки
        webSettings.setJavaScriptEnabled(true);
        // Gives page scripts localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // Script calls to window.open are not honoured automatically, and multiple windows are
        // switched off a few lines down.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets the autoplay=1 request start playback with no user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached resources are used whenever present, even if expired, with the network only on a
        // miss. A changed page can therefore stay stale until the cache is cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        // No offscreen layer, so drawing goes through the normal path rather than a hardware or
        // software layer.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // A WebChromeClient with no overrides, so chrome events such as full-screen requests get
        // the default handling.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Attaches the blocking and hiding client. Any later setWebViewClient call would replace
        // it and disable both.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Дополнительные настройки
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom remains enabled, while the following line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Runs once per onCreate. A recreated activity reloads the URL instead of restoring WebView
     * state from savedInstanceState.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout needs a WebView with id alibabaisorokrazboinikov. Without it, findViewById
        // returns null and the guard skips setup and loading.
        setContentView(R.layout.activity_alibabaisorokrazboinikov);

        videoWebView = findViewById(R.id.alibabaisorokrazboinikov);
        if (videoWebView != null) {
            // Setup comes first so the intercepting client is in place before loadVideo issues any
            // request.
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Order is stop loading, detach from the parent, then destroy, so the WebView is out
            // of the view hierarchy by the time it is destroyed.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Nulling the field turns later guarded calls into no-ops and releases the reference
            // to the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Suspends the WebView's extra processing while the activity is in the background;
            // onResume restores it. JavaScript timers keep running, because this call does not
            // pause them.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses onPause; the two run as a pair on each background and foreground cycle.
            videoWebView.onResume();
        }
    }

    /**
     * Declared inner so isAdUrl can read the outer adDomains list. Each initializeWebView call
     * creates one instance.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Fires after every finished page load and runs the hiding script in the main document.
         * Its return value is discarded because the callback is null. Elements inserted later, and
         * elements inside nested iframes, are not hidden.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // getElementsByClassName matches whole class tokens, so 'ads-banner' misses an element
            // whose class is 'ads-banner-box'. Every compound name is therefore listed on its own,
            // each beside an ads_ variant. The fragments are concatenated without newlines, so
            // each new call must end with ';'.
            String js = "javascript:(function() {" +
            "    function hideElementsByClassName(className) {" +
            "        var elements = document.getElementsByClassName(className);" +
            "        for (var i = 0;i < elements.length; i++) {" +
            "            elements[i].style.display = 'none';" +
            "        }" +
            "    }" +
            // Стандартные классы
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
            // Дополнительные классы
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
        view.evaluateJavascript(js, null);
        }

        /**
         * Invoked for every resource the page requests, subresources included, on a thread other
         * than the UI thread. It only reads the list, which is never changed.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Scheme, host, path and query all end up in this string, and isAdUrl searches all of
            // it.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Блокируем запрос
                // A matched URL gets an empty text/plain body instead of a network load.
                // "".getBytes() gives zero bytes in any charset.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }
            // The default implementation returns null, so WebView loads the resource as usual.
            return super.shouldInterceptRequest(view, request);
        }

        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }
    }
}
