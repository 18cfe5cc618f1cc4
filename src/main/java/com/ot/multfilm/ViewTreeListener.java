package com.ot.multfilm;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

/**
 * The global layout listener that Cherepachkinidza (3), Disney2 (9) and Sonypicturesanimation (8,
 * as GlobalLayoutListener) put on their content once it is set. After the first layout pass it
 * stops listening and sets up the screen's banner, as the other menus' loadBannerAd does, keeping
 * it in the screen's field so that its onDestroy destroys it. The number tells the screens apart.
 */
public class ViewTreeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity activity;
    private final int index;

    public ViewTreeListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onGlobalLayout() {
        // Once on screen, the content's views share the window's observer.
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        final BannerAdView banner;
        if (index == 3) {
            Cherepachkinidza screen = (Cherepachkinidza) activity;
            banner = screen.bannerAd = (BannerAdView) screen.binding.adView;
        } else if (index == 9) {
            Disney2 screen = (Disney2) activity;
            banner = screen.bannerAdView = (BannerAdView) screen.binding.adView;
        } else {
            Sonypicturesanimation screen = (Sonypicturesanimation) activity;
            banner = screen.bannerAd = (BannerAdView) screen.binding.adView;
        }
        banner.setAdSize(BannerAdSize.inlineSize(activity, 300, 300));
        banner.setAdUnitId("YOUR_AD_UNIT_ID");
        banner.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // A banner that loads after its screen is gone is destroyed.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    banner.destroy();
                }
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onLeftApplication() {
            }

            @Override
            public void onReturnedToApplication() {
            }

            @Override
            public void onImpression(ImpressionData impressionData) {
            }
        });
        banner.loadAd(new AdRequest.Builder().build());
    }
}
