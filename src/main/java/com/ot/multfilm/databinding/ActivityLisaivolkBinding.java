/*
 * Wraps the activity_lisaivolk layout. The one-argument inflate calls the three-argument one with
 * no parent, that one inflates the layout and hands the root to bind, and bind looks up the
 * WebView by id and stores it with the root ConstraintLayout. Every instance comes from bind,
 * through the private constructor.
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

public final class ActivityLisaivolkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView lisaivolk;

  private ActivityLisaivolkBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView lisaivolk) {
    this.rootView = rootView;
    this.lisaivolk = lisaivolk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLisaivolkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLisaivolkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflation never attaches the tree. The root is added by
    // addView only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lisaivolk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLisaivolkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lisaivolk;
      WebView lisaivolk = ViewBindings.findChildViewById(rootView, id);
      if (lisaivolk == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is some other view type.
      return new ActivityLisaivolkBinding((ConstraintLayout) rootView, lisaivolk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
