package com.ot.multfilm;

import android.app.Activity;

import com.google.android.gms.internal.measurement.G2_2;

/** Opening a screen, under the name Skazki_dlav4 uses: hands on to G2_2. */
public final class ScreenNavigator {
    private ScreenNavigator() {
    }

    public static void open(Activity activity, Class<?> screen) { G2_2.i(activity, screen); }
}
