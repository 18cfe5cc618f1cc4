/*
 * Binds the activity_tixapolana layout, whose root is a ConstraintLayout, to a single WebView
 * field. inflate produces the root and hands it to bind. bind either returns a binding with the
 * WebView found or throws, naming the absent id.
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

public final class ActivityTixapolanaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only view field; the root is reachable solely through getRoot.
   */
  @NonNull
  public final WebView tixapolana;

  private ActivityTixapolanaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView tixapolana) {
    this.rootView = rootView;
    this.tixapolana = tixapolana;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTixapolanaBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTixapolanaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_tixapolana, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTixapolanaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tixapolana;
      WebView tixapolana = ViewBindings.findChildViewById(rootView, id);
      if (tixapolana == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing WebView is reported even when the root is
      // not a ConstraintLayout.
      return new ActivityTixapolanaBinding((ConstraintLayout) rootView, tixapolana);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
