/*
 * Holds typed references to the views of activity_jimchervak. inflate builds the tree and
 * delegates to bind, which wraps the root and looks up the required banner jimchervak. A missing
 * banner makes bind throw an exception that names the absent resource.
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
 * Binds the activity_jimchervak layout: a ScrollView root and the BannerAdView jimchervak, which is required.
 */
public final class ActivityJimchervakBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView jimchervak;

  private ActivityJimchervakBinding(@NonNull ScrollView rootView, @NonNull BannerAdView jimchervak) {
    this.rootView = rootView;
    this.jimchervak = jimchervak;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJimchervakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJimchervakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind sees the layout root, not the parent, then attaches
    // manually. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_jimchervak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJimchervakBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jimchervak;
      // Searches rootView's children by id; null sends control past the return to the exception.
      BannerAdView jimchervak = ViewBindings.findChildViewById(rootView, id);
      if (jimchervak == null) {
        break missingId;
      }

      // A root other than ScrollView makes this cast throw ClassCastException.
      return new ActivityJimchervakBinding((ScrollView) rootView, jimchervak);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
