/*
 * Wraps the ConstraintLayout root of the activity_neumoika layout and its WebView. inflate
 * produces the view tree, optionally adds it to a parent, and calls bind. bind finds the WebView
 * by id, constructs the binding when it is found, and otherwise throws NullPointerException with
 * the view's resource name.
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

public final class ActivityNeumoikaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView neumoika;

  private ActivityNeumoikaBinding(@NonNull ConstraintLayout rootView, @NonNull WebView neumoika) {
    this.rootView = rootView;
    this.neumoika = neumoika;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNeumoikaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNeumoikaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_neumoika, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNeumoikaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.neumoika;
      WebView neumoika = ViewBindings.findChildViewById(rootView, id);
      if (neumoika == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityNeumoikaBinding((ConstraintLayout) rootView, neumoika);
    }
    // Reached only through the break, with id still set to the WebView's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
