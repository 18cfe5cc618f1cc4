/*
 * Builds a holder for the activity_vlubchivavorona layout with its root ConstraintLayout and one
 * WebView. The inflate overloads create the tree and delegate to bind. bind resolves the WebView
 * once by id, so later access is a field read, and it throws with the resource name if the view is
 * absent.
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

public final class ActivityVlubchivavoronaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once by bind and never null, since bind throws instead of constructing with a missing
   * view.
   */
  @NonNull
  public final WebView vlubchivavorona;

  private ActivityVlubchivavoronaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView vlubchivavorona) {
    this.rootView = rootView;
    this.vlubchivavorona = vlubchivavorona;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVlubchivavoronaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVlubchivavoronaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_vlubchivavorona, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVlubchivavoronaBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when the required view is missing.
    int id;
    missingId: {
      id = R.id.vlubchivavorona;
      WebView vlubchivavorona = ViewBindings.findChildViewById(rootView, id);
      if (vlubchivavorona == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityVlubchivavoronaBinding((ConstraintLayout) rootView, vlubchivavorona);
    }
    // Yields text like package:id/vlubchivavorona, so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
