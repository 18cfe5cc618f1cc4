/*
 * Plays one embedded video page in a WebView while suppressing advertising. onCreate inflates the
 * layout, configures the WebView and then loads VIDEO_URL, in that order. The inner client blocks
 * each resource request whose URL matches adDomains, and after every page load it runs a script
 * that hides elements with known ad class names. Pause, resume and destroy are passed on to the
 * WebView, and every method that uses the field checks it for null first.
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

public class Kakkozlikzemluderjal extends AppCompatActivity {

  private WebView videoWebView;
  /**
   * The autoplay=1 parameter goes with the setting in initializeWebView that lets media start
   * without a user gesture.
   */
  private static final String VIDEO_URL = "https://ok.ru/videoembed/356594551413?autoplay=1";
  /**
   * Entries are matched as plain substrings, not as hosts: isAdUrl flags any request URL
   * containing one of them anywhere, including in the path or query.
   */
  private final List<String> adDomains = Arrays.asList(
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

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_kakkozlikzemluderjal);

    // findViewById returns null if the inflated layout has no view with this id; the guard below
    // then leaves the layout shown without loading anything.
    videoWebView = findViewById(R.id.kakkozlikzemluderjal);
    
    if (videoWebView != null) {
      initializeWebView();
      loadVideo();
    }
  }

  /**
   * Must run before loadVideo so the first request already goes through MyWebViewClient;
   * JavaScript has to stay enabled for the script injected in onPageFinished to run.
   */
  private void initializeWebView() {
    WebSettings webSettings = videoWebView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    // With setSupportMultipleWindows(false) below, page scripts cannot open windows on their own
    // and no separate window is created.
    webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setMediaPlaybackRequiresUserGesture(false);
    // LOAD_CACHE_ELSE_NETWORK uses any cached copy of a resource, even an expired one, and goes to
    // the network only when nothing is cached.
    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    webSettings.setSupportMultipleWindows(false);
    
    videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
    videoWebView.setWebChromeClient(new WebChromeClient());
    videoWebView.setWebViewClient(new MyWebViewClient());
    
    videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDisplayZoomControls(false);
  }

  private void loadVideo() {
    videoWebView.loadUrl(VIDEO_URL);
  }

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
     * Runs after each finished page load, including later navigations, so the script is injected
     * again for every page; elements added after this point stay visible.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // Hide ad elements that are already part of the page, by class name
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
      "    hideElementsByClassName('ads_area');" + "hideElementsByClassName('ads-section');" +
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
      "    hideElementsByClassName('ads_banner-area');" + "    hideElementsByClassName('ads-banner-section');" +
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
      // The leading javascript: parses as a statement label, so the string runs as an ordinary
      // script; the null callback discards its result. A class name with no matching elements just
      // loops zero times.
      view.evaluateJavascript(cssCode, null);
    }

    /**
     * WebView calls this before fetching the main page and every subresource, on a thread other
     * than the main one; a non-null result is used in place of the network response.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      String url = request.getUrl().toString();
      
      // The page still gets a successful but empty response rather than a load error, so the
      // blocked script, image or frame has nothing to run or show.
      if (isAdUrl(url)) {
        
        // Answer ad requests with an empty body instead of loading them
        return new WebResourceResponse(
          "text/plain", 
          "utf-8", 
          new ByteArrayInputStream("".getBytes())
        );
      }
      
      // The base implementation returns null, which tells WebView to load the request normally.
      return super.shouldInterceptRequest(view, request);
    }
  }

  /**
   * Order matters: loading stops, the view is detached from its parent and only then destroyed,
   * since a WebView still in the view hierarchy must not be destroyed; the field is cleared
   * afterwards.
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
   * Lets the WebView pause the extra processing it does for the page while the activity is not in
   * the foreground; onResume below undoes it.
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
