/*
 * Shows a menu screen with four image buttons that each open their own activity, plus a Yandex
 * Mobile Ads inline banner. onCreate inflates the view binding and wires the buttons to this
 * activity as their shared click listener. It defers the banner setup until the banner view's
 * first layout pass, then computes the ad size and starts the load. onClick animates the tapped
 * view and picks the target activity by its id. onDestroy destroys the banner, drops the binding
 * and clears the button images.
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

import com.ot.multfilm.databinding.ActivityJilibilipervootkrivateliBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Jilibilipervootkrivateli extends AppCompatActivity implements View.OnClickListener {

    ImageButton jilibilipervootkrivateli1;
    ImageButton jilibilipervootkrivateli2;
    ImageButton jilibilipervootkrivateli3;
    ImageButton jilibilipervootkrivateli4;
    private ActivityJilibilipervootkrivateliBinding mBinding;
    /**
     * Set only in the layout callback from loadBannerAd's return value, so it stays null if the
     * activity ends before the first layout; onDestroy and onAdLoaded check for that.
     */
    private BannerAdView mBannerAd = null;

    /**
     * Returns an inline banner size of 300 by 300 dp. The width lookup reads the banner view's
     * laid-out width in pixels and falls back to the screen width while it is still 0. Dividing by
     * density converts pixels to dp: a 1080-pixel width at density 3.0 gives 360.
     */
    private BannerAdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        int adWidth = mBinding.jilibilipervootkriv.getWidth();
        if (adWidth == 0) {
            adWidth = metrics.widthPixels;
        }
        adWidth = Math.round(adWidth / metrics.density);
        int adHeight = screenHeight / 2;
        // Return a fixed 300x300 inline ad size.
        return BannerAdSize.inlineSize(this /* context */, 300, 300);
    }

    /**
     * Uses the banner view from the binding, sets its size and unit id, attaches the listener and
     * starts an asynchronous load. It returns that same view, which the caller stores in the
     * field. mBinding must already be set.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        // This local shadows the field, which is why the listener below names the field explicitly
        // through Jilibilipervootkrivateli.this.
        BannerAdView mBannerAd = mBinding.jilibilipervootkriv;
        mBannerAd.setAdSize(adSize);
        mBannerAd.setAdUnitId("YOUR_AD_UNIT_ID");

        BannerAdEventListener bannerAdListener = new BannerAdEventListener() {

            @Override
            public void onAdLoaded() {
                // The load can complete after the activity has finished or been destroyed; in that
                // case the stored banner is destroyed and the callback does nothing else.
                if (isDestroyed() || isFinishing()) {
                    // Call destroy() if this Activity was finished before onAdLoaded is called.
                    if (Jilibilipervootkrivateli.this.mBannerAd != null) {
                        Jilibilipervootkrivateli.this.mBannerAd.destroy();
                    }
                    return;
                }
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {

            }

            @Override
            public void onImpression(ImpressionData impressionData) {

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
        };
        AdRequest adRequest = new AdRequest.Builder().build();
        mBannerAd.setBannerAdEventListener(bannerAdListener);
        mBannerAd.loadAd(adRequest);
        return mBannerAd;
    }

    /**
     * Each tap starts the bounce animation on the tapped view, then opens the activity whose id
     * matches. The four checks are separate ifs, and a view with none of these ids is only
     * animated.
     */
    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));
        if (v.getId() == R.id.jilibilipervootkrivateli1) {
            Intent jilibilipervootkrivateli1 = new Intent(this, Jilibilipervootkrivateli1.class);
            startActivity(jilibilipervootkrivateli1);
        }
        if (v.getId() == R.id.jilibilipervootkrivateli2) {
            Intent jilibilipervootkrivateli2 = new Intent(this, Jilibilipervootkrivateli2.class);
            startActivity(jilibilipervootkrivateli2);
        }
        if (v.getId() == R.id.jilibilipervootkrivateli3) {
            Intent jilibilipervootkrivateli3 = new Intent(this, Jilibilipervootkrivateli3.class);
            startActivity(jilibilipervootkrivateli3);
        }
        if (v.getId() == R.id.jilibilipervootkrivateli4) {
            Intent jilibilipervootkrivateli4 = new Intent(this, Jilibilipervootkrivateli4.class);
            startActivity(jilibilipervootkrivateli4);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jilibilipervootkrivateli);

        InitializationListener initializationListener = () -> {
        };

        // The binding's root replaces the layout set above as the content view, so the banner and
        // the buttons looked up below belong to this inflation.
        mBinding = ActivityJilibilipervootkrivateliBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Set up the banner once its view has been laid out.
        mBinding.jilibilipervootkriv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the banner is configured and
                // loaded exactly once, after layout has given the view its size.
                mBinding.jilibilipervootkriv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mBannerAd = loadBannerAd(getAdSize());
            }
        });

        // findViewById searches the binding root that is now the content view; a missing id would
        // return null and the setOnClickListener call would throw.
        jilibilipervootkrivateli1 = findViewById(R.id.jilibilipervootkrivateli1);
        jilibilipervootkrivateli1.setOnClickListener(this);

        jilibilipervootkrivateli2 = findViewById(R.id.jilibilipervootkrivateli2);
        jilibilipervootkrivateli2.setOnClickListener(this);

        jilibilipervootkrivateli3 = findViewById(R.id.jilibilipervootkrivateli3);
        jilibilipervootkrivateli3.setOnClickListener(this);

        jilibilipervootkrivateli4 = findViewById(R.id.jilibilipervootkrivateli4);
        jilibilipervootkrivateli4.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed only if the layout callback already ran; otherwise the field is
        // still null and the check skips it.
        super.onDestroy();

        // Destroy the banner to prevent leaking resources.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }

        // Очищаем binding
        mBinding = null;


        // Очистка ImageButton
        ImageButton[] imageButtons = {
                    jilibilipervootkrivateli1,
                    jilibilipervootkrivateli2,
                    jilibilipervootkrivateli3,
                    jilibilipervootkrivateli4
            };

        // Entries are null when onCreate did not reach their lookup, and those are skipped; each
        // other button has its drawable cleared.
        for (ImageButton imageButton : imageButtons) {
            if (imageButton != null) {
                // Освобождаем ресурсы
                imageButton.setImageDrawable(null);

                if (imageButton.getDrawable() instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) imageButton.getDrawable()).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
                }
            }
        }
    }
}
