/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding one WebView. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds the WebView by id
 * and only then calls the private constructor, so it also works on a tree inflated elsewhere.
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

public final class ActivityVsexpoimalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView vsexpoimal;

  private ActivityVsexpoimalBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView vsexpoimal) {
    this.rootView = rootView;
    this.vsexpoimal = vsexpoimal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVsexpoimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVsexpoimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it; attaching is done by the step
    // below, and only when asked.
    View root = inflater.inflate(R.layout.activity_vsexpoimal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVsexpoimalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so that a break out of this block still leaves the failing id for
      // the error message below.
      id = R.id.vsexpoimal;
      WebView vsexpoimal = ViewBindings.findChildViewById(rootView, id);
      if (vsexpoimal == null) {
        break missingId;
      }

      return new ActivityVsexpoimalBinding((ConstraintLayout) rootView, vsexpoimal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
