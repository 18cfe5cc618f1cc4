/*
 * Binds the activity_popugaikesha layout to a binding object with one WebView field plus its root.
 * The inflate methods inflate the layout and pass the result to bind. bind looks up the WebView
 * and throws a NullPointerException if it is absent, so the constructor only ever receives
 * non-null views.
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

public final class ActivityPopugaikeshaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView popugaikesha;

  private ActivityPopugaikeshaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView popugaikesha) {
    this.rootView = rootView;
    this.popugaikesha = popugaikesha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopugaikeshaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopugaikeshaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; parent only provides layout parameters, and the addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_popugaikesha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopugaikeshaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.popugaikesha;
      WebView popugaikesha = ViewBindings.findChildViewById(rootView, id);
      if (popugaikesha == null) {
        // Breaking out skips the return and lands on the code that builds the error message.
        break missingId;
      }

      // This cast assumes the root of the layout is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityPopugaikeshaBinding((ConstraintLayout) rootView, popugaikesha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
