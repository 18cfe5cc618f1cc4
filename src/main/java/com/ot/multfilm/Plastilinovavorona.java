/*
 * Plays one fixed embedded video page in a WebView and filters advertising in two ways: while
 * resources load, and again after each page finishes. onCreate inflates the layout and looks up
 * the WebView. It then configures the view in initializeWebView and only afterwards loads the
 * address in loadVideo, so the first request already passes through the filtering client. During
 * loading, MyWebViewClient answers URLs that contain any adDomains entry with an empty body. When
 * a page finishes, it runs a script that hides elements with known ad class names. All lifecycle
 * methods share videoWebView, which is null when the view is missing and after onDestroy, so each
 * checks it first.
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

public class Plastilinovavorona extends AppCompatActivity {
    
    /**
     * The autoplay=1 parameter goes to the player page. Playback can only start without a tap
     * because initializeWebView turns off the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/312777508229?autoplay=1";
    /**
     * Assigned once in onCreate and cleared in onDestroy. It stays null for the activity's whole
     * life if the layout has no view with the expected id.
     */
    private WebView videoWebView;
    
    /**
     * These are plain substrings, not host names. isAdUrl looks for each one anywhere in the full
     * URL text, including the path and query. Arrays.asList returns a fixed-size list, so its size
     * cannot change at runtime.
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
     * It is an inner class so it can read the activity's adDomains. Installing any WebViewClient
     * also keeps link navigation inside this WebView instead of passing it to another app.
     */
    private class MyWebViewClient extends WebViewClient {
        
        // Блокировка загрузки рекламных URL
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called for each resource the page requests, such as scripts, images and frames. It
            // runs off the UI thread, so it only reads the list and the request.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // A non-null response replaces the network fetch. The page receives an empty
                // text/plain body for the blocked resource, so it loads as nothing rather than
                // failing with a network error.
                return new WebResourceResponse("text/plain", "utf-8", 
                    new ByteArrayInputStream("".getBytes()));
            }
            // The base implementation returns null, which tells the WebView to fetch the resource
            // from the network as usual.
            return super.shouldInterceptRequest(view, request);
        }
        
        // JavaScript код для скрытия рекламных блоков после загрузки страницы
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The leading "javascript:" is parsed as a statement label, so evaluateJavascript
            // still runs the wrapped function. Setting display to none does not remove the class,
            // so the live collection keeps its length and the loop reaches every match. Only
            // elements already in the top-level document are hidden. Content added later, or
            // inside frames, is not touched.
            String js = "javascript:(function() {" +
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
            
            // onPageFinished can fire more than once for one load. Running the script again does
            // nothing harmful, because hiding an element that is already hidden changes nothing.
            // The null callback discards the script's result.
            view.evaluateJavascript(js, null);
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
    
    /**
     * Must run after findViewById and before loadVideo. The settings and client have to be in
     * place before the first request if that request is to be filtered.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        
        // Основные настройки для видео
        settings.setJavaScriptEnabled(true);
        // Lets the player page use localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        // Scripts on the page are not allowed to open pop-up windows on their own.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // Without this line, autoplay would wait until the user taps the video.
        settings.setMediaPlaybackRequiresUserGesture(false);
        
        // Настройки кэширования
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        
        // Настройки безопасности и производительности
        settings.setSupportMultipleWindows(false);
        // No extra offscreen layer is used, so the view draws through the window's normal
        // rendering path.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        
        // Установка клиента
        videoWebView.setWebChromeClient(new WebChromeClient());
        // From here on, request interception and page-finished events go to MyWebViewClient.
        videoWebView.setWebViewClient(new MyWebViewClient());
        
        // Настройки для видео контента
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setBuiltInZoomControls(true);
        // Together with the previous line, this allows pinch zoom but hides the on-screen zoom
        // buttons.
        settings.setDisplayZoomControls(false);
    }
    
    /**
     * Assumes initializeWebView has already run. It is only called from onCreate, after the null
     * check.
     */
    private void loadVideo() {
        // Загрузка видео
        videoWebView.loadUrl(VIDEO_URL);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_plastilinovavorona);
        
        // findViewById returns null when the inflated layout has no view with this id.
        videoWebView = findViewById(R.id.plastilinovavorona);
        
        // Returning early leaves the layout on screen with nothing loaded. videoWebView stays
        // null, so the later lifecycle methods skip their WebView work.
        if (videoWebView == null) {
            // Если WebView не найден, видео не загружается
            return;
        }
        
        // Инициализация WebView
        initializeWebView();
        
        // Загрузка видео
        loadVideo();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any load still in progress before the view is torn down.
            videoWebView.stopLoading();
            
            ViewParent parent = videoWebView.getParent();
            // The WebView is removed from its parent first, because destroy expects a view that is
            // no longer attached to the window.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            
            videoWebView.destroy();
            // Clearing the field means any later lifecycle call finds null and does nothing.
            videoWebView = null;
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Passes the activity's pause on to the WebView while the activity is not in front.
            // The null check covers both the early return in onCreate and the teardown in
            // onDestroy.
            videoWebView.onPause();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Resumes what onPause suspended in the WebView, under the same null check.
            videoWebView.onResume();
        }
    }
}
