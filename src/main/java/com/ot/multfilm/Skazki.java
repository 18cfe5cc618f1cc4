/*
 * Shows a screen of image buttons, one per title, and opens the matching activity when a button is
 * tapped, playing a bounce animation first. A banner ad is loaded into the layout's banner view
 * only after that view's first layout pass, so its measured width is known when the ad size is
 * chosen. onCreate builds the view binding, finds each button and sets this activity as its click
 * listener; onClick maps the tapped view's id to a target activity. onDestroy undoes this work: it
 * destroys the banner, drops the binding and clears the drawables of every button.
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

import com.ot.multfilm.databinding.ActivitySkazkiBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Skazki extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each field holds one button from the layout and is filled in onCreate. Adding a title means
     * adding a field here, its findViewById and setOnClickListener calls, an id check in onClick,
     * and an entry in the array built in onDestroy.
     */
    ImageButton kakivanuchkadurachokzachudomxodil, novogodnieprikluchenizmasciiviti, opoterennomvremeni, starikhottabych, tritolstaka, peppidlinchulok, zolotieroga, meripopins, kapitanvrungel2, aibolit66, volchebnikizumrudogogoroda, snegurochka, nazlatomkrilcesideli, kotvsapogax, korolevstvokrivixzerkal, snejnakoroleva1, dvenadcatmesacev, lampaalladia, mariaiskusnica, sadko, ilamuromec, prikluchenieburatino1, kamennicvetok, vasilisaprecrasna, pochuchemuveleniq, morozko, vecheranaxutore, zlatovlaska, ogonvodaimednietrubi, zoluchka, kocheibesmertni, tamnanevedomixdorojkax, finistsokol, varvarakrasadlinnakosa, zolotoikluchik, skazki_dlav1;
    /**
     * Stays null until the first global layout callback loads the ad, and is set back to null in
     * onDestroy after the banner is destroyed.
     */
    private BannerAdView mBannerAd = null;
    /**
     * Valid from onCreate until onDestroy, which sets it to null; the ad callbacks and getAdSize
     * read it, so they rely on running before that point.
     */
    private ActivitySkazkiBinding mBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skazki);
        InitializationListener listener = null;

        {
            listener = new InitializationListener() {
                @Override
                public void onInitializationCompleted() {}
            };
        };
        // The binding inflates its own view hierarchy and makes it the content view. The
        // findViewById calls below therefore resolve against the binding's views, the same
        // hierarchy that holds the banner.
        mBinding = ActivitySkazkiBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // getWidth returns 0 until the view has been measured and laid out. Waiting for the first
        // global layout callback lets getAdSize read a real width instead of falling back to the
        // screen width.
        mBinding.bannerskazki.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before loading, so the ad is requested once. If it
                // stayed registered, every later layout pass would call loadBannerAd again and
                // start a new request.
                mBinding.bannerskazki.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The returned view is the binding's banner itself. Storing it in the field lets
                // onAdLoaded and onDestroy reach it later.
                mBannerAd = loadBannerAd(getAdSize());
            }
        });
        kakivanuchkadurachokzachudomxodil = findViewById(R.id.kakivanuchkadurachokzachudomxodil);
        novogodnieprikluchenizmasciiviti = findViewById(R.id.novogodnieprikluchenizmasciiviti);
        opoterennomvremeni = findViewById(R.id.opoterennomvremeni);
        starikhottabych = findViewById(R.id.starikhottabych);
        tritolstaka = findViewById(R.id.tritolstaka);
        peppidlinchulok = findViewById(R.id.peppidlinchulok);
        zolotieroga = findViewById(R.id.zolotieroga);
        meripopins = findViewById(R.id.meripopins);
        kapitanvrungel2 = findViewById(R.id.kapitanvrungel2);
        aibolit66 = findViewById(R.id.aibolit66);
        volchebnikizumrudogogoroda = findViewById(R.id.volchebnikizumrudogogoroda);
        snegurochka = findViewById(R.id.snegurochka);
        nazlatomkrilcesideli = findViewById(R.id.nazlatomkrilcesideli);
        kotvsapogax = findViewById(R.id.kotvsapogax);
        korolevstvokrivixzerkal = findViewById(R.id.korolevstvokrivixzerkal);
        snejnakoroleva1 = findViewById(R.id.snejnakoroleva1);
        dvenadcatmesacev = findViewById(R.id.dvenadcatmesacev);
        lampaalladia = findViewById(R.id.lampaalladia);
        mariaiskusnica = findViewById(R.id.mariaiskusnica);
        sadko = findViewById(R.id.sadko);
        ilamuromec = findViewById(R.id.ilamuromec);
        prikluchenieburatino1 = findViewById(R.id.prikluchenieburatino1);
        kamennicvetok = findViewById(R.id.kamennicvetok);
        vasilisaprecrasna = findViewById(R.id.vasilisaprecrasna);
        pochuchemuveleniq = findViewById(R.id.pochuchemuveleniq);
        morozko = findViewById(R.id.morozko);
        vecheranaxutore = findViewById(R.id.vecheranaxutore);
        zlatovlaska = findViewById(R.id.zlatovlaska);
        ogonvodaimednietrubi = findViewById(R.id.ogonvodaimednietrubi);
        zoluchka = findViewById(R.id.zoluchka);
        kocheibesmertni = findViewById(R.id.kocheibesmertni);
        tamnanevedomixdorojkax = findViewById(R.id.tamnanevedomixdorojkax);
        finistsokol = findViewById(R.id.finistsokol);
        varvarakrasadlinnakosa = findViewById(R.id.varvarakrasadlinnakosa);
        zolotoikluchik = findViewById(R.id.zolotoikluchik);
        skazki_dlav1 = findViewById(R.id.skazki_dlav1);
        // Every button shares this activity as its listener, so all taps go through the single
        // onClick method, which tells the buttons apart by view id.
        kakivanuchkadurachokzachudomxodil.setOnClickListener(this);
        novogodnieprikluchenizmasciiviti.setOnClickListener(this);
        opoterennomvremeni.setOnClickListener(this);
        starikhottabych.setOnClickListener(this);
        tritolstaka.setOnClickListener(this);
        peppidlinchulok.setOnClickListener(this);
        zolotieroga.setOnClickListener(this);
        meripopins.setOnClickListener(this);
        kapitanvrungel2.setOnClickListener(this);
        aibolit66.setOnClickListener(this);
        volchebnikizumrudogogoroda.setOnClickListener(this);
        snegurochka.setOnClickListener(this);
        nazlatomkrilcesideli.setOnClickListener(this);
        kotvsapogax.setOnClickListener(this);
        korolevstvokrivixzerkal.setOnClickListener(this);
        snejnakoroleva1.setOnClickListener(this);
        dvenadcatmesacev.setOnClickListener(this);
        lampaalladia.setOnClickListener(this);
        mariaiskusnica.setOnClickListener(this);
        sadko.setOnClickListener(this);
        ilamuromec.setOnClickListener(this);
        prikluchenieburatino1.setOnClickListener(this);
        kamennicvetok.setOnClickListener(this);
        vasilisaprecrasna.setOnClickListener(this);
        pochuchemuveleniq.setOnClickListener(this);
        morozko.setOnClickListener(this);
        vecheranaxutore.setOnClickListener(this);
        zlatovlaska.setOnClickListener(this);
        ogonvodaimednietrubi.setOnClickListener(this);
        zoluchka.setOnClickListener(this);
        kocheibesmertni.setOnClickListener(this);
        tamnanevedomixdorojkax.setOnClickListener(this);
        finistsokol.setOnClickListener(this);
        varvarakrasadlinnakosa.setOnClickListener(this);
        zolotoikluchik.setOnClickListener(this);
        skazki_dlav1.setOnClickListener(this);
    }

    /**
     * Works out the banner's width from its laid-out width, or from the screen width if the view
     * has no width yet. It also derives density-independent width and height values, then returns
     * an inline banner size built from the constants on its return line.
     */
    private BannerAdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int adWidthPixels = mBinding.bannerskazki.getWidth();
        // A width of 0 means the view has not been measured. The full screen width in pixels is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }
        // Divides pixels by density to get density-independent units, then rounds. For example,
        // 1080 px at density 2.75 gives 392.7, which rounds to 393.
        int adWidth = Math.round(adWidthPixels / displayMetrics.density);
        int adHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        // Integer division halves the screen height in density-independent units. For example,
        // 2340 px at density 2.75 gives 851, and half of that is 425.
        int maxAdHeight = adHeight / 2;
        final int MAX_BANNER_HEIGHT_PX = 300;
        // The inline size is built with a width of 300 and a maximum height of
        // MAX_BANNER_HEIGHT_PX, which is also 300.
        return BannerAdSize.inlineSize(this, 300, MAX_BANNER_HEIGHT_PX);
    }

    /**
     * Configures the binding's banner view and starts one ad request on it. The size, unit id and
     * event listener are all set before loadAd, so the request and its callbacks use them; the
     * same view is returned to the caller.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        // The local shares its name with the field but is a separate variable. The callback below
        // reaches the field explicitly through Skazki.this.
        BannerAdView mBannerAd = mBinding.bannerskazki;
        mBannerAd.setAdSize(adSize);
        String mBannerId = "YOUR_AD_UNIT_ID";
        mBannerAd.setAdUnitId(mBannerId);
        BannerAdEventListener listener = new BannerAdEventListener() {
            @Override
            public void onAdClicked() {}
            @Override
            public void onLeftApplication() {}
            @Override
            public void onReturnedToApplication() {}
            @Override
            public void onAdLoaded() {
                // The ad can arrive after the activity has started finishing or has been
                // destroyed. In that case the banner is destroyed at once rather than kept alive.
                if (isDestroyed() || isFinishing()) {
                    // The field is assigned only after loadBannerAd returns, and onDestroy sets it
                    // to null after its own destroy call. So this branch acts only while the field
                    // still refers to a banner that has not yet been destroyed.
                    if (Skazki.this.mBannerAd != null) {
                        Skazki.this.mBannerAd.destroy();
                    }
                }
            }
            @Override
            public void onAdFailedToLoad(AdRequestError error) {

            }

            @Override
            public void onImpression(ImpressionData impressionData) {

            }
        };
        AdRequest mAdRequest;
        // Builds a request with the builder's defaults and no extra options set.
        mAdRequest = new AdRequest.Builder()
                .build();
        mBannerAd.setBannerAdEventListener(listener);
        mBannerAd.loadAd(mAdRequest);
        return mBannerAd;

    };

    @Override
    public void onClick(View v) {
        // The animation is started on the tapped view before the new activity is launched, so it
        // plays on the view in this activity.
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));
        if (v.getId() == R.id.tritolstaka) {
            // Each branch starts its activity with an explicit intent that carries no extras. The
            // target activity must be declared in the app manifest to be started this way.
            Intent intent = new Intent(this, Tritolstaka.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.peppidlinchulok) {
            Intent intent = new Intent(this, Peppidlinchulok.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.zolotieroga) {
            Intent intent = new Intent(this, Zolotieroga.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.meripopins) {
            Intent intent = new Intent(this, Meripopins.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.kapitanvrungel2) {
            Intent intent = new Intent(this, Kapitanvrungel2.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.varvarakrasadlinnakosa) {
            Intent intent = new Intent(this, Varvarakrasadlinnakosa.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.finistsokol) {
            Intent intent = new Intent(this, Finistsokol.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.tamnanevedomixdorojkax) {
            Intent intent = new Intent(this, Tamnanevedomixdorojkax.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.kocheibesmertni) {
            Intent intent = new Intent(this, Kocheibesmertni.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.zoluchka) {
            Intent intent = new Intent(this, Zoluchka.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.ogonvodaimednietrubi) {
            Intent intent = new Intent(this, Ogonvodaimednietrubi.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.zlatovlaska) {
            Intent intent = new Intent(this, Zlatovlaska.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.vecheranaxutore) {
            Intent intent = new Intent(this, Vecheranaxutore.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.morozko) {
            Intent intent = new Intent(this, Morozko.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.pochuchemuveleniq) {
            Intent intent = new Intent(this, Pochuchemuveleniq.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.vasilisaprecrasna) {
            Intent intent = new Intent(this, Vasilisaprecrasna.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.kamennicvetok) {
            Intent intent = new Intent(this, Kamennicvetok.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.prikluchenieburatino1) {
            Intent intent = new Intent(this, Prikluchenieburatino1.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.ilamuromec) {
            Intent intent = new Intent(this, Ilamuromec.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.sadko) {
            Intent intent = new Intent(this, Sadko.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.mariaiskusnica) {
            Intent intent = new Intent(this, Mariaiskusnica.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.lampaalladia) {
            Intent intent = new Intent(this, Lampaalladia.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.dvenadcatmesacev) {
            Intent intent = new Intent(this, Dvenadcatmesacev.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.snejnakoroleva1) {
            Intent intent = new Intent(this, Snejnakoroleva1.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.korolevstvokrivixzerkal) {
            Intent intent = new Intent(this, Korolevstvokrivixzerkal.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.kotvsapogax) {
            Intent intent = new Intent(this, Kotvsapogax.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.nazlatomkrilcesideli) {
            Intent intent = new Intent(this, Nazlatomkrilcesideli.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.snegurochka) {
            Intent intent = new Intent(this, Snegurochka.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.volchebnikizumrudogogoroda) {
            Intent intent = new Intent(this, Volchebnikizumrudogogoroda.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.aibolit66) {
            Intent intent = new Intent(this, Aibolit66.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.opoterennomvremeni) {
            Intent intent = new Intent(this, Opoterennomvremeni.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.starikhottabych) {
            Intent intent = new Intent(this, Starikhottabych.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.kakivanuchkadurachokzachudomxodil) {
            Intent intent = new Intent(this, Kakivanuchkadurachokzachudomxodil.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.novogodnieprikluchenizmasciiviti) {
            Intent intent = new Intent(this, Novogodnieprikluchenizmasciiviti.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.zolotoikluchik) {
            Intent intent = new Intent(this, Zolotoikluchik.class);
            startActivity(intent);
        }
        // This check covers the last button wired in onCreate. Any new button needs its own check
        // added to this chain.
        if (v.getId() == R.id.skazki_dlav1) {
            Intent intent = new Intent(this, Skazki_dlav1.class);
            startActivity(intent);
        }
    }
    @Override
    protected void onDestroy() {
        // Calls the superclass first, then releases the banner. Destroying the banner and nulling
        // the field keeps a late onAdLoaded callback from destroying it a second time.
        super.onDestroy();
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        // Dropping the binding releases its view hierarchy from this activity. Any callback that
        // still reads mBinding after this point would see null.
        mBinding = null;
        // Lists the same buttons that onCreate wires up, in a different order. The order does not
        // matter because each button is handled on its own.
        ImageButton[] buttons = {
                tritolstaka, peppidlinchulok, zolotieroga,
                meripopins, kapitanvrungel2, varvarakrasadlinnakosa, finistsokol,
                tamnanevedomixdorojkax, kocheibesmertni, zoluchka,
                ogonvodaimednietrubi, zlatovlaska, vecheranaxutore,
                morozko, pochuchemuveleniq, vasilisaprecrasna,
                kamennicvetok, prikluchenieburatino1, ilamuromec,
                sadko, mariaiskusnica, lampaalladia,
                dvenadcatmesacev, snejnakoroleva1, korolevstvokrivixzerkal,
                kotvsapogax, nazlatomkrilcesideli, snegurochka,
                volchebnikizumrudogogoroda, aibolit66, opoterennomvremeni,
                starikhottabych, kakivanuchkadurachokzachudomxodil,
                novogodnieprikluchenizmasciiviti,
                zolotoikluchik, skazki_dlav1
        };
        // Null entries are skipped, so a button that was never found does not stop the loop from
        // clearing the rest.
        for (ImageButton button : buttons) {
            if (button != null) {
                button.setImageDrawable(null); // Убираем ссылку на Drawable
                if (button.getDrawable() instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) button.getDrawable()).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle(); // Освобождаем память
                    }
                }
            }
        }
    }
}
