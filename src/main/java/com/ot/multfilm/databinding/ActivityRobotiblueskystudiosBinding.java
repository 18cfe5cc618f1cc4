/*
 * Wraps the activity_robotiblueskystudios layout so callers reach its WebView and ConstraintLayout
 * root through fields instead of id lookups. Both inflate overloads hand the fresh view to bind,
 * which checks the one required child before building the holder with final fields.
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

public final class ActivityRobotiblueskystudiosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView robotiblueskystudios;

  private ActivityRobotiblueskystudiosBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView robotiblueskystudios) {
    this.rootView = rootView;
    this.robotiblueskystudios = robotiblueskystudios;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRobotiblueskystudiosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRobotiblueskystudiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; passing false is what makes the
    // inflater return the root rather than the parent.
    View root = inflater.inflate(R.layout.activity_robotiblueskystudios, parent, false);
    // Callers asking to attach must pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRobotiblueskystudiosBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error path below.
    int id;
    missingId: {
      WebView robotiblueskystudios = ViewBindings.findChildViewById(rootView, R.id.robotiblueskystudios);
      if (robotiblueskystudios == null) {
        id = R.id.robotiblueskystudios;
        break missingId;
      }
      // The root is cast, so a view of another type passed to bind fails with ClassCastException.
      return new ActivityRobotiblueskystudiosBinding((ConstraintLayout) rootView,
          robotiblueskystudios);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
