/*
 * Holds the views of the activity_zoluchkamechtisbivautsa layout: its ConstraintLayout root,
 * returned by getRoot, and one WebView in a public final field. Each inflate overload ends in
 * bind, which finds the WebView by ID and builds the binding, or reports the missing ID by
 * throwing a NullPointerException.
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

public final class ActivityZoluchkamechtisbivautsaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView zoluchkamechtisbivautsa;

  private ActivityZoluchkamechtisbivautsaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView zoluchkamechtisbivautsa) {
    this.rootView = rootView;
    this.zoluchkamechtisbivautsa = zoluchkamechtisbivautsa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZoluchkamechtisbivautsaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root view gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZoluchkamechtisbivautsaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added by hand below rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.activity_zoluchkamechtisbivautsa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZoluchkamechtisbivautsaBinding bind(@NonNull View rootView) {
    // Breaking out of the labeled block means the view was not found.
    int id;
    missingId: {
      id = R.id.zoluchkamechtisbivautsa;
      WebView zoluchkamechtisbivautsa = ViewBindings.findChildViewById(rootView, id);
      if (zoluchkamechtisbivautsa == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes the layout's top element is one; otherwise it
      // throws ClassCastException.
      return new ActivityZoluchkamechtisbivautsaBinding((ConstraintLayout) rootView,
          zoluchkamechtisbivautsa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
