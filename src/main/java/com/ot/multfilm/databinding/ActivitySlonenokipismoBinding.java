/*
 * Binds the activity_slonenokipismo layout. Both inflate overloads build the tree and pass its
 * root to bind. bind finds the one WebView by id and stores it with the ConstraintLayout root. The
 * result always holds both references, because a missing view makes bind throw instead of
 * returning.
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

public final class ActivitySlonenokipismoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView slonenokipismo;

  private ActivitySlonenokipismoBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView slonenokipismo) {
    this.rootView = rootView;
    this.slonenokipismo = slonenokipismo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySlonenokipismoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlonenokipismoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attaching is a separate step, so a non-null parent is
    // needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_slonenokipismo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlonenokipismoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.slonenokipismo;
      // Searches beneath rootView for the id; null sends control past the return to the throw
      // below.
      WebView slonenokipismo = ViewBindings.findChildViewById(rootView, id);
      if (slonenokipismo == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivitySlonenokipismoBinding((ConstraintLayout) rootView, slonenokipismo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
