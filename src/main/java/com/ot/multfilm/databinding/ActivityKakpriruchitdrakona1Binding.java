/*
 * Turns the activity_kakpriruchitdrakona1 layout, a ConstraintLayout root holding one required
 * WebView, into a typed holder. Both inflate overloads end in bind, which either builds the holder
 * or throws. bind also works on a tree that is already inflated. The private constructor is
 * reached only after the null check, so every instance holds a non-null WebView.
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

public final class ActivityKakpriruchitdrakona1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView kakpriruchitdrakona1;

  private ActivityKakpriruchitdrakona1Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView kakpriruchitdrakona1) {
    this.rootView = rootView;
    this.kakpriruchitdrakona1 = kakpriruchitdrakona1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKakpriruchitdrakona1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKakpriruchitdrakona1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the parent supplies only layout parameters, and is added
    // by hand afterwards. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_kakpriruchitdrakona1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKakpriruchitdrakona1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.kakpriruchitdrakona1;
      // A null result skips the return and reaches the throw below.
      WebView kakpriruchitdrakona1 = ViewBindings.findChildViewById(rootView, id);
      if (kakpriruchitdrakona1 == null) {
        break missingId;
      }

      return new ActivityKakpriruchitdrakona1Binding((ConstraintLayout) rootView,
          kakpriruchitdrakona1);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
