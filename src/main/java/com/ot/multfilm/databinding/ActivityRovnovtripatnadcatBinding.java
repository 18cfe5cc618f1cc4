/*
 * Binds the activity_rovnovtripatnadcat layout, exposing its root twice, as the private rootView
 * returned by getRoot and as the public field main, plus one WebView. bind casts the root first,
 * then looks up the WebView and throws if it is missing; both inflate overloads delegate to it.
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

public final class ActivityRovnovtripatnadcatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final WebView rovnovtripatnadcat;

  private ActivityRovnovtripatnadcatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull WebView rovnovtripatnadcat) {
    this.rootView = rootView;
    this.main = main;
    this.rovnovtripatnadcat = rovnovtripatnadcat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRovnovtripatnadcatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRovnovtripatnadcatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rovnovtripatnadcat, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRovnovtripatnadcatBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when the WebView exists.
    ConstraintLayout main = (ConstraintLayout) rootView;

    // A missing view breaks out of the block to the error path below.
    int id;
    missingId: {
      WebView rovnovtripatnadcat = ViewBindings.findChildViewById(rootView, R.id.rovnovtripatnadcat);
      if (rovnovtripatnadcat == null) {
        id = R.id.rovnovtripatnadcat;
        break missingId;
      }
      return new ActivityRovnovtripatnadcatBinding((ConstraintLayout) rootView, main,
          rovnovtripatnadcat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
