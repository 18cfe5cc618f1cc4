/*
 * Shows a menu of four image buttons, each opening another screen, together with an inline banner
 * from the Yandex Mobile Ads library. onCreate inflates the view binding, wires the buttons to
 * this activity's onClick, and registers a one-time layout listener on the banner view. That
 * listener computes the banner size and starts the load once layout has happened. mBinding must be
 * set before layout fires, mBannerAd stays null until that first layout, and onDestroy releases
 * the banner and clears the binding and button images.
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

import com.ot.multfilm.databinding.ActivityKrakbrakBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Krakbrak extends AppCompatActivity implements View.OnClickListener{

    /**
     * Looked up by id after the binding root becomes the content view, so they refer to views in
     * that tree.
     */
    ImageButton krakbrak1, krakbrak2, krakbrak3, krakbrak4;
    /**
     * Null until the first layout pass runs loadBannerAd; both onDestroy and onAdLoaded check it
     * before calling destroy().
     */
    private BannerAdView mBannerAd = null;

    private ActivityKrakbrakBinding mBinding;

    @NonNull
    private BannerAdSize getAdSize() {
        // Получаем плотность пикселей для устройства.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Высчитываем доступные размеры экрана в dp.
        int screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);

        // Example: on a 1080×2400 px screen at density 2.75, the fallback width is round(392.7) =
        // 393 dp and screenHeightDp is round(872.7) = 873, yet the returned size is still
        // inlineSize(300, 300).
        int adWidthDp = mBinding.krakbra.getWidth();
        if (adWidthDp == 0) {
            int screenWidthDp = Math.round(displayMetrics.widthPixels / displayMetrics.density);
            adWidthDp = screenWidthDp;
        }

// Половина высоты экрана в dp (в итоговом размере не используется).
        int adHeightDp = screenHeightDp / 2;

// Баннер всегда создается фиксированного размера 300x300 dp.
        int fixedWidth = 300;
        int fixedHeight = 300;
        return BannerAdSize.inlineSize(this, fixedWidth, fixedHeight);
    }
    @NonNull
    private BannerAdView loadBannerAd(@NonNull BannerAdSize adSize) {
        // Находим в активити представление баннера.
        BannerAdView result = mBinding.krakbra;

        // Устанавливаем размер баннера.
        result.setAdSize(adSize);

        // Устанавливаем ID рекламного блока.
        result.setAdUnitId("YOUR_AD_UNIT_ID");

        // Слушатель событий баннера.
        BannerAdEventListener listener = new BannerAdEventListener() {
            // If the ad arrives after the activity has started finishing or was destroyed, the
            // banner is destroyed at once. All other events are ignored, so a failed load just
            // leaves the banner empty.
            @Override public void onAdLoaded() { if (isDestroyed() || isFinishing()) { if (mBannerAd != null) { mBannerAd.destroy(); } } }


            @Override public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) { }

            @Override public void onAdClicked() { }

            @Override public void onImpression(@Nullable ImpressionData impressionData) { }

            @Override public void onLeftApplication() { }

            @Override public void onReturnedToApplication() { }
        };

        // Собираем запрос и загружаем рекламу.
        AdRequest request = new AdRequest.Builder().build();
        result.setBannerAdEventListener(listener);
        // The load is asynchronous; its outcome comes back through the listener set just above.
        result.loadAd(request);

        return result;
    }

@Override
public void onClick(View v) {
    // Every tap first plays the bounce animation on the tapped view, then its id chooses the
    // screen to open. A view has a single id, so at most one of the four checks starts an
    // activity; a view with none of these ids only animates.
    Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
    v.startAnimation(animation);
    if (v.getId() == R.id.krakbrak1) {
        Intent intent = new Intent(Krakbrak.this, Krakbrak1.class);
    startActivity(intent);
}
if (v.getId() == R.id.krakbrak2) {
Intent intent = new Intent(Krakbrak.this, Krakbrak2.class);
startActivity(intent);
}
if (v.getId() == R.id.krakbrak3) { Intent intent = new Intent(Krakbrak.this, Krakbrak3.class); startActivity(intent); }
if (v.getId() == R.id.krakbrak4) { Intent intent = new Intent(Krakbrak.this, Krakbrak4.class); startActivity(intent); }
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_krakbrak);
        InitializationListener listener = new InitializationListener() {
            @Override
            public void onInitializationCompleted() {

            }
        };
        // The binding root replaces the layout set above, so the banner and buttons used from here
        // on belong to this inflated tree.
        mBinding = ActivityKrakbrakBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

// Now that root view is inflated and has width, we can get the ad size and load the ad.
        mBinding.krakbra.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                mBinding.krakbra.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                BannerAdSize adSize = getAdSize();
                mBannerAd = loadBannerAd(adSize);
            }
        });

        krakbrak1 = findViewById(R.id.krakbrak1);
        krakbrak1.setOnClickListener(this);
        krakbrak2 = findViewById(R.id.krakbrak2);
        krakbrak2.setOnClickListener(this);
        krakbrak3 = findViewById(R.id.krakbrak3);
        krakbrak3.setOnClickListener(this);
        krakbrak4 = findViewById(R.id.krakbrak4);
        krakbrak4.setOnClickListener(this);

        }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Destroying the banner ends its work. Setting the field to null means a late onAdLoaded
        // finds nothing to destroy.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        mBinding = null;
        // Each button's image is cleared, then a BitmapDrawable still held by the button has its
        // bitmap recycled unless it is already recycled. The same steps repeat for all four
        // buttons, each guarded against a null button.
        ImageButton krakbrak1 = this.krakbrak1;
        ImageButton krakbrak2 = this.krakbrak2;
        ImageButton krakbrak3 = this.krakbrak3;
        ImageButton krakbrak4 = this.krakbrak4;
        if (krakbrak1 != null) {
            krakbrak1.setImageDrawable(null);
            if (krakbrak1.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) krakbrak1.getDrawable()).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        if (krakbrak2 != null) {
            krakbrak2.setImageDrawable(null);
            if (krakbrak2.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) krakbrak2.getDrawable()).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        if (krakbrak3 != null) {
            krakbrak3.setImageDrawable(null);
            if (krakbrak3.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) krakbrak3.getDrawable()).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        if (krakbrak4 != null) {
            krakbrak4.setImageDrawable(null);
            if (krakbrak4.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) krakbrak4.getDrawable()).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }

    }
}
