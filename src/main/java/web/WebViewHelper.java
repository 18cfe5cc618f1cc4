/*
 * Forwards the film screens' WebView setup to ScreenHelper with one name per target: each static
 * method passes its arguments unchanged and returns ScreenHelper's result.
 */
package web;

import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ot.multfilm.ScreenHelper;

/** The film screens' WebView setup under these names: each hands on to ScreenHelper. */
public final class WebViewHelper {
    /**
     * Private and empty, so the class is used only through its static methods.
     */
    private WebViewHelper() {
    }

    public static WebSettings setupSettings(WebView w, boolean a, boolean b, boolean c, boolean d) { return ScreenHelper.configureSettings(w, a, b, c, d); }
    /**
     * cacheMode goes between the two booleans, the order applySettingsFlags takes.
     */
    public static void tuneSettings(WebSettings s, boolean a, int cacheMode, boolean b) { ScreenHelper.applySettingsFlags(s, a, cacheMode, b); }
    public static void prepareView(WebView w) { ScreenHelper.prepareWebView(w); }
    public static void finishSetup(WebView w, int style, WebSettings s, boolean a, boolean b) { ScreenHelper.applyWebViewOptions(w, style, s, a, b); }
    public static String runScript(WebView v, String js, ValueCallback<String> cb, String msg, String url) { return ScreenHelper.evaluateScript(v, js, cb, msg, url); }
}
