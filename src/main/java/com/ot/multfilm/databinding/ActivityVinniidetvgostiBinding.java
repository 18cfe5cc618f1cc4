/*
 * Gives typed access to the activity_vinniidetvgosti layout: its root ConstraintLayout and one
 * WebView. Both inflate overloads build the view tree and hand it to bind. bind finds the WebView
 * by id and stores both views in an immutable holder, or throws when the WebView is absent.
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

public final class ActivityVinniidetvgostiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView vinniidetvgosti;

  private ActivityVinniidetvgostiBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView vinniidetvgosti) {
    this.rootView = rootView;
    this.vinniidetvgosti = vinniidetvgosti;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVinniidetvgostiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVinniidetvgostiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it yet; attachToParent true then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_vinniidetvgosti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVinniidetvgostiBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when the required view is missing.
    int id;
    missingId: {
      id = R.id.vinniidetvgosti;
      WebView vinniidetvgosti = ViewBindings.findChildViewById(rootView, id);
      if (vinniidetvgosti == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new ActivityVinniidetvgostiBinding((ConstraintLayout) rootView, vinniidetvgosti);
    }
    // getResourceName yields the full resource name, for example package:id/vinniidetvgosti, so
    // the exception names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
