/*
 * Holds typed references to the activity_vesnanka layout: its ConstraintLayout root and one
 * WebView. bind does the single id lookup and is the only way to get an instance; inflate builds
 * the tree and hands its root to bind.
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

public final class ActivityVesnankaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView vesnanka;

  private ActivityVesnankaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView vesnanka) {
    this.rootView = rootView;
    this.vesnanka = vesnanka;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVesnankaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the new tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVesnankaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the return value is the layout root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.activity_vesnanka, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVesnankaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vesnanka;
      // Searches the root's descendants; null means the id is absent and control breaks to the
      // error path.
      WebView vesnanka = ViewBindings.findChildViewById(rootView, id);
      if (vesnanka == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityVesnankaBinding((ConstraintLayout) rootView, vesnanka);
    }
    // The numeric id becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
