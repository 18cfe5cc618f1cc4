/*
 * Holds typed references to the views of the activity_disney2 layout so callers can reach them
 * without their own findViewById calls. Both inflate overloads build the view tree from
 * R.layout.activity_disney2 and hand its root to bind, which looks up every required child by ID
 * and passes them all to the private constructor. The binding cannot change once built: every
 * field is final and set exactly once. If any child is absent, bind throws a NullPointerException
 * naming that ID. The root must also be a ScrollView for the final cast in bind to succeed.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

/**
 * Implementing ViewBinding lets generic code that accepts any binding call getRoot on this one.
 * The narrower ScrollView return type below is allowed as a covariant override of that interface
 * method.
 */
public final class ActivityDisney2Binding implements ViewBinding {
  @NonNull
  public final ImageButton anastasia;

  @NonNull
  public final ImageButton asteriksmult1;

  @NonNull
  public final ImageButton asteriksmult2;

  @NonNull
  public final ImageButton asteriksmult3;

  @NonNull
  public final ImageButton asteriksmult4;

  @NonNull
  public final ImageButton asteriksmult5;

  @NonNull
  public final ImageButton asteriksmult6;

  @NonNull
  public final ImageButton asteriksmult7;

  @NonNull
  public final ImageButton atlantida2;

  @NonNull
  public final ImageButton atlantidazateraniimir;

  @NonNull
  public final ImageButton bagsbani1;

  @NonNull
  public final ImageButton bagsbani2;

  @NonNull
  public final ImageButton bagsbani3;

  @NonNull
  public final ImageButton bagsbani4;

  @NonNull
  public final ImageButton bagsbani5;

  @NonNull
  public final ImageButton bagsbani6;

  @NonNull
  public final ImageButton devochkasospichkami;

  @NonNull
  public final ImageButton donalddakkurochkapluto;

  @NonNull
  public final ImageButton enkanto;

  /**
   * feidisnei and feidisnei1 are separate IDs bound to separate buttons. The unnumbered one is not
   * an alias of the first numbered one.
   */
  @NonNull
  public final ImageButton feidisnei;

  @NonNull
  public final ImageButton feidisnei1;

  @NonNull
  public final ImageButton feidisnei2;

  @NonNull
  public final ImageButton feidisnei3;

  @NonNull
  public final ImageButton feidisnei4;

  @NonNull
  public final ImageButton feidisnei5;

  @NonNull
  public final ImageButton feidisnei6;

  @NonNull
  public final ImageButton kocheipoxetitelnevest;

  @NonNull
  public final ImageButton korollev3;

  @NonNull
  public final ImageButton kotiartisti;

  @NonNull
  public final ImageButton malenkiigaivata;

  @NonNull
  public final ImageButton mikkimaus1;

  @NonNull
  public final ImageButton mikkimaus2;

  @NonNull
  public final ImageButton mikkimaus3;

  @NonNull
  public final ImageButton mikkimaus4;

  @NonNull
  public final ImageButton moana;

  @NonNull
  public final ImageButton moana2;

  @NonNull
  public final ImageButton mulan;

  @NonNull
  public final ImageButton mulan2;

