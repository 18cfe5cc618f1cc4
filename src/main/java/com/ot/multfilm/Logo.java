/*
 * Splash screen that fades and slides in an image and loads a banner ad into the adlogo view once
 * that view has been laid out. After 13 seconds it opens MainActivity and finishes itself. A
 * main-thread handler holds the delayed navigation, and onDestroy clears it together with the
 * banner and the binding, so none of them outlives the activity.
 */
package com.ot.multfilm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ot.multfilm.databinding.ActivityLogoBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Logo extends AppCompatActivity {

    private ActivityLogoBinding mBinding;
    private BannerAdView mBannerAd = null;
    /**
     * Bound to the main looper so the delayed navigation runs on the UI thread; onDestroy drops
     * all of its pending callbacks.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    ImageView iv_image;

    private BannerAdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);

        int adWidth = mBinding.adlogo.getWidth();
        if (adWidth == 0) {
            adWidth = displayMetrics.widthPixels;
        }
        final int adWidthDp = Math.round(adWidth / displayMetrics.density);
        final int maxHeight = screenHeight / 2;
        // The size returned is always a fixed 300 by 100 inline banner, whatever width was
        // measured.
        return BannerAdSize.inlineSize(this, 300, 100);
    }

    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        BannerAdView bannerAdView = mBinding.adlogo;
        bannerAdView.setAdSize(adSize);
        bannerAdView.setAdUnitId("R-M-XXXXXXX-XX");

        // onAdLoaded may arrive after the user has already left, in which case the banner is
        // destroyed at once; the remaining callbacks ignore their events.
        final BannerAdEventListener adEventListener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                if (isDestroyed() || isFinishing()) {
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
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
        };

        final AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.setBannerAdEventListener(adEventListener);
        // The load is asynchronous; its outcome comes back only through the listener set just
        // above.
        bannerAdView.loadAd(adRequest);
        return bannerAdView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_logo);

        final InitializationListener mInitializationListener = () -> {
        };

        mBinding = ActivityLogoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Waits for the first layout pass so the banner view has been measured. The listener
        // removes itself before loading because global layout fires repeatedly, and this way the
        // ad is requested only once.
        mBinding.adlogo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.adlogo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mBannerAd = loadBannerAd(getAdSize());
            }
        });

        // 13000 ms after creation, well after the 8000 ms image animation ends, control passes to
        // MainActivity. finish keeps Back from returning to the splash.
        mHandler.postDelayed(() -> {
            startActivity(new Intent(Logo.this, MainActivity.class));
            finish();
        }, 13000);

        iv_image = findViewById(R.id.iv_image);
        iv_image.setAlpha(0f);
        // The image starts 200 px below its place and rises by 190, ending 10 px low, while going
        // from invisible to opaque over 8 seconds.
        iv_image.setTranslationY(200);
        iv_image.animate().alpha(1f).translationYBy(-190).setDuration(8000);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so the timed launch of
        // MainActivity cannot fire after destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        mBinding = null;

        ImageView[] allImageViews = {iv_image};

        for (ImageView currentImageView : allImageViews) {
            if (currentImageView != null) {
                currentImageView.setImageDrawable(null);
                if (currentImageView.getDrawable() instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) currentImageView.getDrawable();
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }
}
