/*
 * Maps a ConstraintLayout-rooted layout to a binding that exposes its root and one WebView.
 * Inflation through either overload ends in bind, and bind can also be given a view tree created
 * elsewhere. The WebView must be present, or bind throws.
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

public final class ActivityXitraavoronaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView xitraavorona;

  private ActivityXitraavoronaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView xitraavorona) {
    this.rootView = rootView;
    this.xitraavorona = xitraavorona;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXitraavoronaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the returned root stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXitraavoronaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_xitraavorona, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXitraavoronaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.xitraavorona;
      // A null result means no view with this id exists under the root.
      WebView xitraavorona = ViewBindings.findChildViewById(rootView, id);
      if (xitraavorona == null) {
        break missingId;
      }

      return new ActivityXitraavoronaBinding((ConstraintLayout) rootView, xitraavorona);
    }
    // Only runs after the break, so getResourceName sees the id that was just looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
