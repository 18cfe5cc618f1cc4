/*
 * Inflates the activity_uti4 layout, or wraps a tree that was already inflated, and holds its
 * ConstraintLayout root together with the WebView found under R.id.uti4. Both inflate overloads
 * end in bind, so each instance carries resolved views, and a missing child raises an exception
 * instead of yielding a binding.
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

public final class ActivityUti4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView uti4;

  private ActivityUti4Binding(@NonNull ConstraintLayout rootView, @NonNull WebView uti4) {
    this.rootView = rootView;
    this.uti4 = uti4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUti4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUti4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. It must be non-null when attachToParent is true,
    // since the next step adds the root to it.
    View root = inflater.inflate(R.layout.activity_uti4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUti4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.uti4;
      WebView uti4 = ViewBindings.findChildViewById(rootView, id);
      if (uti4 == null) {
        break missingId;
      }

      return new ActivityUti4Binding((ConstraintLayout) rootView, uti4);
    }
    // The label was left by break, so id holds the lookup that failed, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
