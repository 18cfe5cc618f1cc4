/*
 * Binds the activity_dudochkaikuvchinchik layout, whose root is a ConstraintLayout, to its one
 * WebView field. The inflate overloads always inflate unattached, then add the root to parent only
 * when asked, and hand it to bind. bind looks up the WebView and constructs the binding only when
 * it exists; otherwise it throws a NullPointerException carrying the resource name.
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

public final class ActivityDudochkaikuvchinchikBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView dudochkaikuvchinchik;

  private ActivityDudochkaikuvchinchikBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView dudochkaikuvchinchik) {
    this.rootView = rootView;
    this.dudochkaikuvchinchik = dudochkaikuvchinchik;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDudochkaikuvchinchikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDudochkaikuvchinchikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the layout root, which bind needs; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_dudochkaikuvchinchik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDudochkaikuvchinchikBinding bind(@NonNull View rootView) {
    // A single lookup, so the missing id is known without tracking; the resource name of this id
    // becomes the error text.
    int id = R.id.dudochkaikuvchinchik;
    WebView dudochkaikuvchinchik = ViewBindings.findChildViewById(rootView, id);
    if (dudochkaikuvchinchik == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout or this cast throws ClassCastException after the WebView
    // was already found.
    return new ActivityDudochkaikuvchinchikBinding((ConstraintLayout) rootView,
        dudochkaikuvchinchik);
  }
}
