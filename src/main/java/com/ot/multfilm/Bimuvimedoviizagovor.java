/*
 * Shows a single embedded video in a full-screen WebView and tries to keep ad content out of it.
 * onCreate finds the WebView, configures it in initializeWebView and then loads a fixed embed URL.
 * The nested WebViewClient works at two points: shouldInterceptRequest answers any request whose
 * URL matches the adDomains list with an empty response, and onPageFinished injects a script that
 * hides elements carrying a long list of ad-like class names. onPause, onResume and onDestroy pass
 * the activity lifecycle on to the WebView, checking it for null first.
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

public class Bimuvimedoviizagovor extends AppCompatActivity {

    /**
     * Stays null when the layout has no view with the expected id; every lifecycle method checks
     * for that before touching it.
     */
    private WebView videoWebView;
    /**
     * The autoplay=1 query only starts playback without a tap because initializeWebView turns off
     * the user-gesture requirement for media.
     */
    private static final String VIDEO_URL = "https://ok.ru/videoembed/31737776653?autoplay=1";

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
        setContentView(R.layout.activity_bimuvimedoviizagovor);

        videoWebView = findViewById(R.id.bimuvimedoviizagovor);
        // Without the view, the activity keeps the bare layout and loads nothing; the null checks
        // in the lifecycle methods keep that case harmless.
        if (videoWebView == null) {
            return;
        }

        // Settings and the custom client have to be in place before loadVideo, so that the very
        // first page request already passes through the request filter.
        initializeWebView();
        loadVideo();
    }

    private void initializeWebView() {
        // The settings object belongs to this WebView, so changes made through it apply straight
        // away to later loads.
        WebSettings webSettings = videoWebView.getSettings();

        // Базовые настройки
        webSettings.setJavaScriptEnabled(true);
        // Turns on localStorage and sessionStorage for page scripts; the embedded player runs
        // inside the page, because JavaScript is enabled on the line above.
        webSettings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false) below, page scripts cannot pop up new
        // windows on their own.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Needed for the autoplay query parameter in VIDEO_URL; without it playback waits for a
        // user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Кэширование: сначала кэш, затем сеть
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Отключение нежелательных функций
        webSettings.setSupportMultipleWindows(false);

        // Рендеринг без отдельного слоя
        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Настройка клиентов
        videoWebView.setWebChromeClient(new WebChromeClient());
        // Installs the client that both filters requests and injects the element-hiding script; a
        // plain WebViewClient here would switch off both.
        videoWebView.setWebViewClient(new MyWebViewClient());

        // UI настройки
        videoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom still works, but the on-screen zoom buttons stay hidden.
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {
        // Loads asynchronously; progress then arrives through the client's callbacks on
        // MyWebViewClient.
        videoWebView.loadUrl(VIDEO_URL);
    }

    /**
     * Inner (non-static) class, so it reads the activity's adDomains list directly.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // The superclass call comes first, and then the script runs against the finished
            // document.
            super.onPageFinished(view, url);

            // Автоматическое скрытие рекламных элементов
            String javascript =
                    "javascript:(function() {" +
                            "    function hideElementsByClassName(className) {" +
                            "        var elements = document.getElementsByClassName(className);" +
                            "        for (var i = 0;i < elements.length; i++) {" +
                            "            elements[i].style.display = 'none';" +
                            "        }" +
                            "    }" +
                            // Классы рекламы
                            "    hideElementsByClassName('ads-container');" +
                            "    hideElementsByClassName('ads-block');" +
                            "    hideElementsByClassName('ads-banner');" +
                            // Альтернативные варианты с подчеркиваниями
                            "    hideElementsByClassName('ads_container');" +
                            "    hideElementsByClassName('ads_block');" +
                            "    hideElementsByClassName('ads_banner');" +
                            // Дополнительные варианты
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
                            // Дополнительные варианты
                            "hideElementsByClassName('ads-section');" +
                            "    hideElementsByClassName('ads_section');" +
                            "    hideElementsByClassName('ads-widget');" +
                            "    hideElementsByClassName('ads_widget');" +
                            "    hideElementsByClassName('ads-zone');" +
                            "    hideElementsByClassName('ads_zone');" +
                            "    hideElementsByClassName('ads-holder');" +
                            "    hideElementsByClassName('ads_holder');" +
                            // Прочие варианты
                            "    hideElementsByClassName('ads-promo');" +               // Рекламные акции
                            "    hideElementsByClassName('ads_promo');" +
                            "    hideElementsByClassName('ads-ad');" +                  // Короткие варианты
                            "    hideElementsByClassName('ads_ad');" +
                            "    hideElementsByClassName('ads-adv');" +                 // Рекламные модули
                            "    hideElementsByClassName('ads_adv');" +
                            "    hideElementsByClassName('ads-sponsor');" +            // Спонсорский контент
                            "    hideElementsByClassName('ads_sponsor');" +
                            "    hideElementsByClassName('ads-advertisement');" +      // Развернутый вариант
                            "    hideElementsByClassName('ads_advertisement');" +
                            // Расширенные с banner
                            "    hideElementsByClassName('ads-banner-container');" +    // Банерные контейнеры
                            "    hideElementsByClassName('ads_banner-container');" +
                            "    hideElementsByClassName('ads-banner-block');" +         // Банерные блоки
                            "    hideElementsByClassName('ads_banner-block');" +
                            "    hideElementsByClassName('ads-banner-wrapper');" +       // Банерные обертки
                            "    hideElementsByClassName('ads_banner-wrapper');" +
                            "    hideElementsByClassName('ads-banner-item');" +          // Элементы банеров
                            "    hideElementsByClassName('ads_banner-item');" +
                            "    hideElementsByClassName('ads-banner-slot');" +          // Слоты для банеров
                            "    hideElementsByClassName('ads_banner-slot');" +
                            "    hideElementsByClassName('ads-banner-module');" +        // Банерные модули
                            "    hideElementsByClassName('ads_banner-module');" +
                            "    hideElementsByClassName('ads-banner-place');" +         // Места для банеров
                            "    hideElementsByClassName('ads_banner-place');" +
                            "    hideElementsByClassName('ads-banner-box');" +           // Коробки для банеров
                            "    hideElementsByClassName('ads_banner-box');" +
                            "    hideElementsByClassName('ads-banner-content');" +       // Банерный контент
                            "    hideElementsByClassName('ads_banner-content');" +
                            "    hideElementsByClassName('ads-banner-area');" +          // Зоны банеров
                            "    hideElementsByClassName('ads_banner-area');" +
                            "    hideElementsByClassName('ads-banner-section');" +       // Банерные секции
                            "    hideElementsByClassName('ads_banner-section');" +
                            "    hideElementsByClassName('ads-banner-widget');" +        // Банерные виджеты
                            "    hideElementsByClassName('ads_banner-widget');" +
                            "    hideElementsByClassName('ads-banner-zone');" +          // Банерные зоны
                            "    hideElementsByClassName('ads_banner-zone');" +
                            "    hideElementsByClassName('ads-banner-holder');" +        // Банерные держатели
                            "    hideElementsByClassName('ads_banner-holder');" +
                            "    hideElementsByClassName('ads-banner-promo');" +         // Промо банеры
                            "    hideElementsByClassName('ads_banner-promo');" +
                            "    hideElementsByClassName('ads-banner-ad');" +            // Короткие банеры
                            "    hideElementsByClassName('ads_banner-ad');" +
                            "    hideElementsByClassName('ads-banner-adv');" +           // Рекламные банеры
                            "    hideElementsByClassName('ads_banner-adv');" +
                            "    hideElementsByClassName('ads-banner-sponsor');" +       // Спонсорские банеры
                            "    hideElementsByClassName('ads_banner-sponsor');" +
                            "    hideElementsByClassName('ads-banner-advertisement');" + // Развернутые рекламные банеры
                            "    hideElementsByClassName('ads_banner-advertisement');" +
                            "})()";

            // Runs once per finished page load and only on the main document, so ad elements that
            // scripts insert later or that live inside frames are not hidden; the leading
            // "javascript:" parses as a statement label, so the wrapped function still runs, and
            // the null callback discards its result.
            view.evaluateJavascript(javascript, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL string (scheme, host, path and query) is what isAdUrl searches.
            String url = request.getUrl().toString();

            // Runs for every resource the page requests (scripts, images, frames, media), not only
            // for top-level navigations.
            if (isAdUrl(url)) {
                // An empty text/plain body completes the request without any network access, so
                // the page sees an empty resource instead of a failed one.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }

            // The default implementation returns null, which lets the WebView fetch the resource
            // normally.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Returns at the first matching entry, so list order only changes which entry matches,
         * never the result; an empty list would let every URL through.
         */
        private boolean isAdUrl(String url) {
            for (String domain : adDomains) {
                if (url.contains(domain)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // The superclass runs first, and then the WebView is torn down while its reference is
        // still held.
        super.onDestroy();
        if (videoWebView != null) {
            // Stops any load in progress so that no further client callbacks start during
            // teardown.
            videoWebView.stopLoading();
            
            // Удаляем WebView из родительского контейнера
            ViewParent parent = videoWebView.getParent();
            // WebView.destroy is meant to be called after the view has left the view hierarchy, so
            // it is detached from whatever parent currently holds it.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoWebView);
            }
            
            videoWebView.destroy();
            // Clearing the field makes the null checks in onPause and onResume skip the destroyed
            // view.
            videoWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            // Passes the pause on to the WebView so it can suspend the work it is able to pause
            // while the activity is hidden.
            videoWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            // Undoes the onPause call above when the activity returns to the foreground.
            videoWebView.onResume();
        }
    }
}
