/*
 * Holds the root ConstraintLayout and the WebView of the activity_unostbembi layout. Creation runs
 * through bind, either directly or after one of the inflate overloads builds the views.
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

public final class ActivityUnostbembiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null and final; bind refuses to build an instance without it.
   */
  @NonNull
  public final WebView unostbembi;

  private ActivityUnostbembiBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView unostbembi) {
    this.rootView = rootView;
    this.unostbembi = unostbembi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnostbembiBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that yields an unattached tree with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnostbembiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unostbembi, parent, false);
    // When true, parent must be non-null; a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnostbembiBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.unostbembi;
      WebView unostbembi = ViewBindings.findChildViewById(rootView, id);
      if (unostbembi == null) {
        break missingId;
      }

      // Both views are set here; the cast requires a ConstraintLayout root or throws
      // ClassCastException.
      return new ActivityUnostbembiBinding((ConstraintLayout) rootView, unostbembi);
    }
    // The numeric id is resolved to its resource name so the exception is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
