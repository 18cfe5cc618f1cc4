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

import com.ot.multfilm.databinding.ActivityJilbilchelovekBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

/**
 * Menu screen with four buttons, each opening its own activity, plus a banner view from the
 * binding.
 */
public class Jilbilchelovek extends AppCompatActivity implements View.OnClickListener {
ImageButton jilbilchelovek1, jilbilchelovek2, jilbilchelovek3, jilbilchelovek4;
    private ActivityJilbilchelovekBinding mBinding;
    private BannerAdView mBannerAd;

    @Override
    public void onClick(View view) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        view.startAnimation(anim);
        // The ids differ, so at most one branch starts an activity. A click from any other view
        // only plays the animation.
        if (view.getId() == R.id.jilbilchelovek1) {
            Intent jilbilchelovek1 = new Intent(this, Jilbilchelovek1.class);
            startActivity(jilbilchelovek1);
        }
       if (view.getId() == R.id.jilbilchelovek2) {
            Intent jilbilchelovek2 = new Intent(this, Jilbilchelovek2.class);
            startActivity(jilbilchelovek2);
        }
        if (view.getId() == R.id.jilbilchelovek3) {
            Intent jilbilchelovek3 = new Intent(this, Jilbilchelovek3.class);
            startActivity(jilbilchelovek3);
        }
        if (view.getId() == R.id.jilbilchelovek4) {
            Intent jilbilchelovek4 = new Intent(this, Jilbilchelovek4.class);
            startActivity(jilbilchelovek4);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jilbilchelovek);

        // Stays null until the first layout pass, so onDestroy can run before any banner exists.
        mBannerAd = null;

        // The listener is created but the ads SDK is not initialized here.
        InitializationListener initializationListener = new InitializationListener() {
            @Override
            public void onInitializationCompleted() {

            }
        };

        // The binding's root replaces the layout set above. The findViewById calls below search
        // this new hierarchy.
        mBinding = ActivityJilbilchelovekBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // The banner's width is only known after layout, so sizing waits for the first layout
        // pass. The listener removes itself so the setup runs once.
        mBinding.jilbilchelov.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Ensure you call it only once.
                        mBinding.jilbilchelov.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Now that the banner ad view has been laid out and we have its width, we
                        // can determine the size to load for the banner ad.
                        mBannerAd = loadBannerAd(getAdSize());
                    }
                });

        jilbilchelovek1 = findViewById(R.id.jilbilchelovek1);
        jilbilchelovek1.setOnClickListener(this);
       jilbilchelovek2 = findViewById(R.id.jilbilchelovek2);
        jilbilchelovek2.setOnClickListener(this);
        jilbilchelovek3 = findViewById(R.id.jilbilchelovek3);
        jilbilchelovek3.setOnClickListener(this);
        jilbilchelovek4 = findViewById(R.id.jilbilchelovek4);
        jilbilchelovek4.setOnClickListener(this);
    }

    /**
     * Falls back to the screen width when the banner has not been measured yet (width 0).
     */
    private BannerAdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        // Get the screen's density scale.
        final float scale = getResources().getDisplayMetrics().density;
        int adWidthPixels = mBinding.jilbilchelov.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            adWidthPixels = displayMetrics.widthPixels;

            // Получаем высоту экрана в пикселях
            int screenHeightPixels = displayMetrics.heightPixels;
            // Конвертируем высоту экрана в dp для BannerAdSize
            float screenDensity = displayMetrics.density;
            // For example, 2400 px at density 2.75 gives 873 dp.
            int screenHeightDp = Math.round(screenHeightPixels / screenDensity);

            // Вычисляем половину высоты в dp
            int halfHeightDp = screenHeightDp / 2;
        }

        // Convert the ad width to density-independent pixels.
        int adWidth = (int) (adWidthPixels / scale);

        // The computed sizes are not used; the banner is always 300x300.
        return BannerAdSize.inlineSize(this, 300, 300);
    }

    /**
     * Configures the banner view already in the layout and returns it, so mBannerAd and
     * mBinding.jilbilchelov refer to the same view.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        // Step 1 - Use the banner ad view from the layout.
        BannerAdView adView = mBinding.jilbilchelov;

        // Step 3 - Set the ad size and ad unit ID for the AdView.
        adView.setAdSize(adSize);
        adView.setAdUnitId("R-M-1963705-25");

        BannerAdEventListener listener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // If the activity ended before loading finished, the banner is destroyed at once
                // rather than left alive.
                if ((isDestroyed() || isFinishing()) && mBannerAd != null) {
                    mBannerAd.destroy();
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

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setBannerAdEventListener(listener);
        adView.loadAd(adRequest);

        return adView;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Уничтожаем рекламный баннер, если он инициализирован
        if (mBannerAd != null) {
            // Releases the banner only if the layout pass ran and assigned it.
            mBannerAd.destroy();
            mBannerAd = null;
        }

        // Освобождаем ViewBinding
        mBinding = null;

        // Убираем изображения с кнопок ImageButton
        ImageButton[] buttons = {jilbilchelovek1, jilbilchelovek2, jilbilchelovek3, jilbilchelovek4};

        // Null entries are skipped in case onCreate did not reach every findViewById.
        for (ImageButton button : buttons) {
            if (button != null) {
                button.setImageDrawable(null); // Устанавливаем изображение как null
                // (Опционально) Очищаем Bitmap, если он больше не нужен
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
