/*
 * Shows a menu of four image buttons, each opening its own activity after a bounce animation,
 * along with a single banner ad. onCreate inflates the view binding and waits for the first layout
 * pass before loading the banner into the binding's banner view. The loaded view is kept in
 * mBannerAd, so both onDestroy and the load listener can destroy it. onDestroy releases the
 * banner, drops the binding and clears the buttons' images.
 */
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

import com.ot.multfilm.databinding.ActivityJimchervakBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Jimchervak extends AppCompatActivity implements View.OnClickListener {

    /**
     * Looked up with findViewById after the binding's root became the content view, so they come
     * from that inflated layout.
     */
    ImageButton jimchervak1, jimchervak2, jimchervak3, jimchervak4;
    private ActivityJimchervakBinding mBinding;
    /**
     * Set only after the first layout pass has run, so it stays null if the activity is destroyed
     * before then.
     */
    private BannerAdView mBannerAd = null;

    /**
     * Returns a fixed 300 by 300 inline banner size, built with this activity as context.
     */
    private BannerAdSize getAdSize() {
        // Определяем ширину и высоту для баннера
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int adHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        int adWidth = mBinding.jimchervak.getWidth();
        if (adWidth == 0) {
            adWidth = displayMetrics.widthPixels;
        }
        int adWidthDp = Math.round(adWidth / displayMetrics.density);
        int halfHeight = adHeight / 2;

        // Баннер фиксированного размера 300x300
        return BannerAdSize.inlineSize(this, 300, 300);
    }

    /**
     * Configures the binding's banner view with size, ad unit and listener before requesting an
     * ad, then returns that same view for the caller to store. The listener methods other than
     * onAdLoaded do nothing.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        final BannerAdView mBannerAd = mBinding.jimchervak;
        mBannerAd.setAdSize(adSize);

        // Здесь используйте свой ID рекламного блока
        mBannerAd.setAdUnitId("YOUR_AD_UNIT_ID");

        // Слушатель событий баннера
        BannerAdEventListener adEventListener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Обработка загрузки баннерной рекламы
                if (Jimchervak.this.isDestroyed() || Jimchervak.this.isFinishing()) {
                    // Освобождение ресурсов, если активность завершена
                    if (Jimchervak.this.mBannerAd != null) {
                        Jimchervak.this.mBannerAd.destroy();
                    }
                    return;
                }
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
                // Обработка ошибок загрузки рекламы
            }

            @Override
            public void onAdClicked() {
                // Обработка клика по рекламе
            }

            @Override
            public void onLeftApplication() {
                // Обработка ухода пользователя из приложения
            }

            @Override
            public void onReturnedToApplication() {
                // Обработка возвращения пользователя в приложение
            }


            @Override
            public void onImpression(ImpressionData impressionData) {

            }
        };

        AdRequest adRequest = new AdRequest.Builder().build();
        mBannerAd.setBannerAdEventListener(adEventListener);
        mBannerAd.loadAd(adRequest);
        return mBannerAd;
    }

    @Override
    public void onClick(View v) {
        // The animation plays on whichever button was tapped; the id checks that follow match at
        // most one button, so one tap opens at most one activity.
        Animation animation = AnimationUtils.loadAnimation(Jimchervak.this, R.anim.bounce);
        v.startAnimation(animation);

        if (v.getId() == R.id.jimchervak1) {
        Intent intent = new Intent(this, Jimchervak1.class);
        startActivity(intent);
        }
        if (v.getId() == R.id.jimchervak2) {
            Intent intent1 = new Intent(this, Jimchervak2.class);
            startActivity(intent1);
        }
        if (v.getId() == R.id.jimchervak3) {
            Intent intent2 = new Intent(this, Jimchervak3.class);
            startActivity(intent2);
        }
        if (v.getId() == R.id.jimchervak4) {
            Intent intent3 = new Intent(this, Jimchervak4.class);
            startActivity(intent3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jimchervak);
        InitializationListener listener = () -> {
        };
        // The binding's root replaces the layout set just above as the content view, so all later
        // view lookups search the binding's tree.
        mBinding =
                ActivityJimchervakBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Настраиваем баннер после разметки контейнера
        mBinding.jimchervak.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the load happen exactly once, even though
                // layout passes repeat.
                mBinding.jimchervak.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Передаем размер баннера в метод загрузки
                mBannerAd = loadBannerAd(getAdSize());
            }
        });

        jimchervak1 = findViewById(R.id.jimchervak1);
        jimchervak1.setOnClickListener(this);
        jimchervak2 = findViewById(R.id.jimchervak2);
        jimchervak2.setOnClickListener(this);
        jimchervak3 = findViewById(R.id.jimchervak3);
        jimchervak3.setOnClickListener(this);
        jimchervak4 = findViewById(R.id.jimchervak4);
        jimchervak4.setOnClickListener(this);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Destroying the banner and nulling the field also means a late onAdLoaded finds nothing
        // left to destroy.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }

        mBinding = null;

        // Null entries are skipped, so buttons that were never found do not throw; each remaining
        // button has its image cleared.
        ImageButton[] imageButtons = {jimchervak1, jimchervak2, jimchervak3, jimchervak4};
        for (ImageButton imageButton : imageButtons) {
            if (imageButton != null) {
                imageButton.setImageDrawable(null);
                Drawable drawable = imageButton.getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }
}
