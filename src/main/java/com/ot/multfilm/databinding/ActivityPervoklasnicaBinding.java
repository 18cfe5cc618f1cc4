/*
 * Inflates layout activity_pervoklasnica and keeps typed references to its ConstraintLayout root
 * and the WebView with id pervoklasnica. Both inflate overloads end in bind, which looks the
 * WebView up once and throws a NullPointerException naming the id if it is absent. Callers then
 * read the final fields instead of searching the tree again.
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

public final class ActivityPervoklasnicaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView pervoklasnica;

  private ActivityPervoklasnicaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView pervoklasnica) {
    this.rootView = rootView;
    this.pervoklasnica = pervoklasnica;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPervoklasnicaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPervoklasnicaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the inflater never attaches, so attachment
    // happens solely through addView below.
    View root = inflater.inflate(R.layout.activity_pervoklasnica, parent, false);
    // If parent is null, attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPervoklasnicaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Storing the id before the search lets the code after the break report which view was
      // missing.
      id = R.id.pervoklasnica;
      WebView pervoklasnica = ViewBindings.findChildViewById(rootView, id);
      if (pervoklasnica == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityPervoklasnicaBinding((ConstraintLayout) rootView, pervoklasnica);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
