/*
 * Binds the activity_texavery layout, a ScrollView root containing a native ad banner view and
 * three image buttons, to typed fields. inflate builds the view tree and passes it to bind. bind
 * resolves the four children by id in a fixed order and stops at the first absent one. The
 * ScrollView cast happens only once all four are found.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

public final class ActivityTexaveryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Native ad banner view; bind requires it just like the buttons, so a layout without it cannot
   * be bound.
   */
  @NonNull
  public final NativeBannerView nativeAdViewContainer;

  @NonNull
  public final ImageButton texavery1;

  @NonNull
  public final ImageButton texavery2;

  @NonNull
  public final ImageButton texavery3;

  private ActivityTexaveryBinding(@NonNull ScrollView rootView,
      @NonNull NativeBannerView nativeAdViewContainer, @NonNull ImageButton texavery1,
      @NonNull ImageButton texavery2, @NonNull ImageButton texavery3) {
    this.rootView = rootView;
    this.nativeAdViewContainer = nativeAdViewContainer;
    this.texavery1 = texavery1;
    this.texavery2 = texavery2;
    this.texavery3 = texavery3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTexaveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTexaveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching is left to the next step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_texavery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTexaveryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides the reported id: if both nativeAdViewContainer and texavery2 are
      // missing, only nativeAdViewContainer is named.
      id = R.id.nativeAdViewContainer;
      NativeBannerView nativeAdViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdViewContainer == null) {
        break missingId;
      }

      id = R.id.texavery1;
      ImageButton texavery1 = ViewBindings.findChildViewById(rootView, id);
      if (texavery1 == null) {
        break missingId;
      }

      id = R.id.texavery2;
      ImageButton texavery2 = ViewBindings.findChildViewById(rootView, id);
      if (texavery2 == null) {
        break missingId;
      }

      id = R.id.texavery3;
      ImageButton texavery3 = ViewBindings.findChildViewById(rootView, id);
      if (texavery3 == null) {
        break missingId;
      }

      // The root is cast only here, so a missing child is reported before a root that is not a
      // ScrollView fails with ClassCastException.
      return new ActivityTexaveryBinding((ScrollView) rootView, nativeAdViewContainer, texavery1,
          texavery2, texavery3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
