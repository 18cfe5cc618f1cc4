/*
 * Presents a menu of five image buttons, each of which opens its own activity, together with an
 * inline banner from the Yandex mobile ads SDK. onCreate installs a view binding, waits for the
 * first layout pass before loading the banner, and registers this activity as the click listener
 * for every button. getAdSize supplies the size to loadBannerAd, and the returned banner is kept
 * in mBannerAd so that the load callback and onDestroy can release it.
 */
package com.ot.multfilm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.ot.multfilm.databinding.ActivityNoviepriklucheniavinnipuxaBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Noviepriklucheniavinnipuxa extends AppCompatActivity implements View.OnClickListener {
    ImageButton noviepriklucheniavinnipuxa1;
    ImageButton noviepriklucheniavinnipuxa2;
    ImageButton noviepriklucheniavinnipuxa3;
    ImageButton noviepriklucheniavinnipuxa4;
    ImageButton noviepriklucheniavinnipuxa5;
    private ActivityNoviepriklucheniavinnipuxaBinding mBinding; // Create link to view
    /**
     * Stays null until the first layout callback assigns it, which is why onAdLoaded and onDestroy
     * check it before use.
     */
    private BannerAdView mBannerAd = null;

    private BannerAdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float pixelDensity = displayMetrics.density;
        // Screen height in dp. For example, 2340 px at density 2.625 rounds to 891.
        int adHeight = Math.round(displayMetrics.heightPixels / pixelDensity);

        int adWidth = mBinding.noviepriklucheniavi.getWidth();
        if (adWidth == 0) {
            // If the ad hasn't been laid out, default to the full screen width
            adWidth = displayMetrics.widthPixels;
        }
        // Converts pixels to dp. For example, a 1080 px wide view at density 2.625 gives 411.43,
        // which rounds to 411.
        adWidth = Math.round(adWidth / displayMetrics.density);

        // Integer division, so 891 becomes 445.
        int width = adHeight / 2;
        int height = 300;

        // The computed sizes are not used; the banner is always 300x300
        return BannerAdSize.inlineSize(this, 300, height);
    }

    /**
     * Configures the banner view that already exists in the layout rather than creating a new one.
     * The listener is attached before loadAd, and the same view is returned for the caller to
     * store.
     */
    private BannerAdView loadBannerAd(BannerAdSize size) {
        BannerAdView mAdView = mBinding.noviepriklucheniavi;
        mAdView.setAdSize(size);
        mAdView.setAdUnitId("YOUR_AD_UNIT_ID");

        BannerAdEventListener adEventListener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Loading is asynchronous, so this callback can arrive late. If onDestroy has
                // already run, mBannerAd is null and nothing happens. This branch acts only when
                // finishing has begun but destruction has not yet occurred.
                if (isDestroyed() || isFinishing()) {
                    // The activity is closing, release the banner.
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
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

        // A default request with no extra parameters.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setBannerAdEventListener(adEventListener);
        mAdView.loadAd(adRequest);
        return mAdView;
    }



    @Override
    public void onClick(View v) {
        // The checks are separate ifs rather than else-if, but resource ids are distinct, so a
        // click starts at most one activity.
        if (v.getId() == R.id.noviepriklucheniavinnipuxa1) {
            Intent intent = new Intent(Noviepriklucheniavinnipuxa.this, Noviepriklucheniavinnipuxa1.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.noviepriklucheniavinnipuxa2) {
            Intent intent = new Intent(Noviepriklucheniavinnipuxa.this, Noviepriklucheniavinnipuxa2.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.noviepriklucheniavinnipuxa3) {
            Intent intent = new Intent(Noviepriklucheniavinnipuxa.this, Noviepriklucheniavinnipuxa3.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.noviepriklucheniavinnipuxa4) {
            Intent intent = new Intent(Noviepriklucheniavinnipuxa.this, Noviepriklucheniavinnipuxa4.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.noviepriklucheniavinnipuxa5) {
            Intent intent = new Intent(Noviepriklucheniavinnipuxa.this, Noviepriklucheniavinnipuxa5.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noviepriklucheniavinnipuxa);
        InitializationListener initializationListener = new InitializationListener() {
            @Override
            public void onInitializationCompleted() {

            }
        };

        // After the second setContentView, the activity shows the binding's root. Because of this,
        // the findViewById calls below and mBinding refer to the same view tree.
        mBinding = ActivityNoviepriklucheniavinnipuxaBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Deferring the load to the first layout pass gives getAdSize a measured width for the
        // banner view instead of zero.
        mBinding.noviepriklucheniavi.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Remove the listener to prevent multiple ad loading.
                        mBinding.noviepriklucheniavi.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // Set up the banner once layout is complete.
                        mBannerAd = loadBannerAd(getAdSize());
                    }
                });

        // Each of these five ids must exist in the layout, otherwise findViewById returns null and
        // setOnClickListener throws a NullPointerException.
        noviepriklucheniavinnipuxa1 = findViewById(R.id.noviepriklucheniavinnipuxa1);
        noviepriklucheniavinnipuxa1.setOnClickListener(this);

        noviepriklucheniavinnipuxa2 = findViewById(R.id.noviepriklucheniavinnipuxa2);
        noviepriklucheniavinnipuxa2.setOnClickListener(this);

        noviepriklucheniavinnipuxa3 = findViewById(R.id.noviepriklucheniavinnipuxa3);
        noviepriklucheniavinnipuxa3.setOnClickListener(this);

        noviepriklucheniavinnipuxa4 = findViewById(R.id.noviepriklucheniavinnipuxa4);
        noviepriklucheniavinnipuxa4.setOnClickListener(this);

        noviepriklucheniavinnipuxa5 = findViewById(R.id.noviepriklucheniavinnipuxa5);
        noviepriklucheniavinnipuxa5.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The banner is destroyed before mBinding is dropped, because it is a view inside that
        // binding. Nulling mBannerAd stops a late onAdLoaded from acting on it.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }

        mBinding = null;

        // Очищаем изображения всех ImageButton
        ImageButton[] buttons = {
                noviepriklucheniavinnipuxa1,
                noviepriklucheniavinnipuxa2,
                noviepriklucheniavinnipuxa3,
                noviepriklucheniavinnipuxa4,
                noviepriklucheniavinnipuxa5
        };

        // The null check covers buttons that were never assigned, for example when onCreate threw
        // before reaching them.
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
