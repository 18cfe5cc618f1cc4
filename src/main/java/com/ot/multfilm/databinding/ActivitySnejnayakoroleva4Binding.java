/*
 * Inflates or binds one layout and exposes its ConstraintLayout root and its single WebView as
 * fields. The flow runs inflate, then bind, which searches the root's children for the WebView id.
 * On success it wraps the root and the WebView in a new instance; on failure it turns the id into
 * its resource name for the exception message.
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

public final class ActivitySnejnayakoroleva4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView snejnayakoroleva4;

  /**
   * Private, so bind's lookup is the only way to get an instance.
   */
  private ActivitySnejnayakoroleva4Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView snejnayakoroleva4) {
    this.rootView = rootView;
    this.snejnayakoroleva4 = snejnayakoroleva4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnejnayakoroleva4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnejnayakoroleva4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attachToParent set to true additionally
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_snejnayakoroleva_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnejnayakoroleva4Binding bind(@NonNull View rootView) {
    // Leaving the labelled block means the required view was not found.
    int id;
    missingId: {
      id = R.id.snejnayakoroleva_4;
      WebView snejnayakoroleva4 = ViewBindings.findChildViewById(rootView, id);
      if (snejnayakoroleva4 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ActivitySnejnayakoroleva4Binding((ConstraintLayout) rootView, snejnayakoroleva4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
