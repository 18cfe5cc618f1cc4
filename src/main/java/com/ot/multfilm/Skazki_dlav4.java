/*
 * Shows a scrolling menu of tale buttons plus a native ad banner, and opens a separate activity
 * for each button. onCreate inflates the layout and verifies that every required view exists,
 * throwing with the first missing resource name if one is absent. It then sets the ScrollView root
 * as content, starts a NativeAdLoader, calls ActivityHook.run and registers this activity as the
 * click listener of all 24 buttons. onClick plays a scale animation on the tapped view and chooses
 * the target activity by comparing its id. onDestroy detaches the ad listener, clears each button
 * through ScreenHelper and drops the binding before the super call.
 */
package com.ot.multfilm;

import views.ViewLookup;

import hooks.ActivityHook;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ScrollView;

import bindings.TalesScreenBinding;

import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

import base.BaseActivity;

public class Skazki_dlav4 extends BaseActivity implements View.OnClickListener {
   //Кнопки

    public ImageButton vozvrascheniehodzhinaButton, andrieshButton,levshaButton,ivankoitsarpoganinButton,kapitankrokusButton, lunnajavedmaButton, poljanaskazokButton, pohozhdenijaButton,
            ljubovmojapechalButton,osennijpodarokButton,novyjgulliverButton,prokotaButton,puteshestvijaButton,marijamirabelavButton,marijamirabelaButton, onasmetlojonButton;
    /**
     * Created only on the first onCreate, when it is still null, so one loader exists per activity
     * instance; onDestroy sets it back to null.
     */
    public NativeAdLoader adLoader = null;
    /**
     * Holds the root ScrollView and the banner view; assigned only after every required view has
     * been found.
     */
    public TalesScreenBinding binding;

