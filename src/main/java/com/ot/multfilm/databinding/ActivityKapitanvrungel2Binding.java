/*
 * Wraps the activity_kapitanvrungel2 layout, a ConstraintLayout root with one required WebView, in
 * a typed holder. Both inflate overloads end in bind, which looks the WebView up once and either
 * returns the holder or throws an exception naming the missing id. bind can also wrap a tree
 * inflated elsewhere. The private constructor runs only after the null check, so every instance
 * has a non-null WebView.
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

public final class ActivityKapitanvrungel2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView kapitanvrungel2;

  private ActivityKapitanvrungel2Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView kapitanvrungel2) {
    this.rootView = rootView;
    this.kapitanvrungel2 = kapitanvrungel2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKapitanvrungel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKapitanvrungel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attachment below happens only on request and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.activity_kapitanvrungel2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKapitanvrungel2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.kapitanvrungel2;
      // A null lookup result breaks out to the throw rather than constructing a binding.
      WebView kapitanvrungel2 = ViewBindings.findChildViewById(rootView, id);
      if (kapitanvrungel2 == null) {
        break missingId;
      }

      return new ActivityKapitanvrungel2Binding((ConstraintLayout) rootView, kapitanvrungel2);
    }
    // The resource name, rather than the bare integer id, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
