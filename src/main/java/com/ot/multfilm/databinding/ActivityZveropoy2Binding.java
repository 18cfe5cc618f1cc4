/*
 * Ties the activity_zveropoy2 layout to a binding object that keeps its ConstraintLayout root and
 * the WebView with ID zveropoy2. Inflation runs through bind, where the WebView lookup has to
 * succeed before the private constructor is reached, so every instance holds both views.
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

public final class ActivityZveropoy2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView zveropoy2;

  private ActivityZveropoy2Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView zveropoy2) {
    this.rootView = rootView;
    this.zveropoy2 = zveropoy2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZveropoy2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZveropoy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters here; adding happens below, and a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_zveropoy2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZveropoy2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.zveropoy2;
      WebView zveropoy2 = ViewBindings.findChildViewById(rootView, id);
      // A null result means the layout has no zveropoy2 child, so control leaves the block and
      // ends in the exception below.
      if (zveropoy2 == null) {
        break missingId;
      }

      return new ActivityZveropoy2Binding((ConstraintLayout) rootView, zveropoy2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
