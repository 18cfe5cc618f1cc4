/*
 * Shows one embedded video page in a WebView and keeps ad content out in two ways. onCreate sets
 * the layout and looks up the WebView. It then applies settings and clients through
 * initializeWebView before loadVideo starts the load, so interception covers the first request
 * too. Requests whose URL contains any adDomains entry are answered locally by the inner client,
 * and each finished page gets a script that hides elements with listed class names. Pause, resume
 * and destroy are forwarded to the WebView through the shared videoWebView field, which may be
 * null.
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

public class Cipollino extends AppCompatActivity {

    /**
     * Passed to loadUrl once. The autoplay=1 parameter reaches the page as is, while playing
     * without a tap relies on the gesture setting in initializeWebView. No adDomains entry occurs
     * here: after "ok.ru/" comes "videoembed", not "ads", so the page is not intercepted.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/7458668546641?autoplay=1";
    /**
     * Filled in onCreate and nulled in onDestroy. It is null whenever the layout lacks the view,
     * so pause, resume and destroy all test it first.
     */
    private WebView videoWebView;

    /**
     * Entries are matched as plain substrings of the whole URL by isAdUrl, not as host names, so
     * they hit in the host, path or query alike. Case matters. Entries with a path match any
     * longer path beginning with it. The list never changes, and it is read from the client,
     * possibly off the main thread.
     */
    private final List<String> adDomains = Arrays.asList("doubleclick.net", "googlesyndication.com", "@EXAMPLEUSER", "yandex.ru", "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com");



    /**
     * Declared as an inner class so its methods can use the enclosing activity's adDomains.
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

        @Override
        public void onPageFinished(WebView view, String url) {
            // Default handling runs first. The injected script then runs on every finished page,
            // including reloads and navigations within this WebView.
            super.onPageFinished(view, url);
            // JavaScript для блокировки рекламы
            String jsCode = "javascript:(function() {" +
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
            // Evaluates the script in the loaded page and ignores its result through the null
            // callback. For each listed class name, in hyphen and underscore forms, the helper
            // sets display to none on every matching element of the top document. Elements created
            // after the finished event, or inside frames, stay visible.
            view.evaluateJavascript(jsCode, null);
        }

        /**
         * May be invoked on a background thread, once per resource the page asks for, not only the
         * top page.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Path and query are part of this string, which lets path-bearing entries match.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Builds a text/plain response with no content, so WebView never contacts the
                // server for it. The page receives a finished load, not an error.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // Anything not matched is left to the default behaviour and loads normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Call before loadVideo; the first load uses only the settings and clients that are already in
     * place.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Both the player page and the script injected in onPageFinished depend on JavaScript.
        webSettings.setJavaScriptEnabled(true);
        // Gives the page localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // Stops scripts from opening windows on their own.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false); // Разрешаем воспроизведение без жеста пользователя

        // Оптимизации кэширования
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Links aimed at a new window open in this WebView rather than in a separate one.
        webSettings.setSupportMultipleWindows(false);

        // Rendering goes without an offscreen layer.
        videoWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);

        // A default WebChromeClient with no overridden methods, so no custom full-screen view
        // handling exists here.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // From here on every request passes through isAdUrl and every finished page receives the
        // hiding script.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // Scrollbars overlay the content within the padding area.
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Включаем зум
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom works, but the zoom buttons are not shown.
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * The only load call, reached from onCreate once setup is done.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout first; before it, findViewById has no views to search.
        setContentView(R.layout.activity_cipollino);

        videoWebView = findViewById(R.id.cipollino);
        // Without the view nothing is set up or loaded, and the other callbacks skip all WebView
        // work.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Cancels any load still running before the view is torn down.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // The WebView leaves its parent before destroy, so no parent keeps a destroyed child.
            // The instanceof test is false for a null parent.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Nulling the field lets any later callback see that the WebView is gone.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Best-effort pause of work such as animations; JavaScript keeps running.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Resumes what onPause halted once the activity is visible again.
            videoWebView.onResume();
        }
    }


}
