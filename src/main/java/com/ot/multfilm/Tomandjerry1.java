/*
 * Plays one embedded video in a WebView and removes advertising from it. onCreate inflates the
 * layout, finds the WebView, configures it through initializeWebView and only then loads
 * VIDEO_URL. The inner MyWebViewClient does two things: it replaces every request whose URL
 * contains an adDomains entry with an empty response, and after each finished page it runs a
 * script hiding elements with ad-style class names. onPause, onResume and onDestroy act on the
 * same field, and each checks it for null, since the lookup can fail and onDestroy sets it to
 * null.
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

public class Tomandjerry1 extends AppCompatActivity {

    /**
     * Assigned in onCreate and cleared in onDestroy. While it is null, every lifecycle method
     * skips its WebView work.
     */
    private WebView videoWebView;
    /**
     * autoplay=1 only starts playback without a tap because initializeWebView turns off the
     * user-gesture requirement.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/2006911155108315435?autoplay=1";
    /**
     * Substrings, not host names. Each entry is checked with String.contains against the full URL,
     * case-sensitively, so a match may fall in the host, the path or the query string.
     */
    private final List<String> adDomains = Arrays.asList("doubleclick.net", "googlesyndication.com", "@MODNIY", "yandex.ru", "ok.ru/ads", "an.yandex.ru","adfox.ru","adriver.ru","ad.mail.ru","vk.com/ads","ad.vk.com");

    /**
     * Has to run before loadVideo, because settings and the client affect only loads that start
     * afterwards. An earlier load would get past both the request filter and the injected script.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        // Needed both by the embedded player page and by the script injected in onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        
        // Оптимизируем настройки
        webSettings.setDomStorageEnabled(true);
        // With setSupportMultipleWindows(false) below, page script cannot open extra windows on
        // its own.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Allows the autoplay parameter in VIDEO_URL to start media without a prior user touch.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Any cached copy is used, even an expired one, and the network is used only when the
        // cache has nothing, so an outdated player page may appear.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        
        // Отключаем лишние функции
        webSettings.setSupportMultipleWindows(false);
        // No offscreen layer is requested for this view.
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        
        // A default chrome client, with no callbacks overridden.
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Besides installing the filter, setting a WebViewClient keeps navigation inside this view
        // rather than handing it to another app.
        videoWebView.setWebViewClient(new MyWebViewClient());
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays enabled, and the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Only called from onCreate, after initializeWebView, so the very first request is already
     * filtered.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a WebView with this id. Without it, findViewById returns null
        // and nothing is set up or loaded.
        setContentView(R.layout.activity_tomandjerry1);
        videoWebView = findViewById(R.id.tomandjerry1);
        if (videoWebView != null){
            initializeWebView();
            loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also covers the case where the lookup in onCreate failed.
        if (videoWebView != null) {
            videoWebView.stopLoading(); // Прекращаем все загрузки
            // Очищаем все ссылки
            ViewParent parent = videoWebView.getParent();
            // Detaching comes before destroy(), because WebView expects to be out of the view
            // hierarchy when destroyed.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            videoWebView.destroy();
            // Later callbacks then see null and leave the destroyed view alone.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // При паузе останавливаем загрузку, но не удаляем WebView
        if (videoWebView != null) {
            // WebView.onPause suspends the view's extra processing while keeping the page and
            // player state for onResume. JavaScript timers are not paused by this call.
            videoWebView.onPause();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses the onPause above on the same instance.
            videoWebView.onResume();
        }
    }

    /**
     * A non-static inner class, so it can read the activity's adDomains. One instance is made per
     * initializeWebView call.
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

        /**
         * Fires after each finished page load. The script runs once per call against the top
         * document only, so elements created later, or elements inside frames, are not hidden.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // The script then defines a helper that sets display:none on every element with a
            // given class and calls it for a fixed list of ads-/ads_ names. Passing null as the
            // callback discards the result.
            super.onPageFinished(view, url);
            // Скрываем элементы с рекламными классами
            view.evaluateJavascript("javascript:(function() {" +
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
                    "    hideElementsByClassName('ads_area');"+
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
                    "})()", null);
        }

        /**
         * Invoked for every resource request on a background thread, not the main thread. It reads
         * only adDomains, which nothing here changes.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // getUrl yields a Uri, and its string form is what isAdUrl scans.
            String url = request.getUrl().toString(); // Предполагаем API 21+
            // A matched request is answered with an empty text/plain body instead of the real
            // resource.
            if (isAdUrl(url)) {
                // Возвращаем пустой ответ, чтобы запрос не загружался
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // The default returns null, so WebView fetches the resource normally.
            return super.shouldInterceptRequest(view, request);
        }

    }
}
