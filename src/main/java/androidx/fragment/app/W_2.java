package androidx.fragment.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ot.multfilm.ScreenHelper;

/** The app's own helper under this name (not the library whose package it borrows): hands on to ScreenHelper. */
public final class W_2 {
    private W_2() {
    }

    public static WebSettings h(WebView w, boolean a, boolean b, boolean c, boolean d) { return ScreenHelper.configureSettings(w, a, b, c, d); }
    public static void l(WebSettings s, boolean a, int cacheMode, boolean b) { ScreenHelper.applySettingsFlags(s, a, cacheMode, b); }
    public static void m(WebView w) { ScreenHelper.prepareWebView(w); }
    public static void n(WebView w, int style, WebSettings s, boolean a, boolean b) { ScreenHelper.applyWebViewOptions(w, style, s, a, b); }
    public static void o(ImageView button, Drawable image, Bitmap bitmap) { ScreenHelper.setButtonImage(button, image, bitmap); }
    public static void A(Activity activity, Class<?> screen) { ScreenHelper.openScreen(activity, screen); }
}
