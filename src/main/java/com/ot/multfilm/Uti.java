/*
 * A menu screen with seven image buttons, each opening its own activity, plus one banner ad shown
 * in the binding's utt view. onCreate inflates the binding and sets it as the content view. It
 * registers a one-shot global layout listener, so the banner is configured and requested only
 * after the first layout pass, and makes this activity the shared click listener of the buttons.
 * onClick plays a bounce animation on the tapped view and starts the activity that matches its id.
 * onDestroy destroys the banner and drops the references the activity holds.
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

import com.ot.multfilm.databinding.ActivityUtiBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Uti extends AppCompatActivity implements View.OnClickListener {

    /**
     * Its root is the content view set in onCreate, and utt is the banner view inside it; it is
     * set to null in onDestroy.
     */
    private ActivityUtiBinding mBinding;
    ImageButton uti1,uti2,uti3,uti4,uti5,uti6,uti7;

    /**
     * Null until the first layout pass runs loadBannerAd, and null again after onDestroy.
     */
    private BannerAdView mBannerAd = null;

    /**
     * Always returns the same 300 by 300 inline banner size built for this context.
     */
    private BannerAdSize getAdSize() {
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int adWidthPixels = mBinding.utt.getWidth();
        // Если ширина рекламного блока не определена, используем ширину всего экрана
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }
        int adWidth = Math.round(adWidthPixels / displayMetrics.density);
        int adHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density) / 2;
        // Размер баннера фиксирован: 300x300
        return BannerAdSize.inlineSize(this, 300, 300);
    }

    /**
     * No new view is created: the binding's existing banner view is configured, given the listener
     * and asked to load, and then that same view is returned for the caller to store in mBannerAd.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        final BannerAdView mBanner =mBinding.utt;
        // Установка размера рекламы.
        mBanner.setAdSize(adSize);
        // Установка идентификатора рекламного блока.
        mBanner.setAdUnitId("YOUR_AD_UNIT_ID");
        // Создание экземпляра рекламного запроса.
        final AdRequest adRequest = new AdRequest.Builder().build();
        BannerAdEventListener listener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // The ad can finish loading after the user has left the screen; in that case the
                // stored banner is destroyed instead of staying live.
                if (isDestroyed()||isFinishing()) {
                    // Вызывайте метод destroy, чтобы освободить ресурсы по возвращении на
                    // экран со списком баннерных объявлений.
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                // Вызывается, если не удалось загрузить рекламу.
            }

            @Override
            public void onAdClicked() {
                // Вызывается при нажатии на рекламный баннер.
            }

            @Override
            public void onLeftApplication() {
                // Вызывается, когда пользователь покидает приложение (например, когда переходит в браузер).
            }

            @Override
            public void onReturnedToApplication() {
                // Вызывается, когда пользователь возвращается в приложение после перехода в браузер.
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
                // Вызывается, когда пользователь увидел рекламу.
            }
        };
        mBanner.setBannerAdEventListener(listener);
        // loadAd returns at once; the outcome is reported only through the listener set above.
        mBanner.loadAd(adRequest);

        return mBanner;
    }
    @Override
    public void onClick(View view) {
        // Every click plays the bounce animation first, whichever button was tapped.
        Animation bounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        view.startAnimation(bounce);
        // Each id is checked on its own, and since each button has one id, at most one activity is
        // started per tap.
        if(view.getId()==R.id.uti1) {
            startActivity(new Intent(this, Uti1.class));
        }
        if(view.getId()==R.id.uti2) {
            startActivity(new Intent(this, Uti2.class));
        }
        if(view.getId()==R.id.uti3) {
            startActivity(new Intent(this, Uti3.class));
        }
        if(view.getId()==R.id.uti4) {
            startActivity(new Intent(this, Uti4.class));
        }
        if(view.getId()==R.id.uti5) {
            startActivity(new Intent(this, Uti5.class));
        }
        if(view.getId()==R.id.uti6) {
            startActivity(new Intent(this, Uti6.class));
        }
        if(view.getId()==R.id.uti7) {
            startActivity(new Intent(this, Uti7.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uti);
        InitializationListener myListener = new InitializationListener() {
            @Override
            public void onInitializationCompleted() {
            }
        };

        // The binding's inflated hierarchy becomes the content view, so the findViewById calls
        // below look up the buttons inside that hierarchy.
        setContentView((mBinding = ActivityUtiBinding.inflate(getLayoutInflater())).getRoot());
        mBinding.utt.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Вызов loadBannerAd() здесь гарантирует,
                        // что макет уже находится в измеренном состоянии.
                        mBinding.utt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The listener removes itself before loading, which makes it one-shot; if
                        // it stayed, each later layout pass would configure the banner again and
                        // request another ad.
                        mBannerAd = loadBannerAd(getAdSize());
                    }
                });
        uti1=findViewById(R.id.uti1);
        // All seven buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        uti1.setOnClickListener(this);
        uti2=findViewById(R.id.uti2);
        uti2.setOnClickListener(this);
        uti3=findViewById(R.id.uti3);
        uti3.setOnClickListener(this);
        uti4=findViewById(R.id.uti4);
        uti4.setOnClickListener(this);
        uti5=findViewById(R.id.uti5);
        uti5.setOnClickListener(this);
        uti6=findViewById(R.id.uti6);
        uti6.setOnClickListener(this);
        uti7=findViewById(R.id.uti7);
        uti7.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Вызывайте метод destroy, чтобы освободить ресурсы по возвращении на
        // экран со списком баннерных объявлений.
        if (mBannerAd != null) {
            // Destroying the banner releases the ad's resources; clearing the field also means a
            // late onAdLoaded finds no banner to destroy.
            mBannerAd.destroy();
            mBannerAd = null; // Освобождаем ссылку на mBannerAd
        }
        // Освобождаем ссылку на mBinding
        mBinding = null;
        // Any button that is null is skipped, so the loop also copes with one that was never
        // assigned.
        ImageButton[] imageButtons = {uti1, uti2, uti3, uti4, uti5, uti6, uti7};
        for (ImageButton imageButton : imageButtons) {
            if (imageButton != null) {
                imageButton.setImageDrawable(null); // Убираем Drawable
                // Если Drawable является BitmapDrawable, очищаем Bitmap
                if (imageButton.getDrawable() instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) imageButton.getDrawable()).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle(); // Освобождаем память, занятую Bitmap
                    }
                }
            }
        }
    }
}
