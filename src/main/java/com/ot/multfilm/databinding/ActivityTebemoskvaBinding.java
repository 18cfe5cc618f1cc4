/*
 * Holds typed references to the activity_tebemoskva layout: a ConstraintLayout root and one
 * WebView. inflate produces the tree, optionally adds it to a parent, then calls bind. bind finds
 * the WebView by id under the root or throws a NullPointerException naming that id.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;

public final class ActivityTebemoskvaBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView tebemoskva;

  private ActivityTebemoskvaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView tebemoskva) {
    this.rootView = rootView;
    this.tebemoskva = tebemoskva;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityTebemoskvaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTebemoskvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tebemoskva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTebemoskvaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.tebemoskva;
      // Only rootView's descendants are searched; a WebView carrying this id as the root itself
      // would not be found.
      WebView tebemoskva = ViewBindings.findChildViewById(rootView, id);
      if (tebemoskva == null) {
        break missingId;
      }

      return new ActivityTebemoskvaBinding((ConstraintLayout) rootView, tebemoskva);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
