/*
 * Provides typed fields for activity_mult2. inflate creates the tree and forwards the root to
 * bind, which also works on its own. bind looks up the banner banmultf and returns the holder, or
 * throws naming the missing id.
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
 * Binds the activity_mult2 layout: a ScrollView root and the BannerAdView banmultf, which is required.
 */
public final class ActivityMult2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView banmultf;

  private ActivityMult2Binding(@NonNull ScrollView rootView, @NonNull BannerAdView banmultf) {
    this.rootView = rootView;
    this.banmultf = banmultf;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMult2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMult2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value the new root for bind, and attaching happens by hand
    // below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mult2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMult2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banmultf;
      // Null means the layout lacks this child, and the break jumps to the error path.
      BannerAdView banmultf = ViewBindings.findChildViewById(rootView, id);
      if (banmultf == null) {
        break missingId;
      }

      // Requires the layout root to be a ScrollView, or this cast throws.
      return new ActivityMult2Binding((ScrollView) rootView, banmultf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
