/*
 * Provides typed access to the activity_uti2 layout's ConstraintLayout root and WebView. The
 * inflate overloads create the tree and pass it to bind, which looks up the WebView once and
 * builds the holder with its final fields.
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

public final class ActivityUti2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView uti2;

  /**
   * Private, so bind is the only way to get an instance and the WebView is always checked first.
   */
  private ActivityUti2Binding(@NonNull ConstraintLayout rootView, @NonNull WebView uti2) {
    this.rootView = rootView;
    this.uti2 = uti2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUti2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUti2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_uti2, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUti2Binding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.uti2;
      WebView uti2 = ViewBindings.findChildViewById(rootView, id);
      if (uti2 == null) {
        break missingId;
      }

      // ClassCastException here means the root of activity_uti2 is not a ConstraintLayout.
      return new ActivityUti2Binding((ConstraintLayout) rootView, uti2);
    }
    // Builds a readable resource name of the form package:id/uti2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
