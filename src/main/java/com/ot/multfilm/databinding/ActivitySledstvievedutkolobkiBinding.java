/*
 * Binds the activity_sledstvievedutkolobki layout. The inflate overloads build the tree and pass
 * its root to bind, which finds the single WebView by id and keeps it beside the ConstraintLayout
 * root. A binding is returned only with both references set; otherwise bind throws.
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

public final class ActivitySledstvievedutkolobkiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView sledstvievedutkolobki;

  private ActivitySledstvievedutkolobkiBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView sledstvievedutkolobki) {
    this.rootView = rootView;
    this.sledstvievedutkolobki = sledstvievedutkolobki;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySledstvievedutkolobkiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySledstvievedutkolobkiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_sledstvievedutkolobki, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySledstvievedutkolobkiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sledstvievedutkolobki;
      // Looks beneath rootView for the id. A null result means the layout lacks the view, and the
      // break skips the return and goes to the throw.
      WebView sledstvievedutkolobki = ViewBindings.findChildViewById(rootView, id);
      if (sledstvievedutkolobki == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivitySledstvievedutkolobkiBinding((ConstraintLayout) rootView,
          sledstvievedutkolobki);
    }
    // Names the missing view in package:type/entry form, such as ...:id/sledstvievedutkolobki.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
