/*
 * Binds the inflated activity_sonypicturesanimation layout to typed fields, so callers can reach
 * its 25 image buttons and one native banner view without repeated lookups. Both inflate overloads
 * build the view tree and hand the root to bind. bind looks up each required child id in a fixed
 * order, and the private constructor only stores what bind found. Callers who already hold an
 * inflated root can call bind directly. All fields are final, so an instance reflects the view
 * tree as it was when bind ran.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

/**
 * The class is final and its constructor is private, so the only way to get an instance is through
 * inflate or bind.
 */
public final class ActivitySonypicturesanimationBinding {
  /**
   * Typed as ScrollView because bind casts the passed root to that type; a layout whose top
   * element is of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton chelovekpaukcherezvselennii;

  @NonNull
  public final ImageButton emodji;

  @NonNull
  public final ImageButton lovivolnu;

  @NonNull
  public final ImageButton lovivolnu2;

  @NonNull
  public final ImageButton mitcheliprotivmachin;

  @NonNull
  public final ImageButton monstrinakanikulax;

  @NonNull
  public final ImageButton monstrinakanikulax2;

  @NonNull
  public final ImageButton monstrinakanikulaxtransformacia;

  /**
   * This is the only required child that is not an ImageButton; its type comes from the imported
   * ads library, and it is looked up and null-checked like the others.
   */
  @NonNull
  public final NativeBannerView nativeAdViewContainer;

  @NonNull
  public final ImageButton oblachnovozmojniosadki;

  @NonNull
  public final ImageButton oblachnovozmojniosadkimestgmo;

  @NonNull
  public final ImageButton oteltransilvania3;

  @NonNull
  public final ImageButton piratibandaneudachnikov;

  @NonNull
  public final ImageButton putevodnazvezda;

  @NonNull
  public final ImageButton sekretnaslujbasanta;

  @NonNull
  public final ImageButton sezonoxoti;

  @NonNull
  public final ImageButton sezonoxoti2;

  @NonNull
  public final ImageButton sezonoxoti3;

  @NonNull
  public final ImageButton sezonoxoti4;

  @NonNull
  public final ImageButton smurf2;

  @NonNull
  public final ImageButton smurfikisoni;

  @NonNull
  public final ImageButton smurfzateranaderevna;

  @NonNull
  public final ImageButton vivo;

  @NonNull
  public final ImageButton volchebniidrakon;

  @NonNull
  public final ImageButton zlieptichki1;

  @NonNull
  public final ImageButton zlieptichki2;

