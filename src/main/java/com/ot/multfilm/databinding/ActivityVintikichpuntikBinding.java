/*
 * Wraps the activity_vintikichpuntik layout, exposing the root ConstraintLayout twice (as rootView
 * and as main) plus one WebView. Callers inflate, which delegates to bind, or call bind on an
 * existing tree. bind casts the root, finds the WebView by id, and throws with the resource name
 * if it is absent.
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

public final class ActivityVintikichpuntikBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes both from the one root view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final WebView vintikichpuntik;

  private ActivityVintikichpuntikBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull WebView vintikichpuntik) {
    this.rootView = rootView;
    this.main = main;
    this.vintikichpuntik = vintikichpuntik;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVintikichpuntikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVintikichpuntikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vintikichpuntik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVintikichpuntikBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when the required view is missing.
    int id;
    missingId: {
      // The root is cast before the lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when the WebView exists.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.vintikichpuntik;
      WebView vintikichpuntik = ViewBindings.findChildViewById(rootView, id);
      if (vintikichpuntik == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as main, so getRoot() and main return
      // the same instance.
      return new ActivityVintikichpuntikBinding((ConstraintLayout) rootView, main, vintikichpuntik);
    }
    // The id in the message is the one whose lookup failed, here R.id.vintikichpuntik.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
