/*
 * Binds the activity_druzatovarichi layout, a ConstraintLayout root with a single WebView, to a
 * typed field. Both inflate overloads inflate with attachToRoot false, optionally add the root to
 * parent, then call bind. bind finds the WebView by id and either builds the binding or throws a
 * NullPointerException naming the missing resource.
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

public final class ActivityDruzatovarichiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView druzatovarichi;

  private ActivityDruzatovarichiBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView druzatovarichi) {
    this.rootView = rootView;
    this.druzatovarichi = druzatovarichi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDruzatovarichiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDruzatovarichiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself, not parent; passing attachToParent true with a null parent
    // fails at addView below.
    View root = inflater.inflate(R.layout.activity_druzatovarichi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDruzatovarichiBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block; a failed lookup reports
    // R.id.druzatovarichi directly.
    int id = R.id.druzatovarichi;
    WebView druzatovarichi = ViewBindings.findChildViewById(rootView, id);
    if (druzatovarichi == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException is
    // thrown here.
    return new ActivityDruzatovarichiBinding((ConstraintLayout) rootView, druzatovarichi);
  }
}
