/*
 * Wraps the activity_jilbilchelovek view tree in a typed holder. Either inflate creates the tree
 * and hands its root to bind, or bind is called on an existing root. bind succeeds only if the
 * banner child jilbilchelov is present, and otherwise throws an exception naming the missing id.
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
 * Binds the activity_jilbilchelovek layout: a ScrollView root and the BannerAdView jilbilchelov, which is required.
 */
public final class ActivityJilbilchelovekBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView jilbilchelov;

  private ActivityJilbilchelovekBinding(@NonNull ScrollView rootView, @NonNull BannerAdView jilbilchelov) {
    this.rootView = rootView;
    this.jilbilchelov = jilbilchelov;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJilbilchelovekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJilbilchelovekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root itself, which bind needs. Attaching
    // is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_jilbilchelovek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJilbilchelovekBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jilbilchelov;
      // Looks only among rootView's children; null leads through the break to the exception below.
      BannerAdView jilbilchelov = ViewBindings.findChildViewById(rootView, id);
      if (jilbilchelov == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ScrollView.
      return new ActivityJilbilchelovekBinding((ScrollView) rootView, jilbilchelov);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
