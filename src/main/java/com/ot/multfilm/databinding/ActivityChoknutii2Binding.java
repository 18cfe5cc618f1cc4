/*
 * Keeps one layout's root ConstraintLayout and a WebView located by resource ID. Either inflate
 * overload creates the tree and passes its root to bind. bind resolves the child, casts the root
 * and stores both in final fields. A missing child makes bind throw a NullPointerException rather
 * than return a holder.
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

public final class ActivityChoknutii2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView choknutii2;

  private ActivityChoknutii2Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView choknutii2) {
    this.rootView = rootView;
    this.choknutii2 = choknutii2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoknutii2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoknutii2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only lends layout parameters to the root; attaching is done solely
    // by addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_choknutii2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoknutii2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.choknutii2;
      WebView choknutii2 = ViewBindings.findChildViewById(rootView, id);
      if (choknutii2 == null) {
        break missingId;
      }

      return new ActivityChoknutii2Binding((ConstraintLayout) rootView, choknutii2);
    }
    // Only the break above leads here; the resource name of the failed ID makes the exception
    // message identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
