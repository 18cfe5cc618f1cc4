// Stand-in for the Yandex Mobile Ads SDK's impression data (an ad service).
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
