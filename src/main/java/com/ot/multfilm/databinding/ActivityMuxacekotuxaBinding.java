/*
 * Gives typed access to the activity_muxacekotuxa layout, holding its ConstraintLayout root and a
 * single WebView. Callers either inflate the layout here, optionally attaching it to a parent, or
 * pass an existing root to bind. In each case bind looks up the WebView and fails at once if it is
 * missing.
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

public final class ActivityMuxacekotuxaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView muxacekotuxa;

  private ActivityMuxacekotuxaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView muxacekotuxa) {
    this.rootView = rootView;
    this.muxacekotuxa = muxacekotuxa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMuxacekotuxaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMuxacekotuxaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_muxacekotuxa, parent, false);
    if (attachToParent) {
      // Runs only when asked to attach; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMuxacekotuxaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before the lookup so the failure path after the block can report which view
      // was missing.
      id = R.id.muxacekotuxa;
      WebView muxacekotuxa = ViewBindings.findChildViewById(rootView, id);
      if (muxacekotuxa == null) {
        break missingId;
      }

      return new ActivityMuxacekotuxaBinding((ConstraintLayout) rootView, muxacekotuxa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
