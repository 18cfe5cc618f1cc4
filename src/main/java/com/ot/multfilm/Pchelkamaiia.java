/*
 * Menu screen with ten image buttons, each opening its own screen, plus one banner from the Yandex
 * Mobile Ads library. onCreate binds the layout and waits for the first global layout pass before
 * calling getAdSize and loadBannerAd, so the banner view is already laid out; the returned view is
 * kept in mBannerAd. onClick serves all ten buttons and picks the target activity by view id.
 * onDestroy releases the banner, clears the binding and empties the button images.
 */
package com.ot.multfilm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.ot.multfilm.databinding.ActivityPchelkamaiiaBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Pchelkamaiia extends AppCompatActivity implements View.OnClickListener {

    /**
     * Kept as fields so onDestroy can walk them after the screen closes; each has this activity as
     * its click listener.
     */
    ImageButton pchelkamaiia1, pchelkamaiia2, pchelkamaiia3, pchelkamaiia4, pchelkamaiia5,
            pchelkamaiia6, pchelkamaiia7, pchelkamaiia8, pchelkamaiia9, pchelkamaiia10;
    /**
     * Assigned from the layout callback, so it stays null until the first layout pass; onAdLoaded
     * and onDestroy both check for that.
     */
    private BannerAdView mBannerAd = null;
    private ActivityPchelkamaiiaBinding mBinding;

    /**
     * Returns a fixed inline banner size of 300 by 300 in dp for this activity, whatever the
     * screen size.
     */
    private BannerAdSize getAdSize() {
        final float density = this.getResources().getDisplayMetrics().density;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float adHeight = Math.round(displayMetrics.heightPixels / density);

        int adWidthPixels = this.mBinding.pchelkamaiias.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }
        int adWidth = Math.round(adWidthPixels / density);

        return BannerAdSize.inlineSize(this, 300, 300);
    }

    /**
     * Configures the banner view that already sits in the binding rather than creating one,
     * attaches the listener and starts an asynchronous load; the view is returned at once, before
     * any ad arrives.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        BannerAdView mBannerAdView = this.mBinding.pchelkamaiias;
        mBannerAdView.setAdSize(adSize);
        mBannerAdView.setAdUnitId("YOUR_AD_UNIT_ID");
        BannerAdEventListener bannerAdEventListener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // If the ad arrives once the activity is finishing or destroyed, the banner is
                // destroyed here, because onDestroy may already have run before the load
                // completed.
                if ((Pchelkamaiia.this.isDestroyed() || Pchelkamaiia.this.isFinishing())
                        && Pchelkamaiia.this.mBannerAd != null) {
                    Pchelkamaiia.this.mBannerAd.destroy();
                }
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
                // Called when an ad request failed.
            }

            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
            }

            @Override
            public void onLeftApplication() {
                // Called when the user clicks on an ad that will launch a new application (such as a web browser).
            }

            @Override
            public void onReturnedToApplication() {
                // Called when the user returns to the application after clicking on an ad.
            }

            @Override
            public void onImpression(ImpressionData impressionData) {
                // Called when an impression is recorded for an ad.
            }
        };

        // A default request with no extra options; the listener is attached before loadAd so no
        // callback is missed.
        AdRequest adRequest = new AdRequest.Builder().build();
        mBannerAdView.setBannerAdEventListener(bannerAdEventListener);
        mBannerAdView.loadAd(adRequest);
        return mBannerAdView;
    }

    /**
     * Every button shares this handler. The bounce animation starts first, then the view id picks
     * the screen; the ids are distinct, so at most one branch fires, and a view with any other id
     * is only animated.
     */
    @Override
    public void onClick(View source) {
        // Осуществляем проверку по Id нажатой кнопки
        source.startAnimation(AnimationUtils.loadAnimation(Pchelkamaiia.this, R.anim.bounce));
        if (source.getId() == R.id.pchelkamaiia1){
            Intent intent = new Intent(Pchelkamaiia.this, Pchelkamaiia1.class);
            startActivity(intent);
        }
        if (source.getId() == R.id.pchelkamaiia2){
            Intent intent = new Intent(Pchelkamaiia.this, Pchelkamaiia2.class);
            startActivity(intent);
        }
        if (source.getId() == R.id.pchelkamaiia3){
            Intent intent = new Intent(Pchelkamaiia.this, Pchelkamaiia3.class);
            startActivity(intent);
        }
        if (source.getId() == R.id.pchelkamaiia4){
            Intent intent = new Intent(Pchelkamaiia.this, Pchelkamaiia4.class);
            startActivity(intent);
        }
        if (source.getId() == R.id.pchelkamaiia5){
            Intent intent = new Intent(Pchelkamaiia.this, Pchelkamaiia5.class);
            startActivity(intent);
        }
        if (source.getId() == R.id.pchelkamaiia6){
            Intent intent = new Intent(Pchelkamaiia.this, Pchelkamaiia6.class);
            startActivity(intent);
        }
        if (source.getId() == R.id.pchelkamaiia7){
            Intent intent = new Intent(Pchelkamaiia.this, Pchelkamaiia7.class);
            startActivity(intent);
        }
        if (source.getId() == R.id.pchelkamaiia8){
            Intent intent = new Intent(Pchelkamaiia.this, Pchelkamaiia8.class);
            startActivity(intent);
        }
        if (source.getId() == R.id.pchelkamaiia9){
            Intent intent = new Intent(Pchelkamaiia.this, Pchelkamaiia9.class);
            startActivity(intent);
        }
        if (source.getId() == R.id.pchelkamaiia10){
            Intent intent = new Intent(Pchelkamaiia.this, Pchelkamaiia10.class);
            startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pchelkamaiia);

        InitializationListener initializationListener = () -> {
        };
        this.mBinding = ActivityPchelkamaiiaBinding.inflate(getLayoutInflater());
        // The binding's root replaces the earlier content view, so the findViewById calls below
        // search this tree.
        setContentView(this.mBinding.getRoot());
        // The banner is set up once the layout has been measured.
        this.mBinding.pchelkamaiias.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call so the banner is set up only once;
                // otherwise each later layout pass would start another load.
                Pchelkamaiia.this.mBinding.pchelkamaiias.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Pchelkamaiia.this.mBannerAd = Pchelkamaiia.this.loadBannerAd(Pchelkamaiia.this.getAdSize());
            }
        });

        // Each lookup is used without a null check, so a missing id throws here.
        pchelkamaiia1 = findViewById(R.id.pchelkamaiia1);
        pchelkamaiia1.setOnClickListener(this);
        pchelkamaiia2 = findViewById(R.id.pchelkamaiia2);
        pchelkamaiia2.setOnClickListener(this);
        pchelkamaiia3 = findViewById(R.id.pchelkamaiia3);
        pchelkamaiia3.setOnClickListener(this);
        pchelkamaiia4 = findViewById(R.id.pchelkamaiia4);
        pchelkamaiia4.setOnClickListener(this);
        pchelkamaiia5 = findViewById(R.id.pchelkamaiia5);
        pchelkamaiia5.setOnClickListener(this);
        pchelkamaiia6 = findViewById(R.id.pchelkamaiia6);
        pchelkamaiia6.setOnClickListener(this);
        pchelkamaiia7 = findViewById(R.id.pchelkamaiia7);
        pchelkamaiia7.setOnClickListener(this);
        pchelkamaiia8 = findViewById(R.id.pchelkamaiia8);
        pchelkamaiia8.setOnClickListener(this);
        pchelkamaiia9 = findViewById(R.id.pchelkamaiia9);
        pchelkamaiia9.setOnClickListener(this);
        pchelkamaiia10 = findViewById(R.id.pchelkamaiia10);
        pchelkamaiia10.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the banner frees it; clearing the field also makes the check in onAdLoaded
        // skip it.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }

        // Очистка binding
        mBinding = null;

        // Освобождение ImageButton ресурсов
        ImageButton[] buttons = {pchelkamaiia1, pchelkamaiia2, pchelkamaiia3, pchelkamaiia4,
                pchelkamaiia5, pchelkamaiia6, pchelkamaiia7, pchelkamaiia8,
                pchelkamaiia9, pchelkamaiia10};

        // Entries that are null, such as buttons never found, are skipped.
        for (ImageButton button : buttons) {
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
