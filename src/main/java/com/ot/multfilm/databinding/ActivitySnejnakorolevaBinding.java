/*
 * Binds the activity_snejnakoroleva layout. Both inflate overloads build the tree and hand its
 * root to bind. bind finds the single WebView by id and stores it beside the ConstraintLayout
 * root. A returned binding always holds both references, because an absent view makes bind throw.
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

public final class ActivitySnejnakorolevaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView snejnakoroleva;

  private ActivitySnejnakorolevaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView snejnakoroleva) {
    this.rootView = rootView;
    this.snejnakoroleva = snejnakoroleva;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnejnakorolevaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and takes no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnejnakorolevaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params; attaching is a separate step and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_snejnakoroleva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnejnakorolevaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.snejnakoroleva;
      // Null here means the layout lacks the view, so the break leads to the throw.
      WebView snejnakoroleva = ViewBindings.findChildViewById(rootView, id);
      if (snejnakoroleva == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivitySnejnakorolevaBinding((ConstraintLayout) rootView, snejnakoroleva);
    }
    // Looks up the readable name for the id, such as ...:id/snejnakoroleva, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
