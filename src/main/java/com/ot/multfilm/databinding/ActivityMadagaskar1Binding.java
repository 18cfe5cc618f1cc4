/*
 * Binds the activity_madagaskar1 layout. Either inflate overload inflates it and passes the root
 * to bind, which finds the WebView by id and stores it together with the root ConstraintLayout.
 * Callers holding an already inflated tree can call bind directly; instances are made only there.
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

public final class ActivityMadagaskar1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView madagaskar1;

  private ActivityMadagaskar1Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView madagaskar1) {
    this.rootView = rootView;
    this.madagaskar1 = madagaskar1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMadagaskar1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMadagaskar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches. addView does that when
    // attachToParent is true, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_madagaskar1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMadagaskar1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.madagaskar1;
      WebView madagaskar1 = ViewBindings.findChildViewById(rootView, id);
      if (madagaskar1 == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, else this cast throws ClassCastException.
      return new ActivityMadagaskar1Binding((ConstraintLayout) rootView, madagaskar1);
    }
    // getResourceName turns the id into a readable name, e.g. com.ot.multfilm:id/madagaskar1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