  /**
   * The only field that is not an ImageButton. It is typed as NativeBannerView, so the layout must
   * put that class, or a subclass of it, under this ID, or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final NativeBannerView nativeAdViewContainer;

  @NonNull
  public final ImageButton nebeikopitom;

  @NonNull
  public final ImageButton olafixolodnoeprikl6zimnix;

  @NonNull
  public final ImageButton otvajniiricar;

  @NonNull
  public final ImageButton piterpen2;

  @NonNull
  public final ImageButton planetasokrovich;

  @NonNull
  public final ImageButton pokaxontas;

  @NonNull
  public final ImageButton pokaxontas2;

  @NonNull
  public final ImageButton poxojdenieimperatora;

  @NonNull
  public final ImageButton priklucheniaflika;

  @NonNull
  public final ImageButton ralfprotivinterneta;

  @NonNull
  public final ImageButton ratatui;

  @NonNull
  public final ImageButton rusalichka2;

  @NonNull
  public final ImageButton simsalagrimm1;

  @NonNull
  public final ImageButton simsalagrimm2;

  @NonNull
  public final ImageButton smoletiogonivoda;

  @NonNull
  public final ImageButton spasateliavstralii;

  @NonNull
  public final ImageButton sprivetompoplanetam;

  @NonNull
  public final ImageButton stranniimir;

  @NonNull
  public final ImageButton tachki1;

  @NonNull
  public final ImageButton tachki2;

  @NonNull
  public final ImageButton tachki3;

  @NonNull
  public final ImageButton trimalenkixvolchonka;

  @NonNull
  public final ImageButton vgostikrobinzonam;

  @NonNull
  public final ImageButton volt;

  @NonNull
  public final ImageButton vpoiskaxdori;

  @NonNull
  public final ImageButton vverx;

  @NonNull
  public final ImageButton xolodnoeserdce1;

  @NonNull
  public final ImageButton xolodnoeserdce2;

  @NonNull
  public final ImageButton zavetnoejelanie;

  @NonNull
  public final ImageButton zolotoeprikosnovenie;

  @NonNull
  public final ImageButton zoluchka3;

  /**
   * Kept private and exposed through getRoot. It is the same object bind received, cast to
   * ScrollView, so it is the view a caller attaches to the screen or to a parent.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Private, so bind is the sole way to build a binding. The parameter order must match the
   * argument list in bind exactly: most parameters share the ImageButton type, so a swapped pair
   * would still compile yet point two fields at the wrong buttons.
   */
  private ActivityDisney2Binding(@NonNull ScrollView rootView, @NonNull ImageButton anastasia,
      @NonNull ImageButton asteriksmult1, @NonNull ImageButton asteriksmult2,
      @NonNull ImageButton asteriksmult3, @NonNull ImageButton asteriksmult4,
      @NonNull ImageButton asteriksmult5, @NonNull ImageButton asteriksmult6,
      @NonNull ImageButton asteriksmult7, @NonNull ImageButton atlantida2,
      @NonNull ImageButton atlantidazateraniimir, @NonNull ImageButton bagsbani1,
      @NonNull ImageButton bagsbani2, @NonNull ImageButton bagsbani3,
      @NonNull ImageButton bagsbani4, @NonNull ImageButton bagsbani5,
      @NonNull ImageButton bagsbani6, @NonNull ImageButton devochkasospichkami,
      @NonNull ImageButton donalddakkurochkapluto, @NonNull ImageButton enkanto,
      @NonNull ImageButton feidisnei, @NonNull ImageButton feidisnei1,
      @NonNull ImageButton feidisnei2, @NonNull ImageButton feidisnei3,
      @NonNull ImageButton feidisnei4, @NonNull ImageButton feidisnei5,
      @NonNull ImageButton feidisnei6, @NonNull ImageButton kocheipoxetitelnevest,
      @NonNull ImageButton korollev3, @NonNull ImageButton kotiartisti,
      @NonNull ImageButton malenkiigaivata, @NonNull ImageButton mikkimaus1,
      @NonNull ImageButton mikkimaus2, @NonNull ImageButton mikkimaus3,
      @NonNull ImageButton mikkimaus4, @NonNull ImageButton moana, @NonNull ImageButton moana2,
      @NonNull ImageButton mulan, @NonNull ImageButton mulan2,
      @NonNull NativeBannerView nativeAdViewContainer, @NonNull ImageButton nebeikopitom,
      @NonNull ImageButton olafixolodnoeprikl6zimnix, @NonNull ImageButton otvajniiricar,
      @NonNull ImageButton piterpen2, @NonNull ImageButton planetasokrovich,
      @NonNull ImageButton pokaxontas, @NonNull ImageButton pokaxontas2,
      @NonNull ImageButton poxojdenieimperatora, @NonNull ImageButton priklucheniaflika,
      @NonNull ImageButton ralfprotivinterneta, @NonNull ImageButton ratatui,
      @NonNull ImageButton rusalichka2, @NonNull ImageButton simsalagrimm1,
      @NonNull ImageButton simsalagrimm2, @NonNull ImageButton smoletiogonivoda,
      @NonNull ImageButton spasateliavstralii, @NonNull ImageButton sprivetompoplanetam,
      @NonNull ImageButton stranniimir, @NonNull ImageButton tachki1,
      @NonNull ImageButton tachki2, @NonNull ImageButton tachki3,
      @NonNull ImageButton trimalenkixvolchonka, @NonNull ImageButton vgostikrobinzonam,
      @NonNull ImageButton volt, @NonNull ImageButton vpoiskaxdori, @NonNull ImageButton vverx,
      @NonNull ImageButton xolodnoeserdce1, @NonNull ImageButton xolodnoeserdce2,
      @NonNull ImageButton zavetnoejelanie, @NonNull ImageButton zolotoeprikosnovenie,
      @NonNull ImageButton zoluchka3) {
    // Plain assignments with no checks; null-safety comes from bind, not from here.
    this.rootView = rootView;
    this.anastasia = anastasia;
    this.asteriksmult1 = asteriksmult1;
    this.asteriksmult2 = asteriksmult2;
    this.asteriksmult3 = asteriksmult3;
    this.asteriksmult4 = asteriksmult4;
    this.asteriksmult5 = asteriksmult5;
    this.asteriksmult6 = asteriksmult6;
    this.asteriksmult7 = asteriksmult7;
    this.atlantida2 = atlantida2;
    this.atlantidazateraniimir = atlantidazateraniimir;
    this.bagsbani1 = bagsbani1;
    this.bagsbani2 = bagsbani2;
    this.bagsbani3 = bagsbani3;
    this.bagsbani4 = bagsbani4;
    this.bagsbani5 = bagsbani5;
    this.bagsbani6 = bagsbani6;
    this.devochkasospichkami = devochkasospichkami;
    this.donalddakkurochkapluto = donalddakkurochkapluto;
    this.enkanto = enkanto;
    this.feidisnei = feidisnei;
    this.feidisnei1 = feidisnei1;
    this.feidisnei2 = feidisnei2;
    this.feidisnei3 = feidisnei3;
    this.feidisnei4 = feidisnei4;
    this.feidisnei5 = feidisnei5;
    this.feidisnei6 = feidisnei6;
    this.kocheipoxetitelnevest = kocheipoxetitelnevest;
    this.korollev3 = korollev3;
    this.kotiartisti = kotiartisti;
    this.malenkiigaivata = malenkiigaivata;
    this.mikkimaus1 = mikkimaus1;
    this.mikkimaus2 = mikkimaus2;
    this.mikkimaus3 = mikkimaus3;
    this.mikkimaus4 = mikkimaus4;
    this.moana = moana;
    this.moana2 = moana2;
    this.mulan = mulan;
    this.mulan2 = mulan2;
    this.nativeAdViewContainer = nativeAdViewContainer;
    this.nebeikopitom = nebeikopitom;
    this.olafixolodnoeprikl6zimnix = olafixolodnoeprikl6zimnix;
    this.otvajniiricar = otvajniiricar;
    this.piterpen2 = piterpen2;
    this.planetasokrovich = planetasokrovich;
    this.pokaxontas = pokaxontas;
    this.pokaxontas2 = pokaxontas2;
    this.poxojdenieimperatora = poxojdenieimperatora;
    this.priklucheniaflika = priklucheniaflika;
    this.ralfprotivinterneta = ralfprotivinterneta;
    this.ratatui = ratatui;
    this.rusalichka2 = rusalichka2;
    this.simsalagrimm1 = simsalagrimm1;
    this.simsalagrimm2 = simsalagrimm2;
    this.smoletiogonivoda = smoletiogonivoda;
    this.spasateliavstralii = spasateliavstralii;
    this.sprivetompoplanetam = sprivetompoplanetam;
    this.stranniimir = stranniimir;
    this.tachki1 = tachki1;
    this.tachki2 = tachki2;
    this.tachki3 = tachki3;
    this.trimalenkixvolchonka = trimalenkixvolchonka;
    this.vgostikrobinzonam = vgostikrobinzonam;
    this.volt = volt;
    this.vpoiskaxdori = vpoiskaxdori;
    this.vverx = vverx;
    this.xolodnoeserdce1 = xolodnoeserdce1;
    this.xolodnoeserdce2 = xolodnoeserdce2;
    this.zavetnoejelanie = zavetnoejelanie;
    this.zolotoeprikosnovenie = zolotoeprikosnovenie;
    // After this last assignment every final field is set, as Java requires before the constructor
    // returns.
    this.zoluchka3 = zoluchka3;
  }

