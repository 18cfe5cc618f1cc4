/*
 * Gives typed access to the activity_uollesigromitproklatikrolika layout, keeping its
 * ConstraintLayout root and its WebView. Each inflate path ends in bind, which performs the one id
 * lookup; bind can also wrap a tree inflated by other code, as long as it contains the view.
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

public final class ActivityUollesigromitproklatikrolikaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final and non-null: an instance exists only if bind found this WebView.
   */
  @NonNull
  public final WebView uollesigromitproklatikrolika;

  private ActivityUollesigromitproklatikrolikaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView uollesigromitproklatikrolika) {
    this.rootView = rootView;
    this.uollesigromitproklatikrolika = uollesigromitproklatikrolika;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUollesigromitproklatikrolikaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUollesigromitproklatikrolikaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout parameters without
    // adding it.
    View root = inflater.inflate(R.layout.activity_uollesigromitproklatikrolika, parent, false);
    // Attaching requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUollesigromitproklatikrolikaBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.uollesigromitproklatikrolika;
      WebView uollesigromitproklatikrolika = ViewBindings.findChildViewById(rootView, id);
      if (uollesigromitproklatikrolika == null) {
        break missingId;
      }

      // Throws ClassCastException before construction if the root is not a ConstraintLayout.
      return new ActivityUollesigromitproklatikrolikaBinding((ConstraintLayout) rootView,
          uollesigromitproklatikrolika);
    }
    // Resolves id to a name of the form package:id/uollesigromitproklatikrolika.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
