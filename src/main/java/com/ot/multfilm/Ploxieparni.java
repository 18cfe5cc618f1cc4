/*
 * Shows one fixed embedded video address in a WebView that starts playing by itself and strips
 * advertising. onCreate sets the layout and finds the WebView. It then applies settings and
 * installs MyWebViewClient in initializeWebView before loadVideo issues the first load, which is
 * what lets that load be filtered. Each resource request is checked by substring against
 * adDomains; a match is answered with an empty body. When a page finishes, a script hides elements
 * with known ad class names. The single videoWebView field is shared by all lifecycle methods and
 * is null when the view is absent or destroyed, so each method tests it.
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

public class Ploxieparni extends AppCompatActivity {
    
    /**
     * The autoplay=1 flag only takes effect without a tap because initializeWebView sets
     * setMediaPlaybackRequiresUserGesture(false).
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/8140227941033313716?autoplay=1";
    /**
     * Set in onCreate and set back to null in onDestroy. It remains null if the layout lacks the
     * expected view.
     */
    private WebView videoWebView;
    
    /**
     * Each entry is a substring searched for in the whole URL, so it matches in the host, the path
     * or the query. The list returned by Arrays.asList has a fixed size.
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
     * Non-static so it can read adDomains from the enclosing activity. Having any client installed
     * also keeps link clicks loading inside this WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        
        // Блокировка загрузки рекламных URL
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Invoked on a background thread for every resource request, so it does nothing beyond
            // reading the URL and the list.
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Returning a response stops the real fetch. The blocked resource arrives as an
                // empty text/plain body, so the page sees a completed but empty load instead of a
                // network error.
                return new WebResourceResponse("text/plain", "utf-8", 
                    new ByteArrayInputStream("".getBytes()));
            }
            // The base class returns null, which lets the WebView load the resource normally.
            return super.shouldInterceptRequest(view, request);
        }
        
        // JavaScript код для скрытия рекламных блоков после загрузки страницы
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The "javascript:" prefix is read as a statement label, so the function still runs
            // through evaluateJavascript. Hiding an element leaves its class in place, so the live
            // list from getElementsByClassName keeps its length and the loop reaches each match.
            // Only elements present in the top-level document at this moment are hidden.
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
            
            // Because onPageFinished can fire several times for one load, the script may run more
            // than once; hiding hidden elements again has no effect. The result is ignored through
            // the null callback.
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
     * Has to run before loadVideo, or the first request would reach the network without the client
     * and settings in place.
     */
    private void initializeWebView() {
        WebSettings settings = videoWebView.getSettings();
        
        // Основные настройки для видео
        settings.setJavaScriptEnabled(true);
        // Gives the page's scripts access to localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        // Page scripts are not allowed to open windows without user action.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // This is what lets autoplay start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        
        // Настройки кэширования
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        
        // Настройки безопасности и производительности
        settings.setSupportMultipleWindows(false);
        // Removes any extra offscreen layer for the view.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        
        // Установка клиента
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installs the blocking client. Without it, no request is intercepted and no hiding script
        // runs.
        videoWebView.setWebViewClient(new MyWebViewClient());
        
        // Настройки для видео контента
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setBuiltInZoomControls(true);
        // With the built-in zoom enabled on the previous line, pinch zoom works and no zoom
        // buttons are drawn.
        settings.setDisplayZoomControls(false);
    }
    
    /**
     * Depends on initializeWebView having run first. onCreate calls the two methods in that order.
     */
    private void loadVideo() {
        // Загрузка видео
        videoWebView.loadUrl(VIDEO_URL);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_ploxieparni);
        
        // Returns null when R.layout.activity_ploxieparni has no view with this id.
        videoWebView = findViewById(R.id.ploxieparni);
        
        // Without the view, setup and loading are skipped. The field stays null, so onPause,
        // onResume and onDestroy do nothing.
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
            // Halts any load that is still running before teardown begins.
            videoWebView.stopLoading();
            
            ViewParent parent = videoWebView.getParent();
            // Detaching from the parent has to happen before destroy, because destroy expects the
            // view to be out of the view hierarchy.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            
            videoWebView.destroy();
            // Nulling the reference makes any later lifecycle call skip the WebView.
            videoWebView = null;
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Passes the pause to the WebView so it can suspend what it supports pausing while the
            // activity is hidden.
            videoWebView.onPause();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Undoes the WebView pause from onPause once the activity is back in front.
            videoWebView.onResume();
        }
    }
}