  /**
   * Narrows the ViewBinding return type from View to ScrollView, so callers get the scrolling
   * container without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the stored reference, so repeated calls give back the same object.
    return rootView;
  }

  /**
   * Convenience form for when no parent is known. It behaves exactly like inflate(inflater, null,
   * false), so the root is created detached.
   */
  @NonNull
  public static ActivityDisney2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root from its layout_
    // attributes. Those attributes are therefore ignored until the caller attaches the root with
    // params of its own.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call throws
   * NullPointerException. When parent is given but attachToParent is false, parent still supplies
   * layout params for the root without adding it.
   */
  @NonNull
  public static ActivityDisney2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflating with true would return the parent
    // instead of the new root, and bind needs the layout's own root. Passing parent anyway lets
    // the inflater generate matching layout params.
    View root = inflater.inflate(R.layout.activity_disney2, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same end result as attachToRoot true, while
      // root keeps pointing at the inflated ScrollView.
      parent.addView(root);
    }
    // If a child is missing, bind throws here, and by then the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, not only ones made by inflate.
   * rootView must be a ScrollView, but only the cast at the end checks that, after all lookups
   * succeed.
   */
  @NonNull
  public static ActivityDisney2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and falling through
    // to the throw below with id still holding the ID that failed. The locals declared inside are
    // out of scope after the break, so no half-built binding escapes.
    missingId: {
      // id is assigned before each lookup, not after. On a break it then names the view just
      // searched for rather than the previous one.
      id = R.id.anastasia;
      // The result type is inferred from the assignment. If the view with this ID is some other
      // class, the implicit cast throws ClassCastException instead of returning null.
      ImageButton anastasia = ViewBindings.findChildViewById(rootView, id);
      // A null result means the lookup found no view with this ID. None of these views is treated
      // as optional; every ID in this block is required.
      if (anastasia == null) {
        break missingId;
      }

      // Example: if anastasia is found but asteriksmult1 is not, id equals R.id.asteriksmult1 when
      // the break runs, and the exception message ends with that ID's resource name.
      id = R.id.asteriksmult1;
      ImageButton asteriksmult1 = ViewBindings.findChildViewById(rootView, id);
      if (asteriksmult1 == null) {
        break missingId;
      }

      id = R.id.asteriksmult2;
      ImageButton asteriksmult2 = ViewBindings.findChildViewById(rootView, id);
      if (asteriksmult2 == null) {
        break missingId;
      }

      id = R.id.asteriksmult3;
      ImageButton asteriksmult3 = ViewBindings.findChildViewById(rootView, id);
      if (asteriksmult3 == null) {
        break missingId;
      }

      id = R.id.asteriksmult4;
      ImageButton asteriksmult4 = ViewBindings.findChildViewById(rootView, id);
      if (asteriksmult4 == null) {
        break missingId;
      }

      id = R.id.asteriksmult5;
      ImageButton asteriksmult5 = ViewBindings.findChildViewById(rootView, id);
      if (asteriksmult5 == null) {
        break missingId;
      }

      id = R.id.asteriksmult6;
      ImageButton asteriksmult6 = ViewBindings.findChildViewById(rootView, id);
      if (asteriksmult6 == null) {
        break missingId;
      }

      id = R.id.asteriksmult7;
      ImageButton asteriksmult7 = ViewBindings.findChildViewById(rootView, id);
      if (asteriksmult7 == null) {
        break missingId;
      }

      id = R.id.atlantida2;
      ImageButton atlantida2 = ViewBindings.findChildViewById(rootView, id);
      if (atlantida2 == null) {
        break missingId;
      }

      id = R.id.atlantidazateraniimir;
      ImageButton atlantidazateraniimir = ViewBindings.findChildViewById(rootView, id);
      if (atlantidazateraniimir == null) {
        break missingId;
      }

      // The lookups run in the alphabetical order of the IDs, the same order as the fields. When
      // several views are absent, the one reported is the earliest in that order, and the rest go
      // unreported until it is fixed.
      id = R.id.bagsbani1;
      ImageButton bagsbani1 = ViewBindings.findChildViewById(rootView, id);
      if (bagsbani1 == null) {
        break missingId;
      }

      id = R.id.bagsbani2;
      ImageButton bagsbani2 = ViewBindings.findChildViewById(rootView, id);
      if (bagsbani2 == null) {
        break missingId;
      }

      id = R.id.bagsbani3;
      ImageButton bagsbani3 = ViewBindings.findChildViewById(rootView, id);
      if (bagsbani3 == null) {
        break missingId;
      }

      id = R.id.bagsbani4;
      ImageButton bagsbani4 = ViewBindings.findChildViewById(rootView, id);
      if (bagsbani4 == null) {
        break missingId;
      }

      id = R.id.bagsbani5;
      ImageButton bagsbani5 = ViewBindings.findChildViewById(rootView, id);
      if (bagsbani5 == null) {
        break missingId;
      }

      id = R.id.bagsbani6;
      ImageButton bagsbani6 = ViewBindings.findChildViewById(rootView, id);
      if (bagsbani6 == null) {
        break missingId;
      }

      id = R.id.devochkasospichkami;
      ImageButton devochkasospichkami = ViewBindings.findChildViewById(rootView, id);
      if (devochkasospichkami == null) {
        break missingId;
      }

      id = R.id.donalddakkurochkapluto;
      ImageButton donalddakkurochkapluto = ViewBindings.findChildViewById(rootView, id);
      if (donalddakkurochkapluto == null) {
        break missingId;
      }

      id = R.id.enkanto;
      ImageButton enkanto = ViewBindings.findChildViewById(rootView, id);
      if (enkanto == null) {
        break missingId;
      }

      // feidisnei and feidisnei1 are distinct IDs, each needing its own view. A layout that has
      // only one of them still fails at one of these two checks.
      id = R.id.feidisnei;
      ImageButton feidisnei = ViewBindings.findChildViewById(rootView, id);
      if (feidisnei == null) {
        break missingId;
      }

      id = R.id.feidisnei1;
      ImageButton feidisnei1 = ViewBindings.findChildViewById(rootView, id);
      if (feidisnei1 == null) {
        break missingId;
      }

      id = R.id.feidisnei2;
      ImageButton feidisnei2 = ViewBindings.findChildViewById(rootView, id);
      if (feidisnei2 == null) {
        break missingId;
      }

      id = R.id.feidisnei3;
      ImageButton feidisnei3 = ViewBindings.findChildViewById(rootView, id);
      if (feidisnei3 == null) {
        break missingId;
      }

      id = R.id.feidisnei4;
      ImageButton feidisnei4 = ViewBindings.findChildViewById(rootView, id);
      if (feidisnei4 == null) {
        break missingId;
      }

      id = R.id.feidisnei5;
      ImageButton feidisnei5 = ViewBindings.findChildViewById(rootView, id);
      if (feidisnei5 == null) {
        break missingId;
      }

      id = R.id.feidisnei6;
      ImageButton feidisnei6 = ViewBindings.findChildViewById(rootView, id);
      if (feidisnei6 == null) {
        break missingId;
      }

      id = R.id.kocheipoxetitelnevest;
      ImageButton kocheipoxetitelnevest = ViewBindings.findChildViewById(rootView, id);
      if (kocheipoxetitelnevest == null) {
        break missingId;
      }

      id = R.id.korollev3;
      ImageButton korollev3 = ViewBindings.findChildViewById(rootView, id);
      if (korollev3 == null) {
        break missingId;
      }

      id = R.id.kotiartisti;
      ImageButton kotiartisti = ViewBindings.findChildViewById(rootView, id);
      if (kotiartisti == null) {
        break missingId;
      }

      id = R.id.malenkiigaivata;
      ImageButton malenkiigaivata = ViewBindings.findChildViewById(rootView, id);
      if (malenkiigaivata == null) {
        break missingId;
      }

      id = R.id.mikkimaus1;
      ImageButton mikkimaus1 = ViewBindings.findChildViewById(rootView, id);
      if (mikkimaus1 == null) {
        break missingId;
      }

      id = R.id.mikkimaus2;
      ImageButton mikkimaus2 = ViewBindings.findChildViewById(rootView, id);
      if (mikkimaus2 == null) {
        break missingId;
      }

      id = R.id.mikkimaus3;
      ImageButton mikkimaus3 = ViewBindings.findChildViewById(rootView, id);
      if (mikkimaus3 == null) {
        break missingId;
      }

      id = R.id.mikkimaus4;
      ImageButton mikkimaus4 = ViewBindings.findChildViewById(rootView, id);
      if (mikkimaus4 == null) {
        break missingId;
      }

      id = R.id.moana;
      ImageButton moana = ViewBindings.findChildViewById(rootView, id);
      if (moana == null) {
        break missingId;
      }

      id = R.id.moana2;
      ImageButton moana2 = ViewBindings.findChildViewById(rootView, id);
      if (moana2 == null) {
        break missingId;
      }

      id = R.id.mulan;
      ImageButton mulan = ViewBindings.findChildViewById(rootView, id);
      if (mulan == null) {
        break missingId;
      }

      id = R.id.mulan2;
      ImageButton mulan2 = ViewBindings.findChildViewById(rootView, id);
      if (mulan2 == null) {
        break missingId;
      }

      // The target type switches to NativeBannerView here. An ImageButton or any other class under
      // this ID therefore fails with ClassCastException rather than with the missing-view
      // exception.
      id = R.id.nativeAdViewContainer;
      NativeBannerView nativeAdViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdViewContainer == null) {
        break missingId;
      }

