/*
 * Wraps one layout's ConstraintLayout root and its WebView in a single object. The inflate
 * overloads create the views, while bind does the lookup and validation. The constructor is
 * private, so bind is the only way to obtain an instance.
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

public final class ActivityWolchebnikizumrudgorodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView wolchebnikizumrudgorod;

  private ActivityWolchebnikizumrudgorodBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView wolchebnikizumrudgorod) {
    this.rootView = rootView;
    this.wolchebnikizumrudgorod = wolchebnikizumrudgorod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWolchebnikizumrudgorodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWolchebnikizumrudgorodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wolchebnikizumrudgorod, parent, false);
    // Attaching after inflation rather than through the inflater keeps the value returned by
    // inflate as the layout root, which bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWolchebnikizumrudgorodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wolchebnikizumrudgorod;
      // findChildViewById searches the views under the root for the id and yields null when none
      // matches, which leads to the break.
      WebView wolchebnikizumrudgorod = ViewBindings.findChildViewById(rootView, id);
      if (wolchebnikizumrudgorod == null) {
        break missingId;
      }

      return new ActivityWolchebnikizumrudgorodBinding((ConstraintLayout) rootView,
          wolchebnikizumrudgorod);
    }
    // Thrown in place of a binding so no caller sees a null WebView field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
