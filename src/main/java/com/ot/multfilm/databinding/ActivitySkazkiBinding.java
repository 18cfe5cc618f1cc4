/*
 * Maps the activity_skazki layout to a binding in one path: inflate, then bind, then the private
 * constructor, which only bind calls. bind returns an instance only when the banner was found
 * under the root, so bannerskazki is never null once the binding is built.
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
 * Binds the activity_skazki layout: a ScrollView root and the BannerAdView bannerskazki, which is required.
 */
public final class ActivitySkazkiBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView bannerskazki;

  private ActivitySkazkiBinding(@NonNull ScrollView rootView, @NonNull BannerAdView bannerskazki) {
    this.rootView = rootView;
    this.bannerskazki = bannerskazki;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkazkiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkazkiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_skazki, parent, false);
    // Attaching is done by hand so that it follows attachToParent alone; passing true with a null
    // parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkazkiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerskazki;
      BannerAdView bannerskazki = ViewBindings.findChildViewById(rootView, id);
      if (bannerskazki == null) {
        // When no banner is found, the break skips the return and the lines after the block throw,
        // naming the missing id with a name ending in id/bannerskazki.
        break missingId;
      }

      return new ActivitySkazkiBinding((ScrollView) rootView, bannerskazki);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
