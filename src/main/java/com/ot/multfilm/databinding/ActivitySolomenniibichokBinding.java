/*
 * Exposes a layout's ConstraintLayout root and its single WebView through typed fields. Inflation
 * and binding share one path. inflate creates the tree, attaches it only when asked, then calls
 * bind, whose id lookup either yields a new binding or ends in an exception naming the view that
 * could not be found.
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

public final class ActivitySolomenniibichokBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from bind's successful lookup, so it is never null once the binding is constructed.
   */
  @NonNull
  public final WebView solomenniibichok;

  private ActivitySolomenniibichokBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView solomenniibichok) {
    this.rootView = rootView;
    this.solomenniibichok = solomenniibichok;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySolomenniibichokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySolomenniibichokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters only; attachToParent set to true also needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.activity_solomenniibichok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySolomenniibichokBinding bind(@NonNull View rootView) {
    // Leaving the labelled block means the required view was not found.
    int id;
    missingId: {
      id = R.id.solomenniibichok;
      WebView solomenniibichok = ViewBindings.findChildViewById(rootView, id);
      if (solomenniibichok == null) {
        break missingId;
      }

      // This cast needs the root to be a ConstraintLayout, else a ClassCastException is thrown.
      return new ActivitySolomenniibichokBinding((ConstraintLayout) rootView, solomenniibichok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
