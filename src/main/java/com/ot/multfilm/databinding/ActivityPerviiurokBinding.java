/*
 * Inflates layout activity_perviiurok and keeps typed references to its ConstraintLayout root and
 * the WebView with id perviiurok. Both inflate overloads end in bind, which looks the WebView up
 * once and throws a NullPointerException naming the id if it is absent. The root is also exposed
 * as the field main, so main and getRoot() return the same object.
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

public final class ActivityPerviiurokBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, not a child, since bind fills it from rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final WebView perviiurok;

  private ActivityPerviiurokBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull WebView perviiurok) {
    this.rootView = rootView;
    this.main = main;
    this.perviiurok = perviiurok;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerviiurokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerviiurokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the addView below is the only place the view
    // gets attached.
    View root = inflater.inflate(R.layout.activity_perviiurok, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerviiurokBinding bind(@NonNull View rootView) {
    // Because this cast runs before the WebView lookup, a root that is not a ConstraintLayout
    // fails with ClassCastException before any missing-id check.
    ConstraintLayout main = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // id is set before the search so the error after the break can name the missing view.
      id = R.id.perviiurok;
      WebView perviiurok = ViewBindings.findChildViewById(rootView, id);
      if (perviiurok == null) {
        break missingId;
      }

      return new ActivityPerviiurokBinding((ConstraintLayout) rootView, main, perviiurok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
