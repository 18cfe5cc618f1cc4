/*
 * Binds a layout with a ConstraintLayout root to the one WebView it contains. Creation flows from
 * inflate into bind, and bind is public so an already inflated tree can be bound too. A missing
 * WebView stops bind with a NullPointerException.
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

public final class ActivityXolodnoeserdce2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView xolodnoeserdce2;

  private ActivityXolodnoeserdce2Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView xolodnoeserdce2) {
    this.rootView = rootView;
    this.xolodnoeserdce2 = xolodnoeserdce2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXolodnoeserdce2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root gets no layout params from a container
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXolodnoeserdce2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_xolodnoeserdce2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXolodnoeserdce2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.xolodnoeserdce2;
      // Looks only beneath the given root, so the WebView must belong to this inflated tree.
      WebView xolodnoeserdce2 = ViewBindings.findChildViewById(rootView, id);
      if (xolodnoeserdce2 == null) {
        break missingId;
      }

      // getRoot later returns this same root view, cast once here.
      return new ActivityXolodnoeserdce2Binding((ConstraintLayout) rootView, xolodnoeserdce2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
