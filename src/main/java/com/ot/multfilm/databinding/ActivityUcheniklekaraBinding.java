/*
 * Provides typed views for the activity_ucheniklekara layout: the ConstraintLayout root and a
 * WebView. inflate creates the tree and calls bind, which performs the single id lookup and builds
 * the holder or throws if the WebView is absent.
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

public final class ActivityUcheniklekaraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView ucheniklekara;

  /**
   * Private: bind is the only place that creates an instance, after checking the WebView exists.
   */
  private ActivityUcheniklekaraBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView ucheniklekara) {
    this.rootView = rootView;
    this.ucheniklekara = ucheniklekara;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUcheniklekaraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUcheniklekaraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_ucheniklekara, parent, false);
    // Requires a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUcheniklekaraBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.ucheniklekara;
      WebView ucheniklekara = ViewBindings.findChildViewById(rootView, id);
      if (ucheniklekara == null) {
        break missingId;
      }

      return new ActivityUcheniklekaraBinding((ConstraintLayout) rootView, ucheniklekara);
    }
    // getResourceName yields a name of the form package:id/ucheniklekara for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
