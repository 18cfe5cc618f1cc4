/*
 * Gives typed access to the activity_umkaichetdruga layout: a ConstraintLayout root holding a
 * WebView with id umkaichetdruga. inflate inflates and then calls bind; bind finds the WebView,
 * stores both views, and throws NullPointerException if the WebView cannot be found.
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

public final class ActivityUmkaichetdrugaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView umkaichetdruga;

  /**
   * Only bind calls this, so both arguments are non-null when it runs.
   */
  private ActivityUmkaichetdrugaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView umkaichetdruga) {
    this.rootView = rootView;
    this.umkaichetdruga = umkaichetdruga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUmkaichetdrugaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUmkaichetdrugaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, whatever attachToParent says; the parent only shapes layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_umkaichetdruga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUmkaichetdrugaBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.umkaichetdruga;
      // Returns null when no view below rootView carries this id, which sends control to the throw
      // below.
      WebView umkaichetdruga = ViewBindings.findChildViewById(rootView, id);
      if (umkaichetdruga == null) {
        break missingId;
      }

      return new ActivityUmkaichetdrugaBinding((ConstraintLayout) rootView, umkaichetdruga);
    }
    // Named resource id for the message, of the form package:id/umkaichetdruga.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
