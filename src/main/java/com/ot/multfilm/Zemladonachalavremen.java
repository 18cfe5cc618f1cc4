/*
 * Shows a menu of thirteen image buttons and a banner ad in one activity. Each click plays a
 * bounce animation and opens the matching activity. The banner is requested through loadBannerAd
 * only after its container's first layout pass. Its view is kept in mBannerAd so that both
 * onDestroy and the load callback can destroy it. onDestroy releases the banner, drops the binding
 * and clears each button's image, with null checks for fields that were never assigned.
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

import com.ot.multfilm.databinding.ActivityZemladonachalavremenBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

/**
 * The activity itself is the click listener shared by every button, so onClick tells the buttons
 * apart by view id.
 */
public class Zemladonachalavremen extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the views inflated in onCreate. It is set to null in onDestroy, after which nothing
     * here may use it.
     */
    private ActivityZemladonachalavremenBinding mBinding;
    /**
     * The same object as the binding's banner view, stored once the first layout triggers the
     * load. It is null before then and after onDestroy.
     */
    private BannerAdView mBannerAd = null;

    /**
     * Returns a fixed inline banner size of 300 by 300, whatever the screen metrics.
     */
    private BannerAdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        int adWidthPixels = mBinding.zemla.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }
        int adWidth = Math.round(adWidthPixels / displayMetrics.density);
        int adHeight = screenHeight / 2;
        return BannerAdSize.inlineSize(this, 300, 300);
    }

    /**
     * Configures the layout's own banner view with the size, unit id and listener, then starts an
     * asynchronous load with a default request. It returns that same view rather than a new one,
     * so mBannerAd and the binding refer to one object.
     */
    private BannerAdView loadBannerAd(final BannerAdSize adSize) {
        BannerAdView adView = mBinding.zemla;
        adView.setAdSize(adSize);
        final String adUnitId = "YOUR_AD_UNIT_ID";
        adView.setAdUnitId(adUnitId);
        BannerAdEventListener listener = new BannerAdEventListener() {

            @Override
            public void onAdLoaded() {
                // If the load completes after the activity began finishing or was destroyed, the
                // banner is destroyed at once instead of being shown. When onDestroy has already
                // run, mBannerAd is null and the callback does nothing.
                if (isDestroyed() || isFinishing()) {
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                    return;
                }
            }

            // Failures are ignored: there is no retry, and the banner view stays empty.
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
        final AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The listener is attached before loadAd, so no callback from this load is missed.
        adView.setBannerAdEventListener(listener);
        // Returns at once; the outcome arrives later through the listener.
        adView.loadAd(adRequest);
        return adView;
    }
    /**
     * Thirteen buttons, numbered 0 and 2 through 13. onCreate binds each to the view with the same
     * id, and onClick maps it to the activity with the same name.
     */
    ImageButton zemladonachalavremen0;

    ImageButton zemladonachalavremen2;
    ImageButton zemladonachalavremen3;
    ImageButton zemladonachalavremen4;
    ImageButton zemladonachalavremen5;
    ImageButton zemladonachalavremen6;
    ImageButton zemladonachalavremen7;
    ImageButton zemladonachalavremen8;
    ImageButton zemladonachalavremen9;
    ImageButton zemladonachalavremen10;
    ImageButton zemladonachalavremen11;
    ImageButton zemladonachalavremen12;
    ImageButton zemladonachalavremen13;

    @Override
    public void onClick(View v){
        // The animation is loaded again on every click and started on the tapped view; the new
        // activity is started right after it, without waiting for the bounce.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        v.startAnimation(animation);
        // These are independent checks rather than an else chain. View ids are distinct, so at
        // most one matches, and a view with none of these ids gets only the animation. For
        // example, tapping the view with id zemladonachalavremen7 starts Zemladonachalavremen7.
        if (v.getId()==R.id.zemladonachalavremen0)
            startActivity(new Intent(this, Zemladonachalavremen0.class));
        if (v.getId()==R.id.zemladonachalavremen2)
            startActivity(new Intent(this, Zemladonachalavremen2.class));
        if (v.getId()==R.id.zemladonachalavremen3)
            startActivity(new Intent(this, Zemladonachalavremen3.class));
        if (v.getId()==R.id.zemladonachalavremen4)
            startActivity(new Intent(this, Zemladonachalavremen4.class));
        if (v.getId()==R.id.zemladonachalavremen5)
            startActivity(new Intent(this, Zemladonachalavremen5.class));
        if (v.getId()==R.id.zemladonachalavremen6)
            startActivity(new Intent(this, Zemladonachalavremen6.class));
        if (v.getId()==R.id.zemladonachalavremen7)
            startActivity(new Intent(this, Zemladonachalavremen7.class));
        if (v.getId()==R.id.zemladonachalavremen8)
            startActivity(new Intent(this, Zemladonachalavremen8.class));
        if (v.getId()==R.id.zemladonachalavremen9)
            startActivity(new Intent(this, Zemladonachalavremen9.class));
        if (v.getId()==R.id.zemladonachalavremen10)
            startActivity(new Intent(this, Zemladonachalavremen10.class));
        if (v.getId()==R.id.zemladonachalavremen11)
            startActivity(new Intent(this, Zemladonachalavremen11.class));
        if (v.getId()==R.id.zemladonachalavremen12)
            startActivity(new Intent(this, Zemladonachalavremen12.class));
        if (v.getId()==R.id.zemladonachalavremen13)
            startActivity(new Intent(this, Zemladonachalavremen13.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zemladonachalavremen);

        InitializationListener listener = () -> {
        };
        // The binding inflates its own view tree and becomes the content view, so the later
        // findViewById calls and the banner view all come from that tree.
        mBinding = ActivityZemladonachalavremenBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // The banner view has no width until it has been laid out, so the ad load waits for the
        // first global layout.
        mBinding.zemla.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first so later layout passes start no
                        // further loads. The banner is therefore requested exactly once per
                        // activity instance.
                        mBinding.zemla.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mBannerAd = loadBannerAd(getAdSize());
                    }
                });

        // Each id must exist in the inflated layout, because findViewById returns null for a
        // missing one and setOnClickListener would then throw.
        zemladonachalavremen0 = findViewById(R.id.zemladonachalavremen0);
        zemladonachalavremen0.setOnClickListener(this);


        // The remaining buttons are bound the same way, all sharing this activity as their
        // listener.
        zemladonachalavremen2 = findViewById(R.id.zemladonachalavremen2);
        zemladonachalavremen2.setOnClickListener(this);
        zemladonachalavremen3 = findViewById(R.id.zemladonachalavremen3);
        zemladonachalavremen3.setOnClickListener(this);
        zemladonachalavremen4 = findViewById(R.id.zemladonachalavremen4);
        zemladonachalavremen4.setOnClickListener(this);
        zemladonachalavremen5 = findViewById(R.id.zemladonachalavremen5);
        zemladonachalavremen5.setOnClickListener(this);
        zemladonachalavremen6 = findViewById(R.id.zemladonachalavremen6);
        zemladonachalavremen6.setOnClickListener(this);
        zemladonachalavremen7 = findViewById(R.id.zemladonachalavremen7);
        zemladonachalavremen7.setOnClickListener(this);
        zemladonachalavremen8 = findViewById(R.id.zemladonachalavremen8);
        zemladonachalavremen8.setOnClickListener(this);
        zemladonachalavremen9 = findViewById(R.id.zemladonachalavremen9);
        zemladonachalavremen9.setOnClickListener(this);
        zemladonachalavremen10 = findViewById(R.id.zemladonachalavremen10);
        zemladonachalavremen10.setOnClickListener(this);
        zemladonachalavremen11 = findViewById(R.id.zemladonachalavremen11);
        zemladonachalavremen11.setOnClickListener(this);
        zemladonachalavremen12 = findViewById(R.id.zemladonachalavremen12);
        zemladonachalavremen12.setOnClickListener(this);
        zemladonachalavremen13 = findViewById(R.id.zemladonachalavremen13);
        zemladonachalavremen13.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the banner and nulling the field means a late onAdLoaded callback finds null
        // and skips its own destroy.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        // Drops the binding so the activity no longer reaches its view tree through it.
        mBinding = null;

        // The same block repeats for each of the thirteen buttons. The null check covers a field
        // that was never assigned, and clearing the image removes the button's reference to its
        // drawable.
        if (zemladonachalavremen0 != null) {
            zemladonachalavremen0.setImageDrawable(null);
            if (zemladonachalavremen0.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap0 = ((BitmapDrawable)zemladonachalavremen0.getDrawable()).getBitmap();
                if (bitmap0 != null && !bitmap0.isRecycled()) {
                    bitmap0.recycle();
                }
            }
        }

        if (zemladonachalavremen2 != null) {
            zemladonachalavremen2.setImageDrawable(null);
            if (zemladonachalavremen2.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap2 = ((BitmapDrawable)zemladonachalavremen2.getDrawable()).getBitmap();
                if (bitmap2 != null && !bitmap2.isRecycled()) {
                    bitmap2.recycle();
                }
            }
        }

        if (zemladonachalavremen3 != null) {
            zemladonachalavremen3.setImageDrawable(null);
            if (zemladonachalavremen3.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap3 = ((BitmapDrawable)zemladonachalavremen3.getDrawable()).getBitmap();
                if (bitmap3 != null && !bitmap3.isRecycled()) {
                    bitmap3.recycle();
                }
            }
        }

        if (zemladonachalavremen4 != null) {
            zemladonachalavremen4.setImageDrawable(null);
            if (zemladonachalavremen4.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap4 = ((BitmapDrawable)zemladonachalavremen4.getDrawable()).getBitmap();
                if (bitmap4 != null && !bitmap4.isRecycled()) {
                    bitmap4.recycle();
                }
            }
        }

        if (zemladonachalavremen5 != null) {
            zemladonachalavremen5.setImageDrawable(null);
            if (zemladonachalavremen5.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap5 = ((BitmapDrawable)zemladonachalavremen5.getDrawable()).getBitmap();
                if (bitmap5 != null && !bitmap5.isRecycled()) {
                    bitmap5.recycle();
                }
            }
        }

        if (zemladonachalavremen6 != null) {
            zemladonachalavremen6.setImageDrawable(null);
            if (zemladonachalavremen6.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap6 = ((BitmapDrawable)zemladonachalavremen6.getDrawable()).getBitmap();
                if (bitmap6 != null && !bitmap6.isRecycled()) {
                    bitmap6.recycle();
                }
            }
        }

        if (zemladonachalavremen7 != null) {
            zemladonachalavremen7.setImageDrawable(null);
            if (zemladonachalavremen7.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap7 = ((BitmapDrawable)zemladonachalavremen7.getDrawable()).getBitmap();
                if (bitmap7 != null && !bitmap7.isRecycled()) {
                    bitmap7.recycle();
                }
            }
        }

        if (zemladonachalavremen8 != null) {
            zemladonachalavremen8.setImageDrawable(null);
            if (zemladonachalavremen8.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap8 = ((BitmapDrawable)zemladonachalavremen8.getDrawable()).getBitmap();
                if (bitmap8 != null && !bitmap8.isRecycled()) {
                    bitmap8.recycle();
                }
            }
        }

        if (zemladonachalavremen9 != null) {
            zemladonachalavremen9.setImageDrawable(null);
            if (zemladonachalavremen9.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap9 = ((BitmapDrawable)zemladonachalavremen9.getDrawable()).getBitmap();
                if (bitmap9 != null && !bitmap9.isRecycled()) {
                    bitmap9.recycle();
                }
            }
        }

        if (zemladonachalavremen10 != null) {
            zemladonachalavremen10.setImageDrawable(null);
            if (zemladonachalavremen10.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap10 = ((BitmapDrawable)zemladonachalavremen10.getDrawable()).getBitmap();
                if (bitmap10 != null && !bitmap10.isRecycled()) {
                    bitmap10.recycle();
                }
            }
        }

        if (zemladonachalavremen11 != null) {
            zemladonachalavremen11.setImageDrawable(null);
            if (zemladonachalavremen11.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap11 = ((BitmapDrawable)zemladonachalavremen11.getDrawable()).getBitmap();
                if (bitmap11 != null && !bitmap11.isRecycled()) {
                    bitmap11.recycle();
                }
            }
        }

        if (zemladonachalavremen12 != null) {
            zemladonachalavremen12.setImageDrawable(null);
            if (zemladonachalavremen12.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap12 = ((BitmapDrawable)zemladonachalavremen12.getDrawable()).getBitmap();
                if (bitmap12 != null && !bitmap12.isRecycled()) {
                    bitmap12.recycle();
                }
            }
        }

        // Button 13 is cleared last, the same way. By this point the banner and binding have
        // already been released.
        if (zemladonachalavremen13 != null) {
            zemladonachalavremen13.setImageDrawable(null);
            if (zemladonachalavremen13.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap13 = ((BitmapDrawable)zemladonachalavremen13.getDrawable()).getBitmap();
                if (bitmap13 != null && !bitmap13.isRecycled()) {
                    bitmap13.recycle();
                }
            }
        }
    }
}
