/*
 * Binds the activity_snegovikpochtovik layout. Both inflate overloads build the tree and hand its
 * root to bind. bind finds the single WebView by id and pairs it with the ConstraintLayout root.
 * No binding is ever returned with a missing view; bind throws a NullPointerException naming the
 * id instead.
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

public final class ActivitySnegovikpochtovikBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView snegovikpochtovik;

  private ActivitySnegovikpochtovikBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView snegovikpochtovik) {
    this.rootView = rootView;
    this.snegovikpochtovik = snegovikpochtovik;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnegovikpochtovikBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnegovikpochtovikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; adding to it is a separate step below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_snegovikpochtovik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnegovikpochtovikBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.snegovikpochtovik;
      // Null here means the layout lacks the view, and the break jumps straight to the throw.
      WebView snegovikpochtovik = ViewBindings.findChildViewById(rootView, id);
      if (snegovikpochtovik == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySnegovikpochtovikBinding((ConstraintLayout) rootView, snegovikpochtovik);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
