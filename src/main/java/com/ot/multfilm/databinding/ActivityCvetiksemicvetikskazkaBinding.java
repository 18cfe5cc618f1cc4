/*
 * Binds the activity_cvetiksemicvetikskazka layout and exposes its ConstraintLayout root and the
 * WebView with id cvetiksemicvetikskazka. Callers inflate through either overload or pass an
 * already inflated root to bind, which performs the only lookup.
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

public final class ActivityCvetiksemicvetikskazkaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView cvetiksemicvetikskazka;

  private ActivityCvetiksemicvetikskazkaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView cvetiksemicvetikskazka) {
    this.rootView = rootView;
    this.cvetiksemicvetikskazka = cvetiksemicvetikskazka;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCvetiksemicvetikskazkaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and has no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCvetiksemicvetikskazkaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here and done by addView below, so a true flag with a null parent
    // throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.activity_cvetiksemicvetikskazka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCvetiksemicvetikskazkaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id records which lookup is in progress, so the throw after the block names the view that
      // was missing.
      id = R.id.cvetiksemicvetikskazka;
      WebView cvetiksemicvetikskazka = ViewBindings.findChildViewById(rootView, id);
      if (cvetiksemicvetikskazka == null) {
        break missingId;
      }

      return new ActivityCvetiksemicvetikskazkaBinding((ConstraintLayout) rootView,
          cvetiksemicvetikskazka);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
