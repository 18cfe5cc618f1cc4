/*
 * Exposes the ConstraintLayout root and the single WebView of the activity_chestnoevolchebnoe
 * layout through a final binding class. The inflate overloads create the view tree and hand its
 * root to bind, which can also be used on a view inflated elsewhere. bind finds the WebView by id
 * and throws when it is absent, so every returned instance holds both references.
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

public final class ActivityChestnoevolchebnoeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView chestnoevolchebnoe;

  private ActivityChestnoevolchebnoeBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView chestnoevolchebnoe) {
    this.rootView = rootView;
    this.chestnoevolchebnoe = chestnoevolchebnoe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChestnoevolchebnoeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChestnoevolchebnoeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params here; the root is attached only by the explicit
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chestnoevolchebnoe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChestnoevolchebnoeBinding bind(@NonNull View rootView) {
    // The id is set before the lookup, so the error path after the labeled block reports the view
    // that caused the break.
    int id;
    missingId: {
      id = R.id.chestnoevolchebnoe;
      WebView chestnoevolchebnoe = ViewBindings.findChildViewById(rootView, id);
      if (chestnoevolchebnoe == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new ActivityChestnoevolchebnoeBinding((ConstraintLayout) rootView, chestnoevolchebnoe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
