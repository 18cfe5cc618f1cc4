/*
 * Inflates the activity_zolotoeprikosnovenie layout, or wraps a view already inflated from it, and
 * holds its ConstraintLayout root and one WebView in final fields. Both inflate overloads end in
 * bind, which finds the WebView by ID under the root and either returns the binding or throws.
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

public final class ActivityZolotoeprikosnovenieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView zolotoeprikosnovenie;

  private ActivityZolotoeprikosnovenieBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView zolotoeprikosnovenie) {
    this.rootView = rootView;
    this.zolotoeprikosnovenie = zolotoeprikosnovenie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZolotoeprikosnovenieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZolotoeprikosnovenieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step so that a parent can still supply layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_zolotoeprikosnovenie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZolotoeprikosnovenieBinding bind(@NonNull View rootView) {
    // Breaking out of the labeled block means the view was not found.
    int id;
    missingId: {
      id = R.id.zolotoeprikosnovenie;
      WebView zolotoeprikosnovenie = ViewBindings.findChildViewById(rootView, id);
      if (zolotoeprikosnovenie == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityZolotoeprikosnovenieBinding((ConstraintLayout) rootView,
          zolotoeprikosnovenie);
    }
    // Reached only when the lookup failed; the resource name makes the error message say which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
