/*
 * Binds the activity_ustraxaglazaveliki layout, a ConstraintLayout root holding one WebView, to
 * typed fields. inflate builds the tree and passes the root to bind. bind fetches the WebView by
 * id and throws with the resource name if it cannot be found.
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

public final class ActivityUstraxaglazavelikiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null in every instance, since bind throws before construction if it is missing.
   */
  @NonNull
  public final WebView ustraxaglazaveliki;

  private ActivityUstraxaglazavelikiBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView ustraxaglazaveliki) {
    this.rootView = rootView;
    this.ustraxaglazaveliki = ustraxaglazaveliki;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUstraxaglazavelikiBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUstraxaglazavelikiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ustraxaglazaveliki, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUstraxaglazavelikiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ustraxaglazaveliki;
      WebView ustraxaglazaveliki = ViewBindings.findChildViewById(rootView, id);
      if (ustraxaglazaveliki == null) {
        break missingId;
      }

      // Cast only after the lookup, so a ClassCastException here means the WebView was found but
      // the root is not a ConstraintLayout.
      return new ActivityUstraxaglazavelikiBinding((ConstraintLayout) rootView,
          ustraxaglazaveliki);
    }
    // Turns the failing int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
