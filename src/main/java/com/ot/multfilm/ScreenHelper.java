package com.ot.multfilm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;

/**
 * The app's own helper: the film screens' WebView setup in four steps (configureSettings,
 * applySettingsFlags, prepareWebView, applyWebViewOptions), clearing a menu button's image
 * (setButtonImage), opening a screen (openScreen), running a page script (evaluateScript) and
 * asking for a native ad (loadNativeAd). The WebViewHelper classes and ScreenNavigator hand on to
 * these.
 */
public final class ScreenHelper {
    private ScreenHelper() {
    }

    /** Sets JavaScript, DOM storage, script-opened windows and image loading; returns the settings. */
    public static WebSettings configureSettings(WebView webView, boolean javaScript, boolean domStorage,
            boolean scriptOpensWindows, boolean loadsImages) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(javaScript);
        settings.setDomStorageEnabled(domStorage);
        settings.setJavaScriptCanOpenWindowsAutomatically(scriptOpensWindows);
        settings.setLoadsImagesAutomatically(loadsImages);
        return settings;
    }

    /** Sets whether media needs a user gesture, the cache mode (1: cache else network) and multiple windows. */
    public static void applySettingsFlags(WebSettings settings, boolean mediaNeedsGesture, int cacheMode,
            boolean multipleWindows) {
        settings.setMediaPlaybackRequiresUserGesture(mediaNeedsGesture);
        settings.setCacheMode(cacheMode);
        settings.setSupportMultipleWindows(multipleWindows);
    }

    /** Gives the WebView a plain chrome client. */
    public static void prepareWebView(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient());
    }

    /** Sets the scroll bar style (0: inside overlay) and the zoom controls, built in and shown. */
    public static void applyWebViewOptions(WebView webView, int scrollBarStyle, WebSettings settings,
            boolean builtInZoom, boolean displayZoom) {
        webView.setScrollBarStyle(scrollBarStyle);
        settings.setBuiltInZoomControls(builtInZoom);
        settings.setDisplayZoomControls(displayZoom);
    }

    /** Sets a button's image (null clears it) and recycles the given bitmap, if any and still live. */
    public static void setButtonImage(ImageView button, Drawable image, Bitmap bitmap) {
        button.setImageDrawable(image);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** Opens the screen of this class from the activity. */
    public static void openScreen(Activity activity, Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    /** Evaluates the script in the page (its result goes to callback) and returns message + url to log. */
    public static String evaluateScript(WebView view, String script, ValueCallback<String> callback,
            String message, String url) {
        view.evaluateJavascript(script, callback);
        return message + url;
    }

    /** Asks the loader for a native ad of this unit (Texavery). */
    public static void loadNativeAd(String adUnitId, NativeAdLoader loader) {
        loader.loadAd(new NativeAdRequestConfiguration.Builder(adUnitId).build());
    }
}
