/*
 * Gives typed access to the activity_chertenoeskazka layout, a ConstraintLayout root holding one
 * WebView. Callers inflate through either inflate overload, which ends in bind, or bind an
 * existing root directly. bind looks the WebView up by id and throws instead of returning an
 * instance when it is missing, so no binding carries a null view.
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

public final class ActivityChertenoeskazkaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView chertenoeskazka;

  private ActivityChertenoeskazkaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView chertenoeskazka) {
    this.rootView = rootView;
    this.chertenoeskazka = chertenoeskazka;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChertenoeskazkaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChertenoeskazkaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false means the root gets layout params without being attached;
    // attaching happens only through the addView below, which fails if parent is null.
    View root = inflater.inflate(R.layout.activity_chertenoeskazka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChertenoeskazkaBinding bind(@NonNull View rootView) {
    // Assigned before the lookup so that, after a break, the failure path still knows which id was
    // not found under the root.
    int id;
    missingId: {
      id = R.id.chertenoeskazka;
      WebView chertenoeskazka = ViewBindings.findChildViewById(rootView, id);
      if (chertenoeskazka == null) {
        break missingId;
      }

      // Reached only when the WebView lookup succeeds; the cast needs the layout root to be a
      // ConstraintLayout.
      return new ActivityChertenoeskazkaBinding((ConstraintLayout) rootView, chertenoeskazka);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
