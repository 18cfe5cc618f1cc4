/*
 * Holds the activity_voinstvenniebobri layout's root ConstraintLayout and its WebView so callers
 * avoid repeated lookups. Both inflate overloads end in bind, which searches for the WebView by
 * id. bind builds the holder when the WebView is found and throws an exception naming the id when
 * it is not.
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

public final class ActivityVoinstvenniebobriBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView voinstvenniebobri;

  private ActivityVoinstvenniebobriBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView voinstvenniebobri) {
    // Stores the root that getRoot() returns, which is the view to pass to setContentView or to
    // add to a parent.
    this.rootView = rootView;
    this.voinstvenniebobri = voinstvenniebobri;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoinstvenniebobriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoinstvenniebobriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_voinstvenniebobri, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoinstvenniebobriBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when the required view is missing.
    int id;
    missingId: {
      id = R.id.voinstvenniebobri;
      // null means the view with this id is absent from the inflated tree.
      WebView voinstvenniebobri = ViewBindings.findChildViewById(rootView, id);
      if (voinstvenniebobri == null) {
        break missingId;
      }

      return new ActivityVoinstvenniebobriBinding((ConstraintLayout) rootView, voinstvenniebobri);
    }
    // The resource name, such as package:id/voinstvenniebobri, makes the failing view clear in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
