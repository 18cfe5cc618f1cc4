/*
 * Wraps the activity_reks layout in a typed holder. Either inflate builds the tree and calls bind
 * with its root, or bind is used on a given root. bind returns the holder when the banner rek is
 * present, and otherwise throws with its resource name.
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
 * Binds the activity_reks layout: a ScrollView root and the BannerAdView rek, which is required.
 */
public final class ActivityReksBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView rek;

  private ActivityReksBinding(@NonNull ScrollView rootView, @NonNull BannerAdView rek) {
    this.rootView = rootView;
    this.rek = rek;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root for bind, and attaching happens by hand
    // below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rek;
      // Null means this child is absent, and the break sends control to the error path.
      BannerAdView rek = ViewBindings.findChildViewById(rootView, id);
      if (rek == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ScrollView.
      return new ActivityReksBinding((ScrollView) rootView, rek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
