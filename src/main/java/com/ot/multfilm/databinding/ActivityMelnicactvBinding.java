/*
 * Holds the views of activity_melnicactv as typed fields. inflate produces the tree and hands its
 * root to bind, and bind alone can wrap an already inflated root. The banner melnicatv must be
 * present, or bind throws an exception that names the missing resource.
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
 * Binds the activity_melnicactv layout: a ScrollView root and the BannerAdView melnicatv, which is required.
 */
public final class ActivityMelnicactvBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView melnicatv;

  private ActivityMelnicactvBinding(@NonNull ScrollView rootView, @NonNull BannerAdView melnicatv) {
    this.rootView = rootView;
    this.melnicatv = melnicatv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMelnicactvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMelnicactvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind receives the layout root, then adds the view by
    // hand. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_melnicactv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMelnicactvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.melnicatv;
      // Searches rootView's children by id; null means absent and leads to the exception.
      BannerAdView melnicatv = ViewBindings.findChildViewById(rootView, id);
      if (melnicatv == null) {
        break missingId;
      }

      // A root other than ScrollView makes this cast throw ClassCastException.
      return new ActivityMelnicactvBinding((ScrollView) rootView, melnicatv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
