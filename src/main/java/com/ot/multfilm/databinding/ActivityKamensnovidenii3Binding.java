/*
 * Maps the activity_kamensnovidenii3 layout, a ConstraintLayout root with one required WebView,
 * onto a typed holder. Every inflate call ends in bind, which performs the single lookup and
 * either builds the binding or throws with the missing view's name. bind also accepts a view tree
 * from elsewhere. Because the private constructor follows the null check, each instance has a
 * non-null WebView.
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

public final class ActivityKamensnovidenii3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView kamensnovidenii3;

  private ActivityKamensnovidenii3Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView kamensnovidenii3) {
    this.rootView = rootView;
    this.kamensnovidenii3 = kamensnovidenii3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKamensnovidenii3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKamensnovidenii3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets the parent supply layout parameters without the inflater attaching
    // the view. Attachment happens only below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.activity_kamensnovidenii3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKamensnovidenii3Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.kamensnovidenii3;
      // If this is null, the break skips construction and reaches the error path.
      WebView kamensnovidenii3 = ViewBindings.findChildViewById(rootView, id);
      if (kamensnovidenii3 == null) {
        break missingId;
      }

      return new ActivityKamensnovidenii3Binding((ConstraintLayout) rootView, kamensnovidenii3);
    }
    // The numeric id is turned into its resource name so the failure is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
