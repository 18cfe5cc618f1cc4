/*
 * Loads one embedded video into a WebView and removes advertising from it by filtering requests
 * and hiding page elements. onCreate locates the WebView, applies settings and attaches the inner
 * client, then loads the fixed embed URL, so filtering is active from the first request onward.
 * shouldInterceptRequest returns an empty body for any URL containing an adDomains entry, and
 * onPageFinished runs a script after each load that hides elements with ad class names. The
 * lifecycle callbacks pause, resume and destroy the shared WebView field, which is null if the
 * view was never found or after it is destroyed.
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

public class Snegurochkamultfilm extends AppCompatActivity {
    /**
     * Assigned in onCreate and nulled in onDestroy; each use is guarded, so a missing view never
     * causes a crash.
     */
    private WebView videoWebView;
    /**
     * The autoplay parameter takes effect without a tap only because initializeWebView disables
     * the media user-gesture requirement.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/2041452366568?autoplay=1";
    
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
        setContentView(R.layout.activity_snegurochkamultfilm);

        // A null result, when the layout has no view with this id, skips both setup and loading.
        videoWebView = findViewById(R.id.snegurochkamultfilm);
        if (videoWebView != null) {
            // Loading only after configuration guarantees the blocking client and JavaScript
            // already apply to the first request.
            initializeWebView();
            loadVideo();
        }
    }

    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        // Needed both by the video player page and by the script that onPageFinished evaluates.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // This and disabled multiple-window support stop scripts from opening new windows, so
        // navigation stays in this view.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Any cached copy is served even if expired, with the network used only on a cache miss,
        // so reopening may show old resources.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Supplies request blocking and element hiding; without this client neither filter runs.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Non-static so it can use the activity's adDomains list.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Walks the entries in order, returning true at the first one found in the URL and false
         * when none occurs.
         */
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
           
            // Runs after every finished load and sets display to none only on matching elements
            // present right then; anything added later stays visible until the next load
            // completes. Passing null as the callback drops the script's result.
            view.evaluateJavascript(
                "javascript:(function() { " +
                "   function hideElementsByClassName(className) {" +
                "       var elements = document.getElementsByClassName(className);" +
                "       for (var i = 0; i < elements.length; i++) {" +
                "           elements[i].style.display = 'none';" +
                "       }" +
                "   }" +
              
                "hideElementsByClassName('ads-container');" +
                "hideElementsByClassName('ads-block');" +
                "hideElementsByClassName('ads-banner');" +
                "hideElementsByClassName('ads_container');" +
                "hideElementsByClassName('ads_block');" +
                "hideElementsByClassName('ads_banner');" +
                "hideElementsByClassName('ads-unit');" +
                "hideElementsByClassName('ads_unit');" +
                "hideElementsByClassName('ads-wrapper');" +
                "hideElementsByClassName('ads_wrapper');" +
                "hideElementsByClassName('ads-item');" +
                "hideElementsByClassName('ads_item');" +
                "hideElementsByClassName('ads-slot');" +
                "hideElementsByClassName('ads_slot');" +
                "hideElementsByClassName('ads-module');" +
                "hideElementsByClassName('ads_module');" +
                "hideElementsByClassName('ads-place');" +
                "hideElementsByClassName('ads_place');" +
                "hideElementsByClassName('ads-box');" +
                "hideElementsByClassName('ads_box');" +
                "hideElementsByClassName('ads-content');" +
                "hideElementsByClassName('ads_content');" +
                "hideElementsByClassName('ads-area');" +
                "hideElementsByClassName('ads_area');" +
            "hideElementsByClassName('ads-section');" +
                "hideElementsByClassName('ads_section');" +
                "hideElementsByClassName('ads-widget');" +
                "hideElementsByClassName('ads_widget');" +
                "hideElementsByClassName('ads-zone');" +
                "hideElementsByClassName('ads_zone');" +
                "hideElementsByClassName('ads-holder');" +
                "hideElementsByClassName('ads_holder');" +
                "hideElementsByClassName('ads-promo');" +
                "hideElementsByClassName('ads_promo');" +
                "hideElementsByClassName('ads-ad');" +
                "hideElementsByClassName('ads_ad');" +
                "hideElementsByClassName('ads-adv');" +
                "hideElementsByClassName('ads_adv');" +
                "hideElementsByClassName('ads-sponsor');" +
                "hideElementsByClassName('ads_sponsor');" +
                "hideElementsByClassName('ads-advertisement');" +
                "hideElementsByClassName('ads_advertisement');" +
                "hideElementsByClassName('ads-banner-container');" +
                "hideElementsByClassName('ads_banner-container');" +
                "hideElementsByClassName('ads-banner-block');" +
                "hideElementsByClassName('ads_banner-block');" +
                "hideElementsByClassName('ads-banner-wrapper');" +
                "hideElementsByClassName('ads_banner-wrapper');" +
                "hideElementsByClassName('ads-banner-item');" +
                "hideElementsByClassName('ads_banner-item');" +
                "hideElementsByClassName('ads-banner-slot');" +
                "hideElementsByClassName('ads_banner-slot');" +
                "hideElementsByClassName('ads-banner-module');" +
                "hideElementsByClassName('ads_banner-module');" +
                "hideElementsByClassName('ads-banner-place');" +
                "hideElementsByClassName('ads_banner-place');" +
                "hideElementsByClassName('ads-banner-box');" +
                "hideElementsByClassName('ads_banner-box');" +
                "hideElementsByClassName('ads-banner-content');" +
                "hideElementsByClassName('ads_banner-content');" +
                "hideElementsByClassName('ads-banner-area');" +
                "hideElementsByClassName('ads_banner-area');" +
                "hideElementsByClassName('ads-banner-section');" +
                "hideElementsByClassName('ads_banner-section');" +
                "hideElementsByClassName('ads-banner-widget');" +
                "hideElementsByClassName('ads_banner-widget');" +
                "hideElementsByClassName('ads-banner-zone');" +
                "hideElementsByClassName('ads_banner-zone');" +
                "hideElementsByClassName('ads-banner-holder');" +
                "hideElementsByClassName('ads_banner-holder');" +
                "hideElementsByClassName('ads-banner-promo');" +
                "hideElementsByClassName('ads_banner-promo');" +
                "hideElementsByClassName('ads-banner-ad');" +
                "hideElementsByClassName('ads_banner-ad');" +
                "hideElementsByClassName('ads-banner-adv');" +
                "hideElementsByClassName('ads_banner-adv');" +
                "hideElementsByClassName('ads-banner-sponsor');" +
                "hideElementsByClassName('ads_banner-sponsor');" +
                "hideElementsByClassName('ads-banner-advertisement');" +
                "hideElementsByClassName('ads_banner-advertisement');" +
                "})()", null
            );
        }

        /**
         * WebView calls this per resource request on a background thread, so it reads only the
         * fixed adDomains list.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A matching request gets a zero-byte text/plain body in place of the actual
                // resource.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The default null result lets WebView fetch the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            videoWebView.stopLoading();
            // The view leaves its parent before destroy, because a WebView should not be destroyed
            // while still attached.
            ViewParent parent = videoWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Nulling the field makes onPause and onResume skip the destroyed view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Hands the activity pause to the WebView; onResume reverses it, so both must stay in
            // step.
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
}
