/*
 * Binds the activity_vinnipuxidenzabot layout into an object holding its root ConstraintLayout and
 * one WebView. inflate creates the views, optionally attaches them to a parent, and delegates to
 * bind. bind resolves the WebView by id once, so callers then use the field directly.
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

public final class ActivityVinnipuxidenzabotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView vinnipuxidenzabot;

  /**
   * The constructor is private, so instances come only from bind after the WebView lookup has
   * succeeded.
   */
  private ActivityVinnipuxidenzabotBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView vinnipuxidenzabot) {
    this.rootView = rootView;
    this.vinnipuxidenzabot = vinnipuxidenzabot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVinnipuxidenzabotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVinnipuxidenzabotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vinnipuxidenzabot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVinnipuxidenzabotBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when the required view is missing.
    int id;
    missingId: {
      id = R.id.vinnipuxidenzabot;
      WebView vinnipuxidenzabot = ViewBindings.findChildViewById(rootView, id);
      if (vinnipuxidenzabot == null) {
        break missingId;
      }

      // Both views are fixed at construction; the holder never looks them up again, so it reflects
      // the tree it was bound to.
      return new ActivityVinnipuxidenzabotBinding((ConstraintLayout) rootView, vinnipuxidenzabot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
