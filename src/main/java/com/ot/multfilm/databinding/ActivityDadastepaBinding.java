/*
 * Gives typed access to the activity_dadastepa layout, a ConstraintLayout root holding the WebView
 * with id dadastepa; both inflate overloads inflate and then hand the root to bind.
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

public final class ActivityDadastepaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView dadastepa;

  private ActivityDadastepaBinding(@NonNull ConstraintLayout rootView, @NonNull WebView dadastepa) {
    this.rootView = rootView;
    this.dadastepa = dadastepa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDadastepaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDadastepaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view is added to it afterwards,
    // and only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dadastepa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDadastepaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dadastepa;
      // Searches the descendants of rootView; null means no child view carries id dadastepa.
      WebView dadastepa = ViewBindings.findChildViewById(rootView, id);
      if (dadastepa == null) {
        break missingId;
      }

      // The root is cast, so a root of another type throws ClassCastException here.
      return new ActivityDadastepaBinding((ConstraintLayout) rootView, dadastepa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by the break above; getResourceName may itself throw
    // Resources.NotFoundException for an unknown id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
