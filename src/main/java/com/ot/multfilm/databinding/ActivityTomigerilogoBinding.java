/*
 * Supplies the binding for the activity_tomigerilogo layout: the inflate overloads inflate the
 * tree and hand its root to bind. bind checks for the bannertom banner and is the only caller of
 * the private constructor, so every instance holds the bound root and a found banner.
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
 * Binds the activity_tomigerilogo layout: a ScrollView root and the BannerAdView bannertom, which is required.
 */
public final class ActivityTomigerilogoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView bannertom;

  private ActivityTomigerilogoBinding(@NonNull ScrollView rootView, @NonNull BannerAdView bannertom) {
    this.rootView = rootView;
    this.bannertom = bannertom;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTomigerilogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTomigerilogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next check, so when attachToParent is false a non-null parent only
    // lends its layout parameters.
    View root = inflater.inflate(R.layout.activity_tomigerilogo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTomigerilogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannertom;
      // Searches below the root, not the root itself, for a view with the bannertom id.
      BannerAdView bannertom = ViewBindings.findChildViewById(rootView, id);
      if (bannertom == null) {
        break missingId;
      }

      return new ActivityTomigerilogoBinding((ScrollView) rootView, bannertom);
    }
    // Reached only after the break; the id is resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
