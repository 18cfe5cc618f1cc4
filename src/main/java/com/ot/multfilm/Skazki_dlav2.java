/*
 * Shows a screen of image buttons, each opening its own activity, plus one banner ad from the
 * Yandex Mobile Ads SDK. onCreate inflates the view binding and defers the ad load to the banner
 * view's first global layout, so the view has been measured by then. It then looks up thirty-five
 * buttons and registers the activity itself as their shared click listener. onClick plays a bounce
 * animation on the tapped view and starts the activity whose id matches it. onDestroy releases the
 * banner and walks the same button fields to drop their images, and the banner field is shared by
 * the layout callback, the ad listener and onDestroy.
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

import com.ot.multfilm.databinding.ActivitySkazkiDlav2Binding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

/**
 * Implements View.OnClickListener so a single instance handles clicks for every button registered
 * in onCreate, with routing done by view id.
 */
public class Skazki_dlav2 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each field matches the layout id of the same name; all are filled in onCreate and read again
     * in onDestroy, so they stay null if onCreate stops before its lookups.
     */
    ImageButton alibabaisorokrazboinikov;
    ImageButton arabelladochpiratov;
    ImageButton belarozabesmertia;
    ImageButton boisavragdevatogosina;
    ImageButton vasiliibuslaev;
    ImageButton veselaxronikaopasnogoputechestvia;
    ImageButton veseloevolchebstvo;
    ImageButton vkusxalvi;
    ImageButton vnimanievgorodevolchebnik;
    ImageButton volchebnoezerno;
    ImageButton vsadniknazolotomkone;

    ImageButton derevnautka;
    ImageButton dvoepododnimzontom;
    ImageButton gorodmasterov;
    ImageButton ucheniklekara;
    ImageButton maiskaanochiliutoplenica;
    ImageButton skazkaraskazannanochu;
    ImageButton semerosoldatikov;
    ImageButton kolcaalmanzora;
    ImageButton osenniekolokola;
    ImageButton dvadnachudes;
    ImageButton detstvobembi;
    ImageButton machaizveri;
    ImageButton priklucheniejoltogochemodanchika;
    ImageButton totsamiimunxgauzen;
    ImageButton charodei;
    ImageButton tainajeleznoidveri;
    ImageButton dikielebedifilm;
    ImageButton dragocenniipodarok;
    ImageButton estidea;
    ImageButton unostbembi;
    ImageButton chippolinofilm;
    ImageButton karikaivali;
    ImageButton legendaoledenomserdce;
    ImageButton skazki_dlav3;


    /**
     * Set by the second setContentView in onCreate; getAdSize and loadBannerAd reach bannerskazki
     * through it, so neither may run before onCreate has assigned it.
     */
    private ActivitySkazkiDlav2Binding mBinding;
    /**
     * Stays null until the first layout pass ends and loadBannerAd returns; onDestroy destroys it
     * and resets it to null, and onAdLoaded checks it for null before use.
     */
    private BannerAdView mBannerAd = null;

    /**
     * Called only from the global layout callback, when the banner view has been measured and
     * getWidth can report its real width.
     */
    private BannerAdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Pixels divided by density give dp, for example 2340 px at density 3.0 gives 780 dp, and
        // halfHeightDp below becomes 390.
        int adHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        int adWidthPx = mBinding.bannerskazki.getWidth();
        // getWidth returns 0 for a view not yet laid out, in which case the full screen width in
        // pixels is taken instead.
        if (adWidthPx == 0) {
            adWidthPx = displayMetrics.widthPixels;
        }
        // For example, 1080 px at density 2.75 gives 1080 / 2.75 ≈ 392.7, which rounds to 393 dp.
        int adWidthDp = Math.round(adWidthPx / displayMetrics.density);
        int halfHeightDp = adHeightDp / 2;
        // The computed sizes are not used; the banner is always 300x300
        return BannerAdSize.inlineSize(this, 300, 300);
    }

    /**
     * Configures the banner view already in the layout instead of creating one, so the returned
     * object is the same view as bannerskazki. The local variable shadows the field, which is why
     * the listener names the field through Skazki_dlav2.this.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        BannerAdView mBannerAd = mBinding.bannerskazki;
        // Size and ad unit id are set before loadAd at the end of the method, which sends the
        // request with them.
        mBannerAd.setAdSize(adSize);
        mBannerAd.setAdUnitId("R-M-1963705-22");
        BannerAdEventListener listener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Loading finishes asynchronously, so the activity may already be closing when
                // this runs; the banner is then released here instead of staying alive past the
                // screen.
                if (isDestroyed() || isFinishing()) {
                    // Ad was loaded too late
                    if (Skazki_dlav2.this.mBannerAd != null) {
                        Skazki_dlav2.this.mBannerAd.destroy();
                    }
                }
            }
            // Load failures are ignored, so the banner area stays empty and no retry is made.
            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {

            }
            // This and the callbacks after it exist only to satisfy the listener interface and do
            // nothing.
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
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd, so the load result reaches onAdLoaded even if it
        // arrives quickly.
        mBannerAd.setBannerAdEventListener(listener);
        mBannerAd.loadAd(adRequest);
        return mBannerAd;
    }
    /**
     * Each if tests the clicked view's id on its own; because the ids differ, at most one branch
     * matches and at most one activity is started per click. A click from a view whose id matches
     * none still plays the animation.
     */
    @Override
    public void onClick(View view) {
        // The animation is loaded anew on every click and started on the tapped view before the
        // next activity is launched, so the bounce begins as the screen changes.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        view.startAnimation(anim);
        // Adding a button needs a field, a lookup and a setOnClickListener call in onCreate, an
        // entry in the array in onDestroy, and a branch here; missing the branch leaves the button
        // animating but opening nothing.
        if (view.getId() == R.id.alibabaisorokrazboinikov) {
            Intent intent = new Intent(this, Alibabaisorokrazboinikov.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.arabelladochpiratov) {
            Intent intent = new Intent(this, Arabelladochpiratov.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.belarozabesmertia) {
            Intent intent = new Intent(this, Belarozabesmertia.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.boisavragdevatogosina) {
            Intent intent = new Intent(this, Boisavragdevatogosina.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.vasiliibuslaev) {
            Intent intent = new Intent(this, Vasiliibuslaev.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.veselaxronikaopasnogoputechestvia) {
            Intent intent = new Intent(this, Veselaxronikaopasnogoputechestvia.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.veseloevolchebstvo) {
            Intent intent = new Intent(this, Veseloevolchebstvo.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.vkusxalvi) {
            Intent intent = new Intent(this, Vkusxalvi.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.vnimanievgorodevolchebnik) {
            Intent intent = new Intent(this, Vnimanievgorodevolchebnik.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.volchebnoezerno) {
            Intent intent = new Intent(this, Volchebnoezerno.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.vsadniknazolotomkone) {
            Intent intent = new Intent(this, Vsadniknazolotomkone.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.derevnautka) {
            Intent intent = new Intent(this, Derevnautka.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.dvoepododnimzontom) {
            Intent intent = new Intent(this, Dvoepododnimzontom.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.gorodmasterov) {
            Intent intent = new Intent(this, Gorodmasterov.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.ucheniklekara) {
            Intent intent = new Intent(this, Ucheniklekara.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.maiskaanochiliutoplenica) {
            Intent intent = new Intent(this, Maiskaanochiliutoplenica.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.skazkaraskazannanochu) {
            Intent intent = new Intent(this, Skazkaraskazannanochu.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.semerosoldatikov) {
            Intent intent = new Intent(this, Semerosoldatikov.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.kolcaalmanzora) {
            Intent intent = new Intent(this, Kolcaalmanzora.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.osenniekolokola) {
            Intent intent = new Intent(this, Osenniekolokola.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.dvadnachudes) {
            Intent intent = new Intent(this, Dvadnachudes.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.detstvobembi) {
            Intent intent = new Intent(this, Detstvobembi.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.machaizveri) {
            Intent intent = new Intent(this, Machaizveri.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.priklucheniejoltogochemodanchika) {
            Intent intent = new Intent(this, Priklucheniejoltogochemodanchika.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.totsamiimunxgauzen) {
            Intent intent = new Intent(this, Totsamiimunxgauzen.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.charodei) {
            Intent intent = new Intent(this, Charodei.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.tainajeleznoidveri) {
            Intent intent = new Intent(this, Tainajeleznoidveri.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.dikielebedifilm) {
            Intent intent = new Intent(this, Dikielebedifilm.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.dragocenniipodarok) {
            Intent intent = new Intent(this, Dragocenniipodarok.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.estidea) {
            Intent intent = new Intent(this, Estidea.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.unostbembi) {
            Intent intent = new Intent(this, Unostbembi.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.chippolinofilm) {
            Intent intent = new Intent(this, Chippolinofilm.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.karikaivali) {
            Intent intent = new Intent(this, Karikaivali.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.legendaoledenomserdce) {
            Intent intent = new Intent(this, Legendaoledenomserdce.class);
            startActivity(intent);
        }
        // The last branch follows the same pattern and opens the Skazki_dlav3 activity.
        if (view.getId() == R.id.skazki_dlav3) {
            Intent intent = new Intent(this, Skazki_dlav3.class);
            startActivity(intent);
        }



    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set again from the binding below, and only that second layout is
        // what the lookups and the banner code use.
        setContentView(R.layout.activity_skazki_dlav2);
        InitializationListener initializationListener = () -> {

        };
        // Binding and content view come from one inflation, so findViewById below and mBinding
        // refer to the same view objects.
        setContentView((mBinding = ActivitySkazkiDlav2Binding.inflate(getLayoutInflater()))
                .getRoot());
        // The banner's width is 0 before layout, so the ad load is postponed until the first
        // global layout of the view tree.
        ViewTreeObserver viewTreeObserver = mBinding.bannerskazki.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so later layout passes do not build a size
                // and start a second ad load.
                mBinding.bannerskazki.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Storing the returned view in the field lets onDestroy and onAdLoaded find it;
                // until this runs the field stays null.
                mBannerAd = loadBannerAd(getAdSize());
            }
        });
        // Each id must exist in the layout as an ImageButton. Otherwise the assignment fails, or a null
        // field throws when its listener is set below.
        alibabaisorokrazboinikov = findViewById(R.id.alibabaisorokrazboinikov);
        arabelladochpiratov = findViewById(R.id.arabelladochpiratov);
        belarozabesmertia = findViewById(R.id.belarozabesmertia);
        boisavragdevatogosina = findViewById(R.id.boisavragdevatogosina);
        vasiliibuslaev = findViewById(R.id.vasiliibuslaev);
        veselaxronikaopasnogoputechestvia = findViewById(R.id.veselaxronikaopasnogoputechestvia);
        veseloevolchebstvo = findViewById(R.id.veseloevolchebstvo);
        vkusxalvi = findViewById(R.id.vkusxalvi);
        vnimanievgorodevolchebnik = findViewById(R.id.vnimanievgorodevolchebnik);
        volchebnoezerno = findViewById(R.id.volchebnoezerno);
        vsadniknazolotomkone = findViewById(R.id.vsadniknazolotomkone);

        derevnautka = findViewById(R.id.derevnautka);
        dvoepododnimzontom = findViewById(R.id.dvoepododnimzontom);
        gorodmasterov = findViewById(R.id.gorodmasterov);
        ucheniklekara = findViewById(R.id.ucheniklekara);
        maiskaanochiliutoplenica = findViewById(R.id.maiskaanochiliutoplenica);
        skazkaraskazannanochu = findViewById(R.id.skazkaraskazannanochu);
        semerosoldatikov = findViewById(R.id.semerosoldatikov);
        kolcaalmanzora = findViewById(R.id.kolcaalmanzora);
        osenniekolokola = findViewById(R.id.osenniekolokola);
        dvadnachudes = findViewById(R.id.dvadnachudes);
        detstvobembi = findViewById(R.id.detstvobembi);
        machaizveri = findViewById(R.id.machaizveri);
        priklucheniejoltogochemodanchika = findViewById(R.id.priklucheniejoltogochemodanchika);
        totsamiimunxgauzen = findViewById(R.id.totsamiimunxgauzen);
        charodei = findViewById(R.id.charodei);
        tainajeleznoidveri = findViewById(R.id.tainajeleznoidveri);
        dikielebedifilm = findViewById(R.id.dikielebedifilm);
        dragocenniipodarok = findViewById(R.id.dragocenniipodarok);
        estidea = findViewById(R.id.estidea);
        unostbembi = findViewById(R.id.unostbembi);
        chippolinofilm = findViewById(R.id.chippolinofilm);
        karikaivali = findViewById(R.id.karikaivali);
        legendaoledenomserdce = findViewById(R.id.legendaoledenomserdce);
        skazki_dlav3 = findViewById(R.id.skazki_dlav3);


        // Every button gets the same listener, the activity itself, so which screen opens is
        // decided only by the id check in onClick.
        alibabaisorokrazboinikov.setOnClickListener(this);
        arabelladochpiratov.setOnClickListener(this);
        belarozabesmertia.setOnClickListener(this);
        boisavragdevatogosina.setOnClickListener(this);
        vasiliibuslaev.setOnClickListener(this);
        veselaxronikaopasnogoputechestvia.setOnClickListener(this);
        veseloevolchebstvo.setOnClickListener(this);
        vkusxalvi.setOnClickListener(this);
        vnimanievgorodevolchebnik.setOnClickListener(this);
        volchebnoezerno.setOnClickListener(this);
        vsadniknazolotomkone.setOnClickListener(this);
        derevnautka.setOnClickListener(this);
        dvoepododnimzontom.setOnClickListener(this);
        gorodmasterov.setOnClickListener(this);
        ucheniklekara.setOnClickListener(this);
        maiskaanochiliutoplenica.setOnClickListener(this);
        skazkaraskazannanochu.setOnClickListener(this);
        semerosoldatikov.setOnClickListener(this);
        kolcaalmanzora.setOnClickListener(this);
        osenniekolokola.setOnClickListener(this);
        dvadnachudes.setOnClickListener(this);
        detstvobembi.setOnClickListener(this);
        machaizveri.setOnClickListener(this);
        priklucheniejoltogochemodanchika.setOnClickListener(this);
        totsamiimunxgauzen.setOnClickListener(this);
        charodei.setOnClickListener(this);
        tainajeleznoidveri.setOnClickListener(this);
        dikielebedifilm.setOnClickListener(this);
        dragocenniipodarok.setOnClickListener(this);
        estidea.setOnClickListener(this);
        unostbembi.setOnClickListener(this);
        chippolinofilm.setOnClickListener(this);
        karikaivali.setOnClickListener(this);
        legendaoledenomserdce.setOnClickListener(this);
        skazki_dlav3.setOnClickListener(this);

    }


    /**
     * super.onDestroy runs first, and the banner and button cleanup follow it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null if the activity closes before the first layout pass, and then no
        // banner was loaded and there is nothing to destroy.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            // Resetting to null lets a late onAdLoaded find no banner and skip its own destroy
            // call.
            mBannerAd = null;
        }

        // The array has to list the same thirty-five fields as onCreate so that every button is
        // covered by the loop below.
        ImageButton[] imageButtons = {
                alibabaisorokrazboinikov, arabelladochpiratov, belarozabesmertia,
                boisavragdevatogosina, vasiliibuslaev, veselaxronikaopasnogoputechestvia,
                veseloevolchebstvo, vkusxalvi, vnimanievgorodevolchebnik,
                volchebnoezerno, vsadniknazolotomkone,
                derevnautka, dvoepododnimzontom, gorodmasterov, ucheniklekara,
                maiskaanochiliutoplenica, skazkaraskazannanochu, semerosoldatikov,
                kolcaalmanzora, osenniekolokola, dvadnachudes,
                detstvobembi, machaizveri, priklucheniejoltogochemodanchika,
                totsamiimunxgauzen, charodei, tainajeleznoidveri,
                dikielebedifilm, dragocenniipodarok, estidea,
                unostbembi, chippolinofilm, karikaivali,
                legendaoledenomserdce, skazki_dlav3
        };

        for (ImageButton button : imageButtons) {
            // A null entry, left when onCreate stopped before assigning that field, is skipped, so
            // the loop does not throw while the activity is being destroyed.
            if (button != null) {
                button.setImageDrawable(null); // Освобождает ссылку на Bitmap
                if (button.getDrawable() instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) button.getDrawable()).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle(); // Принудительное освобождение памяти Bitmap
                    }
                }
            }
        }
    }

}
