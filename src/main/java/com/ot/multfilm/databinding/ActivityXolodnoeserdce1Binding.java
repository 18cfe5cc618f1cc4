/*
 * Lets code reach a ConstraintLayout root and its single WebView through one object instead of
 * separate lookups. Either inflate overload inflates the layout and passes the root to bind. bind
 * checks for the WebView by id and returns a binding only when it exists.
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

public final class ActivityXolodnoeserdce1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView xolodnoeserdce1;

  private ActivityXolodnoeserdce1Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView xolodnoeserdce1) {
    this.rootView = rootView;
    this.xolodnoeserdce1 = xolodnoeserdce1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXolodnoeserdce1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXolodnoeserdce1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, with attaching done separately below, keeps root as the inflated layout
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_xolodnoeserdce1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXolodnoeserdce1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is declared outside the labelled block so the code after a break can report which
      // view was missing.
      id = R.id.xolodnoeserdce1;
      WebView xolodnoeserdce1 = ViewBindings.findChildViewById(rootView, id);
      if (xolodnoeserdce1 == null) {
        break missingId;
      }

      return new ActivityXolodnoeserdce1Binding((ConstraintLayout) rootView, xolodnoeserdce1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
