/*
 * Wraps the activity_chuna layout and exposes a ConstraintLayout root and the WebView with id
 * chuna; bind does the lookup and both inflate overloads feed it.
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

public final class ActivityChunaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView chuna;

  private ActivityChunaBinding(@NonNull ConstraintLayout rootView, @NonNull WebView chuna) {
    this.rootView = rootView;
    this.chuna = chuna;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChunaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChunaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params based on the parent without
    // adding it yet.
    View root = inflater.inflate(R.layout.activity_chuna, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChunaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chuna;
      // Searches the descendants of rootView for chuna; a null result means no child carries that
      // id, even if the root itself has it.
      WebView chuna = ViewBindings.findChildViewById(rootView, id);
      if (chuna == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityChunaBinding((ConstraintLayout) rootView, chuna);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the WebView is missing, not that an argument was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
