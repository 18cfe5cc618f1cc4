/*
 * Holds typed references to the root and the WebView of the activity_popugaev38 layout. inflate
 * creates the view tree, adds the root to a parent when asked, and calls bind. bind returns a
 * binding only if the WebView child exists and throws otherwise. The fields are final, so a
 * binding keeps the same views for its whole life.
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

public final class ActivityPopugaev38Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView popugaev38;

  private ActivityPopugaev38Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView popugaev38) {
    this.rootView = rootView;
    this.popugaev38 = popugaev38;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopugaev38Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopugaev38Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the check below, where parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_popugaev38, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopugaev38Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.popugaev38;
      // findChildViewById yields null instead of throwing when nothing has this id, and that null
      // is the only case that leads to the exception.
      WebView popugaev38 = ViewBindings.findChildViewById(rootView, id);
      if (popugaev38 == null) {
        break missingId;
      }

      return new ActivityPopugaev38Binding((ConstraintLayout) rootView, popugaev38);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing id rather than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
