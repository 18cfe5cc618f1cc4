/*
 * Gives typed access to the activity_kamensnovidenii5 layout, a ConstraintLayout root with one
 * WebView that must be present. Both inflate overloads send the inflated root to bind, where the
 * only lookup and error handling happen. bind may also be called on a tree already inflated. The
 * private constructor runs only after the WebView is found, so a binding never holds a null view.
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

public final class ActivityKamensnovidenii5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView kamensnovidenii5;

  private ActivityKamensnovidenii5Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView kamensnovidenii5) {
    this.rootView = rootView;
    this.kamensnovidenii5 = kamensnovidenii5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKamensnovidenii5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKamensnovidenii5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself. The check below adds it only when requested,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_kamensnovidenii5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKamensnovidenii5Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.kamensnovidenii5;
      // Null here sends control past the return to the throw.
      WebView kamensnovidenii5 = ViewBindings.findChildViewById(rootView, id);
      if (kamensnovidenii5 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityKamensnovidenii5Binding((ConstraintLayout) rootView, kamensnovidenii5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
