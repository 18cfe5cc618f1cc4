/*
 * Wraps the activity_kalifaist layout, a ConstraintLayout root with one required WebView, in a
 * typed holder. Both inflate overloads flow into bind, which performs the single lookup and either
 * returns a binding or throws. bind also accepts a tree inflated elsewhere. Instances come only
 * from bind after the null check, so the WebView field is never null.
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

public final class ActivityKalifaistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView kalifaist;

  private ActivityKalifaistBinding(@NonNull ConstraintLayout rootView, @NonNull WebView kalifaist) {
    this.rootView = rootView;
    this.kalifaist = kalifaist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKalifaistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKalifaistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to the parent by hand. A true attachToParent
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_kalifaist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKalifaistBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.kalifaist;
      // If the id is absent, the break sends control to the error path instead of building a
      // binding.
      WebView kalifaist = ViewBindings.findChildViewById(rootView, id);
      if (kalifaist == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout.
      return new ActivityKalifaistBinding((ConstraintLayout) rootView, kalifaist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
