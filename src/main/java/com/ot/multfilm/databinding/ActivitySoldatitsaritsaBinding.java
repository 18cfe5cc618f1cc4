/*
 * Provides typed access to a layout built from a ConstraintLayout root and one WebView. Instances
 * come only from bind, which both inflate overloads call after inflating. bind locates the WebView
 * beneath the root by id, and when it cannot, throws a NullPointerException carrying the resource
 * name of that id.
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

public final class ActivitySoldatitsaritsaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView soldatitsaritsa;

  private ActivitySoldatitsaritsaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView soldatitsaritsa) {
    this.rootView = rootView;
    this.soldatitsaritsa = soldatitsaritsa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoldatitsaritsaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoldatitsaritsaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching can depend on attachToParent; when that flag is true,
    // the next step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_soldatitsaritsa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoldatitsaritsaBinding bind(@NonNull View rootView) {
    // Leaving the labelled block means the required view was not found.
    int id;
    missingId: {
      id = R.id.soldatitsaritsa;
      WebView soldatitsaritsa = ViewBindings.findChildViewById(rootView, id);
      if (soldatitsaritsa == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root, otherwise a ClassCastException is thrown.
      return new ActivitySoldatitsaritsaBinding((ConstraintLayout) rootView, soldatitsaritsa);
    }
    // Only reached after the break, while id still holds the WebView id that was looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
