package com.ot.multfilm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.ot.multfilm.databinding.ActivityRusalochkaanabelBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

/**
 * Menu screen with four image buttons, each opening its own screen, and an inline banner whose
 * size is worked out only after the first layout pass.
 */
public class Rusalochkaanabel extends AppCompatActivity implements View.OnClickListener {
    ImageButton rusalochkaanabel1;
    ImageButton rusalochkaanabel2;
    ImageButton rusalochkaanabel3;
    ImageButton rusalochkaanabel4;

    private ActivityRusalochkaanabelBinding mBinding;
    private BannerAdView mBannerAd = null;

    /**
     * Computes the container width in dp and half the screen height in dp, but the size returned
     * is always a fixed 300 by 300 dp inline size.
     */
    private BannerAdSize getAdSize() {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int adWidthPixels = mBinding.rusalka.getWidth();

        // Before layout the banner view reports width 0, so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }

        // Converts pixels to dp; for example, 1080 px at density 2.75 gives 393 dp.
        int adWidth = Math.round(adWidthPixels / displayMetrics.density);

        int heightPx = displayMetrics.heightPixels; // высота экрана в пикселях
        float Plotnost = displayMetrics.density; // плотность пикселей

        // Преобразуем высоту экрана из пикселей в dp
        int heightDp = Math.round(heightPx / Plotnost);

        // Половина высоты экрана в dp
        int heightDpInt = heightDp / 2;

        return BannerAdSize.inlineSize(this, 300, 300);

    }

    /**
     * Sets the size and unit id on the banner from the binding and returns that same view, which
     * onDestroy later destroys.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {

        BannerAdView Rusalka = mBinding.rusalka;

        Rusalka.setAdSize(adSize);

        Rusalka.setAdUnitId("R-M-XXXXXXX-XX");

        BannerAdEventListener listener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Called when an ad is loaded
                if ((isDestroyed() || isFinishing()) && mBannerAd != null) {
                    // Call destroy to destroy the ad view.
                    mBannerAd.destroy();
                }
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
            }

            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad
            }

            @Override
            public void onLeftApplication() {
                // Called when the user is about to leave the application (e.g., to go to the browser), as a result of clicking on the ad
            }

            @Override
            public void onReturnedToApplication() {
                // Called when the user returned to the application after clicking on the ad

            }

            @Override
            public void onImpression(ImpressionData impressionData) {
                // Called when an impression is recorded for an ad
            }
        };

// Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        Rusalka.setBannerAdEventListener(listener);
        Rusalka.loadAd(adRequest);

        return Rusalka;
    }

    /**
     * The bounce animation runs on every clicked view. The four ids are distinct, so at most one
     * screen is started per click.
     */
    public void onClick(View v) {
        Animation anim= AnimationUtils.loadAnimation(this,R.anim.bounce);
        v.startAnimation(anim);
        if (v.getId()==R.id.rusalochkaanabel1) {
            Intent intent1 = new Intent(this, Rusalochkaanabel1.class); // явное намерение
            startActivity(intent1);
        }
        if (v.getId()==R.id.rusalochkaanabel2) {
            Intent intent2 = new Intent(this, Rusalochkaanabel2.class); // явное намерение
            startActivity(intent2);
        }
        if (v.getId()==R.id.rusalochkaanabel3) {
            Intent intent3 = new Intent(this, Rusalochkaanabel3.class); // явное намерение
            startActivity(intent3);
        }
        if (v.getId()==R.id.rusalochkaanabel4) {
            Intent intent4 = new Intent(this, Rusalochkaanabel4.class); // явное намерение
            startActivity(intent4);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rusalochkaanabel);
        // Слушатель инициализации создаётся, но SDK здесь не инициализируется
        InitializationListener listener = new InitializationListener() {
            @Override
            public void onInitializationCompleted() {
            }
        };

        // Initialize ad container
        mBinding = ActivityRusalochkaanabelBinding.inflate(getLayoutInflater());
        // This replaces the layout set just above. The buttons must be looked up after this call,
        // or they would belong to the discarded hierarchy.
        setContentView(mBinding.getRoot());
        // Waits for the first layout so the banner has a real width when its size is computed.
        mBinding.rusalka.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
// Ensure you call removeGlobalOnLayoutListener to ensure that you don't continuously receive
// events from the ViewTreeObserver and leak memory.
                        mBinding.rusalka.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        // Runs only once, because the listener is removed before loading.
                        mBannerAd = loadBannerAd(getAdSize());
                    }
                });
        rusalochkaanabel1=findViewById(R.id.rusalochkaanabel1);
        rusalochkaanabel1.setOnClickListener(this);
        rusalochkaanabel2=findViewById(R.id.rusalochkaanabel2);
        rusalochkaanabel2.setOnClickListener(this);
        rusalochkaanabel3=findViewById(R.id.rusalochkaanabel3);
        rusalochkaanabel3.setOnClickListener(this);
        rusalochkaanabel4=findViewById(R.id.rusalochkaanabel4);
        rusalochkaanabel4.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Очистка рекламного баннера
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }



        // Очистка bindings
        mBinding = null;

// Очистка изображений в ImageButton/ImageView
        ImageButton[] imageButtons = {
                rusalochkaanabel1, rusalochkaanabel2,
                rusalochkaanabel3, rusalochkaanabel4
        };

        for (ImageButton button : imageButtons) {
            if (button != null) {
                button.setImageDrawable(null);

                Drawable drawable = button.getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }}
