/*
 * Connects the activity_uti7 layout to code: the root is a ConstraintLayout and its one named
 * child is the WebView uti7. inflate produces the tree and delegates to bind, which finds that
 * child, and getRoot returns the tree's top view.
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

public final class ActivityUti7Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView uti7;

  private ActivityUti7Binding(@NonNull ConstraintLayout rootView, @NonNull WebView uti7) {
    this.rootView = rootView;
    this.uti7 = uti7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUti7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUti7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_uti7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even when the root was just added to parent, so a missing uti7 throws after the
    // view is already attached.
    return bind(root);
  }

  @NonNull
  public static ActivityUti7Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.uti7;
      WebView uti7 = ViewBindings.findChildViewById(rootView, id);
      if (uti7 == null) {
        break missingId;
      }

      return new ActivityUti7Binding((ConstraintLayout) rootView, uti7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is in the view lookup, not a null dereference, yet it surfaces as
    // NullPointerException. The message carries the resource name, in the package:type/entry form,
    // such as one ending in id/uti7.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
