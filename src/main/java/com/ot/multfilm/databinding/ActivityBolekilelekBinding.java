/*
 * Wraps an inflated activity_bolekilelek view tree, giving callers its ScrollView root and the
 * required BannerAdView bolekilelek. Callers can inflate through either overload or bind an
 * already inflated view; both paths end in bind, which checks for the banner and throws if it
 * cannot be found.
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
 * Binds the activity_bolekilelek layout: a ScrollView root and the BannerAdView bolekilelek, which is required.
 */
public final class ActivityBolekilelekBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView bolekilelek;

  private ActivityBolekilelekBinding(@NonNull ScrollView rootView, @NonNull BannerAdView bolekilelek) {
    this.rootView = rootView;
    this.bolekilelek = bolekilelek;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBolekilelekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBolekilelekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the view is added below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_bolekilelek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBolekilelekBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block when the banner is null skips the return, so every
    // failure reaches the one throw below.
    missingId: {
      id = R.id.bolekilelek;
      BannerAdView bolekilelek = ViewBindings.findChildViewById(rootView, id);
      if (bolekilelek == null) {
        break missingId;
      }

      // Requires the root itself to be a ScrollView, or the cast throws ClassCastException.
      return new ActivityBolekilelekBinding((ScrollView) rootView, bolekilelek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the missing resource by its full name, which getResourceName just looked
    // up from the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
