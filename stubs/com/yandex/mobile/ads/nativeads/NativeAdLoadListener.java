// Stand-in for the Yandex Mobile Ads SDK's native ad load callback (an ad service): the stand-in loader never
// calls back, so it names no callback.
package com.yandex.mobile.ads.nativeads;

public interface NativeAdLoadListener {
}
