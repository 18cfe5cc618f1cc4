/*
 * Gives the activity_porosenokfuntik layout a typed binding that holds its root and its WebView.
 * Creation goes through inflate, which inflates the resource, optionally attaches it, and then
 * calls bind, or through bind directly on an existing tree. bind throws when the WebView is
 * missing and otherwise returns the binding built from both views.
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

public final class ActivityPorosenokfuntikBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView porosenokfuntik;

  private ActivityPorosenokfuntikBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView porosenokfuntik) {
    this.rootView = rootView;
    this.porosenokfuntik = porosenokfuntik;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPorosenokfuntikBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPorosenokfuntikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed here, the root is attached only by the addView below, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_porosenokfuntik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPorosenokfuntikBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.porosenokfuntik;
      // Returns null rather than throwing when no child has this id, and the check below handles
      // that case.
      WebView porosenokfuntik = ViewBindings.findChildViewById(rootView, id);
      if (porosenokfuntik == null) {
        break missingId;
      }

      return new ActivityPorosenokfuntikBinding((ConstraintLayout) rootView, porosenokfuntik);
    }
    // The resource name of id, not its numeric value, goes into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
