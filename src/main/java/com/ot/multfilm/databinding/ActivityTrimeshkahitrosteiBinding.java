/*
 * Holds typed references for the activity_trimeshkahitrostei layout: a ConstraintLayout root and
 * one WebView. Callers either inflate, which creates the tree and delegates to bind, or call bind
 * on a root they already have. bind throws unless the WebView is present.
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

public final class ActivityTrimeshkahitrosteiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView trimeshkahitrostei;

  private ActivityTrimeshkahitrosteiBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView trimeshkahitrostei) {
    this.rootView = rootView;
    this.trimeshkahitrostei = trimeshkahitrostei;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityTrimeshkahitrosteiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrimeshkahitrosteiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; parent only shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_trimeshkahitrostei, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null one with attachToParent true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrimeshkahitrosteiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.trimeshkahitrostei;
      WebView trimeshkahitrostei = ViewBindings.findChildViewById(rootView, id);
      if (trimeshkahitrostei == null) {
        break missingId;
      }

      return new ActivityTrimeshkahitrosteiBinding((ConstraintLayout) rootView, trimeshkahitrostei);
    }
    // Reached only via break, when the lookup returned null; id still holds the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
