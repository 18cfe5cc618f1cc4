/*
 * Builds a holder for the activity_vinnipux layout that exposes its ConstraintLayout root and its
 * single WebView. Inflating runs through the two-argument-free overload into the full inflate,
 * then into bind. bind looks the WebView up once and fails fast with a named error if the layout
 * lacks it.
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

public final class ActivityVinnipuxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView vinnipux;

  private ActivityVinnipuxBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView vinnipux) {
    this.rootView = rootView;
    this.vinnipux = vinnipux;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVinnipuxBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is never attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVinnipuxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vinnipux, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVinnipuxBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when the required view is missing.
    int id;
    missingId: {
      id = R.id.vinnipux;
      // A null result means no view with this id exists under the root, which sends control to the
      // error path after the block.
      WebView vinnipux = ViewBindings.findChildViewById(rootView, id);
      if (vinnipux == null) {
        break missingId;
      }

      return new ActivityVinnipuxBinding((ConstraintLayout) rootView, vinnipux);
    }
    // Reached only through the break, so id still holds R.id.vinnipux when its name is resolved
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
