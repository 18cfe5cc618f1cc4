/*
 * Thin static forwarding layer over ScreenHelper: every method passes its arguments through
 * unchanged and returns whatever the target returns, so the fifteen names reach only five
 * behaviors. Those are settings creation from a WebView, flag application on a WebSettings with a
 * cache mode, view preparation, option application with a style int, and script evaluation. The
 * class holds no state, so it adds no call-order rule of its own, and any change of meaning
 * belongs in ScreenHelper rather than here.
 */
package webview;

import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ot.multfilm.ScreenHelper;

/** The film screens' WebView setup under these names: each hands on to ScreenHelper. */
public final class WebViewHelper {
    /**
     * Private and empty so the class cannot be instantiated; only its static forwards are used.
     */
    private WebViewHelper() {
    }

    public static WebSettings createSettings(WebView w, boolean a, boolean b, boolean c, boolean d) { return ScreenHelper.configureSettings(w, a, b, c, d); }
    public static WebSettings createWebSettings(WebView w, boolean a, boolean b, boolean c, boolean d) { return ScreenHelper.configureSettings(w, a, b, c, d); }
    public static WebSettings configureSettings(WebView w, boolean a, boolean b, boolean c, boolean d) { return ScreenHelper.configureSettings(w, a, b, c, d); }
    public static void applySettings(WebSettings s, boolean a, int cacheMode, boolean b) { ScreenHelper.applySettingsFlags(s, a, cacheMode, b); }
    /**
     * Overloads configureSettings by its first parameter: a WebSettings here reaches
     * applySettingsFlags and returns nothing, while the WebView form above reaches
     * ScreenHelper.configureSettings and returns settings.
     */
    public static void configureSettings(WebSettings s, boolean a, int cacheMode, boolean b) { ScreenHelper.applySettingsFlags(s, a, cacheMode, b); }
    public static void prepareWebView(WebView w) { ScreenHelper.prepareWebView(w); }
    public static void setupWebView(WebView w) { ScreenHelper.prepareWebView(w); }
    public static void prepareView(WebView w) { ScreenHelper.prepareWebView(w); }
    public static void finishSetup(WebView w, int style, WebSettings s, boolean a, boolean b) { ScreenHelper.applyWebViewOptions(w, style, s, a, b); }
    public static void applyWebSettings(WebView w, int style, WebSettings s, boolean a, boolean b) { ScreenHelper.applyWebViewOptions(w, style, s, a, b); }
    public static void applyWebViewOptions(WebView w, int style, WebSettings s, boolean a, boolean b) { ScreenHelper.applyWebViewOptions(w, style, s, a, b); }
    /**
     * This and the next three script names reach evaluateScript with the same five arguments in
     * the same order.
     */
    public static String formatScript(WebView v, String js, ValueCallback<String> cb, String msg, String url) { return ScreenHelper.evaluateScript(v, js, cb, msg, url); }
    public static String executeJs(WebView v, String js, ValueCallback<String> cb, String msg, String url) { return ScreenHelper.evaluateScript(v, js, cb, msg, url); }
    public static String evaluateScript(WebView v, String js, ValueCallback<String> cb, String msg, String url) { return ScreenHelper.evaluateScript(v, js, cb, msg, url); }
    public static String formatScriptResult(WebView v, String js, ValueCallback<String> cb, String msg, String url) { return ScreenHelper.evaluateScript(v, js, cb, msg, url); }
}