      id = R.id.nebeikopitom;
      ImageButton nebeikopitom = ViewBindings.findChildViewById(rootView, id);
      if (nebeikopitom == null) {
        break missingId;
      }

      id = R.id.olafixolodnoeprikl6zimnix;
      ImageButton olafixolodnoeprikl6zimnix = ViewBindings.findChildViewById(rootView, id);
      if (olafixolodnoeprikl6zimnix == null) {
        break missingId;
      }

      id = R.id.otvajniiricar;
      ImageButton otvajniiricar = ViewBindings.findChildViewById(rootView, id);
      if (otvajniiricar == null) {
        break missingId;
      }

      id = R.id.piterpen2;
      ImageButton piterpen2 = ViewBindings.findChildViewById(rootView, id);
      if (piterpen2 == null) {
        break missingId;
      }

      id = R.id.planetasokrovich;
      ImageButton planetasokrovich = ViewBindings.findChildViewById(rootView, id);
      if (planetasokrovich == null) {
        break missingId;
      }

      id = R.id.pokaxontas;
      ImageButton pokaxontas = ViewBindings.findChildViewById(rootView, id);
      if (pokaxontas == null) {
        break missingId;
      }

      id = R.id.pokaxontas2;
      ImageButton pokaxontas2 = ViewBindings.findChildViewById(rootView, id);
      if (pokaxontas2 == null) {
        break missingId;
      }

