/*
 * Binds the activity_turbodream layout to a holder with its root ConstraintLayout and its WebView.
 * Both inflate overloads build the tree and end in bind; bind alone is used when the views already
 * exist.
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

public final class ActivityTurbodreamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor and final, so it always refers to the WebView found at bind time.
   */
  @NonNull
  public final WebView turbodream;

  private ActivityTurbodreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView turbodream) {
    this.rootView = rootView;
    this.turbodream = turbodream;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTurbodreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, producing a standalone view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTurbodreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the conditional addView below handles that instead.
    View root = inflater.inflate(R.layout.activity_turbodream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTurbodreamBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.turbodream;
      WebView turbodream = ViewBindings.findChildViewById(rootView, id);
      if (turbodream == null) {
        break missingId;
      }

      // Reached only when the lookup found the WebView; the root cast throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new ActivityTurbodreamBinding((ConstraintLayout) rootView, turbodream);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
