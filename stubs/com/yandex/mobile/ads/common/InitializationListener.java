// Stand-in for the Yandex Mobile Ads SDK's initialisation callback (an ad service).
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
