/*
 * Plays one embedded video in a WebView and keeps ad content out of it in two ways. onCreate
 * inflates the layout, finds the WebView, configures it in initializeWebView and only then loads
 * the embed URL, so the first request already passes through MyWebViewClient. That client answers
 * any request whose URL contains an adDomains entry with an empty body. After each page finishes,
 * it runs a script that hides elements by class name. The pause, resume and destroy callbacks pass
 * on to the WebView or tear it down, and each checks the shared field for null first.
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
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class Prichelecvanucha extends AppCompatActivity {
    /**
     * Assigned only in onCreate and set back to null in onDestroy; every lifecycle method checks
     * it for null before use.
     */
    private WebView videoWebView;

    // Массив ссылок для блокировки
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
     * Dereferences videoWebView without a check, so it may run only after the field holds a
     * non-null view, and it must run before loadVideo so the custom client sees the first load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        videoWebView.getSettings().setJavaScriptEnabled(true);
        videoWebView.getSettings().setDomStorageEnabled(true);
        videoWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        videoWebView.getSettings().setLoadsImagesAutomatically(true);
        // Lets media start without a tap, which the autoplay query parameter in the embed URL
        // depends on.
        videoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Serves any cached copy of a resource, even an expired one, and goes to the network only
        // when nothing is cached, so a reopened page can show stale content.
        videoWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With multiple windows off and script-opened windows blocked above, links aimed at a new
        // window load in this same view instead of opening a popup.
        videoWebView.getSettings().setSupportMultipleWindows(false);
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        videoWebView.getSettings().setBuiltInZoomControls(true);
        videoWebView.getSettings().setDisplayZoomControls(false);
    }

    /**
     * Non-static so it can read the enclosing activity's adDomains; it blocks matching requests
     * before they load and hides matching elements after a page loads.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * The script runs once per finished load and only sets display to none on elements present
         * at that moment, so elements the page inserts later stay visible. getElementsByClassName
         * matches whole class tokens, so 'ads-slot' does not catch 'ads-banner-slot'; each variant
         * therefore needs its own call. Because the loop changes only style and not class, the
         * live collection keeps its length while it is walked. The null callback throws away the
         * script's result.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Инъекция JS-кода для скрытия элементов с рекламой
            view.evaluateJavascript("javascript:(function() {" +
                    "    function hideElementsByClassName(className) {" +
                    "        var elements = document.getElementsByClassName(className);" +
                    "        for (var i = 0;i < elements.length; i++) {" +
                    "            elements[i].style.display = 'none';" +
                    "        }" +
                    "    }" +
                    "" +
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
                    "})()",
                    null);
        }

        private boolean isAdUrl(String url) {
            for (String adDomain : adDomains) {
                if (url.contains(adDomain)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Called for every resource the view requests, including the page itself, and possibly off
         * the main thread, so it only reads adDomains and touches no views.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A matched request gets an empty plain-text response in place of a network fetch,
                // so the page receives nothing instead of a load error.
                InputStream emptyInputStream = new ByteArrayInputStream("".getBytes());
                return new WebResourceResponse("text/plain", "utf-8", emptyInputStream);
            }
            // The base class returns null, which tells the WebView to fetch the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Fixed embed address; its autoplay parameter works together with the gesture setting in
     * initializeWebView.
     */
    private void loadVideo() {
        // URL для OK.ru видео
        final String videoUrl = "https://ok.ru/videoembed/302793558641?autoplay=1";
        videoWebView.loadUrl(videoUrl);
    }

    /**
     * The layout must be set before findViewById. If it has no view with this id, the field stays
     * null, nothing is loaded, and the later lifecycle methods skip the view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prichelecvanucha);

        videoWebView = findViewById(R.id.prichelecvanucha);

        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Stops any load, detaches the view from its parent and only then destroys it, since a WebView
     * should be out of the hierarchy before destroy. Nulling the field makes any later callback
     * skip the dead view.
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
            videoWebView = null;
        }
    }

    /**
     * Passes the pause to the WebView so the page's extra processing stops while the activity is
     * in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Counterpart of onPause; skipped when the view was never found or has already been destroyed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
