/*
 * Menu screen with four image buttons, each opening its own activity after a bounce animation,
 * plus a banner ad in the view bound as rek. onCreate inflates the view binding, wires the buttons
 * to onClick, and waits for the first layout pass before loadBannerAd configures and requests the
 * banner with the size from getAdSize. The loaded banner is kept in mBannerAd so that onAdLoaded
 * and onDestroy can destroy it; onDestroy also drops the binding and clears the button images.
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

import com.ot.multfilm.databinding.ActivityReksBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Reks extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the binding's banner view once loadBannerAd has run; null before the first layout pass
     * and after onDestroy.
     */
    private BannerAdView mBannerAd = null;
    private ActivityReksBinding mBinding;
    ImageButton reks1,reks2,reks3,reks4;

    private BannerAdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int height = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        int width = mBinding.rek.getWidth();
        // getWidth() is 0 until the view has been measured, so the screen width in pixels stands
        // in; e.g. 1080 px at density 2.5 gives a deviceWidth of 432.
        if (width == 0) {
            width = displayMetrics.widthPixels;
        }
        int deviceWidth = Math.round(width / displayMetrics.density);
        int adWidth = height / 2;
        // Returns a fixed 300 by 300 inline banner size.
        return BannerAdSize.inlineSize(this,300,300);
    }
       
       /**
        * Configures the banner view that already sits in the layout rather than creating a new
        * one, so the returned object is that same view.
        */
       private BannerAdView loadBannerAd(BannerAdSize adSize) {
       BannerAdView bannerAd = mBinding.rek;
       bannerAd.setAdSize(adSize);
    
       // The ad unit id is set before loadAd is called, which the request needs.
       bannerAd.setAdUnitId("R-M-1963705-25");
  
       BannerAdEventListener listener = new BannerAdEventListener() {
        @Override
            public void onAdLoaded() {
               // Ad successfully loaded.
               if (Reks.this.isDestroyed() || Reks.this.isFinishing()) {
                   if (mBannerAd != null) {
                       mBannerAd.destroy();
               }
               return;
        }
    }

        @Override
           public void onAdFailedToLoad(@NonNull AdRequestError error) {
               // Ad failed to load with error.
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
        public void onImpression(@Nullable ImpressionData impressionData) {
            // Ad was shown.
            }
       };

       // Request built with default settings and no extra targeting.
       final AdRequest adRequest = new AdRequest.Builder().build();
       // The listener is attached before loadAd so the load result reaches it.
       bannerAd.setBannerAdEventListener(listener);
       bannerAd.loadAd(adRequest);

       return bannerAd;
   }

    @Override
            public void onClick(View v) {
                    // The bounce plays on whichever view was clicked before the id checks; the
                    // four ids differ, so at most one activity starts per click.
                    Animation anim = AnimationUtils.loadAnimation(this,R.anim.bounce);
                    v.startAnimation(anim);

                    if (v.getId() == R.id.reks1) {
                        Intent intent = new Intent(this, Reks1.class);
                        startActivity(intent);
                    }

                    if (v.getId() == R.id.reks2) {
                        Intent intent = new Intent(this, Reks2.class);
                        startActivity(intent);
                    }

                    if (v.getId() == R.id.reks3) {
                        Intent intent = new Intent(this, Reks3.class);
                        startActivity(intent);
                    }

                    if (v.getId() == R.id.reks4) {
                        Intent intent = new Intent(this, Reks4.class);
                        startActivity(intent);
                    }
                }


                    @Override
                     protected void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        setContentView(R.layout.activity_reks);

                        InitializationListener initializationListener = () -> {

                        };
                        
                        // Setting the binding's root replaces the layout set just above, so the
                        // buttons below are found in the binding's view tree.
                        mBinding = ActivityReksBinding.inflate(getLayoutInflater());
                        setContentView(mBinding.getRoot());
                    
                        final View rootView = mBinding.rek;
                            // The banner is requested only after the first layout so its view has
                            // real dimensions; the listener removes itself first so later layout
                            // passes do not request another ad.
                            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                        public void onGlobalLayout() {
                               mBinding.rek.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                 mBannerAd = loadBannerAd(getAdSize());
                            }
                    });

                        reks1 = findViewById(R.id.reks1);
                        reks1.setOnClickListener(this);

                        reks2 = findViewById(R.id.reks2);
                        reks2.setOnClickListener(this);

                        reks3 = findViewById(R.id.reks3);
                        reks3.setOnClickListener(this);

                        reks4 = findViewById(R.id.reks4);
                        reks4.setOnClickListener(this);

                        
                        }

    @Override
            protected void onDestroy() {
                super.onDestroy();
                
                // Destroys the banner so it stops its work; clearing the field also keeps
                // onAdLoaded from destroying it a second time.
                if (mBannerAd != null) {
                    mBannerAd.destroy();
                    mBannerAd = null;
                }
                
                // The binding references the whole view tree; dropping it lets those views be
                // released along with the activity.
                mBinding = null;
                
                // Buttons that onCreate never reached are null and skipped; each button that was
                // found has its image cleared.
                ImageButton[] imageButtons = {reks1, reks2, reks3, reks4};
                
                for (ImageButton imageButton : imageButtons) {
                    if (imageButton != null) {
                        imageButton.setImageDrawable(null);
                        
                        if (imageButton.getDrawable() instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) imageButton.getDrawable()).getBitmap();
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        }
                        
                    }
                }
            }

}
