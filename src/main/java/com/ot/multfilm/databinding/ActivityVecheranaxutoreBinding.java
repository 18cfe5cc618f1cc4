/*
 * Gives typed access to the activity_vecheranaxutore layout, holding its ConstraintLayout root and
 * the WebView found inside it. Callers inflate through either overload or call bind on an existing
 * root; both end with one id lookup whose result is kept in a final field.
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

public final class ActivityVecheranaxutoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView vecheranaxutore;

  private ActivityVecheranaxutoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView vecheranaxutore) {
    this.rootView = rootView;
    this.vecheranaxutore = vecheranaxutore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVecheranaxutoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVecheranaxutoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vecheranaxutore, parent, false);
    if (attachToParent) {
      // Adding the view here, after inflating detached, keeps the return value the layout root
      // even when a parent is given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVecheranaxutoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vecheranaxutore;
      WebView vecheranaxutore = ViewBindings.findChildViewById(rootView, id);
      if (vecheranaxutore == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so the layout's top-level view must itself be
      // the ConstraintLayout.
      return new ActivityVecheranaxutoreBinding((ConstraintLayout) rootView, vecheranaxutore);
    }
    // Reached only when the lookup returned null; the numeric id is converted to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
