/*
 * Gives typed access to the activity_uti6 layout, whose ConstraintLayout root contains a WebView
 * with id uti6. Callers either inflate the layout or pass an existing root to bind. In both cases
 * the lookup happens once and the result is kept in final fields.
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

public final class ActivityUti6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView uti6;

  private ActivityUti6Binding(@NonNull ConstraintLayout rootView, @NonNull WebView uti6) {
    this.rootView = rootView;
    this.uti6 = uti6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUti6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUti6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and then calling addView separately keeps the layout params
    // generated from parent, while attachToParent alone decides whether the root joins the
    // hierarchy.
    View root = inflater.inflate(R.layout.activity_uti6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUti6Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.uti6;
      WebView uti6 = ViewBindings.findChildViewById(rootView, id);
      if (uti6 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // the child was found.
      return new ActivityUti6Binding((ConstraintLayout) rootView, uti6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
