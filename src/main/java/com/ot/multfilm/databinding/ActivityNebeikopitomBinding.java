/*
 * Typed wrapper for the activity_nebeikopitom layout, keeping the ConstraintLayout root and the
 * WebView with id nebeikopitom. Either inflate overload inflates the layout and optionally
 * attaches it. bind then checks for the WebView before creating the instance, so a missing view
 * fails when bind runs, not later.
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

public final class ActivityNebeikopitomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView nebeikopitom;

  private ActivityNebeikopitomBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView nebeikopitom) {
    this.rootView = rootView;
    this.nebeikopitom = nebeikopitom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNebeikopitomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNebeikopitomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than the parent; passing the
    // parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.activity_nebeikopitom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNebeikopitomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.nebeikopitom;
      WebView nebeikopitom = ViewBindings.findChildViewById(rootView, id);
      // The break leaves the block with id set, skipping construction.
      if (nebeikopitom == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityNebeikopitomBinding((ConstraintLayout) rootView, nebeikopitom);
    }
    // Resolves the id to its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
