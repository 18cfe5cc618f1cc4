/*
 * Wraps one inflated layout's views: the root ConstraintLayout and a single WebView looked up by
 * resource ID. Both inflate paths produce the tree and hand its root to bind. bind resolves the
 * child, casts the root and fills final fields. If the child is missing, a NullPointerException is
 * thrown instead of a holder.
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

public final class ActivityChoknutii4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView choknutii4;

  private ActivityChoknutii4Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView choknutii4) {
    this.rootView = rootView;
    this.choknutii4 = choknutii4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoknutii4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoknutii4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so parent only provides layout parameters; the addView below does any
    // attaching and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choknutii4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoknutii4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.choknutii4;
      WebView choknutii4 = ViewBindings.findChildViewById(rootView, id);
      if (choknutii4 == null) {
        break missingId;
      }

      return new ActivityChoknutii4Binding((ConstraintLayout) rootView, choknutii4);
    }
    // Only reached when the WebView was not found; the resource name gives the message a readable
    // identity for the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
