/*
 * Shows a menu screen of eight image buttons, each opening its own video activity, together with a
 * banner ad held in the bound layout. onCreate inflates the view binding, waits for the first
 * layout pass to size and load the banner, and wires every button to onClick. The banner is shared
 * through mBannerAd by the layout callback, the ad listener and onDestroy. onDestroy tears the
 * banner down and clears the binding and the button images when the screen goes away.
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

import com.ot.multfilm.databinding.ActivityCherniiPlachBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Chernii_plach extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled in onCreate from the binding's view tree and read again in onDestroy; each stays null
     * until onCreate has assigned it.
     */
    ImageButton chernii_plach1, chernii_plach2, chernii_plach3, chernii_plach4, chernii_plach5, chernii_plach6,
            chernii_plach7, chernii_plach8;

    /**
     * Set in onCreate and cleared to null in onDestroy, so code that runs after destruction must
     * not dereference it.
     */
    private ActivityCherniiPlachBinding mBinding;
    /**
     * Holds the banner once loadBannerAd returns; it stays null if the first layout never happens,
     * which is why onDestroy and the load listener check it.
     */
    private BannerAdView mBannerAd = null;


    /**
     * Always yields a 300 by 300 dp inline banner size; the screen and view measurements read here
     * do not change the returned size.
     */
    private BannerAdSize getAdSize() {
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        int adHeight = Math.round(outMetrics.heightPixels / outMetrics.density);
        // This is zero before the view has been laid out, hence the fallback to the full screen
        // width in pixels.
        int adWidth = mBinding.cherniiplachrek.getWidth();
        if (adWidth == 0) {
            adWidth = outMetrics.widthPixels;
        }
        adWidth = Math.round(adWidth / outMetrics.density);

        int width = 300;
        int maxAdHeight = adHeight / 2;
        int height = 300;
        return BannerAdSize.inlineSize(Chernii_plach.this, width, height);
    }

    /**
     * Configures the bound banner view with the given size and unit id, attaches a listener and
     * starts an asynchronous load, returning that same view so the caller can keep it in
     * mBannerAd.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        BannerAdView bannerAdView = mBinding.cherniiplachrek;
        bannerAdView.setAdSize(adSize);
        bannerAdView.setAdUnitId("R-M-XXXXXXX-XX");
        BannerAdEventListener listener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Loading finishes asynchronously, so the activity may already be finishing or
                // destroyed by now; in that case the freshly loaded banner is released here
                // instead of being shown.
                boolean isActivityDestroyed = isDestroyed() || isFinishing();
                if (isActivityDestroyed && mBannerAd != null) {
                    mBannerAd.destroy();
                }
            }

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
        AdRequest request = new AdRequest.Builder().build();
        // The listener is attached before loadAd so that no callback from this request is missed.
        bannerAdView.setBannerAdEventListener(listener);
        bannerAdView.loadAd(request);
        return bannerAdView;
    }

    @Override
    public void onClick(View view) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        view.startAnimation(anim);
        if (view.getId() == R.id.chernii_plach1) {
            startActivity(new Intent(this, Chernii_plach1.class));
        }
        if (view.getId() == R.id.chernii_plach2) {
            startActivity(new Intent(this, Chernii_plach2.class));
        }
        if (view.getId() == R.id.chernii_plach3) {
            startActivity(new Intent(this, Chernii_plach3.class));
        }
        if (view.getId() == R.id.chernii_plach4) {
            startActivity(new Intent(this, Chernii_plach4.class));
        }
        if (view.getId() == R.id.chernii_plach5) {
            startActivity(new Intent(this, Chernii_plach5.class));
        }
        if (view.getId() == R.id.chernii_plach6) {
            startActivity(new Intent(this, Chernii_plach6.class));
        }
        if (view.getId() == R.id.chernii_plach7) {
            startActivity(new Intent(this, Chernii_plach7.class));
        }
        if (view.getId() == R.id.chernii_plach8) {
            startActivity(new Intent(this, Chernii_plach8.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chernii_plach);

        InitializationListener initializationCListener = () -> {
        };

        // Replaces the content set just above with the binding's root, so every view looked up
        // below, including the banner, belongs to this inflated tree.
        mBinding = ActivityCherniiPlachBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // The banner is sized and loaded only after the first layout pass, when its width is
        // known; the listener removes itself first so that later layout passes do not load another
        // banner.
        mBinding.cherniiplachrek.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mBinding.cherniiplachrek.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        BannerAdSize adSize = getAdSize();
                        mBannerAd = loadBannerAd(adSize);
                    }
                });

        // Each button forwards taps to onClick; the id must exist in the binding's layout, or
        // findViewById returns null and setOnClickListener throws.
        chernii_plach1 = findViewById(R.id.chernii_plach1);
        chernii_plach1.setOnClickListener(this);

        chernii_plach2 = findViewById(R.id.chernii_plach2);
        chernii_plach2.setOnClickListener(this);

        chernii_plach3 = findViewById(R.id.chernii_plach3);
        chernii_plach3.setOnClickListener(this);

        chernii_plach4 = findViewById(R.id.chernii_plach4);
        chernii_plach4.setOnClickListener(this);

        chernii_plach5 = findViewById(R.id.chernii_plach5);
        chernii_plach5.setOnClickListener(this);

        chernii_plach6 = findViewById(R.id.chernii_plach6);
        chernii_plach6.setOnClickListener(this);

        chernii_plach7 = findViewById(R.id.chernii_plach7);
        chernii_plach7.setOnClickListener(this);

        chernii_plach8 = findViewById(R.id.chernii_plach8);
        chernii_plach8.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // The banner is destroyed and the field nulled, so a late onAdLoaded sees null and skips a
        // second destroy.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        
        mBinding = null;
        
        // Gathers the eight buttons so their images can be cleared in one loop; buttons that were
        // never assigned are skipped by the null check.
        ImageButton[] buttons = {
            chernii_plach1, chernii_plach2, chernii_plach3, chernii_plach4,
            chernii_plach5, chernii_plach6, chernii_plach7, chernii_plach8
        };
        
        for (ImageButton button : buttons) {
            if (button != null) {
                button.setImageDrawable(null);
                
                Drawable drawable = button.getDrawable();
                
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
