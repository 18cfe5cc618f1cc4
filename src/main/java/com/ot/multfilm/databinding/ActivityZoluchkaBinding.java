/*
 * Gives typed access to the views of the activity_zoluchka layout: a ConstraintLayout root and one
 * WebView. Callers either inflate the layout through one of the inflate methods or hand an
 * existing root to bind, and both paths share the same ID lookup and failure handling.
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

public final class ActivityZoluchkaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView zoluchka;

  private ActivityZoluchkaBinding(@NonNull ConstraintLayout rootView, @NonNull WebView zoluchka) {
    this.rootView = rootView;
    this.zoluchka = zoluchka;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZoluchkaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the full overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZoluchkaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding happens below, and it
    // throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_zoluchka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZoluchkaBinding bind(@NonNull View rootView) {
    // Breaking out of the labeled block means the view was not found.
    int id;
    missingId: {
      id = R.id.zoluchka;
      WebView zoluchka = ViewBindings.findChildViewById(rootView, id);
      if (zoluchka == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityZoluchkaBinding((ConstraintLayout) rootView, zoluchka);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
