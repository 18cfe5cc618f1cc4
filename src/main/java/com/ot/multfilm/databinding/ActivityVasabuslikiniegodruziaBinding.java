/*
 * Gives typed access to the activity_vasabuslikiniegodruzia layout: a ConstraintLayout root and
 * one WebView. Both inflate overloads end in bind, which can also wrap a root inflated elsewhere.
 * bind either returns a complete binding or throws a NullPointerException naming the missing id.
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

public final class ActivityVasabuslikiniegodruziaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only after bind's null check passes.
   */
  @NonNull
  public final WebView vasabuslikiniegodruzia;

  private ActivityVasabuslikiniegodruziaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView vasabuslikiniegodruzia) {
    this.rootView = rootView;
    this.vasabuslikiniegodruzia = vasabuslikiniegodruzia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVasabuslikiniegodruziaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVasabuslikiniegodruziaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the step below; parent only shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_vasabuslikiniegodruzia, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVasabuslikiniegodruziaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vasabuslikiniegodruzia;
      WebView vasabuslikiniegodruzia = ViewBindings.findChildViewById(rootView, id);
      if (vasabuslikiniegodruzia == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after the WebView was found.
      return new ActivityVasabuslikiniegodruziaBinding((ConstraintLayout) rootView,
          vasabuslikiniegodruzia);
    }
    // Reached only through break; id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
