/*
 * Turns the activity_rusalochkaanabel layout into a binding in one path: both inflate overloads
 * inflate the tree and hand its root to bind. bind is the only caller of the private constructor,
 * so an instance exists only after the banner is found, and rusalka is never null on it.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * Binds the activity_rusalochkaanabel layout: a ScrollView root and the BannerAdView rusalka, which is required.
 */
public final class ActivityRusalochkaanabelBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView rusalka;

  private ActivityRusalochkaanabelBinding(@NonNull ScrollView rootView, @NonNull BannerAdView rusalka) {
    this.rootView = rootView;
    this.rusalka = rusalka;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRusalochkaanabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root comes back detached and without layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRusalochkaanabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so attachToParent alone decides below; true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_rusalochkaanabel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRusalochkaanabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rusalka;
      BannerAdView rusalka = ViewBindings.findChildViewById(rootView, id);
      if (rusalka == null) {
        break missingId;
      }

      return new ActivityRusalochkaanabelBinding((ScrollView) rootView, rusalka);
    }
    // Reached only through the break; the message is "Missing required view with ID: " plus the
    // full resource name, which ends in id/rusalka.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
