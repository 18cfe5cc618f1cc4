/*
 * Binds the activity_neposluchiikotenok layout to an object with its ConstraintLayout root, a main
 * field and a WebView. inflate builds the tree and passes the root to bind. bind takes main
 * straight from the root, looks up only the WebView and throws if it is missing.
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

public final class ActivityNeposluchiikotenokBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set in bind from the root itself, so main and getRoot refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final WebView neposluchiikotenok;

  private ActivityNeposluchiikotenokBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull WebView neposluchiikotenok) {
    this.rootView = rootView;
    this.main = main;
    this.neposluchiikotenok = neposluchiikotenok;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNeposluchiikotenokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNeposluchiikotenokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind needs for both main
    // and the lookup.
    View root = inflater.inflate(R.layout.activity_neposluchiikotenok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNeposluchiikotenokBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // main needs no lookup because it is the root view; this cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.neposluchiikotenok;
      WebView neposluchiikotenok = ViewBindings.findChildViewById(rootView, id);
      if (neposluchiikotenok == null) {
        // Only the WebView can be missing, so id here always refers to it when the exception below
        // is built.
        break missingId;
      }

      return new ActivityNeposluchiikotenokBinding((ConstraintLayout) rootView, main,
          neposluchiikotenok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
