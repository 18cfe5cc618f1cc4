/*
 * Wraps an inflated activity_choknutii view tree, exposing its ScrollView root and the required
 * BannerAdView choknut. The one-argument inflate delegates with no parent, the three-argument one
 * inflates and may attach, and both hand the root to bind, which returns an instance or throws
 * when choknut is missing.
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
 * Binds the activity_choknutii layout: a ScrollView root and the BannerAdView choknut, which is required.
 */
public final class ActivityChoknutiiBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView choknut;

  private ActivityChoknutiiBinding(@NonNull ScrollView rootView, @NonNull BannerAdView choknut) {
    this.rootView = rootView;
    this.choknut = choknut;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoknutiiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoknutiiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater only borrows parent's layout parameters; attaching happens
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choknutii, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoknutiiBinding bind(@NonNull View rootView) {
    int id;
    // If the banner lookup returns null, the break leaves this labeled block and falls through to
    // the throw below.
    missingId: {
      id = R.id.choknut;
      BannerAdView choknut = ViewBindings.findChildViewById(rootView, id);
      if (choknut == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScrollView.
      return new ActivityChoknutiiBinding((ScrollView) rootView, choknut);
    }
    // getResourceName is reached only when the view is missing, and turns the id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
