package com.google.protobuf;

import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ot.multfilm.ScreenHelper;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;

/**
 * The app's own helper under this name (not the library whose package it borrows): the WebView
 * setup hands on to ScreenHelper; i runs a page script, and the WebViewHelper classes hand on to it.
 */
public final class n0 {
    private n0() {
    }

    public static WebSettings d(WebView w, boolean a, boolean b, boolean c, boolean d) { return ScreenHelper.configureSettings(w, a, b, c, d); }

    /** Evaluates the script in the page (its result goes to callback) and returns message + url to log. */
    public static String i(WebView view, String script, ValueCallback<String> callback, String message,
            String url) {
        view.evaluateJavascript(script, callback);
        return message + url;
    }

    public static void o(WebSettings s, boolean a, int cacheMode, boolean b) { ScreenHelper.applySettingsFlags(s, a, cacheMode, b); }
    public static void p(WebView w) { ScreenHelper.prepareWebView(w); }
    public static void q(WebView w, int style, WebSettings s, boolean a, boolean b) { ScreenHelper.applyWebViewOptions(w, style, s, a, b); }

    /** Asks the loader for a native ad of this unit (Texavery). */
    public static void s(String adUnitId, NativeAdLoader loader) {
        loader.loadAd(new NativeAdRequestConfiguration.Builder(adUnitId).build());
    }
}
