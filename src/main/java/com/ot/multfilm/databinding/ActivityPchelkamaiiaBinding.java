/*
 * Inflates layout activity_pchelkamaiia and keeps typed references to its ScrollView root, ten
 * ImageButtons and one BannerAdView. Both inflate overloads end in bind, which finds all eleven
 * views in a fixed order and only builds the binding if every one is present. The first missing
 * view stops the search and is named in a NullPointerException, so an incomplete binding object
 * never exists. After construction every field is final and non-null, so callers can wire click
 * listeners and the banner without null checks.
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

/**
 * The fields follow the lookup order in bind, where pchelkamaiia10 comes straight after
 * pchelkamaiia1, rather than numeric order.
 */
public final class ActivityPchelkamaiiaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton pchelkamaiia1;

  @NonNull
  public final ImageButton pchelkamaiia10;

  @NonNull
  public final ImageButton pchelkamaiia2;

  @NonNull
  public final ImageButton pchelkamaiia3;

  @NonNull
  public final ImageButton pchelkamaiia4;

  @NonNull
  public final ImageButton pchelkamaiia5;

  @NonNull
  public final ImageButton pchelkamaiia6;

  @NonNull
  public final ImageButton pchelkamaiia7;

  @NonNull
  public final ImageButton pchelkamaiia8;

  @NonNull
  public final ImageButton pchelkamaiia9;

  /**
   * The only non-button view; bind requires it like the others, so a layout without the banner
   * cannot be bound.
   */
  @NonNull
  public final BannerAdView pchelkamaiias;

  /**
   * Arguments are positional and share one type for the ten buttons, so swapping two in the call
   * below would compile and silently bind the wrong buttons.
   */
  private ActivityPchelkamaiiaBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton pchelkamaiia1, @NonNull ImageButton pchelkamaiia10,
      @NonNull ImageButton pchelkamaiia2, @NonNull ImageButton pchelkamaiia3,
      @NonNull ImageButton pchelkamaiia4, @NonNull ImageButton pchelkamaiia5,
      @NonNull ImageButton pchelkamaiia6, @NonNull ImageButton pchelkamaiia7,
      @NonNull ImageButton pchelkamaiia8, @NonNull ImageButton pchelkamaiia9,
      @NonNull BannerAdView pchelkamaiias) {
    this.rootView = rootView;
    this.pchelkamaiia1 = pchelkamaiia1;
    this.pchelkamaiia10 = pchelkamaiia10;
    this.pchelkamaiia2 = pchelkamaiia2;
    this.pchelkamaiia3 = pchelkamaiia3;
    this.pchelkamaiia4 = pchelkamaiia4;
    this.pchelkamaiia5 = pchelkamaiia5;
    this.pchelkamaiia6 = pchelkamaiia6;
    this.pchelkamaiia7 = pchelkamaiia7;
    this.pchelkamaiia8 = pchelkamaiia8;
    this.pchelkamaiia9 = pchelkamaiia9;
    this.pchelkamaiias = pchelkamaiias;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPchelkamaiiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPchelkamaiiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the ScrollView root; the inflater never attaches,
    // so the addView below is the only attach step.
    View root = inflater.inflate(R.layout.activity_pchelkamaiia, parent, false);
    // Passing attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPchelkamaiiaBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when a break happens it holds the id of the view
    // that was just not found.
    int id;
    missingId: {
      // The lookups run in the order 1, 10, 2 to 9, then the banner; if both pchelkamaiia3 and
      // pchelkamaiia7 were missing, the exception would name only pchelkamaiia3 because the search
      // stops at the first failure.
      id = R.id.pchelkamaiia1;
      ImageButton pchelkamaiia1 = ViewBindings.findChildViewById(rootView, id);
      if (pchelkamaiia1 == null) {
        break missingId;
      }

      id = R.id.pchelkamaiia10;
      ImageButton pchelkamaiia10 = ViewBindings.findChildViewById(rootView, id);
      if (pchelkamaiia10 == null) {
        break missingId;
      }

      id = R.id.pchelkamaiia2;
      ImageButton pchelkamaiia2 = ViewBindings.findChildViewById(rootView, id);
      if (pchelkamaiia2 == null) {
        break missingId;
      }

      id = R.id.pchelkamaiia3;
      ImageButton pchelkamaiia3 = ViewBindings.findChildViewById(rootView, id);
      if (pchelkamaiia3 == null) {
        break missingId;
      }

      id = R.id.pchelkamaiia4;
      ImageButton pchelkamaiia4 = ViewBindings.findChildViewById(rootView, id);
      if (pchelkamaiia4 == null) {
        break missingId;
      }

      id = R.id.pchelkamaiia5;
      ImageButton pchelkamaiia5 = ViewBindings.findChildViewById(rootView, id);
      if (pchelkamaiia5 == null) {
        break missingId;
      }

      id = R.id.pchelkamaiia6;
      ImageButton pchelkamaiia6 = ViewBindings.findChildViewById(rootView, id);
      if (pchelkamaiia6 == null) {
        break missingId;
      }

      id = R.id.pchelkamaiia7;
      ImageButton pchelkamaiia7 = ViewBindings.findChildViewById(rootView, id);
      if (pchelkamaiia7 == null) {
        break missingId;
      }

      id = R.id.pchelkamaiia8;
      ImageButton pchelkamaiia8 = ViewBindings.findChildViewById(rootView, id);
      if (pchelkamaiia8 == null) {
        break missingId;
      }

      id = R.id.pchelkamaiia9;
      ImageButton pchelkamaiia9 = ViewBindings.findChildViewById(rootView, id);
      if (pchelkamaiia9 == null) {
        break missingId;
      }

      id = R.id.pchelkamaiias;
      // The BannerAdView is searched last, so missing buttons are always reported ahead of a
      // missing banner.
      BannerAdView pchelkamaiias = ViewBindings.findChildViewById(rootView, id);
      if (pchelkamaiias == null) {
        break missingId;
      }

      // Casting to ScrollView throws ClassCastException if the root is another type; this happens
      // only after all eleven lookups succeed.
      return new ActivityPchelkamaiiaBinding((ScrollView) rootView, pchelkamaiia1, pchelkamaiia10,
          pchelkamaiia2, pchelkamaiia3, pchelkamaiia4, pchelkamaiia5, pchelkamaiia6, pchelkamaiia7,
          pchelkamaiia8, pchelkamaiia9, pchelkamaiias);
    }
    // Reached only through a break, so id is always one of the eleven ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
