/*
 * Binds the activity_varangegoritogon layout, whose ConstraintLayout root holds one WebView with a
 * matching id. Both inflate overloads end in bind, which finds the WebView and, if it is present,
 * builds the object around it and the root. If it is absent, bind throws instead of returning.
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

public final class ActivityVarangegoritogonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView varangegoritogon;

  private ActivityVarangegoritogonBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView varangegoritogon) {
    this.rootView = rootView;
    this.varangegoritogon = varangegoritogon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVarangegoritogonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVarangegoritogonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_varangegoritogon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so a missing view is reported even though the root may
    // already sit in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVarangegoritogonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.varangegoritogon;
      WebView varangegoritogon = ViewBindings.findChildViewById(rootView, id);
      if (varangegoritogon == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when bind is given a root of
      // another type.
      return new ActivityVarangegoritogonBinding((ConstraintLayout) rootView, varangegoritogon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
