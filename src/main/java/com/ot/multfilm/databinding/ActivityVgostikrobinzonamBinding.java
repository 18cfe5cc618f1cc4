/*
 * Gives typed access to the activity_vgostikrobinzonam layout, holding its ConstraintLayout root
 * and the WebView inside it. Inflation and binding are split: inflate builds the tree and calls
 * bind, and bind can also be used alone on an already-inflated root that contains the WebView.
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

public final class ActivityVgostikrobinzonamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView vgostikrobinzonam;

  private ActivityVgostikrobinzonamBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView vgostikrobinzonam) {
    this.rootView = rootView;
    this.vgostikrobinzonam = vgostikrobinzonam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVgostikrobinzonamBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), returning a tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVgostikrobinzonamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot false keeps the returned view the
    // layout root.
    View root = inflater.inflate(R.layout.activity_vgostikrobinzonam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVgostikrobinzonamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned inside the block but declared outside, so it survives the break for the error
      // message.
      id = R.id.vgostikrobinzonam;
      WebView vgostikrobinzonam = ViewBindings.findChildViewById(rootView, id);
      if (vgostikrobinzonam == null) {
        break missingId;
      }

      // The layout's top-level view must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ActivityVgostikrobinzonamBinding((ConstraintLayout) rootView, vgostikrobinzonam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException with its resource name, so the
    // failure shows at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
