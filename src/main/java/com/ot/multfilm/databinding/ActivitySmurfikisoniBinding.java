/*
 * Binds the layout activity_smurfikisoni, a ConstraintLayout with one WebView child, to typed
 * fields. inflate builds the views and calls bind. bind looks up the WebView by id beneath the
 * root and either constructs the binding or throws, naming the missing id.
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

public final class ActivitySmurfikisoniBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null in every instance, since bind throws rather than construct a binding without it.
   */
  @NonNull
  public final WebView smurfikisoni;

  private ActivitySmurfikisoniBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView smurfikisoni) {
    this.rootView = rootView;
    this.smurfikisoni = smurfikisoni;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, the same object for the life of the binding.
    return rootView;
  }

  @NonNull
  public static ActivitySmurfikisoniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmurfikisoniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with false lets the inflater take layout params from it without attaching.
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_smurfikisoni, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so the root is already attached if the child turns out to be
    // missing.
    return bind(root);
  }

  @NonNull
  public static ActivitySmurfikisoniBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // On failure, break jumps past the return to the error lines, with id still holding this
      // value.
      id = R.id.smurfikisoni;
      WebView smurfikisoni = ViewBindings.findChildViewById(rootView, id);
      if (smurfikisoni == null) {
        break missingId;
      }

      return new ActivitySmurfikisoniBinding((ConstraintLayout) rootView, smurfikisoni);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here at bind time keeps any binding from existing with a null WebView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
