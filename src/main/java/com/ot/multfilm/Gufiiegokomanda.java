/*
 * Shows a menu of seven image buttons, each opening its own episode screen, together with a banner
 * from the Yandex Mobile Ads library. onCreate sets the inflated view binding as the content,
 * wires every button to onClick and registers a one-shot layout listener. Once the banner view has
 * been laid out, that listener asks getAdSize for a size, and loadBannerAd configures the banner
 * and starts the load, with the result stored in mBannerAd. onDestroy releases the banner through
 * that field and drops the binding and the button images.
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

import androidx.appcompat.app.AppCompatActivity;

import com.ot.multfilm.databinding.ActivityGufiiegokomandaBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Gufiiegokomanda extends AppCompatActivity implements View.OnClickListener {
    private ActivityGufiiegokomandaBinding mBinding;
    /**
     * Set only by the layout callback in onCreate and null before then and after onDestroy; both
     * the ad listener and onDestroy check it.
     */
    private BannerAdView mBannerAd = null;
    ImageButton gufiiegokomanda1;
    ImageButton gufiiegokomanda2;
    ImageButton gufiiegokomanda3;
    ImageButton gufiiegokomanda4;
    ImageButton gufiiegokomanda5;
    ImageButton gufiiegokomanda6;
    ImageButton gufiiegokomanda7;
    /**
     * Called only after the banner view's first layout, from the listener registered in onCreate.
     */
    private BannerAdSize getAdSize() {
        // размер баннера (используется фиксированный 300x300)

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float widthPixels = displayMetrics.widthPixels;
        float heightPixels = displayMetrics.heightPixels;
        float density = displayMetrics.density;
        int adWidthPixels = mBinding.gufi.getWidth(); // Ширина баннера
        if (adWidthPixels == 0) {
            adWidthPixels = (int) widthPixels;
        }
        int adWidthInDp = Math.round(adWidthPixels / density);
        int adWidth = Math.round(heightPixels / density); // В DP
        int adHeight = adWidth / 2;
        return BannerAdSize.inlineSize(this, 300, 300);
    }

    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        // Reuses the banner view from the binding instead of creating one; this local shadows the
        // field, which the caller fills from the return value.
        BannerAdView mBannerAd = mBinding.gufi;
        // Size and unit id are set before loadAd at the end of this method.
        mBannerAd.setAdSize(adSize);
        mBannerAd.setAdUnitId("R-M-1963705-24");

        // Обработчик событий (AdEventListener) для рекламы
        BannerAdEventListener mAdEventListener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Реклама загружена
                if (isDestroyed() || isFinishing()) {
                    // Reads the activity's field, not the local view. After onDestroy the field is
                    // null and nothing more happens, while a load that completes after finish()
                    // but before onDestroy destroys the banner at once.
                    if (Gufiiegokomanda.this.mBannerAd != null) {
                        Gufiiegokomanda.this.mBannerAd.destroy();
                    }
                    return;
                }
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
                // Ошибка загрузки рекламы
            }

            @Override
            public void onLeftApplication() {
                // Пользователь покинул приложение (например, перейти по рекламе)
            }

            @Override
            public void onReturnedToApplication() {
                // Пользователь вернулся в приложение

            }
            @Override
            public void onImpression(ImpressionData impressionData) {
                // Фиксируем впечатление
            }
            @Override
            public void onAdClicked() {

                // Обработка нажатия на рекламу
            }
        };
        // Запрос рекламного объявления
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd so every result of this request reaches it.
        mBannerAd.setBannerAdEventListener(mAdEventListener);
        mBannerAd.loadAd(adRequest);

        // Handed back to the layout callback, which stores it in mBannerAd.
        return mBannerAd;
    }

    @Override
    public void onClick(View v) { // переход к выбранной серии
        // The bounce is started on the tapped view and the matching screen is launched right
        // after, without waiting for the animation to end.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        v.startAnimation(animation);
        // Ids are distinct, so at most one branch runs. Example: a tap on gufiiegokomanda3 opens
        // Gufiiegokomanda3, and a view with none of these ids only bounces.
        if (v.getId() == R.id.gufiiegokomanda1) {
            Intent intent = new Intent(this, Gufiiegokomanda1.class);
            startActivity(intent); }
        if (v.getId() == R.id.gufiiegokomanda2) {
            Intent intent = new Intent(this, Gufiiegokomanda2.class);
            startActivity(intent); }
        if (v.getId() == R.id.gufiiegokomanda3) {
            Intent intent = new Intent(this, Gufiiegokomanda3.class);
            startActivity(intent); }
        if (v.getId() == R.id.gufiiegokomanda4) {
            Intent intent = new Intent(this, Gufiiegokomanda4.class);
            startActivity(intent); }
        if (v.getId() == R.id.gufiiegokomanda5) {
            Intent intent = new Intent(this, Gufiiegokomanda5.class);
            startActivity(intent); }
        if (v.getId() == R.id.gufiiegokomanda6) {
            Intent intent = new Intent(this, Gufiiegokomanda6.class);
            startActivity(intent); }
        if (v.getId() == R.id.gufiiegokomanda7) {
            Intent intent = new Intent(this, Gufiiegokomanda7.class);
            startActivity(intent); }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gufiiegokomanda);
        // Слушатель инициализации MobileAds
        InitializationListener initializationListener = new InitializationListener(){
            @Override
            public void onInitializationCompleted(){
                // Initialization completed
            }
        };
        mBinding = ActivityGufiiegokomandaBinding.inflate(getLayoutInflater());
        // Replaces the layout set two lines above with the binding's root, so mBinding.gufi and
        // the findViewById calls below all refer to this one view tree.
        setContentView(mBinding.getRoot());

        // Ждём, когда размеры баннера станут известны
        ViewTreeObserver viewTreeObserver = mBinding.gufi.getViewTreeObserver();
        // mBannerAd stays null until this fires, so a screen closed before its first layout never
        // requests an ad.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Удаление слушателя, чтобы избежать повторных вызовов
                mBinding.gufi.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Загрузка баннера рекламы
                BannerAdSize adSize = getAdSize();
                mBannerAd = loadBannerAd(adSize);
            }
        });
        gufiiegokomanda1 = findViewById(R.id.gufiiegokomanda1);
        // All seven buttons share this activity as their listener, and onClick tells them apart by
        // id. A button id missing from the layout would make this call throw a
        // NullPointerException.
        gufiiegokomanda1.setOnClickListener(this);
        gufiiegokomanda2 = findViewById(R.id.gufiiegokomanda2);
        gufiiegokomanda2.setOnClickListener(this);
        gufiiegokomanda3 = findViewById(R.id.gufiiegokomanda3);
        gufiiegokomanda3.setOnClickListener(this);
        gufiiegokomanda4 = findViewById(R.id.gufiiegokomanda4);
        gufiiegokomanda4.setOnClickListener(this);
        gufiiegokomanda5 = findViewById(R.id.gufiiegokomanda5);
        gufiiegokomanda5.setOnClickListener(this);
        gufiiegokomanda6 = findViewById(R.id.gufiiegokomanda6);
        gufiiegokomanda6.setOnClickListener(this);
        gufiiegokomanda7 = findViewById(R.id.gufiiegokomanda7);
        gufiiegokomanda7.setOnClickListener(this);}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen destroyed before the layout callback created the banner.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        mBinding = null;

        // Очистка всех ImageButton переменных
        ImageButton[] buttons = {
                gufiiegokomanda1, gufiiegokomanda2, gufiiegokomanda3,
                gufiiegokomanda4, gufiiegokomanda5, gufiiegokomanda6,
                gufiiegokomanda7
        };

        for (ImageButton button : buttons) {
            if (button != null) {
                // Detaches each button's image before the activity goes away.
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
