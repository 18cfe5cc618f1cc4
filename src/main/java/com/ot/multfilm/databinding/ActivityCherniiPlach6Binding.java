/*
 * Exposes the root ConstraintLayout and the one WebView of the activity_chernii_plach6 layout
 * through a binding object. Inflating goes through the three-argument inflate, which optionally
 * adds the root to a parent and then calls bind; bind alone works on a root that already exists. A
 * missing WebView makes bind throw instead of returning.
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

public final class ActivityCherniiPlach6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView cherniiPlach6;

  private ActivityCherniiPlach6Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView cherniiPlach6) {
    this.rootView = rootView;
    this.cherniiPlach6 = cherniiPlach6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCherniiPlach6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCherniiPlach6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take the parent's layout params without the inflater
    // attaching it; the explicit addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chernii_plach6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCherniiPlach6Binding bind(@NonNull View rootView) {
    // Each lookup assigns its id here first, so a break out of missingId leaves the id of the view
    // that could not be found.
    int id;
    missingId: {
      id = R.id.chernii_plach6;
      WebView cherniiPlach6 = ViewBindings.findChildViewById(rootView, id);
      if (cherniiPlach6 == null) {
        break missingId;
      }

      // Only reached when the WebView lookup succeeded; the root must be a ConstraintLayout for
      // this cast to pass.
      return new ActivityCherniiPlach6Binding((ConstraintLayout) rootView, cherniiPlach6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
