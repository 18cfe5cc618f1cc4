/*
 * Ties the activity_veseliebezzabotnie layout to a holder with its ConstraintLayout root and one
 * WebView field. inflate builds the tree and calls bind; bind finds the WebView by id and either
 * returns the holder or throws, so fields are never null on a returned instance.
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

public final class ActivityVeseliebezzabotnieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView veseliebezzabotnie;

  private ActivityVeseliebezzabotnieBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView veseliebezzabotnie) {
    this.rootView = rootView;
    this.veseliebezzabotnie = veseliebezzabotnie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVeseliebezzabotnieBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVeseliebezzabotnieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because attachToRoot is false.
    View root = inflater.inflate(R.layout.activity_veseliebezzabotnie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVeseliebezzabotnieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.veseliebezzabotnie;
      WebView veseliebezzabotnie = ViewBindings.findChildViewById(rootView, id);
      // A null result means the layout has no view with this id among the root's descendants.
      if (veseliebezzabotnie == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityVeseliebezzabotnieBinding((ConstraintLayout) rootView, veseliebezzabotnie);
    }
    // Converts the failed id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
