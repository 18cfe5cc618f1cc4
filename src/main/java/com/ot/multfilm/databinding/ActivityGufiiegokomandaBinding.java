/*
 * Gives typed access to an inflated layout. inflate builds the view tree and passes its root to
 * bind, while bind alone wraps a tree that already exists. bind finds the required banner child
 * gufi, or throws with that child's resource name.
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
 * Binds the activity_gufiiegokomanda layout: a ScrollView root and the BannerAdView gufi, which is required.
 */
public final class ActivityGufiiegokomandaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView gufi;

  private ActivityGufiiegokomandaBinding(@NonNull ScrollView rootView, @NonNull BannerAdView gufi) {
    this.rootView = rootView;
    this.gufi = gufi;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGufiiegokomandaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGufiiegokomandaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand, so bind receives the layout root
    // rather than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_gufiiegokomanda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGufiiegokomandaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gufi;
      // A null result means no child carries this id, and the break skips the return to reach the
      // error path.
      BannerAdView gufi = ViewBindings.findChildViewById(rootView, id);
      if (gufi == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type fails here with
      // ClassCastException.
      return new ActivityGufiiegokomandaBinding((ScrollView) rootView, gufi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
