/*
 * Menu screen with six image buttons, each opening its own activity, plus one banner ad from the
 * Yandex Mobile Ads library. onCreate inflates the view binding and wires the buttons to onClick.
 * The banner load is deferred until the banner view's first global layout pass, where getAdSize
 * and loadBannerAd run once. mBannerAd is then shared between the load listener, which destroys
 * the banner if the activity is already finishing, and onDestroy, which releases it.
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

import com.ot.multfilm.databinding.ActivityStoodindolmatinecBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

/**
 * All six buttons share this one listener, so onClick distinguishes them by view id.
 */
public class Stoodindolmatinec extends AppCompatActivity implements View.OnClickListener{
    ImageButton stoodindolmatinec1, stoodindolmatinec2, stoodindolmatinec3, stoodindolmatinec4,
            stoodindolmatinec5, stoodindolmatinec6;
    /**
     * Refers to the same view as mBinding.stoodindolmat once loadBannerAd has returned. It stays
     * null until the first layout pass, so both users check it before calling destroy.
     */
    private BannerAdView mBannerAd = null;


    /**
     * Called only from the global-layout callback, after mBinding has been set. The size returned
     * is inlineSize(this, 300, 300): width 300 and maximum height 300 in dp, identical on every
     * screen.
     */
    private BannerAdSize getAdSize() {
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        float heightPixels = displayMetrics.heightPixels;
        float density = displayMetrics.density;
        int adHeight = Math.round(heightPixels / density);
        int adWidth = mBinding.stoodindolmat.getWidth();

        if (adWidth == 0) {
            adWidth = displayMetrics.widthPixels;
        }
        adWidth = Math.round(adWidth / density);

        adWidth = adHeight / 2;
        return BannerAdSize.inlineSize(this, 300, 300);
    }

    /**
     * Configures the banner view that already exists in the layout instead of creating a new one,
     * attaches the listener and starts an asynchronous load. The returned view becomes mBannerAd.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        // Use the ad view from the layout.
        BannerAdView adView = mBinding.stoodindolmat;
        adView.setAdSize(adSize);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");

        BannerAdEventListener listener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {

                // The ad arrives asynchronously, so the activity may already be finishing or
                // destroyed. In that case the banner is destroyed immediately. mBannerAd is
                // assigned only after loadBannerAd returns, hence the null check.
                if (Stoodindolmatinec.this.isDestroyed() || Stoodindolmatinec.this.isFinishing()) {
                    // Call destroy to destroy the ad view.
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                }
            }

            // Failures, clicks and impressions are ignored; a failed load leaves the banner empty
            // with no retry.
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

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setBannerAdEventListener(listener);
        // The listener is attached before loadAd so that callbacks from this request reach it.
        adView.loadAd(adRequest);

        return adView;
    }

    /**
     * Starts the bounce animation on the tapped view and launches the matching activity
     * immediately, without waiting for the animation. The six ids are distinct, so at most one
     * branch fires; a view with any other id only bounces.
     */
    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));

        if (view.getId() == R.id.stoodindolmatinec1) {
            Intent videoWugtavi = new Intent(this, Stoodindolmatinec1.class);
            startActivity(videoWugtavi);
        }
        if (view.getId() == R.id.stoodindolmatinec2) {
            Intent videoWugtavi = new Intent(this, Stoodindolmatinec2.class);
            startActivity(videoWugtavi);
        }
        if (view.getId() == R.id.stoodindolmatinec3) {
            Intent videoWugtavi = new Intent(this, Stoodindolmatinec3.class);
            startActivity(videoWugtavi);
        }
        if (view.getId() == R.id.stoodindolmatinec4) {
            Intent videoWugtavi = new Intent(this, Stoodindolmatinec4.class);
            startActivity(videoWugtavi);
        }
        if (view.getId() == R.id.stoodindolmatinec5) {
            Intent videoWugtavi = new Intent(this, Stoodindolmatinec5.class);
            startActivity(videoWugtavi);
        }
        if (view.getId() == R.id.stoodindolmatinec6) {
            Intent videoWugtavi = new Intent(this, Stoodindolmatinec6.class);
            startActivity(videoWugtavi);
        }
    }

    /**
     * Set in onCreate before the layout listener can fire, and cleared in onDestroy. getAdSize and
     * loadBannerAd dereference it.
     */
    private ActivityStoodindolmatinecBinding mBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stoodindolmatinec);

        final InitializationListener initializationListener = () -> {};

        mBinding = ActivityStoodindolmatinecBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Загрузка баннерной рекламы.
        // Метод loadBannerAd будет вызван, как только контейнер загрузится.
        mBinding.stoodindolmat.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Рекомендуется удалить ViewTreeObserver, чтобы избежать утечек памяти.
                mBinding.stoodindolmat.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The listener removes itself first, so sizing and loading happen on the first
                // layout pass only, when the view has real dimensions. Without the removal, every
                // later layout would start another load.
                mBannerAd = loadBannerAd(getAdSize());
            }
        });

        // The binding root is the content view at this point, so these ids must exist in it; a
        // missing one makes setOnClickListener throw.
        stoodindolmatinec1 = findViewById(R.id.stoodindolmatinec1);
        stoodindolmatinec1.setOnClickListener(this);

        stoodindolmatinec2 = findViewById(R.id.stoodindolmatinec2);
        stoodindolmatinec2.setOnClickListener(this);

        stoodindolmatinec3 = findViewById(R.id.stoodindolmatinec3);
        stoodindolmatinec3.setOnClickListener(this);

        stoodindolmatinec4 = findViewById(R.id.stoodindolmatinec4);
        stoodindolmatinec4.setOnClickListener(this);

        stoodindolmatinec5 = findViewById(R.id.stoodindolmatinec5);
        stoodindolmatinec5.setOnClickListener(this);

        stoodindolmatinec6 = findViewById(R.id.stoodindolmatinec6);
        stoodindolmatinec6.setOnClickListener(this);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Освобождение ресурса баннерной рекламы
        if (mBannerAd != null) {
            // Releases the banner and clears the reference, so nothing else calls into a destroyed
            // ad view.
            mBannerAd.destroy();
            mBannerAd = null;
        }

        // Освобождение ViewBinding
        mBinding = null;

        // Очистка ImageButton
        ImageButton[] buttons = {
                stoodindolmatinec1,
                stoodindolmatinec2,
                stoodindolmatinec3,
                stoodindolmatinec4,
                stoodindolmatinec5,
                stoodindolmatinec6
        };

        // Buttons that were never assigned are null and are skipped.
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
