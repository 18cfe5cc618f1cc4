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

import com.ot.multfilm.databinding.ActivityChudesaNaVirojaxBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

/**
 * Menu screen: six image buttons each open their own player activity, and the layout holds a
 * banner view that is set up after the first layout pass.
 */
public class Chudesa_na_virojax extends AppCompatActivity implements View.OnClickListener {

    private ActivityChudesaNaVirojaxBinding mBinding;

    ImageButton chudesa_na_virojax1,
            chudesa_na_virojax2,chudesa_na_virojax3,chudesa_na_virojax4,chudesa_na_virojax5,chudesa_na_virojax6;   private BannerAdView mBannerAd = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chudesa_na_virojax);



        InitializationListener initializationListener = () -> {
        };

        mBinding = ActivityChudesaNaVirojaxBinding.inflate(getLayoutInflater());
        // This replaces the layout set just above. From here on, findViewById looks views up in
        // the binding's hierarchy.
        setContentView(mBinding.getRoot());
        // The banner container reports width 0 until it has been laid out, so sizing waits for the
        // first global layout.
        mBinding.chudesanavirojax.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout change. Removing the listener first keeps
                // the banner setup to a single run.
                mBinding.chudesanavirojax.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Now that the banner container's dimensions are available, create ad size and set up the banner
                mBannerAd = loadBannerAd(getAdSize());
            }
        });

        chudesa_na_virojax1 = findViewById(R.id.chudesa_na_virojax1);
        chudesa_na_virojax1.setOnClickListener(this); //и вот здесь можно задать слушатель, это актуально если мы задаем его потом в методе Onclick
        chudesa_na_virojax2 = findViewById(R.id.chudesa_na_virojax2);
        chudesa_na_virojax2.setOnClickListener(this); //и вот здесь можно задать слушатель, это актуально если мы задаем его потом в методе Onclick
        chudesa_na_virojax3 = findViewById(R.id.chudesa_na_virojax3);
        chudesa_na_virojax3.setOnClickListener(this); //и вот здесь можно задать слушатель, это актуально если мы задаем его потом в методе Onclick
        chudesa_na_virojax4 = findViewById(R.id.chudesa_na_virojax4);
        chudesa_na_virojax4.setOnClickListener(this); //и вот здесь можно задать слушатель, это актуально если мы задаем его потом в методе Onclick
        chudesa_na_virojax5 = findViewById(R.id.chudesa_na_virojax5);
        chudesa_na_virojax5.setOnClickListener(this); //и вот здесь можно задать слушатель, это актуально если мы задаем его потом в методе Onclick
        chudesa_na_virojax6 = findViewById(R.id.chudesa_na_virojax6);
        chudesa_na_virojax6.setOnClickListener(this); //и вот здесь можно задать слушатель, это актуально если мы задаем его потом в методе Onclick

    }

    @Override
    public void onClick(View v) {
        // The bounce plays on the tapped view while the matching activity starts. The animation
        // does not delay the start.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        v.startAnimation(anim);

        // Each id opens the activity with the same numeric suffix. A view whose id matches none of
        // them only animates.
        if (v.getId() == R.id.chudesa_na_virojax1) {
            Intent intent = new Intent(this, Chudesa_na_virojax1.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.chudesa_na_virojax2) {
            Intent intent = new Intent(this, Chudesa_na_virojax2.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.chudesa_na_virojax3) {
            Intent intent = new Intent(this, Chudesa_na_virojax3.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.chudesa_na_virojax4) {
            Intent intent = new Intent(this, Chudesa_na_virojax4.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.chudesa_na_virojax5) {
            Intent intent = new Intent(this, Chudesa_na_virojax5.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.chudesa_na_virojax6) {
            Intent intent = new Intent(this, Chudesa_na_virojax6.class);
            startActivity(intent);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared after destroy, so a late onAdLoaded finds null and does not destroy
        // the banner twice.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        if (mBinding != null) mBinding = null;

        ImageButton[] buttons = {chudesa_na_virojax1,chudesa_na_virojax2,chudesa_na_virojax3,chudesa_na_virojax4,chudesa_na_virojax5,chudesa_na_virojax6};
        for (ImageButton button : buttons) {
            if (button != null) {
                button.setImageDrawable(null); // Очищает изображение
                if (button.getDrawable() instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) button.getDrawable()).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }

    /**
     * Heights and widths are converted from pixels to dp by dividing by density, for example 2400
     * px at density 3.0 gives 800 dp. If the container is still unmeasured, the full display width
     * is used. The size returned is always an inline 300 by 300.
     */
    private BannerAdSize getAdSize(){
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics(); //получить плотность пикселей и метрики текущего дисплея
        int initialBannerHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        int initialBannerWidth = mBinding.chudesanavirojax.getWidth();
        if (initialBannerWidth == 0) {
            initialBannerWidth = displayMetrics.widthPixels;
        }
        int initialBanneradjustedWidth = Math.round(initialBannerWidth / displayMetrics.density);
        int adjustedBannerHeight = initialBannerHeight / 2;
        return BannerAdSize.inlineSize(this,300, 300);
    }

    /**
     * This configures the binding's banner view and returns that same view, and the caller stores
     * it in mBannerAd.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        BannerAdView bannerAdView = mBinding.chudesanavirojax;
        // Now that the ad size is available, we can set the size on the ad view
        bannerAdView.setAdSize(adSize);
        // Setting an ad unit ID
        bannerAdView.setAdUnitId("YOUR_AD_UNIT_ID");
        // Create an ad event listener
        BannerAdEventListener adEventListener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // An ad that arrives while the activity is closing or already destroyed destroys
                // the banner instead of showing it.
                if (isDestroyed() || isFinishing()) {
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                    return;
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError error) {
                // Ad failed to load
                ;
            }

            @Override
            public void onAdClicked() {
                ;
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
        // Create an ad request
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.setBannerAdEventListener(adEventListener);
        bannerAdView.loadAd(adRequest);
        return bannerAdView;
    }
}
