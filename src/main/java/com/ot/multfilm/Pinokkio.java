/*
 * Loads one fixed embedded video page into a WebView and filters advertising out of it in two
 * ways. onCreate sets the layout and finds the WebView, then configures it through
 * initializeWebView, and only after that calls loadVideo. While the page loads, MyWebViewClient
 * answers each resource request whose URL contains an entry of adDomains with a stub response
 * instead of the real one. When a page finishes loading, it injects a script that hides elements
 * carrying known ad class names. onPause, onResume and onDestroy pass the activity lifecycle on to
 * the WebView, and onDestroy also releases it.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Activity that owns videoWebView from onCreate until onDestroy; its inner client reads adDomains
 * from this instance.
 */
public class Pinokkio extends AppCompatActivity {

    /**
     * Set in onCreate and cleared to null in onDestroy. It stays null when the layout has no view
     * with the expected id, which is why every lifecycle method checks it before use.
     */
    private WebView videoWebView;

    /**
     * Loaded once by loadVideo. Its autoplay query parameter relies on
     * setMediaPlaybackRequiresUserGesture(false) in initializeWebView, which lets media start
     * without a tap. None of the adDomains entries occurs in this URL, which matters because the
     * main page request also passes through the filter.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/9221635865044844574?autoplay=1"; // Ваша ссылка на видео
    /**
     * Substrings, not parsed hosts: isAdUrl tests each entry with String.contains against the
     * whole request URL, so a match can come from the host, path or query. Entries with a path
     * part, the fifth and the tenth, only match URLs that contain that path. Arrays.asList gives a
     * fixed-size list, and WebView reads it from the thread on which it calls
     * shouldInterceptRequest.
     */
    private final List<String> adDomains = Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "@EXAMPLEUSER",
            "yandex.ru",
            "ok.ru/ads",        // Ad path for Odnoklassniki
            "an.yandex.ru",
            "adfox.ru",
            "adriver.ru",
            "ad.mail.ru",      // Ad domain for Mail.ru
            "vk.com/ads",      // Ad path for VKontakte
            "ad.vk.com"
    );

    /**
     * Applies the settings and both clients to videoWebView, which must already be non-null;
     * onCreate guarantees this before calling it.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings(); // Настройка WebView
        // The class-hiding script that onPageFinished passes to evaluateJavascript needs
        // JavaScript turned on.
        webSettings.setJavaScriptEnabled(true); // Включаем JavaScript
        webSettings.setDomStorageEnabled(true); // Enabling DOM Storage

        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // Disable JavaScript opening new windows
        webSettings.setLoadsImagesAutomatically(true); // Enable image loading
        // This lets the autoplay request in VIDEO_URL start playback without waiting for a touch.
        webSettings.setMediaPlaybackRequiresUserGesture(false); // Allow autoplay of media
        // Cached copies are used even when they are expired, so opening the activity again may
        // reuse an earlier copy of the page instead of fetching it.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // Prefer cached content, fall back to network
        webSettings.setSupportMultipleWindows(false); // Disable multiple window support
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null); // No separate rendering layer
        videoWebView.setWebChromeClient(new WebChromeClient());
        // If this client is replaced, both the request filter and the class-hiding script stop
        // working.
        videoWebView.setWebViewClient(new MyWebViewClient());  // Use custom WebViewClient
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // Полоса прокрутки поверх содержимого
        // Pinch zoom works through the built-in controls even though their on-screen buttons are
        // hidden on the next line.
        webSettings.setBuiltInZoomControls(true); // Включаем встроенные элементы управления масштабированием
        webSettings.setDisplayZoomControls(false); // Скрываем кнопки масштабирования
      }

    /**
     * Starts the only navigation this activity triggers itself. Links followed later stay inside
     * this WebView, because MyWebViewClient keeps WebViewClient's default URL handling.
     */
    private void loadVideo() {
        videoWebView.loadUrl(VIDEO_URL); // Загружаем видео
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before findViewById; otherwise the lookup finds nothing.
        setContentView(R.layout.activity_pinokkio); // Устанавливаем layout
        // findViewById returns null when the layout lacks this id, and the next check handles that
        // case.
        videoWebView = findViewById(R.id.pinokkio); // Находим WebView на экране
        // If the view is missing, the layout shows with no video, and the later lifecycle methods
        // skip every WebView call.
        if (videoWebView != null) { // Проверяем что WebView существует
            initializeWebView(); // Инициализируем WebView
            // Runs after initializeWebView, so the first load already goes through MyWebViewClient
            // and its filter.
            loadVideo(); // Загружаем видео
        }
    }

    /**
     * Releases the WebView after the base class has done its own teardown, in this order: stop,
     * detach, destroy, forget.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoWebView != null) {
            // Stopping first halts any page or resource load that is still running before the view
            // is taken down.
            videoWebView.stopLoading(); // Остановите загрузку
            ViewParent parent = videoWebView.getParent();
            // A WebView should be removed from the view hierarchy before destroy is called. The
            // instanceof test also skips this step when the view has no parent.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView); // Remove it from the parent
            }
            videoWebView.destroy(); // Уничтожаем WebView
            // Because every method here checks for null, clearing the field keeps them all from
            // touching the destroyed instance again.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // WebView.onPause acts on this view only. JavaScript timers are global to all WebViews
            // and are not paused by this call.
            videoWebView.onPause(); // Приостанавливаем WebView
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Reverses the onPause call above when the activity comes back to the foreground.
            videoWebView.onResume(); // Возобновляем WebView
        }
    }


    /**
     * Non-static inner class, so it uses the enclosing activity's adDomains. Blocking happens
     * request by request while the page loads, in shouldInterceptRequest. Hiding happens once for
     * each finished page, in onPageFinished.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) { // Inject JavaScript to hide ad elements

            super.onPageFinished(view, url);
                // The script sets display to none on matching elements of the top document only,
                // so elements inside frames stay visible. Elements added after this call also stay
                // visible, because nothing is removed or watched. getElementsByClassName matches
                // whole class tokens exactly, so ads-box and ads_box each need their own call.
                // Setting style leaves the class untouched, so the live collection keeps its
                // length during the loop and no element is skipped. The null callback discards the
                // script's result.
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
                        "})()", null);
        }

        /**
         * WebView calls this for every resource, including the page itself, on a thread other than
         * the UI thread. Returning super's result lets WebView fetch the resource normally.
         */
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isAdUrl(url)) {
                // Returning a non-null response keeps the request off the network. The page
                // receives a text/plain body in place of the script, image or frame it asked for.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes())); //Return an empty response.
            }
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Linear scan that returns true at the first entry found anywhere in the URL and false
         * when none is found; the match is case-sensitive. Example: any URL containing the sixth
         * entry also contains the fourth, so the fourth matches first and the sixth is never
         * reached.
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



}
