/*
 * Produces an ActivitySemiapochemuchekBinding from the activity_semiapochemuchek layout: inflate
 * builds the view tree and hands its root to bind. bind is the only caller of the private
 * constructor and returns an instance only after finding the banner, so semiapochemuche is
 * non-null on any instance.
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
 * Binds the activity_semiapochemuchek layout: a ScrollView root and the BannerAdView semiapochemuche, which is required.
 */
public final class ActivitySemiapochemuchekBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView semiapochemuche;

  private ActivitySemiapochemuchekBinding(@NonNull ScrollView rootView, @NonNull BannerAdView semiapochemuche) {
    this.rootView = rootView;
    this.semiapochemuche = semiapochemuche;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySemiapochemuchekBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, so the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySemiapochemuchekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a non-null parent only supplies layout parameters,
    // and the attaching happens next.
    View root = inflater.inflate(R.layout.activity_semiapochemuchek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySemiapochemuchekBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.semiapochemuche;
      BannerAdView semiapochemuche = ViewBindings.findChildViewById(rootView, id);
      if (semiapochemuche == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ScrollView.
      return new ActivitySemiapochemuchekBinding((ScrollView) rootView, semiapochemuche);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
