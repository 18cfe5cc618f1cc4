/*
 * Wraps an inflated activity_disney view tree, giving callers its ScrollView root and the required
 * BannerAdView disneyad. Both inflate overloads pass the inflated root to bind, which looks the
 * banner up and returns a new instance, or throws if it is absent.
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
 * Binds the activity_disney layout: a ScrollView root and the BannerAdView disneyad, which is required.
 */
public final class ActivityDisneyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView disneyad;

  private ActivityDisneyBinding(@NonNull ScrollView rootView, @NonNull BannerAdView disneyad) {
    this.rootView = rootView;
    this.disneyad = disneyad;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and only added below when asked, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_disney, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisneyBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block returns a binding when disneyad is found; a null result breaks out to the
    // throw below instead.
    missingId: {
      id = R.id.disneyad;
      BannerAdView disneyad = ViewBindings.findChildViewById(rootView, id);
      if (disneyad == null) {
        break missingId;
      }

      // The layout root must be a ScrollView, or the cast throws ClassCastException.
      return new ActivityDisneyBinding((ScrollView) rootView, disneyad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, resolved just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
