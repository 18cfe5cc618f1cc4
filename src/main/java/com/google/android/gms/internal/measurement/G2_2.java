package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

/**
 * The app's own helper under this name (not the library whose package it borrows): the film
 * screens' WebView setup in four steps (c, e, f, g), clearing a menu button's image (h) and opening
 * a screen (i, j, w). androidx.fragment.app.W_2, com.google.protobuf.n0 and the WebViewHelper
 * classes hand on to these.
 */
public final class G2_2 {
    private G2_2() {
    }

    /** Sets JavaScript, DOM storage, script-opened windows and image loading; returns the settings. */
    public static WebSettings c(WebView webView, boolean javaScript, boolean domStorage,
            boolean scriptOpensWindows, boolean loadsImages) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(javaScript);
        settings.setDomStorageEnabled(domStorage);
        settings.setJavaScriptCanOpenWindowsAutomatically(scriptOpensWindows);
        settings.setLoadsImagesAutomatically(loadsImages);
        return settings;
    }

    /** Sets whether media needs a user gesture, the cache mode (1: cache else network) and multiple windows. */
    public static void e(WebSettings settings, boolean mediaNeedsGesture, int cacheMode,
            boolean multipleWindows) {
        settings.setMediaPlaybackRequiresUserGesture(mediaNeedsGesture);
        settings.setCacheMode(cacheMode);
        settings.setSupportMultipleWindows(multipleWindows);
    }

    /** Gives the WebView a plain chrome client. */
    public static void f(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient());
    }

    /** Sets the scroll bar style (0: inside overlay) and the zoom controls, built in and shown. */
    public static void g(WebView webView, int scrollBarStyle, WebSettings settings,
            boolean builtInZoom, boolean displayZoom) {
        webView.setScrollBarStyle(scrollBarStyle);
        settings.setBuiltInZoomControls(builtInZoom);
        settings.setDisplayZoomControls(displayZoom);
    }

    /** Sets a button's image (null clears it) and recycles the given bitmap, if any and still live. */
    public static void h(ImageView button, Drawable image, Bitmap bitmap) {
        button.setImageDrawable(image);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** Opens the screen of this class from the activity. */
    public static void i(Activity activity, Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    public static void j(Activity activity, Class<?> screen) { i(activity, screen); }

    public static void w(Activity activity, Class<?> screen) { i(activity, screen); }
}
