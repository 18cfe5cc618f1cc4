/*
 * Gives typed access to the activity_sadko_2017 layout, whose ConstraintLayout root holds one
 * WebView with ID sadko2017. inflate builds the layout and passes its root to bind, which looks up
 * that WebView and throws a NullPointerException naming the ID when it is absent.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;

public final class ActivitySadko2017Binding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView sadko2017;

  private ActivitySadko2017Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView sadko2017) {
    this.rootView = rootView;
    this.sadko2017 = sadko2017;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySadko2017Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySadko2017Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards so that bind receives the new root, not
    // parent.
    View root = inflater.inflate(R.layout.activity_sadko_2017, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySadko2017Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sadko2017;
      WebView sadko2017 = ViewBindings.findChildViewById(rootView, id);
      if (sadko2017 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivitySadko2017Binding((ConstraintLayout) rootView, sadko2017);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
