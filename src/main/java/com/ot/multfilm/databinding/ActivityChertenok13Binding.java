/*
 * Binds the activity_chertenok13 layout, whose root is a ConstraintLayout, to an object that
 * exposes its one WebView. Inflation goes through the three-argument inflate, which may add the
 * root to a parent and then delegates to bind. bind returns the filled holder or throws if the
 * WebView cannot be found below the root.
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

public final class ActivityChertenok13Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView chertenok13;

  private ActivityChertenok13Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView chertenok13) {
    this.rootView = rootView;
    this.chertenok13 = chertenok13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChertenok13Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChertenok13Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, and parent is used only for layout params; when
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chertenok13, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChertenok13Binding bind(@NonNull View rootView) {
    // Keeps the current lookup id so that a break leaves it naming the missing view for the
    // message.
    int id;
    missingId: {
      id = R.id.chertenok13;
      WebView chertenok13 = ViewBindings.findChildViewById(rootView, id);
      if (chertenok13 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityChertenok13Binding((ConstraintLayout) rootView, chertenok13);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
