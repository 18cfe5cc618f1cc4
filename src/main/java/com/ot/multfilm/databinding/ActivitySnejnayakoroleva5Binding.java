/*
 * Typed view holder for a layout with a ConstraintLayout root and one WebView. Callers either
 * inflate, which builds the tree and then binds it, or call bind on an existing view. Both paths
 * end in the same id lookup, which yields a binding or a NullPointerException naming the missing
 * view.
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

public final class ActivitySnejnayakoroleva5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView snejnayakoroleva5;

  private ActivitySnejnayakoroleva5Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView snejnayakoroleva5) {
    this.rootView = rootView;
    this.snejnayakoroleva5 = snejnayakoroleva5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnejnayakoroleva5Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so nothing is added to any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnejnayakoroleva5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_snejnayakoroleva_5, parent, false);
    if (attachToParent) {
      // Runs only when asked to attach, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnejnayakoroleva5Binding bind(@NonNull View rootView) {
    // Leaving the labelled block means the required view was not found.
    int id;
    missingId: {
      id = R.id.snejnayakoroleva_5;
      WebView snejnayakoroleva5 = ViewBindings.findChildViewById(rootView, id);
      if (snejnayakoroleva5 == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, otherwise this cast throws a
      // ClassCastException.
      return new ActivitySnejnayakoroleva5Binding((ConstraintLayout) rootView, snejnayakoroleva5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
