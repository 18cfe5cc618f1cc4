/*
 * Binds the activity_vamstart layout, a ConstraintLayout root with one WebView, to typed fields.
 * inflate creates the root and then calls bind, which finds the WebView by id or throws, naming
 * the absent id.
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

public final class ActivityVamstartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only view field besides the root, never null once constructed.
   */
  @NonNull
  public final WebView vamstart;

  private ActivityVamstartBinding(@NonNull ConstraintLayout rootView, @NonNull WebView vamstart) {
    this.rootView = rootView;
    this.vamstart = vamstart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVamstartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVamstartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; with attachToParent true, parent must be non-null for addView
    // below.
    View root = inflater.inflate(R.layout.activity_vamstart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVamstartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vamstart;
      WebView vamstart = ViewBindings.findChildViewById(rootView, id);
      if (vamstart == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing WebView is reported ahead of a wrong root
      // type.
      return new ActivityVamstartBinding((ConstraintLayout) rootView, vamstart);
    }
    // For example, a missing WebView yields a message ending in com.ot.multfilm:id/vamstart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
