/*
 * Provides a typed holder for the activity_kamensnovidenii1 layout, whose ConstraintLayout root
 * holds one required WebView. Inflating through either overload ends in bind, which finds the
 * WebView and returns the holder or throws. bind can also wrap a tree already inflated elsewhere.
 * The constructor is private and called only after the null check, so the WebView field is never
 * null.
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

public final class ActivityKamensnovidenii1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView kamensnovidenii1;

  private ActivityKamensnovidenii1Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView kamensnovidenii1) {
    this.rootView = rootView;
    this.kamensnovidenii1 = kamensnovidenii1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKamensnovidenii1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKamensnovidenii1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here. Attaching is done separately
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_kamensnovidenii1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKamensnovidenii1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.kamensnovidenii1;
      // A missing WebView leaves this null, and the break reaches the exception instead of the
      // constructor.
      WebView kamensnovidenii1 = ViewBindings.findChildViewById(rootView, id);
      if (kamensnovidenii1 == null) {
        break missingId;
      }

      return new ActivityKamensnovidenii1Binding((ConstraintLayout) rootView, kamensnovidenii1);
    }
    // getResourceName makes the message name the view by resource name rather than raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
