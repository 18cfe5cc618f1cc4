/*
 * Shows a screen of image buttons, each opening its own activity, with a Yandex Mobile Ads banner
 * in the bound view banmultf. onCreate inflates the layout through view binding and defers the
 * banner request until the first layout pass. It then looks up every button and registers the
 * activity itself as their shared click listener. onClick bounces the touched view and starts the
 * activity whose button id matches. mBinding and mBannerAd are set during creation and layout,
 * then released in onDestroy together with the button images.
 */
package com.ot.multfilm;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.ot.multfilm.databinding.ActivityMult1Binding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

/**
 * The activity is its own View.OnClickListener, so one onClick method serves every button and must
 * tell them apart by view id rather than by listener instance.
 */
public class Mult_1 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Builds the banner size passed to loadBannerAd; it reads the binding, so it may only run
     * after onCreate has assigned mBinding, which the layout callback guarantees.
     */
    private BannerAdSize getAdSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int adWidth = Math.round(dm.heightPixels / density);
        int widthOfBannerView = mBinding.banmultf.getWidth();
        if (widthOfBannerView == 0) {
            widthOfBannerView = dm.widthPixels;
        }
        adWidth = Math.round(widthOfBannerView / density);
        // The size handed to the SDK is an inline banner of 300 by 300, created with this activity
        // as the context.
        return BannerAdSize.inlineSize(this, 300, 300);
    }

    /**
     * Configures the bound banner view with the given size, attaches an event listener and starts
     * a request; the same view object is returned so the caller can keep it for later destruction.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        // The banner is not created here but taken from the inflated layout, so its position and
        // parent come from the layout file and mBinding must already be set.
        BannerAdView adView = mBinding.banmultf;

        // Устанавливаем размер рекламы
        adView.setAdSize(adSize);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");

        // Создаем слушатель событий
        BannerAdEventListener adEventListener = new BannerAdEventListener() {
            // Runs when the SDK reports a filled banner, which can arrive after the user has left
            // the screen; this is the only callback in the listener that acts.
            @Override
            public void onAdLoaded() {
                // Если активность уже закрывается, уничтожаем баннер
                if ((isDestroyed() || isFinishing()) && mBannerAd != null) {
                    // Destroys the stored banner only when the activity is destroyed or finishing
                    // and the field is still set; after onDestroy has nulled mBannerAd, this
                    // branch is skipped.
                    mBannerAd.destroy();
                }
            }

            // Load failures, clicks, leaving and returning to the app, and impressions all have
            // empty bodies, so none of those events changes any state of this activity.
            @Override
            public void onAdFailedToLoad(final AdRequestError error) {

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

        // Создаем рекламный запрос
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd so that no event from this request can arrive
        // without a handler.
        adView.setBannerAdEventListener(adEventListener);
        // loadAd returns at once; the outcome is delivered later through the listener set on the
        // line above.
        adView.loadAd(adRequest);

        // Returning the binding's own view means mBannerAd and mBinding.banmultf point to the same
        // object, so destroying one destroys what the layout shows.
        return adView;
    }

    /**
     * Handles clicks for every registered button; each branch compares the clicked id with one
     * button id and starts that button's activity with an Intent that has no extras.
     */
    @Override
    public void onClick(View v) {

        // The bounce animation is loaded anew on each click and applied to whichever view was
        // tapped, before any id check, so it plays for every registered view.
        Animation myAnim = AnimationUtils.loadAnimation(this,R.anim.bounce);
        // startActivity is called right after the animation starts, without waiting for it to end,
        // so the new screen may cover the bounce while it is still running.
        v.startAnimation(myAnim);
        // The branches are independent ifs, not else-ifs, so every comparison is evaluated on each
        // click; view ids are distinct, so one branch at most starts an activity.
        if (v.getId() == R.id.dvenadcatmesacevmult){
            Intent inv = new Intent(this,Dvenadcatmesacevmult.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.sledstvievedutkolobki){
            Intent inv = new Intent(this,Sledstvievedutkolobki.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.vasakurolesova){
            Intent inv = new Intent(this,Vasakurolesova.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.novogodneeputechestvie){
            Intent inv = new Intent(this,Novogodneeputechestvie.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.opopeibalde){
            Intent inv = new Intent(this,Opopeibalde.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.dvaveselgusa){
            Intent inv = new Intent(this,Dvaveselgusa.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.prodedibabikurochkurab){
            Intent inv = new Intent(this,Prodedibabikurochkurab.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.chuchelomeuchelo){
            Intent inv = new Intent(this,Chuchelomeuchelo.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.podorogesoblokami){
            Intent inv = new Intent(this,Podorogesoblokami.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.moidodir){
            Intent inv = new Intent(this,Moidodir.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.nexochuxa){
            Intent inv = new Intent(this,Nexochuxa.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.antochka){
            Intent inv = new Intent(this,Antochka.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.mamadlamamontenka){
            Intent inv = new Intent(this,Mamadlamamontenka.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.alenkicvetochek){
            Intent inv = new Intent(this,Alenkicvetochek.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.kochkindom){
            Intent inv = new Intent(this,Kochkindom.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.porosenokfuntik){
            Intent inv = new Intent(this,Porosenokfuntik.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.daduchkaau){
            Intent inv = new Intent(this,Daduchkaau.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.ostrovsokrovis){
            Intent inv = new Intent(this,Ostrovsokrovis.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.kapitanvrungel){
            Intent inv = new Intent(this,Kapitanvrungel.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.konekgorbunok){
            Intent inv = new Intent(this,Konekgorbunok.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.cipollino){
            Intent inv = new Intent(this,Cipollino.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.leopoldcat){
            Intent inv = new Intent(this,Leopoldcat.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.krepysh){
            Intent inv = new Intent(this,Krepysh.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.duimovochka){
            Intent inv = new Intent(this,Duimovochka.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.snejnakoroleva){
            Intent inv = new Intent(this,Snejnakoroleva.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.lisaivolk){
            Intent inv = new Intent(this,Lisaivolk.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.volkisemerokozlat){
            Intent inv = new Intent(this,Volkisemerokozlat.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.saltancar){
            Intent inv = new Intent(this,Saltancar.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.vaselisaprekrasna){
            Intent inv = new Intent(this,Vaselisaprekrasna.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.letuchiikorabl){
            Intent inv = new Intent(this,Letuchiikorabl.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.mertvacaricasembogatrei){
            Intent inv = new Intent(this,Mertvacaricasembogatrei.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.ribakiribka){
            Intent inv = new Intent(this,Ribakiribka.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.neznaika){
            Intent inv = new Intent(this,Neznaika.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.cvetiksemicvetik){
            Intent inv = new Intent(this,Cvetiksemicvetik.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.dadastepa){
            Intent inv = new Intent(this,Dadastepa.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.matchrevansh){
            Intent inv = new Intent(this,Matchrevansh.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.cheburachkagena){
            Intent inv = new Intent(this,Cheburachkagena.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.vinnipux){
            Intent inv = new Intent(this,Vinnipux.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.bremenskiemuz){
            Intent inv = new Intent(this,Bremenskiemuz.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.obezanki){
            Intent inv = new Intent(this,Obezanki.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.popugaikesha){
            Intent inv = new Intent(this,Popugaikesha.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.zolotaantilopa){
            Intent inv = new Intent(this,Zolotaantilopa.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.carevnalagushka){
            Intent inv = new Intent(this,Carevnalagushka.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.rikkitikkitavi){
            Intent inv = new Intent(this,Rikkitikkitavi.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.gusilebedi){
            Intent inv = new Intent(this,Gusilebedi.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.xrabriiolenenok){
            Intent inv = new Intent(this,Xrabriiolenenok.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.mechokablok){
            Intent inv = new Intent(this,Mechokablok.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.muxacekotuxa){
            Intent inv = new Intent(this,Muxacekotuxa.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.laguchkaputechestvennica){
            Intent inv = new Intent(this,Laguchkaputechestvennica.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.alenuchkaivanuchka){
            Intent inv = new Intent(this,Alenuchkaivanuchka.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.vottaktigr){
            Intent inv = new Intent(this,Vottaktigr.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.mukskoroxod){
            Intent inv = new Intent(this,Mukskoroxod.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.propavshagramota){
            Intent inv = new Intent(this,Propavshagramota.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.snejniedorojki){
            Intent inv = new Intent(this,Snejniedorojki.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.maslenica){
            Intent inv = new Intent(this,Maslenica.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.dikielebedi){
            Intent inv = new Intent(this,Dikielebedi.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.maugli){
            Intent inv = new Intent(this,Maugli.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.orexoviiputnik){
            Intent inv = new Intent(this,Orexoviiputnik.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.chelkunchik){
            Intent inv = new Intent(this,Chelkunchik.class);
            startActivity(inv);
        }
        if (v.getId() == R.id.pesvsapogax){
            Intent inv = new Intent(this,Pesvsapogax.class);
            startActivity(inv);
        }

        // The mult_2 button follows the same pattern and opens the Mult_2 activity.
        if (v.getId() == R.id.mult_2){
            Intent inv = new Intent(this,Mult_2.class);
            startActivity(inv);
        }
    }
        /**
         * Button fields are filled by findViewById in onCreate and read again in onDestroy; any
         * that were never assigned stay null, and the cleanup loop skips those.
         */
        ImageButton dvenadcatmesacevmult, sledstvievedutkolobki, vasakurolesova, novogodneeputechestvie, opopeibalde, dvaveselgusa
            ,prodedibabikurochkurab, chuchelomeuchelo, podorogesoblokami, moidodir, nexochuxa, antochka, mamadlamamontenka, alenkicvetochek,
            kochkindom, porosenokfuntik, daduchkaau,ostrovsokrovis, kapitanvrungel, konekgorbunok, cipollino, leopoldcat, krepysh,
            duimovochka, snejnakoroleva, lisaivolk, volkisemerokozlat, saltancar, vaselisaprekrasna,
            letuchiikorabl, mertvacaricasembogatrei, ribakiribka, neznaika, cvetiksemicvetik, dadastepa, matchrevansh,
            cheburachkagena, vinnipux, bremenskiemuz, obezanki, popugaikesha, zolotaantilopa, carevnalagushka,
            rikkitikkitavi, gusilebedi, xrabriiolenenok, mechokablok, muxacekotuxa, laguchkaputechestvennica,
            alenuchkaivanuchka, vottaktigr, mukskoroxod, propavshagramota,
    snejniedorojki, maslenica,dikielebedi, maugli, orexoviiputnik, chelkunchik, pesvsapogax, mult_2;

    private BannerAdView mBannerAd = null; // Поле для хранения рекламного баннера

    /**
     * Holds the view binding from onCreate; getAdSize, loadBannerAd and the layout callback all
     * read it, and onDestroy sets it to null, so none of them may run after destruction.
     */
    private com.ot.multfilm.databinding.ActivityMult1Binding mBinding;




    /**
     * Creation order matters: the binding must be the content view before the layout listener is
     * registered and before the buttons are looked up, and the banner request waits for the first
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mult_1);

        InitializationListener initializationListener = new InitializationListener() {
            @Override
            public void onInitializationCompleted() {

            }
        };
        // Inflating through the binding creates a second copy of the layout and keeps typed
        // references to its views, including banmultf.
        mBinding = com.ot.multfilm.databinding.ActivityMult1Binding.inflate(
                getLayoutInflater());
        // After this call the binding's root is the content view, so every later findViewById
        // resolves inside the binding's hierarchy; moving the lookups above this line would attach
        // listeners to views that are no longer displayed.
        setContentView(mBinding.getRoot());

        // Registering on banmultf's tree observer delays the ad request until the view hierarchy
        // has been measured and laid out at least once.
        mBinding.banmultf.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Global layout callbacks fire on every layout pass, so the listener
                        // removes itself first; without this, each relayout would configure the
                        // banner and send another ad request.
                        mBinding.banmultf.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The returned view is stored in mBannerAd so that onAdLoaded and
                        // onDestroy can destroy it later.
                        mBannerAd = loadBannerAd(getAdSize());
                    }
                }
        );
        dvenadcatmesacevmult = findViewById(R.id.dvenadcatmesacevmult);
        sledstvievedutkolobki = findViewById(R.id.sledstvievedutkolobki);
        vasakurolesova = findViewById(R.id.vasakurolesova);
        novogodneeputechestvie = findViewById(R.id.novogodneeputechestvie);
        opopeibalde = findViewById(R.id.opopeibalde);
        dvaveselgusa = findViewById(R.id.dvaveselgusa);
        prodedibabikurochkurab = findViewById(R.id.prodedibabikurochkurab);
        chuchelomeuchelo = findViewById(R.id.chuchelomeuchelo);
        podorogesoblokami = findViewById(R.id.podorogesoblokami);
        moidodir = findViewById(R.id.moidodir);
        nexochuxa = findViewById(R.id.nexochuxa);
        antochka = findViewById(R.id.antochka);
        mamadlamamontenka = findViewById(R.id.mamadlamamontenka);
        alenkicvetochek = findViewById(R.id.alenkicvetochek);
        kochkindom = findViewById(R.id.kochkindom);
        porosenokfuntik = findViewById(R.id.porosenokfuntik);
        daduchkaau = findViewById(R.id.daduchkaau);
        ostrovsokrovis = findViewById(R.id.ostrovsokrovis);
        kapitanvrungel = findViewById(R.id.kapitanvrungel);
        konekgorbunok = findViewById(R.id.konekgorbunok);
        cipollino = findViewById(R.id.cipollino);
        leopoldcat = findViewById(R.id.leopoldcat);
        krepysh = findViewById(R.id.krepysh);
        duimovochka = findViewById(R.id.duimovochka);
        snejnakoroleva = findViewById(R.id.snejnakoroleva);
        lisaivolk = findViewById(R.id.lisaivolk);
        volkisemerokozlat = findViewById(R.id.volkisemerokozlat);
        saltancar = findViewById(R.id.saltancar);
        vaselisaprekrasna = findViewById(R.id.vaselisaprekrasna);
        letuchiikorabl = findViewById(R.id.letuchiikorabl);
        mertvacaricasembogatrei = findViewById(R.id.mertvacaricasembogatrei);
        ribakiribka = findViewById(R.id.ribakiribka);
        neznaika = findViewById(R.id.neznaika);
        cvetiksemicvetik = findViewById(R.id.cvetiksemicvetik);
        dadastepa = findViewById(R.id.dadastepa);
        matchrevansh = findViewById(R.id.matchrevansh);
        cheburachkagena = findViewById(R.id.cheburachkagena);
        vinnipux = findViewById(R.id.vinnipux);
        bremenskiemuz = findViewById(R.id.bremenskiemuz);
        obezanki = findViewById(R.id.obezanki);
        popugaikesha = findViewById(R.id.popugaikesha);
        zolotaantilopa = findViewById(R.id.zolotaantilopa);
        carevnalagushka = findViewById(R.id.carevnalagushka);
        rikkitikkitavi = findViewById(R.id.rikkitikkitavi);
        gusilebedi = findViewById(R.id.gusilebedi);
        xrabriiolenenok = findViewById(R.id.xrabriiolenenok);
        mechokablok = findViewById(R.id.mechokablok);
        muxacekotuxa = findViewById(R.id.muxacekotuxa);
        laguchkaputechestvennica = findViewById(R.id.laguchkaputechestvennica);
        alenuchkaivanuchka = findViewById(R.id.alenuchkaivanuchka);
        vottaktigr = findViewById(R.id.vottaktigr);
        mukskoroxod = findViewById(R.id.mukskoroxod);
        propavshagramota = findViewById(R.id.propavshagramota);
        snejniedorojki = findViewById(R.id.snejniedorojki);
        maslenica = findViewById(R.id.maslenica);
        dikielebedi = findViewById(R.id.dikielebedi);
        maugli = findViewById(R.id.maugli);
        orexoviiputnik = findViewById(R.id.orexoviiputnik);
        chelkunchik = findViewById(R.id.chelkunchik);
        pesvsapogax = findViewById(R.id.pesvsapogax);
        mult_2 = findViewById(R.id.mult_2);

        // Passing this registers the activity as the single handler; every id set here needs a
        // matching branch in onClick, or taps on it only play the bounce.
        dvenadcatmesacevmult.setOnClickListener(this);
        sledstvievedutkolobki.setOnClickListener(this);
        vasakurolesova.setOnClickListener(this);
        novogodneeputechestvie.setOnClickListener(this);
        opopeibalde.setOnClickListener(this);
        dvaveselgusa.setOnClickListener(this);
        prodedibabikurochkurab.setOnClickListener(this);
        chuchelomeuchelo.setOnClickListener(this);
        podorogesoblokami.setOnClickListener(this);
        moidodir.setOnClickListener(this);
        nexochuxa.setOnClickListener(this);
        antochka.setOnClickListener(this);
        mamadlamamontenka.setOnClickListener(this);
        alenkicvetochek.setOnClickListener(this);
        kochkindom.setOnClickListener(this);
        porosenokfuntik.setOnClickListener(this);
        daduchkaau.setOnClickListener(this);
        ostrovsokrovis.setOnClickListener(this);
        kapitanvrungel.setOnClickListener(this);
        konekgorbunok.setOnClickListener(this);
        cipollino.setOnClickListener(this);
        leopoldcat.setOnClickListener(this);
        krepysh.setOnClickListener(this);
        duimovochka.setOnClickListener(this);
        snejnakoroleva.setOnClickListener(this);
        lisaivolk.setOnClickListener(this);
        volkisemerokozlat.setOnClickListener(this);
        saltancar.setOnClickListener(this);
        vaselisaprekrasna.setOnClickListener(this);
        letuchiikorabl.setOnClickListener(this);
        mertvacaricasembogatrei.setOnClickListener(this);
        ribakiribka.setOnClickListener(this);
        neznaika.setOnClickListener(this);
        cvetiksemicvetik.setOnClickListener(this);
        dadastepa.setOnClickListener(this);
        matchrevansh.setOnClickListener(this);
        cheburachkagena.setOnClickListener(this);
        vinnipux.setOnClickListener(this);
        bremenskiemuz.setOnClickListener(this);
        obezanki.setOnClickListener(this);
        popugaikesha.setOnClickListener(this);
        zolotaantilopa.setOnClickListener(this);
        carevnalagushka.setOnClickListener(this);
        rikkitikkitavi.setOnClickListener(this);
        gusilebedi.setOnClickListener(this);
        xrabriiolenenok.setOnClickListener(this);
        mechokablok.setOnClickListener(this);
        muxacekotuxa.setOnClickListener(this);
        laguchkaputechestvennica.setOnClickListener(this);
        alenuchkaivanuchka.setOnClickListener(this);
        vottaktigr.setOnClickListener(this);
        mukskoroxod.setOnClickListener(this);
        propavshagramota.setOnClickListener(this);
        snejniedorojki.setOnClickListener(this);
        maslenica.setOnClickListener(this);
        dikielebedi.setOnClickListener(this);
        maugli.setOnClickListener(this);
        orexoviiputnik.setOnClickListener(this);
        chelkunchik.setOnClickListener(this);
        pesvsapogax.setOnClickListener(this);
        // mult_2 is registered last, with the same listener as the other buttons.
        mult_2.setOnClickListener(this);

    }
    /**
     * Releases what onCreate and the layout callback acquired, after the superclass has run its
     * own destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Уничтожаем рекламный баннер
        if (mBannerAd != null) {
            // Destroying the banner releases the SDK's resources for it; the null check covers an
            // activity destroyed before the first layout pass ever loaded an ad.
            mBannerAd.destroy();
            // Clearing the field also makes the check in onAdLoaded skip its destroy call if a
            // response arrives after this point.
            mBannerAd = null;
        }

        // Освобождаем привязку разметки
        mBinding = null;

        // Очищаем изображения кнопок
        ImageButton[] imageViews = {
                dvenadcatmesacevmult, sledstvievedutkolobki, vasakurolesova, novogodneeputechestvie,
                opopeibalde, dvaveselgusa, prodedibabikurochkurab, chuchelomeuchelo,
                podorogesoblokami, moidodir, nexochuxa, antochka, mamadlamamontenka,
                alenkicvetochek, kochkindom, porosenokfuntik, daduchkaau, ostrovsokrovis,
                kapitanvrungel, konekgorbunok, cipollino, leopoldcat, krepysh,
                duimovochka, snejnakoroleva, lisaivolk, volkisemerokozlat, saltancar,
                vaselisaprekrasna, letuchiikorabl, mertvacaricasembogatrei, ribakiribka, neznaika,
                cvetiksemicvetik, dadastepa, matchrevansh, cheburachkagena, vinnipux,
                bremenskiemuz, obezanki, popugaikesha, zolotaantilopa, carevnalagushka,
                rikkitikkitavi, gusilebedi, xrabriiolenenok, mechokablok, muxacekotuxa,
                laguchkaputechestvennica, alenuchkaivanuchka, vottaktigr, mukskoroxod, propavshagramota,
                snejniedorojki, maslenica, dikielebedi, maugli, orexoviiputnik,
                chelkunchik, pesvsapogax, mult_2
        };

        // Walks the buttons gathered in the array; null entries, from lookups that never ran, are
        // skipped.
        for (ImageButton iv : imageViews) {
            if (iv != null) {
                // Each button's drawable is detached, so the buttons no longer hold their images
                // once the activity is gone.
                iv.setImageDrawable(null);
                if (iv.getDrawable() instanceof android.graphics.drawable.BitmapDrawable) {
                    android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) iv.getDrawable()).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }
}
