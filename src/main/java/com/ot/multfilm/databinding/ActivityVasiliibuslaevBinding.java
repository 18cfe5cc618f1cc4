/*
 * Binds the activity_vasiliibuslaev layout to a holder with its ConstraintLayout root and one
 * WebView field. Inflation and binding are split: inflate builds the tree and hands its root to
 * bind, which also works alone on a root inflated elsewhere.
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

public final class ActivityVasiliibuslaevBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView vasiliibuslaev;

  private ActivityVasiliibuslaevBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView vasiliibuslaev) {
    this.rootView = rootView;
    this.vasiliibuslaev = vasiliibuslaev;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVasiliibuslaevBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVasiliibuslaevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vasiliibuslaev, parent, false);
    // When attachToParent is true the parent must be non-null, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVasiliibuslaevBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vasiliibuslaev;
      // findChildViewById searches below rootView and returns null when no descendant has this id.
      WebView vasiliibuslaev = ViewBindings.findChildViewById(rootView, id);
      if (vasiliibuslaev == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityVasiliibuslaevBinding((ConstraintLayout) rootView, vasiliibuslaev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
