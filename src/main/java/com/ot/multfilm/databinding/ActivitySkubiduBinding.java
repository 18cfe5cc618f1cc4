/*
 * Binds the activity_skubidu layout to typed fields. The inflate overloads build the view tree and
 * hand its root to bind, which finds five ImageButtons and one BannerAdView by id and keeps them
 * beside the ScrollView root. A binding is returned only with every reference set; if any view is
 * absent, bind throws instead. Callers read the public fields and use getRoot() wherever the whole
 * tree is needed.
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

public final class ActivitySkubiduBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton skubidu1;

  @NonNull
  public final ImageButton skubidu2;

  @NonNull
  public final ImageButton skubidu3;

  @NonNull
  public final ImageButton skubidu4;

  @NonNull
  public final ImageButton skubidu5;

  @NonNull
  public final BannerAdView skubidudu;

  /**
   * Private so instances come only from bind, which has already checked each argument for null.
   */
  private ActivitySkubiduBinding(@NonNull ScrollView rootView, @NonNull ImageButton skubidu1,
      @NonNull ImageButton skubidu2, @NonNull ImageButton skubidu3,
      @NonNull ImageButton skubidu4, @NonNull ImageButton skubidu5,
      @NonNull BannerAdView skubidudu) {
    this.rootView = rootView;
    this.skubidu1 = skubidu1;
    this.skubidu2 = skubidu2;
    this.skubidu3 = skubidu3;
    this.skubidu4 = skubidu4;
    this.skubidu5 = skubidu5;
    this.skubidudu = skubidudu;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkubiduBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkubiduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is done separately below, so bind sees
    // the same root either way. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_skubidu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkubiduBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are absent the message names the earliest:
    // with skubidu3 and skubidudu both missing, id still holds R.id.skubidu3 at the break.
    missingId: {
      id = R.id.skubidu1;
      ImageButton skubidu1 = ViewBindings.findChildViewById(rootView, id);
      if (skubidu1 == null) {
        break missingId;
      }

      id = R.id.skubidu2;
      ImageButton skubidu2 = ViewBindings.findChildViewById(rootView, id);
      if (skubidu2 == null) {
        break missingId;
      }

      id = R.id.skubidu3;
      ImageButton skubidu3 = ViewBindings.findChildViewById(rootView, id);
      if (skubidu3 == null) {
        break missingId;
      }

      id = R.id.skubidu4;
      ImageButton skubidu4 = ViewBindings.findChildViewById(rootView, id);
      if (skubidu4 == null) {
        break missingId;
      }

      id = R.id.skubidu5;
      ImageButton skubidu5 = ViewBindings.findChildViewById(rootView, id);
      if (skubidu5 == null) {
        break missingId;
      }

      id = R.id.skubidudu;
      BannerAdView skubidudu = ViewBindings.findChildViewById(rootView, id);
      if (skubidudu == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new ActivitySkubiduBinding((ScrollView) rootView, skubidu1, skubidu2, skubidu3,
          skubidu4, skubidu5, skubidudu);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message reads like
    // ...:id/skubidu3 rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
