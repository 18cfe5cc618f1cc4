/*
 * Wraps the activity_zoluchka3 layout so callers reach its ConstraintLayout root through getRoot
 * and its single WebView through the zoluchka3 field. Whichever inflate overload is used, the
 * inflated view goes through bind, which needs the WebView to be present and the root to be a
 * ConstraintLayout.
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

public final class ActivityZoluchka3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView zoluchka3;

  private ActivityZoluchka3Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView zoluchka3) {
    this.rootView = rootView;
    this.zoluchka3 = zoluchka3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZoluchka3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZoluchka3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zoluchka3, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so parent must not be null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZoluchka3Binding bind(@NonNull View rootView) {
    // Breaking out of the labeled block means the view was not found.
    int id;
    missingId: {
      id = R.id.zoluchka3;
      WebView zoluchka3 = ViewBindings.findChildViewById(rootView, id);
      if (zoluchka3 == null) {
        break missingId;
      }

      // Both fields are set once here, so a binding always pairs a root with a WebView found
      // beneath it.
      return new ActivityZoluchka3Binding((ConstraintLayout) rootView, zoluchka3);
    }
    // Used only for the message; getResourceName turns the numeric ID into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
