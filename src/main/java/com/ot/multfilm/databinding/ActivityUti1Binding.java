/*
 * Binds the activity_uti1 layout, exposing its root ConstraintLayout through getRoot and its
 * WebView through the uti1 field. inflate builds the views and calls bind, which throws
 * NullPointerException naming the id if the WebView is missing.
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

public final class ActivityUti1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView uti1;

  private ActivityUti1Binding(@NonNull ConstraintLayout rootView, @NonNull WebView uti1) {
    this.rootView = rootView;
    this.uti1 = uti1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUti1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUti1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; only the check below adds the root to parent.
    View root = inflater.inflate(R.layout.activity_uti1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUti1Binding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.uti1;
      // Null when no view under rootView has id uti1, which routes to the exception.
      WebView uti1 = ViewBindings.findChildViewById(rootView, id);
      if (uti1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityUti1Binding((ConstraintLayout) rootView, uti1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
