package com.ot.multfilm;

import android.app.Activity;

/** Opening a screen, under the name Skazki_dlav4 uses: hands on to ScreenHelper. */
public final class ScreenNavigator {
    private ScreenNavigator() {
    }

    public static void open(Activity activity, Class<?> screen) { ScreenHelper.openScreen(activity, screen); }
}
