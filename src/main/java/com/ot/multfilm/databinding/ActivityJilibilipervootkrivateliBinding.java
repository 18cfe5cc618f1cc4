/*
 * Maps the activity_jilibilipervootkrivateli layout onto typed fields. inflate produces the view
 * tree and forwards its root to bind, and bind can also be used alone on a tree already inflated.
 * bind must find the banner jilibilipervootkriv among the root's children, otherwise it throws
 * with the child's resource name.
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
 * Binds the activity_jilibilipervootkrivateli layout: a ScrollView root and the BannerAdView jilibilipervootkriv, which is required.
 */
public final class ActivityJilibilipervootkrivateliBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView jilibilipervootkriv;

  private ActivityJilibilipervootkrivateliBinding(@NonNull ScrollView rootView, @NonNull BannerAdView jilibilipervootkriv) {
    this.rootView = rootView;
    this.jilibilipervootkriv = jilibilipervootkriv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJilibilipervootkrivateliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJilibilipervootkrivateliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the new root instead of parent. The
    // manual addView below then attaches it, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_jilibilipervootkrivateli, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJilibilipervootkrivateliBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jilibilipervootkriv;
      // A null result, meaning the layout lacks this id, breaks out to the error path.
      BannerAdView jilibilipervootkriv = ViewBindings.findChildViewById(rootView, id);
      if (jilibilipervootkriv == null) {
        break missingId;
      }

      // The cast holds only while the layout root stays a ScrollView.
      return new ActivityJilibilipervootkrivateliBinding((ScrollView) rootView, jilibilipervootkriv);
    }
    // Reached only through the break; the numeric id is turned into its resource name so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
