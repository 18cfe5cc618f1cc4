/*
 * Gives typed access to the views of the activity_russia layout: a ScrollView root holding many
 * ImageButton views plus one MyTargetView and one NativeBannerView. Callers either call inflate,
 * which builds the layout from R.layout.activity_russia and hands its root to bind, or call bind
 * directly on a view tree they already have. bind looks up each child by its R.id in alphabetical
 * order of field name and stops at the first one it cannot find, throwing a NullPointerException
 * that names that ID. Only when every lookup succeeds does it pass all views to the private
 * constructor, which stores the root and each view in final fields that are not changed
 * afterwards.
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

import com.my.target.ads.MyTargetView;
import com.ot.multfilm.R;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

public final class ActivityRussiaBinding {
  /**
   * The root view passed to bind, cast to ScrollView there; getRoot hands back this same
   * reference.
   */
  private final ScrollView rootView;

  /**
   * Each public view field is final and assigned once by the constructor, which only bind calls
   * after a non-null lookup by the R.id of the same name, so callers can use these fields without
   * null checks.
   */
  @NonNull
  public final ImageButton babkaejkaidrugie;

  @NonNull
  public final ImageButton barboskininadache;

  @NonNull
  public final ImageButton barboskiniteam;

  @NonNull
  public final ImageButton belkaistrelkakaribskayataina;

  @NonNull
  public final ImageButton belkaistrelkalunniepriklyucheniya;

  @NonNull
  public final ImageButton belkaistrelkazvezdniesobaki;

  @NonNull
  public final ImageButton bogatirsha;

  @NonNull
  public final ImageButton bolshoeputeshestvie1;

  @NonNull
  public final ImageButton bolshoeputeshestvies2;

  @NonNull
  public final ImageButton bremenskierazboiniki;

  @NonNull
  public final ImageButton bukamoelyubimoechudische;

  @NonNull
  public final ImageButton chinkxvostatiydetektiv;

  @NonNull
  public final ImageButton chudoyudo2018;

  @NonNull
  public final ImageButton dvahvosta;

  @NonNull
  public final ImageButton elka;

  @NonNull
  public final ImageButton fiksikibolshoisekret;

  @NonNull
  public final ImageButton fiksikiprotivkrabotov;

  @NonNull
  public final ImageButton finnik;

  @NonNull
  public final ImageButton ganzelgreteliagentstvomagii;

  @NonNull
  public final ImageButton gurvinekvolshebnayaigra;

  @NonNull
  public final ImageButton kakpoimatperojarptici;

  @NonNull
  public final ImageButton karliknos;

  @NonNull
  public final ImageButton knyazvladimir;

  @NonNull
  public final ImageButton koscheinachalo;

  @NonNull
  public final ImageButton koscheipohititelnevest;

  @NonNull
  public final ImageButton kotiermitaja;

  @NonNull
  public final ImageButton krepostschitomimechom;

  @NonNull
  public final ImageButton kryaknutiekanikuli;

  @NonNull
  public final ImageButton kukaracha3d;

  @NonNull
  public final ImageButton kukindzadza;

  /**
   * Unlike the ImageButton fields this one is typed MyTargetView; bind still finds it by ID like
   * the rest, so a view with this ID but of another type makes bind fail with a ClassCastException
   * rather than a NullPointerException.
   */
  @NonNull
  public final MyTargetView myTargetBannerView;

  /**
   * Typed NativeBannerView; the same lookup and type rule as myTargetBannerView applies.
   */
  @NonNull
  public final NativeBannerView nativeAdViewContainer;

  @NonNull
  public final ImageButton neobiknovennoeputeshestvieserafimi;

  @NonNull
  public final ImageButton noviepriklyucheniyaalenushkiieremi;

  @NonNull
  public final ImageButton noviepriklyucheniyababkiyojki;

  @NonNull
  public final ImageButton ogonyokognivo;

  @NonNull
  public final ImageButton otvinta3d;

  @NonNull
  public final ImageButton plyusheviibum;

  @NonNull
  public final ImageButton polnoepogrujenie;

  @NonNull
  public final ImageButton princessaidrakon;

  @NonNull
  public final ImageButton sadko2017;

  @NonNull
  public final ImageButton savvaserdcevoina;

  @NonNull
  public final ImageButton sindbadpiratisemishtormov;

  @NonNull
  public final ImageButton skazopetreifevronii;

  @NonNull
  public final ImageButton smesharikidejavyu;

  @NonNull
  public final ImageButton smesharikilegendaozolotomdrakone;

  @NonNull
  public final ImageButton smesharikinachalo;

  /**
   * The five numbered snejnayakoroleva fields are separate buttons with separate IDs; the digit is
   * part of each name and ID, not an index into any array.
   */
  @NonNull
  public final ImageButton snejnayakoroleva1;

  @NonNull
  public final ImageButton snejnayakoroleva2;

  @NonNull
  public final ImageButton snejnayakoroleva3;

  @NonNull
  public final ImageButton snejnayakoroleva4;

  @NonNull
  public final ImageButton snejnayakoroleva5;

  @NonNull
  public final ImageButton urfindjyusiegoderevyanniesoldati;

  @NonNull
  public final ImageButton urfindjyusvozvraschaetsya;

  @NonNull
  public final ImageButton volkiiovcibeeezumnoeprevraschenie;

  @NonNull
  public final ImageButton volkiiovcihodsvinei;

  @NonNull
  public final ImageButton vozvraschenieburatino;

  @NonNull
  public final ImageButton yagaiknigazaklinanii;

  @NonNull
  public final ImageButton zabitoechudo;

  /**
   * Private, so every instance comes from bind and holds only views it has already checked for
   * null. The parameter order must stay in step with the argument list in bind: most parameters
   * share the type ImageButton, so swapping two of them still compiles and silently wires each
   * field to the wrong button.
   */
  private ActivityRussiaBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton babkaejkaidrugie, @NonNull ImageButton barboskininadache,
      @NonNull ImageButton barboskiniteam, @NonNull ImageButton belkaistrelkakaribskayataina,
      @NonNull ImageButton belkaistrelkalunniepriklyucheniya,
      @NonNull ImageButton belkaistrelkazvezdniesobaki, @NonNull ImageButton bogatirsha,
      @NonNull ImageButton bolshoeputeshestvie1, @NonNull ImageButton bolshoeputeshestvies2,
      @NonNull ImageButton bremenskierazboiniki, @NonNull ImageButton bukamoelyubimoechudische,
      @NonNull ImageButton chinkxvostatiydetektiv, @NonNull ImageButton chudoyudo2018,
      @NonNull ImageButton dvahvosta, @NonNull ImageButton elka,
      @NonNull ImageButton fiksikibolshoisekret, @NonNull ImageButton fiksikiprotivkrabotov,
      @NonNull ImageButton finnik, @NonNull ImageButton ganzelgreteliagentstvomagii,
      @NonNull ImageButton gurvinekvolshebnayaigra, @NonNull ImageButton kakpoimatperojarptici,
      @NonNull ImageButton karliknos, @NonNull ImageButton knyazvladimir,
      @NonNull ImageButton koscheinachalo, @NonNull ImageButton koscheipohititelnevest,
      @NonNull ImageButton kotiermitaja, @NonNull ImageButton krepostschitomimechom,
      @NonNull ImageButton kryaknutiekanikuli, @NonNull ImageButton kukaracha3d,
      @NonNull ImageButton kukindzadza, @NonNull MyTargetView myTargetBannerView,
      @NonNull NativeBannerView nativeAdViewContainer,
      @NonNull ImageButton neobiknovennoeputeshestvieserafimi,
      @NonNull ImageButton noviepriklyucheniyaalenushkiieremi,
      @NonNull ImageButton noviepriklyucheniyababkiyojki, @NonNull ImageButton ogonyokognivo,
      @NonNull ImageButton otvinta3d, @NonNull ImageButton plyusheviibum,
      @NonNull ImageButton polnoepogrujenie, @NonNull ImageButton princessaidrakon,
      @NonNull ImageButton sadko2017, @NonNull ImageButton savvaserdcevoina,
      @NonNull ImageButton sindbadpiratisemishtormov, @NonNull ImageButton skazopetreifevronii,
      @NonNull ImageButton smesharikidejavyu, @NonNull ImageButton smesharikilegendaozolotomdrakone,
      @NonNull ImageButton smesharikinachalo, @NonNull ImageButton snejnayakoroleva1,
      @NonNull ImageButton snejnayakoroleva2, @NonNull ImageButton snejnayakoroleva3,
      @NonNull ImageButton snejnayakoroleva4, @NonNull ImageButton snejnayakoroleva5,
      @NonNull ImageButton urfindjyusiegoderevyanniesoldati,
      @NonNull ImageButton urfindjyusvozvraschaetsya,
      @NonNull ImageButton volkiiovcibeeezumnoeprevraschenie,
      @NonNull ImageButton volkiiovcihodsvinei, @NonNull ImageButton vozvraschenieburatino,
      @NonNull ImageButton yagaiknigazaklinanii, @NonNull ImageButton zabitoechudo) {
    // Plain reference copies; no view is inspected, created or altered here.
    this.rootView = rootView;
    this.babkaejkaidrugie = babkaejkaidrugie;
    this.barboskininadache = barboskininadache;
    this.barboskiniteam = barboskiniteam;
    this.belkaistrelkakaribskayataina = belkaistrelkakaribskayataina;
    this.belkaistrelkalunniepriklyucheniya = belkaistrelkalunniepriklyucheniya;
    this.belkaistrelkazvezdniesobaki = belkaistrelkazvezdniesobaki;
    this.bogatirsha = bogatirsha;
    this.bolshoeputeshestvie1 = bolshoeputeshestvie1;
    this.bolshoeputeshestvies2 = bolshoeputeshestvies2;
    this.bremenskierazboiniki = bremenskierazboiniki;
    this.bukamoelyubimoechudische = bukamoelyubimoechudische;
    this.chinkxvostatiydetektiv = chinkxvostatiydetektiv;
    this.chudoyudo2018 = chudoyudo2018;
    this.dvahvosta = dvahvosta;
    this.elka = elka;
    this.fiksikibolshoisekret = fiksikibolshoisekret;
    this.fiksikiprotivkrabotov = fiksikiprotivkrabotov;
    this.finnik = finnik;
    this.ganzelgreteliagentstvomagii = ganzelgreteliagentstvomagii;
    this.gurvinekvolshebnayaigra = gurvinekvolshebnayaigra;
    this.kakpoimatperojarptici = kakpoimatperojarptici;
    this.karliknos = karliknos;
    this.knyazvladimir = knyazvladimir;
    this.koscheinachalo = koscheinachalo;
    this.koscheipohititelnevest = koscheipohititelnevest;
    this.kotiermitaja = kotiermitaja;
    this.krepostschitomimechom = krepostschitomimechom;
    this.kryaknutiekanikuli = kryaknutiekanikuli;
    this.kukaracha3d = kukaracha3d;
    this.kukindzadza = kukindzadza;
    // The two non-button views sit in alphabetical position among the buttons, both in the
    // parameter list and in these assignments.
    this.myTargetBannerView = myTargetBannerView;
    this.nativeAdViewContainer = nativeAdViewContainer;
    this.neobiknovennoeputeshestvieserafimi = neobiknovennoeputeshestvieserafimi;
    this.noviepriklyucheniyaalenushkiieremi = noviepriklyucheniyaalenushkiieremi;
    this.noviepriklyucheniyababkiyojki = noviepriklyucheniyababkiyojki;
    this.ogonyokognivo = ogonyokognivo;
    this.otvinta3d = otvinta3d;
    this.plyusheviibum = plyusheviibum;
    this.polnoepogrujenie = polnoepogrujenie;
    this.princessaidrakon = princessaidrakon;
    this.sadko2017 = sadko2017;
    this.savvaserdcevoina = savvaserdcevoina;
    this.sindbadpiratisemishtormov = sindbadpiratisemishtormov;
    this.skazopetreifevronii = skazopetreifevronii;
    this.smesharikidejavyu = smesharikidejavyu;
    this.smesharikilegendaozolotomdrakone = smesharikilegendaozolotomdrakone;
    this.smesharikinachalo = smesharikinachalo;
    this.snejnayakoroleva1 = snejnayakoroleva1;
    this.snejnayakoroleva2 = snejnayakoroleva2;
    this.snejnayakoroleva3 = snejnayakoroleva3;
    this.snejnayakoroleva4 = snejnayakoroleva4;
    this.snejnayakoroleva5 = snejnayakoroleva5;
    this.urfindjyusiegoderevyanniesoldati = urfindjyusiegoderevyanniesoldati;
    this.urfindjyusvozvraschaetsya = urfindjyusvozvraschaetsya;
    this.volkiiovcibeeezumnoeprevraschenie = volkiiovcibeeezumnoeprevraschenie;
    this.volkiiovcihodsvinei = volkiiovcihodsvinei;
    this.vozvraschenieburatino = vozvraschenieburatino;
    this.yagaiknigazaklinanii = yagaiknigazaklinanii;
    // After this assignment the object is complete; nothing in the class reassigns these fields or
    // attaches listeners to the views.
    this.zabitoechudo = zabitoechudo;
  }

  /**
   * Returns the root exactly as bind received it; besides this the binding holds only the
   * individual view fields.
   */
  @NonNull
  public ScrollView getRoot() {
    // Never null: the constructor only receives the root from bind, which has already searched
    // below it for every view.
    return rootView;
  }

  /**
   * Overload for when there is no parent: it passes a null parent and false, so the returned root
   * is unattached and, as LayoutInflater does with a null parent, layout parameters declared on
   * the layout's root element are not applied to it.
   */
  @NonNull
  public static ActivityRussiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_russia and binds its views; parent, when given, supplies layout
   * parameters for the inflated root, and attachToParent decides whether the root is then added to
   * it.
   */
  @NonNull
  public static ActivityRussiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false is needed even when attaching: with true, LayoutInflater.inflate returns parent
    // instead of the new root, and bind would then search under, and cast, the wrong object.
    View root = inflater.inflate(R.layout.activity_russia, parent, false);
    if (attachToParent) {
      // Adding by hand after inflation yields the same tree as attaching during inflate while root
      // keeps pointing at the layout's own top view.
      parent.addView(root);
    }
    // All lookups happen in bind, so a layout missing a required ID fails here, after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Builds a binding over an existing view tree; rootView must be a ScrollView and must contain,
   * below it, a view of the declared type for every ID looked up here, otherwise bind throws
   * instead of returning.
   */
  @NonNull
  public static ActivityRussiaBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed, for the error message below.
    int id;
    // Each null lookup breaks out of this block, skipping every later lookup and the constructor
    // call; falling through to the code after the block therefore always means a required view was
    // missing.
    missingId: {
      id = R.id.babkaejkaidrugie;
      // findChildViewById searches the views below rootView for this ID and returns null when none
      // matches; its generic result is cast to the declared local type at this assignment.
      ImageButton babkaejkaidrugie = ViewBindings.findChildViewById(rootView, id);
      if (babkaejkaidrugie == null) {
        break missingId;
      }

      // Example: if only barboskininadache is absent, the first check passes, id is set to
      // R.id.barboskininadache here, the null check breaks, and the exception names that ID; none
      // of the later IDs are looked up.
      id = R.id.barboskininadache;
      ImageButton barboskininadache = ViewBindings.findChildViewById(rootView, id);
      if (barboskininadache == null) {
        break missingId;
      }

      id = R.id.barboskiniteam;
      ImageButton barboskiniteam = ViewBindings.findChildViewById(rootView, id);
      if (barboskiniteam == null) {
        break missingId;
      }

      id = R.id.belkaistrelkakaribskayataina;
      ImageButton belkaistrelkakaribskayataina = ViewBindings.findChildViewById(rootView, id);
      if (belkaistrelkakaribskayataina == null) {
        break missingId;
      }

      id = R.id.belkaistrelkalunniepriklyucheniya;
      ImageButton belkaistrelkalunniepriklyucheniya = ViewBindings.findChildViewById(rootView, id);
      if (belkaistrelkalunniepriklyucheniya == null) {
        break missingId;
      }

      id = R.id.belkaistrelkazvezdniesobaki;
      ImageButton belkaistrelkazvezdniesobaki = ViewBindings.findChildViewById(rootView, id);
      if (belkaistrelkazvezdniesobaki == null) {
        break missingId;
      }

      id = R.id.bogatirsha;
      ImageButton bogatirsha = ViewBindings.findChildViewById(rootView, id);
      if (bogatirsha == null) {
        break missingId;
      }

      id = R.id.bolshoeputeshestvie1;
      ImageButton bolshoeputeshestvie1 = ViewBindings.findChildViewById(rootView, id);
      if (bolshoeputeshestvie1 == null) {
        break missingId;
      }

      id = R.id.bolshoeputeshestvies2;
      ImageButton bolshoeputeshestvies2 = ViewBindings.findChildViewById(rootView, id);
      if (bolshoeputeshestvies2 == null) {
        break missingId;
      }

      id = R.id.bremenskierazboiniki;
      ImageButton bremenskierazboiniki = ViewBindings.findChildViewById(rootView, id);
      if (bremenskierazboiniki == null) {
        break missingId;
      }

      id = R.id.bukamoelyubimoechudische;
      ImageButton bukamoelyubimoechudische = ViewBindings.findChildViewById(rootView, id);
      if (bukamoelyubimoechudische == null) {
        break missingId;
      }

      id = R.id.chinkxvostatiydetektiv;
      ImageButton chinkxvostatiydetektiv = ViewBindings.findChildViewById(rootView, id);
      if (chinkxvostatiydetektiv == null) {
        break missingId;
      }

      id = R.id.chudoyudo2018;
      ImageButton chudoyudo2018 = ViewBindings.findChildViewById(rootView, id);
      if (chudoyudo2018 == null) {
        break missingId;
      }

      id = R.id.dvahvosta;
      ImageButton dvahvosta = ViewBindings.findChildViewById(rootView, id);
      if (dvahvosta == null) {
        break missingId;
      }

      id = R.id.elka;
      ImageButton elka = ViewBindings.findChildViewById(rootView, id);
      if (elka == null) {
        break missingId;
      }

      // A view found here is not removed from or changed in the tree; bind only collects
      // references, so calling it twice on the same root gives two bindings over the same views.
      id = R.id.fiksikibolshoisekret;
      ImageButton fiksikibolshoisekret = ViewBindings.findChildViewById(rootView, id);
      if (fiksikibolshoisekret == null) {
        break missingId;
      }

      id = R.id.fiksikiprotivkrabotov;
      ImageButton fiksikiprotivkrabotov = ViewBindings.findChildViewById(rootView, id);
      if (fiksikiprotivkrabotov == null) {
        break missingId;
      }

      id = R.id.finnik;
      ImageButton finnik = ViewBindings.findChildViewById(rootView, id);
      if (finnik == null) {
        break missingId;
      }

      id = R.id.ganzelgreteliagentstvomagii;
      ImageButton ganzelgreteliagentstvomagii = ViewBindings.findChildViewById(rootView, id);
      if (ganzelgreteliagentstvomagii == null) {
        break missingId;
      }

      id = R.id.gurvinekvolshebnayaigra;
      ImageButton gurvinekvolshebnayaigra = ViewBindings.findChildViewById(rootView, id);
      if (gurvinekvolshebnayaigra == null) {
        break missingId;
      }

      id = R.id.kakpoimatperojarptici;
      ImageButton kakpoimatperojarptici = ViewBindings.findChildViewById(rootView, id);
      if (kakpoimatperojarptici == null) {
        break missingId;
      }

      id = R.id.karliknos;
      ImageButton karliknos = ViewBindings.findChildViewById(rootView, id);
      if (karliknos == null) {
        break missingId;
      }

      id = R.id.knyazvladimir;
      ImageButton knyazvladimir = ViewBindings.findChildViewById(rootView, id);
      if (knyazvladimir == null) {
        break missingId;
      }

      // The order of these blocks only decides which ID is reported when several are missing; it
      // has no effect on a successful bind.
      id = R.id.koscheinachalo;
      ImageButton koscheinachalo = ViewBindings.findChildViewById(rootView, id);
      if (koscheinachalo == null) {
        break missingId;
      }

      id = R.id.koscheipohititelnevest;
      ImageButton koscheipohititelnevest = ViewBindings.findChildViewById(rootView, id);
      if (koscheipohititelnevest == null) {
        break missingId;
      }

      id = R.id.kotiermitaja;
      ImageButton kotiermitaja = ViewBindings.findChildViewById(rootView, id);
      if (kotiermitaja == null) {
        break missingId;
      }

      id = R.id.krepostschitomimechom;
      ImageButton krepostschitomimechom = ViewBindings.findChildViewById(rootView, id);
      if (krepostschitomimechom == null) {
        break missingId;
      }

      id = R.id.kryaknutiekanikuli;
      ImageButton kryaknutiekanikuli = ViewBindings.findChildViewById(rootView, id);
      if (kryaknutiekanikuli == null) {
        break missingId;
      }

      id = R.id.kukaracha3d;
      ImageButton kukaracha3d = ViewBindings.findChildViewById(rootView, id);
      if (kukaracha3d == null) {
        break missingId;
      }

      id = R.id.kukindzadza;
      ImageButton kukindzadza = ViewBindings.findChildViewById(rootView, id);
      if (kukindzadza == null) {
        break missingId;
      }

      // The declared type MyTargetView is what the lookup result is cast to, so this ID must
      // belong to a MyTargetView or a subclass; any other view type here makes bind throw
      // ClassCastException.
      id = R.id.myTargetBannerView;
      MyTargetView myTargetBannerView = ViewBindings.findChildViewById(rootView, id);
      if (myTargetBannerView == null) {
        break missingId;
      }

      // Same rule as the previous lookup, with NativeBannerView as the required type.
      id = R.id.nativeAdViewContainer;
      NativeBannerView nativeAdViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdViewContainer == null) {
        break missingId;
      }

      id = R.id.neobiknovennoeputeshestvieserafimi;
      ImageButton neobiknovennoeputeshestvieserafimi = ViewBindings.findChildViewById(rootView, id);
      if (neobiknovennoeputeshestvieserafimi == null) {
        break missingId;
      }

      id = R.id.noviepriklyucheniyaalenushkiieremi;
      ImageButton noviepriklyucheniyaalenushkiieremi = ViewBindings.findChildViewById(rootView, id);
      if (noviepriklyucheniyaalenushkiieremi == null) {
        break missingId;
      }

      id = R.id.noviepriklyucheniyababkiyojki;
      ImageButton noviepriklyucheniyababkiyojki = ViewBindings.findChildViewById(rootView, id);
      if (noviepriklyucheniyababkiyojki == null) {
        break missingId;
      }

      id = R.id.ogonyokognivo;
      ImageButton ogonyokognivo = ViewBindings.findChildViewById(rootView, id);
      if (ogonyokognivo == null) {
        break missingId;
      }

      id = R.id.otvinta3d;
      ImageButton otvinta3d = ViewBindings.findChildViewById(rootView, id);
      if (otvinta3d == null) {
        break missingId;
      }

      id = R.id.plyusheviibum;
      ImageButton plyusheviibum = ViewBindings.findChildViewById(rootView, id);
      if (plyusheviibum == null) {
        break missingId;
      }

      id = R.id.polnoepogrujenie;
      ImageButton polnoepogrujenie = ViewBindings.findChildViewById(rootView, id);
      if (polnoepogrujenie == null) {
        break missingId;
      }

      id = R.id.princessaidrakon;
      ImageButton princessaidrakon = ViewBindings.findChildViewById(rootView, id);
      if (princessaidrakon == null) {
        break missingId;
      }

      id = R.id.sadko2017;
      ImageButton sadko2017 = ViewBindings.findChildViewById(rootView, id);
      if (sadko2017 == null) {
        break missingId;
      }

      id = R.id.savvaserdcevoina;
      ImageButton savvaserdcevoina = ViewBindings.findChildViewById(rootView, id);
      if (savvaserdcevoina == null) {
        break missingId;
      }

      id = R.id.sindbadpiratisemishtormov;
      ImageButton sindbadpiratisemishtormov = ViewBindings.findChildViewById(rootView, id);
      if (sindbadpiratisemishtormov == null) {
        break missingId;
      }

      id = R.id.skazopetreifevronii;
      ImageButton skazopetreifevronii = ViewBindings.findChildViewById(rootView, id);
      if (skazopetreifevronii == null) {
        break missingId;
      }

      id = R.id.smesharikidejavyu;
      ImageButton smesharikidejavyu = ViewBindings.findChildViewById(rootView, id);
      if (smesharikidejavyu == null) {
        break missingId;
      }

      id = R.id.smesharikilegendaozolotomdrakone;
      ImageButton smesharikilegendaozolotomdrakone = ViewBindings.findChildViewById(rootView, id);
      if (smesharikilegendaozolotomdrakone == null) {
        break missingId;
      }

      id = R.id.smesharikinachalo;
      ImageButton smesharikinachalo = ViewBindings.findChildViewById(rootView, id);
      if (smesharikinachalo == null) {
        break missingId;
      }

      // Each numbered snejnayakoroleva ID is checked on its own, and a missing one is reported by
      // its full name, so the error message shows which number is absent.
      id = R.id.snejnayakoroleva1;
      ImageButton snejnayakoroleva1 = ViewBindings.findChildViewById(rootView, id);
      if (snejnayakoroleva1 == null) {
        break missingId;
      }

      id = R.id.snejnayakoroleva2;
      ImageButton snejnayakoroleva2 = ViewBindings.findChildViewById(rootView, id);
      if (snejnayakoroleva2 == null) {
        break missingId;
      }

      id = R.id.snejnayakoroleva3;
      ImageButton snejnayakoroleva3 = ViewBindings.findChildViewById(rootView, id);
      if (snejnayakoroleva3 == null) {
        break missingId;
      }

      id = R.id.snejnayakoroleva4;
      ImageButton snejnayakoroleva4 = ViewBindings.findChildViewById(rootView, id);
      if (snejnayakoroleva4 == null) {
        break missingId;
      }

      id = R.id.snejnayakoroleva5;
      ImageButton snejnayakoroleva5 = ViewBindings.findChildViewById(rootView, id);
      if (snejnayakoroleva5 == null) {
        break missingId;
      }

      id = R.id.urfindjyusiegoderevyanniesoldati;
      ImageButton urfindjyusiegoderevyanniesoldati = ViewBindings.findChildViewById(rootView, id);
      if (urfindjyusiegoderevyanniesoldati == null) {
        break missingId;
      }

      id = R.id.urfindjyusvozvraschaetsya;
      ImageButton urfindjyusvozvraschaetsya = ViewBindings.findChildViewById(rootView, id);
      if (urfindjyusvozvraschaetsya == null) {
        break missingId;
      }

      id = R.id.volkiiovcibeeezumnoeprevraschenie;
      ImageButton volkiiovcibeeezumnoeprevraschenie = ViewBindings.findChildViewById(rootView, id);
      if (volkiiovcibeeezumnoeprevraschenie == null) {
        break missingId;
      }

      id = R.id.volkiiovcihodsvinei;
      ImageButton volkiiovcihodsvinei = ViewBindings.findChildViewById(rootView, id);
      if (volkiiovcihodsvinei == null) {
        break missingId;
      }

      id = R.id.vozvraschenieburatino;
      ImageButton vozvraschenieburatino = ViewBindings.findChildViewById(rootView, id);
      if (vozvraschenieburatino == null) {
        break missingId;
      }

      id = R.id.yagaiknigazaklinanii;
      ImageButton yagaiknigazaklinanii = ViewBindings.findChildViewById(rootView, id);
      if (yagaiknigazaklinanii == null) {
        break missingId;
      }

      // Last lookup; reaching the statement after this check means every required view was found.
      id = R.id.zabitoechudo;
      ImageButton zabitoechudo = ViewBindings.findChildViewById(rootView, id);
      if (zabitoechudo == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ScrollView and runs only after all lookups
      // succeed, so a missing child ID is reported before a wrong root type would be; arguments
      // follow the constructor's parameter order exactly.
      return new ActivityRussiaBinding((ScrollView) rootView, babkaejkaidrugie, barboskininadache,
          barboskiniteam, belkaistrelkakaribskayataina, belkaistrelkalunniepriklyucheniya,
          belkaistrelkazvezdniesobaki, bogatirsha, bolshoeputeshestvie1, bolshoeputeshestvies2,
          bremenskierazboiniki, bukamoelyubimoechudische, chinkxvostatiydetektiv, chudoyudo2018,
          dvahvosta, elka, fiksikibolshoisekret, fiksikiprotivkrabotov, finnik,
          ganzelgreteliagentstvomagii, gurvinekvolshebnayaigra, kakpoimatperojarptici, karliknos,
          knyazvladimir, koscheinachalo, koscheipohititelnevest, kotiermitaja,
          krepostschitomimechom, kryaknutiekanikuli, kukaracha3d, kukindzadza, myTargetBannerView,
          nativeAdViewContainer, neobiknovennoeputeshestvieserafimi,
          noviepriklyucheniyaalenushkiieremi, noviepriklyucheniyababkiyojki, ogonyokognivo, otvinta3d,
          plyusheviibum, polnoepogrujenie, princessaidrakon, sadko2017, savvaserdcevoina,
          sindbadpiratisemishtormov, skazopetreifevronii, smesharikidejavyu,
          smesharikilegendaozolotomdrakone, smesharikinachalo, snejnayakoroleva1, snejnayakoroleva2,
          snejnayakoroleva3, snejnayakoroleva4, snejnayakoroleva5,
          urfindjyusiegoderevyanniesoldati, urfindjyusvozvraschaetsya,
          volkiiovcibeeezumnoeprevraschenie, volkiiovcihodsvinei, vozvraschenieburatino,
          yagaiknigazaklinanii, zabitoechudo);
    }
    // Turns the numeric ID into its full resource name through the root's Resources, so the
    // message names the view rather than a raw integer; in the barboskininadache example the name
    // ends in id/barboskininadache.
    String missingId = rootView.getResources().getResourceName(id);
    // bind reports the missing view by throwing rather than returning null, so every caller gets
    // either a fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
