/*
 * Gives typed access to the activity_chernii_plach8 layout: its ConstraintLayout root and a single
 * WebView. Both inflate paths converge on bind, which finds the WebView by id below the root. If
 * the lookup fails, bind throws instead of returning, so every instance it produces holds both
 * views.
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

public final class ActivityCherniiPlach8Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView cherniiPlach8;

  private ActivityCherniiPlach8Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView cherniiPlach8) {
    this.rootView = rootView;
    this.cherniiPlach8 = cherniiPlach8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCherniiPlach8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCherniiPlach8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here since attach is false; addView below is the only
    // attach step, and it fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chernii_plach8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCherniiPlach8Binding bind(@NonNull View rootView) {
    // The id is stored before each lookup so the code after the labeled block knows which view
    // caused the break.
    int id;
    missingId: {
      id = R.id.chernii_plach8;
      WebView cherniiPlach8 = ViewBindings.findChildViewById(rootView, id);
      if (cherniiPlach8 == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new ActivityCherniiPlach8Binding((ConstraintLayout) rootView, cherniiPlach8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
