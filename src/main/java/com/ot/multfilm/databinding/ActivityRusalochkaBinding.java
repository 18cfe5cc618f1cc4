/*
 * Provides typed access to the activity_rusalochka layout, its ConstraintLayout root and the
 * WebView inside it. Every instance passes through bind, which returns a binding when the WebView
 * is present and throws NullPointerException naming the id when it is not.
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

public final class ActivityRusalochkaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor and never reassigned; holds the child found by id rusalochka.
   */
  @NonNull
  public final WebView rusalochka;

  private ActivityRusalochkaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView rusalochka) {
    this.rootView = rootView;
    this.rusalochka = rusalochka;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRusalochkaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRusalochkaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_rusalochka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRusalochkaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error path below.
    int id;
    missingId: {
      WebView rusalochka = ViewBindings.findChildViewById(rootView, R.id.rusalochka);
      if (rusalochka == null) {
        id = R.id.rusalochka;
        break missingId;
      }
      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityRusalochkaBinding((ConstraintLayout) rootView, rusalochka);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
