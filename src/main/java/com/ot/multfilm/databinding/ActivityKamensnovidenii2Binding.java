/*
 * Holds typed references for the activity_kamensnovidenii2 layout: a ConstraintLayout root plus
 * one WebView that must exist. Both inflate overloads pass the inflated root to bind, which is the
 * only place the lookup and its failure are handled. bind also serves trees that were inflated
 * elsewhere. Only bind calls the private constructor, and only after the WebView is found, so no
 * holder has a null view.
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

public final class ActivityKamensnovidenii2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView kamensnovidenii2;

  private ActivityKamensnovidenii2Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView kamensnovidenii2) {
    this.rootView = rootView;
    this.kamensnovidenii2 = kamensnovidenii2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKamensnovidenii2Binding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent and without attaching, leaving placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKamensnovidenii2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent makes the code below call addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_kamensnovidenii2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKamensnovidenii2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.kamensnovidenii2;
      // A null result means the id is absent from the tree, and control goes to the throw.
      WebView kamensnovidenii2 = ViewBindings.findChildViewById(rootView, id);
      if (kamensnovidenii2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, the type getRoot returns.
      return new ActivityKamensnovidenii2Binding((ConstraintLayout) rootView, kamensnovidenii2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
