/*
 * Binds the activity_liloviichar layout to a typed holder. Either inflate overload inflates the
 * layout and passes its root to bind, which finds the one WebView by id and keeps it beside the
 * root ConstraintLayout. bind is the only way to reach the private constructor, so every instance
 * holds both views non-null.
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

public final class ActivityLiloviicharBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView liloviichar;

  private ActivityLiloviicharBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView liloviichar) {
    this.rootView = rootView;
    this.liloviichar = liloviichar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiloviicharBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiloviicharBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to addView. So
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_liloviichar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiloviicharBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.liloviichar;
      WebView liloviichar = ViewBindings.findChildViewById(rootView, id);
      if (liloviichar == null) {
        break missingId;
      }

      return new ActivityLiloviicharBinding((ConstraintLayout) rootView, liloviichar);
    }
    // getResourceName gives the package-qualified form, e.g. com.ot.multfilm:id/liloviichar, which
    // ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
