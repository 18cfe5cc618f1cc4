package webview;

import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.internal.measurement.G2_2;
import com.google.protobuf.n0;

/** The film screens' WebView setup under these names: each hands on to G2_2, the page script to n0.i. */
public final class WebViewHelper {
    private WebViewHelper() {
    }

    public static WebSettings createSettings(WebView w, boolean a, boolean b, boolean c, boolean d) { return G2_2.c(w, a, b, c, d); }
    public static WebSettings createWebSettings(WebView w, boolean a, boolean b, boolean c, boolean d) { return G2_2.c(w, a, b, c, d); }
    public static WebSettings configureSettings(WebView w, boolean a, boolean b, boolean c, boolean d) { return G2_2.c(w, a, b, c, d); }
    public static void applySettings(WebSettings s, boolean a, int cacheMode, boolean b) { G2_2.e(s, a, cacheMode, b); }
    public static void configureSettings(WebSettings s, boolean a, int cacheMode, boolean b) { G2_2.e(s, a, cacheMode, b); }
    public static void prepareWebView(WebView w) { G2_2.f(w); }
    public static void setupWebView(WebView w) { G2_2.f(w); }
    public static void prepareView(WebView w) { G2_2.f(w); }
    public static void finishSetup(WebView w, int style, WebSettings s, boolean a, boolean b) { G2_2.g(w, style, s, a, b); }
    public static void applyWebSettings(WebView w, int style, WebSettings s, boolean a, boolean b) { G2_2.g(w, style, s, a, b); }
    public static void applyWebViewOptions(WebView w, int style, WebSettings s, boolean a, boolean b) { G2_2.g(w, style, s, a, b); }
    public static String formatScript(WebView v, String js, ValueCallback<String> cb, String msg, String url) { return n0.i(v, js, cb, msg, url); }
    public static String executeJs(WebView v, String js, ValueCallback<String> cb, String msg, String url) { return n0.i(v, js, cb, msg, url); }
    public static String evaluateScript(WebView v, String js, ValueCallback<String> cb, String msg, String url) { return n0.i(v, js, cb, msg, url); }
    public static String formatScriptResult(WebView v, String js, ValueCallback<String> cb, String msg, String url) { return n0.i(v, js, cb, msg, url); }
}
