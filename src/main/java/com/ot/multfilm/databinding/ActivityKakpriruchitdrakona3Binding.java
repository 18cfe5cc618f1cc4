/*
 * Builds a typed holder for the activity_kakpriruchitdrakona3 layout: a ConstraintLayout root and
 * one WebView that must be present. Both inflate overloads delegate to bind, which does the only
 * view lookup and throws if it fails. bind can also wrap an already inflated tree. The private
 * constructor is reached only after a successful lookup, so both fields are always non-null.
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

public final class ActivityKakpriruchitdrakona3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView kakpriruchitdrakona3;

  private ActivityKakpriruchitdrakona3Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView kakpriruchitdrakona3) {
    this.rootView = rootView;
    this.kakpriruchitdrakona3 = kakpriruchitdrakona3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKakpriruchitdrakona3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKakpriruchitdrakona3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_kakpriruchitdrakona3, parent, false);
    // When attachToParent is true, parent must be non-null for addView to succeed. Otherwise the
    // caller is responsible for placing the returned root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKakpriruchitdrakona3Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.kakpriruchitdrakona3;
      // A null here means the layout lacks this id, and control jumps past the return to the
      // throw.
      WebView kakpriruchitdrakona3 = ViewBindings.findChildViewById(rootView, id);
      if (kakpriruchitdrakona3 == null) {
        break missingId;
      }

      return new ActivityKakpriruchitdrakona3Binding((ConstraintLayout) rootView,
          kakpriruchitdrakona3);
    }
    // The numeric id is resolved to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
