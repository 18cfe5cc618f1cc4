/*
 * Menu screen with six image buttons, each of which opens its own video activity, plus an inline
 * banner from the Yandex Mobile Ads library. onCreate inflates the view binding and wires every
 * button to the shared onClick handler. It also registers a one-shot layout listener on the banner
 * view, so the banner is sized and requested only after layout. onDestroy destroys the banner,
 * drops the binding and clears the button images.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ot.multfilm.databinding.ActivityTomigerilogoBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Tomigerilogo extends AppCompatActivity implements View.OnClickListener {

    private ActivityTomigerilogoBinding mBinding;
    ImageButton tomandjerry1;
    ImageButton tomandjerry2;
    ImageButton tomandjerry3;
    ImageButton tomandjerry4;
    ImageButton tomandjerry5;
    ImageButton tomandjerry6;
    /**
     * Refers to the same view as mBinding.bannertom once the ad is requested. It is null before
     * the first layout pass and again after onDestroy.
     */
    private BannerAdView mBannerAd = null;
    /**
     * Reads the screen density, height and banner width, but the return value does not depend on
     * them: it is always an inline size of 300 by 300 dp.
     */
    private BannerAdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float heightPixels = displayMetrics.heightPixels;
        float density = displayMetrics.density;
        float adHeight = heightPixels / density;

        // Get the ad size with screen width.
        int adWidth = mBinding.bannertom.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidth == 0) {
            adWidth = displayMetrics.widthPixels;
            adHeight = heightPixels / 2;

        }

        float widthDp = adWidth / density;

        // Step 3 - Return a fixed 300x300 inline size for the ad view.
        return BannerAdSize.inlineSize(
                this, 300, 300);
    }

    /**
     * Sets the size and unit id on the binding's banner view, attaches a listener, starts a
     * request and returns that same view.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        // Step 1 - Take the BannerAdView from the binding, set size and ad unit id.
        BannerAdView adView = mBinding.bannertom;
        adView.setAdSize(adSize);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");


        BannerAdEventListener mBannerAdEventListener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // The load can complete after the user has left the screen, and then the banner is
                // destroyed at once. mBannerAd is set only after loadBannerAd returns, so it is
                // non-null here only if this callback arrives later.
                if (isDestroyed() || isFinishing()) {
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                    return;
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError error) {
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
        // Step 4 - Create an ad targeting object.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd, so no event from this request is missed.
        adView.setBannerAdEventListener(mBannerAdEventListener);
        adView.loadAd(adRequest);

        return adView;
    }

    @Override
    public void onClick(View v) {
        // Start an animation on the View on tap.
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));
        // Each id is tested by a separate if. Since the ids differ, at most one activity starts
        // per tap, right after the bounce animation begins on the tapped view.
        if (v.getId() == R.id.tomandjerry1) {
            Intent intent = new Intent(this, Tomandjerry1.class);
            startActivity(intent);
        } if (v.getId() == R.id.tomandjerry2) {
            Intent intent = new Intent(this, Tomandjerry2.class);
            startActivity(intent);
        } if (v.getId() == R.id.tomandjerry3) {
            Intent intent = new Intent(this, Tomandjerry3.class);
            startActivity(intent);
        } if (v.getId() == R.id.tomandjerry4) {
            Intent intent = new Intent(this, Tomandjerry4.class);
            startActivity(intent);
        } if (v.getId() == R.id.tomandjerry5) {
            Intent intent = new Intent(this, Tomandjerry5.class);
            startActivity(intent);
        } if (v.getId() == R.id.tomandjerry6) {
            Intent intent = new Intent(this, Tomandjerry6.class);
            startActivity(intent);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tomigerilogo);

        InitializationListener initializationListener = () -> {
        };
        // The binding's root replaces the layout set just above, so the findViewById calls below
        // search this binding's view tree.
        mBinding = ActivityTomigerilogoBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);

        // The listener removes itself on its first call, so exactly one banner request is made,
        // once the banner view has a size.
        mBinding.bannertom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.bannertom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mBannerAd = loadBannerAd(getAdSize());
            }
        });
        tomandjerry1 = findViewById(R.id.tomandjerry1);
        tomandjerry1.setOnClickListener(this);
        tomandjerry2 = findViewById(R.id.tomandjerry2);
        tomandjerry2.setOnClickListener(this);
        tomandjerry3 = findViewById(R.id.tomandjerry3);
        tomandjerry3.setOnClickListener(this);
        tomandjerry4 = findViewById(R.id.tomandjerry4);
        tomandjerry4.setOnClickListener(this);
        tomandjerry5 = findViewById(R.id.tomandjerry5);
        tomandjerry5.setOnClickListener(this);
        tomandjerry6 = findViewById(R.id.tomandjerry6);
        tomandjerry6.setOnClickListener(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Освобождаем рекламный баннер
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }

        // ОсвобождаемViewBinding
        mBinding = null;

        // Освобождаем ImageButton и их Drawable
        ImageButton[] buttons = {tomandjerry1, tomandjerry2, tomandjerry3, tomandjerry4, tomandjerry5, tomandjerry6};
        for (ImageButton button : buttons) {
            if (button != null) {
                // Сбрасываем изображение
                button.setImageDrawable(null);

                // Если иконка BitmapDrawable — освобождаем Bitmap
                if (button.getDrawable() instanceof BitmapDrawable) {
                    Bitmap bmp = ((BitmapDrawable) button.getDrawable()).getBitmap();
                    if (bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
            }
        }


    }


}
