/*
 * Gives direct access to the activity_volchebniigolos layout's root ConstraintLayout and its
 * WebView. inflate builds the views and routes the root to bind. bind does the single id lookup
 * and either returns the filled holder or throws a NullPointerException whose message names the
 * missing resource.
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

public final class ActivityVolchebniigolosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView volchebniigolos;

  private ActivityVolchebniigolosBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView volchebniigolos) {
    this.rootView = rootView;
    this.volchebniigolos = volchebniigolos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the full overload with a null parent and no attach; the returned root has no parent.
   */
  @NonNull
  public static ActivityVolchebniigolosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVolchebniigolosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards through addView, so a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.activity_volchebniigolos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVolchebniigolosBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when the required view is missing.
    int id;
    missingId: {
      id = R.id.volchebniigolos;
      // The lookup is by id only; a null result routes to the error path.
      WebView volchebniigolos = ViewBindings.findChildViewById(rootView, id);
      if (volchebniigolos == null) {
        break missingId;
      }

      return new ActivityVolchebniigolosBinding((ConstraintLayout) rootView, volchebniigolos);
    }
    // Runs only after the break, with id set to R.id.volchebniigolos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
