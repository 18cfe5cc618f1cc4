/*
 * Ties together a ConstraintLayout root and the WebView inside it for one layout. The creation
 * path goes inflate, then bind; bind performs the single id lookup, constructs the binding through
 * the private constructor, and throws a NullPointerException naming the id if the WebView is
 * missing.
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

public final class ActivityCherepachkinidza8Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final; bind never stores null in it.
   */
  @NonNull
  public final WebView cherepachkinidza8;

  private ActivityCherepachkinidza8Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView cherepachkinidza8) {
    this.rootView = rootView;
    this.cherepachkinidza8 = cherepachkinidza8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCherepachkinidza8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCherepachkinidza8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493025, parent, false);
    // When true, parent must not be null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root in every case, attached or not.
    return bind(root);
  }

  @NonNull
  public static ActivityCherepachkinidza8Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cherepachkinidza8;
      WebView cherepachkinidza8 = ViewBindings.findChildViewById(rootView, id);
      if (cherepachkinidza8 == null) {
        break missingId;
      }

      return new ActivityCherepachkinidza8Binding((ConstraintLayout) rootView, cherepachkinidza8);
    }
    // The error message uses the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
