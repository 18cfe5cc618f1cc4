/*
 * Gives typed access to the activity_krakbrak layout. Either inflate creates the views and passes
 * the root to bind, or bind is given a root directly. bind returns a holder with the root and the
 * banner krakbra, or throws if that child is absent.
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
 * Binds the activity_krakbrak layout: a ScrollView root and the BannerAdView krakbra, which is required.
 */
public final class ActivityKrakbrakBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView krakbra;

  private ActivityKrakbrakBinding(@NonNull ScrollView rootView, @NonNull BannerAdView krakbra) {
    this.rootView = rootView;
    this.krakbra = krakbra;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKrakbrakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKrakbrakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the inflated root rather than parent. addView
    // attaches it afterwards, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_krakbrak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKrakbrakBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.krakbra;
      // Null here means the layout has no such child, and the break jumps to the error path.
      BannerAdView krakbra = ViewBindings.findChildViewById(rootView, id);
      if (krakbra == null) {
        break missingId;
      }

      // Requires the root view to be a ScrollView, or the cast throws.
      return new ActivityKrakbrakBinding((ScrollView) rootView, krakbra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
