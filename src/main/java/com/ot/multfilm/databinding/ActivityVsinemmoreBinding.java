/*
 * Binds a ConstraintLayout-rooted layout to its single WebView so callers reach both without
 * repeated lookups. Control runs from either inflate overload into bind. bind resolves the WebView
 * by id and constructs the binding only when it is found, otherwise it throws.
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

public final class ActivityVsinemmoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView vsinemmore;

  private ActivityVsinemmoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView vsinemmore) {
    this.rootView = rootView;
    this.vsinemmore = vsinemmore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVsinemmoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVsinemmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vsinemmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVsinemmoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vsinemmore;
      WebView vsinemmore = ViewBindings.findChildViewById(rootView, id);
      if (vsinemmore == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityVsinemmoreBinding((ConstraintLayout) rootView, vsinemmore);
    }
    // Reached only through the break, so a binding never holds a null WebView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
