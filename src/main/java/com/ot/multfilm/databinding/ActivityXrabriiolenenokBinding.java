/*
 * Wraps a ConstraintLayout-rooted layout and its one WebView so callers get both as typed fields.
 * Inflation through either overload delegates to bind. bind refuses to build a binding without the
 * WebView, throwing instead.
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

public final class ActivityXrabriiolenenokBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView xrabriiolenenok;

  private ActivityXrabriiolenenokBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView xrabriiolenenok) {
    this.rootView = rootView;
    this.xrabriiolenenok = xrabriiolenenok;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXrabriiolenenokBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXrabriiolenenokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_xrabriiolenenok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXrabriiolenenokBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.xrabriiolenenok;
      // Assigned just before the lookup so the failure path can name exactly this id.
      WebView xrabriiolenenok = ViewBindings.findChildViewById(rootView, id);
      if (xrabriiolenenok == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityXrabriiolenenokBinding((ConstraintLayout) rootView, xrabriiolenenok);
    }
    // Control gets here only through the break, which happens when the WebView lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
