/*
 * Binds the activity_chernii_plach layout, rooted in a ScrollView, to a holder with eight
 * ImageButtons and one BannerAdView from the Yandex ads library. The inflate overloads create the
 * view tree and pass its root to bind, which can also take a root inflated elsewhere. bind looks
 * up the nine views one after another in a fixed order and builds the instance only when every
 * lookup succeeds. The first missing view stops the search and is reported by its resource name.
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

public final class ActivityCherniiPlachBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The eight ImageButton fields are numbered from 1 to 8, and each is bound to the matching
   * chernii_plach id in bind.
   */
  @NonNull
  public final ImageButton cherniiPlach1;

  @NonNull
  public final ImageButton cherniiPlach2;

  @NonNull
  public final ImageButton cherniiPlach3;

  @NonNull
  public final ImageButton cherniiPlach4;

  @NonNull
  public final ImageButton cherniiPlach5;

  @NonNull
  public final ImageButton cherniiPlach6;

  @NonNull
  public final ImageButton cherniiPlach7;

  @NonNull
  public final ImageButton cherniiPlach8;

  /**
   * The banner view is found last, after all eight buttons, so it is reported only when every
   * button exists.
   */
  @NonNull
  public final BannerAdView cherniiplachrek;

  private ActivityCherniiPlachBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton cherniiPlach1, @NonNull ImageButton cherniiPlach2,
      @NonNull ImageButton cherniiPlach3, @NonNull ImageButton cherniiPlach4,
      @NonNull ImageButton cherniiPlach5, @NonNull ImageButton cherniiPlach6,
      @NonNull ImageButton cherniiPlach7, @NonNull ImageButton cherniiPlach8,
      @NonNull BannerAdView cherniiplachrek) {
    this.rootView = rootView;
    this.cherniiPlach1 = cherniiPlach1;
    this.cherniiPlach2 = cherniiPlach2;
    this.cherniiPlach3 = cherniiPlach3;
    this.cherniiPlach4 = cherniiPlach4;
    this.cherniiPlach5 = cherniiPlach5;
    this.cherniiPlach6 = cherniiPlach6;
    this.cherniiPlach7 = cherniiPlach7;
    this.cherniiPlach8 = cherniiPlach8;
    this.cherniiplachrek = cherniiplachrek;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCherniiPlachBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCherniiPlachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent only provides layout params, and addView
    // below must get a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chernii_plach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCherniiPlachBinding bind(@NonNull View rootView) {
    // id is updated before each of the nine lookups, so a break leaves it holding the first id
    // that was not found. For example, if buttons 1 to 3 are present but button 4 is missing, the
    // loop over ids stops at R.id.chernii_plach4 and the buttons after it are never searched.
    int id;
    missingId: {
      id = R.id.chernii_plach1;
      ImageButton cherniiPlach1 = ViewBindings.findChildViewById(rootView, id);
      if (cherniiPlach1 == null) {
        break missingId;
      }

      id = R.id.chernii_plach2;
      ImageButton cherniiPlach2 = ViewBindings.findChildViewById(rootView, id);
      if (cherniiPlach2 == null) {
        break missingId;
      }

      id = R.id.chernii_plach3;
      ImageButton cherniiPlach3 = ViewBindings.findChildViewById(rootView, id);
      if (cherniiPlach3 == null) {
        break missingId;
      }

      id = R.id.chernii_plach4;
      ImageButton cherniiPlach4 = ViewBindings.findChildViewById(rootView, id);
      if (cherniiPlach4 == null) {
        break missingId;
      }

      id = R.id.chernii_plach5;
      ImageButton cherniiPlach5 = ViewBindings.findChildViewById(rootView, id);
      if (cherniiPlach5 == null) {
        break missingId;
      }

      id = R.id.chernii_plach6;
      ImageButton cherniiPlach6 = ViewBindings.findChildViewById(rootView, id);
      if (cherniiPlach6 == null) {
        break missingId;
      }

      id = R.id.chernii_plach7;
      ImageButton cherniiPlach7 = ViewBindings.findChildViewById(rootView, id);
      if (cherniiPlach7 == null) {
        break missingId;
      }

      id = R.id.chernii_plach8;
      ImageButton cherniiPlach8 = ViewBindings.findChildViewById(rootView, id);
      if (cherniiPlach8 == null) {
        break missingId;
      }

      id = R.id.cherniiplachrek;
      BannerAdView cherniiplachrek = ViewBindings.findChildViewById(rootView, id);
      if (cherniiplachrek == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeed; the root must be a ScrollView or the cast
      // throws ClassCastException.
      return new ActivityCherniiPlachBinding((ScrollView) rootView, cherniiPlach1, cherniiPlach2,
          cherniiPlach3, cherniiPlach4, cherniiPlach5, cherniiPlach6, cherniiPlach7, cherniiPlach8,
          cherniiplachrek);
    }
    // Converts the failing id into its resource entry name, so the exception message names the
    // view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