    /**
     * Every id is tested with its own if and no else, but resource ids are distinct, so at most
     * one branch matches per click. A view whose id matches none of them still plays the animation
     * and opens nothing.
     */
    @Override
    public void onClick(View v) {
        // The animation is loaded afresh on each click and started before navigation, so it is
        // seen only as long as this screen remains visible.
        Animation animScale = AnimationUtils.loadAnimation(this, R.anim.scale);
        v.startAnimation(animScale);

        if (v.getId() == R.id.andriesh) {
            ScreenNavigator.open(this, Andriesh.class);
        }
        if (v.getId() == R.id.vozvrascheniehodzhinasreddina) {
            ScreenNavigator.open(this, Vozvrascheniehodzhinasreddina.class);
        }
        if (v.getId() == R.id.ivankoitsarpoganin) {
            ScreenNavigator.open(this, Ivankoitsarpoganin.class);
        }
        if (v.getId() == R.id.kapitankrokus) {
            ScreenNavigator.open(this, Kapitankrokustajnamalenkihzagovorschikov.class);
        }
        if (v.getId() == R.id.levsha) {
            ScreenNavigator.open(this, Levsha.class);
        }
        if (v.getId() == R.id.lunnajavedma) {
            ScreenNavigator.open(this, Lunnajavedma.class);
        }
        if (v.getId() == R.id.ljubovmojapechal) {
            ScreenNavigator.open(this, Ljubovmojapechalmoja.class);
        }
        if (v.getId() == R.id.marijamirabelavzakulisah) {
            ScreenNavigator.open(this, Marijamirabelavtranzistorii.class);
        }
        if (v.getId() == R.id.marijamirabela) {
            ScreenNavigator.open(this, Marijamirabela.class);
        }
        if (v.getId() == R.id.novyjgulliver) {
            ScreenNavigator.open(this, Novyjgulliver.class);
        }
        if (v.getId() == R.id.onasmetlojon) {
            ScreenNavigator.open(this, Onasmetlojonvchjornojshljape.class);
        }
        if (v.getId() == R.id.osennijpodarok) {
            ScreenNavigator.open(this, Osennijpodarokfej.class);
        }
        if (v.getId() == R.id.poljanaskazok) {
            ScreenNavigator.open(this, Poljanaskazok.class);
        }
        if (v.getId() == R.id.pohozhdenija) {
            ScreenNavigator.open(this, Pohozhdenijanasreddina.class);
        }
        if (v.getId() == R.id.prokota) {
            ScreenNavigator.open(this, Prokota.class);
        }
        if (v.getId() == R.id.puteshestvijapanakljaksy) {
            ScreenNavigator.open(this, Puteshestvijapanakljaksy.class);
        }
        // The layout id ends in "ny" while the target class name does not; both names are used
        // here as written.
        if (v.getId() == R.id.roknrolldljaprintsessny) {
            ScreenNavigator.open(this, Roknrolldljaprintsess.class);
        }
        // Opens the activity that plays an embedded video in a WebView.
        if (v.getId() == R.id.skazkaprovljubljonnogomaljara) {
            ScreenNavigator.open(this, Skazkaprovljubljonnogomaljara.class);
        }
        if (v.getId() == R.id.sljozykapali) {
            ScreenNavigator.open(this, Sljozykapali.class);
        }
        if (v.getId() == R.id.snezhnajaskazka) {
            ScreenNavigator.open(this, Snezhnajaskazka.class);
        }
        if (v.getId() == R.id.soldatitsaritsa) {
            ScreenNavigator.open(this, Soldatitsaritsa.class);
        }
        if (v.getId() == R.id.tajnagornogoozera) {
            ScreenNavigator.open(this, Tajnagornogoozera.class);
        }
        if (v.getId() == R.id.tenilimozhetbytvsjobojdjotsja) {
            ScreenNavigator.open(this, Tenilimozhetbytvsjobojdjotsja.class);
        }
        if (v.getId() == R.id.udivitelnajaistorijapohozhajanaskazku) {
            ScreenNavigator.open(this, Udivitelnajaistorijapohozhajanaskazku.class);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent and without attaching, so the returned view is the
        // layout's own root. It is cast to ScrollView below, so the layout root must be a
        // ScrollView.
        View rootView = getLayoutInflater().inflate(R.layout.activity_skazki_dlav4, null, false);

        // Проверяем наличие всех обязательных view; при отсутствии — исключение с именем ресурса
        int missingId;
        // The labeled block lets any failed lookup jump straight to the throw after it. missingId
        // is assigned before each lookup, so on a break it holds the id that failed. For example,
        // if levsha is absent, the first three checks pass, missingId becomes R.id.levsha, and the
        // exception names that resource. The success path ends with the return inside the block,
        // so the throw is reached only through a break.
        bind:
        {
            missingId = R.id.andriesh;
            // The explicit cast means a view that exists but is not an ImageButton fails with
            // ClassCastException instead of the missing-view message.
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.ivankoitsarpoganin;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.kapitankrokus;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.levsha;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.ljubovmojapechal;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.lunnajavedma;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.marijamirabela;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.marijamirabelavzakulisah;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.native_ad_view_container;
            // The banner is checked in the same sequence as the buttons but kept in a local,
            // because the binding needs it.
            NativeBannerView nativeBannerView = (NativeBannerView) ViewLookup.findChildView(missingId, rootView);
            if (nativeBannerView == null) break bind;
            missingId = R.id.novyjgulliver;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.onasmetlojon;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.osennijpodarok;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.pohozhdenija;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.poljanaskazok;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.prokota;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.puteshestvijapanakljaksy;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.roknrolldljaprintsessny;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.skazkaprovljubljonnogomaljara;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.sljozykapali;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.snezhnajaskazka;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.soldatitsaritsa;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.tajnagornogoozera;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.tenilimozhetbytvsjobojdjotsja;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.udivitelnajaistorijapohozhajanaskazku;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;
            missingId = R.id.vozvrascheniehodzhinasreddina;
            if ((ImageButton) ViewLookup.findChildView(missingId, rootView) == null) break bind;

            // A root of any other view type throws ClassCastException here.
            ScrollView scrollView = (ScrollView) rootView;
            binding = new TalesScreenBinding(scrollView, nativeBannerView);
            // The findViewById calls below search the tree set as content here, so they must run
            // after this line.
            setContentView(scrollView);

            if (adLoader == null) {
                adLoader = new NativeAdLoader(this);
                // The listener gets this activity and the value 4; what the value selects is
                // decided inside AdLoadListener.
                adLoader.setNativeAdLoadListener(new AdLoadListener(this,4));
            }

            // The request carries only the ad unit string shown, with no other options.
            NativeAdRequestConfiguration adRequestConfiguration = new NativeAdRequestConfiguration.Builder("YOUR_AD_UNIT_ID")
                    .build();
            // Loading is asynchronous; the outcome arrives through the listener set above, after
            // onCreate has returned.
            adLoader.loadAd(adRequestConfiguration);
            // Runs after the ad request is issued and before any button is wired.
            ActivityHook.run();
            // These ids all passed the checks above in the same tree, so findViewById finds each
            // one and setOnClickListener is not called on null.
            andrieshButton = findViewById(R.id.andriesh);
            andrieshButton.setOnClickListener(this);
            vozvrascheniehodzhinaButton = findViewById(R.id.vozvrascheniehodzhinasreddina);
            vozvrascheniehodzhinaButton.setOnClickListener(this);
            ivankoitsarpoganinButton = findViewById(R.id.ivankoitsarpoganin);
            ivankoitsarpoganinButton.setOnClickListener(this);
            kapitankrokusButton = findViewById(R.id.kapitankrokus);
            kapitankrokusButton.setOnClickListener(this);
            levshaButton = findViewById(R.id.levsha);
            levshaButton.setOnClickListener(this);
            lunnajavedmaButton = findViewById(R.id.lunnajavedma);
            lunnajavedmaButton.setOnClickListener(this);
            ljubovmojapechalButton = findViewById(R.id.ljubovmojapechal);
            ljubovmojapechalButton.setOnClickListener(this);
            marijamirabelaButton = findViewById(R.id.marijamirabela);
            marijamirabelaButton.setOnClickListener(this);
            marijamirabelavButton = findViewById(R.id.marijamirabelavzakulisah);
            marijamirabelavButton.setOnClickListener(this);
            novyjgulliverButton = findViewById(R.id.novyjgulliver);
            novyjgulliverButton.setOnClickListener(this);
            onasmetlojonButton = findViewById(R.id.onasmetlojon);
            onasmetlojonButton.setOnClickListener(this);
            osennijpodarokButton = findViewById(R.id.osennijpodarok);
            osennijpodarokButton.setOnClickListener(this);
            poljanaskazokButton = findViewById(R.id.poljanaskazok);
            poljanaskazokButton.setOnClickListener(this);
            pohozhdenijaButton = findViewById(R.id.pohozhdenija);
            pohozhdenijaButton.setOnClickListener(this);
            prokotaButton = findViewById(R.id.prokota);
            prokotaButton.setOnClickListener(this);
            puteshestvijaButton = findViewById(R.id.puteshestvijapanakljaksy);
            puteshestvijaButton.setOnClickListener(this);
            roknrolldljaprintsessButton = findViewById(R.id.roknrolldljaprintsessny);
            roknrolldljaprintsessButton.setOnClickListener(this);
            skazkaprovljubljonnogomaljaraButton = findViewById(R.id.skazkaprovljubljonnogomaljara);
            skazkaprovljubljonnogomaljaraButton.setOnClickListener(this);
            sljozykapaliButton = findViewById(R.id.sljozykapali);
            sljozykapaliButton.setOnClickListener(this);
            snezhnajaskazkaButton = findViewById(R.id.snezhnajaskazka);
            snezhnajaskazkaButton.setOnClickListener(this);
            soldatitsaritsaButton = findViewById(R.id.soldatitsaritsa);
            soldatitsaritsaButton.setOnClickListener(this);
            tajnagornogoozeraButton = findViewById(R.id.tajnagornogoozera);
            tajnagornogoozeraButton.setOnClickListener(this);
            tenilimozhetbytButton = findViewById(R.id.tenilimozhetbytvsjobojdjotsja);
            tenilimozhetbytButton.setOnClickListener(this);
            udivitelnajaistorijaButton = findViewById(R.id.udivitelnajaistorijapohozhajanaskazku);
            udivitelnajaistorijaButton.setOnClickListener(this);
            // Returning here skips the throw that follows the block.
            return;
        }
        // getResourceName returns the full name in the form package:type/entry, so the message
        // identifies the exact id.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /**
     * These fields belong to the same set of 24 buttons declared at the top of the class and are
     * assigned in onCreate.
     */
    public ImageButton roknrolldljaprintsessButton;
    public ImageButton skazkaprovljubljonnogomaljaraButton;
    public ImageButton sljozykapaliButton;
    public ImageButton snezhnajaskazkaButton;
    public ImageButton soldatitsaritsaButton;
    public ImageButton tajnagornogoozeraButton;
    public ImageButton tenilimozhetbytButton;
    public ImageButton udivitelnajaistorijaButton;

    @Override
    public final void onDestroy() {
        // Явно обнуляем объекты, выделяющие память
        if (adLoader != null) {
            // Clearing the listener removes the loader's link to an AdLoadListener built with this
            // activity, so a load that finishes later is not delivered to it.
            adLoader.setNativeAdLoadListener(null);
            adLoader = null;
            Log.d("Reklama", "NativeAdLoader обнулен.");
        }
        // The array covers all 24 button fields; any field that was never assigned is null and is
        // skipped by the check below.
        ImageButton[] buttons = {
                andrieshButton, vozvrascheniehodzhinaButton, ivankoitsarpoganinButton, kapitankrokusButton, levshaButton, lunnajavedmaButton,
                ljubovmojapechalButton, marijamirabelaButton, marijamirabelavButton, novyjgulliverButton, onasmetlojonButton, osennijpodarokButton,
                poljanaskazokButton, pohozhdenijaButton, prokotaButton, puteshestvijaButton, roknrolldljaprintsessButton, skazkaprovljubljonnogomaljaraButton,
                sljozykapaliButton, snezhnajaskazkaButton, soldatitsaritsaButton, tajnagornogoozeraButton, tenilimozhetbytButton, udivitelnajaistorijaButton
        };
        for (ImageButton button : buttons) {
            if (button != null) {
                // Called only for non-null buttons, with null for both image arguments.
                ScreenHelper.setButtonImage(button,null,null);
            }
        }
        // Обнуляем binding
        if (binding != null) {
            binding = null;
        }
        Log.d("Reklama", "onDestroy завершен.");
        // The super call runs last, after all of this screen's references have been released.
        super.onDestroy();
    }}
