/*
 * Gives typed access to activity_michkigammi. Either inflate creates the tree and delegates to
 * bind, or bind wraps a given root. bind returns a holder once the required banner michkigam is
 * found among the root's children, and otherwise throws naming its id.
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
 * Binds the activity_michkigammi layout: a ScrollView root and the BannerAdView michkigam, which is required.
 */
public final class ActivityMichkigammiBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView michkigam;

  private ActivityMichkigammiBinding(@NonNull ScrollView rootView, @NonNull BannerAdView michkigam) {
    this.rootView = rootView;
    this.michkigam = michkigam;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMichkigammiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMichkigammiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the inflated root instead of parent, which is what
    // bind needs. The manual addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_michkigammi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMichkigammiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.michkigam;
      // Null here means no child has this id, and the break moves control to the error path.
      BannerAdView michkigam = ViewBindings.findChildViewById(rootView, id);
      if (michkigam == null) {
        break missingId;
      }

      // The cast only succeeds while the layout root is a ScrollView.
      return new ActivityMichkigammiBinding((ScrollView) rootView, michkigam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
