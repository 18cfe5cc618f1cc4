/*
 * Menu screen with four image buttons that each open one of four video activities, plus one banner
 * ad shown in the layout's alladin view. The banner is only requested after the first global
 * layout pass, when alladin has been measured. The layout listener removes itself, so
 * loadBannerAd(getAdSize()) runs once per activity instance. onDestroy destroys the banner, drops
 * the binding and goes over the four buttons.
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

import com.ot.multfilm.databinding.ActivityOxotnikizaprivedeniamiBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Oxotnikizaprivedeniami extends AppCompatActivity implements View.OnClickListener {
    /**
     * Looked up by id in onCreate; all four share this activity as their click listener, and
     * onClick tells them apart by view id.
     */
    ImageButton oxotnikizaprivedeniami1, oxotnikizaprivedeniami2, oxotnikizaprivedeniami3, oxotnikizaprivedeniami4;
    private ActivityOxotnikizaprivedeniamiBinding mBinding;
    /**
     * Holds the view returned by loadBannerAd; null until the first layout pass and reset to null
     * in onDestroy after destroy.
     */
    private BannerAdView mBannerAd = null;

    /**
     * Whatever the display metrics, the size returned is the fixed inline size of 300 by 300.
     */
    private BannerAdSize getAdSize() {
        // Определяем ширину рекламы
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        // Example: 1600 px of height at density 2.0 gives 800 dp.
        int heightDp = Math.round(displayMetrics.heightPixels / density);

        // Получаем фактическую ширину контейнера
        int containerWidth = mBinding.alladin.getWidth();
        // getWidth reads 0 before alladin has been measured; the screen width in pixels is used in
        // that case.
        if (containerWidth == 0) {
            containerWidth = displayMetrics.widthPixels;
        }
        int adWidthPixels = containerWidth;
        int adWidthDp = Math.round(adWidthPixels / density);

        // Получаем высоту в dp, уменьшенную в 2 раза
        int adHeightDp = heightDp / 2;

        // Используем inlineSize
        return BannerAdSize.inlineSize(this, 300, 300);
    }

    /**
     * Configures the banner view from the layout in place rather than creating a new one, and
     * returns that same alladin instance so the caller can keep it in mBannerAd for destruction.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        BannerAdView bannerAdView = mBinding.alladin;
        bannerAdView.setAdSize(adSize);
        bannerAdView.setAdUnitId("YOUR_AD_UNIT_ID");

        BannerAdEventListener adEventListener = new BannerAdEventListener() {
            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
            }

            @Override
            public void onAdLoaded() {
                // Активность уже закрывается — баннер уничтожаем
                if (isDestroyed() || isFinishing()) {
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                    return;
                }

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
        // Создаём запрос и загружаем рекламу
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd so no load callback is missed.
        bannerAdView.setBannerAdEventListener(adEventListener);
        bannerAdView.loadAd(adRequest);
        return bannerAdView;
    }

    @Override
    public void onClick(View v) {
        // Any clicked view gets the bounce animation before navigation starts.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        v.startAnimation(animation);

        // Separate checks are enough because resource ids are distinct, so at most one branch
        // starts an activity; a view with another id is only animated.
        if (v.getId() == R.id.oxotnikizaprivedeniami1) {
            Intent intent = new Intent(this, Oxotnikizaprivedeniami1.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.oxotnikizaprivedeniami2) {
            Intent intent = new Intent(this, Oxotnikizaprivedeniami2.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.oxotnikizaprivedeniami3) {
            Intent intent = new Intent(this, Oxotnikizaprivedeniami3.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.oxotnikizaprivedeniami4) {
            Intent intent = new Intent(this, Oxotnikizaprivedeniami4.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oxotnikizaprivedeniami);
        InitializationListener initializationListener = () -> {
        };
        mBinding = ActivityOxotnikizaprivedeniamiBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Waiting for the layout pass is what gives getAdSize a measured width; the listener is
        // removed on its first call.
        mBinding.alladin.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Удаляем слушатель, чтобы избежать многократных вызовов.
                        mBinding.alladin.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Теперь ширина уже определена, и можно готовить баннер.
                        mBannerAd = loadBannerAd(getAdSize());
                    }
                });
        // These lookups search the view tree set by the second setContentView, the binding's root.
        oxotnikizaprivedeniami1 = findViewById(R.id.oxotnikizaprivedeniami1);
        oxotnikizaprivedeniami2 = findViewById(R.id.oxotnikizaprivedeniami2);
        oxotnikizaprivedeniami3 = findViewById(R.id.oxotnikizaprivedeniami3);
        oxotnikizaprivedeniami4 = findViewById(R.id.oxotnikizaprivedeniami4);
        oxotnikizaprivedeniami1.setOnClickListener(this);
        oxotnikizaprivedeniami2.setOnClickListener(this);
        oxotnikizaprivedeniami3.setOnClickListener(this);
        oxotnikizaprivedeniami4.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Уничтожаем рекламу
        if (mBannerAd != null) {
            // Clearing the field after destroy makes a late onAdLoaded find null and skip a second
            // destroy.
            mBannerAd.destroy();
            mBannerAd = null;
        }

        // Освобождаем binding
        mBinding = null;

        // Освобождаем кнопки
        ImageButton[] buttons = {
                oxotnikizaprivedeniami1,
                oxotnikizaprivedeniami2,
                oxotnikizaprivedeniami3,
                oxotnikizaprivedeniami4
        };

        for (ImageButton button : buttons) {
            // Null entries are skipped in case a lookup in onCreate did not run or found nothing.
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
