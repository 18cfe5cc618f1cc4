/*
 * Wraps the activity_stoodindolmatinec layout in a binding: inflate produces the tree and passes
 * the root to bind. bind is the only caller of the private constructor and returns a binding only
 * after finding the stoodindolmat banner. A layout without that id makes bind throw instead of
 * returning.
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
 * Binds the activity_stoodindolmatinec layout: a ScrollView root and the BannerAdView stoodindolmat, which is required.
 */
public final class ActivityStoodindolmatinecBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView stoodindolmat;

  private ActivityStoodindolmatinecBinding(@NonNull ScrollView rootView, @NonNull BannerAdView stoodindolmat) {
    this.rootView = rootView;
    this.stoodindolmat = stoodindolmat;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoodindolmatinecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoodindolmatinecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the attachToParent check below does that, at
    // most once.
    View root = inflater.inflate(R.layout.activity_stoodindolmatinec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoodindolmatinecBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to the shared error code after it instead
    // of returning.
    missingId: {
      id = R.id.stoodindolmat;
      BannerAdView stoodindolmat = ViewBindings.findChildViewById(rootView, id);
      if (stoodindolmat == null) {
        break missingId;
      }

      return new ActivityStoodindolmatinecBinding((ScrollView) rootView, stoodindolmat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " plus a resource name ending in
    // id/stoodindolmat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