      id = R.id.poxojdenieimperatora;
      ImageButton poxojdenieimperatora = ViewBindings.findChildViewById(rootView, id);
      if (poxojdenieimperatora == null) {
        break missingId;
      }

      id = R.id.priklucheniaflika;
      ImageButton priklucheniaflika = ViewBindings.findChildViewById(rootView, id);
      if (priklucheniaflika == null) {
        break missingId;
      }

      id = R.id.ralfprotivinterneta;
      ImageButton ralfprotivinterneta = ViewBindings.findChildViewById(rootView, id);
      if (ralfprotivinterneta == null) {
        break missingId;
      }

      id = R.id.ratatui;
      ImageButton ratatui = ViewBindings.findChildViewById(rootView, id);
      if (ratatui == null) {
        break missingId;
      }

      id = R.id.rusalichka2;
      ImageButton rusalichka2 = ViewBindings.findChildViewById(rootView, id);
      if (rusalichka2 == null) {
        break missingId;
      }

      id = R.id.simsalagrimm1;
      ImageButton simsalagrimm1 = ViewBindings.findChildViewById(rootView, id);
      if (simsalagrimm1 == null) {
        break missingId;
      }

      id = R.id.simsalagrimm2;
      ImageButton simsalagrimm2 = ViewBindings.findChildViewById(rootView, id);
      if (simsalagrimm2 == null) {
        break missingId;
      }

