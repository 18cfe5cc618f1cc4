/*
 * Binds the activity_kamensnovidenii layout, a ScrollView root holding five ImageButtons and a
 * banner ad view, into one typed holder. Both inflate overloads hand the inflated root to bind.
 * bind looks up all six views in a fixed order and builds the holder only when every lookup
 * succeeds; otherwise it throws. The private constructor is called only from that point, so all
 * six fields are non-null in every instance. bind can also wrap a tree inflated elsewhere,
 * provided its root is a ScrollView.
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

public final class ActivityKamensnovideniiBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The five buttons and the banner are public final fields set once by the constructor, so
   * callers read them directly. No getters are provided, and the fields cannot be reassigned.
   */
  @NonNull
  public final ImageButton kamensnovidenii1;

  @NonNull
  public final ImageButton kamensnovidenii2;

  @NonNull
  public final ImageButton kamensnovidenii3;

  @NonNull
  public final ImageButton kamensnovidenii4;

  @NonNull
  public final ImageButton kamensnovidenii5;

  @NonNull
  public final BannerAdView kamensnovideniiui;

  private ActivityKamensnovideniiBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton kamensnovidenii1, @NonNull ImageButton kamensnovidenii2,
      @NonNull ImageButton kamensnovidenii3, @NonNull ImageButton kamensnovidenii4,
      @NonNull ImageButton kamensnovidenii5, @NonNull BannerAdView kamensnovideniiui) {
    this.rootView = rootView;
    this.kamensnovidenii1 = kamensnovidenii1;
    this.kamensnovidenii2 = kamensnovidenii2;
    this.kamensnovidenii3 = kamensnovidenii3;
    this.kamensnovidenii4 = kamensnovidenii4;
    this.kamensnovidenii5 = kamensnovidenii5;
    this.kamensnovideniiui = kamensnovideniiui;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKamensnovideniiBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and no attachment, so the ScrollView root stays detached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKamensnovideniiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with any parent only shaping layout parameters. It is added
    // below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_kamensnovidenii, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKamensnovideniiBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message below.
    int id;
    // The views are checked in order: buttons 1 to 5, then the banner. The id variable always
    // holds the id currently being checked, so the break carries the first missing one. For
    // example, if kamensnovidenii3 and kamensnovidenii4 are both absent, id still equals
    // R.id.kamensnovidenii3 at the break, and only that name appears in the message.
    missingId: {
      id = R.id.kamensnovidenii1;
      ImageButton kamensnovidenii1 = ViewBindings.findChildViewById(rootView, id);
      if (kamensnovidenii1 == null) {
        break missingId;
      }

      id = R.id.kamensnovidenii2;
      ImageButton kamensnovidenii2 = ViewBindings.findChildViewById(rootView, id);
      if (kamensnovidenii2 == null) {
        break missingId;
      }

      id = R.id.kamensnovidenii3;
      ImageButton kamensnovidenii3 = ViewBindings.findChildViewById(rootView, id);
      if (kamensnovidenii3 == null) {
        break missingId;
      }

      id = R.id.kamensnovidenii4;
      ImageButton kamensnovidenii4 = ViewBindings.findChildViewById(rootView, id);
      if (kamensnovidenii4 == null) {
        break missingId;
      }

      id = R.id.kamensnovidenii5;
      ImageButton kamensnovidenii5 = ViewBindings.findChildViewById(rootView, id);
      if (kamensnovidenii5 == null) {
        break missingId;
      }

      id = R.id.kamensnovideniiui;
      // The banner is checked last, so a layout missing both a button and the banner reports the
      // button.
      BannerAdView kamensnovideniiui = ViewBindings.findChildViewById(rootView, id);
      if (kamensnovideniiui == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views. The cast requires the root to
      // be a ScrollView, matching getRoot.
      return new ActivityKamensnovideniiBinding((ScrollView) rootView, kamensnovidenii1,
          kamensnovidenii2, kamensnovidenii3, kamensnovidenii4, kamensnovidenii5,
          kamensnovideniiui);
    }
    // Only one id is ever reported per failure, so fixing a layout may reveal further missing
    // views on the next run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
