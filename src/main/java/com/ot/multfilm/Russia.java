/*
 * Builds a screen of film buttons from a ScrollView layout and opens a separate activity for
 * whichever button is tapped. onCreate does this in order: it inflates the layout and confirms
 * that every button ID and the native banner exist, then builds the binding and shows the
 * hierarchy. It then creates the ad loader if needed, requests an ad, calls Startup.run and
 * attaches this activity as the click listener of each button. onClick bounces the tapped view and
 * routes on its ID to ScreenHelper.openScreen. onDestroy detaches the loader's listener, hands
 * each non-null button to ScreenHelper.setButtonImage and drops the binding. The three callbacks
 * share the button fields, the loader and the binding.
 */
package com.ot.multfilm;

import views.ViewFinder;

import startup.Startup;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

import base.BaseActivity;

import databinding.RussiaBinding;

/**
 * Screen with 51 image buttons, each declared as a field. onCreate wires every one to this class
 * as its click listener. onClick maps each button ID to one target activity class and passes it to
 * ScreenHelper.openScreen. A new button needs a field, an entry in one of the findMissingButton lists, a
 * findViewById/setOnClickListener pair, a branch in onClick and a slot in the onDestroy array.
 */
public class Russia extends BaseActivity implements View.OnClickListener
{
    /**
     * Each button field stays null until onCreate assigns it after setContentView. onDestroy reads
     * all of them, so a field that onCreate never reached stays null and is skipped there.
     */
    public ImageButton babkaejkaidrugieButton;
    public ImageButton barboskininadacheButton;
    public ImageButton barboskiniteamButton;
    public ImageButton belkaistrelkazvezdniesobakiButton;
    public ImageButton belkaistrelkakaribskayatainaButton;
    public ImageButton belkaistrelkalunniepriklyucheniyaButton;
    public ImageButton bogatirshaButton;
    public ImageButton bolshoeputeshestvie1Button;
    public ImageButton bolshoeputeshestvies2Button;
    public ImageButton bremenskieRazboinikiButton;
    public ImageButton bukaMoelyubimoeChudischeButton;
    public ImageButton dvahvostaButton;
    public ImageButton elkaButton;
    public ImageButton finnikButton;
    public ImageButton fiksikiProtivKrabotovButton;
    public ImageButton fiksikiBolshoiSekretButton;
    public ImageButton ganzelGreteliAgentstvoMagiiButton;
    public ImageButton gurvinekVolshebnayaIgraButton;
    public ImageButton chudoyudo2018Button;
    public ImageButton zabitoeChudoButton;
    public ImageButton kakPoimatPeroJarpticiButton;
    public ImageButton karliknosButton;
    public ImageButton knyazVladimirButton;
    public ImageButton kocheiPoxetitelneVestButton;
    public ImageButton koscheiNaChaloButton;
    public ImageButton kotiermitajaButton;
    public ImageButton krepostSchitomiMechomButton;
    public ImageButton kryaknutieKanikuliButton;
    public ImageButton kukaracha3dButton;
    public ImageButton kukindzadzaButton;
    public ImageButton neobiknovennoePuteshestvieSerafimiButton;
    public ImageButton noviePriklyucheniyaAlenushkiiEremiButton;
    public ImageButton otvinta3dButton;
    public ImageButton plyusheviiBumButton;
    public ImageButton polnoePogrujenieButton;
    public ImageButton princessaIdrakonButton;
    public ImageButton sadko2017Button;
    public ImageButton savvaSerdcevoinaButton;
    public ImageButton sindbadPiratiSemiShtormovButton;
    public ImageButton skazoPetreiFevroniiButton;
    public ImageButton snejnayaKorolevaPart1Button;
    public ImageButton snejnayaKorolevaPart2Button;
    public ImageButton snejnayaKorolevaPart3Button;
    public ImageButton snejnayaKorolevaPart4Button;
    public ImageButton snejnayaKorolevaPart5Button;
    public ImageButton urfindjyusIegoDerevyaNnieSoldatiButton;
    public ImageButton urfindjyusVozvraschaetsyaButton;
    public ImageButton vozvraschenieBuratinoButton;
    public ImageButton volkiiOvciBeeezumnoePrevraschenieButton;
    public ImageButton volkiiOvciHodSvineiButton;
    public ImageButton yagaiKnigaZaklinaniiButton;

