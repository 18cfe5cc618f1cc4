/*
 * Binds the layout activity_skazki_dlav4 to typed references: a ScrollView root holding 24
 * ImageButton children and one NativeBannerView. Callers either inflate the layout through one of
 * the two inflate methods or pass an already inflated root to bind. Both routes end in bind, which
 * looks up every child by its R.id and builds an instance through the private constructor only
 * when all 25 are found. The finished object holds final references and never looks anything up
 * again, so callers read its public fields and pass getRoot() to whatever displays the layout.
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
 * Implements ViewBinding so code that only knows that interface can still reach the root through
 * getRoot. The constructor is private, so instances come only from bind.
 */
public final class ActivitySkazkiDlav4Binding implements ViewBinding {
  /**
   * bind casts the view it receives to ScrollView, so a root of any other class fails with
   * ClassCastException and no instance is created.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each ImageButton field holds the child found under the R.id of the same name. None can be null
   * in a built instance, because bind throws instead of passing a null through.
   */
  @NonNull
  public final ImageButton andriesh;

  @NonNull
  public final ImageButton ivankoitsarpoganin;

  @NonNull
  public final ImageButton kapitankrokustajnamalenkihzagovorschikov;

  @NonNull
  public final ImageButton levsha;

  @NonNull
  public final ImageButton ljubovmojapechalmoja;

  @NonNull
  public final ImageButton lunnajavedma;

  @NonNull
  public final ImageButton marijamirabela;

  @NonNull
  public final ImageButton marijamirabelavtranzistorii;

  /**
   * This is the one child whose field name differs from its id, R.id.native_ad_view_container, and
   * the one whose type is NativeBannerView rather than ImageButton.
   */
  @NonNull
  public final NativeBannerView nativeAdViewContainer;

  @NonNull
  public final ImageButton novyjgulliver;

  @NonNull
  public final ImageButton onasmetlojonvchjornojshljape;

  @NonNull
  public final ImageButton osennijpodarokfej;

  @NonNull
  public final ImageButton pohozhdenijanasreddina;

  @NonNull
  public final ImageButton poljanaskazok;

  @NonNull
  public final ImageButton prokota;

  @NonNull
  public final ImageButton puteshestvijapanakljaksy;

  @NonNull
  public final ImageButton roknrolldljaprintsess;

  @NonNull
  public final ImageButton skazkaprovljubljonnogomaljara;

  @NonNull
  public final ImageButton sljozykapali;

  @NonNull
  public final ImageButton snezhnajaskazka;

  @NonNull
  public final ImageButton soldatitsaritsa;

  @NonNull
  public final ImageButton tajnagornogoozera;

  @NonNull
  public final ImageButton tenilimozhetbytvsjobojdjotsja;

  @NonNull
  public final ImageButton udivitelnajaistorijapohozhajanaskazku;

  @NonNull
  public final ImageButton vozvrascheniehodzhinasreddina;

  /**
   * Stores each argument as given, with no checks, because bind is the only caller and has already
   * rejected nulls. Parameter order must match the argument order in bind's return statement. All
   * children but one share the ImageButton type, so two swapped arguments would still compile.
   */
  private ActivitySkazkiDlav4Binding(@NonNull ScrollView rootView,
      @NonNull ImageButton andriesh, @NonNull ImageButton ivankoitsarpoganin,
      @NonNull ImageButton kapitankrokustajnamalenkihzagovorschikov, @NonNull ImageButton levsha,
      @NonNull ImageButton ljubovmojapechalmoja, @NonNull ImageButton lunnajavedma,
      @NonNull ImageButton marijamirabela, @NonNull ImageButton marijamirabelavtranzistorii,
      @NonNull NativeBannerView nativeAdViewContainer, @NonNull ImageButton novyjgulliver,
      @NonNull ImageButton onasmetlojonvchjornojshljape, @NonNull ImageButton osennijpodarokfej,
      @NonNull ImageButton pohozhdenijanasreddina, @NonNull ImageButton poljanaskazok,
      @NonNull ImageButton prokota, @NonNull ImageButton puteshestvijapanakljaksy,
      @NonNull ImageButton roknrolldljaprintsess, @NonNull ImageButton skazkaprovljubljonnogomaljara,
      @NonNull ImageButton sljozykapali, @NonNull ImageButton snezhnajaskazka,
      @NonNull ImageButton soldatitsaritsa, @NonNull ImageButton tajnagornogoozera,
      @NonNull ImageButton tenilimozhetbytvsjobojdjotsja,
      @NonNull ImageButton udivitelnajaistorijapohozhajanaskazku,
      @NonNull ImageButton vozvrascheniehodzhinasreddina) {
    this.rootView = rootView;
    this.andriesh = andriesh;
    this.ivankoitsarpoganin = ivankoitsarpoganin;
    this.kapitankrokustajnamalenkihzagovorschikov = kapitankrokustajnamalenkihzagovorschikov;
    this.levsha = levsha;
    this.ljubovmojapechalmoja = ljubovmojapechalmoja;
    this.lunnajavedma = lunnajavedma;
    this.marijamirabela = marijamirabela;
    this.marijamirabelavtranzistorii = marijamirabelavtranzistorii;
    this.nativeAdViewContainer = nativeAdViewContainer;
    this.novyjgulliver = novyjgulliver;
    this.onasmetlojonvchjornojshljape = onasmetlojonvchjornojshljape;
    this.osennijpodarokfej = osennijpodarokfej;
    this.pohozhdenijanasreddina = pohozhdenijanasreddina;
    this.poljanaskazok = poljanaskazok;
    this.prokota = prokota;
    this.puteshestvijapanakljaksy = puteshestvijapanakljaksy;
    this.roknrolldljaprintsess = roknrolldljaprintsess;
    this.skazkaprovljubljonnogomaljara = skazkaprovljubljonnogomaljara;
    this.sljozykapali = sljozykapali;
    this.snezhnajaskazka = snezhnajaskazka;
    this.soldatitsaritsa = soldatitsaritsa;
    this.tajnagornogoozera = tajnagornogoozera;
    this.tenilimozhetbytvsjobojdjotsja = tenilimozhetbytvsjobojdjotsja;
    this.udivitelnajaistorijapohozhajanaskazku = udivitelnajaistorijapohozhajanaskazku;
    this.vozvrascheniehodzhinasreddina = vozvrascheniehodzhinasreddina;
  }