      id = R.id.smoletiogonivoda;
      ImageButton smoletiogonivoda = ViewBindings.findChildViewById(rootView, id);
      if (smoletiogonivoda == null) {
        break missingId;
      }

      id = R.id.spasateliavstralii;
      ImageButton spasateliavstralii = ViewBindings.findChildViewById(rootView, id);
      if (spasateliavstralii == null) {
        break missingId;
      }

      id = R.id.sprivetompoplanetam;
      ImageButton sprivetompoplanetam = ViewBindings.findChildViewById(rootView, id);
      if (sprivetompoplanetam == null) {
        break missingId;
      }

      id = R.id.stranniimir;
      ImageButton stranniimir = ViewBindings.findChildViewById(rootView, id);
      if (stranniimir == null) {
        break missingId;
      }

      id = R.id.tachki1;
      ImageButton tachki1 = ViewBindings.findChildViewById(rootView, id);
      if (tachki1 == null) {
        break missingId;
      }

      id = R.id.tachki2;
      ImageButton tachki2 = ViewBindings.findChildViewById(rootView, id);
      if (tachki2 == null) {
        break missingId;
      }

      id = R.id.tachki3;
      ImageButton tachki3 = ViewBindings.findChildViewById(rootView, id);
      if (tachki3 == null) {
        break missingId;
      }

