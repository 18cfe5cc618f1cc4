/*
 * Binds the activity_uti layout, whose root is a ScrollView holding seven ImageButtons with ids
 * uti1 through uti7 and a BannerAdView from the Yandex Mobile Ads library with id utt. inflate
 * produces the tree, and bind looks up all eight children in a fixed order before a single
 * constructor call stores them. A binding therefore exists only when each of them is present.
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

public final class ActivityUtiBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton uti1;

  @NonNull
  public final ImageButton uti2;

  @NonNull
  public final ImageButton uti3;

  @NonNull
  public final ImageButton uti4;

  @NonNull
  public final ImageButton uti5;

  @NonNull
  public final ImageButton uti6;

  @NonNull
  public final ImageButton uti7;

  /**
   * Ad banner view from the ads library. It is found by id like the buttons and kept under the
   * same non-null rule.
   */
  @NonNull
  public final BannerAdView utt;

  private ActivityUtiBinding(@NonNull ScrollView rootView, @NonNull ImageButton uti1,
      @NonNull ImageButton uti2, @NonNull ImageButton uti3, @NonNull ImageButton uti4,
      @NonNull ImageButton uti5, @NonNull ImageButton uti6, @NonNull ImageButton uti7,
      @NonNull BannerAdView utt) {
    this.rootView = rootView;
    this.uti1 = uti1;
    this.uti2 = uti2;
    this.uti3 = uti3;
    this.uti4 = uti4;
    this.uti5 = uti5;
    this.uti6 = uti6;
    this.uti7 = uti7;
    this.utt = utt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUtiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUtiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params, and attachment is done by hand below. Parent must
    // therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_uti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUtiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order uti1, uti2, up to uti7, then utt, and the first null one
    // breaks out. For example, if uti3 is absent, id stays R.id.uti3, uti4 through utt are never
    // searched, and the message names uti3.
    missingId: {
      id = R.id.uti1;
      ImageButton uti1 = ViewBindings.findChildViewById(rootView, id);
      if (uti1 == null) {
        break missingId;
      }

      id = R.id.uti2;
      ImageButton uti2 = ViewBindings.findChildViewById(rootView, id);
      if (uti2 == null) {
        break missingId;
      }

      id = R.id.uti3;
      ImageButton uti3 = ViewBindings.findChildViewById(rootView, id);
      if (uti3 == null) {
        break missingId;
      }

      id = R.id.uti4;
      ImageButton uti4 = ViewBindings.findChildViewById(rootView, id);
      if (uti4 == null) {
        break missingId;
      }

      id = R.id.uti5;
      ImageButton uti5 = ViewBindings.findChildViewById(rootView, id);
      if (uti5 == null) {
        break missingId;
      }

      id = R.id.uti6;
      ImageButton uti6 = ViewBindings.findChildViewById(rootView, id);
      if (uti6 == null) {
        break missingId;
      }

      id = R.id.uti7;
      ImageButton uti7 = ViewBindings.findChildViewById(rootView, id);
      if (uti7 == null) {
        break missingId;
      }

      id = R.id.utt;
      BannerAdView utt = ViewBindings.findChildViewById(rootView, id);
      if (utt == null) {
        break missingId;
      }

      // The cast of the root to ScrollView throws ClassCastException if bind receives a different
      // root type.
      return new ActivityUtiBinding((ScrollView) rootView, uti1, uti2, uti3, uti4, uti5, uti6,
          uti7, utt);
    }
    // Only one missing id is reported per call, because the block exits at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
