/*
 * Wraps the activity_chudesa_na_virojax layout, whose root is a ScrollView, and exposes six
 * ImageButtons and one BannerAdView as typed fields. The private constructor is called only from
 * bind, which both inflate overloads reach and which looks up all seven views before building the
 * object. Because every lookup must succeed, callers can use each field without a null check.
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

public final class ActivityChudesaNaVirojaxBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton chudesaNaVirojax1;

  @NonNull
  public final ImageButton chudesaNaVirojax2;

  @NonNull
  public final ImageButton chudesaNaVirojax3;

  @NonNull
  public final ImageButton chudesaNaVirojax4;

  @NonNull
  public final ImageButton chudesaNaVirojax5;

  @NonNull
  public final ImageButton chudesaNaVirojax6;

  /**
   * Banner view looked up by id chudesanavirojax, the last view that bind checks.
   */
  @NonNull
  public final BannerAdView chudesanavirojax;

  private ActivityChudesaNaVirojaxBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton chudesaNaVirojax1, @NonNull ImageButton chudesaNaVirojax2,
      @NonNull ImageButton chudesaNaVirojax3, @NonNull ImageButton chudesaNaVirojax4,
      @NonNull ImageButton chudesaNaVirojax5, @NonNull ImageButton chudesaNaVirojax6,
      @NonNull BannerAdView chudesanavirojax) {
    this.rootView = rootView;
    this.chudesaNaVirojax1 = chudesaNaVirojax1;
    this.chudesaNaVirojax2 = chudesaNaVirojax2;
    this.chudesaNaVirojax3 = chudesaNaVirojax3;
    this.chudesaNaVirojax4 = chudesaNaVirojax4;
    this.chudesaNaVirojax5 = chudesaNaVirojax5;
    this.chudesaNaVirojax6 = chudesaNaVirojax6;
    this.chudesanavirojax = chudesanavirojax;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChudesaNaVirojaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the ScrollView comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChudesaNaVirojaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is added by hand below, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_chudesa_na_virojax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChudesaNaVirojaxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, buttons 1 to 6 and then the banner; the first null breaks out
    // with id set to that view's id, so only the first missing view is reported and later ones are
    // never searched.
    missingId: {
      id = R.id.chudesa_na_virojax1;
      ImageButton chudesaNaVirojax1 = ViewBindings.findChildViewById(rootView, id);
      if (chudesaNaVirojax1 == null) {
        break missingId;
      }

      id = R.id.chudesa_na_virojax2;
      ImageButton chudesaNaVirojax2 = ViewBindings.findChildViewById(rootView, id);
      if (chudesaNaVirojax2 == null) {
        break missingId;
      }

      id = R.id.chudesa_na_virojax3;
      ImageButton chudesaNaVirojax3 = ViewBindings.findChildViewById(rootView, id);
      if (chudesaNaVirojax3 == null) {
        break missingId;
      }

      id = R.id.chudesa_na_virojax4;
      ImageButton chudesaNaVirojax4 = ViewBindings.findChildViewById(rootView, id);
      if (chudesaNaVirojax4 == null) {
        break missingId;
      }

      id = R.id.chudesa_na_virojax5;
      ImageButton chudesaNaVirojax5 = ViewBindings.findChildViewById(rootView, id);
      if (chudesaNaVirojax5 == null) {
        break missingId;
      }

      id = R.id.chudesa_na_virojax6;
      ImageButton chudesaNaVirojax6 = ViewBindings.findChildViewById(rootView, id);
      if (chudesaNaVirojax6 == null) {
        break missingId;
      }

      // For example, if all six buttons are found but the banner is absent, id is chudesanavirojax
      // when the break happens, and the exception message ends with id/chudesanavirojax.
      id = R.id.chudesanavirojax;
      BannerAdView chudesanavirojax = ViewBindings.findChildViewById(rootView, id);
      if (chudesanavirojax == null) {
        break missingId;
      }

      // Casting rootView to ScrollView throws ClassCastException when bind is handed a root of
      // another type.
      return new ActivityChudesaNaVirojaxBinding((ScrollView) rootView, chudesaNaVirojax1,
          chudesaNaVirojax2, chudesaNaVirojax3, chudesaNaVirojax4, chudesaNaVirojax5,
          chudesaNaVirojax6, chudesanavirojax);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message, and
    // it throws Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
