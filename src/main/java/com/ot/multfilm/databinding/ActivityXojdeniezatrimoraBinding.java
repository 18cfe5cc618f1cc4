/*
 * Supplies a typed handle to a layout consisting of a ConstraintLayout root and one WebView. The
 * inflate overloads produce the views and delegate to bind, which validates them. A successful
 * bind yields final fields that do not change afterwards.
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

public final class ActivityXojdeniezatrimoraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView xojdeniezatrimora;

  private ActivityXojdeniezatrimoraBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView xojdeniezatrimora) {
    this.rootView = rootView;
    this.xojdeniezatrimora = xojdeniezatrimora;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXojdeniezatrimoraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXojdeniezatrimoraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent's layout params while
    // inflate still returns the root itself.
    View root = inflater.inflate(R.layout.activity_xojdeniezatrimora, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXojdeniezatrimoraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.xojdeniezatrimora;
      WebView xojdeniezatrimora = ViewBindings.findChildViewById(rootView, id);
      if (xojdeniezatrimora == null) {
        break missingId;
      }

      // Casting the root here means a layout whose root is another ViewGroup fails with
      // ClassCastException rather than producing a binding.
      return new ActivityXojdeniezatrimoraBinding((ConstraintLayout) rootView, xojdeniezatrimora);
    }
    // Builds the message from the resource name of the id that the lookup missed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
