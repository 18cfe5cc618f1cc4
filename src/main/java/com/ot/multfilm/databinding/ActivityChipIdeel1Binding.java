/*
 * Wraps the activity_chip_ideel1 layout in a holder exposing its ConstraintLayout root and one
 * WebView, whose id is chip_i_deel1. Both inflate overloads delegate to bind after inflating, and
 * bind also accepts an existing root. bind returns an instance only when the WebView is found and
 * otherwise throws.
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

public final class ActivityChipIdeel1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView chipIDeel1;

  private ActivityChipIdeel1Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView chipIDeel1) {
    this.rootView = rootView;
    this.chipIDeel1 = chipIDeel1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChipIdeel1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChipIdeel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; parent only supplies layout params, and addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chip_ideel1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChipIdeel1Binding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress so that the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.chip_i_deel1;
      WebView chipIDeel1 = ViewBindings.findChildViewById(rootView, id);
      if (chipIDeel1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityChipIdeel1Binding((ConstraintLayout) rootView, chipIDeel1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
