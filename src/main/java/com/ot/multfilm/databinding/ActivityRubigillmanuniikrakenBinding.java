/*
 * Exposes the views of the activity_rubigillmanuniikraken layout, a ConstraintLayout root with one
 * WebView child, through a binding built only after that child is found. Inflating routes through
 * bind, so a freshly inflated layout gets the same check as a view passed in directly.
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

public final class ActivityRubigillmanuniikrakenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView rubigillmanuniikraken;

  private ActivityRubigillmanuniikrakenBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView rubigillmanuniikraken) {
    this.rootView = rootView;
    this.rubigillmanuniikraken = rubigillmanuniikraken;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRubigillmanuniikrakenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRubigillmanuniikrakenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rubigillmanuniikraken, parent, false);
    // Attaching after inflation lets the method return the layout root rather than the parent; the
    // parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRubigillmanuniikrakenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error path below.
    int id;
    missingId: {
      WebView rubigillmanuniikraken = ViewBindings.findChildViewById(rootView, R.id.rubigillmanuniikraken);
      if (rubigillmanuniikraken == null) {
        id = R.id.rubigillmanuniikraken;
        break missingId;
      }
      return new ActivityRubigillmanuniikrakenBinding((ConstraintLayout) rootView,
          rubigillmanuniikraken);
    }
    // For a layout without the WebView the message reads "Missing required view with ID: "
    // followed by the name in package:id/rubigillmanuniikraken form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
