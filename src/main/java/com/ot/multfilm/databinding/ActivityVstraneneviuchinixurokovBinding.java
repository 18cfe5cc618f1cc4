/*
 * Gives typed access to a ConstraintLayout-rooted layout and its WebView, exposing the root twice:
 * through getRoot and through the public field main. Either inflate overload ends in bind. bind
 * checks for the WebView by id before building the binding.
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

public final class ActivityVstraneneviuchinixurokovBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final WebView vstraneneviuchinixurokov;

  private ActivityVstraneneviuchinixurokovBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull WebView vstraneneviuchinixurokov) {
    this.rootView = rootView;
    this.main = main;
    this.vstraneneviuchinixurokov = vstraneneviuchinixurokov;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVstraneneviuchinixurokovBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVstraneneviuchinixurokovBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vstraneneviuchinixurokov, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVstraneneviuchinixurokovBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast up front, so a root of another type fails with ClassCastException before
      // the WebView lookup.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.vstraneneviuchinixurokov;
      WebView vstraneneviuchinixurokov = ViewBindings.findChildViewById(rootView, id);
      if (vstraneneviuchinixurokov == null) {
        break missingId;
      }

      return new ActivityVstraneneviuchinixurokovBinding((ConstraintLayout) rootView, main,
          vstraneneviuchinixurokov);
    }
    // When the WebView is absent, its resource name is looked up for the message and a
    // NullPointerException is thrown instead of returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
