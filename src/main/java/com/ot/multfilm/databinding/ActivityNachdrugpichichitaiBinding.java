/*
 * Binds the activity_nachdrugpichichitai layout, keeping its ConstraintLayout root and one WebView
 * as final fields. inflate creates the views, optionally adds the root to a parent, and hands off
 * to bind. bind resolves the WebView by id and throws if it is absent, so a returned binding
 * always has both fields set.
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

public final class ActivityNachdrugpichichitaiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView nachdrugpichichitai;

  private ActivityNachdrugpichichitaiBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView nachdrugpichichitai) {
    this.rootView = rootView;
    this.nachdrugpichichitai = nachdrugpichichitai;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNachdrugpichichitaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNachdrugpichichitaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; passing false keeps the returned view the
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_nachdrugpichichitai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNachdrugpichichitaiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.nachdrugpichichitai;
      WebView nachdrugpichichitai = ViewBindings.findChildViewById(rootView, id);
      if (nachdrugpichichitai == null) {
        // Jumps past the return to the throw, where id still identifies the missing view.
        break missingId;
      }

      // Casting throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityNachdrugpichichitaiBinding((ConstraintLayout) rootView,
          nachdrugpichichitai);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
