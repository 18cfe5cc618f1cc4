/*
 * Holds the views of a layout rooted in a ScrollView: six ImageButtons and a Yandex BannerAdView,
 * each found by resource ID. Both inflate overloads build the tree and hand its root to bind. bind
 * resolves the seven children in a fixed order, casts the root and fills final fields that stay
 * fixed for the holder's life. If any child is absent, bind builds no holder and throws a
 * NullPointerException naming that view.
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
import com.yandex.mobile.ads.banner.BannerAdView;

public final class ActivityChipigeelspechatnapomochBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton chipIDeel1;

  @NonNull
  public final ImageButton chipIDeel2;

  @NonNull
  public final ImageButton chipIDeel3;

  @NonNull
  public final ImageButton chipIDeel4;

  @NonNull
  public final ImageButton chipIDeel5;

  @NonNull
  public final ImageButton chipIDeel6;

  @NonNull
  public final BannerAdView chipdeelrek;

  private ActivityChipigeelspechatnapomochBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton chipIDeel1, @NonNull ImageButton chipIDeel2,
      @NonNull ImageButton chipIDeel3, @NonNull ImageButton chipIDeel4,
      @NonNull ImageButton chipIDeel5, @NonNull ImageButton chipIDeel6,
      @NonNull BannerAdView chipdeelrek) {
    this.rootView = rootView;
    this.chipIDeel1 = chipIDeel1;
    this.chipIDeel2 = chipIDeel2;
    this.chipIDeel3 = chipIDeel3;
    this.chipIDeel4 = chipIDeel4;
    this.chipIDeel5 = chipIDeel5;
    this.chipIDeel6 = chipIDeel6;
    this.chipdeelrek = chipdeelrek;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChipigeelspechatnapomochBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without layout parameters from a container and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChipigeelspechatnapomochBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only lends layout parameters; any attaching is
    // done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chipigeelspechatnapomoch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChipigeelspechatnapomochBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its ID in id before checking, so when a check breaks out of the block,
      // id still holds the ID that failed. Lookups after the first missing view never run, and the
      // error reports only that one view.
      id = R.id.chip_i_deel1;
      ImageButton chipIDeel1 = ViewBindings.findChildViewById(rootView, id);
      if (chipIDeel1 == null) {
        break missingId;
      }

      id = R.id.chip_i_deel2;
      ImageButton chipIDeel2 = ViewBindings.findChildViewById(rootView, id);
      if (chipIDeel2 == null) {
        break missingId;
      }

      id = R.id.chip_i_deel3;
      ImageButton chipIDeel3 = ViewBindings.findChildViewById(rootView, id);
      if (chipIDeel3 == null) {
        break missingId;
      }

      id = R.id.chip_i_deel4;
      ImageButton chipIDeel4 = ViewBindings.findChildViewById(rootView, id);
      if (chipIDeel4 == null) {
        break missingId;
      }

      id = R.id.chip_i_deel5;
      ImageButton chipIDeel5 = ViewBindings.findChildViewById(rootView, id);
      if (chipIDeel5 == null) {
        break missingId;
      }

      id = R.id.chip_i_deel6;
      ImageButton chipIDeel6 = ViewBindings.findChildViewById(rootView, id);
      if (chipIDeel6 == null) {
        break missingId;
      }

      id = R.id.chipdeelrek;
      BannerAdView chipdeelrek = ViewBindings.findChildViewById(rootView, id);
      if (chipdeelrek == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type raises a ClassCastException at this
      // cast.
      return new ActivityChipigeelspechatnapomochBinding((ScrollView) rootView, chipIDeel1,
          chipIDeel2, chipIDeel3, chipIDeel4, chipIDeel5, chipIDeel6, chipdeelrek);
    }
    // Resolving the failed ID to its resource name lets the message identify which required view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