    /**
     * Built from the inflated ScrollView root and from the banner instance that passed validation
     * in onCreate. onDestroy sets it back to null.
     */
    public RussiaBinding binding;
    /**
     * Starts null, so the first onCreate on an instance always creates the loader and its
     * listener. onDestroy clears the listener and resets this field to null.
     */
    public NativeAdLoader adLoader = null;

    // Возвращает ID первой отсутствующей кнопки или 0, если все кнопки на месте
    private static int findMissingButton(View root, int... ids) {
        // Checks the IDs in the order given and stops at the first lookup under root that yields
        // null, so only the earliest missing ID is reported. For example, with ids {A, B, C} where
        // B and C are both absent, it returns B.
        for (int id : ids) {
            // The explicit cast means a view found under one of these IDs that is not an
            // ImageButton raises ClassCastException here instead of being reported as missing.
            if ((ImageButton) ViewFinder.find(id, root) == null) {
                return id;
            }
        }
        // Zero works as the nothing-missing result because generated Android resource IDs are
        // never 0, so callers only need to test missingId against 0.
        return 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // BaseActivity's setup runs before this screen inflates or sets any views.
        super.onCreate(savedInstanceState);

        // Инициализируем layout
        View view = getLayoutInflater().inflate(R.layout.activity_russia, null, false);

        // Проверяем, что в разметке есть все обязательные представления
        int missingId = findMissingButton(view,
                R.id.babkaejkaidrugieButton, R.id.barboskininadacheButton, R.id.barboskiniteamButton,
                R.id.belkaistrelkakaribskayatainaButton, R.id.belkaistrelkalunniepriklyucheniyaButton,
                R.id.belkaistrelkazvezdniesobakiButton, R.id.bogatirshaButton, R.id.bolshoeputeshestvie1Button,
                R.id.bolshoeputeshestvies2Button, R.id.bremenskieRazboinikiButton,
                R.id.bukaMoelyubimoeChudischeButton, R.id.chudoyudo2018Button, R.id.dvahvostaButton,
                R.id.elkaButton, R.id.fiksikiBolshoiSekretButton, R.id.fiksikiProtivKrabotovButton,
                R.id.finnikButton, R.id.ganzelGreteliAgentstvoMagiiButton, R.id.gurvinekVolshebnayaIgraButton,
                R.id.kakPoimatPeroJarpticiButton, R.id.karliknosButton, R.id.knyazVladimirButton,
                R.id.koscheiNaChaloButton, R.id.kocheiPoxetitelneVestButton, R.id.kotiermitajaButton,
                R.id.krepostSchitomiMechomButton, R.id.kryaknutieKanikuliButton, R.id.kukaracha3dButton,
                R.id.kukindzadzaButton);
        // The banner stays null unless every ID in the first button group was found. It is looked
        // up only after that group passes, so when a button is missing the error names that button
        // and not the banner.
        NativeBannerView nativeBanner = null;
        if (missingId == 0) {
            // The banner is found in the inflated tree, not through findViewById, because nothing
            // has been set as content yet at this point.
            nativeBanner = (NativeBannerView) ViewFinder.find(R.id.nativeBannerView, view);
            if (nativeBanner == null) {
                // A missing banner goes through the same missingId path. That skips the second
                // button group, and the exception below names nativeBannerView.
                missingId = R.id.nativeBannerView;
            }
        }
        if (missingId == 0) {
            // The second group is checked only when the first group and the banner have both
            // passed. Together the two lists hold 29 and 22 IDs, covering all 51 button fields,
            // and any failure leaves exactly one ID in missingId.
            missingId = findMissingButton(view,
                    R.id.neobiknovennoePuteshestvieSerafimiButton, R.id.noviePriklyucheniyaAlenushkiiEremiButton,
                    R.id.otvinta3dButton, R.id.plyusheviiBumButton, R.id.polnoePogrujenieButton,
                    R.id.princessaIdrakonButton, R.id.sadko2017Button, R.id.savvaSerdcevoinaButton,
                    R.id.sindbadPiratiSemiShtormovButton, R.id.skazoPetreiFevroniiButton,
                    R.id.snejnayaKorolevaPart1Button, R.id.snejnayaKorolevaPart2Button,
                    R.id.snejnayaKorolevaPart3Button, R.id.snejnayaKorolevaPart4Button,
                    R.id.snejnayaKorolevaPart5Button, R.id.urfindjyusIegoDerevyaNnieSoldatiButton,
                    R.id.urfindjyusVozvraschaetsyaButton, R.id.volkiiOvciBeeezumnoePrevraschenieButton,
                    R.id.volkiiOvciHodSvineiButton, R.id.vozvraschenieBuratinoButton,
                    R.id.yagaiKnigaZaklinaniiButton, R.id.zabitoeChudoButton);
        }
        // Validation finishes before setContentView, so a layout that lacks a required view throws
        // here and the screen is never shown. The findViewById calls further down rely on this
        // check and do not test for null themselves.
        if (missingId != 0) {
            // getResourceName turns the numeric ID into its package:type/entry form so the message
            // names the absent view. For example, the ID of elkaButton yields a name ending in
            // id/elkaButton.
            String resourceName = view.getResources().getResourceName(missingId);
            // Throwing NullPointerException with the resource name makes a broken layout fail here
            // with a clear message, rather than at the first setOnClickListener below.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Привязываем UI элементы через binding
        ScrollView root = (ScrollView) view;
        // The line above casts the inflated view to ScrollView, so the layout's top element must
        // be a ScrollView or onCreate fails with ClassCastException. The binding receives the same
        // banner object that validation found.
        binding = new RussiaBinding(root, nativeBanner);
        // The content must be set before the findViewById calls below. Those calls search the
        // activity's window, which holds no buttons until this hierarchy is attached, so each
        // would return null and the following setOnClickListener would throw.
        setContentView(root); // Устанавливаем иерархию представлений

        // Создаём объект загрузчика
        if (adLoader == null) {
            // The null guard creates the loader only when none exists. The listener is attached
            // right after creation and before loadAd is called, so the load request already has a
            // listener when it starts.
            adLoader = new NativeAdLoader(this);
            adLoader.setNativeAdLoadListener(new AdLoadListener(this, 28));
        }

        // Настраиваем рекламный блок
        adLoader.loadAd(new NativeAdRequestConfiguration.Builder("AD_UNIT_ID_PLACEHOLDER").build());
        Startup.run();

        // Each pair looks up a button in the attached content and registers this activity as its
        // listener, so every tap reaches onClick. findViewById infers ImageButton from the field
        // type, so no cast is written.
        babkaejkaidrugieButton = findViewById(R.id.babkaejkaidrugieButton);
        babkaejkaidrugieButton.setOnClickListener(this);

        barboskininadacheButton = findViewById(R.id.barboskininadacheButton);
        barboskininadacheButton.setOnClickListener(this);

        barboskiniteamButton = findViewById(R.id.barboskiniteamButton);
        barboskiniteamButton.setOnClickListener(this);

        belkaistrelkazvezdniesobakiButton = findViewById(R.id.belkaistrelkazvezdniesobakiButton);
        belkaistrelkazvezdniesobakiButton.setOnClickListener(this);

        belkaistrelkakaribskayatainaButton = findViewById(R.id.belkaistrelkakaribskayatainaButton);
        belkaistrelkakaribskayatainaButton.setOnClickListener(this);

        belkaistrelkalunniepriklyucheniyaButton = findViewById(R.id.belkaistrelkalunniepriklyucheniyaButton);
        belkaistrelkalunniepriklyucheniyaButton.setOnClickListener(this);

        bogatirshaButton = findViewById(R.id.bogatirshaButton);
        bogatirshaButton.setOnClickListener(this);

        bolshoeputeshestvie1Button = findViewById(R.id.bolshoeputeshestvie1Button);
        bolshoeputeshestvie1Button.setOnClickListener(this);

        bolshoeputeshestvies2Button = findViewById(R.id.bolshoeputeshestvies2Button);
        bolshoeputeshestvies2Button.setOnClickListener(this);

        bremenskieRazboinikiButton = findViewById(R.id.bremenskieRazboinikiButton);
        bremenskieRazboinikiButton.setOnClickListener(this);

        bukaMoelyubimoeChudischeButton = findViewById(R.id.bukaMoelyubimoeChudischeButton);
        bukaMoelyubimoeChudischeButton.setOnClickListener(this);

        // Buttons are wired in a different order from the field declarations and the validation
        // lists. The order has no effect, because each lookup is independent and every ID was
        // already confirmed to exist.
        vozvraschenieBuratinoButton = findViewById(R.id.vozvraschenieBuratinoButton);
        vozvraschenieBuratinoButton.setOnClickListener(this);

        volkiiOvciBeeezumnoePrevraschenieButton = findViewById(R.id.volkiiOvciBeeezumnoePrevraschenieButton);
        volkiiOvciBeeezumnoePrevraschenieButton.setOnClickListener(this);

        volkiiOvciHodSvineiButton = findViewById(R.id.volkiiOvciHodSvineiButton);
        volkiiOvciHodSvineiButton.setOnClickListener(this);

        ganzelGreteliAgentstvoMagiiButton = findViewById(R.id.ganzelGreteliAgentstvoMagiiButton);
        ganzelGreteliAgentstvoMagiiButton.setOnClickListener(this);

        gurvinekVolshebnayaIgraButton = findViewById(R.id.gurvinekVolshebnayaIgraButton);
        gurvinekVolshebnayaIgraButton.setOnClickListener(this);

        dvahvostaButton = findViewById(R.id.dvahvostaButton);
        dvahvostaButton.setOnClickListener(this);

        // zabitoeChudoButton is the last ID in the second validation list, yet it is wired in the
        // middle here. Validation grouping only decides which missing ID gets reported first.
        zabitoeChudoButton = findViewById(R.id.zabitoeChudoButton);
        zabitoeChudoButton.setOnClickListener(this);

        kakPoimatPeroJarpticiButton = findViewById(R.id.kakPoimatPeroJarpticiButton);
        kakPoimatPeroJarpticiButton.setOnClickListener(this);

        karliknosButton = findViewById(R.id.karliknosButton);
        karliknosButton.setOnClickListener(this);

        knyazVladimirButton = findViewById(R.id.knyazVladimirButton);
        knyazVladimirButton.setOnClickListener(this);

        kotiermitajaButton = findViewById(R.id.kotiermitajaButton);
        kotiermitajaButton.setOnClickListener(this);

        koscheiNaChaloButton = findViewById(R.id.koscheiNaChaloButton);
        koscheiNaChaloButton.setOnClickListener(this);

        kocheiPoxetitelneVestButton = findViewById(R.id.kocheiPoxetitelneVestButton);
        kocheiPoxetitelneVestButton.setOnClickListener(this);

        krepostSchitomiMechomButton = findViewById(R.id.krepostSchitomiMechomButton);
        krepostSchitomiMechomButton.setOnClickListener(this);

        kryaknutieKanikuliButton = findViewById(R.id.kryaknutieKanikuliButton);
        kryaknutieKanikuliButton.setOnClickListener(this);

        kukindzadzaButton = findViewById(R.id.kukindzadzaButton);
        kukindzadzaButton.setOnClickListener(this);

        kukaracha3dButton = findViewById(R.id.kukaracha3dButton);
        kukaracha3dButton.setOnClickListener(this);

        neobiknovennoePuteshestvieSerafimiButton = findViewById(R.id.neobiknovennoePuteshestvieSerafimiButton);
        neobiknovennoePuteshestvieSerafimiButton.setOnClickListener(this);

        noviePriklyucheniyaAlenushkiiEremiButton = findViewById(R.id.noviePriklyucheniyaAlenushkiiEremiButton);
        noviePriklyucheniyaAlenushkiiEremiButton.setOnClickListener(this);

        otvinta3dButton = findViewById(R.id.otvinta3dButton);
        otvinta3dButton.setOnClickListener(this);

        plyusheviiBumButton = findViewById(R.id.plyusheviiBumButton);
        plyusheviiBumButton.setOnClickListener(this);

        polnoePogrujenieButton = findViewById(R.id.polnoePogrujenieButton);
        polnoePogrujenieButton.setOnClickListener(this);

        princessaIdrakonButton = findViewById(R.id.princessaIdrakonButton);
        princessaIdrakonButton.setOnClickListener(this);

        savvaSerdcevoinaButton = findViewById(R.id.savvaSerdcevoinaButton);
        savvaSerdcevoinaButton.setOnClickListener(this);

        sadko2017Button = findViewById(R.id.sadko2017Button);
        sadko2017Button.setOnClickListener(this);

        sindbadPiratiSemiShtormovButton = findViewById(R.id.sindbadPiratiSemiShtormovButton);
        sindbadPiratiSemiShtormovButton.setOnClickListener(this);

        skazoPetreiFevroniiButton = findViewById(R.id.skazoPetreiFevroniiButton);
        skazoPetreiFevroniiButton.setOnClickListener(this);

        snejnayaKorolevaPart1Button = findViewById(R.id.snejnayaKorolevaPart1Button);
        snejnayaKorolevaPart1Button.setOnClickListener(this);

        snejnayaKorolevaPart2Button = findViewById(R.id.snejnayaKorolevaPart2Button);
        snejnayaKorolevaPart2Button.setOnClickListener(this);

        snejnayaKorolevaPart3Button = findViewById(R.id.snejnayaKorolevaPart3Button);
        snejnayaKorolevaPart3Button.setOnClickListener(this);

        snejnayaKorolevaPart4Button = findViewById(R.id.snejnayaKorolevaPart4Button);
        snejnayaKorolevaPart4Button.setOnClickListener(this);

        snejnayaKorolevaPart5Button = findViewById(R.id.snejnayaKorolevaPart5Button);
        snejnayaKorolevaPart5Button.setOnClickListener(this);

        urfindjyusVozvraschaetsyaButton = findViewById(R.id.urfindjyusVozvraschaetsyaButton);
        urfindjyusVozvraschaetsyaButton.setOnClickListener(this);

        urfindjyusIegoDerevyaNnieSoldatiButton = findViewById(R.id.urfindjyusIegoDerevyaNnieSoldatiButton);
        urfindjyusIegoDerevyaNnieSoldatiButton.setOnClickListener(this);

        fiksikiProtivKrabotovButton = findViewById(R.id.fiksikiProtivKrabotovButton);
        fiksikiProtivKrabotovButton.setOnClickListener(this);

        fiksikiBolshoiSekretButton = findViewById(R.id.fiksikiBolshoiSekretButton);
        fiksikiBolshoiSekretButton.setOnClickListener(this);

        finnikButton = findViewById(R.id.finnikButton);
        finnikButton.setOnClickListener(this);

        // chudoyudo2018Button, like finnik and elka around it, belongs to the first validation
        // group. That grouping affects only error reporting, not this wiring.
        chudoyudo2018Button = findViewById(R.id.chudoyudo2018Button);
        chudoyudo2018Button.setOnClickListener(this);

        elkaButton = findViewById(R.id.elkaButton);
        elkaButton.setOnClickListener(this);

        // After this last pair all 51 fields are non-null. onDestroy's per-button null check
        // therefore matters only if onCreate stopped before reaching the end.
        yagaiKnigaZaklinaniiButton = findViewById(R.id.yagaiKnigaZaklinaniiButton);
        yagaiKnigaZaklinaniiButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The bounce animation is loaded from resources again on every tap, not cached in a field.
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // The animation starts on the tapped view before any routing. It therefore plays for every
        // view that calls this listener, including one whose ID matches no branch below.
        v.startAnimation(myAnim);

        // если нажата первая кнопка

        if (v.getId() == R.id.babkaejkaidrugieButton) {
            // переход на activity Babkaejkaidrugie
            ScreenHelper.openScreen(this, Babkaejkaidrugie.class);
        }

        // These are separate if statements, not else-if, so every comparison runs on each tap.
        // Generated view IDs are distinct, so at most one branch matches and at most one screen is
        // opened per tap.
        if (v.getId() == R.id.barboskininadacheButton) {
            // переход на activity Barboskininadache
            ScreenHelper.openScreen(this, Barboskininadache.class);
        }

        // Each branch passes this activity and a target class to ScreenHelper.openScreen, and the
        // class literal is the only thing that differs between branches.
        if (v.getId() == R.id.barboskiniteamButton) {

            ScreenHelper.openScreen(this, Barboskiniteam.class);
        }

        if (v.getId() == R.id.belkaistrelkazvezdniesobakiButton) {

            ScreenHelper.openScreen(this, Belkaistrelkazvezdniesobaki.class);
        }

        if (v.getId() == R.id.belkaistrelkakaribskayatainaButton) {

            ScreenHelper.openScreen(this, Belkaistrelkakaribskayataina.class);
        }

        if (v.getId() == R.id.belkaistrelkalunniepriklyucheniyaButton) {

            ScreenHelper.openScreen(this, Belkaistrelkalunniepriklyucheniya.class);
        }

        if (v.getId() == R.id.bogatirshaButton) {

            ScreenHelper.openScreen(this, Bogatirsha.class);
        }

        if (v.getId() == R.id.bolshoeputeshestvie1Button) {

            ScreenHelper.openScreen(this, Bolshoeputeshestvie1.class);
        }

        if (v.getId() == R.id.bolshoeputeshestvies2Button) {

            ScreenHelper.openScreen(this, Bolshoeputeshestvies2.class);
        }

        if (v.getId() == R.id.bremenskieRazboinikiButton) {

            ScreenHelper.openScreen(this, Bremenskierazboiniki.class);
        }

        if (v.getId() == R.id.bukaMoelyubimoeChudischeButton) {

            ScreenHelper.openScreen(this, Bukamoelyubimoechudische.class);
        }

        // Branch order follows the wiring order in onCreate rather than the field order. Because
        // the tests are independent, reordering them does not change which screen opens.
        if (v.getId() == R.id.vozvraschenieBuratinoButton) {

            ScreenHelper.openScreen(this, Vozvraschenieburatino.class);
        }

        if (v.getId() == R.id.volkiiOvciBeeezumnoePrevraschenieButton) {

            ScreenHelper.openScreen(this, Volkiiovcibeeezumnoeprevraschenie.class);
        }

        if (v.getId() == R.id.volkiiOvciHodSvineiButton) {

            ScreenHelper.openScreen(this, Volkiiovcihodsvinei.class);
        }

        if (v.getId() == R.id.ganzelGreteliAgentstvoMagiiButton) {

            ScreenHelper.openScreen(this, Ganzelgreteliagentstvomagii.class);
        }

        if (v.getId() == R.id.gurvinekVolshebnayaIgraButton) {

            ScreenHelper.openScreen(this, Gurvinekvolshebnayaigra.class);
        }

        if (v.getId() == R.id.dvahvostaButton) {

            ScreenHelper.openScreen(this, Dvahvosta.class);
        }

        if (v.getId() == R.id.zabitoeChudoButton) {

            ScreenHelper.openScreen(this, Zabitoechudo.class);
        }

        if (v.getId() == R.id.kakPoimatPeroJarpticiButton) {

            ScreenHelper.openScreen(this, Kakpoimatperojarptici.class);
        }

        if (v.getId() == R.id.karliknosButton) {

            ScreenHelper.openScreen(this, Karliknos.class);
        }

        if (v.getId() == R.id.knyazVladimirButton) {

            ScreenHelper.openScreen(this, Knyazvladimir.class);
        }

        if (v.getId() == R.id.kotiermitajaButton) {

            ScreenHelper.openScreen(this, Kotiermitaja.class);
        }

        if (v.getId() == R.id.koscheiNaChaloButton) {

            ScreenHelper.openScreen(this, Koscheinachalo.class);
        }

        if (v.getId() == R.id.kocheiPoxetitelneVestButton) {

            ScreenHelper.openScreen(this, Kocheipoxetitelnevest.class);
        }

        if (v.getId() == R.id.krepostSchitomiMechomButton) {

            ScreenHelper.openScreen(this, Krepostschitomimechom.class);
        }

        if (v.getId() == R.id.kryaknutieKanikuliButton) {

            ScreenHelper.openScreen(this, Kryaknutiekanikuli.class);
        }

        if (v.getId() == R.id.kukindzadzaButton) {

            ScreenHelper.openScreen(this, Kukindzadza.class);
        }

        if (v.getId() == R.id.kukaracha3dButton) {

            ScreenHelper.openScreen(this, Kukaracha3d.class);
        }

        if (v.getId() == R.id.neobiknovennoePuteshestvieSerafimiButton) {

            ScreenHelper.openScreen(this, Neobiknovennoeputeshestvieserafimi.class);
        }

        if (v.getId() == R.id.noviePriklyucheniyaAlenushkiiEremiButton) {

            ScreenHelper.openScreen(this, Noviepriklyucheniyaalenushkiieremi.class);
        }

        if (v.getId() == R.id.otvinta3dButton) {

            ScreenHelper.openScreen(this, Otvinta3d.class);
        }

        if (v.getId() == R.id.plyusheviiBumButton) {

            ScreenHelper.openScreen(this, Plyusheviibum.class);
        }

        if (v.getId() == R.id.polnoePogrujenieButton) {

            ScreenHelper.openScreen(this, Polnoepogrujenie.class);
        }

        if (v.getId() == R.id.princessaIdrakonButton) {

            ScreenHelper.openScreen(this, Princessaidrakon.class);
        }

        if (v.getId() == R.id.savvaSerdcevoinaButton) {

            ScreenHelper.openScreen(this, Savvaserdcevoina.class);
        }

        if (v.getId() == R.id.sadko2017Button) {

            ScreenHelper.openScreen(this, Sadko2017.class);
        }

        if (v.getId() == R.id.sindbadPiratiSemiShtormovButton) {

            ScreenHelper.openScreen(this, Sindbadpiratisemishtormov.class);
        }

        if (v.getId() == R.id.skazoPetreiFevroniiButton) {

            ScreenHelper.openScreen(this, Skazopetreifevronii.class);
        }

        // Each numbered part button maps to its own activity class. For example, the part 3 button
        // opens Snejnayakoroleva3, not a shared screen given a part number.
        if (v.getId() == R.id.snejnayaKorolevaPart1Button) {

            ScreenHelper.openScreen(this, Snejnayakoroleva1.class);
        }

        if (v.getId() == R.id.snejnayaKorolevaPart2Button) {

            ScreenHelper.openScreen(this, Snejnayakoroleva2.class);
        }

        if (v.getId() == R.id.snejnayaKorolevaPart3Button) {

            ScreenHelper.openScreen(this, Snejnayakoroleva3.class);
        }

        if (v.getId() == R.id.snejnayaKorolevaPart4Button) {

            ScreenHelper.openScreen(this, Snejnayakoroleva4.class);
        }

        if (v.getId() == R.id.snejnayaKorolevaPart5Button) {

            ScreenHelper.openScreen(this, Snejnayakoroleva5.class);
        }

        if (v.getId() == R.id.urfindjyusVozvraschaetsyaButton) {

            ScreenHelper.openScreen(this, Urfindjyusvozvraschaetsya.class);
        }

        if (v.getId() == R.id.urfindjyusIegoDerevyaNnieSoldatiButton) {

            ScreenHelper.openScreen(this, Urfindjyusiegoderevyanniesoldati.class);
        }

        if (v.getId() == R.id.fiksikiProtivKrabotovButton) {

            ScreenHelper.openScreen(this, Fiksikiprotivkrabotov.class);
        }

        if (v.getId() == R.id.fiksikiBolshoiSekretButton) {

            ScreenHelper.openScreen(this, Fiksikibolshoisekret.class);
        }

        if (v.getId() == R.id.finnikButton) {

            ScreenHelper.openScreen(this, Finnik.class);
        }

        if (v.getId() == R.id.chudoyudo2018Button) {

            ScreenHelper.openScreen(this, Chudoyudo2018.class);
        }

        if (v.getId() == R.id.elkaButton) {

            ScreenHelper.openScreen(this, Elka.class);
        }

        // A tap on a view whose ID matches none of these 51 branches falls through every test and
        // only gets the animation from the top of the method.
        if (v.getId() == R.id.yagaiKnigaZaklinaniiButton) {

            ScreenHelper.openScreen(this, Yagaiknigazaklinanii.class);
        }
    }
    @Override
    public final void onDestroy() {
        // Освобождаем ресурсы NativeAdLoader
        if (adLoader != null) {
            // Replacing the listener with null means the loader no longer refers to the
            // AdLoadListener that was built with this activity.
            adLoader.setNativeAdLoadListener(null);
            // Nulling the field drops this activity's reference to the loader. The surrounding
            // null check means a second onDestroy call skips this block instead of calling into a
            // null loader.
            adLoader = null;
            // The log line is written only when a loader was actually released.
            Log.d("Reklama", "NativeAdLoader обнулен.");
        }

        // Очищаем кнопки
        ImageButton[] buttons = {
                babkaejkaidrugieButton, barboskininadacheButton, barboskiniteamButton,
                belkaistrelkazvezdniesobakiButton, belkaistrelkakaribskayatainaButton,
                belkaistrelkalunniepriklyucheniyaButton, bogatirshaButton, bolshoeputeshestvie1Button,
                bolshoeputeshestvies2Button, bremenskieRazboinikiButton, bukaMoelyubimoeChudischeButton,
                vozvraschenieBuratinoButton, volkiiOvciBeeezumnoePrevraschenieButton, volkiiOvciHodSvineiButton,
                ganzelGreteliAgentstvoMagiiButton, gurvinekVolshebnayaIgraButton, dvahvostaButton,
                zabitoeChudoButton, kakPoimatPeroJarpticiButton, karliknosButton, knyazVladimirButton,
                kotiermitajaButton, koscheiNaChaloButton, kocheiPoxetitelneVestButton, krepostSchitomiMechomButton,
                kryaknutieKanikuliButton, kukindzadzaButton, kukaracha3dButton, neobiknovennoePuteshestvieSerafimiButton,
                noviePriklyucheniyaAlenushkiiEremiButton, otvinta3dButton, plyusheviiBumButton, polnoePogrujenieButton,
                princessaIdrakonButton, savvaSerdcevoinaButton, sadko2017Button, sindbadPiratiSemiShtormovButton,
                skazoPetreiFevroniiButton, snejnayaKorolevaPart1Button, snejnayaKorolevaPart2Button,
                snejnayaKorolevaPart3Button, snejnayaKorolevaPart4Button, snejnayaKorolevaPart5Button,
                urfindjyusVozvraschaetsyaButton, urfindjyusIegoDerevyaNnieSoldatiButton, fiksikiProtivKrabotovButton,
                fiksikiBolshoiSekretButton, finnikButton, chudoyudo2018Button, elkaButton, yagaiKnigaZaklinaniiButton
        };

        // The array copies the field values as they are at this moment, so a field that was never
        // assigned appears as null and the check below skips it.
        for (ImageButton button : buttons) {
            if (button != null) {
                // Each assigned button is passed to ScreenHelper.setButtonImage with both
                // remaining arguments null.
                ScreenHelper.setButtonImage(button, null, null);
            }
        }

        // Освобождаем binding
        if (binding != null) {
            // Clearing the binding drops this activity's hold on the root ScrollView and the
            // banner it was built from. The null check only skips a redundant assignment.
            binding = null; // Обнуляем binding для очистки ссылок.
        }

        Log.d("Reklama", "onDestroy завершен.");
        // super.onDestroy is called last, once the loader, the buttons and the binding have all
        // been handled here.
        super.onDestroy();
    }
}
