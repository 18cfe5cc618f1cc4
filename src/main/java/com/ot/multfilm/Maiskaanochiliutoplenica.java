/*
 * Plays one embedded video in a WebView and hides advertising around it. onCreate finds the
 * WebView and, only if it exists, configures it through initializeWebView and then loads the fixed
 * video address with loadVideo. The inner client does two jobs while the page runs:
 * shouldInterceptRequest answers any request whose URL contains an entry of adDomains with an
 * empty plain-text response, and onPageFinished runs a script that hides elements carrying a long
 * list of ad-related class names. The pause, resume and destroy overrides pass the activity
 * lifecycle on to the WebView.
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

public class Maiskaanochiliutoplenica extends AppCompatActivity {
    
    /**
     * Null when the layout has no view with this id. Every lifecycle method checks it, and
     * onDestroy sets it back to null after destroying the view.
     */
    private WebView videoWebView;
    /**
     * Loaded once by loadVideo. Playback without a tap depends on
     * setMediaPlaybackRequiresUserGesture(false) in initializeWebView.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/1955161901820?autoplay=1";
    
    // Список доменов для блокировки
    private final List<String> adDomains = Arrays.asList(
        "doubleclick.net",
        "googlesyndication.com",
        "@channelname",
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
        setContentView(R.layout.activity_maiskaanochiliutoplenica);
        
        videoWebView = findViewById(R.id.maiskaanochiliutoplenica);
        
        // Without the WebView, neither setup nor loading runs, and the pause, resume and destroy
        // methods see null and do nothing.
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }
    
    /**
     * Runs before loadVideo, so the very first request already goes through MyWebViewClient and
     * its URL filter.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        
        // Настройки WebView
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false) below, this keeps scripts from opening
        // new windows on their own, and links aimed at a new window load in this same view.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false); // Автовоспроизведение
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even when it is expired and goes to the
        // network only when nothing is cached, so a repeat visit can show old page content.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);
        
        // Без отдельного слоя отрисовки
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installing any WebViewClient keeps navigation inside this WebView instead of handing
        // links to an outside browser; this one also supplies the ad filtering.
        videoWebView.setWebViewClient(new MyWebViewClient());
        
        // Полосы прокрутки поверх содержимого
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        
        // Настройки масштабирования
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
    }
    
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }
    
    /**
     * Кастомный WebViewClient для блокировки рекламы
     */
    private class MyWebViewClient extends WebViewClient {
        
        /**
         * Runs after each page finishes loading, including pages reached later by navigation, and
         * executes a script that sets display to none on every element carrying any of the listed
         * class names. It only reaches elements present at that moment, so elements the page adds
         * afterwards are not hidden.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            
            // Внедряем JavaScript для скрытия рекламных блоков
            String cssCode = 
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
            // The script runs with no result callback. Class names are matched as whole tokens, so
            // each name appears in both a hyphen and an underscore spelling, and a new name needs
            // both.
            view.evaluateJavascript(cssCode, null);
        }
        
        /**
         * Блокируем URL, содержащие рекламные домены
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Called for each resource the page requests, on a background thread rather than the
            // UI thread, so this path only reads the fixed adDomains list. A matching URL gets an
            // empty plain-text body instead of the real resource; anything else goes to super,
            // which returns null and lets the WebView fetch it normally.
            String url = request.getUrl().toString();
            
            // Проверяем URL на наличие рекламных доменов
            if (isAdUrl(url)) {
                // Возвращаем пустую заглушку для блокировки рекламы
                return new WebResourceResponse(
                    "text/plain",
                    "utf-8",
                    new ByteArrayInputStream("".getBytes())
                );
            }
            
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Matches by plain substring anywhere in the full URL, not by host, and returns on the
         * first hit. For example, a URL on an.yandex.ru matches at the earlier entry yandex.ru
         * before an.yandex.ru is reached. The video address contains none of the entries, so the
         * page itself loads; adding a broader entry such as ok.ru would block it as well.
         */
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
     * Stops any load in progress, detaches the WebView from its parent before destroy, since
     * destroy is meant for a view that is no longer in the hierarchy, and then drops the
     * reference.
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
     * onPause and onResume are passed on, so the WebView suspends and restarts its own processing
     * with the screen; the null check matters when the layout lacked the view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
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
