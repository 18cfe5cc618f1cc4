/*
 * Wraps the activity_krot view tree. inflate makes the tree and calls bind with its root, and bind
 * can also wrap an existing root. bind requires the banner child krot and throws with its resource
 * name when it is missing.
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
 * Binds the activity_krot layout: a ScrollView root and the BannerAdView krot, which is required.
 */
public final class ActivityKrotBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView krot;

  private ActivityKrotBinding(@NonNull ScrollView rootView, @NonNull BannerAdView krot) {
    this.rootView = rootView;
    this.krot = krot;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKrotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKrotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root that bind expects, then attaches
    // by hand. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_krot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKrotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.krot;
      // Only children of rootView are searched; null falls through to the exception.
      BannerAdView krot = ViewBindings.findChildViewById(rootView, id);
      if (krot == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a ScrollView.
      return new ActivityKrotBinding((ScrollView) rootView, krot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
