/*
 * Wraps one inflated layout whose root is a ConstraintLayout and which holds a single WebView,
 * giving typed access to both. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up the WebView by its id, then either builds the binding or throws with the
 * missing id's resource name.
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

public final class ActivitySmurfzateranaderevnaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView smurfzateranaderevna;

  private ActivitySmurfzateranaderevnaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView smurfzateranaderevna) {
    this.rootView = rootView;
    this.smurfzateranaderevna = smurfzateranaderevna;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmurfzateranaderevnaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmurfzateranaderevnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters without attaching the
    // root. Attaching happens only in the next step, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_smurfzateranaderevna, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmurfzateranaderevnaBinding bind(@NonNull View rootView) {
    // Leaving the labelled block means the required view was not found.
    int id;
    missingId: {
      id = R.id.smurfzateranaderevna;
      WebView smurfzateranaderevna = ViewBindings.findChildViewById(rootView, id);
      if (smurfzateranaderevna == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivitySmurfzateranaderevnaBinding((ConstraintLayout) rootView,
          smurfzateranaderevna);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
