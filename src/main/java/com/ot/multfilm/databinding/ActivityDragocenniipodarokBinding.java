/*
 * Binds a layout with a ConstraintLayout root and a single WebView child to a small immutable
 * holder. The inflate overloads differ only in parent handling and both delegate to bind. bind
 * resolves the WebView by its id and returns the holder only when the view exists, otherwise it
 * throws.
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

public final class ActivityDragocenniipodarokBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView dragocenniipodarok;

  private ActivityDragocenniipodarokBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView dragocenniipodarok) {
    this.rootView = rootView;
    this.dragocenniipodarok = dragocenniipodarok;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDragocenniipodarokBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root stands alone until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDragocenniipodarokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dragocenniipodarok, parent, false);
    // The inflater never attaches (false above), so the root is added here only when asked, and
    // that needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDragocenniipodarokBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When findChildViewById finds no view under the root, control breaks out of this block to the
    // error path below.
    missingId: {
      id = R.id.dragocenniipodarok;
      WebView dragocenniipodarok = ViewBindings.findChildViewById(rootView, id);
      if (dragocenniipodarok == null) {
        break missingId;
      }

      return new ActivityDragocenniipodarokBinding((ConstraintLayout) rootView, dragocenniipodarok);
    }
    // The id still holds the looked-up value, so the exception message names the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
