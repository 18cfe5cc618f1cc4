/*
 * Gives typed access to a layout made of a ConstraintLayout root and one WebView. Both inflate
 * overloads end in bind, and the constructor is private, so every binding is checked the same way.
 * The WebView is found by id, and a missing view stops construction with an exception carrying the
 * id's resource name.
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

public final class ActivitySnejnayakoroleva1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView snejnayakoroleva1;

  private ActivitySnejnayakoroleva1Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView snejnayakoroleva1) {
    this.rootView = rootView;
    this.snejnayakoroleva1 = snejnayakoroleva1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnejnayakoroleva1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnejnayakoroleva1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. The root joins it only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_snejnayakoroleva_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnejnayakoroleva1Binding bind(@NonNull View rootView) {
    // Leaving the labelled block means the required view was not found.
    int id;
    missingId: {
      id = R.id.snejnayakoroleva_1;
      WebView snejnayakoroleva1 = ViewBindings.findChildViewById(rootView, id);
      if (snejnayakoroleva1 == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws a ClassCastException at this cast.
      return new ActivitySnejnayakoroleva1Binding((ConstraintLayout) rootView, snejnayakoroleva1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
