/*
 * Wraps the activity_chernii_plach4 layout, whose root is a ConstraintLayout, in a typed holder
 * that exposes its single WebView. Callers can inflate the layout through either inflate overload,
 * which both end in bind, or pass an already inflated root straight to bind. An instance is
 * returned only when the WebView is found; otherwise bind throws.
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

public final class ActivityCherniiPlach4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView cherniiPlach4;

  private ActivityCherniiPlach4Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView cherniiPlach4) {
    this.rootView = rootView;
    this.cherniiPlach4 = cherniiPlach4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCherniiPlach4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCherniiPlach4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it and is never attached by
    // the inflater, so attaching happens only below and parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chernii_plach4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCherniiPlach4Binding bind(@NonNull View rootView) {
    // id holds the resource id of the lookup in progress, so breaking out of the labeled block
    // leaves it naming the view that was missing.
    int id;
    missingId: {
      id = R.id.chernii_plach4;
      WebView cherniiPlach4 = ViewBindings.findChildViewById(rootView, id);
      if (cherniiPlach4 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityCherniiPlach4Binding((ConstraintLayout) rootView, cherniiPlach4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
