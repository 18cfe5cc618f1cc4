/*
 * Binds the activity_zemladonachalavremen layout in one path: either inflate form inflates it and
 * calls bind. bind is the only caller of the private constructor and returns an instance only if
 * the zemla banner is found under the root; otherwise it throws, so a built binding never has a
 * null zemla.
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
 * Binds the activity_zemladonachalavremen layout: a ScrollView root and the BannerAdView zemla, which is required.
 */
public final class ActivityZemladonachalavremenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView zemla;

  private ActivityZemladonachalavremenBinding(@NonNull ScrollView rootView, @NonNull BannerAdView zemla) {
    this.rootView = rootView;
    this.zemla = zemla;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZemladonachalavremenBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither attached nor given a
    // container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZemladonachalavremenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zemladonachalavremen, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZemladonachalavremenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.zemla;
      BannerAdView zemla = ViewBindings.findChildViewById(rootView, id);
      if (zemla == null) {
        break missingId;
      }

      return new ActivityZemladonachalavremenBinding((ScrollView) rootView, zemla);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Without the banner, the message is "Missing required view with ID: " plus a name ending in
    // id/zemla.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
