/*
 * Binds the activity_snejniemastera layout. Both inflate overloads build the tree and pass its
 * root to bind. bind finds the single WebView by id and pairs it with the ConstraintLayout root.
 * No binding is returned without the view; bind throws a NullPointerException naming the id
 * instead.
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

public final class ActivitySnejniemasteraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView snejniemastera;

  private ActivitySnejniemasteraBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView snejniemastera) {
    this.rootView = rootView;
    this.snejniemastera = snejniemastera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnejniemasteraBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnejniemasteraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes layout params only; attaching happens below and then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_snejniemastera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnejniemasteraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.snejniemastera;
      // A null result means the layout lacks this view, and the break skips to the throw.
      WebView snejniemastera = ViewBindings.findChildViewById(rootView, id);
      if (snejniemastera == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivitySnejniemasteraBinding((ConstraintLayout) rootView, snejniemastera);
    }
    // Resolves the id to its resource name, such as ...:id/snejniemastera, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
