/*
 * Gives typed access to the root ConstraintLayout and the WebView of the activity_troenaostrove
 * layout. Both inflate overloads build the view tree and pass it to bind, which looks up the
 * WebView and constructs the holder.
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

public final class ActivityTroenaostroveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both fields.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final WebView troenaostrove;

  private ActivityTroenaostroveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull WebView troenaostrove) {
    this.rootView = rootView;
    this.main = main;
    this.troenaostrove = troenaostrove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTroenaostroveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTroenaostroveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, and only when
    // asked for.
    View root = inflater.inflate(R.layout.activity_troenaostrove, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTroenaostroveBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout, before any id lookup
      // runs.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.troenaostrove;
      WebView troenaostrove = ViewBindings.findChildViewById(rootView, id);
      if (troenaostrove == null) {
        break missingId;
      }

      return new ActivityTroenaostroveBinding((ConstraintLayout) rootView, main, troenaostrove);
    }
    // Turns the int id into a readable name of the form package:id/troenaostrove for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
