/*
 * Holds typed references into the activity_napomochbratci layout: the ConstraintLayout root and a
 * WebView. Control runs from either inflate overload into bind. bind either constructs the binding
 * with the found WebView or reports the missing id through a NullPointerException.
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

public final class ActivityNapomochbratciBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView napomochbratci;

  /**
   * Private, so instances come only from bind, after the WebView lookup has succeeded.
   */
  private ActivityNapomochbratciBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView napomochbratci) {
    this.rootView = rootView;
    this.napomochbratci = napomochbratci;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNapomochbratciBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNapomochbratciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root that bind expects; attaching, if
    // requested, follows below.
    View root = inflater.inflate(R.layout.activity_napomochbratci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNapomochbratciBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.napomochbratci;
      WebView napomochbratci = ViewBindings.findChildViewById(rootView, id);
      if (napomochbratci == null) {
        break missingId;
      }

      return new ActivityNapomochbratciBinding((ConstraintLayout) rootView, napomochbratci);
    }
    // For an id whose lookup failed, the resource name makes the message readable instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
