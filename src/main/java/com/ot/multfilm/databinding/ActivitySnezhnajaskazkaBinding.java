/*
 * Connects one layout to code through typed fields for its ConstraintLayout root and its only
 * WebView. inflate produces the view tree without attaching it, optionally adds it to a parent,
 * and passes the root to bind. bind resolves the WebView by id and throws with the id's resource
 * name if the view is absent.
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

public final class ActivitySnezhnajaskazkaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView snezhnajaskazka;

  private ActivitySnezhnajaskazkaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView snezhnajaskazka) {
    this.rootView = rootView;
    this.snezhnajaskazka = snezhnajaskazka;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received.
    return rootView;
  }

  @NonNull
  public static ActivitySnezhnajaskazkaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnezhnajaskazkaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout parameters; the later addView does the attaching and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_snezhnajaskazka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnezhnajaskazkaBinding bind(@NonNull View rootView) {
    // Leaving the labelled block means the required view was not found.
    int id;
    missingId: {
      id = R.id.snezhnajaskazka;
      WebView snezhnajaskazka = ViewBindings.findChildViewById(rootView, id);
      if (snezhnajaskazka == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise a ClassCastException is thrown.
      return new ActivitySnezhnajaskazkaBinding((ConstraintLayout) rootView, snezhnajaskazka);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
