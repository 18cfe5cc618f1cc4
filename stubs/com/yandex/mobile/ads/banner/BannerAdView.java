// Stand-in for the Yandex Mobile Ads SDK's banner view: an ad service, so a view that shows nothing.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yandex.mobile.ads.common.AdRequest;

public class BannerAdView extends View {
    private BannerAdSize adSize;
    private String adUnitId;
    private BannerAdEventListener listener;
    private AdRequest adRequest;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public BannerAdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public BannerAdEventListener getBannerAdEventListener() {
        return listener;
    }

    /** Keeps the request; no ad is ever delivered, so the listener is never called. */
    public void loadAd(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }

    /** Drops the listener; no ad is ever shown. */
    public void destroy() {
        listener = null;
    }
}
