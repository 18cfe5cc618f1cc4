/*
 * Binds the activity_vlesnoichache layout to fields for its root ConstraintLayout, the same root
 * again as main, and one WebView. inflate produces the tree and passes it to bind, which does the
 * only lookup. A missing WebView stops construction with an exception naming its id, so a returned
 * holder always has both fields set.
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

public final class ActivityVlesnoichacheBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child view; bind sets it to the root itself.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final WebView vlesnoichache;

  private ActivityVlesnoichacheBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull WebView vlesnoichache) {
    this.rootView = rootView;
    this.main = main;
    this.vlesnoichache = vlesnoichache;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVlesnoichacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVlesnoichacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vlesnoichache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVlesnoichacheBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when the required view is missing.
    int id;
    missingId: {
      // The cast runs first, so the root must be a ConstraintLayout even before the WebView is
      // searched for.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.vlesnoichache;
      WebView vlesnoichache = ViewBindings.findChildViewById(rootView, id);
      if (vlesnoichache == null) {
        break missingId;
      }

      // rootView and main receive the same cast root object.
      return new ActivityVlesnoichacheBinding((ConstraintLayout) rootView, main, vlesnoichache);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/vlesnoichache
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