      id = R.id.trimalenkixvolchonka;
      ImageButton trimalenkixvolchonka = ViewBindings.findChildViewById(rootView, id);
      if (trimalenkixvolchonka == null) {
        break missingId;
      }

      id = R.id.vgostikrobinzonam;
      ImageButton vgostikrobinzonam = ViewBindings.findChildViewById(rootView, id);
      if (vgostikrobinzonam == null) {
        break missingId;
      }

      id = R.id.volt;
      ImageButton volt = ViewBindings.findChildViewById(rootView, id);
      if (volt == null) {
        break missingId;
      }

      id = R.id.vpoiskaxdori;
      ImageButton vpoiskaxdori = ViewBindings.findChildViewById(rootView, id);
      if (vpoiskaxdori == null) {
        break missingId;
      }

      // Each block repeats the same three steps: record id, look up, break on null. A new required
      // view needs a block here, a field, a constructor parameter and an argument in the return,
      // all in matching positions.
      id = R.id.vverx;
      ImageButton vverx = ViewBindings.findChildViewById(rootView, id);
      if (vverx == null) {
        break missingId;
      }

      id = R.id.xolodnoeserdce1;
      ImageButton xolodnoeserdce1 = ViewBindings.findChildViewById(rootView, id);
      if (xolodnoeserdce1 == null) {
        break missingId;
      }

      id = R.id.xolodnoeserdce2;
      ImageButton xolodnoeserdce2 = ViewBindings.findChildViewById(rootView, id);
      if (xolodnoeserdce2 == null) {
        break missingId;
      }

      id = R.id.zavetnoejelanie;
      ImageButton zavetnoejelanie = ViewBindings.findChildViewById(rootView, id);
      if (zavetnoejelanie == null) {
        break missingId;
      }

      id = R.id.zolotoeprikosnovenie;
      ImageButton zolotoeprikosnovenie = ViewBindings.findChildViewById(rootView, id);
      if (zolotoeprikosnovenie == null) {
        break missingId;
      }

      // Last lookup; getting past this check means every required child was found and none of the
      // locals is null.
      id = R.id.zoluchka3;
      ImageButton zoluchka3 = ViewBindings.findChildViewById(rootView, id);
      if (zoluchka3 == null) {
        break missingId;
      }

      // The ScrollView cast happens only now. A root of another type passes every lookup and then
      // fails here with ClassCastException, not with the missing-view message. The arguments
      // follow the constructor's parameter order one for one.
      return new ActivityDisney2Binding((ScrollView) rootView, anastasia, asteriksmult1,
          asteriksmult2, asteriksmult3, asteriksmult4, asteriksmult5, asteriksmult6,
          asteriksmult7, atlantida2, atlantidazateraniimir, bagsbani1, bagsbani2, bagsbani3,
          bagsbani4, bagsbani5, bagsbani6, devochkasospichkami, donalddakkurochkapluto, enkanto,
          feidisnei, feidisnei1, feidisnei2, feidisnei3, feidisnei4, feidisnei5, feidisnei6,
          kocheipoxetitelnevest, korollev3, kotiartisti, malenkiigaivata, mikkimaus1, mikkimaus2,
          mikkimaus3, mikkimaus4, moana, moana2, mulan, mulan2, nativeAdViewContainer, nebeikopitom,
          olafixolodnoeprikl6zimnix, otvajniiricar, piterpen2, planetasokrovich, pokaxontas,
          pokaxontas2, poxojdenieimperatora, priklucheniaflika, ralfprotivinterneta, ratatui,
          rusalichka2, simsalagrimm1, simsalagrimm2, smoletiogonivoda, spasateliavstralii,
          sprivetompoplanetam, stranniimir, tachki1, tachki2, tachki3, trimalenkixvolchonka,
          vgostikrobinzonam, volt, vpoiskaxdori, vverx, xolodnoeserdce1, xolodnoeserdce2,
          zavetnoejelanie, zolotoeprikosnovenie, zoluchka3);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, for example one ending in id/asteriksmult1. It throws
    // Resources.NotFoundException itself if the ID has no entry in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a layout that lacks a required view. The message is the fixed
    // prefix joined to the resource name by concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
