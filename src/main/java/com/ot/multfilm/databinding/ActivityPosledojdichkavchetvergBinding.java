/*
 * Binds the activity_posledojdichkavchetverg layout to final fields for its root and its WebView.
 * Both inflate overloads inflate the resource and end in bind. bind finds the WebView child and,
 * if it exists, builds the binding; if it does not, bind throws an exception naming the id.
 * Callers therefore get either a binding with every field set or an exception, never a null field.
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

public final class ActivityPosledojdichkavchetvergBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView posledojdichkavchetverg;

  private ActivityPosledojdichkavchetvergBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView posledojdichkavchetverg) {
    this.rootView = rootView;
    this.posledojdichkavchetverg = posledojdichkavchetverg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosledojdichkavchetvergBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosledojdichkavchetvergBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only lends layout parameters; attaching
    // happens just below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_posledojdichkavchetverg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosledojdichkavchetvergBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.posledojdichkavchetverg;
      // A null result here is the only path to the exception after the labelled block.
      WebView posledojdichkavchetverg = ViewBindings.findChildViewById(rootView, id);
      if (posledojdichkavchetverg == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root in the layout; another root type would throw
      // ClassCastException.
      return new ActivityPosledojdichkavchetvergBinding((ConstraintLayout) rootView, posledojdichkavchetverg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
