/*
 * Binds the activity_murzilka layout to a typed object that keeps the ConstraintLayout root,
 * returned by getRoot, and the WebView with id murzilka. Inflation flows through the
 * three-argument inflate into bind. bind checks that the WebView exists before constructing the
 * instance.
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

public final class ActivityMurzilkaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView murzilka;

  private ActivityMurzilkaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView murzilka) {
    this.rootView = rootView;
    this.murzilka = murzilka;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMurzilkaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMurzilkaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but attachToRoot false makes it return the layout's own root,
    // which bind needs, while still sizing that root for the parent.
    View root = inflater.inflate(R.layout.activity_murzilka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMurzilkaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.murzilka;
      WebView murzilka = ViewBindings.findChildViewById(rootView, id);
      // A null result means the layout lacks this id; the break skips the return and lands on the
      // exception below.
      if (murzilka == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ActivityMurzilkaBinding((ConstraintLayout) rootView, murzilka);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
