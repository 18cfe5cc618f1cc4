/*
 * Builds a typed holder for the activity_zolotoikluchik layout: a ConstraintLayout root and the
 * WebView inside it. Inflation runs through the three-argument inflate into bind, which looks the
 * WebView up by ID and, if it is absent, fails with a NullPointerException naming that ID.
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

public final class ActivityZolotoikluchikBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView zolotoikluchik;

  private ActivityZolotoikluchikBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView zolotoikluchik) {
    this.rootView = rootView;
    this.zolotoikluchik = zolotoikluchik;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZolotoikluchikBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZolotoikluchikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand below keeps the return value the inflated
    // root rather than the parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_zolotoikluchik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZolotoikluchikBinding bind(@NonNull View rootView) {
    // Breaking out of the labeled block means the view was not found.
    int id;
    missingId: {
      id = R.id.zolotoikluchik;
      // Searches the descendants of rootView for the ID; null means the layout lacks it.
      WebView zolotoikluchik = ViewBindings.findChildViewById(rootView, id);
      if (zolotoikluchik == null) {
        break missingId;
      }

      return new ActivityZolotoikluchikBinding((ConstraintLayout) rootView, zolotoikluchik);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
