/*
 * Binds the activity_snejnakoroleva1 layout. The inflate overloads build the tree and pass its
 * root to bind, which finds the one WebView by id and keeps it with the ConstraintLayout root.
 * bind returns a binding only when the view is present and otherwise throws a NullPointerException
 * naming the id.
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

public final class ActivitySnejnakoroleva1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView snejnakoroleva1;

  private ActivitySnejnakoroleva1Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView snejnakoroleva1) {
    this.rootView = rootView;
    this.snejnakoroleva1 = snejnakoroleva1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnejnakoroleva1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnejnakoroleva1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted only for layout params; the root is attached below, only on request and
    // only to a non-null parent.
    View root = inflater.inflate(R.layout.activity_snejnakoroleva1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnejnakoroleva1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.snejnakoroleva1;
      // Looks beneath rootView for the id; null routes control past the return to the throw.
      WebView snejnakoroleva1 = ViewBindings.findChildViewById(rootView, id);
      if (snejnakoroleva1 == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivitySnejnakoroleva1Binding((ConstraintLayout) rootView, snejnakoroleva1);
    }
    // Converts the id to a package:type/entry name, such as ...:id/snejnakoroleva1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
