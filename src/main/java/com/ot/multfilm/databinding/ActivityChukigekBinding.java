/*
 * Binds the activity_chukigek layout to its ConstraintLayout root and the WebView with id
 * chukigek; bind builds the object after either inflate overload has inflated the layout.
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

public final class ActivityChukigekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView chukigek;

  private ActivityChukigekBinding(@NonNull ConstraintLayout rootView, @NonNull WebView chukigek) {
    this.rootView = rootView;
    this.chukigek = chukigek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChukigekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChukigekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so the parent only sets layout
    // params and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_chukigek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChukigekBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so that, if the lookup returns null, the throw after the
      // block can report it.
      id = R.id.chukigek;
      WebView chukigek = ViewBindings.findChildViewById(rootView, id);
      if (chukigek == null) {
        break missingId;
      }

      return new ActivityChukigekBinding((ConstraintLayout) rootView, chukigek);
    }
    // getResourceName throws Resources.NotFoundException if the id is not in the root's resources,
    // and that exception replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
