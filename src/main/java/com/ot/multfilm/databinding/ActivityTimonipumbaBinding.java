/*
 * Turns the activity_timonipumba layout into a binding: inflate inflates it and calls bind, and
 * bind finds the timon banner before calling the private constructor, which nothing else calls. A
 * tree without that banner makes bind throw, so timon is non-null on every instance.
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
 * Binds the activity_timonipumba layout: a ScrollView root and the BannerAdView timon, which is required.
 */
public final class ActivityTimonipumbaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView timon;

  private ActivityTimonipumbaBinding(@NonNull ScrollView rootView, @NonNull BannerAdView timon) {
    this.rootView = rootView;
    this.timon = timon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimonipumbaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, returning a free-standing root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimonipumbaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_timonipumba, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimonipumbaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timon;
      BannerAdView timon = ViewBindings.findChildViewById(rootView, id);
      // A null here means no view under the root carries the timon id, and the break leads to the
      // throw.
      if (timon == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException at this cast.
      return new ActivityTimonipumbaBinding((ScrollView) rootView, timon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
