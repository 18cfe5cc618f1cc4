/*
 * Wraps the activity_madagaskar2 layout. The one-argument inflate passes a null parent and false
 * to the three-argument one, which inflates the layout and calls bind with the root. bind finds
 * the WebView by id and builds the binding through the private constructor.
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

public final class ActivityMadagaskar2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView madagaskar2;

  private ActivityMadagaskar2Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView madagaskar2) {
    this.rootView = rootView;
    this.madagaskar2 = madagaskar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMadagaskar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMadagaskar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attachment happens only through addView when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_madagaskar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMadagaskar2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.madagaskar2;
      WebView madagaskar2 = ViewBindings.findChildViewById(rootView, id);
      if (madagaskar2 == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type.
      return new ActivityMadagaskar2Binding((ConstraintLayout) rootView, madagaskar2);
    }
    // The missing id is named in full, e.g. com.ot.multfilm:id/madagaskar2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
