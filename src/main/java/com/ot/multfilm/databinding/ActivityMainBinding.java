/*
 * Provides typed fields for the activity_main layout. inflate builds the views and passes the root
 * to bind, which can also be called on its own. bind looks up the required banner bannerperv and
 * either returns the holder or throws with the missing id's resource name.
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
 * Binds the activity_main layout: a ScrollView root and the BannerAdView bannerperv, which is required.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView bannerperv;

  private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull BannerAdView bannerperv) {
    this.rootView = rootView;
    this.bannerperv = bannerperv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the new root, not parent, and bind needs that root. The
    // view is attached manually afterwards, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerperv;
      // A null result shows the layout lacks this id, and the break skips to the error path.
      BannerAdView bannerperv = ViewBindings.findChildViewById(rootView, id);
      if (bannerperv == null) {
        break missingId;
      }

      // Assumes the root is a ScrollView; otherwise the cast throws.
      return new ActivityMainBinding((ScrollView) rootView, bannerperv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
