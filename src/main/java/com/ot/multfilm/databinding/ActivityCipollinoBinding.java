/*
 * Binds the activity_cipollino layout to typed fields, its ConstraintLayout root and the WebView
 * with id cipollino. Every path to an instance goes through bind, which rejects a layout without
 * that WebView.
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

public final class ActivityCipollinoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView cipollino;

  private ActivityCipollinoBinding(@NonNull ConstraintLayout rootView, @NonNull WebView cipollino) {
    this.rootView = rootView;
    this.cipollino = cipollino;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCipollinoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCipollinoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent below instead,
    // which needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.activity_cipollino, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCipollinoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of missingId skips the return, so control reaches the throw with id set to
    // R.id.cipollino.
    missingId: {
      id = R.id.cipollino;
      WebView cipollino = ViewBindings.findChildViewById(rootView, id);
      if (cipollino == null) {
        break missingId;
      }

      return new ActivityCipollinoBinding((ConstraintLayout) rootView, cipollino);
    }
    // Resolves the id to a name such as package:id/cipollino for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
