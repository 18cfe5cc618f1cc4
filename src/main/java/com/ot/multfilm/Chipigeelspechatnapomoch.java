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

import com.ot.multfilm.databinding.ActivityChipigeelspechatnapomochBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

/**
 * Menu screen. Six image buttons open the activities Chip_i_deel1 to Chip_i_deel6, and the
 * layout's chipdeelrek view holds a banner.
 */
public class Chipigeelspechatnapomoch extends AppCompatActivity implements View.OnClickListener {
    ImageButton chip_i_deel1;
    ImageButton chip_i_deel2;
    ImageButton chip_i_deel3;
    ImageButton chip_i_deel4;
    ImageButton chip_i_deel5;
    ImageButton chip_i_deel6;


    private ActivityChipigeelspechatnapomochBinding mBinding;

    private BannerAdView mBannerAd = null;

    /**
     * Converts screen pixels to dp by dividing by density. Example: 1920 px high at density 3.0
     * gives 640 dp, and 1080 px wide gives 360 dp. Whatever the screen measures, the size returned
     * is always a 300×300 inline banner.
     */
    private BannerAdSize getAdSize() {
        // Step 1 - Determine the screen height.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        int adHeightPixels = Math.round(displayMetrics.heightPixels / density);


// Step 2 - Determine the ad width.
// Если мы находимся в макете, размер вида - это 0 при запросе ширины
// Итак, давайте воспользуемся размером экрана, который, надеюсь, достаточно близок
        int adWidthPixels = mBinding.chipdeelrek.getWidth();
        // The width is 0 before layout, so the full screen width is used instead. Because this is
        // called from onGlobalLayout, the view is normally already measured.
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }
        int adWidth = Math.round(adWidthPixels / density);
        int maxAdHeight = adHeightPixels / 2;

// Возвращаем встроенный размер объявления 300x300.
        return BannerAdSize.inlineSize(this, 300, 300);
    }

    /**
     * Configures the banner view taken from the layout and returns that same view. As a result,
     * mBannerAd and mBinding.chipdeelrek refer to one object.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        BannerAdView adView = mBinding.chipdeelrek;

// Инициализация виджета Banner с размером объявления и идентификатором блока.
        adView.setAdSize(adSize);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        BannerAdEventListener adEventListener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // If this callback occurs after the activity is destroyed, you
                // must call destroy and return or you may get a memory leak.
                // Note `isDestroyed` is a method on Activity.
                if (isDestroyed() || isFinishing()) {
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                    return;
                }
            }


            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError error) {
                // Ad failed to load with AdRequestError.
            }

            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
            }

            @Override
            public void onLeftApplication() {
                // The user is about to leave the application due to actions in the ad (for example, by tapping on the ad).
            }

            @Override
            public void onReturnedToApplication() {
                // The user has returned to your application, for example, by closing the browser.
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
                // Called when an impression is recorded for an ad.
            }
        };

// Создание запроса объявления.
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.setBannerAdEventListener(adEventListener);
        adView.loadAd(adRequest);
        return adView;
    }

    @Override
    public void onClick(View v) {

        // The bounce starts on the tapped view, and the target activity is launched immediately
        // rather than after the animation ends. The six ids are distinct, so at most one branch
        // matches.
        Animation b = AnimationUtils.loadAnimation(this, R.anim.bounce);
        v.startAnimation(b);

        if (v.getId() == R.id.chip_i_deel1) {
            Intent intent = new Intent(this, Chip_i_deel1.class);
            startActivity(intent);
        }

        if (v.getId() == R.id.chip_i_deel2) {
            Intent intent = new Intent(this, Chip_i_deel2.class);
            startActivity(intent);
        }

        if (v.getId() == R.id.chip_i_deel3) {
            Intent intent = new Intent(this, Chip_i_deel3.class);
            startActivity(intent);
        }

        if (v.getId() == R.id.chip_i_deel4) {
            Intent intent = new Intent(this, Chip_i_deel4.class);
            startActivity(intent);
        }

        if (v.getId() == R.id.chip_i_deel5) {
            Intent intent = new Intent(this, Chip_i_deel5.class);
            startActivity(intent);
        }

        if (v.getId() == R.id.chip_i_deel6) {
            Intent intent = new Intent(this, Chip_i_deel6.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chipigeelspechatnapomoch);

        // Слушатель инициализации SDK рекламы (пустой).
        InitializationListener initializationListener = new InitializationListener() {
            @Override
            public void onInitializationCompleted() {
                // Реализация интерфейса InitializationListener определяет обратные вызовы, которые уведомляют о ходе инициализации.
            }
        };

        // Создание привязки. Далее, используйте привязку для доступа к идентификаторам представления в вашем layout-файле.
        mBinding = ActivityChipigeelspechatnapomochBinding.inflate(getLayoutInflater());
        // The binding root becomes the current content view. The findViewById calls below
        // therefore look up views in this hierarchy.
        setContentView(mBinding.getRoot());

        // Получение размера экрана для вычисления размера объявления. Получить размер текущего экрана.
        mBinding.chipdeelrek.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Ширина известна после разметки; слушатель снимается, чтобы баннер настраивался один раз.
                mBinding.chipdeelrek.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // mBannerAd stays null until the first layout pass, which is why onDestroy checks
                // it for null.
                mBannerAd = loadBannerAd(getAdSize());
            }
        });

        // The layout must contain all six ids. A missing one makes setOnClickListener throw a
        // NullPointerException.
        chip_i_deel1 = findViewById(R.id.chip_i_deel1);
        chip_i_deel1.setOnClickListener(this);

        chip_i_deel2 = findViewById(R.id.chip_i_deel2);
        chip_i_deel2.setOnClickListener(this);

        chip_i_deel3 = findViewById(R.id.chip_i_deel3);
        chip_i_deel3.setOnClickListener(this);

        chip_i_deel4 = findViewById(R.id.chip_i_deel4);
        chip_i_deel4.setOnClickListener(this);

        chip_i_deel5 = findViewById(R.id.chip_i_deel5);
        chip_i_deel5.setOnClickListener(this);

        chip_i_deel6 = findViewById(R.id.chip_i_deel6);
        chip_i_deel6.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Уничтожение баннера
        super.onDestroy();
        // Nulling the field also makes a late onAdLoaded skip its own destroy call.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        // Уничтожение привязки
        mBinding = null;
        // Entries that are null are skipped.
        for (ImageButton imageButton : new ImageButton[]{chip_i_deel1, chip_i_deel2, chip_i_deel3, chip_i_deel4, chip_i_deel5, chip_i_deel6}) {
            if (imageButton != null) {
                imageButton.setImageDrawable(null);

                // Освобождение ресурсов BitmapDrawable
                if (imageButton.getDrawable() instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) imageButton.getDrawable()).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }
}
