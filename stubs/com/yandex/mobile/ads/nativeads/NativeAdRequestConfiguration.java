// Stand-in for the Yandex Mobile Ads SDK's native ad request (an ad service): an empty request.
package com.yandex.mobile.ads.nativeads;

public final class NativeAdRequestConfiguration {
    private NativeAdRequestConfiguration() {
    }

    public static final class Builder {
        public Builder(String adUnitId) {
        }

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration();
        }
    }
}
