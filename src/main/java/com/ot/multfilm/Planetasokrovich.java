/*
 * Plays one embedded video page in an activity through a WebView from its layout, with a hosting
 * service's embed address as the page. onCreate finds the view, configures it in initializeWebView
 * and then calls loadVideo, so the filtering client is active from the first request. Each request
 * URL is checked against adDomains, and a match is served an empty body. After every page load, a
 * script hides elements whose class names look like ad containers. The other lifecycle methods
 * forward pause and resume, and onDestroy releases the WebView and clears the field they all
 * check.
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

public class Planetasokrovich extends AppCompatActivity {
  private WebView videoWebView;
  /**
   * The host path here is "ok.ru/videoembed", which does not contain the entry "ok.ru/ads", so
   * isAdUrl lets this main page load.
   */
  private static final String VIDEO_URL = "https://ok.ru/videoembed/3925369752236?autoplay=1";
  /**
   * Plain substrings that isAdUrl looks for in each URL. The list from Arrays.asList is
   * fixed-size, so add or remove throws UnsupportedOperationException; change the filter by
   * editing this literal.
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
    setContentView(R.layout.activity_planetasokrovich);
    
    // If the layout lacks this id, the lookup gives null and nothing is loaded, with no error
    // shown.
    videoWebView = findViewById(R.id.planetasokrovich);
    if (videoWebView != null) {
      // initializeWebView must come first, or the first page request would skip the settings and
      // MyWebViewClient.
      initializeWebView();
      loadVideo();
    }
  }

  private void initializeWebView() {
    WebSettings settings = videoWebView.getSettings();
    // Both the player and the script injected in onPageFinished need JavaScript enabled.
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    // Scripts may not open windows on their own, and with multiple windows disabled below, the
    // page cannot spawn extra WebView windows.
    settings.setJavaScriptCanOpenWindowsAutomatically(false);
    settings.setLoadsImagesAutomatically(true);
    // Lets the embedded player begin playing on load without the user tapping first.
    settings.setMediaPlaybackRequiresUserGesture(false);
    // Expired cache entries are still used, and the network is used only on a cache miss, so a
    // changed page may keep showing an older copy.
    settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    settings.setSupportMultipleWindows(false);
    
    // Без отдельного слоя отрисовки
    videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);
    
    // Устанавливаем WebChromeClient для поддержки видео
    videoWebView.setWebChromeClient(new WebChromeClient());
    
    // Устанавливаем кастомный WebViewClient для блокировки рекламы
    videoWebView.setWebViewClient(new MyWebViewClient());
    
    // Полосы прокрутки поверх содержимого
    videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    
    // Встроенный зум без кнопок на экране
    settings.setBuiltInZoomControls(true);
    settings.setDisplayZoomControls(false);
  }
  
  /**
   * Declared as an inner (non-static) class so isAdUrl can use the activity's adDomains.
   */
  private class MyWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
      // Runs after every finished page load. Hiding applies only to elements already in the top
      // document, so elements added afterwards or inside cross-origin frames remain visible.
      super.onPageFinished(view, url);
      // Although named css, this is a JavaScript snippet. The "javascript:" in front acts as a
      // statement label, so the function call after it still runs under evaluateJavascript.
      String css = "javascript:(function() {" +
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
      // No callback is given, so the script's return value and any error it throws are ignored.
      view.evaluateJavascript(css, null);
    }
    
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      // Invoked for every request, including the main page and frames, on a thread other than the
      // UI thread; adDomains is only read here.
      String url = request.getUrl().toString();
      // Matching requests receive an empty text/plain body instead of network data; for example, a
      // script from adriver.ru arrives as zero bytes.
      if (isAdUrl(url)) {
        // Возвращаем пустой ответ для блокировки запроса
        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
      }
      // Unmatched requests fall back to the default, which returns null and lets the WebView load
      // them normally.
      return super.shouldInterceptRequest(view, request);
    }
    
    /**
     * Case-sensitive substring search over the full URL, whether host, path or query, returning at
     * the first entry found. Example: an ok.ru address with path "/ads/banner" matches
     * "ok.ru/ads", a query that merely contains "yandex.ru" matches too, and "AdFox.ru" in mixed
     * case does not.
     */
    private boolean isAdUrl(String url) {
      for (String domain : adDomains) {
        if (url.contains(domain)) {
          return true;
        }
      }
      // Returned when no entry occurs in the URL, or when the list is empty.
      return false;
    }
  }

  private void loadVideo() {
    // Called only after onCreate has confirmed that videoWebView is not null.
    videoWebView.loadUrl(VIDEO_URL);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Освобождаем ресурсы WebView
    if (videoWebView != null) {
      // Stops any load still running before the view is detached and destroyed.
      videoWebView.stopLoading();
      ViewParent parent = videoWebView.getParent();
      // The view is detached from its parent first, since a WebView should be out of the view
      // hierarchy before destroy is called.
      if (parent instanceof ViewGroup) {
        ((ViewGroup) parent).removeView(videoWebView);
      }
      videoWebView.destroy();
      // Once the field is null, the checks in onPause and onResume skip the destroyed view.
      videoWebView = null;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (videoWebView != null) {
      // Best-effort pause of work such as animations; by the platform's rules this call does not
      // pause JavaScript.
      videoWebView.onPause();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (videoWebView != null) {
      // Resumes the work paused in onPause once the activity is back in the foreground.
      videoWebView.onResume();
    }
  }
}