  /**
   * Returns the same ScrollView for the life of the binding, typed as ScrollView so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout params from a
   * parent.
   */
  @NonNull
  public static ActivitySkazkiDlav4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. When attachToParent is true, parent must be non-null, because
   * addView is called on it directly.
   */
  @NonNull
  public static ActivitySkazkiDlav4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent. A non-null parent still lets the inflater build the root's layout params from it,
    // and any attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_skazki_dlav4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing, the root is already inside parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivitySkazkiDlav4Binding bind(@NonNull View rootView) {
    // Every child is required; the first one not found names the error below.
    int id;
    // A failed lookup breaks out past the return to the two lines that build the error. At that
    // point id still holds the R.id that was just tried.
    missingId: {
      // Lookups run in alphabetical order of field name, so when several children are missing only
      // the first is reported. For example, if andriesh and ivankoitsarpoganin are found but
      // kapitankrokustajnamalenkihzagovorschikov is not, the message names
      // kapitankrokustajnamalenkihzagovorschikov.
      id = R.id.andriesh;
      // Assigning to an ImageButton variable casts the generic lookup's result. A view with this
      // id but of another class therefore throws ClassCastException here rather than being
      // reported as missing.
      ImageButton andriesh = ViewBindings.findChildViewById(rootView, id);
      if (andriesh == null) {
        break missingId;
      }

      id = R.id.ivankoitsarpoganin;
      ImageButton ivankoitsarpoganin = ViewBindings.findChildViewById(rootView, id);
      if (ivankoitsarpoganin == null) {
        break missingId;
      }

      id = R.id.kapitankrokustajnamalenkihzagovorschikov;
      ImageButton kapitankrokustajnamalenkihzagovorschikov = ViewBindings.findChildViewById(rootView, id);
      if (kapitankrokustajnamalenkihzagovorschikov == null) {
        break missingId;
      }

      id = R.id.levsha;
      ImageButton levsha = ViewBindings.findChildViewById(rootView, id);
      if (levsha == null) {
        break missingId;
      }

      id = R.id.ljubovmojapechalmoja;
      ImageButton ljubovmojapechalmoja = ViewBindings.findChildViewById(rootView, id);
      if (ljubovmojapechalmoja == null) {
        break missingId;
      }

      id = R.id.lunnajavedma;
      ImageButton lunnajavedma = ViewBindings.findChildViewById(rootView, id);
      if (lunnajavedma == null) {
        break missingId;
      }

      id = R.id.marijamirabela;
      ImageButton marijamirabela = ViewBindings.findChildViewById(rootView, id);
      if (marijamirabela == null) {
        break missingId;
      }

      id = R.id.marijamirabelavtranzistorii;
      ImageButton marijamirabelavtranzistorii = ViewBindings.findChildViewById(rootView, id);
      if (marijamirabelavtranzistorii == null) {
        break missingId;
      }

      id = R.id.native_ad_view_container;
      NativeBannerView nativeAdViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdViewContainer == null) {
        break missingId;
      }

