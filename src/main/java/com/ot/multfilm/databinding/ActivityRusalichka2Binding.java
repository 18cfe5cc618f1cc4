/*
 * Binds the activity_rusalichka2 layout, holding its ConstraintLayout root both privately for
 * getRoot and publicly as main, along with one WebView. bind builds the holder only if the WebView
 * id resolves, and the inflate overloads add only inflation and optional attachment before calling
 * it.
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

public final class ActivityRusalichka2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance that getRoot returns, so changes through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final WebView rusalichka2;

  private ActivityRusalichka2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull WebView rusalichka2) {
    this.rootView = rootView;
    this.main = main;
    this.rusalichka2 = rusalichka2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRusalichka2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRusalichka2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root, not the parent, as the inflater's return value.
    View root = inflater.inflate(R.layout.activity_rusalichka2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRusalichka2Binding bind(@NonNull View rootView) {
    // Casting up front means a non-ConstraintLayout root fails here, before the WebView search.
    ConstraintLayout main = (ConstraintLayout) rootView;

    // A missing view breaks out of the block to the error path below.
    int id;
    missingId: {
      WebView rusalichka2 = ViewBindings.findChildViewById(rootView, R.id.rusalichka2);
      if (rusalichka2 == null) {
        id = R.id.rusalichka2;
        break missingId;
      }
      return new ActivityRusalichka2Binding((ConstraintLayout) rootView, main, rusalichka2);
    }
    // The resource name is resolved only on the failure path, once the WebView is known to be
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
