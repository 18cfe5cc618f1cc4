/*
 * Plays one fixed embedded video in a WebView and strips ad content from it. onCreate inflates the
 * layout and finds the WebView. It calls initializeWebView before loadVideo, so the custom client
 * is in place before the first request goes out. The inner client checks every resource request
 * against the shared adDomains list and answers matches with an empty body. After each page load
 * it runs a script that hides elements with ad-style class names. The pause, resume and destroy
 * callbacks pass through to the WebView, and onDestroy releases it and clears the field so the
 * null checks skip any later calls.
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

public class Wolchebnikizumrudgorod extends AppCompatActivity {

    /**
     * The autoplay query parameter asks the embed to start by itself. That only works because
     * initializeWebView removes the user-gesture requirement for media playback.
     */
    private static final String VIDEO_URL = "https://my.mail.ru/video/embed/7716457115803454307?autoplay=1";
    /**
     * Set in onCreate and reset to null in onDestroy. It stays null if the layout has no view with
     * the expected id, so every method that touches it checks for null first.
     */
    private WebView videoWebView;
    /**
     * These are plain substrings, not parsed host names: isAdUrl runs contains against the whole
     * request URL for each entry. An entry with a path part matches only URLs that carry that
     * exact path, so another path on the same host is let through. Arrays.asList gives a
     * fixed-size list, and it is only ever read.
     */
    private final List < String > adDomains = Arrays.asList(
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
    * A non-static inner class, so it can read the activity's adDomains. initializeWebView installs
    * a fresh instance.
    */
   private class MyWebViewClient extends WebViewClient {
    /**
     * Returns true at the first entry found anywhere in the URL and false if none matches; an
     * empty list would let everything through. String.contains is case-sensitive, so an entry
     * written in lower case does not match the same text in upper case.
     */
    private boolean isAdUrl(String url) {
        for (String adDomain: adDomains) {
            if (url.contains(adDomain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs each time the WebView reports a finished page. The script hides only elements that
     * exist at that moment, so ad nodes that scripts add later stay visible. The leading
     * "javascript:" parses as a statement label, so the function expression after it still runs.
     * The null callback discards the script's result. getElementsByClassName matches whole class
     * tokens in the top document only.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);

      // Inject JavaScript that hides ad-related elements
      view.evaluateJavascript(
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
          "})()"
          ,
          null);
      }

      /**
       * Called for each resource the WebView loads, not on the UI thread, so isAdUrl must only
       * read shared state. A matching URL gets an empty text/plain response in place of the
       * network fetch. Any other URL goes to super, which returns null, and the WebView then loads
       * it normally.
       */
      @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      // The full URL, including the query string, so a listed substring that appears only in a
      // parameter also causes a block.
      String url = request.getUrl().toString();
      if(isAdUrl(url)) {
        // The page receives zero bytes for this resource instead of its real content.
        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
      }
      return super.shouldInterceptRequest(view, request);
    }
   }

    /**
     * Must run before loadVideo, or the first request would skip MyWebViewClient. JavaScript is
     * needed both by the embedded player and by the script injected in onPageFinished.
     */
    private void initializeWebView() {
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows(false) below, this stops page scripts from
        // opening separate windows.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets the autoplay parameter in VIDEO_URL start playback without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Uses a cached copy whenever one exists, even if it has expired, and goes to the network
        // only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(false);

        videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        videoWebView.setWebChromeClient(new WebChromeClient());
        videoWebView.setWebViewClient(new MyWebViewClient());
        // Scrollbars are drawn over the content inside the padding, so they take no layout space.
        videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom stays available, while setDisplayZoomControls(false) hides the on-screen zoom
        // buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void loadVideo() {

        videoWebView.loadUrl(VIDEO_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout has to provide the view id looked up next. If findViewById returns null,
        // nothing is configured or loaded.
        setContentView(R.layout.activity_wolchebnikizumrudgorod);

        videoWebView = findViewById(R.id.wolchebnikizumrudgorod);
        if (videoWebView != null) {
            initializeWebView();
            loadVideo();
        }
    }

    /**
     * Teardown runs after super. Loading is stopped, the view is detached from its parent before
     * destroy, and the field is cleared so onPause or onResume calls that arrive late do nothing.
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
     * Asks the WebView to pause what it safely can, such as animations, while the activity is not
     * in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoWebView != null) {
            videoWebView.onPause();
        }
    }

    /**
     * Undoes the WebView.onPause call made in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoWebView != null) {
            videoWebView.onResume();
        }
    }
}
