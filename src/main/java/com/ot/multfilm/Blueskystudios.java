/*
 * Menu screen that lists thirteen image buttons, each of which opens its own activity, with one
 * inline banner ad above or beside them. onCreate inflates the layout through view binding, wires
 * every button to this activity's onClick, and waits for the first layout pass before loadBannerAd
 * requests the banner at the size from getAdSize. onClick plays a bounce animation on the tapped
 * view and starts the activity that matches its id. onDestroy releases the banner, drops the
 * binding and clears the button images.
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

import com.ot.multfilm.databinding.ActivityBlueskystudiosBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Blueskystudios extends AppCompatActivity implements View.OnClickListener{

    /**
     * Package-private fields filled from findViewById in onCreate; onDestroy reads them again to
     * clear their images.
     */
    ImageButton
            lednekoviiperiud1,
            lednekoviiperiud2,
            lednekoviiperiud3,
            lednekoviiperiud4,
            lednekoviiperiud5,
            lednekoviiperiud6,
            robotiblueskystudios,
            xortonblueskystudios,
            rioblueskystudios,
            rio2blueskystudios,
            epikblueskystudios,
            snupiimelochpuzatablueskystudios,
            ferdinandblueskystudios;

    /**
     * Set in onCreate and set to null in onDestroy, so code that reaches it after destruction
     * would get null.
     */
    private ActivityBlueskystudiosBinding mBinding;

    /**
     * Holds the same view as mBinding.alladin once the layout listener has run; it stays null if
     * the activity is destroyed before the first layout pass.
     */
    private BannerAdView mBannerAd = null;

    /**
     * Returns an inline size of 300 by 300 no matter what the display metrics or the container
     * width turn out to be.
     */
    private BannerAdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int adHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);

        // Если размеры еще не назначены, используем видимую ширину в пикселях
        float adWidth = mBinding.alladin.getWidth();

        // A width of 0 means the container has not been measured yet, and the full screen width in
        // pixels takes its place.
        if (adWidth == 0) {
            adWidth = displayMetrics.widthPixels;
        }

        // Преобразуйте ширину из пикселей в dp.
        int adWidthDP = Math.round(adWidth / displayMetrics.density);
        int mediumHeight = adHeight / 2;

        // Фиксированный размер баннера 300x300
        return BannerAdSize.inlineSize(this, 300, 300);
    }

    /**
     * The order matters: size and ad unit id are set and the listener is attached before loadAd,
     * and the method returns the same banner view it was handed through the binding.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        final BannerAdView bannerAdView = mBinding.alladin;

        // Ensure height and width properties are set.
        bannerAdView.setAdSize(adSize);

        bannerAdView.setAdUnitId("R-M-XXXXXXX-XX");

        // The only callback with a body is onAdLoaded; impressions, failures, clicks and leaving
        // or returning to the app are ignored.
        BannerAdEventListener mEventListener = new BannerAdEventListener() {

            @Override
            public void onImpression(ImpressionData impressionData) {
            }

            @Override
            public void onAdLoaded() {
                // If this callback occurs after the activity is destroyed, you
                // must call destroy and return or you may get a memory leak.
                if (isDestroyed() || isFinishing()) {
                    // mBannerAd is null until the layout listener has stored the return value of
                    // loadBannerAd, so the check guards a callback that arrives before that
                    // assignment.
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                    return;
                }
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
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
        };

        // A default request built with no extra targeting options.
        final AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.setBannerAdEventListener(mEventListener);
        bannerAdView.loadAd(adRequest);

        return bannerAdView;
    }

    @Override
    public void onClick(View view) {

        // The bounce animation plays on every clicked view, including one whose id matches none of
        // the branches below.
        Animation animation5 = AnimationUtils.loadAnimation(this, R.anim.bounce);
        view.startAnimation(animation5);

        // The ids are distinct, so at most one of these independent checks starts an activity per
        // click; an unknown id only animates.
        if (view.getId() == R.id.lednekoviiperiud1) {
            Intent intent = new Intent(this, Lednekoviiperiud1.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.lednekoviiperiud2) {
            Intent intent = new Intent(this, Lednekoviiperiud2.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.lednekoviiperiud3) {
            Intent intent = new Intent(this, Lednekoviiperiud3.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.lednekoviiperiud4) {
            Intent intent = new Intent(this, Lednekoviiperiud4.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.lednekoviiperiud5) {
            Intent intent = new Intent(this, Lednekoviiperiud5.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.lednekoviiperiud6) {
            Intent intent = new Intent(this, Lednekoviiperiud6.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.robotiblueskystudios) {
            Intent intent = new Intent(this, Robotiblueskystudios.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.xortonblueskystudios) {
            Intent intent = new Intent(this, Xortonblueskystudios.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.rioblueskystudios) {
            Intent intent = new Intent(this, Rioblueskystudios.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.rio2blueskystudios) {
            Intent intent = new Intent(this, Rio2blueskystudios.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.epikblueskystudios) {
            Intent intent = new Intent(this, Epikblueskystudios.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.snupiimelochpuzatablueskystudios) {
            Intent intent = new Intent(this, Snupiimelochpuzatablueskystudios.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.ferdinandblueskystudios) {
            Intent intent = new Intent(this, Ferdinandblueskystudios.class);
            startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass runs first, and then the layout is set up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blueskystudios);

        // The listener is created here but not passed to any call in this method.
        InitializationListener initializationListener = () -> {
        };

        // Задание контейнера для отображения рекламы.
        setContentView((mBinding = ActivityBlueskystudiosBinding.inflate(getLayoutInflater())).getRoot());

        // Load the banner once layout is complete, when the container's size is known.
        mBinding.alladin.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Runs after a layout pass, once the banner container has its measured size.
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself before loading, so later layout passes
                        // (including the one the loaded banner causes) do not request a second ad.
                        mBinding.alladin.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Stores the returned view so that onDestroy and the onAdLoaded callback
                        // can destroy it.
                        mBannerAd = loadBannerAd(getAdSize());

                    }
                });

        // These lookups resolve against the content view that setContentView installed last, which
        // is the binding's root.
        lednekoviiperiud1 = findViewById(R.id.lednekoviiperiud1);
        lednekoviiperiud2 = findViewById(R.id.lednekoviiperiud2);
        lednekoviiperiud3 = findViewById(R.id.lednekoviiperiud3);
        lednekoviiperiud4 = findViewById(R.id.lednekoviiperiud4);
        lednekoviiperiud5 = findViewById(R.id.lednekoviiperiud5);
        lednekoviiperiud6 = findViewById(R.id.lednekoviiperiud6);
        robotiblueskystudios = findViewById(R.id.robotiblueskystudios);
        xortonblueskystudios = findViewById(R.id.xortonblueskystudios);
        rioblueskystudios = findViewById(R.id.rioblueskystudios);
        rio2blueskystudios = findViewById(R.id.rio2blueskystudios);
        epikblueskystudios = findViewById(R.id.epikblueskystudios);
        snupiimelochpuzatablueskystudios = findViewById(R.id.snupiimelochpuzatablueskystudios);
        ferdinandblueskystudios = findViewById(R.id.ferdinandblueskystudios);

        // Each id must exist in the shown layout as an ImageButton. Otherwise the assignment above or
        // this call throws during onCreate.
        lednekoviiperiud1.setOnClickListener(this);
        lednekoviiperiud2.setOnClickListener(this);
        lednekoviiperiud3.setOnClickListener(this);
        lednekoviiperiud4.setOnClickListener(this);
        lednekoviiperiud5.setOnClickListener(this);
        lednekoviiperiud6.setOnClickListener(this);
        robotiblueskystudios.setOnClickListener(this);
        xortonblueskystudios.setOnClickListener(this);
        rioblueskystudios.setOnClickListener(this);
        rio2blueskystudios.setOnClickListener(this);
        epikblueskystudios.setOnClickListener(this);
        snupiimelochpuzatablueskystudios.setOnClickListener(this);
        ferdinandblueskystudios.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        // The superclass runs first, and then resources are released; the banner is destroyed
        // before the binding that owns its view is dropped.
        super.onDestroy();
        if (mBannerAd != null) {
            mBannerAd.destroy();
            // Clearing the field means a late ad callback finds null and does not destroy the
            // banner a second time.
            mBannerAd = null;
        }
        // Обнуляем ViewBinding
        mBinding = null;
        // Освобождаем ресурсы всех ImageButton
        ImageButton[] imageButtons = {lednekoviiperiud1, lednekoviiperiud2, lednekoviiperiud3,
                                     lednekoviiperiud4, lednekoviiperiud5, lednekoviiperiud6,
                                     robotiblueskystudios, xortonblueskystudios, rioblueskystudios,
                                     rio2blueskystudios, epikblueskystudios, snupiimelochpuzatablueskystudios,
                                     ferdinandblueskystudios};

        // The array collects the same thirteen buttons that onCreate wired up, so each one gets
        // the same treatment.
        for (ImageButton button : imageButtons) {
            // Buttons that were never found (null) are skipped, so teardown does not throw for
            // them.
            if (button != null) {
                // Detaches the image from the button so that the button no longer refers to it
                // after destruction.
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
