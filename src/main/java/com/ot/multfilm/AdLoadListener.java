package com.ot.multfilm;

import android.app.Activity;

import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;

/**
 * The native ad load listener that Russia and Skazki_dlav4 give their loader (and Texavery, as
 * listeners.AdLoadListener): it is told the screen and a number that tells the screens' listeners
 * apart. The loader is an ad service stand-in that never delivers an ad, so nothing calls it back.
 */
public class AdLoadListener implements NativeAdLoadListener {
    public AdLoadListener(Activity activity, int index) {
    }
}
