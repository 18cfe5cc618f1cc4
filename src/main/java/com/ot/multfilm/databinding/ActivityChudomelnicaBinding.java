/*
 * Gives typed access to the activity_chudomelnica layout: a ConstraintLayout root and the WebView
 * with id chudomelnica. Instances come only from bind, which both inflate overloads call after
 * inflating.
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

public final class ActivityChudomelnicaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView chudomelnica;

  private ActivityChudomelnicaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView chudomelnica) {
    this.rootView = rootView;
    this.chudomelnica = chudomelnica;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChudomelnicaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChudomelnicaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chudomelnica, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; calling with attachToParent true and a null parent throws at
      // addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChudomelnicaBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block makes the throw below reachable only by break, that is, only when the
    // WebView lookup returns null.
    missingId: {
      id = R.id.chudomelnica;
      WebView chudomelnica = ViewBindings.findChildViewById(rootView, id);
      if (chudomelnica == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityChudomelnicaBinding((ConstraintLayout) rootView, chudomelnica);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
