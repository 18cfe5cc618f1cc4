/*
 * Provides typed access to the activity_oxotnikizaprivedeniami layout. inflate creates the views
 * and delegates to bind, and bind can also be called on an existing root. bind requires the banner
 * alladin and throws an exception naming the missing resource when that child is not found.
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
 * Binds the activity_oxotnikizaprivedeniami layout: a ScrollView root and the BannerAdView alladin, which is required.
 */
public final class ActivityOxotnikizaprivedeniamiBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView alladin;

  private ActivityOxotnikizaprivedeniamiBinding(@NonNull ScrollView rootView, @NonNull BannerAdView alladin) {
    this.rootView = rootView;
    this.alladin = alladin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOxotnikizaprivedeniamiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOxotnikizaprivedeniamiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root rather than parent, then
    // attaches it manually. That manual addView needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_oxotnikizaprivedeniami, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOxotnikizaprivedeniamiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alladin;
      // A null result means the layout has no child with this id, and the break jumps to the
      // exception.
      BannerAdView alladin = ViewBindings.findChildViewById(rootView, id);
      if (alladin == null) {
        break missingId;
      }

      // The cast holds only while the root of the layout is a ScrollView.
      return new ActivityOxotnikizaprivedeniamiBinding((ScrollView) rootView, alladin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
