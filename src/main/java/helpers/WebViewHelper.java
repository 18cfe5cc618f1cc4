/*
 * Routes the film screens' WebView setup to ScreenHelper under this package's names: each static
 * method forwards its arguments unchanged and returns ScreenHelper's result, so the setup logic
 * lives only there. Three names reach configureSettings, two applySettingsFlags, two
 * prepareWebView, two applyWebViewOptions and one evaluateScript.
 */
package helpers;

import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ot.multfilm.ScreenHelper;

/** The film screens' WebView setup under these names: each hands on to ScreenHelper. */
public final class WebViewHelper {
    /**
     * The private constructor means the class has no instances, only static forwarders.
     */
    private WebViewHelper() {
    }

    public static WebSettings configureSettings(WebView w, boolean a, boolean b, boolean c, boolean d) { return ScreenHelper.configureSettings(w, a, b, c, d); }
    public static WebSettings setUpSettings(WebView w, boolean a, boolean b, boolean c, boolean d) { return ScreenHelper.configureSettings(w, a, b, c, d); }
    public static WebSettings setupSettings(WebView w, boolean a, boolean b, boolean c, boolean d) { return ScreenHelper.configureSettings(w, a, b, c, d); }
    /**
     * adjustSettings and applySettings make the same call; cacheMode sits between the two
     * booleans, matching the order applySettingsFlags takes.
     */
    public static void adjustSettings(WebSettings s, boolean a, int cacheMode, boolean b) { ScreenHelper.applySettingsFlags(s, a, cacheMode, b); }
    public static void applySettings(WebSettings s, boolean a, int cacheMode, boolean b) { ScreenHelper.applySettingsFlags(s, a, cacheMode, b); }
    public static void prepareView(WebView w) { ScreenHelper.prepareWebView(w); }
    public static void prepareWebView(WebView w) { ScreenHelper.prepareWebView(w); }
    public static void applyViewOptions(WebView w, int style, WebSettings s, boolean a, boolean b) { ScreenHelper.applyWebViewOptions(w, style, s, a, b); }
    public static void finishSetup(WebView w, int style, WebSettings s, boolean a, boolean b) { ScreenHelper.applyWebViewOptions(w, style, s, a, b); }
    /**
     * Returns ScreenHelper.evaluateScript's String as it is.
     */
    public static String evaluateScript(WebView v, String js, ValueCallback<String> cb, String msg, String url) { return ScreenHelper.evaluateScript(v, js, cb, msg, url); }
}
