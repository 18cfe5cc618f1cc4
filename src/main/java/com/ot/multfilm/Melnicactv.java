/*
 * Shows a screen of seventeen image buttons and an inline banner ad from the Yandex Mobile Ads
 * SDK. onCreate inflates the view binding, looks up every button and makes this activity their
 * shared click listener. It then waits for the banner view's first global layout before it builds
 * the ad size and starts the ad request. onClick plays a bounce on the tapped view and compares
 * its id with each button id in turn, starting the activity that matches. onDestroy destroys the
 * banner, drops the binding and walks the button fields to clear their images.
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
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.ot.multfilm.databinding.ActivityMelnicactvBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

/**
 * This activity is the single click listener for every button registered in onCreate, so onClick
 * must have a branch for each id wired there, or that button only animates.
 */
public class Melnicactv extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled in onCreate from the current content view. onDestroy reads the same seventeen fields
     * through an array, so a button added here must also be added to that array.
     */
    ImageButton ivancarevichiseriivolk1, ivancarevichiseriivolk2, ivancarevichiseriivolk3,ivancarevichiseriivolk4,ivancarevichiseriivolk5,alechapopovichitugarinzmei,dobrinanikitichizmeigorinich,ilamuromecisoloveirazboinik,tribogotiraichamanskaacarica,tribogotiranadalnixberegax;
    ImageButton tribogotiraxodkonem,tribogotiraimorskoicar,tribogotiraiprincessaegipta,tribogotirainaslednicapristola,konjliibolchieskachki,tribogotiraikonnatrone,tribogotiraipupzemli;
    /**
     * Set in onCreate and nulled in onDestroy. getAdSize and loadBannerAd both read its banner
     * view, so neither may run after onDestroy.
     */
    private ActivityMelnicactvBinding mBinding;
    /**
     * Stays null until the first layout pass has run loadBannerAd. onDestroy and the load callback
     * check it for null before calling destroy.
     */
    private BannerAdView mBannerAd = null;

    private BannerAdSize getAdSize() {
        // The screen dimensions are computed but the banner size is fixed at 300x300.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        int adWidthPx = mBinding.melnicatv.getWidth();
        // getWidth returns 0 before the view has been measured, so the full display width in
        // pixels is used instead. For example, 1080 px at density 2.75 gives a screenWidth of 393
        // dp after rounding.
        if (adWidthPx == 0) {
            adWidthPx = displayMetrics.widthPixels;
        }
        int screenWidth = Math.round(adWidthPx / displayMetrics.density);
        // This is half the screen height in dp, using integer division. For example, 2400 px at
        // density 2.75 rounds to 873 dp, which gives 436.
        int adHeight = screenHeight / 2;
        BannerAdSize bigBannerSize = BannerAdSize.inlineSize(this, 300, 300);
        return bigBannerSize;
    }

    /**
     * Configures the banner view held by the binding with the given size and unit id, attaches an
     * event listener and starts an asynchronous load with a default request. It returns the same
     * view so the caller can keep it in mBannerAd for onDestroy.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        // Configure the ad view from the layout.
        BannerAdView bannerAd = mBinding.melnicatv;
        bannerAd.setAdSize(adSize);
        bannerAd.setAdUnitId("R-M-1963705-25");

        BannerAdEventListener listener = new BannerAdEventListener() {
            @Override public void onAdLoaded() {
                // The load finishes asynchronously, so the activity may already be finishing or
                // destroyed by then. In that case the stored banner is destroyed instead of being
                // shown. The null check covers a load that completes while mBannerAd is still
                // unassigned.
                if (isDestroyed() || isFinishing()) {
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                    return;
                }
            }
            // These callbacks do nothing, so a failed load is not retried and clicks or
            // impressions trigger no app behaviour.
            @Override public void onAdFailedToLoad(AdRequestError adRequestError) {}
            @Override public void onAdClicked() {}
            @Override public void onLeftApplication() {}
            @Override public void onReturnedToApplication() {}
            @Override public void onImpression(ImpressionData impressionData) {}
        };
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd so that the callbacks of this load reach it.
        bannerAd.setBannerAdEventListener(listener);
        bannerAd.loadAd(adRequest);
        return bannerAd;
    }

    @Override
    public void onClick(View v) {

        // Every click plays the bounce on the tapped view, whatever its id, before any activity is
        // started.
        v.startAnimation(AnimationUtils.loadAnimation(Melnicactv.this, R.anim.bounce));
        // Each id is tested with its own if rather than else-if. Because the ids are distinct, at
        // most one branch starts an activity, and a view matching none of them only gets the
        // animation.
        if (v.getId() == R.id.ivancarevichiseriivolk1) {
            Intent intent = new Intent(Melnicactv.this, Ivancarevichiseriivolk1.class);
            Melnicactv.this.startActivity(intent);
        }
        if (v.getId() == R.id.ivancarevichiseriivolk2) {
            Intent intent = new Intent(Melnicactv.this, Ivancarevichiseriivolk2.class);
            Melnicactv.this.startActivity(intent);
        }
        if (v.getId() == R.id.ivancarevichiseriivolk3) {
            Intent intent = new Intent(Melnicactv.this, Ivancarevichiseriivolk3.class);
            Melnicactv.this.startActivity(intent);
        }
        if (v.getId() == R.id.ivancarevichiseriivolk4) {
            Intent intent = new Intent(Melnicactv.this, Ivancarevichiseriivolk4.class);
            Melnicactv.this.startActivity(intent);
        }
        if (v.getId() == R.id.ivancarevichiseriivolk5) {
            Intent intent = new Intent(Melnicactv.this, Ivancarevichiseriivolk5.class);
            Melnicactv.this.startActivity(intent);
        }
        if (v.getId() == R.id.alechapopovichitugarinzmei) {
            Intent intent = new Intent(Melnicactv.this, Alechapopovichitugarinzmei.class);
            Melnicactv.this.startActivity(intent);
        }
        if (v.getId() == R.id.dobrinanikitichizmeigorinich) {
            Intent intent = new Intent(Melnicactv.this, Dobrinanikitichizmeigorinich.class);
            Melnicactv.this.startActivity(intent);
        }
        if (v.getId() == R.id.ilamuromecisoloveirazboinik) {
            Intent intent = new Intent(Melnicactv.this, Ilamuromecisoloveirazboinik.class);
            Melnicactv.this.startActivity(intent);
        }
        if (v.getId() == R.id.tribogotiraichamanskaacarica) {
            Intent intent = new Intent(Melnicactv.this, Tribogotiraichamanskaacarica.class);
            Melnicactv.this.startActivity(intent);
        }
        if (v.getId() == R.id.tribogotiranadalnixberegax) {
            Intent intent = new Intent(Melnicactv.this, Tribogotiranadalnixberegax.class);
            Melnicactv.this.startActivity(intent);
        }
        if (v.getId() == R.id.tribogotiraxodkonem) {
            Intent intent = new Intent(Melnicactv.this, Tribogotiraxodkonem.class);
            Melnicactv.this.startActivity(intent);
        }
        if (v.getId() == R.id.tribogotiraimorskoicar) {
            Intent intent = new Intent(Melnicactv.this, Tribogotiraimorskoicar.class);
            Melnicactv.this.startActivity(intent);
        }
        if (v.getId() == R.id.tribogotiraiprincessaegipta) {
            Intent intent = new Intent(Melnicactv.this, Tribogotiraiprincessaegipta.class);
            Melnicactv.this.startActivity(intent);
        }
        if (v.getId() == R.id.tribogotirainaslednicapristola) {
            Intent intent = new Intent(Melnicactv.this, Tribogotirainaslednicapristola.class);
            Melnicactv.this.startActivity(intent);
        }
        if (v.getId() == R.id.konjliibolchieskachki) {
            Intent intent = new Intent(Melnicactv.this, Konjliibolchieskachki.class);
            Melnicactv.this.startActivity(intent);
        }
        if (v.getId() == R.id.tribogotiraikonnatrone) {
            Intent intent = new Intent(Melnicactv.this, Tribogotiraikonnatrone.class);
            Melnicactv.this.startActivity(intent);
        }
        if (v.getId() == R.id.tribogotiraipupzemli) {
            Intent intent = new Intent(Melnicactv.this, Tribogotiraipupzemli.class);
            Melnicactv.this.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_melnicactv);
        // Пустой слушатель инициализации (нигде не регистрируется).
        InitializationListener initListener = () -> {
        };

        // The binding's root replaces the layout set just above as the content view. The
        // findViewById calls below therefore search the binding's hierarchy, and the fields refer
        // to the same views that mBinding holds.
        mBinding = ActivityMelnicactvBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Load the ad once the view hierarchy has been laid out.
        mBinding.melnicatv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                // Global layout fires on every layout pass. Removing the listener first makes the
                // ad request happen only once; without this, each relayout would start a new load
                // and overwrite mBannerAd.
                mBinding.melnicatv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Because this runs after layout, getAdSize can read a measured width for the
                // banner view instead of falling back to the display width.
                mBannerAd = loadBannerAd(getAdSize());
            }
        });

        // findViewById returns null for an id that is absent from the current layout, and
        // setOnClickListener would then throw. Every id listed here must therefore exist in the
        // bound layout.
        ivancarevichiseriivolk1 = findViewById(R.id.ivancarevichiseriivolk1);
        ivancarevichiseriivolk1.setOnClickListener(this);
        ivancarevichiseriivolk2 = findViewById(R.id.ivancarevichiseriivolk2);
        ivancarevichiseriivolk2.setOnClickListener(this);
        ivancarevichiseriivolk3 = findViewById(R.id.ivancarevichiseriivolk3);
        ivancarevichiseriivolk3.setOnClickListener(this);
        ivancarevichiseriivolk4 = findViewById(R.id.ivancarevichiseriivolk4);
        ivancarevichiseriivolk4.setOnClickListener(this);
        ivancarevichiseriivolk5 = findViewById(R.id.ivancarevichiseriivolk5);
        ivancarevichiseriivolk5.setOnClickListener(this);
        alechapopovichitugarinzmei = findViewById(R.id.alechapopovichitugarinzmei);
        alechapopovichitugarinzmei.setOnClickListener(this);
        dobrinanikitichizmeigorinich = findViewById(R.id.dobrinanikitichizmeigorinich);
        dobrinanikitichizmeigorinich.setOnClickListener(this);
        ilamuromecisoloveirazboinik = findViewById(R.id.ilamuromecisoloveirazboinik);
        ilamuromecisoloveirazboinik.setOnClickListener(this);
        tribogotiraichamanskaacarica = findViewById(R.id.tribogotiraichamanskaacarica);
        tribogotiraichamanskaacarica.setOnClickListener(this);
        tribogotiranadalnixberegax = findViewById(R.id.tribogotiranadalnixberegax);
        tribogotiranadalnixberegax.setOnClickListener(this);
        tribogotiraxodkonem = findViewById(R.id.tribogotiraxodkonem);
        tribogotiraxodkonem.setOnClickListener(this);
        tribogotiraimorskoicar = findViewById(R.id.tribogotiraimorskoicar);
        tribogotiraimorskoicar.setOnClickListener(this);
        tribogotiraiprincessaegipta = findViewById(R.id.tribogotiraiprincessaegipta);
        tribogotiraiprincessaegipta.setOnClickListener(this);
        tribogotirainaslednicapristola = findViewById(R.id.tribogotirainaslednicapristola);
        tribogotirainaslednicapristola.setOnClickListener(this);
        konjliibolchieskachki = findViewById(R.id.konjliibolchieskachki);
        konjliibolchieskachki.setOnClickListener(this);
        tribogotiraikonnatrone = findViewById(R.id.tribogotiraikonnatrone);
        tribogotiraikonnatrone.setOnClickListener(this);
        tribogotiraipupzemli = findViewById(R.id.tribogotiraipupzemli);
        tribogotiraipupzemli.setOnClickListener(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 1. Уничтожаем баннер
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }

        // 2. Очищаем binding
        mBinding = null;

        // 3. Очищаем кнопки
        ImageButton[] imageButtons = {
                ivancarevichiseriivolk1, ivancarevichiseriivolk2, ivancarevichiseriivolk3,
                ivancarevichiseriivolk4, ivancarevichiseriivolk5, alechapopovichitugarinzmei,
                dobrinanikitichizmeigorinich, ilamuromecisoloveirazboinik,
                tribogotiraichamanskaacarica, tribogotiranadalnixberegax,
                tribogotiraxodkonem, tribogotiraimorskoicar,
                tribogotiraiprincessaegipta, tribogotirainaslednicapristola,
                konjliibolchieskachki, tribogotiraikonnatrone,
                tribogotiraipupzemli
        };

        // Entries are skipped when null, which happens for any field onCreate never reached before
        // failing. Each remaining button has its image cleared before the drawable check below.
        for (ImageButton imgBtn : imageButtons) {
            if (imgBtn != null) {
                imgBtn.setImageDrawable(null);
                Drawable drawable = imgBtn.getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    // Recycling is skipped for a null bitmap and for one already recycled, so the
                    // same bitmap is never recycled twice.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }
}
