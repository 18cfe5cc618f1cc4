/*
 * Turns the activity_rusalochkaanabel1 layout into a binding object with a ConstraintLayout root
 * and a single WebView field. Callers either inflate, which creates the views and then binds them,
 * or call bind on an existing root; in both cases the WebView lookup decides between returning and
 * throwing.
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

public final class ActivityRusalochkaanabel1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView rusalochkaanabel1;

  private ActivityRusalochkaanabel1Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView rusalochkaanabel1) {
    this.rootView = rootView;
    this.rusalochkaanabel1 = rusalochkaanabel1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRusalochkaanabel1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRusalochkaanabel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root; attachment, if requested, is a separate
    // addView on the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_rusalochkaanabel1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRusalochkaanabel1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error path below.
    int id;
    missingId: {
      WebView rusalochkaanabel1 = ViewBindings.findChildViewById(rootView, R.id.rusalochkaanabel1);
      if (rusalochkaanabel1 == null) {
        id = R.id.rusalochkaanabel1;
        break missingId;
      }
      // The WebView is known non-null here; the root cast can still throw ClassCastException.
      return new ActivityRusalochkaanabel1Binding((ConstraintLayout) rootView, rusalochkaanabel1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
