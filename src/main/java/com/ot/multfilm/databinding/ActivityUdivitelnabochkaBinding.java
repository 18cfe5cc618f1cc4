/*
 * Wraps the activity_udivitelnabochka layout's root ConstraintLayout and the WebView inside it.
 * Both inflate overloads feed bind, which verifies the WebView and returns the holder, throwing a
 * NullPointerException with the resource name when the view is missing.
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

public final class ActivityUdivitelnabochkaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the WebView from the layout; final and non-null after a successful bind.
   */
  @NonNull
  public final WebView udivitelnabochka;

  private ActivityUdivitelnabochkaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView udivitelnabochka) {
    this.rootView = rootView;
    this.udivitelnabochka = udivitelnabochka;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUdivitelnabochkaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUdivitelnabochkaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_udivitelnabochka, parent, false);
    // addView puts the root at the end of parent's children; parent must not be null when this is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUdivitelnabochkaBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.udivitelnabochka;
      WebView udivitelnabochka = ViewBindings.findChildViewById(rootView, id);
      if (udivitelnabochka == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout root is a ConstraintLayout.
      return new ActivityUdivitelnabochkaBinding((ConstraintLayout) rootView, udivitelnabochka);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
