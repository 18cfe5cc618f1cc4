/*
 * Loads one embedded video page into a WebView and removes advertising from it in two ways.
 * onCreate finds the WebView and configures it through ScreenHelper. It then installs
 * MyWebViewClient and only after that starts the load, so each request of the page passes through
 * the client. The client answers any request whose URL contains an adHosts entry with an empty
 * response, and after each finished page it runs a script that hides elements by class name. The
 * lifecycle methods forward pause and resume to the shared webView field, release it on destroy,
 * and check it for null first.
 */
package com.ot.multfilm;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.BaseActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Feidisnei2 extends BaseActivity {

    /**
     * Assigned in onCreate and set back to null in onDestroy. It stays null when the layout has no
     * matching view, which is why every lifecycle method tests it before use.
     */
    public WebView webView;
    /**
     * Entries are matched as case-sensitive substrings of the whole request URL, not as host
     * names, so an entry can match in the host, the path or the query string. Arrays.asList
     * returns a fixed-size list, so add or remove throws UnsupportedOperationException; change
     * entries here in the source.
     */
    public final List<String> adHosts = Arrays.asList(
            "wcPBskm",
            "googlesyndication.com",
            "adservice.google.com",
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
    public final void onCreate(Bundle savedInstanceState) {
        // Runs the base activity's setup before the layout is inflated below.
        super.onCreate(savedInstanceState);
        // This layout ID has to stay in step with the layout holding R.id.mults2, or
        // findViewById returns null and only the log line below runs.
        setContentView(R.layout.activity_feidisnei2);

        // The generic findViewById casts to WebView at this assignment, so if R.id.mults2 names
        // some other view type this line throws ClassCastException rather than returning null.
        webView = findViewById(R.id.mults2);
        if (webView != null) {
            // The alias points to the same object as the field, so settings applied through either
            // name reach the same WebView.
            WebView webView2 = webView;
            // The four booleans are positional and their meaning lives in ScreenHelper, so keep
            // their order when editing. The returned settings object is handed on to the two calls
            // below.
            WebSettings webSettings = ScreenHelper.configureSettings(webView2, true, true, false, true);

            // LOAD_CACHE_ELSE_NETWORK is the WebSettings cache mode that serves cached resources
            // even when expired and goes to the network only on a miss, so server-side changes may
            // not appear until the cache is cleared.
            ScreenHelper.applySettingsFlags(webSettings, false, WebSettings.LOAD_CACHE_ELSE_NETWORK, false);

            // Renders the view into a hardware texture; the null argument means no Paint is
            // applied to the layer.
            webView2.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            ScreenHelper.prepareWebView(webView2);

            // Installed before loadUrl so that the first request of the page already reaches
            // shouldInterceptRequest and the first onPageFinished runs the hiding script.
            webView2.setWebViewClient(new MyWebViewClient());

            // Receives the same settings object returned by configureSettings.
            ScreenHelper.applyWebViewOptions(webView2, View.SCROLLBARS_INSIDE_OVERLAY, webSettings, true, false);

            // loadUrl returns at once; progress comes back later through the MyWebViewClient
            // callbacks.
            webView.loadUrl("https://my.mail.ru/video/embed/505684334124991718?autoplay=1");

        } else {
            // On this path no page is loaded, and the field stays null for the other lifecycle
            // methods.
            Log.e("Ablochniipirog", "WebView not found");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Cancels any load still in progress before the view is torn down.
            webView.stopLoading();

            ViewParent parent = webView.getParent();
            // The WebView is detached from its parent before destroy(), as the WebView API asks.
            // The instanceof test is also false for a null parent, so an already detached view is
            // skipped.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }

            // After destroy() no other WebView method may be called on this instance, which is why
            // the field is cleared next.
            webView.destroy();
            // With the field null, any later lifecycle call skips the WebView.
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // WebView.onPause pauses extra processing for this one view, such as animations, but
            // it does not stop JavaScript timers, which pauseTimers controls for all WebViews in
            // the process.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * An inner, non-static class, so it reads adHosts from the enclosing activity and holds a
     * reference to it.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script looks up each class name in the top-level document and sets display to
            // none on every element that carries that exact class token. For example, 'ads-banner'
            // matches class="x ads-banner" but not class="ads-banner-box", hence the long list of
            // variants. Elements added after this call stay visible until the next onPageFinished.
            // Inside evaluateJavascript the leading "javascript:" is parsed as a statement label,
            // so the function still runs.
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
            // The null callback discards the script's result. onPageFinished runs on the UI
            // thread, where evaluateJavascript must be called.
            view.evaluateJavascript(js, null);
        }

        /**
         * The WebView calls this on a background thread, not the UI thread, so code here must not
         * touch views; it only reads adHosts.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The full URL is used, including scheme, path and query, which is what makes the
            // substring match below reach paths.
            String url = request.getUrl().toString();
            for (String adHost : adHosts) {
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: " + url);
                    // The page receives an empty text/plain body instead of the resource, so a
                    // blocked script or frame simply loads nothing.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
            // The base client returns null, which tells the WebView to fetch the resource itself
            // as usual.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
