/*
 * Turns the activity_kakpriruchitdrakona2 layout, a ConstraintLayout root with one required
 * WebView, into a typed holder. Each inflate path funnels into bind, where the WebView is looked
 * up once. bind either builds the binding or throws, so lookup and failure live in one method.
 * Because the constructor is private and runs only after the null check, no instance ever has a
 * null WebView.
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

public final class ActivityKakpriruchitdrakona2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView kakpriruchitdrakona2;

  private ActivityKakpriruchitdrakona2Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView kakpriruchitdrakona2) {
    this.rootView = rootView;
    this.kakpriruchitdrakona2 = kakpriruchitdrakona2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKakpriruchitdrakona2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and no attachment leaves the root view detached and without parent layout
    // parameters, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKakpriruchitdrakona2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below instead of by the inflater. The parent still shapes the
    // root's layout parameters when given.
    View root = inflater.inflate(R.layout.activity_kakpriruchitdrakona2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKakpriruchitdrakona2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.kakpriruchitdrakona2;
      WebView kakpriruchitdrakona2 = ViewBindings.findChildViewById(rootView, id);
      if (kakpriruchitdrakona2 == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout.
      return new ActivityKakpriruchitdrakona2Binding((ConstraintLayout) rootView,
          kakpriruchitdrakona2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
