/*
 * Gives typed access to the activity_tufliszolotimiprajami layout, whose root is a
 * ConstraintLayout containing a WebView with the matching id. Inflating goes through bind, which
 * either returns a holder with both views set or throws NullPointerException naming the missing
 * id.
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

public final class ActivityTufliszolotimiprajamiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView tufliszolotimiprajami;

  private ActivityTufliszolotimiprajamiBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView tufliszolotimiprajami) {
    this.rootView = rootView;
    this.tufliszolotimiprajami = tufliszolotimiprajami;
  }

  /**
   * Returns the root view given to bind, the top of the whole inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTufliszolotimiprajamiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTufliszolotimiprajamiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, lends layout parameters but is not attached to by the inflater.
    View root = inflater.inflate(R.layout.activity_tufliszolotimiprajami, parent, false);
    // A true flag with a null parent leads to NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTufliszolotimiprajamiBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.tufliszolotimiprajami;
      // findChildViewById searches beneath rootView and returns null when no view there has this
      // id.
      WebView tufliszolotimiprajami = ViewBindings.findChildViewById(rootView, id);
      if (tufliszolotimiprajami == null) {
        break missingId;
      }

      return new ActivityTufliszolotimiprajamiBinding((ConstraintLayout) rootView,
          tufliszolotimiprajami);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
