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

import androidx.appcompat.app.AppCompatActivity;

import com.ot.multfilm.databinding.ActivityKamensnovideniiBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

/**
 * Menu screen with a banner in the binding layout and five buttons, each opening its own video
 * screen.
 */
public class Kamensnovidenii extends AppCompatActivity implements View.OnClickListener {
    private ActivityKamensnovideniiBinding mBinding;
    ImageButton kamensnovidenii1, kamensnovidenii2, kamensnovidenii3 ,kamensnovidenii4 ,kamensnovidenii5 ;
    private BannerAdView mBannerAd = null;

    /**
     * Called once, from the first global layout pass, when the banner container has its measured
     * width. A width of 0 means it has not been laid out yet, so the screen width is used instead.
     */
    private BannerAdSize getAdSize() {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int adWidthPixels = mBinding.kamensnovideniiui.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }
        int adWidth = Math.round(adWidthPixels / displayMetrics.density);

        int height = Math.round(displayMetrics.heightPixels / displayMetrics.density);

        int initialBannerHeight = height / 2;

        // The banner is always requested at a fixed 300 by 300 dp inline size.
        return BannerAdSize.inlineSize(this, 300, 300);
    }

    /**
     * Sets the size and ad unit ID on the banner view from the binding and returns that same view.
     * onDestroy releases it through mBannerAd.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        // Setting an ad unit ID.
        BannerAdView mAdView = mBinding.kamensnovideniiui;
        mAdView.setAdSize(adSize);
        mAdView.setAdUnitId("R-M-1963705-26");
        BannerAdEventListener mAdListener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Prevents banner ad leakage when the user exits the screen
                if (( isDestroyed()) || isFinishing()) {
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
        // Creating an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setBannerAdEventListener(mAdListener);
        mAdView.loadAd(adRequest);
        return mAdView ;
    }

    @Override
    public void onClick(View v) {
        // The bounce plays on whichever view was tapped, before the matching screen starts.
        Animation myanim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        v.startAnimation(myanim);
        // The button IDs are distinct, so at most one of these branches fires per click.
        if (v.getId() == R.id.kamensnovidenii1) {
            Intent intent = new Intent(this, Kamensnovidenii1.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.kamensnovidenii2) {
            Intent intent = new Intent(this, Kamensnovidenii2.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.kamensnovidenii3) {
            Intent intent = new Intent(this, Kamensnovidenii3.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.kamensnovidenii4) {
            Intent intent = new Intent(this, Kamensnovidenii4.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.kamensnovidenii5) {
            Intent intent = new Intent(this, Kamensnovidenii5.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kamensnovidenii);

        final InitializationListener initializationListener =
                () -> {};

        // Inflating the layout.
        mBinding = ActivityKamensnovideniiBinding.inflate(getLayoutInflater());
        // The binding root replaces the layout set above, and every lookup below resolves against
        // this view tree.
        setContentView(mBinding.getRoot());
        // Using ViewTreeObserver to get the container layout size after the layout finishes loading, before loading a banner ad.
        mBinding.kamensnovideniiui.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Remove the previous global layout listener to avoid making a recurring request.
                mBinding.kamensnovideniiui.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Stored so that onDestroy and onAdLoaded can destroy the banner.
                mBannerAd = loadBannerAd(getAdSize());
            }
        });

        // These IDs must exist in the binding layout. If one is missing, findViewById returns null
        // and setOnClickListener throws.
        kamensnovidenii1 = findViewById(R.id.kamensnovidenii1);
        kamensnovidenii1.setOnClickListener(this);
        kamensnovidenii2 = findViewById(R.id.kamensnovidenii2);
        kamensnovidenii2.setOnClickListener(this);
        kamensnovidenii3 = findViewById(R.id.kamensnovidenii3);
        kamensnovidenii3.setOnClickListener(this);
        kamensnovidenii4 = findViewById(R.id.kamensnovidenii4);
        kamensnovidenii4.setOnClickListener(this);
        kamensnovidenii5 = findViewById(R.id.kamensnovidenii5);
        kamensnovidenii5.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Уничтожаем баннер
        if (mBannerAd != null) {
            mBannerAd.destroy();
            // Nulled so that a late onAdLoaded does not destroy the banner a second time.
            mBannerAd = null;
        }

        // Освобождаем ViewBinding
        mBinding = null;

        // Очищаем кнопки
        ImageButton[] buttons = {
            kamensnovidenii1, kamensnovidenii2,
            kamensnovidenii3, kamensnovidenii4,
            kamensnovidenii5
        };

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
