/*
 * Wraps the activity_uti5 layout: inflate builds the view tree and hands it to bind, which looks
 * up the WebView with id uti5 under the root and stores it next to the root cast to
 * ConstraintLayout. No instance exists with a missing view, because bind throws before
 * constructing one.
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

public final class ActivityUti5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView uti5;

  private ActivityUti5Binding(@NonNull ConstraintLayout rootView, @NonNull WebView uti5) {
    this.rootView = rootView;
    this.uti5 = uti5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUti5Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUti5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_uti5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUti5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.uti5;
      // The search covers the views under the root by id. A null result jumps past the constructor
      // call to the error path.
      WebView uti5 = ViewBindings.findChildViewById(rootView, id);
      if (uti5 == null) {
        break missingId;
      }

      return new ActivityUti5Binding((ConstraintLayout) rootView, uti5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
