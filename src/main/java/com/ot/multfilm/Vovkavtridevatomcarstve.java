/*
 * Opens a fixed embedded video in a WebView and suppresses ads at two levels: network requests and
 * page elements. The order inside onCreate matters: the view is looked up and configured with its
 * client, and only then pointed at VIDEO_URL, so the first request already passes through the
 * filter. MyWebViewClient consults the activity's adDomains for every request and injects an
 * element-hiding script after each page load. Meanwhile onPause, onResume and onDestroy keep the
 * WebView in step with the activity.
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

public class Vovkavtridevatomcarstve extends AppCompatActivity {
    private WebView videoWebView;
    private static final String VIDEO_URL ="https://ok.ru/videoembed/1743525251661?autoplay=1";
    /**
     * Each entry is a plain substring; adding a host here blocks every request whose URL contains
     * it, subdomains and paths included.
     */
    private final List<String> adDomains = Arrays.asList("doubleclick.net", "googlesyndication.com",
            "@EXAMPLEUSER", "yandex.ru", "ok.ru/ads", "an.yandex.ru",
            "adfox.ru", "adriver.ru", "ad.mail.ru",
            "vk.com/ads", "ad.vk.com");

    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Needed for the hiding script passed to evaluateJavascript in onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        // Turns on localStorage and sessionStorage for pages loaded here.
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Prefers cache: a stored copy is used even if expired, and the network is used only on a
        // miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);
        // No offscreen layer is used for drawing this view.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Without this client, requests would not be checked against adDomains and no hiding
        // script would run.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setBuiltInZoomControls(true);
        // Built-in zoom is on, but no on-screen zoom buttons are drawn; pinch gestures still zoom.
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        // Called only after initializeWebView, so this main-document request is already checked by
        // isAdUrl.
        videoWebView.loadUrl( VIDEO_URL );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vovkavtridevatomcarstve);
        // Returns null when the layout has no view with this id, which the check below handles.
        videoWebView = findViewById(R.id.vovkavtridevatomcarstve);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Cancels any loads still in progress before teardown.
            videoWebView.stopLoading();
            ViewParent parent = videoWebView.getParent();
            // Only a ViewGroup parent can remove the child; a null parent fails the instanceof
            // test and is skipped.
            if (parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // After this, onPause and onResume see null and leave the destroyed instance alone.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Forwards the pause to the WebView; it pauses what the platform can, such as
            // animations, but not JavaScript.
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

    private class MyWebViewClient extends WebViewClient {
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                // Example: the request for VIDEO_URL itself contains none of the entries, since
                // 'ok.ru/ads' needs the /ads path, so it is passed through.
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after each finished page load, so elements added later by the page are not
            // hidden.
            super.onPageFinished(view, url);
            // The helper walks the collection for one class and sets display to none on each
            // match; classes that differ even slightly, like 'ad-box', are missed.
            String javascript = "javascript:(function() {" +"    function hideElementsByClassName(className) {" +"        var elements = document.getElementsByClassName(className);" +"        for (var i = 0;i < elements.length; i++) {" +"            elements[i].style.display = 'none';" +"        }" +"    }" +"    hideElementsByClassName('ads-container');" +"    hideElementsByClassName('ads-block');" +"    hideElementsByClassName('ads-banner');" +"    hideElementsByClassName('ads_container');" +"    hideElementsByClassName('ads_block');" +"    hideElementsByClassName('ads_banner');" +"    hideElementsByClassName('ads-unit');" +"    hideElementsByClassName('ads_unit');" +"    hideElementsByClassName('ads-wrapper');" +"    hideElementsByClassName('ads_wrapper');" +"    hideElementsByClassName('ads-item');" +"    hideElementsByClassName('ads_item');" +"    hideElementsByClassName('ads-slot');" +"    hideElementsByClassName('ads_slot');" +"    hideElementsByClassName('ads-module');" +"    hideElementsByClassName('ads_module');" +"    hideElementsByClassName('ads-place');" +"    hideElementsByClassName('ads_place');" +"    hideElementsByClassName('ads-box');" +"    hideElementsByClassName('ads_box');" +"    hideElementsByClassName('ads-content');" +"    hideElementsByClassName('ads_content');" +"    hideElementsByClassName('ads-area');" +"    hideElementsByClassName('ads_area');" +"hideElementsByClassName('ads-section');" +"    hideElementsByClassName('ads_section');" +"    hideElementsByClassName('ads-widget');" +"    hideElementsByClassName('ads_widget');" +"    hideElementsByClassName('ads-zone');" +"    hideElementsByClassName('ads_zone');" +"    hideElementsByClassName('ads-holder');" +"    hideElementsByClassName('ads_holder');" +"    hideElementsByClassName('ads-promo');" +"    hideElementsByClassName('ads_promo');" +"    hideElementsByClassName('ads-ad');" +"    hideElementsByClassName('ads_ad');" +"    hideElementsByClassName('ads-adv');" +"    hideElementsByClassName('ads_adv');" +"    hideElementsByClassName('ads-sponsor');" +"    hideElementsByClassName('ads_sponsor');" +"    hideElementsByClassName('ads-advertisement');" +"    hideElementsByClassName('ads_advertisement');" +"    hideElementsByClassName('ads-banner-container');" +"    hideElementsByClassName('ads_banner-container');" +"    hideElementsByClassName('ads-banner-block');" +"    hideElementsByClassName('ads_banner-block');" +"    hideElementsByClassName('ads-banner-wrapper');" +"    hideElementsByClassName('ads_banner-wrapper');" +"    hideElementsByClassName('ads-banner-item');" +"    hideElementsByClassName('ads_banner-item');" +"    hideElementsByClassName('ads-banner-slot');" +"    hideElementsByClassName('ads_banner-slot');" +"    hideElementsByClassName('ads-banner-module');" +"    hideElementsByClassName('ads_banner-module');" +"    hideElementsByClassName('ads-banner-place');" +"    hideElementsByClassName('ads_banner-place');" +"    hideElementsByClassName('ads-banner-box');" +"    hideElementsByClassName('ads_banner-box');" +"    hideElementsByClassName('ads-banner-content');" +"    hideElementsByClassName('ads_banner-content');" +"    hideElementsByClassName('ads-banner-area');" +"    hideElementsByClassName('ads_banner-area');" +"    hideElementsByClassName('ads-banner-section');" +"    hideElementsByClassName('ads_banner-section');" +"    hideElementsByClassName('ads-banner-widget');" +"    hideElementsByClassName('ads_banner-widget');" +"    hideElementsByClassName('ads-banner-zone');" +"    hideElementsByClassName('ads_banner-zone');" +"    hideElementsByClassName('ads-banner-holder');" +"    hideElementsByClassName('ads_banner-holder');" +"    hideElementsByClassName('ads-banner-promo');" +"    hideElementsByClassName('ads_banner-promo');" +"    hideElementsByClassName('ads-banner-ad');" +"    hideElementsByClassName('ads_banner-ad');" +"    hideElementsByClassName('ads-banner-adv');" +"    hideElementsByClassName('ads_banner-adv');" +"    hideElementsByClassName('ads-banner-sponsor');" +"    hideElementsByClassName('ads_banner-sponsor');" +"    hideElementsByClassName('ads-banner-advertisement');" +"    hideElementsByClassName('ads_banner-advertisement');" +"})()";
            view.evaluateJavascript(javascript, null);
        }
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // A true result short-circuits the load with an empty response.
            if (isAdUrl(url)) {
                // An empty text/plain body in UTF-8 is what the page receives for a blocked URL.
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }

            // Returning null via the superclass hands the request back to the WebView's normal
            // loading.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
