/*
 * Builds a typed holder for the activity_kamensnovidenii4 layout, made of a ConstraintLayout root
 * and one required WebView. The two inflate overloads converge on bind, which finds the WebView or
 * throws. bind alone decides success, and it can also wrap a pre-inflated tree. The constructor is
 * private and reached only after the lookup succeeds, so both fields are always set to non-null
 * views.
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

public final class ActivityKamensnovidenii4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView kamensnovidenii4;

  private ActivityKamensnovidenii4Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView kamensnovidenii4) {
    this.rootView = rootView;
    this.kamensnovidenii4 = kamensnovidenii4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKamensnovidenii4Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent keeps the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKamensnovidenii4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView runs on parent, so parent must not be null in that
    // case.
    View root = inflater.inflate(R.layout.activity_kamensnovidenii4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKamensnovidenii4Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.kamensnovidenii4;
      // A missing id yields null here, and the break leads to the exception instead of the
      // constructor.
      WebView kamensnovidenii4 = ViewBindings.findChildViewById(rootView, id);
      if (kamensnovidenii4 == null) {
        break missingId;
      }

      return new ActivityKamensnovidenii4Binding((ConstraintLayout) rootView, kamensnovidenii4);
    }
    // Resolving the id to a resource name lets the message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
