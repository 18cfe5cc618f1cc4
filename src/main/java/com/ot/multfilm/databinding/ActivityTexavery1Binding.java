/*
 * Gives typed access to the activity_texavery1 layout: the ConstraintLayout root, exposed both
 * through getRootLayout and as the public field main, plus one WebView. inflate builds the tree
 * and calls bind. bind takes main straight from the root without any lookup, then searches for the
 * WebView.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;

public final class ActivityTexavery1Binding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView: bind casts the root itself instead of searching for a
   * child, since findChildViewById looks only below the root and could not find it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final WebView texavery1;

  private ActivityTexavery1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull WebView texavery1) {
    this.rootView = rootView;
    this.main = main;
    this.texavery1 = texavery1;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityTexavery1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTexavery1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_texavery1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTexavery1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      // main needs no null check: the cast either succeeds or throws a ClassCastException before
      // the WebView lookup starts.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.texavery1;
      WebView texavery1 = ViewBindings.findChildViewById(rootView, id);
      if (texavery1 == null) {
        break missingId;
      }

      // The root is cast a second time here, so both the first two arguments refer to the same
      // view.
      return new ActivityTexavery1Binding((ConstraintLayout) rootView, main, texavery1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
