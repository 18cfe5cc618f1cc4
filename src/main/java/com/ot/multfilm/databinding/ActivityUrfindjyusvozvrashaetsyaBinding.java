/*
 * Holds typed references for the activity_urfindjyusvozvrashaetsya layout: a ConstraintLayout root
 * and one WebView. Callers reach an instance through inflate, which delegates to bind, or through
 * bind on an existing root. bind throws if the WebView is missing, so returned instances are
 * complete.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;

public final class ActivityUrfindjyusvozvrashaetsyaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned only after bind has found it under the root.
   */
  @NonNull
  public final WebView urfindjyusvozvrashaetsya;

  private ActivityUrfindjyusvozvrashaetsyaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView urfindjyusvozvrashaetsya) {
    this.rootView = rootView;
    this.urfindjyusvozvrashaetsya = urfindjyusvozvrashaetsya;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUrfindjyusvozvrashaetsyaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUrfindjyusvozvrashaetsyaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches here; the explicit addView below does, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_urfindjyusvozvrashaetsya, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUrfindjyusvozvrashaetsyaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.urfindjyusvozvrashaetsya;
      WebView urfindjyusvozvrashaetsya = ViewBindings.findChildViewById(rootView, id);
      if (urfindjyusvozvrashaetsya == null) {
        break missingId;
      }

      // The ConstraintLayout cast follows the lookup, so a missing WebView is reported before any
      // wrong root type.
      return new ActivityUrfindjyusvozvrashaetsyaBinding((ConstraintLayout) rootView,
          urfindjyusvozvrashaetsya);
    }
    // Example message: the fixed text followed by com.ot.multfilm:id/urfindjyusvozvrashaetsya.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
