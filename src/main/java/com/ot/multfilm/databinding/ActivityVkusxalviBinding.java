/*
 * Turns the activity_vkusxalvi layout into a holder with its root ConstraintLayout and one WebView
 * field. The inflate overloads create the views and pass the root to bind. bind checks that the
 * WebView is present before constructing the holder, and raises a NullPointerException naming the
 * id when it is not.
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

public final class ActivityVkusxalviBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView vkusxalvi;

  private ActivityVkusxalviBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView vkusxalvi) {
    this.rootView = rootView;
    this.vkusxalvi = vkusxalvi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVkusxalviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVkusxalviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here; attaching happens separately so bind still receives
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_vkusxalvi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVkusxalviBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when the required view is missing.
    int id;
    missingId: {
      id = R.id.vkusxalvi;
      // Looks only for this id; null when the inflated tree has no matching view.
      WebView vkusxalvi = ViewBindings.findChildViewById(rootView, id);
      if (vkusxalvi == null) {
        break missingId;
      }

      return new ActivityVkusxalviBinding((ConstraintLayout) rootView, vkusxalvi);
    }
    // The break leaves id set, so the failing resource name can be resolved for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
