/*
 * Shows six image buttons and a banner ad from the Yandex Mobile Ads library. onCreate inflates
 * the view binding and waits for the banner view's first layout pass. It then gets a size from
 * getAdSize and starts the load in loadBannerAd, keeping the returned view in mBannerAd. Each
 * button click plays a bounce animation and opens the activity that matches the button's id.
 * onDestroy releases the banner, drops the binding and clears the button images.
 */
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

import com.ot.multfilm.databinding.ActivityChoknutiiBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Choknutii extends AppCompatActivity implements View.OnClickListener {
    ImageButton choknutii1, choknutii2, choknutii3, choknutii4, choknutii5, choknutii6;
    private ActivityChoknutiiBinding mBinding;
    /**
     * Stays null until the layout callback in onCreate has run, and goes back to null in
     * onDestroy, so every use checks it first.
     */
    private BannerAdView mBannerAd = null;


    private BannerAdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int adWidthPixels = mBinding.choknut.getWidth();
        // A view that has not been laid out yet reports width 0, so the full screen width in
        // pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }
        Math.round(adWidthPixels / displayMetrics.density);
        // Dividing by density turns pixels into density-independent units, e.g. a 2400-pixel-tall
        // screen at density 3.0 gives 800.
        int adHeightPixels = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        int adWidth = 300;
        int adHeight = adHeightPixels/2;

        // Both size arguments are the literal 300, so every device asks for the same inline size
        // whatever the measurements above give.
        return BannerAdSize.inlineSize(this, adWidth, 300);
    }

    /**
     * Sets the size and the fixed ad unit id on the binding's banner view, attaches the listener
     * and starts an asynchronous load, then returns that same view.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        mBinding.choknut.setAdSize(adSize);
        mBinding.choknut.setAdUnitId("R-M-1963705-24");
        BannerAdEventListener listener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // The ad can arrive after the user has left. onDestroy clears mBannerAd, so the
                // null check here covers a load that completes after destruction.
                if (isDestroyed() || isFinishing()) {
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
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
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd so the load result reaches it.
        mBinding.choknut.setBannerAdEventListener(listener);
        mBinding.choknut.loadAd(adRequest);
        return mBinding.choknut;
    }

    /**
     * Serves all six buttons. The tapped view animates first, then at most one id check matches
     * and starts its screen; any other id only animates.
     */
    @Override
    public void onClick(View v) {
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        v.startAnimation(myAnim);

        if (v.getId() == R.id.choknutii1) {
            startActivity(new Intent(this, Choknutii1.class));
        }
        if (v.getId() == R.id.choknutii2) {
            startActivity(new Intent(this, Choknutii2.class));
        }
        if (v.getId() == R.id.choknutii3) {
            startActivity(new Intent(this, Choknutii3.class));
        }
        if (v.getId() == R.id.choknutii4) {
            startActivity(new Intent(this, Choknutii4.class));
        }
        if (v.getId() == R.id.choknutii5) {
            startActivity(new Intent(this, Choknutii5.class));
        }
        if (v.getId() == R.id.choknutii6) {
            startActivity(new Intent(this, Choknutii6.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choknutii);

        InitializationListener initializationListener;
        initializationListener = new InitializationListener() {
            @Override
            public void onInitializationCompleted() {

            }
        };

        mBinding = ActivityChoknutiiBinding.inflate(getLayoutInflater());
        // The binding's root replaces the layout set above, so the findViewById calls below look
        // up buttons inside the binding's view tree.
        setContentView(mBinding.getRoot());
        // getWidth returns 0 until the view is measured, so sizing and loading wait for the first
        // global layout.
        mBinding.choknut.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes this run once; otherwise each later
                        // layout pass would request another ad.
                        mBinding.choknut.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        BannerAdSize adSize = getAdSize();
                        mBannerAd = loadBannerAd(adSize);
                    }
                });



        // Each id must exist in the current content view, or findViewById returns null and the
        // following setOnClickListener throws.
        choknutii1 = findViewById(R.id.choknutii1);
        choknutii1.setOnClickListener(this);
        choknutii2 = findViewById(R.id.choknutii2);
        choknutii2.setOnClickListener(this);
        choknutii3 = findViewById(R.id.choknutii3);
        choknutii3.setOnClickListener(this);
        choknutii4 = findViewById(R.id.choknutii4);
        choknutii4.setOnClickListener(this);
        choknutii5 = findViewById(R.id.choknutii5);
        choknutii5.setOnClickListener(this);
        choknutii6 = findViewById(R.id.choknutii6);
        choknutii6.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Destroys the banner and clears the field so nothing else touches the destroyed view.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }


        mBinding = null;

        // Очищаем изображения кнопок
        ImageButton[] buttons = {choknutii1, choknutii2, choknutii3, choknutii4, choknutii5, choknutii6};
        // A button is null if onCreate stopped before assigning it, so each entry is checked.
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
