/*
 * Binds the activity_chudobezchudes layout and exposes its ConstraintLayout root twice, as
 * getRoot() and as main, alongside the WebView with id chudobezchudes. bind finds the WebView and
 * reuses the root for main, and the inflate overloads reach the same object through bind.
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

public final class ActivityChudobezchudesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView chudobezchudes;

  /**
   * Same object as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  private ActivityChudobezchudesBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView chudobezchudes, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.chudobezchudes = chudobezchudes;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChudobezchudesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChudobezchudesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; adding happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chudobezchudes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChudobezchudesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chudobezchudes;
      WebView chudobezchudes = ViewBindings.findChildViewById(rootView, id);
      if (chudobezchudes == null) {
        break missingId;
      }

      // main is the root view itself, so it is cast rather than searched for; a search of the
      // children would not match the root.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityChudobezchudesBinding((ConstraintLayout) rootView, chudobezchudes, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
