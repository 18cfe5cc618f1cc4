package androidx.fragment.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.android.gms.internal.measurement.G2_2;

/** The app's own helper under this name (not the library whose package it borrows): hands on to G2_2. */
public final class W_2 {
    private W_2() {
    }

    public static WebSettings h(WebView w, boolean a, boolean b, boolean c, boolean d) { return G2_2.c(w, a, b, c, d); }
    public static void l(WebSettings s, boolean a, int cacheMode, boolean b) { G2_2.e(s, a, cacheMode, b); }
    public static void m(WebView w) { G2_2.f(w); }
    public static void n(WebView w, int style, WebSettings s, boolean a, boolean b) { G2_2.g(w, style, s, a, b); }
    public static void o(ImageView button, Drawable image, Bitmap bitmap) { G2_2.h(button, image, bitmap); }
    public static void A(Activity activity, Class<?> screen) { G2_2.i(activity, screen); }
}
