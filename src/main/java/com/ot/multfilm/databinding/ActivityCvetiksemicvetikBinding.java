/*
 * Provides typed handles for the activity_cvetiksemicvetik layout: the ConstraintLayout root,
 * returned by getRoot, and the WebView with id cvetiksemicvetik. Inflation in either overload ends
 * in bind, so a missing WebView fails at creation rather than at first use.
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

public final class ActivityCvetiksemicvetikBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView cvetiksemicvetik;

  private ActivityCvetiksemicvetikBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView cvetiksemicvetik) {
    this.rootView = rootView;
    this.cvetiksemicvetik = cvetiksemicvetik;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCvetiksemicvetikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCvetiksemicvetikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the attach below runs only when asked; passing parent
    // still gives layout params.
    View root = inflater.inflate(R.layout.activity_cvetiksemicvetik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCvetiksemicvetikBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvetiksemicvetik;
      // The lookup covers only descendants of rootView; the root's own id is not matched.
      WebView cvetiksemicvetik = ViewBindings.findChildViewById(rootView, id);
      if (cvetiksemicvetik == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityCvetiksemicvetikBinding((ConstraintLayout) rootView, cvetiksemicvetik);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown when the lookup fails, with a message such as one ending id/cvetiksemicvetik.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
