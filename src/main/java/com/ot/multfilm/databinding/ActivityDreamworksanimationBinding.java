/*
 * Binds the views of the activity_dreamworksanimation layout to typed final fields so callers can
 * reach them without their own lookups. The layout is a ScrollView root holding forty-four
 * ImageButtons and one BannerAdView. Either inflate overload builds the view tree and hands its
 * root to bind, which looks up each child by its R.id in a fixed order. Only when every child is
 * found does bind pass them all to the private constructor. The first missing view stops the
 * lookup and raises a NullPointerException that names its resource, so a partly filled binding is
 * never returned. After construction the object only holds references, and getRoot gives back the
 * ScrollView for the caller to display or attach.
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
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * Instances come only from inflate or bind, because the constructor is private; getRoot meets the
 * ViewBinding contract with the ScrollView.
 */
public final class ActivityDreamworksanimationBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and exposed through getRoot, its type fixed as
   * ScrollView by the cast at the end of bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Like every public view field below, set once in the constructor from a lookup that bind
   * already checked for null, so the NonNull mark holds for the life of the binding.
   */
  @NonNull
  public final ImageButton bimuvimedoviizagovor;

  @NonNull
  public final ImageButton bosmolokosos2;

  @NonNull
  public final ImageButton bossmolokosos;

  @NonNull
  public final ImageButton carsnovidenii;

  @NonNull
  public final ImageButton chrek1;

  @NonNull
  public final ImageButton chrek2;

  @NonNull
  public final ImageButton chrek3;

  @NonNull
  public final ImageButton chrek4;

  @NonNull
  public final ImageButton domdream;

  @NonNull
  public final ImageButton doroganaeldorado;

  /**
   * The only child field that is not an ImageButton; bind fetches it with the same generic lookup,
   * so the layout view with this id must really be a BannerAdView.
   */
  @NonNull
  public final BannerAdView dreamworksrek;

  @NonNull
  public final ImageButton kakpriruchitdrakona1;

  @NonNull
  public final ImageButton kakpriruchitdrakona2;

  @NonNull
  public final ImageButton kakpriruchitdrakona3;

  @NonNull
  public final ImageButton kotvsapogaxdream;

  @NonNull
  public final ImageButton kotvsopogax;

  @NonNull
  public final ImageButton kungfupanda1;

  @NonNull
  public final ImageButton kungfupanda2;

  @NonNull
  public final ImageButton kungfupanda3;

  @NonNull
  public final ImageButton kungfupanda4;

  @NonNull
  public final ImageButton madagaskar1;

  @NonNull
  public final ImageButton madagaskar2;

  @NonNull
  public final ImageButton madagaskar3;

  @NonNull
  public final ImageButton megamozg;

  @NonNull
  public final ImageButton misterpibodiicherman;

  @NonNull
  public final ImageButton monstrprotivprichelcev;

  @NonNull
  public final ImageButton muraveianyc;

  @NonNull
  public final ImageButton orionitma;

  @NonNull
  public final ImageButton pingvinmadagaskar;

  @NonNull
  public final ImageButton ploxieparni;

  @NonNull
  public final ImageButton podvodnabratva;

  @NonNull
  public final ImageButton potustoronuizgorodi;

  @NonNull
  public final ImageButton princegipta;

  @NonNull
  public final ImageButton rubigillmanuniikraken;

  @NonNull
  public final ImageButton sdavaisa;

  @NonNull
  public final ImageButton semeikakruds;

  @NonNull
  public final ImageButton semeikakrudsnovaera;

  @NonNull
  public final ImageButton sindbadlegendasemi;

  @NonNull
  public final ImageButton spiritduchaprerii;

  @NonNull
  public final ImageButton trolli;

  @NonNull
  public final ImageButton trollimirovoitur;

  @NonNull
  public final ImageButton trolliobedenautsa;

  @NonNull
  public final ImageButton turbodream;

  @NonNull
  public final ImageButton uollesigromitproklatikrolika;

  @NonNull
  public final ImageButton xranitelisnov;

  /**
   * Takes the argument order of the field list; two ImageButton arguments swapped in the call
   * inside bind would still compile but wire fields to the wrong buttons.
   */
  private ActivityDreamworksanimationBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton bimuvimedoviizagovor, @NonNull ImageButton bosmolokosos2,
      @NonNull ImageButton bossmolokosos, @NonNull ImageButton carsnovidenii,
      @NonNull ImageButton chrek1, @NonNull ImageButton chrek2, @NonNull ImageButton chrek3,
      @NonNull ImageButton chrek4, @NonNull ImageButton domdream,
      @NonNull ImageButton doroganaeldorado, @NonNull BannerAdView dreamworksrek,
      @NonNull ImageButton kakpriruchitdrakona1, @NonNull ImageButton kakpriruchitdrakona2,
      @NonNull ImageButton kakpriruchitdrakona3, @NonNull ImageButton kotvsapogaxdream,
      @NonNull ImageButton kotvsopogax, @NonNull ImageButton kungfupanda1,
      @NonNull ImageButton kungfupanda2, @NonNull ImageButton kungfupanda3,
      @NonNull ImageButton kungfupanda4, @NonNull ImageButton madagaskar1,
      @NonNull ImageButton madagaskar2, @NonNull ImageButton madagaskar3,
      @NonNull ImageButton megamozg, @NonNull ImageButton misterpibodiicherman,
      @NonNull ImageButton monstrprotivprichelcev, @NonNull ImageButton muraveianyc,
      @NonNull ImageButton orionitma, @NonNull ImageButton pingvinmadagaskar,
      @NonNull ImageButton ploxieparni, @NonNull ImageButton podvodnabratva,
      @NonNull ImageButton potustoronuizgorodi, @NonNull ImageButton princegipta,
      @NonNull ImageButton rubigillmanuniikraken, @NonNull ImageButton sdavaisa,
      @NonNull ImageButton semeikakruds, @NonNull ImageButton semeikakrudsnovaera,
      @NonNull ImageButton sindbadlegendasemi, @NonNull ImageButton spiritduchaprerii,
      @NonNull ImageButton trolli, @NonNull ImageButton trollimirovoitur,
      @NonNull ImageButton trolliobedenautsa, @NonNull ImageButton turbodream,
      @NonNull ImageButton uollesigromitproklatikrolika, @NonNull ImageButton xranitelisnov) {
    // Plain reference assignments with no checks, since bind has already rejected every null
    // before calling this constructor.
    this.rootView = rootView;
    this.bimuvimedoviizagovor = bimuvimedoviizagovor;
    this.bosmolokosos2 = bosmolokosos2;
    this.bossmolokosos = bossmolokosos;
    this.carsnovidenii = carsnovidenii;
    this.chrek1 = chrek1;
    this.chrek2 = chrek2;
    this.chrek3 = chrek3;
    this.chrek4 = chrek4;
    this.domdream = domdream;
    this.doroganaeldorado = doroganaeldorado;
    // The banner sits in alphabetical position among the buttons, matching both its parameter slot
    // and its lookup order in bind.
    this.dreamworksrek = dreamworksrek;
    this.kakpriruchitdrakona1 = kakpriruchitdrakona1;
    this.kakpriruchitdrakona2 = kakpriruchitdrakona2;
    this.kakpriruchitdrakona3 = kakpriruchitdrakona3;
    this.kotvsapogaxdream = kotvsapogaxdream;
    this.kotvsopogax = kotvsopogax;
    this.kungfupanda1 = kungfupanda1;
    this.kungfupanda2 = kungfupanda2;
    this.kungfupanda3 = kungfupanda3;
    this.kungfupanda4 = kungfupanda4;
    this.madagaskar1 = madagaskar1;
    this.madagaskar2 = madagaskar2;
    this.madagaskar3 = madagaskar3;
    this.megamozg = megamozg;
    this.misterpibodiicherman = misterpibodiicherman;
    this.monstrprotivprichelcev = monstrprotivprichelcev;
    this.muraveianyc = muraveianyc;
    this.orionitma = orionitma;
    this.pingvinmadagaskar = pingvinmadagaskar;
    this.ploxieparni = ploxieparni;
    this.podvodnabratva = podvodnabratva;
    this.potustoronuizgorodi = potustoronuizgorodi;
    this.princegipta = princegipta;
    this.rubigillmanuniikraken = rubigillmanuniikraken;
    this.sdavaisa = sdavaisa;
    this.semeikakruds = semeikakruds;
    this.semeikakrudsnovaera = semeikakrudsnovaera;
    this.sindbadlegendasemi = sindbadlegendasemi;
    this.spiritduchaprerii = spiritduchaprerii;
    this.trolli = trolli;
    this.trollimirovoitur = trollimirovoitur;
    this.trolliobedenautsa = trolliobedenautsa;
    this.turbodream = turbodream;
    this.uollesigromitproklatikrolika = uollesigromitproklatikrolika;
    this.xranitelisnov = xranitelisnov;
  }

  /**
   * Returns the same ScrollView instance on every call; it is the view that inflate may have added
   * to a parent.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // Never null, because bind only constructs the binding after the root cast and all child
    // lookups succeed.
    return rootView;
  }

  /**
   * Convenience form with no parent and no attach; the caller must place the returned root into
   * the hierarchy itself.
   */
  @NonNull
  public static ActivityDreamworksanimationBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent must go with false, since true would reach parent.addView on a null
    // reference and throw NullPointerException.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent. A given parent also lets the
   * inflater resolve the root's layout parameters even when the root is not attached.
   */
  @NonNull
  public static ActivityDreamworksanimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout's own root rather than
    // parent, which is the view bind needs; attaching, when asked, happens separately below.
    View root = inflater.inflate(R.layout.activity_dreamworksanimation, parent, false);
    if (attachToParent) {
      // Adds the root as parent's last child, the same end state as inflating with attachToRoot
      // true.
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a view still throws, but only after its root
    // was already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ScrollView and which contains every required id, not
   * only one produced by the inflate overloads here.
   */
  @NonNull
  public static ActivityDreamworksanimationBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id still in "id".
    int id;
    // Lookups run in the listed order, so with two views missing only the earlier one is reported,
    // for example bimuvimedoviizagovor before xranitelisnov, and the later one is never searched.
    missingId: {
      id = R.id.bimuvimedoviizagovor;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // id; its generic return type lets one call serve both ImageButton and BannerAdView fields.
      ImageButton bimuvimedoviizagovor = ViewBindings.findChildViewById(rootView, id);
      // Breaking out skips every later lookup and the constructor, and control lands on the error
      // report after the block.
      if (bimuvimedoviizagovor == null) {
        break missingId;
      }

      id = R.id.bosmolokosos2;
      ImageButton bosmolokosos2 = ViewBindings.findChildViewById(rootView, id);
      if (bosmolokosos2 == null) {
        break missingId;
      }

      id = R.id.bossmolokosos;
      ImageButton bossmolokosos = ViewBindings.findChildViewById(rootView, id);
      if (bossmolokosos == null) {
        break missingId;
      }

      id = R.id.carsnovidenii;
      ImageButton carsnovidenii = ViewBindings.findChildViewById(rootView, id);
      if (carsnovidenii == null) {
        break missingId;
      }

      id = R.id.chrek1;
      ImageButton chrek1 = ViewBindings.findChildViewById(rootView, id);
      if (chrek1 == null) {
        break missingId;
      }

      id = R.id.chrek2;
      ImageButton chrek2 = ViewBindings.findChildViewById(rootView, id);
      if (chrek2 == null) {
        break missingId;
      }

      // Worked case: if the layout has no chrek3, id still holds R.id.chrek3 at the break, the six
      // views found before it are dropped, and the message ends with the resource name id/chrek3.
      id = R.id.chrek3;
      ImageButton chrek3 = ViewBindings.findChildViewById(rootView, id);
      if (chrek3 == null) {
        break missingId;
      }

      id = R.id.chrek4;
      ImageButton chrek4 = ViewBindings.findChildViewById(rootView, id);
      if (chrek4 == null) {
        break missingId;
      }

      id = R.id.domdream;
      ImageButton domdream = ViewBindings.findChildViewById(rootView, id);
      if (domdream == null) {
        break missingId;
      }

      id = R.id.doroganaeldorado;
      ImageButton doroganaeldorado = ViewBindings.findChildViewById(rootView, id);
      if (doroganaeldorado == null) {
        break missingId;
      }

      // id is updated before each search, even for the banner, so the error path always names the
      // view that was being looked for.
      id = R.id.dreamworksrek;
      // The declared type here decides the cast, so a view with this id of another class fails
      // with ClassCastException rather than with the missing-view message below.
      BannerAdView dreamworksrek = ViewBindings.findChildViewById(rootView, id);
      if (dreamworksrek == null) {
        break missingId;
      }

      id = R.id.kakpriruchitdrakona1;
      ImageButton kakpriruchitdrakona1 = ViewBindings.findChildViewById(rootView, id);
      if (kakpriruchitdrakona1 == null) {
        break missingId;
      }

      id = R.id.kakpriruchitdrakona2;
      ImageButton kakpriruchitdrakona2 = ViewBindings.findChildViewById(rootView, id);
      if (kakpriruchitdrakona2 == null) {
        break missingId;
      }

      id = R.id.kakpriruchitdrakona3;
      ImageButton kakpriruchitdrakona3 = ViewBindings.findChildViewById(rootView, id);
      if (kakpriruchitdrakona3 == null) {
        break missingId;
      }

      id = R.id.kotvsapogaxdream;
      ImageButton kotvsapogaxdream = ViewBindings.findChildViewById(rootView, id);
      if (kotvsapogaxdream == null) {
        break missingId;
      }

      id = R.id.kotvsopogax;
      ImageButton kotvsopogax = ViewBindings.findChildViewById(rootView, id);
      if (kotvsopogax == null) {
        break missingId;
      }

      id = R.id.kungfupanda1;
      ImageButton kungfupanda1 = ViewBindings.findChildViewById(rootView, id);
      if (kungfupanda1 == null) {
        break missingId;
      }

      id = R.id.kungfupanda2;
      ImageButton kungfupanda2 = ViewBindings.findChildViewById(rootView, id);
      if (kungfupanda2 == null) {
        break missingId;
      }

      id = R.id.kungfupanda3;
      ImageButton kungfupanda3 = ViewBindings.findChildViewById(rootView, id);
      if (kungfupanda3 == null) {
        break missingId;
      }

      id = R.id.kungfupanda4;
      ImageButton kungfupanda4 = ViewBindings.findChildViewById(rootView, id);
      if (kungfupanda4 == null) {
        break missingId;
      }

      id = R.id.madagaskar1;
      ImageButton madagaskar1 = ViewBindings.findChildViewById(rootView, id);
      if (madagaskar1 == null) {
        break missingId;
      }

      id = R.id.madagaskar2;
      ImageButton madagaskar2 = ViewBindings.findChildViewById(rootView, id);
      if (madagaskar2 == null) {
        break missingId;
      }

      id = R.id.madagaskar3;
      ImageButton madagaskar3 = ViewBindings.findChildViewById(rootView, id);
      if (madagaskar3 == null) {
        break missingId;
      }

      id = R.id.megamozg;
      ImageButton megamozg = ViewBindings.findChildViewById(rootView, id);
      if (megamozg == null) {
        break missingId;
      }

      id = R.id.misterpibodiicherman;
      ImageButton misterpibodiicherman = ViewBindings.findChildViewById(rootView, id);
      if (misterpibodiicherman == null) {
        break missingId;
      }

      id = R.id.monstrprotivprichelcev;
      ImageButton monstrprotivprichelcev = ViewBindings.findChildViewById(rootView, id);
      if (monstrprotivprichelcev == null) {
        break missingId;
      }

      id = R.id.muraveianyc;
      ImageButton muraveianyc = ViewBindings.findChildViewById(rootView, id);
      if (muraveianyc == null) {
        break missingId;
      }

      id = R.id.orionitma;
      ImageButton orionitma = ViewBindings.findChildViewById(rootView, id);
      if (orionitma == null) {
        break missingId;
      }

      id = R.id.pingvinmadagaskar;
      ImageButton pingvinmadagaskar = ViewBindings.findChildViewById(rootView, id);
      if (pingvinmadagaskar == null) {
        break missingId;
      }

      id = R.id.ploxieparni;
      ImageButton ploxieparni = ViewBindings.findChildViewById(rootView, id);
      if (ploxieparni == null) {
        break missingId;
      }

      id = R.id.podvodnabratva;
      ImageButton podvodnabratva = ViewBindings.findChildViewById(rootView, id);
      if (podvodnabratva == null) {
        break missingId;
      }

      id = R.id.potustoronuizgorodi;
      ImageButton potustoronuizgorodi = ViewBindings.findChildViewById(rootView, id);
      if (potustoronuizgorodi == null) {
        break missingId;
      }

      id = R.id.princegipta;
      ImageButton princegipta = ViewBindings.findChildViewById(rootView, id);
      if (princegipta == null) {
        break missingId;
      }

      id = R.id.rubigillmanuniikraken;
      ImageButton rubigillmanuniikraken = ViewBindings.findChildViewById(rootView, id);
      if (rubigillmanuniikraken == null) {
        break missingId;
      }

      id = R.id.sdavaisa;
      ImageButton sdavaisa = ViewBindings.findChildViewById(rootView, id);
      if (sdavaisa == null) {
        break missingId;
      }

      id = R.id.semeikakruds;
      ImageButton semeikakruds = ViewBindings.findChildViewById(rootView, id);
      if (semeikakruds == null) {
        break missingId;
      }

      id = R.id.semeikakrudsnovaera;
      ImageButton semeikakrudsnovaera = ViewBindings.findChildViewById(rootView, id);
      if (semeikakrudsnovaera == null) {
        break missingId;
      }

      id = R.id.sindbadlegendasemi;
      ImageButton sindbadlegendasemi = ViewBindings.findChildViewById(rootView, id);
      if (sindbadlegendasemi == null) {
        break missingId;
      }

      id = R.id.spiritduchaprerii;
      ImageButton spiritduchaprerii = ViewBindings.findChildViewById(rootView, id);
      if (spiritduchaprerii == null) {
        break missingId;
      }

      id = R.id.trolli;
      ImageButton trolli = ViewBindings.findChildViewById(rootView, id);
      if (trolli == null) {
        break missingId;
      }

      id = R.id.trollimirovoitur;
      ImageButton trollimirovoitur = ViewBindings.findChildViewById(rootView, id);
      if (trollimirovoitur == null) {
        break missingId;
      }

      id = R.id.trolliobedenautsa;
      ImageButton trolliobedenautsa = ViewBindings.findChildViewById(rootView, id);
      if (trolliobedenautsa == null) {
        break missingId;
      }

      id = R.id.turbodream;
      ImageButton turbodream = ViewBindings.findChildViewById(rootView, id);
      if (turbodream == null) {
        break missingId;
      }

      id = R.id.uollesigromitproklatikrolika;
      ImageButton uollesigromitproklatikrolika = ViewBindings.findChildViewById(rootView, id);
      if (uollesigromitproklatikrolika == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all forty-five child views were found.
      id = R.id.xranitelisnov;
      ImageButton xranitelisnov = ViewBindings.findChildViewById(rootView, id);
      if (xranitelisnov == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a ScrollView; any other root type throws
      // ClassCastException here, even though every child lookup has already succeeded.
      return new ActivityDreamworksanimationBinding((ScrollView) rootView, bimuvimedoviizagovor,
          bosmolokosos2, bossmolokosos, carsnovidenii, chrek1, chrek2, chrek3, chrek4, domdream,
          doroganaeldorado, dreamworksrek, kakpriruchitdrakona1, kakpriruchitdrakona2,
          kakpriruchitdrakona3, kotvsapogaxdream, kotvsopogax, kungfupanda1, kungfupanda2,
          kungfupanda3, kungfupanda4, madagaskar1, madagaskar2, madagaskar3, megamozg,
          misterpibodiicherman, monstrprotivprichelcev, muraveianyc, orionitma, pingvinmadagaskar,
          ploxieparni, podvodnabratva, potustoronuizgorodi, princegipta, rubigillmanuniikraken,
          sdavaisa, semeikakruds, semeikakrudsnovaera, sindbadlegendasemi, spiritduchaprerii,
          trolli, trollimirovoitur, trolliobedenautsa, turbodream, uollesigromitproklatikrolika,
          xranitelisnov);
    }
    // Reached only through a break. getResourceName turns the int id into its full package:id/name
    // form, and it throws Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view in this class ends in this NullPointerException, and nothing is returned
    // in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
