/*
 * Binds a layout with a ConstraintLayout root and one WebView to typed fields. inflate builds the
 * view tree and delegates to bind. bind finds the WebView under the root by id and returns a
 * binding holding both, or throws a NullPointerException whose message names the missing id.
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

public final class ActivitySnejnayakoroleva2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView snejnayakoroleva2;

  private ActivitySnejnayakoroleva2Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView snejnayakoroleva2) {
    this.rootView = rootView;
    this.snejnayakoroleva2 = snejnayakoroleva2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnejnayakoroleva2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root has no parent and no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnejnayakoroleva2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; any attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_snejnayakoroleva_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnejnayakoroleva2Binding bind(@NonNull View rootView) {
    // Leaving the labelled block means the required view was not found.
    int id;
    missingId: {
      id = R.id.snejnayakoroleva_2;
      WebView snejnayakoroleva2 = ViewBindings.findChildViewById(rootView, id);
      if (snejnayakoroleva2 == null) {
        break missingId;
      }

      // Reaching here means the lookup succeeded; the cast needs the root to be a
      // ConstraintLayout.
      return new ActivitySnejnayakoroleva2Binding((ConstraintLayout) rootView, snejnayakoroleva2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