  /**
   * The constructor stores views that bind has already checked and does no lookup or null check of
   * its own, so bind is what guarantees that every argument is non-null.
   */
  private ActivitySonypicturesanimationBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton chelovekpaukcherezvselennii, @NonNull ImageButton emodji,
      @NonNull ImageButton lovivolnu, @NonNull ImageButton lovivolnu2,
      @NonNull ImageButton mitcheliprotivmachin, @NonNull ImageButton monstrinakanikulax,
      @NonNull ImageButton monstrinakanikulax2, @NonNull ImageButton monstrinakanikulaxtransformacia,
      @NonNull NativeBannerView nativeAdViewContainer,
      @NonNull ImageButton oblachnovozmojniosadki,
      @NonNull ImageButton oblachnovozmojniosadkimestgmo, @NonNull ImageButton oteltransilvania3,
      @NonNull ImageButton piratibandaneudachnikov, @NonNull ImageButton putevodnazvezda,
      @NonNull ImageButton sekretnaslujbasanta, @NonNull ImageButton sezonoxoti,
      @NonNull ImageButton sezonoxoti2, @NonNull ImageButton sezonoxoti3,
      @NonNull ImageButton sezonoxoti4, @NonNull ImageButton smurf2,
      @NonNull ImageButton smurfikisoni, @NonNull ImageButton smurfzateranaderevna,
      @NonNull ImageButton vivo, @NonNull ImageButton volchebniidrakon,
      @NonNull ImageButton zlieptichki1, @NonNull ImageButton zlieptichki2) {
    this.rootView = rootView;
    this.chelovekpaukcherezvselennii = chelovekpaukcherezvselennii;
    this.emodji = emodji;
    this.lovivolnu = lovivolnu;
    this.lovivolnu2 = lovivolnu2;
    this.mitcheliprotivmachin = mitcheliprotivmachin;
    this.monstrinakanikulax = monstrinakanikulax;
    this.monstrinakanikulax2 = monstrinakanikulax2;
    this.monstrinakanikulaxtransformacia = monstrinakanikulaxtransformacia;
    this.nativeAdViewContainer = nativeAdViewContainer;
    this.oblachnovozmojniosadki = oblachnovozmojniosadki;
    this.oblachnovozmojniosadkimestgmo = oblachnovozmojniosadkimestgmo;
    this.oteltransilvania3 = oteltransilvania3;
    this.piratibandaneudachnikov = piratibandaneudachnikov;
    this.putevodnazvezda = putevodnazvezda;
    this.sekretnaslujbasanta = sekretnaslujbasanta;
    this.sezonoxoti = sezonoxoti;
    this.sezonoxoti2 = sezonoxoti2;
    this.sezonoxoti3 = sezonoxoti3;
    this.sezonoxoti4 = sezonoxoti4;
    this.smurf2 = smurf2;
    this.smurfikisoni = smurfikisoni;
    this.smurfzateranaderevna = smurfzateranaderevna;
    this.vivo = vivo;
    this.volchebniidrakon = volchebniidrakon;
    this.zlieptichki1 = zlieptichki1;
    this.zlieptichki2 = zlieptichki2;
  }

  /**
   * Returns the same object as getRootLayout, widened to View, for callers that only need a View,
   * for example to pass to Activity.setContentView.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ScrollView getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so layout attributes on the root element that
   * depend on a parent's LayoutParams are not applied.
   */
  @NonNull
  public static ActivitySonypicturesanimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySonypicturesanimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching LayoutParams for root, but
    // attachToRoot is always false; attaching happens separately on the next lines.
    View root = inflater.inflate(R.layout.activity_sonypicturesanimation, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child id throws only after root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * The passed view must be the layout's root: a ScrollView with every required id somewhere
   * beneath it. Ids are checked in the order the fields are listed, and the first one that is
   * absent decides the exception message.
   */
  @NonNull
  public static ActivitySonypicturesanimationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // The labeled block acts as a single exit. Any failed lookup breaks out to the code after the
    // block, while full success returns from inside it, so reaching the throw means id holds the
    // first missing id.
    missingId: {
      id = R.id.chelovekpaukcherezvselennii;
      // findChildViewById searches the views below rootView, not rootView itself. Its generic
      // result is cast to ImageButton on assignment, so a view with this id of another type throws
      // a ClassCastException instead of being reported as missing.
      ImageButton chelovekpaukcherezvselennii = ViewBindings.findChildViewById(rootView, id);
      if (chelovekpaukcherezvselennii == null) {
        break missingId;
      }

      id = R.id.emodji;
      ImageButton emodji = ViewBindings.findChildViewById(rootView, id);
      if (emodji == null) {
        break missingId;
      }

      id = R.id.lovivolnu;
      ImageButton lovivolnu = ViewBindings.findChildViewById(rootView, id);
      if (lovivolnu == null) {
        break missingId;
      }

      id = R.id.lovivolnu2;
      ImageButton lovivolnu2 = ViewBindings.findChildViewById(rootView, id);
      if (lovivolnu2 == null) {
        break missingId;
      }

      id = R.id.mitcheliprotivmachin;
      ImageButton mitcheliprotivmachin = ViewBindings.findChildViewById(rootView, id);
      if (mitcheliprotivmachin == null) {
        break missingId;
      }

      id = R.id.monstrinakanikulax;
      ImageButton monstrinakanikulax = ViewBindings.findChildViewById(rootView, id);
      if (monstrinakanikulax == null) {
        break missingId;
      }

      id = R.id.monstrinakanikulax2;
      ImageButton monstrinakanikulax2 = ViewBindings.findChildViewById(rootView, id);
      if (monstrinakanikulax2 == null) {
        break missingId;
      }

      id = R.id.monstrinakanikulaxtransformacia;
      ImageButton monstrinakanikulaxtransformacia = ViewBindings.findChildViewById(rootView, id);
      if (monstrinakanikulaxtransformacia == null) {
        break missingId;
      }

      // Example: if a layout variant dropped nativeAdViewContainer but kept all other ids, the
      // eight image-button lookups before it succeed and the exception names this id, even if
      // later ids are also missing.
      id = R.id.nativeAdViewContainer;
      NativeBannerView nativeAdViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdViewContainer == null) {
        break missingId;
      }

      id = R.id.oblachnovozmojniosadki;
      ImageButton oblachnovozmojniosadki = ViewBindings.findChildViewById(rootView, id);
      if (oblachnovozmojniosadki == null) {
        break missingId;
      }

      id = R.id.oblachnovozmojniosadkimestgmo;
      ImageButton oblachnovozmojniosadkimestgmo = ViewBindings.findChildViewById(rootView, id);
      if (oblachnovozmojniosadkimestgmo == null) {
        break missingId;
      }

      id = R.id.oteltransilvania3;
      ImageButton oteltransilvania3 = ViewBindings.findChildViewById(rootView, id);
      if (oteltransilvania3 == null) {
        break missingId;
      }

      id = R.id.piratibandaneudachnikov;
      ImageButton piratibandaneudachnikov = ViewBindings.findChildViewById(rootView, id);
      if (piratibandaneudachnikov == null) {
        break missingId;
      }

      id = R.id.putevodnazvezda;
      ImageButton putevodnazvezda = ViewBindings.findChildViewById(rootView, id);
      if (putevodnazvezda == null) {
        break missingId;
      }

      id = R.id.sekretnaslujbasanta;
      ImageButton sekretnaslujbasanta = ViewBindings.findChildViewById(rootView, id);
      if (sekretnaslujbasanta == null) {
        break missingId;
      }

      id = R.id.sezonoxoti;
      ImageButton sezonoxoti = ViewBindings.findChildViewById(rootView, id);
      if (sezonoxoti == null) {
        break missingId;
      }

      id = R.id.sezonoxoti2;
      ImageButton sezonoxoti2 = ViewBindings.findChildViewById(rootView, id);
      if (sezonoxoti2 == null) {
        break missingId;
      }

      id = R.id.sezonoxoti3;
      ImageButton sezonoxoti3 = ViewBindings.findChildViewById(rootView, id);
      if (sezonoxoti3 == null) {
        break missingId;
      }

      id = R.id.sezonoxoti4;
      ImageButton sezonoxoti4 = ViewBindings.findChildViewById(rootView, id);
      if (sezonoxoti4 == null) {
        break missingId;
      }

      id = R.id.smurf2;
      ImageButton smurf2 = ViewBindings.findChildViewById(rootView, id);
      if (smurf2 == null) {
        break missingId;
      }

      id = R.id.smurfikisoni;
      ImageButton smurfikisoni = ViewBindings.findChildViewById(rootView, id);
      if (smurfikisoni == null) {
        break missingId;
      }

      id = R.id.smurfzateranaderevna;
      ImageButton smurfzateranaderevna = ViewBindings.findChildViewById(rootView, id);
      if (smurfzateranaderevna == null) {
        break missingId;
      }

      id = R.id.vivo;
      ImageButton vivo = ViewBindings.findChildViewById(rootView, id);
      if (vivo == null) {
        break missingId;
      }

      id = R.id.volchebniidrakon;
      ImageButton volchebniidrakon = ViewBindings.findChildViewById(rootView, id);
      if (volchebniidrakon == null) {
        break missingId;
      }

      id = R.id.zlieptichki1;
      ImageButton zlieptichki1 = ViewBindings.findChildViewById(rootView, id);
      if (zlieptichki1 == null) {
        break missingId;
      }

      id = R.id.zlieptichki2;
      ImageButton zlieptichki2 = ViewBindings.findChildViewById(rootView, id);
      if (zlieptichki2 == null) {
        break missingId;
      }

      // The cast to ScrollView is not covered by the lookups above; a root of another type throws
      // a ClassCastException here, after all 26 lookups have passed.
      return new ActivitySonypicturesanimationBinding((ScrollView) rootView,
          chelovekpaukcherezvselennii, emodji, lovivolnu, lovivolnu2, mitcheliprotivmachin,
          monstrinakanikulax, monstrinakanikulax2, monstrinakanikulaxtransformacia,
          nativeAdViewContainer, oblachnovozmojniosadki, oblachnovozmojniosadkimestgmo,
          oteltransilvania3, piratibandaneudachnikov, putevodnazvezda, sekretnaslujbasanta,
          sezonoxoti, sezonoxoti2, sezonoxoti3, sezonoxoti4, smurf2, smurfikisoni,
          smurfzateranaderevna, vivo, volchebniidrakon, zlieptichki1, zlieptichki2);
    }
    // getResourceName turns the int id back into its full package:type/entry resource name for the
    // message; if the id is unknown to these resources, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully populated binding or an
    // exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
