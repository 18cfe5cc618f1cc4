/*
 * Presents a menu of six image buttons, each starting its own activity, with a Yandex Mobile Ads
 * banner in the same screen. onCreate inflates the view binding, wires every button to this
 * activity's onClick, and postpones the banner request until the banner view has gone through
 * layout. loadBannerAd configures and loads the binding's own BannerAdView and returns it into
 * mBannerAd, so onDestroy destroys that same object before clearing the button images.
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

import com.ot.multfilm.databinding.ActivityMichkigammiBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Michkigammi extends AppCompatActivity implements View.OnClickListener {

    /**
     * Refers to the same view as mBinding.michkigam once the first layout pass has run; stays null
     * if the activity is destroyed before that pass.
     */
    private BannerAdView mBannerAd = null;
    private ActivityMichkigammiBinding mBinding;
    ImageButton michkigammi1, michkigammi2, michkigammi3, michkigammi4, michkigammi5, michkigammi6;

    @Override
    public void onClick(View v) {
        // The bounce plays on whatever view was tapped, even one whose id matches none of the
        // checks below; the ids are distinct, so at most one activity starts per click.
        Animation bounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        v.startAnimation(bounce);
        if (v.getId() == R.id.michkigammi1) {
            startActivity(new Intent(this, Michkigammi1.class));
        }

        if (v.getId() == R.id.michkigammi2) {
            startActivity(new Intent(this, Michkigammi2.class));
        }

        if (v.getId() == R.id.michkigammi3) {
            startActivity(new Intent(this, Michkigammi3.class));
        }

        if (v.getId() == R.id.michkigammi4) {
            startActivity(new Intent(this, Michkigammi4.class));
        }

        if (v.getId() == R.id.michkigammi5) {
            startActivity(new Intent(this, Michkigammi5.class));
        }

        if (v.getId() == R.id.michkigammi6) {
            startActivity(new Intent(this, Michkigammi6.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_michkigammi);

        // ✅ Обработчик инициализации SDK
        InitializationListener initializationListener = () -> {
            // SDK инициализирован
        };

        mBinding = ActivityMichkigammiBinding.inflate(getLayoutInflater());
        // This replaces the tree set from the layout resource just above, so the findViewById
        // calls below find the buttons inside the binding's root.
        setContentView(mBinding.getRoot());

        // Defers the banner until layout has given the container its real width; removing the
        // listener as its first step makes the request happen once, although layout passes repeat.
        mBinding.michkigam.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                             ViewTreeObserver.OnGlobalLayoutListener() {
                                                                                 @Override
                                                                                 public void onGlobalLayout() {
                                                                                     mBinding.michkigam.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                                                     mBannerAd = loadBannerAd(getAdSize());
                                                                                 }
                                                                             });
        // Each id must exist in the binding's layout; a missing one gives null and the following
        // setOnClickListener throws.
        michkigammi1 = findViewById(R.id.michkigammi1);
        michkigammi1.setOnClickListener(this);

        michkigammi2 = findViewById(R.id.michkigammi2);
        michkigammi2.setOnClickListener(this);

        michkigammi3 = findViewById(R.id.michkigammi3);
        michkigammi3.setOnClickListener(this);

        michkigammi4 = findViewById(R.id.michkigammi4);
        michkigammi4.setOnClickListener(this);

        michkigammi5 = findViewById(R.id.michkigammi5);
        michkigammi5.setOnClickListener(this);

        michkigammi6 = findViewById(R.id.michkigammi6);
        michkigammi6.setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Уничтожаем баннер
        if (mBannerAd != null) {
            // The banner is destroyed while the binding that holds its view still exists, and
            // nulling the field keeps a second call from touching it.
            mBannerAd.destroy();
            mBannerAd = null;
        }

        // Очищаем binding
        mBinding = null;

        // Очищаем ImageView и освобождаем память
        ImageButton[] imageViews = {michkigammi1, michkigammi2, michkigammi3,
                michkigammi4, michkigammi5, michkigammi6};
        // Null entries are skipped so teardown still runs if some buttons were never assigned.
        for (ImageButton iv : imageViews) {
            if (iv != null) {
                iv.setImageDrawable(null); // очищаем изображение
                if (iv.getDrawable() instanceof BitmapDrawable) {
                    Bitmap bmp = ((BitmapDrawable) iv.getDrawable()).getBitmap();
                    if (bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
            }
        }
    }

    private BannerAdSize getAdSize() {
        // Screen height and ad container width in dp; the banner itself uses a fixed 300x300 size.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        int adWidthPixels = mBinding.michkigam.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }
        int adWidth = Math.round(adWidthPixels / displayMetrics.density);

        int maxAdHeight = screenHeight / 2;
        return BannerAdSize.inlineSize(this, 300, 300);
    }

    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        BannerAdView bannerAdView = mBinding.michkigam;
        // The size has to be set before loadAd so that the request asks for it.
        bannerAdView.setAdSize(adSize);

        bannerAdView.setAdUnitId("YOUR_AD_UNIT_ID");

        BannerAdEventListener bannerAdEventListener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // The load is asynchronous, so an ad can arrive after the user has left; in that
                // case the banner is destroyed instead of being shown.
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
                // Called when a click is recorded for an ad.
            }

            @Override
            public void onLeftApplication() {
                // Called when user is about to leave application (e.g., to go to the browser), as a result of clicking on the ad.
            }

            @Override
            public void onReturnedToApplication() {
                // Called when user returned to application after click.
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
                // Called when an impression is recorded for an ad.
            }
        };
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd so callbacks from this request are not missed.
        bannerAdView.setBannerAdEventListener(bannerAdEventListener);
        bannerAdView.loadAd(adRequest);
        // Returns the binding's own view, so the caller's mBannerAd and mBinding.michkigam name
        // one object.
        return bannerAdView;
    }
}
