/*
 * Binds the activity_chudestnikolokolchik layout to a ConstraintLayout root plus one WebView with
 * id chudestnikolokolchik. The inflate overloads inflate the layout and delegate to bind, which
 * finds the WebView and fails fast when it is absent.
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

public final class ActivityChudestnikolokolchikBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView chudestnikolokolchik;

  private ActivityChudestnikolokolchikBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView chudestnikolokolchik) {
    this.rootView = rootView;
    this.chudestnikolokolchik = chudestnikolokolchik;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChudestnikolokolchikBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChudestnikolokolchikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chudestnikolokolchik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChudestnikolokolchikBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, so the WebView must be a
      // descendant of the root.
      id = R.id.chudestnikolokolchik;
      WebView chudestnikolokolchik = ViewBindings.findChildViewById(rootView, id);
      if (chudestnikolokolchik == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityChudestnikolokolchikBinding((ConstraintLayout) rootView,
          chudestnikolokolchik);
    }
    // Reached only through the break above; the message names the missing id, for example one
    // ending id/chudestnikolokolchik.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
