/*
 * Shows a screen of image buttons, each opening its own activity when tapped, plus one banner ad
 * slot filled through the Yandex Mobile Ads SDK. onCreate inflates the view binding, looks up
 * every button field and registers this activity as its single click listener, then defers the ad
 * request until the first global layout pass has measured the banner container. onClick plays a
 * bounce animation on the tapped view and starts the activity whose class is paired with that
 * view's layout id. The banner returned by loadBannerAd is kept in mBannerAd, the one piece of
 * state that onDestroy and the ad's load callback both read. onDestroy destroys that banner, drops
 * the binding and clears each button's image.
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

import com.ot.multfilm.databinding.ActivityDisneyBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

/**
 * The activity itself is the OnClickListener for all its buttons, so one onClick method handles
 * every tap and tells buttons apart only by view id.
 */
public class Disney extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the inflated layout. It is created in onCreate and read by the layout listener,
     * loadBannerAd and getAdSize. onDestroy sets it to null, so those methods must only run
     * between onCreate and onDestroy.
     */
    private ActivityDisneyBinding mBinding;
    /**
     * Stays null until the first global layout callback stores the result of loadBannerAd. If the
     * activity is destroyed before any layout pass, it is still null, which is why onDestroy and
     * onAdLoaded both check it before calling destroy.
     */
    private BannerAdView mBannerAd = null; // Объявляем BannerAdView как nullable

    /**
     * Each button field holds the view found under the layout id of the same name in onCreate.
     * They are kept as fields, not locals, so onDestroy can list them again in its array and clear
     * their images.
     */
    ImageButton alisavstranechudes;
    ImageButton zoluchkadisney;
    ImageButton ikaboditouda;
    ImageButton bembi;
    ImageButton bembi2;
    ImageButton pinokkio;
    ImageButton belosnejkaisemgnomov;
    ImageButton piterpen;
    ImageButton lediibrodaga;
    ImageButton spachaakrasavica;
    ImageButton mechvkamne;
    ImageButton knigadjunglei;
    ImageButton knigadjunglei2;
    ImageButton robingud;
    ImageButton spasateli;
    ImageButton lisioxotnichiipes;
    ImageButton cherniikotel;
    ImageButton velikiimichiniisichik;
    ImageButton oliverikompania;
    ImageButton rusalochkadisnei;
    ImageButton krasavicaichudoviche;
    ImageButton korollev;
    ImageButton istoriaigruchek;
    ImageButton gerkulesdisnei;
    ImageButton mikkiodnajdipodrojdestvo;
    ImageButton volchebnoerojdestvoumikki;
    ImageButton gorbuniznotrdama1;
    ImageButton gorbuniznotrdama2;
    ImageButton michiniidomdomzlodeev;
    ImageButton princessailaguchka;
    ImageButton rapuncelzaputannaistoria;
    ImageButton krasavicaichudovichevilchebniimirbel;
    ImageButton zoluchkamechtisbivautsa;
    ImageButton kasper1;
    ImageButton kasper2;
    ImageButton kasper3;
    ImageButton vozvrachenievstranuoz;
    ImageButton veseliebezzabotnie;
    ImageButton rojdestvenskaistoria;
    ImageButton polarniiexpress;
    ImageButton mikkimaus1;
    ImageButton mikkimaus2;
    ImageButton mikkimaus3;
    ImageButton mikkimaus4;
    ImageButton donalddakkurochkapluto;
    ImageButton zolotoeprikosnovenie;
    ImageButton trimalenkixvolchonka;
    ImageButton bagsbani1;
    ImageButton bagsbani2;
    ImageButton bagsbani3;
    ImageButton bagsbani4;
    ImageButton bagsbani5;
    ImageButton bagsbani6;
    ImageButton asteriksmult1;
    ImageButton asteriksmult2;
    ImageButton asteriksmult3;
    ImageButton asteriksmult4;
    ImageButton asteriksmult5;
    ImageButton asteriksmult6;
    ImageButton asteriksmult7;
    ImageButton spasateliavstralii;
    ImageButton pokaxontas;
    ImageButton poxojdenieimperatora;
    ImageButton atlantidazateraniimir;
    ImageButton planetasokrovich;
    ImageButton nebeikopitom;
    ImageButton vgostikrobinzonam;
    ImageButton volt;
    ImageButton moana;
    ImageButton xolodnoeserdce1;
    ImageButton xolodnoeserdce2;
    ImageButton piterpen2;
    ImageButton korollev3;
    ImageButton tachki1;
    ImageButton tachki2;
    ImageButton tachki3;
    ImageButton otvajniiricar;
    ImageButton enkanto;
    ImageButton anastasia;
    ImageButton zoluchka3;
    ImageButton atlantida2;
    ImageButton ralfprotivinterneta;
    ImageButton moana2;
    ImageButton stranniimir;
    ImageButton ratatui;
    ImageButton vpoiskaxdori;
    ImageButton kocheipoxetitelnevest;
    ImageButton devochkasospichkami;
    ImageButton mulan;
    ImageButton malenkiigaivata;
    ImageButton simsalagrimm1;
    ImageButton simsalagrimm2;
    ImageButton mulan2;
    ImageButton pokaxontas2;
    ImageButton rusalichka2;
    ImageButton kotiartisti;
    ImageButton sprivetompoplanetam;

    @Override
    public void onClick(View view) {
        // A fresh Animation is loaded from the bounce resource on every tap, and starting it
        // replaces any animation still running on that view. startActivity does not wait for it to
        // finish, so the bounce plays while the next screen is being launched.
        Animation animation = AnimationUtils.loadAnimation(this, com.ot.multfilm.R.anim.bounce); //анимация
        view.startAnimation(animation);
        // Example: tapping the button with id alisavstranechudes makes getId() equal
        // R.id.alisavstranechudes, so an explicit Intent for the Alisavstranechudes class is
        // started. Every later comparison is false for that id, so no second activity is launched.
        if (view.getId() == com.ot.multfilm.R.id.alisavstranechudes) {
            startActivity(new Intent(this, Alisavstranechudes.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.zoluchkadisney) {
            startActivity(new Intent(this, Zoluchkadisney.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.ikaboditouda) {
            startActivity(new Intent(this, Ikaboditouda.class));
        }
        // Numbered pairs such as bembi and bembi2 have separate ids and separate target classes,
        // so each button of a pair opens a different screen.
        if (view.getId() == com.ot.multfilm.R.id.bembi) {
            startActivity(new Intent(this, Bembi.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.bembi2) {
            startActivity(new Intent(this, Bembi2.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.pinokkio) {
            startActivity(new Intent(this, Pinokkio.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.belosnejkaisemgnomov) {
            startActivity(new Intent(this, Belosnejkaisemgnomov.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.piterpen) {
            startActivity(new Intent(this, Piterpen.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.lediibrodaga) {
            startActivity(new Intent(this, Lediibrodaga.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.spachaakrasavica) {
            startActivity(new Intent(this, Spachaakrasavica.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.mechvkamne) {
            startActivity(new Intent(this, Mechvkamne.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.knigadjunglei) {
            startActivity(new Intent(this, Knigadjunglei.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.knigadjunglei2) {
            startActivity(new Intent(this, Knigadjunglei2.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.robingud) {
            startActivity(new Intent(this, Robingud.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.spasateli) {
            startActivity(new Intent(this, Spasateli.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.lisioxotnichiipes) {
            startActivity(new Intent(this, Lisioxotnichiipes.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.cherniikotel) {
            startActivity(new Intent(this, Cherniikotel.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.velikiimichiniisichik) {
            startActivity(new Intent(this, Velikiimichiniisichik.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.oliverikompania) {
            startActivity(new Intent(this, Oliverikompania.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.rusalochkadisnei) {
            startActivity(new Intent(this, Rusalochkadisnei.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.krasavicaichudoviche) {
            startActivity(new Intent(this, Krasavicaichudoviche.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.korollev) {
            startActivity(new Intent(this, Korollev.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.istoriaigruchek) {
            startActivity(new Intent(this, Istoriaigruchek.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.gerkulesdisnei) {
            startActivity(new Intent(this, Gerkulesdisnei.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.mikkiodnajdipodrojdestvo) {
            startActivity(new Intent(this, Mikkiodnajdipodrojdestvo.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.volchebnoerojdestvoumikki) {
            startActivity(new Intent(this, Volchebnoerojdestvoumikki.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.gorbuniznotrdama1) {
            startActivity(new Intent(this, Gorbuniznotrdama1.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.gorbuniznotrdama2) {
            startActivity(new Intent(this, Gorbuniznotrdama2.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.michiniidomdomzlodeev) {
            startActivity(new Intent(this, Michiniidomdomzlodeev.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.princessailaguchka) {
            startActivity(new Intent(this, Princessailaguchka.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.rapuncelzaputannaistoria) {
            startActivity(new Intent(this, Rapuncelzaputannaistoria.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.krasavicaichudovichevilchebniimirbel) {
            startActivity(new Intent(this, Krasavicaichudovichevilchebniimirbel.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.zoluchkamechtisbivautsa) {
            startActivity(new Intent(this, Zoluchkamechtisbivautsa.class));
        }
        // The kasper1 to kasper3 ids each map to their own numbered class. Keep the id and the
        // class in step when renumbering, because a mismatch would open the wrong screen without
        // any error.
        if (view.getId() == com.ot.multfilm.R.id.kasper1) {
            startActivity(new Intent(this, Kasper1.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.kasper2) {
            startActivity(new Intent(this, Kasper2.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.kasper3) {
            startActivity(new Intent(this, Kasper3.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.vozvrachenievstranuoz) {
            startActivity(new Intent(this, Vozvrachenievstranuoz.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.veseliebezzabotnie) {
            startActivity(new Intent(this, Veseliebezzabotnie.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.rojdestvenskaistoria) {
            startActivity(new Intent(this, Rojdestvenskaistoria.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.polarniiexpress) {
            startActivity(new Intent(this, Polarniiexpress.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.mikkimaus1) {
            startActivity(new Intent(this, Mikkimaus1.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.mikkimaus2) {
            startActivity(new Intent(this, Mikkimaus2.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.mikkimaus3) {
            startActivity(new Intent(this, Mikkimaus3.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.mikkimaus4) {
            startActivity(new Intent(this, Mikkimaus4.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.donalddakkurochkapluto) {
            startActivity(new Intent(this, Donalddakkurochkapluto.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.zolotoeprikosnovenie) {
            startActivity(new Intent(this, Zolotoeprikosnovenie.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.trimalenkixvolchonka) {
            startActivity(new Intent(this, Trimalenkixvolchonka.class));
        }
        // The bagsbani series runs from 1 to 6, and each number has its own branch and its own
        // target class.
        if (view.getId() == com.ot.multfilm.R.id.bagsbani1) {
            startActivity(new Intent(this, Bagsbani1.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.bagsbani2) {
            startActivity(new Intent(this, Bagsbani2.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.bagsbani3) {
            startActivity(new Intent(this, Bagsbani3.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.bagsbani4) {
            startActivity(new Intent(this, Bagsbani4.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.bagsbani5) {
            startActivity(new Intent(this, Bagsbani5.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.bagsbani6) {
            startActivity(new Intent(this, Bagsbani6.class));
        }
        // The asteriksmult series runs from 1 to 7 in the same one-id-to-one-class pattern as the
        // series above.
        if (view.getId() == com.ot.multfilm.R.id.asteriksmult1) {
            startActivity(new Intent(this, Asteriksmult1.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.asteriksmult2) {
            startActivity(new Intent(this, Asteriksmult2.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.asteriksmult3) {
            startActivity(new Intent(this, Asteriksmult3.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.asteriksmult4) {
            startActivity(new Intent(this, Asteriksmult4.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.asteriksmult5) {
            startActivity(new Intent(this, Asteriksmult5.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.asteriksmult6) {
            startActivity(new Intent(this, Asteriksmult6.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.asteriksmult7) {
            startActivity(new Intent(this, Asteriksmult7.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.spasateliavstralii) {
            startActivity(new Intent(this, Spasateliavstralii.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.pokaxontas) {
            startActivity(new Intent(this, Pokaxontas.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.poxojdenieimperatora) {
            startActivity(new Intent(this, Poxojdenieimperatora.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.atlantidazateraniimir) {
            startActivity(new Intent(this, Atlantidazateraniimir.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.planetasokrovich) {
            startActivity(new Intent(this, Planetasokrovich.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.nebeikopitom) {
            startActivity(new Intent(this, Nebeikopitom.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.vgostikrobinzonam) {
            startActivity(new Intent(this, Vgostikrobinzonam.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.volt) {
            startActivity(new Intent(this, Volt.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.moana) {
            startActivity(new Intent(this, Moana.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.xolodnoeserdce1) {
            startActivity(new Intent(this, Xolodnoeserdce1.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.xolodnoeserdce2) {
            startActivity(new Intent(this, Xolodnoeserdce2.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.piterpen2) {
            startActivity(new Intent(this, Piterpen2.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.korollev3) {
            startActivity(new Intent(this, Korollev3.class));
        }
        // tachki1 to tachki3 follow the same numbered pattern. The order of the branches does not
        // matter, because each one compares against a single id.
        if (view.getId() == com.ot.multfilm.R.id.tachki1) {
            startActivity(new Intent(this, Tachki1.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.tachki2) {
            startActivity(new Intent(this, Tachki2.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.tachki3) {
            startActivity(new Intent(this, Tachki3.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.otvajniiricar) {
            startActivity(new Intent(this, Otvajniiricar.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.enkanto) {
            startActivity(new Intent(this, Enkanto.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.anastasia) {
            startActivity(new Intent(this, Anastasia.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.zoluchka3) {
            startActivity(new Intent(this, Zoluchka3.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.atlantida2) {
            startActivity(new Intent(this, Atlantida2.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.ralfprotivinterneta) {
            startActivity(new Intent(this, Ralfprotivinterneta.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.moana2) {
            startActivity(new Intent(this, Moana2.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.stranniimir) {
            startActivity(new Intent(this, Stranniimir.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.ratatui) {
            startActivity(new Intent(this, Ratatui.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.vpoiskaxdori) {
            startActivity(new Intent(this, Vvpoiskaxdori.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.kocheipoxetitelnevest) {
            startActivity(new Intent(this, Kocheipoxetitelnevest.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.devochkasospichkami) {
            startActivity(new Intent(this, Devochkasospichkami.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.mulan) {
            startActivity(new Intent(this, Mulan.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.malenkiigaivata) {
            startActivity(new Intent(this, Malenkiigaivata.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.simsalagrimm1) {
            startActivity(new Intent(this, Simsalagrimm1.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.simsalagrimm2) {
            startActivity(new Intent(this, Simsalagrimm2.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.mulan2) {
            startActivity(new Intent(this, Mulan2.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.pokaxontas2) {
            startActivity(new Intent(this, Pokaxontas2.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.rusalichka2) {
            startActivity(new Intent(this, Rusalichka2.class));
        }
        if (view.getId() == com.ot.multfilm.R.id.kotiartisti) {
            startActivity(new Intent(this, Kotiartisti.class));
        }
        // The final branch. Adding a new button takes four edits: a field, a lookup and listener
        // registration in onCreate, a branch here, and an entry in onDestroy's array. The target
        // activity must also be declared in the manifest, or startActivity throws
        // ActivityNotFoundException.
        if (view.getId() == com.ot.multfilm.R.id.sprivetompoplanetam) {
            startActivity(new Intent(this, Sprivetompoplanetam.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the content from the layout resource. The call at 432 then replaces it with the
        // binding root, so later findViewById calls search the binding's view tree.
        setContentView(com.ot.multfilm.R.layout.activity_disney);

        // A listener with an empty body. It is not passed to any call in this method.
        InitializationListener initializationListener = () -> {
        };
        // View binding inflates activity_disney, the layout its generated class name is derived
        // from. The binding gives typed access to the banner view as mBinding.disneyad.
        mBinding = ActivityDisneyBinding.inflate(getLayoutInflater());
        // From here on, the binding root is the activity's content view, so the banner view
        // reached through mBinding is the one on screen.
        setContentView(mBinding.getRoot());

        // The banner container has no width until it has been laid out. That is why loading is
        // postponed to a global layout callback instead of happening right here.
        BannerAdView adContainer = mBinding.disneyad;
        // The global layout callback fires once the view tree has been measured and positioned. By
        // then the banner view has real dimensions that getAdSize could read.
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the ad is requested only once. Without
                // this, every later layout pass, including the one caused by the banner changing
                // size when an ad arrives, would start another load.
                mBinding.disneyad.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Stores the configured banner in the field so onDestroy can destroy it and a late
                // onAdLoaded can find it.
                mBannerAd = loadBannerAd(getAdSize()); // Присваиваем результат mBannerAd
            }
        });

        // Each lookup is followed by registering this activity as the listener. findViewById
        // returns null when the current layout has no view with that id, and calling
        // setOnClickListener on null throws NullPointerException, so every id used here must exist
        // in activity_disney.
        alisavstranechudes = findViewById(com.ot.multfilm.R.id.alisavstranechudes);
        alisavstranechudes.setOnClickListener(this);
        zoluchkadisney = findViewById(com.ot.multfilm.R.id.zoluchkadisney);
        zoluchkadisney.setOnClickListener(this);
        ikaboditouda = findViewById(com.ot.multfilm.R.id.ikaboditouda);
        ikaboditouda.setOnClickListener(this);
        bembi = findViewById(com.ot.multfilm.R.id.bembi);
        bembi.setOnClickListener(this);
        bembi2 = findViewById(com.ot.multfilm.R.id.bembi2);
        bembi2.setOnClickListener(this);
        pinokkio = findViewById(com.ot.multfilm.R.id.pinokkio);
        pinokkio.setOnClickListener(this);
        belosnejkaisemgnomov = findViewById(com.ot.multfilm.R.id.belosnejkaisemgnomov);
        belosnejkaisemgnomov.setOnClickListener(this);
        piterpen = findViewById(com.ot.multfilm.R.id.piterpen);
        piterpen.setOnClickListener(this);
        lediibrodaga = findViewById(com.ot.multfilm.R.id.lediibrodaga);
        lediibrodaga.setOnClickListener(this);
        spachaakrasavica = findViewById(com.ot.multfilm.R.id.spachaakrasavica);
        spachaakrasavica.setOnClickListener(this);
        mechvkamne = findViewById(com.ot.multfilm.R.id.mechvkamne);
        mechvkamne.setOnClickListener(this);
        knigadjunglei = findViewById(com.ot.multfilm.R.id.knigadjunglei);
        knigadjunglei.setOnClickListener(this);
        knigadjunglei2 = findViewById(com.ot.multfilm.R.id.knigadjunglei2);
        knigadjunglei2.setOnClickListener(this);
        robingud = findViewById(com.ot.multfilm.R.id.robingud);
        robingud.setOnClickListener(this);
        spasateli = findViewById(com.ot.multfilm.R.id.spasateli);
        spasateli.setOnClickListener(this);
        lisioxotnichiipes = findViewById(com.ot.multfilm.R.id.lisioxotnichiipes);
        lisioxotnichiipes.setOnClickListener(this);
        cherniikotel = findViewById(com.ot.multfilm.R.id.cherniikotel);
        cherniikotel.setOnClickListener(this);
        velikiimichiniisichik = findViewById(com.ot.multfilm.R.id.velikiimichiniisichik);
        velikiimichiniisichik.setOnClickListener(this);
        oliverikompania = findViewById(com.ot.multfilm.R.id.oliverikompania);
        oliverikompania.setOnClickListener(this);
        rusalochkadisnei = findViewById(com.ot.multfilm.R.id.rusalochkadisnei);
        rusalochkadisnei.setOnClickListener(this);
        krasavicaichudoviche = findViewById(com.ot.multfilm.R.id.krasavicaichudoviche);
        krasavicaichudoviche.setOnClickListener(this);
        korollev = findViewById(com.ot.multfilm.R.id.korollev);
        korollev.setOnClickListener(this);
        istoriaigruchek = findViewById(com.ot.multfilm.R.id.istoriaigruchek);
        istoriaigruchek.setOnClickListener(this);
        gerkulesdisnei = findViewById(com.ot.multfilm.R.id.gerkulesdisnei);
        gerkulesdisnei.setOnClickListener(this);
        mikkiodnajdipodrojdestvo = findViewById(com.ot.multfilm.R.id.mikkiodnajdipodrojdestvo);
        mikkiodnajdipodrojdestvo.setOnClickListener(this);
        volchebnoerojdestvoumikki = findViewById(com.ot.multfilm.R.id.volchebnoerojdestvoumikki);
        volchebnoerojdestvoumikki.setOnClickListener(this);
        gorbuniznotrdama1 = findViewById(com.ot.multfilm.R.id.gorbuniznotrdama1);
        gorbuniznotrdama1.setOnClickListener(this);
        gorbuniznotrdama2 = findViewById(com.ot.multfilm.R.id.gorbuniznotrdama2);
        gorbuniznotrdama2.setOnClickListener(this);
        michiniidomdomzlodeev = findViewById(com.ot.multfilm.R.id.michiniidomdomzlodeev);
        michiniidomdomzlodeev.setOnClickListener(this);
        princessailaguchka = findViewById(com.ot.multfilm.R.id.princessailaguchka);
        princessailaguchka.setOnClickListener(this);
        rapuncelzaputannaistoria = findViewById(com.ot.multfilm.R.id.rapuncelzaputannaistoria);
        rapuncelzaputannaistoria.setOnClickListener(this);
        krasavicaichudovichevilchebniimirbel = findViewById(com.ot.multfilm.R.id.krasavicaichudovichevilchebniimirbel);
        krasavicaichudovichevilchebniimirbel.setOnClickListener(this);
        zoluchkamechtisbivautsa = findViewById(com.ot.multfilm.R.id.zoluchkamechtisbivautsa);
        zoluchkamechtisbivautsa.setOnClickListener(this);
        // kasper1 to kasper3 are registered one after another, in the same order as their branches
        // in onClick. The order of registration does not change behaviour.
        kasper1 = findViewById(com.ot.multfilm.R.id.kasper1);
        kasper1.setOnClickListener(this);
        kasper2 = findViewById(com.ot.multfilm.R.id.kasper2);
        kasper2.setOnClickListener(this);
        kasper3 = findViewById(com.ot.multfilm.R.id.kasper3);
        kasper3.setOnClickListener(this);
        vozvrachenievstranuoz = findViewById(com.ot.multfilm.R.id.vozvrachenievstranuoz);
        vozvrachenievstranuoz.setOnClickListener(this);
        veseliebezzabotnie = findViewById(com.ot.multfilm.R.id.veseliebezzabotnie);
        veseliebezzabotnie.setOnClickListener(this);
        rojdestvenskaistoria = findViewById(com.ot.multfilm.R.id.rojdestvenskaistoria);
        rojdestvenskaistoria.setOnClickListener(this);
        polarniiexpress = findViewById(com.ot.multfilm.R.id.polarniiexpress);
        polarniiexpress.setOnClickListener(this);
        mikkimaus1 = findViewById(com.ot.multfilm.R.id.mikkimaus1);
        mikkimaus1.setOnClickListener(this);
        mikkimaus2 = findViewById(com.ot.multfilm.R.id.mikkimaus2);
        mikkimaus2.setOnClickListener(this);
        mikkimaus3 = findViewById(com.ot.multfilm.R.id.mikkimaus3);
        mikkimaus3.setOnClickListener(this);
        mikkimaus4 = findViewById(com.ot.multfilm.R.id.mikkimaus4);
        mikkimaus4.setOnClickListener(this);
        donalddakkurochkapluto = findViewById(com.ot.multfilm.R.id.donalddakkurochkapluto);
        donalddakkurochkapluto.setOnClickListener(this);
        zolotoeprikosnovenie = findViewById(com.ot.multfilm.R.id.zolotoeprikosnovenie);
        zolotoeprikosnovenie.setOnClickListener(this);
        trimalenkixvolchonka = findViewById(com.ot.multfilm.R.id.trimalenkixvolchonka);
        trimalenkixvolchonka.setOnClickListener(this);
        // The six bagsbani buttons are looked up and registered here, one pair of lines each.
        bagsbani1 = findViewById(com.ot.multfilm.R.id.bagsbani1);
        bagsbani1.setOnClickListener(this);
        bagsbani2 = findViewById(com.ot.multfilm.R.id.bagsbani2);
        bagsbani2.setOnClickListener(this);
        bagsbani3 = findViewById(com.ot.multfilm.R.id.bagsbani3);
        bagsbani3.setOnClickListener(this);
        bagsbani4 = findViewById(com.ot.multfilm.R.id.bagsbani4);
        bagsbani4.setOnClickListener(this);
        bagsbani5 = findViewById(com.ot.multfilm.R.id.bagsbani5);
        bagsbani5.setOnClickListener(this);
        bagsbani6 = findViewById(com.ot.multfilm.R.id.bagsbani6);
        bagsbani6.setOnClickListener(this);
        // The seven asteriksmult buttons are registered here; each needs a matching branch in
        // onClick to navigate.
        asteriksmult1 = findViewById(com.ot.multfilm.R.id.asteriksmult1);
        asteriksmult1.setOnClickListener(this);
        asteriksmult2 = findViewById(com.ot.multfilm.R.id.asteriksmult2);
        asteriksmult2.setOnClickListener(this);
        asteriksmult3 = findViewById(com.ot.multfilm.R.id.asteriksmult3);
        asteriksmult3.setOnClickListener(this);
        asteriksmult4 = findViewById(com.ot.multfilm.R.id.asteriksmult4);
        asteriksmult4.setOnClickListener(this);
        asteriksmult5 = findViewById(com.ot.multfilm.R.id.asteriksmult5);
        asteriksmult5.setOnClickListener(this);
        asteriksmult6 = findViewById(com.ot.multfilm.R.id.asteriksmult6);
        asteriksmult6.setOnClickListener(this);
        asteriksmult7 = findViewById(com.ot.multfilm.R.id.asteriksmult7);
        asteriksmult7.setOnClickListener(this);
        spasateliavstralii = findViewById(com.ot.multfilm.R.id.spasateliavstralii);
        spasateliavstralii.setOnClickListener(this);
        pokaxontas = findViewById(com.ot.multfilm.R.id.pokaxontas);
        pokaxontas.setOnClickListener(this);
        poxojdenieimperatora = findViewById(com.ot.multfilm.R.id.poxojdenieimperatora);
        poxojdenieimperatora.setOnClickListener(this);
        atlantidazateraniimir = findViewById(com.ot.multfilm.R.id.atlantidazateraniimir);
        atlantidazateraniimir.setOnClickListener(this);
        planetasokrovich = findViewById(com.ot.multfilm.R.id.planetasokrovich);
        planetasokrovich.setOnClickListener(this);
        nebeikopitom = findViewById(com.ot.multfilm.R.id.nebeikopitom);
        nebeikopitom.setOnClickListener(this);
        vgostikrobinzonam = findViewById(com.ot.multfilm.R.id.vgostikrobinzonam);
        vgostikrobinzonam.setOnClickListener(this);
        volt = findViewById(com.ot.multfilm.R.id.volt);
        volt.setOnClickListener(this);
        moana = findViewById(com.ot.multfilm.R.id.moana);
        moana.setOnClickListener(this);
        xolodnoeserdce1 = findViewById(com.ot.multfilm.R.id.xolodnoeserdce1);
        xolodnoeserdce1.setOnClickListener(this);
        xolodnoeserdce2 = findViewById(com.ot.multfilm.R.id.xolodnoeserdce2);
        xolodnoeserdce2.setOnClickListener(this);
        piterpen2 = findViewById(com.ot.multfilm.R.id.piterpen2);
        piterpen2.setOnClickListener(this);
        korollev3 = findViewById(com.ot.multfilm.R.id.korollev3);
        korollev3.setOnClickListener(this);
        tachki1 = findViewById(com.ot.multfilm.R.id.tachki1);
        tachki1.setOnClickListener(this);
        tachki2 = findViewById(com.ot.multfilm.R.id.tachki2);
        tachki2.setOnClickListener(this);
        tachki3 = findViewById(com.ot.multfilm.R.id.tachki3);
        tachki3.setOnClickListener(this);
        otvajniiricar = findViewById(com.ot.multfilm.R.id.otvajniiricar);
        otvajniiricar.setOnClickListener(this);
        enkanto = findViewById(com.ot.multfilm.R.id.enkanto);
        enkanto.setOnClickListener(this);
        anastasia = findViewById(com.ot.multfilm.R.id.anastasia);
        anastasia.setOnClickListener(this);
        zoluchka3 = findViewById(com.ot.multfilm.R.id.zoluchka3);
        zoluchka3.setOnClickListener(this);
        atlantida2 = findViewById(com.ot.multfilm.R.id.atlantida2);
        atlantida2.setOnClickListener(this);
        ralfprotivinterneta = findViewById(com.ot.multfilm.R.id.ralfprotivinterneta);
        ralfprotivinterneta.setOnClickListener(this);
        moana2 = findViewById(com.ot.multfilm.R.id.moana2);
        moana2.setOnClickListener(this);
        stranniimir = findViewById(com.ot.multfilm.R.id.stranniimir);
        stranniimir.setOnClickListener(this);
        ratatui = findViewById(com.ot.multfilm.R.id.ratatui);
        ratatui.setOnClickListener(this);
        vpoiskaxdori = findViewById(com.ot.multfilm.R.id.vpoiskaxdori);
        vpoiskaxdori.setOnClickListener(this);
        kocheipoxetitelnevest = findViewById(com.ot.multfilm.R.id.kocheipoxetitelnevest);
        kocheipoxetitelnevest.setOnClickListener(this);
        devochkasospichkami = findViewById(com.ot.multfilm.R.id.devochkasospichkami);
        devochkasospichkami.setOnClickListener(this);
        mulan = findViewById(com.ot.multfilm.R.id.mulan);
        mulan.setOnClickListener(this);
        malenkiigaivata = findViewById(com.ot.multfilm.R.id.malenkiigaivata);
        malenkiigaivata.setOnClickListener(this);
        simsalagrimm1 = findViewById(com.ot.multfilm.R.id.simsalagrimm1);
        simsalagrimm1.setOnClickListener(this);
        simsalagrimm2 = findViewById(com.ot.multfilm.R.id.simsalagrimm2);
        simsalagrimm2.setOnClickListener(this);
        mulan2 = findViewById(com.ot.multfilm.R.id.mulan2);
        mulan2.setOnClickListener(this);
        pokaxontas2 = findViewById(com.ot.multfilm.R.id.pokaxontas2);
        pokaxontas2.setOnClickListener(this);
        rusalichka2 = findViewById(com.ot.multfilm.R.id.rusalichka2);
        rusalichka2.setOnClickListener(this);
        kotiartisti = findViewById(com.ot.multfilm.R.id.kotiartisti);
        kotiartisti.setOnClickListener(this);
        // The last registration. After this, every button field is non-null as long as the layout
        // contained all the ids.
        sprivetompoplanetam = findViewById(com.ot.multfilm.R.id.sprivetompoplanetam);
        sprivetompoplanetam.setOnClickListener(this);
    }

    /**
     * Configures and starts a load on the banner view that already exists in the layout, rather
     * than creating a new view. The local mBannerAd shadows the field of the same name. The method
     * returns that same layout view, and the caller stores it in the field.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        BannerAdView mBannerAd = mBinding.disneyad;
        // The size must be set before loadAd, because the request is built for the size the view
        // holds at that moment.
        mBannerAd.setAdSize(adSize);
        // The ad unit id string is passed to the SDK as is and selects which placement the request
        // is made for.
        mBannerAd.setAdUnitId("R-M-1963705-26");

        // Of all the callbacks, only onAdLoaded has behaviour. The others are empty hooks.
        BannerAdEventListener eventListener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Если баннер загрузился после уничтожения активности, то уничтожаем
                if (isDestroyed() || isFinishing()) {
                    // This reads the activity's field, not the local in the enclosing method. If
                    // onDestroy has already run, the field is null and this branch does nothing,
                    // because onDestroy has already destroyed the banner.
                    if (Disney.this.mBannerAd != null) {
                        Disney.this.mBannerAd.destroy();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
                // Ошибка при загрузке баннера
            }

            @Override
            public void onAdClicked() {
                // Реклама была нажата
            }

            @Override
            public void onLeftApplication() {
                // Пользователь покинул приложение
            }

            @Override
            public void onReturnedToApplication() {
                // Пользователь вернулся в приложение
            }

            @Override
            public void onImpression(ImpressionData impressionData) {
                // Был показан (произошел) показ рекламы
            }
        };

        // A default request built with no extra parameters.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd, so callbacks for this request, including a quick
        // onAdLoaded, reach it.
        mBannerAd.setBannerAdEventListener(eventListener);
        // loadAd returns before the ad arrives; the outcome comes later through the listener
        // callbacks.
        mBannerAd.loadAd(adRequest);
        return mBannerAd;
    }

    /**
     * Chooses the banner size passed to loadBannerAd. It is called from the global layout
     * callback, when the banner view has already been measured.
     */
    private BannerAdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);

        int adWidthPixel = mBinding.disneyad.getWidth();
        if (adWidthPixel == 0) {
            adWidthPixel = displayMetrics.widthPixels;
        }
        int adWidth = Math.round(adWidthPixel / displayMetrics.density);
        int adHeight = screenHeightDp / 2;
        // inlineSize takes a width and a maximum height. Here both are fixed at 300, so every
        // device requests the same banner size.
        return BannerAdSize.inlineSize(this, 300, 300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The field is null if no layout pass ever ran, so the ad was never loaded; in that case
        // there is nothing to destroy.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            // Clearing the field means a late onAdLoaded sees null and does not destroy the banner
            // a second time.
            mBannerAd = null; // Явно устанавливаем в null
        }
        // Dropping the binding removes this activity's reference to the inflated view tree. Any
        // code that reads mBinding after this point would throw NullPointerException.
        mBinding = null;
        // Gathers the button fields into one array so they can be cleared in a loop. It has to
        // list the same buttons as onCreate, because a button left out here keeps its image.
        ImageButton[] imageButtons = {
                alisavstranechudes, zoluchkadisney, ikaboditouda, bembi, bembi2, pinokkio, belosnejkaisemgnomov, piterpen, lediibrodaga,
                spachaakrasavica, mechvkamne, knigadjunglei, knigadjunglei2, robingud, spasateli, lisioxotnichiipes, cherniikotel,
                velikiimichiniisichik, oliverikompania, rusalochkadisnei, krasavicaichudoviche, korollev, istoriaigruchek,
                gerkulesdisnei, mikkiodnajdipodrojdestvo, volchebnoerojdestvoumikki, gorbuniznotrdama1, gorbuniznotrdama2,
                michiniidomdomzlodeev, princessailaguchka, rapuncelzaputannaistoria, krasavicaichudovichevilchebniimirbel,
                zoluchkamechtisbivautsa, kasper1, kasper2, kasper3, vozvrachenievstranuoz, veseliebezzabotnie, rojdestvenskaistoria,
                polarniiexpress, mikkimaus1, mikkimaus2, mikkimaus3, mikkimaus4, donalddakkurochkapluto, zolotoeprikosnovenie,
                trimalenkixvolchonka, bagsbani1, bagsbani2, bagsbani3, bagsbani4, bagsbani5, bagsbani6, asteriksmult1, asteriksmult2,
                asteriksmult3, asteriksmult4, asteriksmult5, asteriksmult6, asteriksmult7, spasateliavstralii, pokaxontas,
                poxojdenieimperatora, atlantidazateraniimir, planetasokrovich, nebeikopitom, vgostikrobinzonam, volt, moana,
                xolodnoeserdce1, xolodnoeserdce2, piterpen2, korollev3, tachki1, tachki2, tachki3, otvajniiricar, enkanto, anastasia,
                zoluchka3, atlantida2, ralfprotivinterneta, moana2, stranniimir, ratatui, vpoiskaxdori, kocheipoxetitelnevest,
                devochkasospichkami, mulan, malenkiigaivata, simsalagrimm1, simsalagrimm2, mulan2, pokaxontas2, rusalichka2,
                kotiartisti, sprivetompoplanetam
        };

        for (ImageButton button : imageButtons) { // imageButtons - имя вашего массива
            // The null check skips any field that was never assigned, for example if onCreate did
            // not reach that button's lookup.
            if (button != null) {
                // Removing the drawable breaks the link between the button and its image, so the
                // button no longer keeps that image in memory through this view.
                button.setImageDrawable(null);
                if (button.getDrawable() instanceof android.graphics.drawable.BitmapDrawable) {
                    android.graphics.drawable.BitmapDrawable bitmapDrawable = (android.graphics.drawable.BitmapDrawable) button.getDrawable();
                    android.graphics.Bitmap bitmap = bitmapDrawable.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }
}
