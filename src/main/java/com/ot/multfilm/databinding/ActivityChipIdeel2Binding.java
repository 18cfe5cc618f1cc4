/*
 * Binds the activity_chip_ideel2 layout, a ConstraintLayout root with a single WebView whose id is
 * chip_i_deel2, to a typed holder. Inflation goes through inflate, which optionally attaches the
 * root to a parent and then calls bind. bind looks the WebView up and throws instead of returning
 * when it is missing.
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

public final class ActivityChipIdeel2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView chipIDeel2;

  private ActivityChipIdeel2Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView chipIDeel2) {
    this.rootView = rootView;
    this.chipIDeel2 = chipIDeel2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChipIdeel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChipIdeel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using parent only for layout params; the addView below attaches
    // the root and fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chip_ideel2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChipIdeel2Binding bind(@NonNull View rootView) {
    // Set before the lookup, so a break out of missingId leaves the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.chip_i_deel2;
      WebView chipIDeel2 = ViewBindings.findChildViewById(rootView, id);
      if (chipIDeel2 == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityChipIdeel2Binding((ConstraintLayout) rootView, chipIDeel2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
