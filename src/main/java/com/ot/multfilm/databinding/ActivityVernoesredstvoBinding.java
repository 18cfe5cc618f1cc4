/*
 * Binds the activity_vernoesredstvo layout, keeping its ConstraintLayout root twice, as rootView
 * and as the public main field, plus one WebView. bind casts the root, looks the WebView up and
 * builds the holder; inflate builds the tree first and optionally attaches it to a parent.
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

public final class ActivityVernoesredstvoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * main is the same object as rootView, since bind casts the root itself into both.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final WebView vernoesredstvo;

  private ActivityVernoesredstvoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull WebView vernoesredstvo) {
    this.rootView = rootView;
    this.main = main;
    this.vernoesredstvo = vernoesredstvo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVernoesredstvoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVernoesredstvoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vernoesredstvo, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVernoesredstvoBinding bind(@NonNull View rootView) {
    // This cast runs before the WebView lookup, so a root that is not a ConstraintLayout fails
    // with ClassCastException before any missing-view check.
    ConstraintLayout main = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.vernoesredstvo;
      // Returns null when no descendant of the root carries this id, which leads to the break.
      WebView vernoesredstvo = ViewBindings.findChildViewById(rootView, id);
      if (vernoesredstvo == null) {
        break missingId;
      }

      return new ActivityVernoesredstvoBinding((ConstraintLayout) rootView, main, vernoesredstvo);
    }
    // The error path turns the id into its resource name so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