      id = R.id.novyjgulliver;
      ImageButton novyjgulliver = ViewBindings.findChildViewById(rootView, id);
      if (novyjgulliver == null) {
        break missingId;
      }

      id = R.id.onasmetlojonvchjornojshljape;
      ImageButton onasmetlojonvchjornojshljape = ViewBindings.findChildViewById(rootView, id);
      if (onasmetlojonvchjornojshljape == null) {
        break missingId;
      }

      id = R.id.osennijpodarokfej;
      ImageButton osennijpodarokfej = ViewBindings.findChildViewById(rootView, id);
      if (osennijpodarokfej == null) {
        break missingId;
      }

      id = R.id.pohozhdenijanasreddina;
      ImageButton pohozhdenijanasreddina = ViewBindings.findChildViewById(rootView, id);
      if (pohozhdenijanasreddina == null) {
        break missingId;
      }

      id = R.id.poljanaskazok;
      ImageButton poljanaskazok = ViewBindings.findChildViewById(rootView, id);
      if (poljanaskazok == null) {
        break missingId;
      }

      id = R.id.prokota;
      ImageButton prokota = ViewBindings.findChildViewById(rootView, id);
      if (prokota == null) {
        break missingId;
      }

      id = R.id.puteshestvijapanakljaksy;
      ImageButton puteshestvijapanakljaksy = ViewBindings.findChildViewById(rootView, id);
      if (puteshestvijapanakljaksy == null) {
        break missingId;
      }

      id = R.id.roknrolldljaprintsess;
      ImageButton roknrolldljaprintsess = ViewBindings.findChildViewById(rootView, id);
      if (roknrolldljaprintsess == null) {
        break missingId;
      }

      id = R.id.skazkaprovljubljonnogomaljara;
      ImageButton skazkaprovljubljonnogomaljara = ViewBindings.findChildViewById(rootView, id);
      if (skazkaprovljubljonnogomaljara == null) {
        break missingId;
      }

      id = R.id.sljozykapali;
      ImageButton sljozykapali = ViewBindings.findChildViewById(rootView, id);
      if (sljozykapali == null) {
        break missingId;
      }

      id = R.id.snezhnajaskazka;
      ImageButton snezhnajaskazka = ViewBindings.findChildViewById(rootView, id);
      if (snezhnajaskazka == null) {
        break missingId;
      }

      id = R.id.soldatitsaritsa;
      ImageButton soldatitsaritsa = ViewBindings.findChildViewById(rootView, id);
      if (soldatitsaritsa == null) {
        break missingId;
      }

      id = R.id.tajnagornogoozera;
      ImageButton tajnagornogoozera = ViewBindings.findChildViewById(rootView, id);
      if (tajnagornogoozera == null) {
        break missingId;
      }

      id = R.id.tenilimozhetbytvsjobojdjotsja;
      ImageButton tenilimozhetbytvsjobojdjotsja = ViewBindings.findChildViewById(rootView, id);
      if (tenilimozhetbytvsjobojdjotsja == null) {
        break missingId;
      }

      id = R.id.udivitelnajaistorijapohozhajanaskazku;
      ImageButton udivitelnajaistorijapohozhajanaskazku = ViewBindings.findChildViewById(rootView, id);
      if (udivitelnajaistorijapohozhajanaskazku == null) {
        break missingId;
      }

      id = R.id.vozvrascheniehodzhinasreddina;
      ImageButton vozvrascheniehodzhinasreddina = ViewBindings.findChildViewById(rootView, id);
      if (vozvrascheniehodzhinasreddina == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed. The ScrollView cast happens after them, so a
      // missing child is reported before a wrong root class would be.
      return new ActivitySkazkiDlav4Binding((ScrollView) rootView, andriesh, ivankoitsarpoganin,
          kapitankrokustajnamalenkihzagovorschikov, levsha, ljubovmojapechalmoja, lunnajavedma,
          marijamirabela, marijamirabelavtranzistorii, nativeAdViewContainer, novyjgulliver,
          onasmetlojonvchjornojshljape, osennijpodarokfej, pohozhdenijanasreddina,
          poljanaskazok, prokota, puteshestvijapanakljaksy, roknrolldljaprintsess,
          skazkaprovljubljonnogomaljara, sljozykapali, snezhnajaskazka, soldatitsaritsa,
          tajnagornogoozera, tenilimozhetbytvsjobojdjotsja, udivitelnajaistorijapohozhajanaskazku,
          vozvrascheniehodzhinasreddina);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // child instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means no binding is ever built with a null field for later code
    // to trip over.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
