/*
 * Holds the views of the activity_lisioxotnichiipes layout. inflate turns the layout into a view
 * tree and passes its root to bind, which finds the single WebView by id and pairs it with the
 * root ConstraintLayout. Calls may start at either inflate overload, or at bind on an already
 * inflated tree; the private constructor is reached only from bind.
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

public final class ActivityLisioxotnichiipesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView lisioxotnichiipes;

  private ActivityLisioxotnichiipesBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView lisioxotnichiipes) {
    this.rootView = rootView;
    this.lisioxotnichiipes = lisioxotnichiipes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLisioxotnichiipesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLisioxotnichiipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it without attaching. A true
    // attachToParent with a null parent then fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_lisioxotnichiipes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLisioxotnichiipesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lisioxotnichiipes;
      WebView lisioxotnichiipes = ViewBindings.findChildViewById(rootView, id);
      if (lisioxotnichiipes == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException.
      return new ActivityLisioxotnichiipesBinding((ConstraintLayout) rootView, lisioxotnichiipes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
