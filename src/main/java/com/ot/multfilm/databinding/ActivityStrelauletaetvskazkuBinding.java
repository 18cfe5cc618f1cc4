/*
 * Inflates or binds the activity_strelauletaetvskazku layout, whose ConstraintLayout root holds
 * one required WebView, and exposes both as typed references. inflate builds the tree and always
 * delegates to bind, which throws a NullPointerException naming the id when the WebView is absent.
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

public final class ActivityStrelauletaetvskazkuBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView strelauletaetvskazku;

  private ActivityStrelauletaetvskazkuBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView strelauletaetvskazku) {
    this.rootView = rootView;
    this.strelauletaetvskazku = strelauletaetvskazku;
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
  public static ActivityStrelauletaetvskazkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStrelauletaetvskazkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false; if attachToParent is true, the caller must pass a non-null
    // parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_strelauletaetvskazku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStrelauletaetvskazkuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.strelauletaetvskazku;
      // Only descendants of rootView are searched, so this WebView cannot itself be the layout's
      // root element.
      WebView strelauletaetvskazku = ViewBindings.findChildViewById(rootView, id);
      if (strelauletaetvskazku == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, even after the
      // WebView was found.
      return new ActivityStrelauletaetvskazkuBinding((ConstraintLayout) rootView,
          strelauletaetvskazku);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
