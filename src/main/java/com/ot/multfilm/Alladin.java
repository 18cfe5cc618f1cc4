/*
 * Shows a menu of seven image buttons together with a banner ad. onCreate inflates the view
 * binding, waits for the banner view's first layout pass, and then loads the ad through getAdSize
 * and loadBannerAd, keeping the view in mBannerAd. All buttons share one click handler that plays
 * a bounce animation and opens the matching activity. onDestroy releases the banner, the binding
 * and the button images.
 */
package com.ot.multfilm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.ot.multfilm.databinding.ActivityAlladinBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Alladin extends AppCompatActivity implements View.OnClickListener {


    /**
     * Looked up in onCreate from the binding's view hierarchy; each one uses this activity as its
     * click listener.
     */
    ImageButton alladin1;
    ImageButton alladin2;
    ImageButton alladin3;
    ImageButton alladin4;
    ImageButton alladin5;
    ImageButton alladin6;
    ImageButton alladin7;

    /**
     * Set in onCreate and cleared in onDestroy. getAdSize and loadBannerAd read it, which works
     * because the layout callback that calls them runs after onCreate has assigned it.
     */
    private ActivityAlladinBinding mBinding;

    /**
     * Refers to the same view as mBinding.alladin once the first layout has run; it is null before
     * that and after onDestroy.
     */
    private BannerAdView mBannerAd = null;

    private BannerAdSize getAdSize() {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float adHeightPixels = (float)displayMetrics.heightPixels;
        float density = displayMetrics.density;
        int adWidth = (int)Math.round((double)(adHeightPixels / density));
        adWidth = adWidth / 2;
        float screenDp = 0;
        int adHeight = mBinding.alladin.getWidth();
        // Before the banner is laid out its width is 0, so the screen width in pixels is used
        // instead. Either value is then divided by density: for example, 1080 px at density 2.75
        // gives 393 dp.
        if (adHeight == 0) {
            screenDp = (float)displayMetrics.widthPixels;
        } else {
            screenDp = (float)adHeight;
        }

        adHeight = (int)Math.round((double)(screenDp / displayMetrics.density));
        // The banner is given a fixed inline size, 300 dp wide with a maximum height of 300 dp.
        return BannerAdSize.inlineSize(this, 300, 300);
    }

    /**
     * Configure the banner ad view.
     *
     * @param adSize BannerAdSize Ad size.
     * @return BannerAdView Ad view.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {

        // The banner view already in the inflated layout is reused, so its size, unit id and
        // listener are all set on it before loadAd.
        BannerAdView bannerAdView = mBinding.alladin;
        bannerAdView.setAdSize(adSize);
        bannerAdView.setAdUnitId("R-M-1963705-23");


        BannerAdEventListener bannerAdEventListener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // If this callback occurred after the activity was destroyed, cleanup the
                // BannerAdView to prevent memory leaks.
                if (isDestroyed() || isFinishing()) {
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                }
            }

            // Failures, clicks, impressions and app switches are not handled; only onAdLoaded
            // acts.
            @Override
            public void onAdFailedToLoad(final AdRequestError error) {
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

        // The request has no extra parameters. The listener is attached before loadAd so that
        // callbacks from this load reach it.
        final AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.setBannerAdEventListener(bannerAdEventListener);
        bannerAdView.loadAd(adRequest);
        return bannerAdView;
    }

    @Override
    public void onClick(View v) {
        // The bounce starts on the tapped view, then the ids are compared one by one. Because
        // resource ids differ, at most one branch starts an activity.
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));
        if (v.getId() == R.id.alladin1) {
            startActivity(new Intent(this, Alladin1.class));
        }
        if (v.getId() == R.id.alladin2) {
            startActivity(new Intent(this, Alladin2.class));
        }
        if (v.getId() == R.id.alladin3) {
            startActivity(new Intent(this, Alladin3.class));
        }
        if (v.getId() == R.id.alladin4) {
            startActivity(new Intent(this, Alladin4.class));
        }
        if (v.getId() == R.id.alladin5) {
            startActivity(new Intent(this, Alladin5.class));
        }
        if (v.getId() == R.id.alladin6) {
            startActivity(new Intent(this, Alladin6.class));
        }
        if (v.getId() == R.id.alladin7) {
            startActivity(new Intent(this, Alladin7.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alladin);

        InitializationListener initializationListener = () -> {
        };

        // Setting the binding root as content makes this hierarchy the one shown, so the
        // findViewById calls below resolve the buttons inside it.
        mBinding = ActivityAlladinBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Set up the banner once the layout has been measured.
        mBinding.alladin.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so later layout passes
                        // don't load another ad. By then the banner has a measured width for
                        // getAdSize.
                        mBinding.alladin.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mBannerAd = loadBannerAd(getAdSize());
                    }
                }
        );

        alladin1 = findViewById(R.id.alladin1);
        alladin2 = findViewById(R.id.alladin2);
        alladin3 = findViewById(R.id.alladin3);
        alladin4 = findViewById(R.id.alladin4);
        alladin5 = findViewById(R.id.alladin5);
        alladin6 = findViewById(R.id.alladin6);
        alladin7 = findViewById(R.id.alladin7);

        alladin1.setOnClickListener(this);
        alladin2.setOnClickListener(this);
        alladin3.setOnClickListener(this);
        alladin4.setOnClickListener(this);
        alladin5.setOnClickListener(this);
        alladin6.setOnClickListener(this);
        alladin7.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This destroys the banner on normal teardown; onAdLoaded covers a load that completes
        // while the activity is finishing.
        if (mBannerAd != null) {
            mBannerAd.destroy(); // Correct destruction of the ad view
            mBannerAd = null;
        }
        mBinding = null; // Also release binding instance

        // Image memory release:
        ImageButton[] buttons = {alladin1, alladin2, alladin3, alladin4, alladin5, alladin6, alladin7};
        // Visits all seven button fields and skips any that are null.
        for (ImageButton imageButton : buttons) {
            if (imageButton != null) {
                // 1. Set image to null for garbage collector
                imageButton.setImageDrawable(null);
                // 2. If the image was a Bitmap, release it
                if (imageButton.getDrawable() instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) imageButton.getDrawable()).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) { // Avoid recycling already released bitmap
                        bitmap.recycle();
                    }
                }
            }
        }
    }
}
