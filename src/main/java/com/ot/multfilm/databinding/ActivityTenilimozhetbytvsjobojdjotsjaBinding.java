/*
 * Binds the activity_tenilimozhetbytvsjobojdjotsja layout, whose root is a ConstraintLayout
 * containing a required WebView with the same id as the field. Control always ends in bind: the
 * inflate overloads create the views and pass them on. bind returns a populated instance or
 * throws, so callers never see a binding with a null field.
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

public final class ActivityTenilimozhetbytvsjobojdjotsjaBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView tenilimozhetbytvsjobojdjotsja;

  private ActivityTenilimozhetbytvsjobojdjotsjaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView tenilimozhetbytvsjobojdjotsja) {
    this.rootView = rootView;
    this.tenilimozhetbytvsjobojdjotsja = tenilimozhetbytvsjobojdjotsja;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityTenilimozhetbytvsjobojdjotsjaBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, leaving the caller to place the root, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTenilimozhetbytvsjobojdjotsjaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tenilimozhetbytvsjobojdjotsja, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because parent.addView is called
      // without a null check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTenilimozhetbytvsjobojdjotsjaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // id is assigned before the lookup so that, after a break, it still names the view that was
    // not found.
    missingId: {
      id = R.id.tenilimozhetbytvsjobojdjotsja;
      WebView tenilimozhetbytvsjobojdjotsja = ViewBindings.findChildViewById(rootView, id);
      if (tenilimozhetbytvsjobojdjotsja == null) {
        break missingId;
      }

      return new ActivityTenilimozhetbytvsjobojdjotsjaBinding((ConstraintLayout) rootView,
          tenilimozhetbytvsjobojdjotsja);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
