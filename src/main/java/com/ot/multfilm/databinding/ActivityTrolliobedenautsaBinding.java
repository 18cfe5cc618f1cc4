/*
 * Wraps an inflated activity_trolliobedenautsa layout, exposing its root ConstraintLayout through
 * getRoot and its WebView as a field. The inflate overloads create the views and delegate to bind,
 * which can also be used on a tree inflated elsewhere.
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

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ActivityTrolliobedenautsaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView trolliobedenautsa;

  private ActivityTrolliobedenautsaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView trolliobedenautsa) {
    this.rootView = rootView;
    this.trolliobedenautsa = trolliobedenautsa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrolliobedenautsaBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for creating a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrolliobedenautsaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Third argument false: the inflater never attaches, so adding to parent happens only in the
    // check below.
    View root = inflater.inflate(R.layout.activity_trolliobedenautsa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrolliobedenautsaBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.trolliobedenautsa;
      WebView trolliobedenautsa = ViewBindings.findChildViewById(rootView, id);
      if (trolliobedenautsa == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivityTrolliobedenautsaBinding((ConstraintLayout) rootView, trolliobedenautsa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
