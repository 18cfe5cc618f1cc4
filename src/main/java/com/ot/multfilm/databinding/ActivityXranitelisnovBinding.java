/*
 * Provides a binding object for a layout made of a ConstraintLayout root and one WebView. The
 * inflate overloads create the views and pass the root to bind. bind looks up the WebView by id
 * and builds the binding, or throws when it is missing.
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

public final class ActivityXranitelisnovBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView xranitelisnov;

  private ActivityXranitelisnovBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView xranitelisnov) {
    this.rootView = rootView;
    this.xranitelisnov = xranitelisnov;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXranitelisnovBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXranitelisnovBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attaching is done below so the returned
    // value is the layout root, not parent.
    View root = inflater.inflate(R.layout.activity_xranitelisnov, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXranitelisnovBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.xranitelisnov;
      // Setting id just before the lookup lets the failure path report exactly this id.
      WebView xranitelisnov = ViewBindings.findChildViewById(rootView, id);
      if (xranitelisnov == null) {
        break missingId;
      }

      return new ActivityXranitelisnovBinding((ConstraintLayout) rootView, xranitelisnov);
    }
    // Builds the message from the id's resource name, so the exception names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
