package com.google.protobuf;

import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.internal.measurement.G2_2;

/**
 * The app's own helper under this name (not the library whose package it borrows): the WebView
 * setup hands on to G2_2; i runs a page script, and the WebViewHelper classes hand on to it.
 */
public final class n0 {
    private n0() {
    }

    public static WebSettings d(WebView w, boolean a, boolean b, boolean c, boolean d) { return G2_2.c(w, a, b, c, d); }

    /** Evaluates the script in the page (its result goes to callback) and returns message + url to log. */
    public static String i(WebView view, String script, ValueCallback<String> callback, String message,
            String url) {
        view.evaluateJavascript(script, callback);
        return message + url;
    }

    public static void o(WebSettings s, boolean a, int cacheMode, boolean b) { G2_2.e(s, a, cacheMode, b); }
    public static void p(WebView w) { G2_2.f(w); }
    public static void q(WebView w, int style, WebSettings s, boolean a, boolean b) { G2_2.g(w, style, s, a, b); }
}
