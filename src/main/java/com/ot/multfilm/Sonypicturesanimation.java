/*
 * Presents a scrolling menu of 25 image buttons and a Yandex banner, each button opening its own
 * activity. onCreate initializes the Yandex Mobile Ads SDK, inflates the layout, checks that every
 * button id and the banner id are present before anything is shown, wraps the root and banner in
 * ScrollBannerBinding, and then looks up each button again to register this activity as its click
 * listener. onClick plays a click animation and maps the tapped view's id to a target activity
 * class for ScreenHelper.openScreen. onDestroy releases the banner field, drops the binding and
 * passes each non-null button to ScreenHelper.setButtonImage.
 */
package com.ot.multfilm;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.MobileAds;

import base.BaseActivity;
import bindings.ScrollBannerBinding;
import views.ViewLookup;

public class Sonypicturesanimation extends BaseActivity implements View.OnClickListener  {
    /**
     * Each button field is assigned in onCreate after the presence check, so all 25 are non-null
     * once onCreate returns; onDestroy gathers them into one array.
     */
    public ImageButton sezonoxotiButton;
    public ImageButton lovivolnuButton;
    public ImageButton sezonoxoti2Button;
    public ImageButton piratibandaButton;
    public ImageButton sekretnaSlujbaButton;
    public ImageButton smurfikisoniButton;
    public ImageButton monstrinaKanikulax2Button;
    public ImageButton oblachnoButton;
    public ImageButton monstrinaKanikulaxButton;
    public ImageButton lovivolnu2Button;
    public ImageButton sezonoxoti4Button;
    public ImageButton chelovekPaukButton;
    public ImageButton putevodButton;
    public ImageButton emodjiButton;
    public ImageButton monstrinaTransformButton;
    public ImageButton vivoButton;
    public ImageButton volchebniiDrakonButton;
    public ImageButton mitchelButton;
    public ImageButton smurfZateraButton;
    public ImageButton smurf2Button;
    public ImageButton sezonoxoti3Button;
    public ImageButton otelTransilvania3Button;
    public ImageButton oblachnoVozmojnioButton;
    public ImageButton zlieptichki1Button;
    public ImageButton zlieptichki2Button;
    /**
     * Pairs the inflated ScrollView root with the banner view found in it; set in onCreate and
     * cleared in onDestroy.
     */
    public ScrollBannerBinding binding;
    /**
     * Released in onDestroy only when non-null, with its event listener cleared first.
     */
    public BannerAdView bannerAd = null;
    /**
     * Start index of the button loop in onDestroy.
     */
    public static final int INITIAL_VALUE =  0;
    @Override
    public void onClick(View view) {
        // The animation starts on the tapped view before navigation, and it runs for every click,
        // including a view whose id matches none of the branches.
        view.startAnimation(AnimationUtils.loadAnimation(this,R.anim.click_amin));
        // These are independent ifs rather than else-ifs; the ids are distinct, so at most one
        // branch opens a screen, but every comparison is still evaluated. Adding a button means
        // adding its id here, in requiredIds, in the listener registration in onCreate and in the
        // onDestroy array.
        if(view.getId() == R.id.ButtonSezonoxoti){
            ScreenHelper.openScreen(this, Sezonoxoti.class);
        }
        if(view.getId() == R.id.ButtonLovivolnu){
            ScreenHelper.openScreen(this, Lovivolnu.class);
        }
        if(view.getId() == R.id.ButtonSezonoxoti2){
            ScreenHelper.openScreen(this, Sezonoxoti2.class);
        }
        if(view.getId() == R.id.ButtonPiratibandaneudachnikov){
            ScreenHelper.openScreen(this, Piratibandaneudachnikov.class);
        }
        if(view.getId() == R.id.ButtonSekretnaslujbasanta){
            ScreenHelper.openScreen(this, Sekretnaslujbasanta.class);
        }
        if(view.getId() == R.id.ButtonSmurfikisoni){
            ScreenHelper.openScreen(this, Smurfikisoni.class);
        }
        if(view.getId() == R.id.ButtonMonstrinakanikulax2){
            ScreenHelper.openScreen(this, Monstrinakanikulax2.class);
        }
        if(view.getId() == R.id.ButtonOblachnoVozmojniosadkimestgmo){
            ScreenHelper.openScreen(this, Oblachnovozmojniosadkimestgmo.class);
        }
        if(view.getId() == R.id.ButtonMonstrinakanikulax){
            ScreenHelper.openScreen(this, Monstrinakanikulax.class);
        }
        if(view.getId() == R.id.ButtonLovivolnuChast2){
            ScreenHelper.openScreen(this, Lovivolnu2.class);
        }
        if(view.getId() == R.id.ButtonSezonoxoti4){
            ScreenHelper.openScreen(this, Sezonoxoti4.class);
        }
        if(view.getId() == R.id.ButtonChelovekpaukcherezvselennii){
            ScreenHelper.openScreen(this, Chelovekpaukcherezvselennii.class);
        }
        if(view.getId() == R.id.ButtonPutevodnazvezda){
            ScreenHelper.openScreen(this, Putevodnazvezda.class);
        }
        if(view.getId() == R.id.ButtonEmodji){
            ScreenHelper.openScreen(this, Emodji.class);
        }
        if(view.getId() == R.id.ButtonMonstrinaKanikulaxTransformacia){
            ScreenHelper.openScreen(this, Monstrinakanikulaxtransformacia.class);
        }
        if(view.getId() == R.id.ButtonVivo){
            ScreenHelper.openScreen(this, Vivo.class);
        }
        if(view.getId() == R.id.ButtonVolchebniidrakon){
            ScreenHelper.openScreen(this, Volchebniidrakon.class);
        }
        if(view.getId() == R.id.ButtonMitcheliprotivmachin){
            ScreenHelper.openScreen(this, Mitcheliprotivmachin.class);
        }
        if(view.getId() == R.id.ButtonSmurfZateranaderevna){
            ScreenHelper.openScreen(this, Smurfzateranaderevna.class);
        }
        if(view.getId() == R.id.ButtonSmurf2){
            ScreenHelper.openScreen(this, Smurf2.class);
        }
        if(view.getId() == R.id.ButtonSezonoxoti3){
            ScreenHelper.openScreen(this, Sezonoxoti3.class);
        }
        if(view.getId() == R.id.ButtonOteltransilvania3){
            ScreenHelper.openScreen(this, Oteltransilvania3.class);
        }
        if(view.getId() == R.id.ButtonOblachnovozmojniosadki){
            ScreenHelper.openScreen(this, Oblachnovozmojniosadki.class);
        }
        if(view.getId() == R.id.ButtonZlieptichki1){
            ScreenHelper.openScreen(this, Zlieptichki1.class);
        }
        if(view.getId() == R.id.ButtonZlieptichki2){
            ScreenHelper.openScreen(this, Zlieptichki2.class);
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before the layout that contains the BannerAdView is inflated.
        MobileAds.initialize(this, new ViewListenerFactory(27));
        // Inflated with no parent and not attached, so the views can be checked before
        // setContentView attaches the tree.
        View rootView = getLayoutInflater().inflate(R.layout.activity_sonypicturesanimation, null, false);
        // Every button and the banner must be present in the layout; checked in this order
        final int[] requiredIds = {
                R.id.ButtonChelovekpaukcherezvselennii, R.id.ButtonEmodji,
                R.id.ButtonLovivolnu, R.id.ButtonLovivolnuChast2,
                R.id.ButtonMitcheliprotivmachin, R.id.ButtonMonstrinakanikulax,
                R.id.ButtonMonstrinakanikulax2, R.id.ButtonMonstrinaKanikulaxTransformacia,
                R.id.ButtonOblachnovozmojniosadki, R.id.ButtonOblachnoVozmojniosadkimestgmo,
                R.id.ButtonOteltransilvania3, R.id.ButtonPiratibandaneudachnikov,
                R.id.ButtonPutevodnazvezda, R.id.bannerAdView,
                R.id.ButtonSekretnaslujbasanta, R.id.ButtonSezonoxoti,
                R.id.ButtonSezonoxoti2, R.id.ButtonSezonoxoti3, R.id.ButtonSezonoxoti4,
                R.id.ButtonSmurf2, R.id.ButtonSmurfikisoni, R.id.ButtonSmurfZateranaderevna,
                R.id.ButtonVivo, R.id.ButtonVolchebniidrakon,
                R.id.ButtonZlieptichki1, R.id.ButtonZlieptichki2
        };
        // Only the bannerAdView id assigns this, and the loop throws if that view is missing, so
        // after the loop it always holds the banner.
        BannerAdView bannerView = null;
        for (int id : requiredIds) {
            // The lookup searches the detached inflated tree, since the views are not yet part of
            // the activity window.
            View child = ViewLookup.findChildViewById(id, rootView);
            if (child == null) {
                String resourceName = rootView.getResources().getResourceName(id);
                // Fails fast on the first missing view in requiredIds order; getResourceName gives
                // the full name, so the message reads like "Missing required view with ID:
                // com.ot.multfilm:id/ButtonVivo".
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            if (id == R.id.bannerAdView) {
                bannerView = (BannerAdView) child;
            }
        }
        // The cast requires the layout's root to be a ScrollView; any other root type throws
        // ClassCastException here.
        binding = new ScrollBannerBinding((ScrollView) rootView, bannerView);
        setContentView(binding.root);
        // The listener is registered on the root after it becomes the content view and is called
        // on each global layout pass of that tree.
        binding.root.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this,8));
        // findViewById now resolves because the root is the content view, and the presence check
        // above means none of these lookups returns null, so setOnClickListener cannot throw.
        sezonoxotiButton = findViewById(R.id.ButtonSezonoxoti);
        sezonoxotiButton.setOnClickListener(this);
        lovivolnuButton = findViewById(R.id.ButtonLovivolnu);
        lovivolnuButton.setOnClickListener(this);
        sezonoxoti2Button = findViewById(R.id.ButtonSezonoxoti2);
        sezonoxoti2Button.setOnClickListener(this);
        piratibandaButton = findViewById(R.id.ButtonPiratibandaneudachnikov);
        piratibandaButton.setOnClickListener(this);
        sekretnaSlujbaButton = findViewById(R.id.ButtonSekretnaslujbasanta);
        sekretnaSlujbaButton.setOnClickListener(this);
        smurfikisoniButton = findViewById(R.id.ButtonSmurfikisoni);
        smurfikisoniButton.setOnClickListener(this);
        monstrinaKanikulax2Button = findViewById(R.id.ButtonMonstrinakanikulax2);
        monstrinaKanikulax2Button.setOnClickListener(this);
        oblachnoButton = findViewById(R.id.ButtonOblachnoVozmojniosadkimestgmo);
        oblachnoButton.setOnClickListener(this);
        monstrinaKanikulaxButton = findViewById(R.id.ButtonMonstrinakanikulax);
        monstrinaKanikulaxButton.setOnClickListener(this);
        lovivolnu2Button = findViewById(R.id.ButtonLovivolnuChast2);
        lovivolnu2Button.setOnClickListener(this);
        sezonoxoti4Button = findViewById(R.id.ButtonSezonoxoti4);
        sezonoxoti4Button.setOnClickListener(this);
        chelovekPaukButton = findViewById(R.id.ButtonChelovekpaukcherezvselennii);
        chelovekPaukButton.setOnClickListener(this);
        putevodButton = findViewById(R.id.ButtonPutevodnazvezda);
        putevodButton.setOnClickListener(this);
        emodjiButton = findViewById(R.id.ButtonEmodji);
        emodjiButton.setOnClickListener(this);
        monstrinaTransformButton = findViewById(R.id.ButtonMonstrinaKanikulaxTransformacia);
        monstrinaTransformButton.setOnClickListener(this);
        vivoButton = findViewById(R.id.ButtonVivo);
        vivoButton.setOnClickListener(this);
        volchebniiDrakonButton = findViewById(R.id.ButtonVolchebniidrakon);
        volchebniiDrakonButton.setOnClickListener(this);
        mitchelButton = findViewById(R.id.ButtonMitcheliprotivmachin);
        mitchelButton.setOnClickListener(this);
        smurfZateraButton = findViewById(R.id.ButtonSmurfZateranaderevna);
        smurfZateraButton.setOnClickListener(this);
        smurf2Button = findViewById(R.id.ButtonSmurf2);
        smurf2Button.setOnClickListener(this);
        sezonoxoti3Button = findViewById(R.id.ButtonSezonoxoti3);
        sezonoxoti3Button.setOnClickListener(this);
        otelTransilvania3Button = findViewById(R.id.ButtonOteltransilvania3);
        otelTransilvania3Button.setOnClickListener(this);
        oblachnoVozmojnioButton = findViewById(R.id.ButtonOblachnovozmojniosadki);
        oblachnoVozmojnioButton.setOnClickListener(this);
        zlieptichki1Button = findViewById(R.id.ButtonZlieptichki1);
        zlieptichki1Button.setOnClickListener(this);
        zlieptichki2Button = findViewById(R.id.ButtonZlieptichki2);
        zlieptichki2Button.setOnClickListener(this);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            // The listener is detached before destroy so no further ad events reach this finishing
            // activity.
            bannerAd.setBannerAdEventListener(null);
            bannerAd.destroy();
            bannerAd = null;
        }
        // Drops the reference to the inflated view tree held by the binding.
        binding = null;
        // Lists the same 25 button fields; their order here has no effect, because each one gets
        // the same call.
        final ImageButton[] buttons = {
                sezonoxotiButton, lovivolnuButton, sezonoxoti2Button,
                piratibandaButton, sekretnaSlujbaButton, smurfikisoniButton,
                monstrinaKanikulax2Button, oblachnoButton, monstrinaKanikulaxButton,
                lovivolnu2Button, sezonoxoti4Button, chelovekPaukButton,
                putevodButton, emodjiButton, monstrinaTransformButton,
                vivoButton, volchebniiDrakonButton, mitchelButton,
                smurfZateraButton, smurf2Button, sezonoxoti3Button,
                otelTransilvania3Button, oblachnoVozmojnioButton,
                zlieptichki1Button, zlieptichki2Button
        };
        final int length = buttons.length; // Кэшируем длину массива
        for (int i = INITIAL_VALUE; i < length; i++) {
            // Skips fields that were never assigned, so the loop does not throw on a null entry.
            if (buttons[i] != null) {
                // Both image arguments are passed as null for every button.
                ScreenHelper.setButtonImage(buttons[i], null, null);
            }
        }
    }
}
