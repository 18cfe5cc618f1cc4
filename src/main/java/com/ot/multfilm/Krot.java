/*
 * Menu screen with six image buttons; each tapped button bounces and then opens its own activity.
 * The screen also holds one banner from the Yandex Mobile Ads SDK. onCreate inflates the view
 * binding and waits for the first layout pass of the banner view, so the view has a measured width
 * before the ad size is built and the load starts. onDestroy releases the banner held in mBannerAd
 * and the binding, and the ad listener also destroys the banner if it loads after the screen began
 * closing.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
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

import com.ot.multfilm.databinding.ActivityKrotBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

/**
 * The activity itself is the click listener for all six buttons, so onClick tells them apart by
 * view id.
 */
public class Krot extends AppCompatActivity implements View.OnClickListener {
    private ActivityKrotBinding mBinding;

    ImageButton krot1;
    ImageButton krot2;
    ImageButton krot3;
    ImageButton krot4;
    ImageButton krot5;
    ImageButton krot6;
    /**
     * Set by the layout listener once the ad load has started; stays null if the screen closes
     * before the first layout.
     */
    private BannerAdView mBannerAd = null;

    /**
     * Reads the screen metrics and the banner view's width; the size it returns is an inline
     * banner of 300 by 300 dp.
     */
    private BannerAdSize getAdSize() {
        // Определим размер рекламного места для баннера.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float widthPixels = displayMetrics.widthPixels;
        float heightPixels = displayMetrics.heightPixels;
        float density = displayMetrics.density;
        int adHeightDp = Math.round(heightPixels / density);
        int adWidthPixels = mBinding.krot.getWidth();
        // Width is 0 before the view is laid out, so the screen width is used instead; for
        // example, 1080 px at density 2.75 becomes Math.round(392.7) = 393 dp in the conversion
        // below.
        if (adWidthPixels == 0) {
            // Если View ещё не отрисован, то установим ширину рекламного места
            // по ширине экрана
            adWidthPixels = (int) widthPixels;
        }
        int adWidthDp = Math.round(adWidthPixels / density);
        int adHeightHalfDp = adHeightDp / 2;
        int adWidth = 300;
        int adHeight = 300;

        return BannerAdSize.inlineSize(this, adWidth, adHeight);

    }
    /**
     * Gives the binding's banner view its size, unit id and listener, then requests an ad; returns
     * the same view so the caller can keep it for later destruction.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        BannerAdView bannerAd = mBinding.krot;

        bannerAd.setAdSize(adSize);


        bannerAd.setAdUnitId("YOUR_AD_UNIT_ID");

        // Слушатель событий баннера
        BannerAdEventListener adEventListener = new BannerAdEventListener() {
            // If the ad arrives after the activity began finishing, the banner is destroyed at
            // once instead of being shown on a closing screen.
            @Override
            public void onAdLoaded() {
                // Вызывается при показе загруженного объявления в представлении объявления.

                if (isDestroyed() || isFinishing()) {
                    // Если экран уже закрывается, освобождаем рекламное представление.
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }

                    return;
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull final AdRequestError adRequestError) {
                // Вызывается, когда при загрузке или показе рекламы произошла ошибка.
            }

            @Override
            public void onAdClicked() {
                // При клике по объявлению.
            }

            @Override
            public void onLeftApplication() {
                // Вызывается, если пользователь нажал на рекламу, что привело к переходу в другое приложение

            }

            @Override
            public void onReturnedToApplication() {
                // Вызывается, когда пользователь возвращается в приложение после перехода к другому приложению.

            }

            @Override
            public void onImpression(@Nullable ImpressionData data) {
                // Вызывается, если объявление засчитано за показ.
            }
        };

        // Создаём запрос и загружаем рекламу
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is set before loadAd so that no load event is missed.
        bannerAd.setBannerAdEventListener(adEventListener);
        bannerAd.loadAd(adRequest);

        return bannerAd;
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The bounce plays on the tapped view, then the id picks the activity to open; the ids are
        // distinct, so at most one branch fires, and an unknown id only animates.
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        v.startAnimation(myAnim);

        if (v.getId() == R.id.krot1){
            Intent class21 = new Intent(this, Krot1.class);
            startActivity(class21);
        }
        if (v.getId() == R.id.krot2){
            Intent class22 = new Intent(this, Krot2.class);
            startActivity(class22);
        }
        if (v.getId() == R.id.krot3){
            Intent class23 = new Intent(this, Krot3.class);
            startActivity(class23);
        }
        if (v.getId() == R.id.krot4){
            Intent class24 = new Intent(this, Krot4.class);
            startActivity(class24);
        }
        if (v.getId() == R.id.krot5){
            Intent class22 = new Intent(this, Krot5.class);
            startActivity(class22);
        }
        if (v.getId() == R.id.krot6){
            Intent class210 = new Intent(this, Krot6.class);
            startActivity(class210);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_krot);



        InitializationListener listener = () -> {
        };
        mBinding = ActivityKrotBinding.inflate(getLayoutInflater());
        // The binding's root becomes the content view, so mBinding.krot and the findViewById
        // lookups below refer to the views now on screen.
        setContentView(mBinding.getRoot());
        // The ad loads from the first global layout, when the banner view has a real width; the
        // listener removes itself, so later layouts do not load it again.
        mBinding.krot.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Удаляем слушателя, чтобы он сработал только один раз.
                        mBinding.krot.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        mBannerAd = loadBannerAd(getAdSize());
                    }
                });

        // Each button id must exist in the current layout; a missing one would make the following
        // setOnClickListener call throw.
        krot1 = findViewById(R.id.krot1);
        krot1.setOnClickListener(this);
        krot2 = findViewById(R.id.krot2);
        krot2.setOnClickListener(this);
        krot3 = findViewById(R.id.krot3);
        krot3.setOnClickListener(this);
        krot4 = findViewById(R.id.krot4);
        krot4.setOnClickListener(this);
        krot5 = findViewById(R.id.krot5);
        krot5.setOnClickListener(this);
        krot6 = findViewById(R.id.krot6);
        krot6.setOnClickListener(this);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Уничтожаем рекламный баннер
        if (mBannerAd != null) {
            // The banner is destroyed and the reference dropped, so the SDK's view is released
            // along with the screen.
            mBannerAd.destroy();
            mBannerAd = null;
        }

        // Освобождаем ресурсы Binding
        mBinding = null;

        // Освобождаем ImageView-ресурсы
        ImageButton[] imageViews = {krot1, krot2, krot3, krot4, krot5, krot6};

        // Clears the image of every button that was found; buttons never looked up are skipped.
        for (ImageButton imageView : imageViews) {
            if (imageView != null) {
                imageView.setImageDrawable(null);
                if (imageView.getDrawable() instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }
}
