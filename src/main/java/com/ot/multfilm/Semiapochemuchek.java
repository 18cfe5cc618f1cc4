/*
 * Shows a menu of four image buttons, each of which opens one of Semiapochemuchek1 to
 * Semiapochemuchek4, together with an inline Yandex Mobile Ads banner. onCreate inflates the view
 * binding and makes it the content, wires the buttons to onClick, and waits for the first layout
 * pass before it calls getAdSize and loadBannerAd, whose result is kept in mBannerAd. onDestroy
 * destroys the banner and drops the binding and the button images.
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

import com.ot.multfilm.databinding.ActivitySemiapochemuchekBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Semiapochemuchek extends AppCompatActivity implements View.OnClickListener {

    ImageButton semiapochemuchek1, semiapochemuchek2, semiapochemuchek3, semiapochemuchek4;
    /**
     * Holds the inflated layout; its root is the activity's content, and the banner view is
     * reached through it as semiapochemuche.
     */
    private ActivitySemiapochemuchekBinding mBinding;
    /**
     * The same object as the binding's banner view, set when the first layout pass loads the ad;
     * it is null before that and after onDestroy.
     */
    private BannerAdView mBannerAd = null;

    private BannerAdSize getAdSize() {
        // Получаем метрики дисплея
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Вычисляем размеры в dp
        int adHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        // A width in pixels, which is 0 until the view has been laid out, so the screen width
        // serves as the fallback.
        int adWidth = mBinding.semiapochemuche.getWidth();

        // Если ширина равна 0, используем ширину экрана
        if (adWidth == 0) {
            adWidth = displayMetrics.widthPixels;
        }
        // Converts pixels to dp; for example, 1080 px at density 3.0 gives 360 dp.
        adWidth = Math.round(adWidth / displayMetrics.density);

        // Half the screen height in dp; for example, 2340 px at density 3.0 is 780 dp, which
        // halves to 390.
        adHeight = adHeight / 2;

        // Вычисленные размеры не используются, размер баннера фиксирован 300x300
        return BannerAdSize.inlineSize(this, 300, 300);
    }

    /**
     * Configures the banner already in the layout rather than creating a new one, so the view it
     * returns is the binding's own; the size and the ad unit id must be set before loadAd.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        BannerAdView bannerAdView = mBinding.semiapochemuche;
        bannerAdView.setAdSize(adSize);

        bannerAdView.setAdUnitId("YOUR_AD_UNIT_ID");

        BannerAdEventListener eventListener = new BannerAdEventListener() {
            // Loading is asynchronous, so the activity may already be finishing or destroyed when
            // the ad arrives, and in that case the banner is destroyed at once; if mBannerAd has
            // not been assigned yet, the check skips it.
            @Override
            public void onAdLoaded() {
                // Если Activity закрывается, освобождаем ресурсы баннера
                if ((isDestroyed() || isFinishing()) && mBannerAd != null) {
                    mBannerAd.destroy();
                }
            }

            // A failed load is ignored and no retry is scheduled.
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
        bannerAdView.setBannerAdEventListener(eventListener);
        // Starts the asynchronous request, whose results arrive through the listener above.
        bannerAdView.loadAd(adRequest);

        return bannerAdView;
    }

    @Override
    public void onClick(View view) {
        // Every tapped view bounces, even one that matches none of the ids below.
        Animation myAni = AnimationUtils.loadAnimation(this, R.anim.bounce);
        view.startAnimation(myAni);

        // The four checks are independent ifs, and since the ids differ, at most one activity
        // starts per tap.
        if (view.getId() == R.id.semiapochemuchek1) {
            Intent intent = new Intent(this, Semiapochemuchek1.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.semiapochemuchek2) {
            Intent intent = new Intent(this, Semiapochemuchek2.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.semiapochemuchek3) {
            Intent intent = new Intent(this, Semiapochemuchek3.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.semiapochemuchek4) {
            Intent intent = new Intent(this, Semiapochemuchek4.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_semiapochemuchek);

        InitializationListener initializationListener = () -> {
        };

        // Используем ViewBinding
        mBinding = ActivitySemiapochemuchekBinding.inflate(getLayoutInflater());
        // Replaces the layout set just above with the binding's root, so the findViewById calls
        // below resolve against the binding's view tree.
        setContentView(mBinding.getRoot());

        // Banner loading waits until the banner has been laid out, and the listener removes itself
        // on its first call, so the ad is requested only once per activity instance.
        mBinding.semiapochemuche.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Удаляем слушатель, чтобы он не вызывался повторно
                        mBinding.semiapochemuche.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // Настраиваем баннер, когда размеры уже известны
                        mBannerAd = loadBannerAd(getAdSize());
                    }
                });

        // All four button ids must exist in the layout, because a null result would make the
        // following setOnClickListener call throw.
        semiapochemuchek1 = findViewById(R.id.semiapochemuchek1);
        semiapochemuchek1.setOnClickListener(this);
        semiapochemuchek2 = findViewById(R.id.semiapochemuchek2);
        semiapochemuchek2.setOnClickListener(this);
        semiapochemuchek3 = findViewById(R.id.semiapochemuchek3);
        semiapochemuchek3.setOnClickListener(this);
        semiapochemuchek4 = findViewById(R.id.semiapochemuchek4);
        semiapochemuchek4.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Освобождаем ресурсы рекламы
        if (mBannerAd != null) {
            // Releases the banner; clearing the field afterwards keeps a late onAdLoaded from
            // destroying it a second time.
            mBannerAd.destroy();
            mBannerAd = null;
        }

        // Очищаем ссылку на binding
        mBinding = null;

        // Очищаем ImageButton ресурсы
        ImageButton[] buttons = {semiapochemuchek1, semiapochemuchek2,
                semiapochemuchek3, semiapochemuchek4};

        for (ImageButton button : buttons) {
            if (button != null) {
                // Clears the button's image so that the button no longer references its drawable.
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
