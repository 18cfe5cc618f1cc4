/*
 * Loads one fixed embedded video into a WebView and keeps ad requests and ad elements away from
 * it. In onCreate the layout is set and the WebView located. Configuration in initializeWebView
 * strictly precedes loadVideo, so the ad-filtering client is active for the first request. The
 * inner client checks each request URL against adDomains by substring and serves an empty body on
 * a match. Once a page finishes, it runs script that hides elements carrying ad-style class names.
 * The activity's lifecycle is passed on to the WebView, which onDestroy detaches, destroys and
 * forgets.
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

public class Xojdeniezatrimora extends AppCompatActivity {

    /**
     * Starting with no tap relies on initializeWebView lifting the user-gesture requirement for
     * media playback.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/40883325459?autoplay=1";
    /**
     * Non-null from onCreate until onDestroy, unless the layout lacks the expected id. Every user
     * of the field checks it for null.
     */
    private WebView videoWebView;
    /**
     * Each entry is searched for anywhere in the request URL, not compared with its host.
     * Path-bearing entries therefore block only URLs containing that exact path. The list comes
     * from Arrays.asList, has a fixed size and is only read.
     */
    private final List <String> adDomains = Arrays.asList(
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
     * Declared as an inner class to reach the activity's adDomains. initializeWebView creates and
     * installs it.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Stops at the first entry contained in the URL and returns true. It returns false when
         * nothing matches, including when the list is empty. Because contains is case-sensitive,
         * text in a different case slips past.
         */
        private boolean isAdUrl(String url) {
            for (String adDomain: adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Invoked for every page the WebView reports as finished. Only elements present at that
         * time are hidden; ad nodes inserted later remain. "javascript:" is parsed as a label, so
         * the wrapped function still executes. The null callback ignores the result. Matching is
         * by whole class token within the top-level document only.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
    
            // Inject JavaScript that hides ad-related elements
            view.evaluateJavascript(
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
                "})()"
              ,
              null);
          }
    
          /**
           * Runs for every resource the WebView loads, off the UI thread, so it must only read
           * shared state. A match short-circuits with an empty text/plain response. Everything
           * else falls to super, whose null result means load normally.
           */
          @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
          // The full URL, query included, so a listed substring that appears only as a parameter
          // value still blocks the request.
          String url = request.getUrl().toString();
          if(isAdUrl(url)) {
            // The page gets an empty body in place of this resource's real content.
            return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
          }
          return super.shouldInterceptRequest(view, request);
        }
       }

    /**
     * Must come before loadVideo, or the first request would bypass MyWebViewClient. JavaScript
     * serves both the embedded player and the hiding script injected in onPageFinished.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Paired with setSupportMultipleWindows(false), page scripts get no way to open separate
        // windows.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Allows the autoplay parameter to begin playback without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Any cached copy is used, even an expired one, and the network is contacted only on a
        // cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());
        // Scrollbars are drawn over the content inside the padding and take no layout width.
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom works, and the on-screen zoom buttons are hidden by the next line.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {

        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must supply the view id looked up next. If it is absent, the WebView stays
        // null and nothing loads.
        setContentView(R.layout.activity_xojdeniezatrimora);

        videoWebView = findViewById(R.id.xojdeniezatrimora);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * After super, the WebView stops loading, is detached, is destroyed and is nulled, so late
     * onPause or onResume calls do nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // Detaching comes before destroy, since a destroyed WebView must not stay in the view
            // hierarchy.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    /**
     * Asks the WebView for a best-effort pause of work such as animations while the activity is
     * not visible.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Resumes the work paused by the WebView.onPause call in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
