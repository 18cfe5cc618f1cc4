/*
 * Wraps the activity_volchebniimagazin layout with fields for the root ConstraintLayout, the same
 * root as main, and one WebView. The inflate overloads create the tree and delegate to bind. bind
 * casts the root, then looks up the WebView by id, and throws naming the id when the WebView is
 * missing.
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

public final class ActivityVolchebniimagazinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind passes the one cast root for both fields.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final WebView volchebniimagazin;

  private ActivityVolchebniimagazinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull WebView volchebniimagazin) {
    this.rootView = rootView;
    this.main = main;
    this.volchebniimagazin = volchebniimagazin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVolchebniimagazinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVolchebniimagazinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params only; attaching happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_volchebniimagazin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVolchebniimagazinBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when the required view is missing.
    int id;
    missingId: {
      // Casting before the lookup means a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.volchebniimagazin;
      WebView volchebniimagazin = ViewBindings.findChildViewById(rootView, id);
      if (volchebniimagazin == null) {
        break missingId;
      }

      // The cast root goes in twice, so getRoot() and main stay the same instance.
      return new ActivityVolchebniimagazinBinding((ConstraintLayout) rootView, main,
          volchebniimagazin);
    }
    // Turns R.id.volchebniimagazin into its full name, such as package:id/volchebniimagazin, for
    // the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
