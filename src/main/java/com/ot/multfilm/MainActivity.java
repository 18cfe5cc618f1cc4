/*
 * Shows a grid of image buttons that each open a separate activity, a share button, and an inline
 * banner ad placed in the bannerperv view. onCreate inflates the layout through the view binding
 * and waits for the first global layout pass of the banner view. Only then does it ask getAdSize
 * for a size and pass it to loadBannerAd, which configures and requests the banner; the returned
 * view is kept in mBannerAd. Every menu button except podelitsa is registered with this activity
 * as its click listener, so onClick plays a bounce animation and maps the tapped view's id to a
 * target activity. onDestroy destroys the banner, drops the binding and clears the button images.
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

import com.ot.multfilm.databinding.ActivityMainBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

/**
 * Holds the banner and the binding across the activity lifecycle. The ImageButton fields are
 * assigned only in onCreate, so they are null until then, and onDestroy skips any that are still
 * null.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set from loadBannerAd's return value once the first layout pass has run, so it is null
     * before that and again after onDestroy; both the ad listener and onDestroy check it before
     * calling destroy.
     */
    private BannerAdView mBannerAd = null;
    /**
     * Created in onCreate from the inflated layout and used by getAdSize and loadBannerAd to reach
     * bannerperv; onDestroy sets it to null, so nothing may touch it after that.
     */
    private ActivityMainBinding mBinding;
    /**
     * podelitsa gets its own lambda listener for sharing, while every other button field below is
     * routed through onClick; each is filled by findViewById in onCreate.
     */
    ImageButton podelitsa;
    ImageButton skazki;
    ImageButton mult_1;
    ImageButton souzmuz;
    ImageButton tomigerilogo;
    ImageButton chipigeelspechatnapomoch;
    ImageButton uti;
    ImageButton chernii_plach;
    ImageButton chudesa_na_virojax;
    ImageButton zemladonachalavremen;
    ImageButton alladin;
    ImageButton timonipumba;
    ImageButton rusalochkaanabel;
    ImageButton gufiiegokomanda;
    ImageButton choknutii;
    ImageButton michkigammi;
    ImageButton stoodindolmatinec;
    ImageButton krakbrak;
    ImageButton noviepriklucheniavinnipuxa;
    ImageButton krot;
    ImageButton jilbilchelovek;
    ImageButton jilibilipervootkrivateli;
    ImageButton semiapochemuchek;
    ImageButton reks;
    ImageButton melnicactv;
    ImageButton bolekilelek;
    ImageButton jimchervak;
    ImageButton skubidu;
    ImageButton kamensnovidenii;
    ImageButton pchelkamaiia;
    ImageButton disney;
    ImageButton dreamworksanimation;
    ImageButton oxotnikizaprivedeniami;
    ImageButton blueskystudios;
    /**
     * Works out the screen height and the banner width in dp, but the size it returns is always an
     * inline banner of 300 by 300 built from this activity's context. For example, a 1080 by 2340
     * pixel screen at density 2.75 gives a height of round(850.9) = 851 dp, a width of
     * round(392.7) = 393 dp when the banner is unmeasured, and a half height of 851 / 2 = 425 dp
     * with integer division.
     */
    private BannerAdSize getAdSize() {
        // Getting screen density to convert pixels to DP units
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Calculating the screen height in DP units
        int screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);

        // Getting the banner view width
        int adWidthPixels = mBinding.bannerperv.getWidth();
        // getWidth is 0 before the view has been laid out. onCreate only calls this from a layout
        // callback, but the fallback still covers a banner that was measured at zero width.
        if (adWidthPixels == 0) {
            // If the banner width is not available, getting screen width
            adWidthPixels = displayMetrics.widthPixels;
        }

        // Converting ad width to DP
        int adWidth = Math.round(adWidthPixels / displayMetrics.density);

        // Half of the screen height in DP
        int maxHeightDp = screenHeightDp / 2;

        // Returning a fixed 300x300 inline banner size
        return BannerAdSize.inlineSize(
                this,
                300,
                300
        );
    }


    /**
     * Reuses the banner view already in the layout instead of creating a new one. It applies the
     * size and the ad unit id, attaches the event listener, starts the request and returns the
     * same view, so the caller can keep it and destroy it later. The listener is attached before
     * loadAd so that the outcome of this request reaches it.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        BannerAdView view = mBinding.bannerperv;
        view.setAdSize(adSize);
        view.setAdUnitId("YOUR_AD_UNIT_ID");
        BannerAdEventListener listener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {

                // A load can finish after the user has left the screen; in that case the banner is
                // destroyed instead of being kept. The null check covers the time before mBannerAd
                // is assigned and the time after onDestroy has cleared it.
                if (isDestroyed() || isFinishing()) {
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                    return;
                }
            }

            // Failures are only noted in a comment; no retry is scheduled anywhere, so the banner
            // area stays empty for the rest of this activity's life.
            @Override
            public void onAdFailedToLoad(AdRequestError error) {
                // Ad failed to load

            }

            // The click, leave, return and impression callbacks do nothing beyond their comments,
            // so none of these events is tracked here.
            @Override
            public void onAdClicked() {
                // Ad clicked
            }

            @Override
            public void onLeftApplication() {
                // Left application
            }

            @Override
            public void onReturnedToApplication() {
                // Returned to application
            }

            @Override
            public void onImpression(ImpressionData impressionData) {
                // Ad impression registered
            }
        };

        // The request carries no targeting or extra parameters; it is built with the builder's
        // defaults.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        view.setBannerAdEventListener(listener);
        view.loadAd(adRequest);

        return view;
    }


    /**
     * Shared handler for the menu buttons registered in onCreate. The bounce animation starts on
     * whichever view was tapped, and then its id is compared with each known button id in turn.
     * Generated ids are distinct, so at most one branch fires and one tap starts one activity; a
     * view whose id has no branch only gets the animation.
     */
    @Override
    public void onClick(View view) {
        // The animation is loaded from resources on every tap, so each click gets its own
        // Animation object rather than sharing one between buttons.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // Start animation
        view.startAnimation(animation);


        // The checks are independent ifs rather than an else-if chain, so every comparison still
        // runs after a match; order does not change which activity opens.
        if (view.getId() == R.id.skazki) {
            Intent Intent = new Intent(this, Skazki.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.mult_1) {
            Intent Intent = new Intent(this, Mult_1.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.souzmuz) {
            Intent Intent = new Intent(this, Souzmuz.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.tomigerilogo) {
            Intent Intent = new Intent(this, Tomigerilogo.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.chipigeelspechatnapomoch) {
            Intent Intent = new Intent(this, Chipigeelspechatnapomoch.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.uti) {
            Intent Intent = new Intent(this, Uti.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.chernii_plach) {
            Intent Intent = new Intent(this, Chernii_plach.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.chudesa_na_virojax) {
            Intent Intent = new Intent(this, Chudesa_na_virojax.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.zemladonachalavremen) {
            Intent Intent = new Intent(this, Zemladonachalavremen.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.alladin) {
            Intent Intent = new Intent(this, Alladin.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.timonipumba) {
            Intent Intent = new Intent(this, Timonipumba.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.rusalochkaanabel) {
            Intent Intent = new Intent(this, Rusalochkaanabel.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.gufiiegokomanda) {
            Intent Intent = new Intent(this, Gufiiegokomanda.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.choknutii) {
            Intent Intent = new Intent(this, Choknutii.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.michkigammi) {
            Intent Intent = new Intent(this, Michkigammi.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.stoodindolmatinec) {
            Intent Intent = new Intent(this, Stoodindolmatinec.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.krakbrak) {
            Intent Intent = new Intent(this, Krakbrak.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.noviepriklucheniavinnipuxa) {
            Intent Intent = new Intent(this, Noviepriklucheniavinnipuxa.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.krot) {
            Intent Intent = new Intent(this, Krot.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.jilbilchelovek) {
            Intent Intent = new Intent(this, Jilbilchelovek.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.jilibilipervootkrivateli) {
            Intent Intent = new Intent(this, Jilibilipervootkrivateli.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.semiapochemuchek) {
            Intent Intent = new Intent(this, Semiapochemuchek.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.reks) {
            Intent Intent = new Intent(this, Reks.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.melnicactv) {
            Intent Intent = new Intent(this, Melnicactv.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.bolekilelek) {
            Intent Intent = new Intent(this, Bolekilelek.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.jimchervak) {
            Intent Intent = new Intent(this, Jimchervak.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.skubidu) {
            Intent Intent = new Intent(this, Skubidu.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.kamensnovidenii) {
            Intent Intent = new Intent(this, Kamensnovidenii.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.pchelkamaiia) {
            Intent Intent = new Intent(this, Pchelkamaiia.class);
            startActivity(Intent);
        }
        // The last branches follow the same pattern. Adding a button means adding a field, a
        // findViewById and setOnClickListener pair in onCreate, an entry in the array in onDestroy
        // and a branch here; missing the branch leaves the button animating with no navigation.
        if (view.getId() == R.id.disney) {
            Intent Intent = new Intent(this, Disney.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.dreamworksanimation) {
            Intent Intent = new Intent(this, Dreamworksanimation.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.oxotnikizaprivedeniami) {
            Intent Intent = new Intent(this, Oxotnikizaprivedeniami.class);
            startActivity(Intent);
        }
        if (view.getId() == R.id.blueskystudios) {
            Intent Intent = new Intent(this, Blueskystudios.class);
            startActivity(Intent);
        }

    }


    /**
     * Order matters here. The binding's root must be the content view before the layout listener
     * is attached to bannerperv, and the findViewById lookups below search that same content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is replaced by the binding's root two lines later, so every view that
        // findViewById returns below belongs to the binding's inflation.
        setContentView(R.layout.activity_main);

        InitializationListener initializationListener = () -> {
        };

        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The banner size depends on the view's laid-out width, which is known only after layout,
        // so the ad is requested from the first global layout callback rather than directly in
        // onCreate.
        mBinding.bannerperv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Удаляем слушатель чтобы избежать многократных вызовов
                mBinding.bannerperv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The size is computed after layout and passed straight into loadBannerAd, so
                // mBannerAd ends up holding the same object as mBinding.bannerperv.
                BannerAdSize size = getAdSize();
                mBannerAd = loadBannerAd(size);
            }
        });
        // The share button builds a plain-text ACTION_SEND intent that carries the same string as
        // both subject and body, and wraps it in a chooser, so the user picks the target app on
        // each share.
        podelitsa = findViewById(R.id.podelitsa);
        podelitsa.setOnClickListener((view) -> {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String name = "https://share.example/channel";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, name);
            String shareBody = "https://share.example/channel";
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Поделиться, используя"));
        });
        // Each remaining button is looked up and given this activity as its listener. If an id
        // were missing from the layout, findViewById would return null and the setOnClickListener
        // call would throw.
        skazki = findViewById(R.id.skazki);
        skazki.setOnClickListener(this);
        mult_1 = findViewById(R.id.mult_1);
        mult_1.setOnClickListener(this);
        souzmuz = findViewById(R.id.souzmuz);
        souzmuz.setOnClickListener(this);
        tomigerilogo = findViewById(R.id.tomigerilogo);
        tomigerilogo.setOnClickListener(this);
        chipigeelspechatnapomoch = findViewById(R.id.chipigeelspechatnapomoch);
        chipigeelspechatnapomoch.setOnClickListener(this);
        uti = findViewById(R.id.uti);
        uti.setOnClickListener(this);
        chudesa_na_virojax = findViewById(R.id.chudesa_na_virojax);
        chudesa_na_virojax.setOnClickListener(this);
        chernii_plach = findViewById(R.id.chernii_plach);
        chernii_plach.setOnClickListener(this);
        zemladonachalavremen = findViewById(R.id.zemladonachalavremen);
        zemladonachalavremen.setOnClickListener(this);
        alladin = findViewById(R.id.alladin);
        alladin.setOnClickListener(this);
        timonipumba = findViewById(R.id.timonipumba);
        timonipumba.setOnClickListener(this);
        rusalochkaanabel = findViewById(R.id.rusalochkaanabel);
        rusalochkaanabel.setOnClickListener(this);
        gufiiegokomanda = findViewById(R.id.gufiiegokomanda);
        // From here several statements share a line; each pair is still a lookup followed by
        // registering this activity as the listener.
        gufiiegokomanda.setOnClickListener(this);  choknutii = findViewById(R.id.choknutii);
        choknutii.setOnClickListener(this);  michkigammi = findViewById(R.id.michkigammi);
        michkigammi.setOnClickListener(this);  stoodindolmatinec = findViewById(R.id.stoodindolmatinec);
        stoodindolmatinec.setOnClickListener(this);  krakbrak = findViewById(R.id.krakbrak);
        krakbrak.setOnClickListener(this); noviepriklucheniavinnipuxa = findViewById(R.id.noviepriklucheniavinnipuxa);
        noviepriklucheniavinnipuxa.setOnClickListener(this);
        krot = findViewById(R.id.krot);
        krot.setOnClickListener(this);
        jilbilchelovek = findViewById(R.id.jilbilchelovek);
        jilbilchelovek.setOnClickListener(this);
        jilibilipervootkrivateli = findViewById(R.id.jilibilipervootkrivateli);
        jilibilipervootkrivateli.setOnClickListener(this);
        semiapochemuchek = findViewById(R.id.semiapochemuchek);
        semiapochemuchek.setOnClickListener(this);
        reks = findViewById(R.id.reks);
        reks.setOnClickListener(this);
        melnicactv = findViewById(R.id.melnicactv);
        melnicactv.setOnClickListener(this);
        bolekilelek = findViewById(R.id.bolekilelek);
        bolekilelek.setOnClickListener(this);
        jimchervak = findViewById(R.id.jimchervak);
        jimchervak.setOnClickListener(this);
        skubidu = findViewById(R.id.skubidu);
        skubidu.setOnClickListener(this);
        kamensnovidenii = findViewById(R.id.kamensnovidenii);
        kamensnovidenii.setOnClickListener(this);
        pchelkamaiia= findViewById(R.id.pchelkamaiia);
        pchelkamaiia.setOnClickListener(this);
        disney= findViewById(R.id.disney);
        disney.setOnClickListener(this);
        dreamworksanimation= findViewById(R.id.dreamworksanimation);
        dreamworksanimation.setOnClickListener(this);
        oxotnikizaprivedeniami= findViewById(R.id.oxotnikizaprivedeniami);
        oxotnikizaprivedeniami.setOnClickListener(this);
        blueskystudios= findViewById(R.id.blueskystudios);
        blueskystudios.setOnClickListener(this);


    }

    /**
     * Tears down in three steps: it destroys the banner and clears mBannerAd, so a late onAdLoaded
     * sees null, then drops the binding, then walks every button field, including podelitsa.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Уничтожаем банер
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        
        // Освобождаем дополнительные ресурсы
        if (mBinding != null) {
            mBinding = null;
        }
        
        // Очищаем ImageButton ресурсы
        ImageButton[] buttons = {
            skazki, mult_1, souzmuz, podelitsa, tomigerilogo, chipigeelspechatnapomoch,
            uti, chernii_plach, chudesa_na_virojax, zemladonachalavremen, alladin,
            timonipumba, rusalochkaanabel, gufiiegokomanda, choknutii, michkigammi,
            stoodindolmatinec, krakbrak, noviepriklucheniavinnipuxa, krot, jilbilchelovek,
            jilibilipervootkrivateli, semiapochemuchek, reks, melnicactv, bolekilelek,
            jimchervak, skubidu, kamensnovidenii, pchelkamaiia, disney,
            dreamworksanimation, oxotnikizaprivedeniami, blueskystudios
        };
        
        // Null entries are skipped, which covers any button whose lookup in onCreate was never
        // reached.
        for (ImageButton button : buttons) {
            if (button != null) {
                button.setImageDrawable(null);
                // Очищаем Bitmap если он используется
                if (button.getDrawable() instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = 
                        (BitmapDrawable) button.getDrawable();
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    // The isRecycled check keeps recycle from being called a second time on the
                    // same bitmap.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }




    }
