/*
 * Menu screen with eleven image buttons, each opening its own numbered activity, plus a banner
 * from the Yandex mobile ads library in the bound view bolekilelek. The banner is sized and loaded
 * only after its view has been laid out once, through a one-shot global layout listener. The
 * loaded view is kept in mBannerAd so onDestroy can destroy it. onDestroy also drops the binding
 * and clears the button images.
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

import com.ot.multfilm.databinding.ActivityBolekilelekBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Bolekilelek extends AppCompatActivity implements View.OnClickListener {

    /**
     * Looked up in onCreate after the binding root has become the content view; this activity is
     * the click listener for every one of them.
     */
    ImageButton bolekilelek1;
    ImageButton bolekilelek2;
    ImageButton bolekilelek3;
    ImageButton bolekilelek4;
    ImageButton bolekilelek5;
    ImageButton bolekilelek6;
    ImageButton bolekilelek7;
    ImageButton bolekilelek8;
    ImageButton bolekilelek9;
    ImageButton bolekilelek10;
    ImageButton bolekilelek11;

    private ActivityBolekilelekBinding mBinding;
    /**
     * Set by the layout listener once loading starts; null before that and after onDestroy.
     */
    private BannerAdView mBannerAd = null;

    @Override
    public void onClick(View view) {
        // The bounce animation plays on the tapped view as the next activity starts; a view with
        // none of the eleven ids only animates.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        view.startAnimation(animation);
        // The ids are distinct, so at most one of these checks matches and at most one activity
        // starts per tap.
        if (view.getId() == R.id.bolekilelek1) {
            startActivity(new Intent(this, Bolekilelek1.class));
        }
        if (view.getId() == R.id.bolekilelek2) {
            startActivity(new Intent(this, Bolekilelek2.class));
        }
        if (view.getId() == R.id.bolekilelek3) {
            startActivity(new Intent(this, Bolekilelek3.class));
        }
        if (view.getId() == R.id.bolekilelek4) {
            startActivity(new Intent(this, Bolekilelek4.class));
        }
        if (view.getId() == R.id.bolekilelek5) {
            startActivity(new Intent(this, Bolekilelek5.class));
        }
        if (view.getId() == R.id.bolekilelek6) {
            startActivity(new Intent(this, Bolekilelek6.class));
        }
        if (view.getId() == R.id.bolekilelek7) {
            startActivity(new Intent(this, Bolekilelek7.class));
        }
        if (view.getId() == R.id.bolekilelek8) {
            startActivity(new Intent(this, Bolekilelek8.class));
        }
        if (view.getId() == R.id.bolekilelek9) {
            startActivity(new Intent(this, Bolekilelek9.class));
        }
        if (view.getId() == R.id.bolekilelek10) {
            startActivity(new Intent(this, Bolekilelek10.class));
        }
        if (view.getId() == R.id.bolekilelek11) {
            startActivity(new Intent(this, Bolekilelek11.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bolekilelek);
        InitializationListener initializationListener = () -> {};

        // The binding's root replaces the layout set above, so both mBinding.bolekilelek and the
        // findViewById calls below resolve inside this root.
        mBinding = ActivityBolekilelekBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);

        // The banner's width is zero until the first layout pass, so sizing and loading wait for
        // it.
        mBinding.bolekilelek.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first means the banner loads only once, even though later
                // layout passes would fire it again.
                mBinding.bolekilelek.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                BannerAdSize adSize = getAdSize();
                mBannerAd = loadBannerAd(adSize);
            }
        });

        // Each button must exist in the bound layout, otherwise findViewById returns null and the
        // next setOnClickListener call throws.
        bolekilelek1 = findViewById(R.id.bolekilelek1);
        bolekilelek1.setOnClickListener(this);
        bolekilelek2 = findViewById(R.id.bolekilelek2);
        bolekilelek2.setOnClickListener(this);
        bolekilelek3 = findViewById(R.id.bolekilelek3);
        bolekilelek3.setOnClickListener(this);
        bolekilelek4 = findViewById(R.id.bolekilelek4);
        bolekilelek4.setOnClickListener(this);
        bolekilelek5 = findViewById(R.id.bolekilelek5);
        bolekilelek5.setOnClickListener(this);
        bolekilelek6 = findViewById(R.id.bolekilelek6);
        bolekilelek6.setOnClickListener(this);
        bolekilelek7 = findViewById(R.id.bolekilelek7);
        bolekilelek7.setOnClickListener(this);
        bolekilelek8 = findViewById(R.id.bolekilelek8);
        bolekilelek8.setOnClickListener(this);
        bolekilelek9 = findViewById(R.id.bolekilelek9);
        bolekilelek9.setOnClickListener(this);
        bolekilelek10 = findViewById(R.id.bolekilelek10);
        bolekilelek10.setOnClickListener(this);
        bolekilelek11 = findViewById(R.id.bolekilelek11);
        bolekilelek11.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the banner releases the ad view; nulling the field lets the check in
        // onAdLoaded skip it.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }

        // Dropped so the destroyed activity no longer reaches the inflated views through the
        // binding.
        mBinding = null;

        ImageButton[] imageButtons = {
                bolekilelek1, bolekilelek2, bolekilelek3, bolekilelek4, bolekilelek5,
                bolekilelek6, bolekilelek7, bolekilelek8, bolekilelek9, bolekilelek10, bolekilelek11
        };

        // Clears the image of each button that was found.
        for (ImageButton button : imageButtons) {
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

    private BannerAdSize getAdSize() {
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();

        float density = outMetrics.density;

        // Screen height in dp; for example, 2400 px at density 3 gives 800, which maxAdHeight
        // below halves to 400.
        int adHeight = Math.round(outMetrics.heightPixels / density);

        // Read after layout, because the listener in onCreate calls this only after the first
        // pass.
        float adWidthPixels = mBinding.bolekilelek.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, a width of 1080 px at density 3 gives 360 dp.
        int adWidth = Math.round(adWidthPixels / density);
        int maxAdHeight = adHeight / 2;

        // The size handed to the banner is a fixed 300 by 300 dp inline size, whatever the figures
        // above come to.
        return BannerAdSize.inlineSize(this, 300, 300);
    }

    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        // This local shadows the field of the same name; the view comes from the binding, and the
        // caller stores this same object in the field.
        BannerAdView mBannerAd = mBinding.bolekilelek;

        mBannerAd.setAdSize(adSize);

        mBannerAd.setAdUnitId("YOUR_AD_UNIT_ID");

        BannerAdEventListener adEventListener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // If this callback occurs after the activity is destroyed, the
                // banner has to be destroyed or it may leak memory.
                if ((isDestroyed() || isFinishing()) && Bolekilelek.this.mBannerAd != null) {
                    // Bolekilelek.this reaches the activity field rather than the shadowing local;
                    // that field is assigned when loadBannerAd returns.
                    Bolekilelek.this.mBannerAd.destroy();
                }
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {}

            @Override
            public void onAdClicked() {}

            @Override
            public void onLeftApplication() {}

            @Override
            public void onReturnedToApplication() {}

            @Override
            public void onImpression(ImpressionData impressionData) {}
        };

        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd so that the load's callbacks reach it.
        mBannerAd.setBannerAdEventListener(adEventListener);
        mBannerAd.loadAd(adRequest);
        return mBannerAd;
    }
}
