/*
 * Shows a scrolling screen of image buttons, each opening its own screen, with a Yandex banner
 * view in the same layout. onCreate initializes the ads SDK and inflates the layout, then checks
 * every expected child and throws with the name of the first one absent. Only after every check
 * passes does it build the binding, set the content view, add a global layout listener and make
 * this activity the click listener of each button. onClick plays a bounce animation and maps the
 * tapped view's id to a target class for ScreenHelper.openScreen. The button fields, binding and
 * bannerAdView are the state that onCreate fills and onDestroy clears.
 */
package com.ot.multfilm;

import ads.SdkInitListener;

import util.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.MobileAds;

import databinding.LayoutBinding;

import base.BaseActivity;

/**
 * Screen of image buttons, each handled in onClick by passing a class to ScreenHelper.openScreen. onCreate checks
 * that the layout contains every required view before wiring anything. onDestroy releases the
 * banner field, drops the binding and passes each stored button to ScreenHelper.setButtonImage.
 */
public class Disney2 extends BaseActivity implements View.OnClickListener {
    /**
     * Each button field is assigned only in onCreate's success branch, after the layout check has
     * passed, and is read again in onDestroy. Until then it is null, which is why onDestroy checks
     * each one before use.
     */
    public ImageButton vverxButton;

    public ImageButton zavetnoejelanieButton;

    public ImageButton priklucheniaflikaButton;

    public ImageButton otvajniiricarButton;

    public ImageButton zoluchka3Button;

    public ImageButton kocheipoxetitelnevestButton;

    public ImageButton mulanButton;

    public ImageButton malenkiigaivataButton;

    public ImageButton vvpoiskaxdoriButton;

    public ImageButton simsalagrimm1Button;

    public ImageButton simsalagrimm2Button;

    public ImageButton korollev3Button;

    public ImageButton smoletiogonivodaButton;

    public ImageButton vgostikrobinzonamButton;

    public ImageButton mikkimaus1Button;

    public ImageButton mikkimaus2Button;

    public ImageButton mikkimaus3Button;

    public ImageButton mikkimaus4Button;

    public ImageButton donalddakkurochkaplutoButton;

    public ImageButton zolotoeprikosnovenieButton;

    public ImageButton trimalenkixvolchonkaButton;

    public ImageButton spasateliavstraliiButton;

    public ImageButton pokaxontasButton;

    public ImageButton enkantoButton;

    public ImageButton poxojdenieimperatoraButton;

    public ImageButton atlantidazateraniimirButton;

    public ImageButton planetasokrovichButton;

    public ImageButton nebeikopitomButton;

    public ImageButton voltButton;

    public ImageButton moanaButton;

    public ImageButton ralfprotivinternetaButton;

    public ImageButton moana2Button;

    public ImageButton xolodnoeserdce1Button;

    public ImageButton xolodnoeserdce2Button;

    public ImageButton piterpen2Button;

    /**
     * Assigned in onCreate only after every required view has been found, with the inflated
     * ScrollView as its root and the banner view found during the check. It is reset to null in
     * onDestroy, so it is non-null only between a successful onCreate and onDestroy.
     */
    public LayoutBinding binding;

    public ImageButton tachki1Button;

    public ImageButton tachki2Button;

    public ImageButton tachki3Button;

    public ImageButton asteriksmult1Button;

    public ImageButton asteriksmult2Button;

    public ImageButton asteriksmult3Button;

    public ImageButton asteriksmult4Button;

    public ImageButton asteriksmult5Button;

    public ImageButton asteriksmult6Button;

    public ImageButton asteriksmult7Button;

    public ImageButton ratatuiButton;

    public ImageButton devochkasospichkamiButton;

    public ImageButton olafixolodnoeprikl6zimnixButton;

    public ImageButton anastasiaButton;

    public ImageButton atlantida2Button;

    public ImageButton stranniimirButton;

    public ImageButton bagsbani1Button;

    public ImageButton bagsbani2Button;

    public ImageButton bagsbani3Button;

    public ImageButton bagsbani4Button;

    public ImageButton bagsbani5Button;

    public ImageButton bagsbani6Button;

    public ImageButton feidisneiButton;

    public ImageButton feidisnei1Button;

    public ImageButton feidisnei2Button;

    public ImageButton feidisnei3Button;

    public ImageButton feidisnei4Button;

    public ImageButton feidisnei5Button;

    public ImageButton feidisnei6Button;

    /**
     * Set from binding by the layout listener after the first layout; destroyed and reset to null
     * in onDestroy.
     */
    public BannerAdView bannerAdView = null;

    public static final int DEFAULT_INDEX = 0;

