// Stand-in for the Yandex Mobile Ads SDK's native ad loader (an ad service): a loader that never delivers an ad.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

public class NativeAdLoader {
    public NativeAdLoader(Context context) {
    }

    /** Takes the listener; no ad ever comes to it. */
    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
    }

    /** Takes the request; it never delivers an ad. */
    public void loadAd(NativeAdRequestConfiguration configuration) {
    }
}
