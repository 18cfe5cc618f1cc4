/*
 * Binds the activity_chernii_plach7 layout, rooted in a ConstraintLayout, to a final object that
 * exposes its only WebView. The inflate overloads create the view tree and delegate to bind, while
 * bind can also be called on a root inflated elsewhere. bind returns a filled instance or throws
 * if the WebView id is not found under the root.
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

public final class ActivityCherniiPlach7Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView cherniiPlach7;

  private ActivityCherniiPlach7Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView cherniiPlach7) {
    this.rootView = rootView;
    this.cherniiPlach7 = cherniiPlach7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCherniiPlach7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCherniiPlach7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, using parent only for layout params; attaching is done
    // by addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chernii_plach7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCherniiPlach7Binding bind(@NonNull View rootView) {
    // Keeps the id being searched so that after a break the error path can name the exact missing
    // view.
    int id;
    missingId: {
      id = R.id.chernii_plach7;
      WebView cherniiPlach7 = ViewBindings.findChildViewById(rootView, id);
      if (cherniiPlach7 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout with another root type throws
      // ClassCastException.
      return new ActivityCherniiPlach7Binding((ConstraintLayout) rootView, cherniiPlach7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