    /**
     * onCreate passes this activity to setOnClickListener for every button it wires, so all of
     * those buttons reach this single method. The method compares the clicked view's id against
     * each known id rather than keeping a per-button listener.
     */
    @Override
    public void onClick(View view) {
        // The animation starts on the clicked view before the matching branch passes this activity
        // and a target class to ScreenHelper.openScreen.
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));
        // The tests are separate ifs, not else-ifs, so every comparison runs on every click. Each
        // R.id constant names a different resource, so at most one branch fires. A view whose id
        // matches none of them still gets the animation and nothing more.
        if (view.getId() == R.id.MikkiMaus1) {
            ScreenHelper.openScreen(this, Mikkimaus1.class);
        }

        if (view.getId() == R.id.MikkiMaus2) {
            ScreenHelper.openScreen(this, Mikkimaus2.class);
        }

        if (view.getId() == R.id.MikkiMaus3) {
            ScreenHelper.openScreen(this, Mikkimaus3.class);
        }

        if (view.getId() == R.id.MikkiMaus4) {
            ScreenHelper.openScreen(this, Mikkimaus4.class);
        }

        // A branch here is only reachable if the same id is also checked in onCreate's chain and
        // wired there with setOnClickListener. An id listed here but never wired would never
        // arrive in onClick.
        if (view.getId() == R.id.donalddakkurochkapluto) {
            ScreenHelper.openScreen(this, Donalddakkurochkapluto.class);
        }

        if (view.getId() == R.id.zolotoeprikosnovenie) {
            ScreenHelper.openScreen(this, Zolotoeprikosnovenie.class);
        }

        if (view.getId() == R.id.trimalenkixvolchonka) {
            ScreenHelper.openScreen(this, Trimalenkixvolchonka.class);
        }

        // The numbered bagsbani ids map one to one onto the numbered classes, for example
        // bagsbani3 to Bagsbani3. Pairing an id with the wrong class would open the wrong screen
        // without any error.
        if (view.getId() == R.id.bagsbani1) {
            ScreenHelper.openScreen(this, Bagsbani1.class);
        }

        if (view.getId() == R.id.bagsbani2) {
            ScreenHelper.openScreen(this, Bagsbani2.class);
        }

        if (view.getId() == R.id.bagsbani3) {
            ScreenHelper.openScreen(this, Bagsbani3.class);
        }

        if (view.getId() == R.id.bagsbani4) {
            ScreenHelper.openScreen(this, Bagsbani4.class);
        }

        if (view.getId() == R.id.bagsbani5) {
            ScreenHelper.openScreen(this, Bagsbani5.class);
        }

        if (view.getId() == R.id.bagsbani6) {
            ScreenHelper.openScreen(this, Bagsbani6.class);
        }

        // The asteriksmult branches follow the same numbered pairing, from asteriksmult1 through
        // asteriksmult7, each to the class with the matching digit.
        if (view.getId() == R.id.asteriksmult1) {
            ScreenHelper.openScreen(this, Asteriksmult1.class);
        }

        if (view.getId() == R.id.asteriksmult2) {
            ScreenHelper.openScreen(this, Asteriksmult2.class);
        }

        if (view.getId() == R.id.asteriksmult3) {
            ScreenHelper.openScreen(this, Asteriksmult3.class);
        }

        if (view.getId() == R.id.asteriksmult4) {
            ScreenHelper.openScreen(this, Asteriksmult4.class);
        }

        if (view.getId() == R.id.asteriksmult5) {
            ScreenHelper.openScreen(this, Asteriksmult5.class);
        }

        if (view.getId() == R.id.asteriksmult6) {
            ScreenHelper.openScreen(this, Asteriksmult6.class);
        }

        if (view.getId() == R.id.asteriksmult7) {
            ScreenHelper.openScreen(this, Asteriksmult7.class);
        }

        if (view.getId() == R.id.spasateliavstralii) {
            ScreenHelper.openScreen(this, Spasateliavstralii.class);
        }

        if (view.getId() == R.id.pokaxontas) {
            ScreenHelper.openScreen(this, Pokaxontas.class);
        }

        if (view.getId() == R.id.poxojdenieimperatora) {
            ScreenHelper.openScreen(this, Poxojdenieimperatora.class);
        }

        if (view.getId() == R.id.atlantidazateraniimir) {
            ScreenHelper.openScreen(this, Atlantidazateraniimir.class);
        }

        if (view.getId() == R.id.planetasokrovich) {
            ScreenHelper.openScreen(this, Planetasokrovich.class);
        }

        if (view.getId() == R.id.nebeikopitom) {
            ScreenHelper.openScreen(this, Nebeikopitom.class);
        }

        if (view.getId() == R.id.vgostikrobinzonam) {
            ScreenHelper.openScreen(this, Vgostikrobinzonam.class);
        }

        if (view.getId() == R.id.volt) {
            ScreenHelper.openScreen(this, Volt.class);
        }

        if (view.getId() == R.id.moana) {
            ScreenHelper.openScreen(this, Moana.class);
        }

        if (view.getId() == R.id.xolodnoeserdce1) {
            ScreenHelper.openScreen(this, Xolodnoeserdce1.class);
        }

        if (view.getId() == R.id.xolodnoeserdce2) {
            ScreenHelper.openScreen(this, Xolodnoeserdce2.class);
        }

        if (view.getId() == R.id.piterpen2) {
            ScreenHelper.openScreen(this, Piterpen2.class);
        }

        if (view.getId() == R.id.korollev3) {
            ScreenHelper.openScreen(this, Korollev3.class);
        }

        // The tachki ids 1 to 3 open Tachki1 to Tachki3. As elsewhere, the layout must provide
        // each id or onCreate throws before any button is wired.
        if (view.getId() == R.id.tachki1) {
            ScreenHelper.openScreen(this, Tachki1.class);
        }

        if (view.getId() == R.id.tachki2) {
            ScreenHelper.openScreen(this, Tachki2.class);
        }

        if (view.getId() == R.id.tachki3) {
            ScreenHelper.openScreen(this, Tachki3.class);
        }

        if (view.getId() == R.id.otvajniiricar) {
            ScreenHelper.openScreen(this, Otvajniiricar.class);
        }

        if (view.getId() == R.id.enkanto) {
            ScreenHelper.openScreen(this, Enkanto.class);
        }

        if (view.getId() == R.id.anastasia) {
            ScreenHelper.openScreen(this, Anastasia.class);
        }

        if (view.getId() == R.id.zoluchka3) {
            ScreenHelper.openScreen(this, Zoluchka3.class);
        }

        if (view.getId() == R.id.atlantida2) {
            ScreenHelper.openScreen(this, Atlantida2.class);
        }

        if (view.getId() == R.id.ralfprotivinterneta) {
            ScreenHelper.openScreen(this, Ralfprotivinterneta.class);
        }

        if (view.getId() == R.id.moana2) {
            ScreenHelper.openScreen(this, Moana2.class);
        }

        if (view.getId() == R.id.stranniimir) {
            ScreenHelper.openScreen(this, Stranniimir.class);
        }

        if (view.getId() == R.id.ratatui) {
            ScreenHelper.openScreen(this, Ratatui.class);
        }

        if (view.getId() == R.id.vvpoiskaxdori) {
            ScreenHelper.openScreen(this, Vvpoiskaxdori.class);
        }

        if (view.getId() == R.id.kocheipoxetitelnevest) {
            ScreenHelper.openScreen(this, Kocheipoxetitelnevest.class);
        }

        if (view.getId() == R.id.devochkasospichkami) {
            ScreenHelper.openScreen(this, Devochkasospichkami.class);
        }

        if (view.getId() == R.id.mulan) {
            ScreenHelper.openScreen(this, Mulan.class);
        }

        if (view.getId() == R.id.malenkiigaivata) {
            ScreenHelper.openScreen(this, Malenkiigaivata.class);
        }

        if (view.getId() == R.id.simsalagrimm1) {
            ScreenHelper.openScreen(this, Simsalagrimm1.class);
        }

        if (view.getId() == R.id.simsalagrimm2) {
            ScreenHelper.openScreen(this, Simsalagrimm2.class);
        }

        // The mulan2, pokaxontas2, rusalichka2, kotiartisti and sprivetompoplanetam branches are
        // still reached on click. onCreate registers this activity as their listener even though
        // it keeps no field for those buttons.
        if (view.getId() == R.id.mulan2) {
            ScreenHelper.openScreen(this, Mulan2.class);
        }

        if (view.getId() == R.id.pokaxontas2) {
            ScreenHelper.openScreen(this, Pokaxontas2.class);
        }

        if (view.getId() == R.id.rusalichka2) {
            ScreenHelper.openScreen(this, Rusalichka2.class);
        }

        if (view.getId() == R.id.kotiartisti) {
            ScreenHelper.openScreen(this, Kotiartisti.class);
        }

        if (view.getId() == R.id.sprivetompoplanetam) {
            ScreenHelper.openScreen(this, Sprivetompoplanetam.class);
        }

        if (view.getId() == R.id.vverx) {
            ScreenHelper.openScreen(this, Vverx.class);
        }

        if (view.getId() == R.id.zavetnoejelanie) {
            ScreenHelper.openScreen(this, Zavetnoejelanie.class);
        }

        if (view.getId() == R.id.priklucheniaflika) {
            ScreenHelper.openScreen(this, Priklucheniaflika.class);
        }

        // feidisnei with no digit and feidisnei1 are different ids with different target classes,
        // so both branches are needed.
        if (view.getId() == R.id.feidisnei) {
            ScreenHelper.openScreen(this, Feidisnei.class);
        }

        if (view.getId() == R.id.feidisnei1) {
            ScreenHelper.openScreen(this, Feidisnei1.class);
        }

        if (view.getId() == R.id.feidisnei2) {
            ScreenHelper.openScreen(this, Feidisnei2.class);
        }

        if (view.getId() == R.id.feidisnei3) {
            ScreenHelper.openScreen(this, Feidisnei3.class);
        }

        if (view.getId() == R.id.feidisnei4) {
            ScreenHelper.openScreen(this, Feidisnei4.class);
        }

        if (view.getId() == R.id.feidisnei5) {
            ScreenHelper.openScreen(this, Feidisnei5.class);
        }

        if (view.getId() == R.id.feidisnei6) {
            ScreenHelper.openScreen(this, Feidisnei6.class);
        }

        if (view.getId() == R.id.olafixolodnoeprikl6zimnix) {
            ScreenHelper.openScreen(this, Olafixolodnoeprikl6zimnix.class);
        }

        // Adding a button takes four things: a branch here, a null check in onCreate's chain, and
        // a findViewById call with setOnClickListener in that chain's success branch. If the
        // button also gets a field, it needs an entry in onDestroy's array and a matching rise in
        // the loop bound.
        if (view.getId() == R.id.smoletiogonivoda) {
            ScreenHelper.openScreen(this, Smoletiogonivoda.class);
        }

    }

    /**
     * Releases the banner and the binding, then passes each stored button to
     * ScreenHelper.setButtonImage. Every step tolerates fields left null by an onCreate that threw
     * before filling them.
     */
    @Override
    public final void onDestroy() {
        // The superclass teardown runs first, before any of this activity's own references are
        // released.
        super.onDestroy();
        // The field is read into a local for the null test. bannerAdView is only set by the layout
        // listener, so it can still be null here if no layout pass happened or onCreate failed.
        BannerAdView bannerView = this.bannerAdView;
        if (bannerView != null) {
            // The event listener is cleared before destroy, so the banner holds no listener
            // reference once it is destroyed.
            bannerView.setBannerAdEventListener(null);
            this.bannerAdView.destroy();
            // Clearing the field makes a repeated call skip this block instead of destroying the
            // same banner twice.
            this.bannerAdView = null;
        }

        // Dropping the binding releases its references to the root ScrollView and the banner view
        // after the screen is gone.
        this.binding = null;
        // The array lists the 64 button fields. It leaves out mulan2, pokaxontas2, rusalichka2,
        // kotiartisti and sprivetompoplanetam, which onCreate wires without storing in a field, so
        // ScreenHelper.setButtonImage is never called for those five.
        ImageButton[] buttons = new ImageButton[]{this.mikkimaus1Button, this.mikkimaus2Button, this.mikkimaus3Button, this.mikkimaus4Button, this.donalddakkurochkaplutoButton, this.zolotoeprikosnovenieButton, this.trimalenkixvolchonkaButton, this.bagsbani1Button, this.bagsbani2Button, this.bagsbani3Button, this.bagsbani4Button, this.bagsbani5Button, this.bagsbani6Button, this.asteriksmult1Button, this.asteriksmult2Button, this.asteriksmult3Button, this.asteriksmult4Button, this.asteriksmult5Button, this.asteriksmult6Button, this.asteriksmult7Button, this.spasateliavstraliiButton, this.pokaxontasButton, this.poxojdenieimperatoraButton, this.atlantidazateraniimirButton, this.planetasokrovichButton, this.nebeikopitomButton, this.vgostikrobinzonamButton, this.voltButton, this.moanaButton, this.xolodnoeserdce1Button, this.xolodnoeserdce2Button, this.piterpen2Button, this.korollev3Button, this.tachki1Button, this.tachki2Button, this.tachki3Button, this.otvajniiricarButton, this.enkantoButton, this.anastasiaButton, this.zoluchka3Button, this.atlantida2Button, this.ralfprotivinternetaButton, this.moana2Button, this.stranniimirButton, this.ratatuiButton, this.vvpoiskaxdoriButton, this.kocheipoxetitelnevestButton, this.devochkasospichkamiButton, this.mulanButton, this.malenkiigaivataButton, this.simsalagrimm1Button, this.simsalagrimm2Button, this.vverxButton, this.zavetnoejelanieButton, this.priklucheniaflikaButton, this.feidisneiButton, this.feidisnei1Button, this.feidisnei2Button, this.feidisnei3Button, this.feidisnei4Button, this.feidisnei5Button, this.feidisnei6Button, this.olafixolodnoeprikl6zimnixButton, this.smoletiogonivodaButton};

        // The bound 64 is a literal that must equal the array length above. An extra array entry
        // without raising it would be skipped silently, and a removed entry without lowering it
        // would throw ArrayIndexOutOfBoundsException.
        for(int index = 0; index < 64; ++index) {
            ImageButton button = buttons[index];
            // A field stays null if onCreate threw for a missing view before reaching the
            // assignments, so each entry is checked before being passed to ScreenHelper.setButtonImage.
            if (button != null) {
                // Both remaining arguments are passed as null for every button. Whatever
                // ScreenHelper.setButtonImage does with them applies the same way to each stored
                // button.
                ScreenHelper.setButtonImage(button, null, null);
            }
        }

    }

    /**
     * Fails fast when the inflated layout lacks any required child. Nothing is wired, no content
     * view is set and no field is assigned until every lookup has succeeded, so a partial layout
     * never leaves some buttons clickable and others not.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // The superclass setup must run before the ads SDK is initialized and the content view is
        // set.
        super.onCreate(bundle);
        // The Yandex Mobile Ads SDK is initialized before the layout containing the BannerAdView
        // is inflated, with an SdkInitListener instance as its completion callback.
        MobileAds.initialize(this, new SdkInitListener(28));
        // Inflating with a null parent and attachToRoot false returns the layout's own root,
        // detached. It is attached later by setContentView, and only if all checks pass.
        View view = this.getLayoutInflater().inflate(R.layout.activity_disney2, null, false);
        // Stays null unless the chain gets as far as the bannerAdView test. It is assigned inside
        // that test's condition so the found view can be handed to the binding without a second
        // lookup.
        BannerAdView bannerView = null;
        // Every failing branch assigns this before falling through to the throw at the end. The
        // success branch returns instead, so the throw never reads an unassigned value.
        int missingId;
        // Every child the layout must provide is checked in turn; the first missing one aborts with its resource name.
        if ((ImageButton) ViewFinder.find(R.id.anastasia, view) == null) {
            missingId = R.id.anastasia;
        } else if ((ImageButton) ViewFinder.find(R.id.asteriksmult1, view) == null) {
            missingId = R.id.asteriksmult1;
        } else if ((ImageButton) ViewFinder.find(R.id.asteriksmult2, view) == null) {
            missingId = R.id.asteriksmult2;
        } else if ((ImageButton) ViewFinder.find(R.id.asteriksmult3, view) == null) {
            missingId = R.id.asteriksmult3;
        } else if ((ImageButton) ViewFinder.find(R.id.asteriksmult4, view) == null) {
            missingId = R.id.asteriksmult4;
        } else if ((ImageButton) ViewFinder.find(R.id.asteriksmult5, view) == null) {
            missingId = R.id.asteriksmult5;
        } else if ((ImageButton) ViewFinder.find(R.id.asteriksmult6, view) == null) {
            missingId = R.id.asteriksmult6;
        } else if ((ImageButton) ViewFinder.find(R.id.asteriksmult7, view) == null) {
            missingId = R.id.asteriksmult7;
        } else if ((ImageButton) ViewFinder.find(R.id.atlantida2, view) == null) {
            missingId = R.id.atlantida2;
        } else if ((ImageButton) ViewFinder.find(R.id.atlantidazateraniimir, view) == null) {
            missingId = R.id.atlantidazateraniimir;
        } else if ((ImageButton) ViewFinder.find(R.id.bagsbani1, view) == null) {
            missingId = R.id.bagsbani1;
        } else if ((ImageButton) ViewFinder.find(R.id.bagsbani2, view) == null) {
            missingId = R.id.bagsbani2;
        } else if ((ImageButton) ViewFinder.find(R.id.bagsbani3, view) == null) {
            missingId = R.id.bagsbani3;
        } else if ((ImageButton) ViewFinder.find(R.id.bagsbani4, view) == null) {
            missingId = R.id.bagsbani4;
        } else if ((ImageButton) ViewFinder.find(R.id.bagsbani5, view) == null) {
            missingId = R.id.bagsbani5;
        } else if ((ImageButton) ViewFinder.find(R.id.bagsbani6, view) == null) {
            missingId = R.id.bagsbani6;
        } else if ((bannerView = (BannerAdView) ViewFinder.find(R.id.bannerAdView, view)) == null) {
            missingId = R.id.bannerAdView;
        } else if ((ImageButton) ViewFinder.find(R.id.devochkasospichkami, view) == null) {
            missingId = R.id.devochkasospichkami;
        } else if ((ImageButton) ViewFinder.find(R.id.donalddakkurochkapluto, view) == null) {
            missingId = R.id.donalddakkurochkapluto;
        } else if ((ImageButton) ViewFinder.find(R.id.enkanto, view) == null) {
            missingId = R.id.enkanto;
        } else if ((ImageButton) ViewFinder.find(R.id.feidisnei, view) == null) {
            missingId = R.id.feidisnei;
        } else if ((ImageButton) ViewFinder.find(R.id.feidisnei1, view) == null) {
            missingId = R.id.feidisnei1;
        } else if ((ImageButton) ViewFinder.find(R.id.feidisnei2, view) == null) {
            missingId = R.id.feidisnei2;
        } else if ((ImageButton) ViewFinder.find(R.id.feidisnei3, view) == null) {
            missingId = R.id.feidisnei3;
        } else if ((ImageButton) ViewFinder.find(R.id.feidisnei4, view) == null) {
            missingId = R.id.feidisnei4;
        } else if ((ImageButton) ViewFinder.find(R.id.feidisnei5, view) == null) {
            missingId = R.id.feidisnei5;
        } else if ((ImageButton) ViewFinder.find(R.id.feidisnei6, view) == null) {
            missingId = R.id.feidisnei6;
        } else if ((ImageButton) ViewFinder.find(R.id.kocheipoxetitelnevest, view) == null) {
            missingId = R.id.kocheipoxetitelnevest;
        } else if ((ImageButton) ViewFinder.find(R.id.korollev3, view) == null) {
            missingId = R.id.korollev3;
        } else if ((ImageButton) ViewFinder.find(R.id.kotiartisti, view) == null) {
            missingId = R.id.kotiartisti;
        } else if ((ImageButton) ViewFinder.find(R.id.malenkiigaivata, view) == null) {
            missingId = R.id.malenkiigaivata;
        } else if ((ImageButton) ViewFinder.find(R.id.MikkiMaus1, view) == null) {
            missingId = R.id.MikkiMaus1;
        } else if ((ImageButton) ViewFinder.find(R.id.MikkiMaus2, view) == null) {
            missingId = R.id.MikkiMaus2;
        } else if ((ImageButton) ViewFinder.find(R.id.MikkiMaus3, view) == null) {
            missingId = R.id.MikkiMaus3;
        } else if ((ImageButton) ViewFinder.find(R.id.MikkiMaus4, view) == null) {
            missingId = R.id.MikkiMaus4;
        } else if ((ImageButton) ViewFinder.find(R.id.moana, view) == null) {
            missingId = R.id.moana;
        } else if ((ImageButton) ViewFinder.find(R.id.moana2, view) == null) {
            missingId = R.id.moana2;
        } else if ((ImageButton) ViewFinder.find(R.id.mulan, view) == null) {
            missingId = R.id.mulan;
        } else if ((ImageButton) ViewFinder.find(R.id.mulan2, view) == null) {
            missingId = R.id.mulan2;
        } else if ((ImageButton) ViewFinder.find(R.id.nebeikopitom, view) == null) {
            missingId = R.id.nebeikopitom;
        } else if ((ImageButton) ViewFinder.find(R.id.olafixolodnoeprikl6zimnix, view) == null) {
            missingId = R.id.olafixolodnoeprikl6zimnix;
        } else if ((ImageButton) ViewFinder.find(R.id.otvajniiricar, view) == null) {
            missingId = R.id.otvajniiricar;
        } else if ((ImageButton) ViewFinder.find(R.id.piterpen2, view) == null) {
            missingId = R.id.piterpen2;
        } else if ((ImageButton) ViewFinder.find(R.id.planetasokrovich, view) == null) {
            missingId = R.id.planetasokrovich;
        } else if ((ImageButton) ViewFinder.find(R.id.pokaxontas, view) == null) {
            missingId = R.id.pokaxontas;
        } else if ((ImageButton) ViewFinder.find(R.id.pokaxontas2, view) == null) {
            missingId = R.id.pokaxontas2;
        } else if ((ImageButton) ViewFinder.find(R.id.poxojdenieimperatora, view) == null) {
            missingId = R.id.poxojdenieimperatora;
        } else if ((ImageButton) ViewFinder.find(R.id.priklucheniaflika, view) == null) {
            missingId = R.id.priklucheniaflika;
        } else if ((ImageButton) ViewFinder.find(R.id.ralfprotivinterneta, view) == null) {
            missingId = R.id.ralfprotivinterneta;
        } else if ((ImageButton) ViewFinder.find(R.id.ratatui, view) == null) {
            missingId = R.id.ratatui;
        } else if ((ImageButton) ViewFinder.find(R.id.rusalichka2, view) == null) {
            missingId = R.id.rusalichka2;
        } else if ((ImageButton) ViewFinder.find(R.id.simsalagrimm1, view) == null) {
            missingId = R.id.simsalagrimm1;
        } else if ((ImageButton) ViewFinder.find(R.id.simsalagrimm2, view) == null) {
            missingId = R.id.simsalagrimm2;
        } else if ((ImageButton) ViewFinder.find(R.id.smoletiogonivoda, view) == null) {
            missingId = R.id.smoletiogonivoda;
        } else if ((ImageButton) ViewFinder.find(R.id.spasateliavstralii, view) == null) {
            missingId = R.id.spasateliavstralii;
        } else if ((ImageButton) ViewFinder.find(R.id.sprivetompoplanetam, view) == null) {
            missingId = R.id.sprivetompoplanetam;
        } else if ((ImageButton) ViewFinder.find(R.id.stranniimir, view) == null) {
            missingId = R.id.stranniimir;
        } else if ((ImageButton) ViewFinder.find(R.id.tachki1, view) == null) {
            missingId = R.id.tachki1;
        } else if ((ImageButton) ViewFinder.find(R.id.tachki2, view) == null) {
            missingId = R.id.tachki2;
        } else if ((ImageButton) ViewFinder.find(R.id.tachki3, view) == null) {
            missingId = R.id.tachki3;
        } else if ((ImageButton) ViewFinder.find(R.id.trimalenkixvolchonka, view) == null) {
            missingId = R.id.trimalenkixvolchonka;
        } else if ((ImageButton) ViewFinder.find(R.id.vgostikrobinzonam, view) == null) {
            missingId = R.id.vgostikrobinzonam;
        } else if ((ImageButton) ViewFinder.find(R.id.volt, view) == null) {
            missingId = R.id.volt;
        } else if ((ImageButton) ViewFinder.find(R.id.vvpoiskaxdori, view) == null) {
            missingId = R.id.vvpoiskaxdori;
        } else if ((ImageButton) ViewFinder.find(R.id.vverx, view) == null) {
            missingId = R.id.vverx;
        } else if ((ImageButton) ViewFinder.find(R.id.xolodnoeserdce1, view) == null) {
            missingId = R.id.xolodnoeserdce1;
        } else if ((ImageButton) ViewFinder.find(R.id.xolodnoeserdce2, view) == null) {
            missingId = R.id.xolodnoeserdce2;
        } else if ((ImageButton) ViewFinder.find(R.id.zavetnoejelanie, view) == null) {
            missingId = R.id.zavetnoejelanie;
        } else if ((ImageButton) ViewFinder.find(R.id.zolotoeprikosnovenie, view) == null) {
            missingId = R.id.zolotoeprikosnovenie;
        } else if ((ImageButton) ViewFinder.find(R.id.zoluchka3, view) == null) {
            // The else is reached only when every lookup above returned non-null, including
            // bannerView.
            missingId = R.id.zoluchka3;
        } else {
            // The root of the inflated layout must itself be a ScrollView. Any other root type
            // throws ClassCastException here rather than the missing-view message.
            ScrollView scrollView = (ScrollView) view;
            // The binding pairs the root with the banner view found during the check, so later
            // code gets both without another search.
            this.binding = new LayoutBinding(scrollView, bannerView);
            // This must run before the findViewById calls below. Activity.findViewById searches
            // the window content, so earlier calls would return null and the setOnClickListener
            // calls would throw.
            this.setContentView(scrollView);
            // A global layout listener runs after layout passes of the tree under the root. It
            // receives this activity, which it needs to set bannerAdView after the first layout.
            this.binding.root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeListener(this, 9));

            // findViewById looks each button up again in the now-attached tree. These lookups
            // cannot return null, because the chain above already found every one of these ids in
            // the same view tree.
            this.mikkimaus1Button = (ImageButton)this.findViewById(R.id.MikkiMaus1);
            this.mikkimaus1Button.setOnClickListener(this);
            this.mikkimaus2Button = (ImageButton)this.findViewById(R.id.MikkiMaus2);
            this.mikkimaus2Button.setOnClickListener(this);
            this.mikkimaus3Button = (ImageButton)this.findViewById(R.id.MikkiMaus3);
            this.mikkimaus3Button.setOnClickListener(this);
            this.mikkimaus4Button = (ImageButton)this.findViewById(R.id.MikkiMaus4);
            this.mikkimaus4Button.setOnClickListener(this);
            this.donalddakkurochkaplutoButton = (ImageButton)this.findViewById(R.id.donalddakkurochkapluto);
            this.donalddakkurochkaplutoButton.setOnClickListener(this);
            this.zolotoeprikosnovenieButton = (ImageButton)this.findViewById(R.id.zolotoeprikosnovenie);
            this.zolotoeprikosnovenieButton.setOnClickListener(this);
            this.trimalenkixvolchonkaButton = (ImageButton)this.findViewById(R.id.trimalenkixvolchonka);
            this.trimalenkixvolchonkaButton.setOnClickListener(this);
            this.bagsbani1Button = (ImageButton)this.findViewById(R.id.bagsbani1);
            this.bagsbani1Button.setOnClickListener(this);
            this.bagsbani2Button = (ImageButton)this.findViewById(R.id.bagsbani2);
            this.bagsbani2Button.setOnClickListener(this);
            this.bagsbani3Button = (ImageButton)this.findViewById(R.id.bagsbani3);
            this.bagsbani3Button.setOnClickListener(this);
            this.bagsbani4Button = (ImageButton)this.findViewById(R.id.bagsbani4);
            this.bagsbani4Button.setOnClickListener(this);
            this.bagsbani5Button = (ImageButton)this.findViewById(R.id.bagsbani5);
            this.bagsbani5Button.setOnClickListener(this);
            this.bagsbani6Button = (ImageButton)this.findViewById(R.id.bagsbani6);
            this.bagsbani6Button.setOnClickListener(this);
            this.asteriksmult1Button = (ImageButton)this.findViewById(R.id.asteriksmult1);
            this.asteriksmult1Button.setOnClickListener(this);
            this.asteriksmult2Button = (ImageButton)this.findViewById(R.id.asteriksmult2);
            this.asteriksmult2Button.setOnClickListener(this);
            this.asteriksmult3Button = (ImageButton)this.findViewById(R.id.asteriksmult3);
            this.asteriksmult3Button.setOnClickListener(this);
            this.asteriksmult4Button = (ImageButton)this.findViewById(R.id.asteriksmult4);
            this.asteriksmult4Button.setOnClickListener(this);
            this.asteriksmult5Button = (ImageButton)this.findViewById(R.id.asteriksmult5);
            this.asteriksmult5Button.setOnClickListener(this);
            this.asteriksmult6Button = (ImageButton)this.findViewById(R.id.asteriksmult6);
            this.asteriksmult6Button.setOnClickListener(this);
            this.asteriksmult7Button = (ImageButton)this.findViewById(R.id.asteriksmult7);
            this.asteriksmult7Button.setOnClickListener(this);
            this.spasateliavstraliiButton = (ImageButton)this.findViewById(R.id.spasateliavstralii);
            this.spasateliavstraliiButton.setOnClickListener(this);
            this.pokaxontasButton = (ImageButton)this.findViewById(R.id.pokaxontas);
            this.pokaxontasButton.setOnClickListener(this);
            this.poxojdenieimperatoraButton = (ImageButton)this.findViewById(R.id.poxojdenieimperatora);
            this.poxojdenieimperatoraButton.setOnClickListener(this);
            this.atlantidazateraniimirButton = (ImageButton)this.findViewById(R.id.atlantidazateraniimir);
            this.atlantidazateraniimirButton.setOnClickListener(this);
            this.planetasokrovichButton = (ImageButton)this.findViewById(R.id.planetasokrovich);
            this.planetasokrovichButton.setOnClickListener(this);
            this.nebeikopitomButton = (ImageButton)this.findViewById(R.id.nebeikopitom);
            this.nebeikopitomButton.setOnClickListener(this);
            this.vgostikrobinzonamButton = (ImageButton)this.findViewById(R.id.vgostikrobinzonam);
            this.vgostikrobinzonamButton.setOnClickListener(this);
            this.voltButton = (ImageButton)this.findViewById(R.id.volt);
            this.voltButton.setOnClickListener(this);
            this.moanaButton = (ImageButton)this.findViewById(R.id.moana);
            this.moanaButton.setOnClickListener(this);
            this.xolodnoeserdce1Button = (ImageButton)this.findViewById(R.id.xolodnoeserdce1);
            this.xolodnoeserdce1Button.setOnClickListener(this);
            this.xolodnoeserdce2Button = (ImageButton)this.findViewById(R.id.xolodnoeserdce2);
            this.xolodnoeserdce2Button.setOnClickListener(this);
            this.piterpen2Button = (ImageButton)this.findViewById(R.id.piterpen2);
            this.piterpen2Button.setOnClickListener(this);
            this.korollev3Button = (ImageButton)this.findViewById(R.id.korollev3);
            this.korollev3Button.setOnClickListener(this);
            this.tachki1Button = (ImageButton)this.findViewById(R.id.tachki1);
            this.tachki1Button.setOnClickListener(this);
            this.tachki2Button = (ImageButton)this.findViewById(R.id.tachki2);
            this.tachki2Button.setOnClickListener(this);
            this.tachki3Button = (ImageButton)this.findViewById(R.id.tachki3);
            this.tachki3Button.setOnClickListener(this);
            this.otvajniiricarButton = (ImageButton)this.findViewById(R.id.otvajniiricar);
            this.otvajniiricarButton.setOnClickListener(this);
            this.enkantoButton = (ImageButton)this.findViewById(R.id.enkanto);
            this.enkantoButton.setOnClickListener(this);
            this.anastasiaButton = (ImageButton)this.findViewById(R.id.anastasia);
            this.anastasiaButton.setOnClickListener(this);
            this.zoluchka3Button = (ImageButton)this.findViewById(R.id.zoluchka3);
            this.zoluchka3Button.setOnClickListener(this);
            this.atlantida2Button = (ImageButton)this.findViewById(R.id.atlantida2);
            this.atlantida2Button.setOnClickListener(this);
            this.ralfprotivinternetaButton = (ImageButton)this.findViewById(R.id.ralfprotivinterneta);
            this.ralfprotivinternetaButton.setOnClickListener(this);
            this.moana2Button = (ImageButton)this.findViewById(R.id.moana2);
            this.moana2Button.setOnClickListener(this);
            this.stranniimirButton = (ImageButton)this.findViewById(R.id.stranniimir);
            this.stranniimirButton.setOnClickListener(this);
            this.ratatuiButton = (ImageButton)this.findViewById(R.id.ratatui);
            this.ratatuiButton.setOnClickListener(this);
            this.vvpoiskaxdoriButton = (ImageButton)this.findViewById(R.id.vvpoiskaxdori);
            this.vvpoiskaxdoriButton.setOnClickListener(this);
            this.kocheipoxetitelnevestButton = (ImageButton)this.findViewById(R.id.kocheipoxetitelnevest);
            this.kocheipoxetitelnevestButton.setOnClickListener(this);
            this.devochkasospichkamiButton = (ImageButton)this.findViewById(R.id.devochkasospichkami);
            this.devochkasospichkamiButton.setOnClickListener(this);
            this.mulanButton = (ImageButton)this.findViewById(R.id.mulan);
            this.mulanButton.setOnClickListener(this);
            this.malenkiigaivataButton = (ImageButton)this.findViewById(R.id.malenkiigaivata);
            this.malenkiigaivataButton.setOnClickListener(this);
            this.simsalagrimm1Button = (ImageButton)this.findViewById(R.id.simsalagrimm1);
            this.simsalagrimm1Button.setOnClickListener(this);
            this.simsalagrimm2Button = (ImageButton)this.findViewById(R.id.simsalagrimm2);
            this.simsalagrimm2Button.setOnClickListener(this);
            ((ImageButton)this.findViewById(R.id.mulan2)).setOnClickListener(this);
            ((ImageButton)this.findViewById(R.id.pokaxontas2)).setOnClickListener(this);
            ((ImageButton)this.findViewById(R.id.rusalichka2)).setOnClickListener(this);
            ((ImageButton)this.findViewById(R.id.kotiartisti)).setOnClickListener(this);
            ((ImageButton)this.findViewById(R.id.sprivetompoplanetam)).setOnClickListener(this);
            this.vverxButton = (ImageButton)this.findViewById(R.id.vverx);
            this.vverxButton.setOnClickListener(this);
            this.zavetnoejelanieButton = (ImageButton)this.findViewById(R.id.zavetnoejelanie);
            this.zavetnoejelanieButton.setOnClickListener(this);
            this.priklucheniaflikaButton = (ImageButton)this.findViewById(R.id.priklucheniaflika);
            this.priklucheniaflikaButton.setOnClickListener(this);
            this.feidisneiButton = (ImageButton)this.findViewById(R.id.feidisnei);
            this.feidisneiButton.setOnClickListener(this);
            this.feidisnei1Button = (ImageButton)this.findViewById(R.id.feidisnei1);
            this.feidisnei1Button.setOnClickListener(this);
            this.feidisnei2Button = (ImageButton)this.findViewById(R.id.feidisnei2);
            this.feidisnei2Button.setOnClickListener(this);
            this.feidisnei3Button = (ImageButton)this.findViewById(R.id.feidisnei3);
            this.feidisnei3Button.setOnClickListener(this);
            this.feidisnei4Button = (ImageButton)this.findViewById(R.id.feidisnei4);
            this.feidisnei4Button.setOnClickListener(this);
            this.feidisnei5Button = (ImageButton)this.findViewById(R.id.feidisnei5);
            this.feidisnei5Button.setOnClickListener(this);
            this.feidisnei6Button = (ImageButton)this.findViewById(R.id.feidisnei6);
            this.feidisnei6Button.setOnClickListener(this);
            this.olafixolodnoeprikl6zimnixButton = (ImageButton)this.findViewById(R.id.olafixolodnoeprikl6zimnix);
            this.olafixolodnoeprikl6zimnixButton.setOnClickListener(this);
            this.smoletiogonivodaButton = (ImageButton)this.findViewById(R.id.smoletiogonivoda);
            this.smoletiogonivodaButton.setOnClickListener(this);
            // The return keeps the success path from reaching the exception code below, which runs
            // only when a branch of the chain recorded a missing id.
            return;
        }

        // The id comes from the R class, so getResourceName resolves it to its full
        // package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        // The NullPointerException is thrown before setContentView and before any field
        // assignment, so the activity is left with no content view, no binding and all button
        // fields null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
