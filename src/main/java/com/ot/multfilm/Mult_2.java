/*
 * Shows a screen of image buttons that each open their own activity, plus a Yandex Mobile Ads
 * banner. onCreate inflates the view binding, looks up every button and routes their clicks to the
 * activity's own onClick. onClick plays a bounce animation on the tapped view and starts the
 * activity whose id matches. The banner is loaded only after the first global layout pass, when
 * getAdSize and loadBannerAd run and the result is kept in mBannerAd. onDestroy releases that
 * banner and clears the buttons' images, and onAdLoaded also destroys the banner if the activity
 * is already going away.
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

import com.ot.multfilm.databinding.ActivityMult2Binding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

/**
 * Acts as the single click listener for every button on the screen, so one onClick method does all
 * the routing by view id instead of one listener object per button.
 */
public class Mult_2 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Points at the banner view returned by loadBannerAd. It stays null until the first layout
     * pass has run and is set back to null in onDestroy after destroy(), so the null checks that
     * read it guard against both of those windows.
     */
    private BannerAdView mBannerAd = null;
    /**
     * Assigned in onCreate. getAdSize and loadBannerAd dereference it, so they must not run before
     * onCreate has inflated the binding; calling them from the layout callback registered in
     * onCreate keeps that order.
     */
    private ActivityMult2Binding mBinding;
    /**
     * Builds the size that loadBannerAd applies to the banner. It is called from the global layout
     * callback, after the banner view has been laid out.
     */
    private BannerAdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int round = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        int width = mBinding.banmultf.getWidth();
        if (width == 0) {
            width = displayMetrics.widthPixels;
        }
        int round2 = Math.round(width / displayMetrics.density);
        int i = round / 2;
        // The value handed back is an inline banner size of 300 by 300 built for this context.
        BannerAdSize bannerAdSize = BannerAdSize.inlineSize(this, 300, 300);
        return bannerAdSize;
    }
    /**
     * Configures the banner view that already exists in the binding, attaches a listener and
     * starts the request. It does not create a new view: it returns the same object it configured,
     * and the caller stores it in mBannerAd.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        // Uses the banner declared in the layout, so the ad appears wherever the layout places
        // that view.
        BannerAdView bannerAdView = mBinding.banmultf;
        // The size and unit id are applied first so that they are already in place when loadAd is
        // called at the end of the method.
        bannerAdView.setAdSize(adSize);
        bannerAdView.setAdUnitId("YOUR_AD_UNIT_ID"); // Замените на свой Ad Unit ID
        // Only onAdLoaded does any work. The other callbacks are empty, so clicks, impressions and
        // leaving or returning to the app cause no reaction in this activity.
        BannerAdEventListener listener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Если вью уничтожено к моменту получения объявления,
                // уничтожаем баннер для освобождения ресурсов.
                boolean isInvalidActivityState = isDestroyed() || isFinishing();
                // The load finishes asynchronously, so the activity may already be finishing or
                // destroyed when the ad arrives. In that case the banner is destroyed at once
                // instead of being kept on a screen that is going away.
                if (isInvalidActivityState) {
                    // mBannerAd is assigned only after loadBannerAd returns and is nulled in
                    // onDestroy. This check therefore skips the destroy call both before that
                    // assignment and after onDestroy has already released the view.
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                }
            }
            // A failed request is ignored: no retry is scheduled, and mBannerAd still holds the
            // view, which onDestroy destroys later.
            @Override public void onAdFailedToLoad(AdRequestError adRequestError) {}
            @Override public void onAdClicked() {}
            @Override public void onLeftApplication() {}
            @Override public void onReturnedToApplication() {}
            @Override public void onImpression(ImpressionData impressionData) {}
        };
        // A default request with nothing set on the builder.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd, so the load callbacks are in place before the
        // request starts.
        bannerAdView.setBannerAdEventListener(listener);
        // loadAd starts the request and returns. The outcome arrives later through the listener
        // above.
        bannerAdView.loadAd(adRequest);
        // Returns the binding's banner view itself, so after the assignment in onCreate, mBannerAd
        // and mBinding.banmultf refer to the same object.
        return bannerAdView;
    }
    /**
     * One field per button in the layout. Each is filled by findViewById in onCreate, registered
     * with this listener and listed again in the array that onDestroy walks. Adding a button means
     * changing all of these places and adding a matching branch in onClick.
     */
    ImageButton nazorevodvore, neposeda, svetlachokirosinka, ishtimaslenica, bolshoiux, snegovikpochtovik, domovenokkuza, prostokvacsino,
            zakoldovannyjmalchik, ostaromexo, alisavzazerkalie, dudochkaikuvchinchik, priklyucheniyamurzilki, krilatiimoxnatii, snegurochkamultfilm, padalsneg, jadnibogach, opatdvoika, nochpuredrojdestvom,
            ispolneniejelanii, kapriznaprincessa, mujikimedved, aibolitdoctor, botcmanipopugai, umkaichetdruga, kentervilskoeprivedenie,
            chertenok13, vsinemmore, bobikvgostaxuborbosa, volshebniiklad, palochkaviruchalochka, malichkarloson, prikluchenieburatino, lvenokcherepaha,
            popugaev38, gadkiiutenok, gribokteremok, kotenokslizunova, tridrovoseka, teremok, vovkavtridevatomcarstve, jilbilpes, wolchebnikizumrudgorod, tigrenoknapodsolnuxe, dedmoroziseriivolk,
            mizasolniskomidem, probolshiximalenrix, karlsonvernulsa, munchausen, klad, buronaxodok, noshperedrojdestwom_1, deduchkaivnuchok, zemlenoidojdik, serayashejk_1, malchispalchik,
            razgoroxdvagorox, podarokdlaslona, prikluchenieneznaikiiegodruzei, uxtigovorachaariba, mult_3;
    /**
     * Called for every registered button. The bounce starts on the tapped view first. The view's
     * id is then compared with each known button id in turn, and the matching branch starts its
     * activity with an explicit Intent built from this context.
     */
    @Override
    public void onClick(View view) {
        // The animation is loaded from resources on every click, so each tap gets its own
        // Animation instance instead of sharing one across buttons.
        Animation bounceAnim2 = AnimationUtils.loadAnimation(this, R.anim.bounce);
        view.startAnimation(bounceAnim2);
        // The checks are separate if statements, not an else-if chain, so every comparison runs on
        // each click. Resource ids in R are distinct, so at most one branch matches. A registered
        // view with no branch here would only get the bounce.
        if (view.getId() == R.id.snegovikpochtovik) {
            final Intent intent = new Intent(this, Snegovikpochtovik.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.palochkaviruchalochka) {
            final Intent intent = new Intent(this, Palochkaviruchalochka.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.volshebniiklad) {
            final Intent intent = new Intent(this, Volshebniiklad.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.bobikvgostaxuborbosa) {
            final Intent intent = new Intent(this, Bobikvgostaxuborbosa.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.vsinemmore) {
            final Intent intent = new Intent(this, Vsinemmore.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.chertenok13) {
            final Intent intent = new Intent(this, Chertenok13.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.kentervilskoeprivedenie) {
            final Intent intent = new Intent(this, Kentervilskoeprivedenie.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.umkaichetdruga) {
            final Intent intent = new Intent(this, Umkaichetdruga.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.botcmanipopugai) {
            final Intent intent = new Intent(this, Botcmanipopugai.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.aibolitdoctor) {
            final Intent intent = new Intent(this, Aibolitdoctor.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.mujikimedved) {
            final Intent intent = new Intent(this, Mujikimedved.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.kapriznaprincessa) {
            final Intent intent = new Intent(this, Kapriznaprincessa.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.ispolneniejelanii) {
            final Intent intent = new Intent(this, Ispolneniejelanii.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.popugaev38) {
            final Intent intent = new Intent(this, Popugaev38.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.nochpuredrojdestvom) {
            final Intent intent = new Intent(this, Nochpuredrojdestvom.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.padalsneg) {
            final Intent intent = new Intent(this, Padalsneg.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.opatdvoika) {
            final Intent intent = new Intent(this, Opatdvoika.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.jadnibogach) {
            final Intent intent = new Intent(this, Jadnibogach.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.domovenokkuza) {
            final Intent intent = new Intent(this, Domovenokkuza.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.malichkarloson) {
            final Intent intent = new Intent(this, Malichkarloson.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.prikluchenieburatino) {
            final Intent intent = new Intent(this, Prikluchenieburatino.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.razgoroxdvagorox) {
            final Intent intent = new Intent(this, Razgoroxdvagorox.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.lvenokcherepaha) {
            final Intent intent = new Intent(this, Lvenokcherepaha.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.gadkiiutenok) {
            final Intent intent = new Intent(this, Gadkiiutenok.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.gribokteremok) {
            final Intent intent = new Intent(this, Gribokteremok.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.kotenokslizunova) {
            final Intent intent = new Intent(this, Kotenokslizunova.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.prostokvacsino) {
            final Intent intent = new Intent(this, Prostokvacsino.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.zakoldovannyjmalchik) {
            final Intent intent = new Intent(this, Zakoldovannyjmalchik.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.tridrovoseka) {
            final Intent intent = new Intent(this, Tridrovoseka.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.teremok) {
            final Intent intent = new Intent(this, Teremok.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.vovkavtridevatomcarstve) {
            final Intent intent = new Intent(this, Vovkavtridevatomcarstve.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.dedmoroziseriivolk) {
            final Intent intent = new Intent(this, Dedmoroziseriivolk.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.jilbilpes) {
            final Intent intent = new Intent(this, Jilbilpes.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.mizasolniskomidem) {
            final Intent intent = new Intent(this, Mizasolniskomidem.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.probolshiximalenrix) {
            final Intent intent = new Intent(this, Probolshiximalenrix.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.noshperedrojdestwom_1) {
            final Intent intent = new Intent(this, Noshperedrojdestwom_1.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.serayashejk_1) {
            final Intent intent = new Intent(this, Serayashejk_1.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.podarokdlaslona) {
            final Intent intent = new Intent(this, Podarokdlaslona.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.prikluchenieneznaikiiegodruzei) {
            final Intent intent = new Intent(this, Prikluchenieneznaikiiegodruzei.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.ostaromexo) {
            final Intent intent = new Intent(this, Ostaromexo.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.alisavzazerkalie) {
            final Intent intent = new Intent(this, Alisavzazerkalie.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.dudochkaikuvchinchik) {
            final Intent intent = new Intent(this, Dudochkaikuvchinchik.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.priklyucheniyamurzilki) {
            final Intent intent = new Intent(this, Priklyucheniyamurzilki.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.deduchkaivnuchok) {
            final Intent intent = new Intent(this, Deduchkaivnuchok.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.zemlenoidojdik) {
            final Intent intent = new Intent(this, Zemlenoidojdik.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.krilatiimoxnatii) {
            final Intent intent = new Intent(this, Krilatiimoxnatii.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.uxtigovorachaariba) {
            final Intent intent = new Intent(this, Uxtigovorachaariba.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.tigrenoknapodsolnuxe) {
            final Intent intent = new Intent(this, Tigrenoknapodsolnuxe.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.karlsonvernulsa) {
            final Intent intent = new Intent(this, Karlsonvernulsa.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.snegurochkamultfilm) {
            final Intent intent = new Intent(this, Snegurochkamultfilm.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.malchispalchik) {
            final Intent intent = new Intent(this, Malchispalchik.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.klad) {
            final Intent intent = new Intent(this, Klad.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.ishtimaslenica) {
            final Intent intent = new Intent(this, Ishtimaslenica.class);
            startActivity(intent);
        }

        if (view.getId() == R.id.bolshoiux) {
            final Intent intent = new Intent(this, Bolshoiux.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.buronaxodok) {
            final Intent intent = new Intent(this, Buronaxodok.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.munchausen) {
            final Intent intent = new Intent(this, Munchausen.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.wolchebnikizumrudgorod) {
            final Intent intent = new Intent(this, Wolchebnikizumrudgorod.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.nazorevodvore) {
            final Intent intent = new Intent(this, Nazorevodvore.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.neposeda) {
            final Intent intent = new Intent(this, Neposeda.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.svetlachokirosinka) {
            final Intent intent = new Intent(this, Svetlachokirosinka.class);
            startActivity(intent);
        }
        // Branch order has no effect on behaviour, because at most one id matches. A new button's
        // branch can go anywhere in this sequence, as long as its id and target activity agree.
        if (view.getId() == R.id.mult_3) {
            final Intent intent = new Intent(this, Mult_3.class);
            startActivity(intent);
        }
    }
    /**
     * Sets up the content view, schedules the banner load for after layout, and wires every button
     * to onClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mult2);
        InitializationListener initializationListener = () -> {
        };
        // Inflates a new view hierarchy from the binding class. The next setContentView replaces
        // the layout set just above with this root, so the views found below and mBinding.banmultf
        // all belong to this inflated tree.
        mBinding = ActivityMult2Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Размер баннера нельзя определить, пока он не будет загружен в иерархию
        // обнаружения, поэтому дожидаемся загрузки вёрстки внутри баннерной вью.
        mBinding.banmultf.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Runs once the view tree has been laid out, when the banner view has a
                    // measured width; before layout, getWidth on a view returns 0.
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first. Global layout fires again on later
                        // layout passes, and each pass would otherwise start another ad load and
                        // overwrite mBannerAd.
                        mBinding.banmultf.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        // getAdSize runs first, then loadBannerAd configures the view and starts
                        // the load. Only after that is the result stored in mBannerAd, where
                        // onDestroy and onAdLoaded can reach it.
                        mBannerAd = loadBannerAd(getAdSize());
                    }
                });
        // Each lookup expects a view with this id in the content view set above. A missing id
        // yields null, and the matching setOnClickListener call below would then throw a
        // NullPointerException.
        nazorevodvore = findViewById(R.id.nazorevodvore);
        neposeda = findViewById(R.id.neposeda);
        svetlachokirosinka = findViewById(R.id.svetlachokirosinka);
        wolchebnikizumrudgorod = findViewById(R.id.wolchebnikizumrudgorod);
        ishtimaslenica = findViewById(R.id.ishtimaslenica);
        bolshoiux = findViewById(R.id.bolshoiux);
        domovenokkuza = findViewById(R.id.domovenokkuza);
        prostokvacsino = findViewById(R.id.prostokvacsino);
        zakoldovannyjmalchik = findViewById(R.id.zakoldovannyjmalchik);
        ostaromexo = findViewById(R.id.ostaromexo);
        alisavzazerkalie = findViewById(R.id.alisavzazerkalie);
        dudochkaikuvchinchik = findViewById(R.id.dudochkaikuvchinchik);
        priklyucheniyamurzilki = findViewById(R.id.priklyucheniyamurzilki);
        snegovikpochtovik = findViewById(R.id.snegovikpochtovik);
        nochpuredrojdestvom = findViewById(R.id.nochpuredrojdestvom);
        padalsneg = findViewById(R.id.padalsneg);
        popugaev38 = findViewById(R.id.popugaev38);
        jadnibogach = findViewById(R.id.jadnibogach);
        opatdvoika = findViewById(R.id.opatdvoika);
        ispolneniejelanii = findViewById(R.id.ispolneniejelanii);
        kapriznaprincessa = findViewById(R.id.kapriznaprincessa);
        mujikimedved = findViewById(R.id.mujikimedved);
        aibolitdoctor = findViewById(R.id.aibolitdoctor);
        botcmanipopugai = findViewById(R.id.botcmanipopugai);
        umkaichetdruga = findViewById(R.id.umkaichetdruga);
        kentervilskoeprivedenie = findViewById(R.id.kentervilskoeprivedenie);
        chertenok13 = findViewById(R.id.chertenok13);
        vsinemmore = findViewById(R.id.vsinemmore);
        bobikvgostaxuborbosa = findViewById(R.id.bobikvgostaxuborbosa);
        palochkaviruchalochka = findViewById(R.id.palochkaviruchalochka);
        volshebniiklad = findViewById(R.id.volshebniiklad);
        malichkarloson = findViewById(R.id.malichkarloson);
        lvenokcherepaha = findViewById(R.id.lvenokcherepaha);
        prikluchenieburatino = findViewById(R.id.prikluchenieburatino);
        razgoroxdvagorox = findViewById(R.id.razgoroxdvagorox);
        gadkiiutenok = findViewById(R.id.gadkiiutenok);
        gribokteremok = findViewById(R.id.gribokteremok);
        kotenokslizunova = findViewById(R.id.kotenokslizunova);
        tridrovoseka = findViewById(R.id.tridrovoseka);
        teremok = findViewById(R.id.teremok);
        vovkavtridevatomcarstve = findViewById(R.id.vovkavtridevatomcarstve);
        dedmoroziseriivolk = findViewById(R.id.dedmoroziseriivolk);
        mizasolniskomidem = findViewById(R.id.mizasolniskomidem);
        jilbilpes = findViewById(R.id.jilbilpes);
        probolshiximalenrix = findViewById(R.id.probolshiximalenrix);
        noshperedrojdestwom_1 = findViewById(R.id.noshperedrojdestwom_1);
        serayashejk_1 = findViewById(R.id.serayashejk_1);
        malchispalchik = findViewById(R.id.malchispalchik);
        klad = findViewById(R.id.klad);
        buronaxodok = findViewById(R.id.buronaxodok);
        munchausen = findViewById(R.id.munchausen);
        podarokdlaslona = findViewById(R.id.podarokdlaslona);
        prikluchenieneznaikiiegodruzei = findViewById(R.id.prikluchenieneznaikiiegodruzei);
        deduchkaivnuchok = findViewById(R.id.deduchkaivnuchok);
        zemlenoidojdik = findViewById(R.id.zemlenoidojdik);
        krilatiimoxnatii = findViewById(R.id.krilatiimoxnatii);
        uxtigovorachaariba = findViewById(R.id.uxtigovorachaariba);
        tigrenoknapodsolnuxe = findViewById(R.id.tigrenoknapodsolnuxe);
        karlsonvernulsa = findViewById(R.id.karlsonvernulsa);
        snegurochkamultfilm = findViewById(R.id.snegurochkamultfilm);
        mult_3 = findViewById(R.id.mult_3);
        // Every button shares this activity as its listener, so the routing for all of them lives
        // in onClick. A button looked up but never registered here would not react to taps.
        nazorevodvore.setOnClickListener(this);
        neposeda.setOnClickListener(this);
        svetlachokirosinka.setOnClickListener(this);
        wolchebnikizumrudgorod.setOnClickListener(this);
        ishtimaslenica.setOnClickListener(this);
        bolshoiux.setOnClickListener(this);
        domovenokkuza.setOnClickListener(this);
        prostokvacsino.setOnClickListener(this);
        zakoldovannyjmalchik.setOnClickListener(this);
        ostaromexo.setOnClickListener(this);
        alisavzazerkalie.setOnClickListener(this);
        dudochkaikuvchinchik.setOnClickListener(this);
        priklyucheniyamurzilki.setOnClickListener(this);
        snegovikpochtovik.setOnClickListener(this);
        nochpuredrojdestvom.setOnClickListener(this);
        padalsneg.setOnClickListener(this);
        popugaev38.setOnClickListener(this);
        jadnibogach.setOnClickListener(this);
        opatdvoika.setOnClickListener(this);
        ispolneniejelanii.setOnClickListener(this);
        kapriznaprincessa.setOnClickListener(this);
        mujikimedved.setOnClickListener(this);
        aibolitdoctor.setOnClickListener(this);
        botcmanipopugai.setOnClickListener(this);
        umkaichetdruga.setOnClickListener(this);
        kentervilskoeprivedenie.setOnClickListener(this);
        chertenok13.setOnClickListener(this);
        vsinemmore.setOnClickListener(this);
        bobikvgostaxuborbosa.setOnClickListener(this);
        palochkaviruchalochka.setOnClickListener(this);
        volshebniiklad.setOnClickListener(this);
        malichkarloson.setOnClickListener(this);
        lvenokcherepaha.setOnClickListener(this);
        prikluchenieburatino.setOnClickListener(this);
        razgoroxdvagorox.setOnClickListener(this);
        gadkiiutenok.setOnClickListener(this);
        gribokteremok.setOnClickListener(this);
        kotenokslizunova.setOnClickListener(this);
        tridrovoseka.setOnClickListener(this);
        teremok.setOnClickListener(this);
        vovkavtridevatomcarstve.setOnClickListener(this);
        dedmoroziseriivolk.setOnClickListener(this);
        mizasolniskomidem.setOnClickListener(this);
        jilbilpes.setOnClickListener(this);
        probolshiximalenrix.setOnClickListener(this);
        noshperedrojdestwom_1.setOnClickListener(this);
        serayashejk_1.setOnClickListener(this);
        malchispalchik.setOnClickListener(this);
        klad.setOnClickListener(this);
        buronaxodok.setOnClickListener(this);
        munchausen.setOnClickListener(this);
        podarokdlaslona.setOnClickListener(this);
        prikluchenieneznaikiiegodruzei.setOnClickListener(this);
        deduchkaivnuchok.setOnClickListener(this);
        zemlenoidojdik.setOnClickListener(this);
        krilatiimoxnatii.setOnClickListener(this);
        uxtigovorachaariba.setOnClickListener(this);
        tigrenoknapodsolnuxe.setOnClickListener(this);
        karlsonvernulsa.setOnClickListener(this);
        snegurochkamultfilm.setOnClickListener(this);
        mult_3.setOnClickListener(this);
    }

    // При уничтожении рекламных вью следует вызывать их метод destroy(), чтобы избежать утечек памяти.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Убедитесь, что вы уничтожаете BannerAdView.
        if (mBannerAd != null) {
            // Releases the banner view. mBannerAd is nulled right after, so a later onAdLoaded
            // callback sees null and does not destroy the view a second time.
            mBannerAd.destroy();
            mBannerAd = null;
        }
        // Очистите графические ресурсы кнопок

        for (ImageButton button : new ImageButton[]{
                snegovikpochtovik, palochkaviruchalochka, volshebniiklad, bobikvgostaxuborbosa,
                vsinemmore, chertenok13, kentervilskoeprivedenie, umkaichetdruga, botcmanipopugai,
                aibolitdoctor, mujikimedved, kapriznaprincessa, ispolneniejelanii, popugaev38,
                nochpuredrojdestvom, padalsneg, opatdvoika,
                jadnibogach, domovenokkuza, malichkarloson, prikluchenieburatino, razgoroxdvagorox, lvenokcherepaha, gadkiiutenok, gribokteremok, kotenokslizunova,
                prostokvacsino, zakoldovannyjmalchik, tridrovoseka, teremok, vovkavtridevatomcarstve, dedmoroziseriivolk, jilbilpes, mizasolniskomidem, probolshiximalenrix,
                noshperedrojdestwom_1, serayashejk_1, malchispalchik, klad, ishtimaslenica, bolshoiux, buronaxodok, munchausen, wolchebnikizumrudgorod, nazorevodvore,
                neposeda, svetlachokirosinka, podarokdlaslona, prikluchenieneznaikiiegodruzei, ostaromexo, alisavzazerkalie, dudochkaikuvchinchik, priklyucheniyamurzilki, deduchkaivnuchok,
                zemlenoidojdik, krilatiimoxnatii, uxtigovorachaariba, tigrenoknapodsolnuxe, karlsonvernulsa, snegurochkamultfilm, mult_3

        }) {
            // Null entries are skipped, so a field that was never assigned does not stop the loop
            // over the remaining buttons.
            if (button != null) {
                // Drops each button's reference to its image drawable as the activity is torn
                // down.
                button.setImageDrawable(null);
                if (button.getDrawable() instanceof BitmapDrawable) {
                    Bitmap bmp = ((BitmapDrawable) button.getDrawable()).getBitmap();
                    if (bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
            }
        }
    }
}
