/*
 * Wraps the activity_uti3 layout: a ConstraintLayout root and a WebView with id uti3. Inflation
 * goes through bind, which returns a holder only when the WebView is present and otherwise throws
 * with its resource name.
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

public final class ActivityUti3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final and set from bind's lookup, so it is never null on a constructed instance.
   */
  @NonNull
  public final WebView uti3;

  private ActivityUti3Binding(@NonNull ConstraintLayout rootView, @NonNull WebView uti3) {
    this.rootView = rootView;
    this.uti3 = uti3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUti3Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUti3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout parameters; attaching is handled by the following check.
    View root = inflater.inflate(R.layout.activity_uti3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUti3Binding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.uti3;
      WebView uti3 = ViewBindings.findChildViewById(rootView, id);
      if (uti3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ActivityUti3Binding((ConstraintLayout) rootView, uti3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
