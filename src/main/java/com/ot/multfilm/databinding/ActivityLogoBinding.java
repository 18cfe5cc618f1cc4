/*
 * Binds the activity_logo layout, which pairs the ads SDK's BannerAdView with an ImageView under a
 * CoordinatorLayout root. inflate inflates the layout and hands the root to bind. bind looks up
 * the banner first and the image second, and calls the private constructor only when both are
 * found, so neither field is ever null.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;
import com.yandex.mobile.ads.banner.BannerAdView;

public final class ActivityLogoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BannerAdView adlogo;

  @NonNull
  public final ImageView ivImage;

  private ActivityLogoBinding(@NonNull CoordinatorLayout rootView, @NonNull BannerAdView adlogo,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.adlogo = adlogo;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. addView does that when attachToParent is
    // true, and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.adlogo;
      BannerAdView adlogo = ViewBindings.findChildViewById(rootView, id);
      if (adlogo == null) {
        break missingId;
      }

      // id is reassigned before each lookup so the exception below names whichever view was
      // missing, e.g. iv_image when the banner exists but the image does not.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new ActivityLogoBinding((CoordinatorLayout) rootView, adlogo, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
