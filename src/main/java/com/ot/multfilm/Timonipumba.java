package com.ot.multfilm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ot.multfilm.databinding.ActivityTimonipumbaBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

/**
 * Menu screen with eight image buttons, each opening its own TimonipumbaN activity; it also hosts
 * the banner view held in the binding as timon.
 */
public class Timonipumba extends AppCompatActivity implements View.OnClickListener {
    private ActivityTimonipumbaBinding mBinding;
    ImageButton timonipumba1;
    ImageButton timonipumba2;
    ImageButton timonipumba3;
    ImageButton timonipumba4;
    ImageButton timonipumba5;
    ImageButton timonipumba6;
    ImageButton timonipumba7;
    ImageButton timonipumba8;

    /**
     * Stays null until the first global layout has run, so onDestroy and onAdLoaded both check it
     * before use.
     */
    private BannerAdView mBannerAd = null;
    private BannerAdSize getAdSize() {
        // Determine the screen size in dp.
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();

        float heightPixels = outMetrics.heightPixels;
        float density = outMetrics.density;
        // For example, 2400 px tall at density 3.0 gives 800 dp, so maxAdHeight is 400.
        int adHeight = Math.round(heightPixels / density);
        int maxAdHeight = adHeight / 2;

        // The width is 0 until timon has been measured, which is why loading waits for the first
        // layout pass.
        float widthPixels = mBinding.timon.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }
        int adWidth = Math.round(widthPixels / density);

        // The computed sizes are not used; the banner has a fixed inline size.
        return BannerAdSize.inlineSize(this, 300, 300);
    }

    /**
     * Configures the banner view that already sits in the layout and returns that same view; no
     * new view is created. The local mBannerAd shadows the field, so the callback names
     * Timonipumba.this.mBannerAd to reach the field.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        BannerAdView mBannerAd = mBinding.timon;

        // Set the ad size and the ad unit ID.
        mBannerAd.setAdSize(adSize);
        mBannerAd.setAdUnitId("R-M-XXXXXXX-XX");

        // Callback that releases the banner if the activity is gone when it loads.
        BannerAdEventListener mAdLoadListener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // A load may complete after the user has left the screen; the banner is released
                // then instead of being kept alive.
                if (isDestroyed() || isFinishing()) {
                    // Call destroy() method to release all resources used by the Ad view and its container.
                    if (Timonipumba.this.mBannerAd != null) {
                        Timonipumba.this.mBannerAd.destroy();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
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
            public void onImpression(@Nullable ImpressionData impressionData) {
            }
        };

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        mBannerAd.setBannerAdEventListener(mAdLoadListener);
        mBannerAd.loadAd(adRequest);

        return mBannerAd;
    }

    /**
     * The bounce plays on every clicked view, even one whose id matches none of the buttons, which
     * then only animates.
     */
    @Override
    public void onClick(View view) {
        Animation animationBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        view.startAnimation(animationBounce);
        if (view.getId() == R.id.timonipumba1) {
            Intent TIMONIPUMBA1 = new Intent(this, Timonipumba1.class);
            startActivity(TIMONIPUMBA1);
        }
        if (view.getId() == R.id.timonipumba2) {
            Intent TIMONIPUMBA2 = new Intent(this, Timonipumba2.class);
            startActivity(TIMONIPUMBA2);
        }
        if (view.getId() == R.id.timonipumba3) {
            Intent TIMONIPUMBA3 = new Intent(this, Timonipumba3.class);
            startActivity(TIMONIPUMBA3);
        }
        if (view.getId() == R.id.timonipumba4) {
            Intent TIMONIPUMBA4 = new Intent(this, Timonipumba4.class);
            startActivity(TIMONIPUMBA4);
        }
        if (view.getId() == R.id.timonipumba5) {
            Intent TIMONIPUMBA5 = new Intent(this, Timonipumba5.class);
            startActivity(TIMONIPUMBA5);
        }
        if (view.getId() == R.id.timonipumba6) {
            Intent TIMONIPUMBA6 = new Intent(this, Timonipumba6.class);
            startActivity(TIMONIPUMBA6);
        }
        if (view.getId() == R.id.timonipumba7) {
            Intent TIMONIPUMBA7 = new Intent(this, Timonipumba7.class);
            startActivity(TIMONIPUMBA7);
        }
        if (view.getId() == R.id.timonipumba8) {
            Intent TIMONIPUMBA8 = new Intent(this, Timonipumba8.class);
            startActivity(TIMONIPUMBA8);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timonipumba);
        InitializationListener initializationListener = () -> {
        };

        // This second setContentView replaces the layout set above, so every findViewById below
        // searches the binding's view tree.
        mBinding = ActivityTimonipumbaBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());


        // Defers loading until timon has been laid out, so getAdSize can read a real width.
        ViewTreeObserver viewTreeObserver = mBinding.timon.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // To prevent calling multiple times
                mBinding.timon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mBannerAd = loadBannerAd(getAdSize());
            }
        });

        // The layout must contain all eight ids; findViewById returns null for a missing one, and
        // setOnClickListener would then throw.
        timonipumba1 = findViewById(R.id.timonipumba1);
        timonipumba1.setOnClickListener(this);

        timonipumba2 = findViewById(R.id.timonipumba2);
        timonipumba2.setOnClickListener(this);

        timonipumba3 = findViewById(R.id.timonipumba3);
        timonipumba3.setOnClickListener(this);

        timonipumba4 = findViewById(R.id.timonipumba4);
        timonipumba4.setOnClickListener(this);

        timonipumba5 = findViewById(R.id.timonipumba5);
        timonipumba5.setOnClickListener(this);

        timonipumba6 = findViewById(R.id.timonipumba6);
        timonipumba6.setOnClickListener(this);

        timonipumba7 = findViewById(R.id.timonipumba7);
        timonipumba7.setOnClickListener(this);

        timonipumba8 = findViewById(R.id.timonipumba8);
        timonipumba8.setOnClickListener(this);
    }
    /**
     * The banner is destroyed and the field cleared, so a load that completes later finds null and
     * does nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        mBinding = null;

        // Null checks cover buttons that were never assigned because onCreate stopped before
        // reaching them.
        ImageButton[] buttons = {timonipumba1, timonipumba2, timonipumba3, timonipumba4,
                timonipumba5, timonipumba6, timonipumba7, timonipumba8};
        for (ImageButton button : buttons) {
            if (button != null) {
                button.setImageDrawable(null);
                if (button.getDrawable() instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) button.getDrawable()).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }
}
