/*
 * Shows a screen of three image buttons, plus one banner ad from the Yandex Mobile Ads library.
 * Each button bounces when tapped and opens its own activity. The banner waits for the banner
 * view's first global layout: the layout listener removes itself, asks getAdSize for a size and
 * passes it to loadBannerAd. That method configures the binding's view and starts the request, and
 * the returned view is kept in mBannerAd. onDestroy destroys that banner, and the ad listener also
 * destroys it when a load completes after the activity has finished.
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

import com.ot.multfilm.databinding.ActivityMult5Binding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

/**
 * Implements OnClickListener so that the single onClick below serves all three buttons registered
 * in onCreate.
 */
public class Mult_5 extends AppCompatActivity implements View.OnClickListener {

    ImageButton plastilinovavorona, vlubchivavorona, skazkaprochujiekraski;
    private ActivityMult5Binding mBinding; // Binding for main layout containing BannerAdView
    private BannerAdView mBannerAd = null; // Banner ad shown on this screen

    /**
     * Get banner ad banner size
     *
     * @return BannerAdSize
     */

    private BannerAdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenHeightDp = Math.round(displayMetrics.heightPixels/displayMetrics.density);

        int adWidthPixels = mBinding.banmultf.getWidth();
        // getWidth()=0 before, layout inflation start.
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }

        int adWidth = Math.round(adWidthPixels / displayMetrics.density);
        // Regulating the height of banners
        int adHeight = screenHeightDp /2;

        // The banner is requested as an inline size 300 dp wide with a height limit of 300 dp on
        // every screen.
        return BannerAdSize.inlineSize(this, 300, 300);
    }

    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        // Configure the BannerAdView with the ad size and the ad unit ID.
        BannerAdView result = mBinding.banmultf;
        // Size and ad unit id are set on the layout's own banner view before loadAd, since the
        // request uses them.
        result.setAdSize(adSize);
        result.setAdUnitId("YOUR_AD_UNIT_ID");

        BannerAdEventListener adListener =
            new BannerAdEventListener() {
                // Loading finishes asynchronously and can complete after the activity has
                // finished. In that case the banner is destroyed at once rather than left for
                // onDestroy, which may already have run. The check depends on mBannerAd, which is
                // only assigned after loadBannerAd returns.
                @Override public void onAdLoaded() {
                    if ((Mult_5.this.isDestroyed() || Mult_5.this.isFinishing()) &&
                        Mult_5.this.mBannerAd != null) {
                        Mult_5.this.mBannerAd.destroy();
                    }
                }

                @Override public void onAdFailedToLoad(AdRequestError adRequestError) {
                }

                @Override public void onLeftApplication() {
                }

                @Override public void onReturnedToApplication() {
                }

                @Override public void onImpression(ImpressionData impressionData) {
                }

                @Override public void onAdClicked() {
                }
            };
        // Creating an ad request
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd so that no load event arrives without a handler.
        result.setBannerAdEventListener(adListener);
        result.loadAd(adRequest);
        return result;
    }

    @Override
    public void onClick(View v) {

        Animation anim = AnimationUtils.loadAnimation( this, R.anim.bounce);
        v.startAnimation(anim);

        // Ids are compared one after another; a view matching none of them only plays the bounce
        // animation.
        if (v.getId()==R.id.plastilinovavorona)
            startActivity(new Intent(this, Plastilinovavorona.class));
        if (v.getId()==R.id.vlubchivavorona)
            startActivity(new Intent(this, Vlubchivavorona.class));
        if (v.getId()==R.id.skazkaprochujiekraski)
            startActivity(new Intent(this, Skazkaprochujiekraski.class));

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mult5);

        InitializationListener initializationListener = () -> {
        };

        mBinding = ActivityMult5Binding.inflate(getLayoutInflater());
        // The binding's root replaces the earlier content view, so the button lookups below search
        // the binding's view tree.
        setContentView(mBinding.getRoot());
        // Before layout the banner view has zero width, so the ad is requested from the first
        // global layout callback instead of directly in onCreate.
        mBinding.banmultf.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                // The method of getting the banner size must be called after rendering the view
                Mult_5.this.mBinding.banmultf.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The listener has already removed itself, so this runs once and only one ad
                // request is made per activity instance.
                Mult_5.this.mBannerAd = loadBannerAd(getAdSize());
            }
        });

        // Each button is wired to this activity's onClick, which routes by view id.
        plastilinovavorona = findViewById(R.id.plastilinovavorona);
        plastilinovavorona.setOnClickListener(this);
        vlubchivavorona = findViewById(R.id.vlubchivavorona);
        vlubchivavorona.setOnClickListener(this);
        skazkaprochujiekraski = findViewById(R.id.skazkaprochujiekraski);
        skazkaprochujiekraski.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Destroy the banner ad to prevent memory leaks
        if (mBannerAd != null) {
            // Releases the banner's resources and clears the field, so onAdLoaded finds nothing
            // left to destroy.
            mBannerAd.destroy();
            mBannerAd = null;
        }
        
        // Clean up ImageButton references
        ImageButton[] buttons = {plastilinovavorona, vlubchivavorona, skazkaprochujiekraski};
        // Null checks cover buttons that were never assigned if onCreate stopped early.
        for (ImageButton button : buttons) {
            if (button != null) {
                button.setImageDrawable(null);
                if (button.getDrawable() instanceof BitmapDrawable) {
                    BitmapDrawable drawable = (BitmapDrawable) button.getDrawable();
                    Bitmap bitmap = drawable.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }

}
