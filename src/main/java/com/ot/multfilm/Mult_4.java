/*
 * Shows a page of image buttons, each of which opens its own activity when tapped, plus a banner
 * ad in the banmultf view. onCreate inflates the view binding, finds every button by id and
 * registers the activity itself as their shared click listener. It then waits for the first global
 * layout of the banner view before calling getAdSize and loadBannerAd, whose result is kept in
 * mBannerAd. onClick plays a bounce animation on the tapped view and starts the activity matched
 * to its id, with the mult_5 button leading to Mult_5. onDestroy releases the banner and clears
 * the buttons' images, and getAdSize and loadBannerAd read mBinding, so they can only run after
 * onCreate has assigned it.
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

import com.ot.multfilm.databinding.ActivityMult4Binding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

/**
 * One instance serves as the click listener for every button it registers, so all taps arrive in
 * onClick and are told apart only by view id; a button that is registered but has no matching
 * branch in onClick just bounces and opens nothing.
 */
public class Mult_4 extends AppCompatActivity implements View.OnClickListener{
    /**
     * One field per button of the layout, each named like the id it is looked up by in onCreate.
     * The same names appear in five places: this declaration, the findViewById block, the
     * setOnClickListener block, the id checks in onClick and the array in onDestroy. A button
     * added or removed has to be changed in all five places to be found, clickable, routed and
     * cleaned up.
     */
    ImageButton bezetogonelza, prixodinakotok, varangegoritogon, snegopadizxolodilnika, snejniemastera, serebrannoekopitce, skazkaojadnosti, chuna,
            funtikiogurci, fedazaicev, fantazeriizdereviugori, xvastliviimichonok, putechestviemurava, parovozikizromachkovo,
            profomuieremu, chudomelnica, vsexpoimal, martinko, chudestnikolokolchik,
            etonepromena, chapkantvtdimka, chasoviepolei, osenniekorabli, udivitelnabochka,
            tramzdravstvuite, severnaskazka, kotribolov, muravichkaxvastunichka, orexoviiprutik,
            pirojok, tainadolekogoostrova, zerkalce, validub, vstraneneviuchinixurokov,
            vlesnoichache, vgostaxuleta, vanuchaivelikan, vanuchaikosmicheskiipirat, gorchochekkachi,
            fantazeriizderevniugori, chudobezchudes, troenaostrove, ptichkatari, veseliiogorod,
            voronalisakukuchkapetux, vlesurodilaselochka, lesnieputechestvenniki,
            druzatovarichi, meja, orlenok, ivanuchkaizdvorcapionerov, prolen,
            ognevuchkaposkakuchka, protruslivogobegemotaprivivka, skazkaprostarogoduba, voinstvenniebobri,
            neposluchiikotenok, volchebniimagazin, skafandr, kachtanka, chtotakoeploxoihorocho,
            gdeaegovidel, rovnovtripatnadcat, vernoesredstvo, chapoklak,
            gorenebeda, perviiurok, vintikichpuntik, mult_5;




    /**
     * Holds the banner once loadBannerAd has returned. It stays null from construction until the
     * first global layout of banmultf, and onDestroy sets it back to null. Both the ad-loaded
     * callback and onDestroy test it for null because either can run while no banner is stored.
     */
    private @Nullable BannerAdView mBannerAd = null;
    /**
     * Assigned in onCreate from the inflated layout. getAdSize, loadBannerAd and the layout
     * listener all dereference it without a null check, which holds because they only run after
     * onCreate has set it.
     */
    private ActivityMult4Binding mBinding;

