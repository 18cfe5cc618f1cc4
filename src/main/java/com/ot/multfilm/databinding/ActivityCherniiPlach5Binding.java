/*
 * Holds typed references into the activity_chernii_plach5 layout: a ConstraintLayout root and one
 * WebView. Both inflate overloads inflate the layout and then hand the root to bind, which looks
 * the WebView up by id. bind either returns a complete instance or throws when that view is
 * absent, so callers never receive a binding with a null field.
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

public final class ActivityCherniiPlach5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView cherniiPlach5;

  private ActivityCherniiPlach5Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView cherniiPlach5) {
    this.rootView = rootView;
    this.cherniiPlach5 = cherniiPlach5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCherniiPlach5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCherniiPlach5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false for the inflater and handled by addView below, which means
    // a null parent combined with attachToParent true fails on that call.
    View root = inflater.inflate(R.layout.activity_chernii_plach5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCherniiPlach5Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can still read which id was
    // being looked up when the break happened.
    int id;
    missingId: {
      id = R.id.chernii_plach5;
      WebView cherniiPlach5 = ViewBindings.findChildViewById(rootView, id);
      if (cherniiPlach5 == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout, or this throws
      // ClassCastException.
      return new ActivityCherniiPlach5Binding((ConstraintLayout) rootView, cherniiPlach5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
