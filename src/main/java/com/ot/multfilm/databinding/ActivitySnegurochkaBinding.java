/*
 * Binds the activity_snegurochka layout. The inflate overloads inflate it and pass the root to
 * bind, which finds the single WebView by id and keeps it with the ConstraintLayout root. A
 * returned binding always has both references set; a missing view makes bind throw.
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

public final class ActivitySnegurochkaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView snegurochka;

  private ActivitySnegurochkaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView snegurochka) {
    this.rootView = rootView;
    this.snegurochka = snegurochka;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnegurochkaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnegurochkaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done after inflating, so a non-null parent
    // is required only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_snegurochka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnegurochkaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.snegurochka;
      // Searches beneath rootView; null means the layout lacks the view, so control reaches the
      // throw.
      WebView snegurochka = ViewBindings.findChildViewById(rootView, id);
      if (snegurochka == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and otherwise throws ClassCastException.
      return new ActivitySnegurochkaBinding((ConstraintLayout) rootView, snegurochka);
    }
    // Gives the id its package:type/entry name, such as ...:id/snegurochka.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
