/*
 * Binds the activity_snegurochkamultfilm layout. The inflate overloads build the tree and pass its
 * root to bind. bind finds the one WebView by id and stores it with the ConstraintLayout root. The
 * result holds both references or is never returned, since a missing view makes bind throw.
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

public final class ActivitySnegurochkamultfilmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView snegurochkamultfilm;

  private ActivitySnegurochkamultfilmBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView snegurochkamultfilm) {
    this.rootView = rootView;
    this.snegurochkamultfilm = snegurochkamultfilm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnegurochkamultfilmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnegurochkamultfilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes layout params only; attaching is handled just below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_snegurochkamultfilm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnegurochkamultfilmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.snegurochkamultfilm;
      // A null result means the layout lacks this view; the break then skips to the throw.
      WebView snegurochkamultfilm = ViewBindings.findChildViewById(rootView, id);
      if (snegurochkamultfilm == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivitySnegurochkamultfilmBinding((ConstraintLayout) rootView,
          snegurochkamultfilm);
    }
    // Turns the numeric id into its resource name, such as ...:id/snegurochkamultfilm, so the
    // message can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
