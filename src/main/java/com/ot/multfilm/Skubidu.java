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

import com.ot.multfilm.databinding.ActivitySkubiduBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Skubidu extends AppCompatActivity implements View.OnClickListener {

 ImageButton skubidu1, skubidu2, skubidu3, skubidu4, skubidu5;
    private ActivitySkubiduBinding mBinding;
    private BannerAdView mBannerAd = null;

    private BannerAdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int adHeightPixels = displayMetrics.heightPixels;
        float density = displayMetrics.density;
        int adHeightDp = Math.round(adHeightPixels / density);

        int displayWidth = mBinding.skubidudu.getWidth();
        if (displayWidth == 0) {
            displayWidth = displayMetrics.widthPixels;
        }
        int adWidthDp = Math.round(displayWidth / density);

        int adHeight = adHeightDp / 2; // Половина высоты экрана
        return BannerAdSize.inlineSize(this, 300, 300); // Баннер 300x300
    }


    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        BannerAdView bannerAdView = mBinding.skubidudu;
        bannerAdView.setAdSize(adSize);
        bannerAdView.setAdUnitId("YOUR_AD_UNIT_ID");

        BannerAdEventListener listener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                if ((Skubidu.this.isDestroyed() || Skubidu.this.isFinishing()) && mBannerAd != null) {
                    mBannerAd.destroy();
                }
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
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

        // Создание объекта запроса для баннера
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.setBannerAdEventListener(listener);
        bannerAdView.loadAd(adRequest);
        return bannerAdView;
    }

    @Override
    public void onClick(View v) {
        Animation myAnim = AnimationUtils.loadAnimation(Skubidu.this, R.anim.bounce);
        v.startAnimation(myAnim);
        if (v.getId() == R.id.skubidu1) {
            Intent intent = new Intent(Skubidu.this, Skubidu1.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.skubidu2) {
            Intent intent = new Intent(Skubidu.this, Skubidu2.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.skubidu3) {
            Intent intent = new Intent(Skubidu.this, Skubidu3.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.skubidu4) {
            Intent intent = new Intent(Skubidu.this, Skubidu4.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.skubidu5) {
            Intent intent = new Intent(Skubidu.this, Skubidu5.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skubidu);
        InitializationListener listener = () -> {
        };
        mBinding = ActivitySkubiduBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.skubidudu.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mBinding.skubidudu.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mBannerAd = loadBannerAd(getAdSize());
                    }
                }

        );
        skubidu1 = findViewById(R.id.skubidu1);
        skubidu1.setOnClickListener(this);
        skubidu2 = findViewById(R.id.skubidu2);
        skubidu2.setOnClickListener(this);
        skubidu3 = findViewById(R.id.skubidu3);
        skubidu3.setOnClickListener(this);
        skubidu4 = findViewById(R.id.skubidu4);
        skubidu4.setOnClickListener(this);
        skubidu5 = findViewById(R.id.skubidu5);
        skubidu5.setOnClickListener(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Очистка баннерной рекламы
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }

        // Очистка binding
        if (mBinding != null) {
            mBinding = null;
        }

        // Очистка изображений ImageButton
        ImageButton[] buttons = {skubidu1, skubidu2, skubidu3, skubidu4, skubidu5};
        for (ImageButton button : buttons) {
            if (button != null) {
                button.setImageDrawable(null);
                if (button.getDrawable() instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) button.getDrawable();
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }
}