    /**
     * Builds the size passed to setAdSize. It reads the display metrics and the banner's current
     * width and converts pixels to density-independent units, then returns an inline size with
     * fixed dimensions.
     */
    private BannerAdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Divides physical pixels by density to get dp, rounded to the nearest integer; for
        // example, 2200 pixels at density 2.75 give 800.
        int availableSceenHeightPixels = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        // This is the banner view's width as laid out. It reads 0 before the view has been
        // measured, which is why a fallback follows.
        int screenWidthPixels = mBinding.banmultf.getWidth();
        // Falls back to the full display width in pixels when the view has no width yet, so the
        // value reflects the screen rather than a view that has not been measured.
        if (screenWidthPixels == 0) {
            screenWidthPixels = displayMetrics.widthPixels;
        }
        // Uses the same pixel-to-dp conversion as the height: a 1080-pixel width at density 2.75
        // gives 392.7, which rounds to 393.
        int adWidthPixels = Math.round(screenWidthPixels / displayMetrics.density);
        // Integer division drops any remainder, so an 801 dp height gives 400.
        int halfScreenHeight = availableSceenHeightPixels / 2;
        // The measured sizes are not used; the banner is always 300x300
        return BannerAdSize.inlineSize(this, 300, 300);

    }


    /**
     * Sets up the page in a fixed order: first the binding, then the deferred ad loading, then
     * button lookup and listener registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the base activity's own setup before any layout is set on this one.
        super.onCreate(savedInstanceState);
        // Inflates the layout by resource id; the binding's root replaces this content two
        // statements later.
        setContentView(R.layout.activity_mult4);

        InitializationListener otvet = new InitializationListener() {
            @Override
            public void onInitializationCompleted() {
            }
        };

        // The binding inflates its own copy of the same layout, and setContentView on its root
        // makes that copy the visible hierarchy. As a result, the findViewById calls below return
        // views from the same tree that mBinding.banmultf belongs to.
        mBinding = ActivityMult4Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        //get ads
        mBinding.banmultf.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs after the hierarchy has been laid out, when banmultf has a measured width that
            // getAdSize can read.
            @Override
            public void onGlobalLayout() {
                // A global layout listener is called on every layout pass, so removing it on the
                // first call makes the banner load once. Without this, each relayout would
                // configure the banner again and request another ad.
                mBinding.banmultf.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The returned view is the binding's own banner, so mBannerAd becomes a second
                // reference to mBinding.banmultf rather than a new view.
                mBannerAd = loadBannerAd(getAdSize());
            }
        });
        // Each lookup returns null if the layout has no view with that id, and the matching
        // setOnClickListener call below would then throw a NullPointerException. The ids in the
        // layout and here must therefore agree.
        bezetogonelza = findViewById(R.id.bezetogonelza);
        prixodinakotok = findViewById(R.id.prixodinakotok);
        varangegoritogon = findViewById(R.id.varangegoritogon);
        snegopadizxolodilnika = findViewById(R.id.snegopadizxolodilnika);
        snejniemastera = findViewById(R.id.snejniemastera);
        serebrannoekopitce = findViewById(R.id.serebrannoekopitce);
        skazkaojadnosti = findViewById(R.id.skazkaojadnosti);
        chuna = findViewById(R.id.chuna);
        funtikiogurci = findViewById(R.id.funtikiogurci);
        fedazaicev = findViewById(R.id.fedazaicev);
        fantazeriizdereviugori = findViewById(R.id.fantazeriizdereviugori);
        xvastliviimichonok = findViewById(R.id.xvastliviimichonok);
        putechestviemurava = findViewById(R.id.putechestviemurava);
        parovozikizromachkovo = findViewById(R.id.parovozikizromachkovo);
        profomuieremu = findViewById(R.id.profomuieremu);
        chudomelnica = findViewById(R.id.chudomelnica);
        vsexpoimal = findViewById(R.id.vsexpoimal);
        martinko = findViewById(R.id.martinko);
        chudestnikolokolchik = findViewById(R.id.chudestnikolokolchik);
        etonepromena = findViewById(R.id.etonepromena);
        chapkantvtdimka = findViewById(R.id.chapkantvtdimka);
        chasoviepolei = findViewById(R.id.chasoviepolei);
        osenniekorabli = findViewById(R.id.osenniekorabli);
        udivitelnabochka = findViewById(R.id.udivitelnabochka);
        tramzdravstvuite = findViewById(R.id.tramzdravstvuite);
        severnaskazka = findViewById(R.id.severnaskazka);
        kotribolov = findViewById(R.id.kotribolov);
        muravichkaxvastunichka = findViewById(R.id.muravichkaxvastunichka);
        orexoviiprutik = findViewById(R.id.orexoviiprutik);
        pirojok = findViewById(R.id.pirojok);
        tainadolekogoostrova = findViewById(R.id.tainadolekogoostrova);
        zerkalce = findViewById(R.id.zerkalce);
        validub = findViewById(R.id.validub);
        vstraneneviuchinixurokov = findViewById(R.id.vstraneneviuchinixurokov);
        vlesnoichache = findViewById(R.id.vlesnoichache);
        vgostaxuleta = findViewById(R.id.vgostaxuleta);
        vanuchaivelikan = findViewById(R.id.vanuchaivelikan);
        vanuchaikosmicheskiipirat = findViewById(R.id.vanuchaikosmicheskiipirat);
        gorchochekkachi = findViewById(R.id.gorchochekkachi);
        fantazeriizderevniugori = findViewById(R.id.fantazeriizderevniugori);
        chudobezchudes = findViewById(R.id.chudobezchudes);
        troenaostrove = findViewById(R.id.troenaostrove);
        ptichkatari = findViewById(R.id.ptichkatari);
        veseliiogorod = findViewById(R.id.veseliiogorod);
        voronalisakukuchkapetux = findViewById(R.id.voronalisakukuchkapetux);
        vlesurodilaselochka = findViewById(R.id.vlesurodilaselochka);
        lesnieputechestvenniki = findViewById(R.id.lesnieputechestvenniki);
        druzatovarichi = findViewById(R.id.druzatovarichi);
        meja = findViewById(R.id.meja);
        orlenok = findViewById(R.id.orlenok);
        ivanuchkaizdvorcapionerov = findViewById(R.id.ivanuchkaizdvorcapionerov);
        prolen = findViewById(R.id.prolen);
        ognevuchkaposkakuchka = findViewById(R.id.ognevuchkaposkakuchka);
        protruslivogobegemotaprivivka = findViewById(R.id.protruslivogobegemotaprivivka);
        skazkaprostarogoduba = findViewById(R.id.skazkaprostarogoduba);
        voinstvenniebobri = findViewById(R.id.voinstvenniebobri);
        neposluchiikotenok = findViewById(R.id.neposluchiikotenok);
        volchebniimagazin = findViewById(R.id.volchebniimagazin);
        skafandr = findViewById(R.id.skafandr);
        kachtanka = findViewById(R.id.kachtanka);
        chtotakoeploxoihorocho = findViewById(R.id.chtotakoeploxoihorocho);
        gdeaegovidel = findViewById(R.id.gdeaegovidel);
        rovnovtripatnadcat = findViewById(R.id.rovnovtripatnadcat);
        vernoesredstvo = findViewById(R.id.vernoesredstvo);
        chapoklak = findViewById(R.id.chapoklak);
        gorenebeda = findViewById(R.id.gorenebeda);
        perviiurok = findViewById(R.id.perviiurok);
        vintikichpuntik = findViewById(R.id.vintikichpuntik);


        // This button leads to the next page instead of to one of the item screens.
        mult_5 = findViewById(R.id.mult_5);







        // Passes the activity itself, so every tap on these buttons is handled by onClick below.
        bezetogonelza.setOnClickListener(this);
        prixodinakotok.setOnClickListener(this);
        varangegoritogon.setOnClickListener(this);
        snegopadizxolodilnika.setOnClickListener(this);
        snejniemastera.setOnClickListener(this);
        serebrannoekopitce.setOnClickListener(this);
        skazkaojadnosti.setOnClickListener(this);
        chuna.setOnClickListener(this);
        funtikiogurci.setOnClickListener(this);
        fedazaicev.setOnClickListener(this);
        fantazeriizdereviugori.setOnClickListener(this);
        xvastliviimichonok.setOnClickListener(this);
        putechestviemurava.setOnClickListener(this);
        parovozikizromachkovo.setOnClickListener(this);
        profomuieremu.setOnClickListener(this);
        chudomelnica.setOnClickListener(this);
        vsexpoimal.setOnClickListener(this);
        martinko.setOnClickListener(this);
        chudestnikolokolchik.setOnClickListener(this);
        etonepromena.setOnClickListener(this);
        chapkantvtdimka.setOnClickListener(this);
        chasoviepolei.setOnClickListener(this);
        osenniekorabli.setOnClickListener(this);
        udivitelnabochka.setOnClickListener(this);
        tramzdravstvuite.setOnClickListener(this);
        severnaskazka.setOnClickListener(this);
        kotribolov.setOnClickListener(this);
        muravichkaxvastunichka.setOnClickListener(this);
        orexoviiprutik.setOnClickListener(this);
        pirojok.setOnClickListener(this);
        tainadolekogoostrova.setOnClickListener(this);
        zerkalce.setOnClickListener(this);
        validub.setOnClickListener(this);
        vstraneneviuchinixurokov.setOnClickListener(this);
        vlesnoichache.setOnClickListener(this);
        vgostaxuleta.setOnClickListener(this);
        vanuchaivelikan.setOnClickListener(this);
        vanuchaikosmicheskiipirat.setOnClickListener(this);
        gorchochekkachi.setOnClickListener(this);
        fantazeriizderevniugori.setOnClickListener(this);
        chudobezchudes.setOnClickListener(this);
        troenaostrove.setOnClickListener(this);
        ptichkatari.setOnClickListener(this);
        veseliiogorod.setOnClickListener(this);
        voronalisakukuchkapetux.setOnClickListener(this);
        vlesurodilaselochka.setOnClickListener(this);
        lesnieputechestvenniki.setOnClickListener(this);
        druzatovarichi.setOnClickListener(this);
        meja.setOnClickListener(this);
        orlenok.setOnClickListener(this);
        ivanuchkaizdvorcapionerov.setOnClickListener(this);
        prolen.setOnClickListener(this);
        ognevuchkaposkakuchka.setOnClickListener(this);
        protruslivogobegemotaprivivka.setOnClickListener(this);
        skazkaprostarogoduba.setOnClickListener(this);
        voinstvenniebobri.setOnClickListener(this);
        neposluchiikotenok.setOnClickListener(this);
        volchebniimagazin.setOnClickListener(this);
        skafandr.setOnClickListener(this);
        kachtanka.setOnClickListener(this);
        chtotakoeploxoihorocho.setOnClickListener(this);
        gdeaegovidel.setOnClickListener(this);
        rovnovtripatnadcat.setOnClickListener(this);
        vernoesredstvo.setOnClickListener(this);
        chapoklak.setOnClickListener(this);
        gorenebeda.setOnClickListener(this);
        perviiurok.setOnClickListener(this);
        vintikichpuntik.setOnClickListener(this);
        // Uses the same handler as the item buttons; onClick tells it apart by R.id.mult_5.
        mult_5.setOnClickListener(this);



    }

    /**
     * Configures the banner view that already exists in the layout instead of creating one,
     * attaches an event listener and starts an asynchronous load. The method returns before the ad
     * arrives, and the listener reports the outcome later.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        // Set BannerAdSize
        final BannerAdView bannerAdView =  mBinding.banmultf;
        // Size and unit id are applied to the view before the load is started below, so the
        // request is made with them in place.
        bannerAdView.setAdSize(adSize);
        // The ad unit id is a fixed literal that selects the placement the request is made for.
        bannerAdView.setAdUnitId("R-M-1963705-22");
        BannerAdEventListener listener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // When a load completes after the user has left or the activity has been torn
                // down, the banner is destroyed instead of staying around. The null check covers a
                // callback that arrives before mBannerAd has been assigned or after onDestroy has
                // cleared it.
                if ((isDestroyed() || isFinishing()) && mBannerAd != null) {
                    mBannerAd.destroy();
                }

            }

            // A failure is not handled: no retry is scheduled, and the banner view simply stays
            // without an ad.
            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                // Ad failed to load with AdRequestError.
            }

            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
            }

            @Override
            public void onLeftApplication() {
                // Called when user is about to leave application (e.g., to go to the browser), as a result of clicking on the ad.
            }

            @Override
            public void onReturnedToApplication() {
                // Called when user returned to application after click.
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
                // Called when an impression is recorded for an ad.
            }
        };

        // Create an ad request.

        AdRequest adRequest = new AdRequest.Builder().build();

        // The listener is attached before loadAd, so every event raised by this load has a
        // receiver.
        bannerAdView.setBannerAdEventListener(listener);
        // Starts the request; the results arrive through the listener's callbacks.
        bannerAdView.loadAd(adRequest);
        // Returning the view lets the caller store it in mBannerAd, where onDestroy can reach it.
        return bannerAdView;
    }


    /**
     * Every tap first plays the bounce animation on the tapped view, then compares the view's id
     * against each button id in turn. The checks are separate if statements, not else-if, so all
     * of them are evaluated, but since generated view ids are distinct, at most one matches.
     * startActivity puts the new activity on top and leaves this one on the back stack, so going
     * back returns here.
     */
    @Override
    public void onClick(View v){

        // The animation resource is loaded anew on each click and started on the tapped view
        // itself, so a quick second tap replaces the running animation with a fresh one.
        Animation bounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        v.startAnimation (bounce);

        // Each block builds an explicit Intent naming the target activity class and starts it.
        // That class must be declared in the manifest, otherwise startActivity throws
        // ActivityNotFoundException.
        if (v.getId() == R.id.bezetogonelza) {
            Intent bezetogonelza = new Intent(this, Bezetogonelza.class);
            startActivity(bezetogonelza);
        }

        if (v.getId() == R.id.prixodinakotok) {
            Intent prixodinakotok = new Intent(this, Prixodinakotok.class);
            startActivity(prixodinakotok);
        }

        if (v.getId() == R.id.varangegoritogon) {
            Intent varangegoritogon = new Intent(this, Varangegoritogon.class);
            startActivity(varangegoritogon);
        }

        if (v.getId() == R.id.snegopadizxolodilnika) {
            Intent snegopadizxolodilnika = new Intent(this, Snegopadizxolodilnika.class);
            startActivity(snegopadizxolodilnika);
        }

        if (v.getId() == R.id.snejniemastera) {
            Intent snejniemastera = new Intent(this, Snejniemastera.class);
            startActivity(snejniemastera);
        }

        if (v.getId() == R.id.serebrannoekopitce) {
            Intent serebrannoekopitce = new Intent(this, Serebrannoekopitce.class);
            startActivity(serebrannoekopitce);
        }

        if (v.getId() == R.id.skazkaojadnosti) {
            Intent skazkaojadnosti = new Intent(this, Skazkaojadnosti.class);
            startActivity(skazkaojadnosti);
        }

        if (v.getId() == R.id.chuna) {
            Intent chuna = new Intent(this, Chuna.class);
            startActivity(chuna);
        }

        if (v.getId() == R.id.funtikiogurci) {
            Intent funtikiogurci = new Intent(this, Funtikiogurci.class);
            startActivity(funtikiogurci);
        }

        if (v.getId() == R.id.fedazaicev) {
            Intent fedazaicev = new Intent(this, Fedazaicev.class);
            startActivity(fedazaicev);
        }

        if (v.getId() == R.id.fantazeriizdereviugori) {
            Intent fantazeriizdereviugori = new Intent(this, Fantazeriizdereviugori.class);
            startActivity(fantazeriizdereviugori);
        }

        if (v.getId() == R.id.xvastliviimichonok) {
            Intent xvastliviimichonok = new Intent(this, Xvastliviimichonok.class);
            startActivity(xvastliviimichonok);
        }

        if (v.getId() == R.id.putechestviemurava) {
            Intent putechestviemurava = new Intent(this, Putechestviemurava.class);
            startActivity(putechestviemurava);
        }

        if (v.getId() == R.id.parovozikizromachkovo) {
            Intent parovozikizromachkovo = new Intent(this, Parovozikizromachkovo.class);
            startActivity(parovozikizromachkovo);
        }

        if (v.getId() == R.id.profomuieremu) {
            Intent profomuieremu = new Intent(this, Profomuieremu.class);
            startActivity(profomuieremu);
        }

        if (v.getId() == R.id.chudomelnica) {
            Intent chudomelnica = new Intent(this, Chudomelnica.class);
            startActivity(chudomelnica);
        }

        if (v.getId() == R.id.vsexpoimal) {
            Intent vsexpoimal = new Intent(this, Vsexpoimal.class);
            startActivity(vsexpoimal);
        }

        if (v.getId() == R.id.martinko) {
            Intent martinko = new Intent(this, Martinko.class);
            startActivity(martinko);
        }

        if (v.getId() == R.id.chudestnikolokolchik) {
            Intent chudestnikolokolchik = new Intent(this, Chudestnikolokolchik.class);
            startActivity(chudestnikolokolchik);
        }

        if (v.getId() == R.id.etonepromena) {
            Intent etonepromena = new Intent(this, Etonepromena.class);
            startActivity(etonepromena);
        }

        if (v.getId() == R.id.chapkantvtdimka) {
            Intent chapkantvtdimka = new Intent(this, Chapkantvtdimka.class);
            startActivity(chapkantvtdimka);
        }

        if (v.getId() == R.id.chasoviepolei) {
            Intent chasoviepolei = new Intent(this, Chasoviepolei.class);
            startActivity(chasoviepolei);
        }

        if (v.getId() == R.id.osenniekorabli) {
            Intent osenniekorabli = new Intent(this, Osenniekorabli.class);
            startActivity(osenniekorabli);
        }

        if (v.getId() == R.id.udivitelnabochka) {
            Intent udivitelnabochka = new Intent(this, Udivitelnabochka.class);
            startActivity(udivitelnabochka);
        }

        if (v.getId() == R.id.tramzdravstvuite) {
            Intent tramzdravstvuite = new Intent(this, Tramzdravstvuite.class);
            startActivity(tramzdravstvuite);
        }

        if (v.getId() == R.id.severnaskazka) {
            Intent severnaskazka = new Intent(this, Severnaskazka.class);
            startActivity(severnaskazka);
        }

        if (v.getId() == R.id.kotribolov) {
            Intent kotribolov = new Intent(this, Kotribolov.class);
            startActivity(kotribolov);
        }

        if (v.getId() == R.id.muravichkaxvastunichka) {
            Intent muravichkaxvastunichka = new Intent(this, Muravichkaxvastunichka.class);
            startActivity(muravichkaxvastunichka);
        }

        if (v.getId() == R.id.orexoviiprutik) {
            Intent orexoviiprutik = new Intent(this, Orexoviiprutik.class);
            startActivity(orexoviiprutik);
        }

        if (v.getId() == R.id.pirojok) {
            Intent pirojok = new Intent(this, Pirojok.class);
            startActivity(pirojok);
        }

        if (v.getId() == R.id.tainadolekogoostrova) {
            Intent tainadolekogoostrova = new Intent(this, Tainadolekogoostrova.class);
            startActivity(tainadolekogoostrova);
        }

        if (v.getId() == R.id.zerkalce) {
            Intent zerkalce = new Intent(this, Zerkalce.class);
            startActivity(zerkalce);
        }

        if (v.getId() == R.id.validub) {
            Intent validub = new Intent(this, Validub.class);
            startActivity(validub);
        }

        if (v.getId() == R.id.vstraneneviuchinixurokov) {
            Intent vstraneneviuchinixurokov = new Intent(this, Vstraneneviuchinixurokov.class);
            startActivity(vstraneneviuchinixurokov);
        }

        if (v.getId() == R.id.vlesnoichache) {
            Intent vlesnoichache = new Intent(this, Vlesnoichache.class);
            startActivity(vlesnoichache);
        }

        if (v.getId() == R.id.vgostaxuleta) {
            Intent vgostaxuleta = new Intent(this, Vgostaxuleta.class);
            startActivity(vgostaxuleta);
        }

        if (v.getId() == R.id.vanuchaivelikan) {
            Intent vanuchaivelikan = new Intent(this, Vanuchaivelikan.class);
            startActivity(vanuchaivelikan);
        }

        if (v.getId() == R.id.vanuchaikosmicheskiipirat) {
            Intent vanuchaikosmicheskiipirat = new Intent(this, Vanuchaikosmicheskiipirat.class);
            startActivity(vanuchaikosmicheskiipirat);
        }

        if (v.getId() == R.id.gorchochekkachi) {
            Intent gorchochekkachi = new Intent(this, Gorchochekkachi.class);
            startActivity(gorchochekkachi);
        }

        if (v.getId() == R.id.fantazeriizderevniugori) {
            Intent fantazeriizderevniugori = new Intent(this, Fantazeriizderevniugori.class);
            startActivity(fantazeriizderevniugori);
        }

        if (v.getId() == R.id.chudobezchudes) {
            Intent chudobezchudes = new Intent(this, Chudobezchudes.class);
            startActivity(chudobezchudes);
        }

        if (v.getId() == R.id.troenaostrove) {
            Intent troenaostrove = new Intent(this, Troenaostrove.class);
            startActivity(troenaostrove);
        }

        if (v.getId() == R.id.ptichkatari) {
            Intent ptichkatari = new Intent(this, Ptichkatari.class);
            startActivity(ptichkatari);
        }

        if (v.getId() == R.id.veseliiogorod) {
            Intent veseliiogorod = new Intent(this, Veseliiogorod.class);
            startActivity(veseliiogorod);
        }

        if (v.getId() == R.id.voronalisakukuchkapetux) {
            Intent voronalisakukuchkapetux = new Intent(this, Voronalisakukuchkapetux.class);
            startActivity(voronalisakukuchkapetux);
        }

        if (v.getId() == R.id.vlesurodilaselochka) {
            Intent vlesurodilaselochka = new Intent(this, Vlesurodilaselochka.class);
            startActivity(vlesurodilaselochka);
        }

        if (v.getId() == R.id.lesnieputechestvenniki) {
            Intent lesnieputechestvenniki = new Intent(this, Lesnieputechestvenniki.class);
            startActivity(lesnieputechestvenniki);
        }

        if (v.getId() == R.id.druzatovarichi) {
            Intent druzatovarichi = new Intent(this, Druzatovarichi.class);
            startActivity(druzatovarichi);
        }

        if (v.getId() == R.id.meja) {
            Intent meja = new Intent(this, Meja.class);
            startActivity(meja);
        }

        if (v.getId() == R.id.orlenok) {
            Intent orlenok = new Intent(this, Orlenok.class);
            startActivity(orlenok);
        }

        if (v.getId() == R.id.ivanuchkaizdvorcapionerov) {
            Intent ivanuchkaizdvorcapionerov = new Intent(this, Ivanuchkaizdvorcapionerov.class);
            startActivity(ivanuchkaizdvorcapionerov);
        }

        if (v.getId() == R.id.prolen) {
            Intent prolen = new Intent(this, Prolen.class);
            startActivity(prolen);
        }

        if (v.getId() == R.id.ognevuchkaposkakuchka) {
            Intent ognevuchkaposkakuchka = new Intent(this, Ognevuchkaposkakuchka.class);
            startActivity(ognevuchkaposkakuchka);
        }

        if (v.getId() == R.id.protruslivogobegemotaprivivka) {
            Intent protruslivogobegemotaprivivka = new Intent(this, Protruslivogobegemotaprivivka.class);
            startActivity(protruslivogobegemotaprivivka);
        }

        if (v.getId() == R.id.skazkaprostarogoduba) {
            Intent skazkaprostarogoduba = new Intent(this, Skazkaprostarogoduba.class);
            startActivity(skazkaprostarogoduba);
        }

        if (v.getId() == R.id.voinstvenniebobri) {
            Intent voinstvenniebobri = new Intent(this, Voinstvenniebobri.class);
            startActivity(voinstvenniebobri);
        }

        if (v.getId() == R.id.neposluchiikotenok) {
            Intent neposluchiikotenok = new Intent(this, Neposluchiikotenok.class);
            startActivity(neposluchiikotenok);
        }

        if (v.getId() == R.id.volchebniimagazin) {
            Intent volchebniimagazin = new Intent(this, Volchebniimagazin.class);
            startActivity(volchebniimagazin);
        }

        if (v.getId() == R.id.skafandr) {
            Intent skafandr = new Intent(this, Skafandr.class);
            startActivity(skafandr);
        }

        if (v.getId() == R.id.kachtanka) {
            Intent kachtanka = new Intent(this, Kachtanka.class);
            startActivity(kachtanka);
        }

        if (v.getId() == R.id.chtotakoeploxoihorocho) {
            Intent chtotakoeploxoihorocho = new Intent(this, Chtotakoeploxoihorocho.class);
            startActivity(chtotakoeploxoihorocho);
        }

        if (v.getId() == R.id.gdeaegovidel) {
            Intent gdeaegovidel = new Intent(this, Gdeaegovidel.class);
            startActivity(gdeaegovidel);
        }

        if (v.getId() == R.id.rovnovtripatnadcat) {
            Intent rovnovtripatnadcat = new Intent(this, Rovnovtripatnadcat.class);
            startActivity(rovnovtripatnadcat);
        }

        if (v.getId() == R.id.vernoesredstvo) {
            Intent vernoesredstvo = new Intent(this, Vernoesredstvo.class);
            startActivity(vernoesredstvo);
        }

        if (v.getId() == R.id.chapoklak) {
            Intent chapoklak = new Intent(this, Chapoklak.class);
            startActivity(chapoklak);
        }

        if (v.getId() == R.id.gorenebeda) {
            Intent gorenebeda = new Intent(this, Gorenebeda.class);
            startActivity(gorenebeda);
        }

        if (v.getId() == R.id.perviiurok) {
            Intent perviiurok = new Intent(this, Perviiurok.class);
            startActivity(perviiurok);
        }

        if (v.getId() == R.id.vintikichpuntik) {
            Intent vintikichpuntik = new Intent(this, Vintikichpuntik.class);
            startActivity(vintikichpuntik);
        }



        // Opens Mult_5, the next page, while this page stays on the back stack.
        if (v.getId() == R.id.mult_5) {
            Intent mult_5 = new Intent(this, Mult_5.class);
            startActivity(mult_5);
        }
    }


    /**
     * Releases what this page holds when it is destroyed: first the banner, then the button
     * images.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying and nulling the banner here means a load that completes later finds mBannerAd
        // null in onAdLoaded and skips its own destroy call.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }

        // Gathers the button fields into an array so the cleanup can loop over them. It has to
        // list the same fields as the declaration, or the missing buttons are not cleaned up.
        ImageButton[] buttons = {bezetogonelza, prixodinakotok, varangegoritogon, snegopadizxolodilnika, snejniemastera, serebrannoekopitce, skazkaojadnosti, chuna,
                funtikiogurci, fedazaicev, fantazeriizdereviugori, xvastliviimichonok, putechestviemurava, parovozikizromachkovo,
                profomuieremu, chudomelnica, vsexpoimal, martinko, chudestnikolokolchik,
                etonepromena, chapkantvtdimka, chasoviepolei, osenniekorabli, udivitelnabochka,
                tramzdravstvuite, severnaskazka, kotribolov, muravichkaxvastunichka, orexoviiprutik,
                pirojok, tainadolekogoostrova, zerkalce, validub, vstraneneviuchinixurokov,
                vlesnoichache, vgostaxuleta, vanuchaivelikan, vanuchaikosmicheskiipirat, gorchochekkachi,
                fantazeriizderevniugori, chudobezchudes, troenaostrove, ptichkatari, veseliiogorod,
                voronalisakukuchkapetux, vlesurodilaselochka, lesnieputechestvenniki,
                druzatovarichi, meja, orlenok, ivanuchkaizdvorcapionerov, prolen,
                ognevuchkaposkakuchka, protruslivogobegemotaprivivka, skazkaprostarogoduba, voinstvenniebobri,
                neposluchiikotenok, volchebniimagazin, skafandr, kachtanka, chtotakoeploxoihorocho,
                gdeaegovidel, rovnovtripatnadcat, vernoesredstvo, chapoklak,
                gorenebeda, perviiurok, vintikichpuntik, mult_5};

        // Buttons whose lookup returned null are skipped, so the cleanup does not throw for an id
        // that is absent from the layout.
        for (ImageButton btn : buttons) {
            if (btn != null) {
                // Removes the image from the button, so the view no longer holds a reference to
                // its drawable.
                btn.setImageDrawable(null);
                if (btn.getDrawable() instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) btn.getDrawable()).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }
}
