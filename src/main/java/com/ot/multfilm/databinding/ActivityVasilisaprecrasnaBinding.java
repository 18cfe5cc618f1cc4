/*
 * Wraps the activity_vasilisaprecrasna layout in an immutable holder that exposes its
 * ConstraintLayout root through getRoot and its WebView as a public final field. The constructor
 * is private, so every instance comes from bind, either directly or through inflate.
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

public final class ActivityVasilisaprecrasnaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView vasilisaprecrasna;

  private ActivityVasilisaprecrasnaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView vasilisaprecrasna) {
    this.rootView = rootView;
    this.vasilisaprecrasna = vasilisaprecrasna;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVasilisaprecrasnaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVasilisaprecrasnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs to receive.
    View root = inflater.inflate(R.layout.activity_vasilisaprecrasna, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVasilisaprecrasnaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned inside the block but declared outside it, so it is still readable after a
      // break, where the error message uses it.
      id = R.id.vasilisaprecrasna;
      WebView vasilisaprecrasna = ViewBindings.findChildViewById(rootView, id);
      if (vasilisaprecrasna == null) {
        break missingId;
      }

      return new ActivityVasilisaprecrasnaBinding((ConstraintLayout) rootView, vasilisaprecrasna);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException carrying the view's resource
    // name, so a layout lacking this id fails at bind time rather than later when the field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
