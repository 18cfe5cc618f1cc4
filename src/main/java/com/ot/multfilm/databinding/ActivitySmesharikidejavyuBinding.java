/*
 * Binds the layout activity_smesharikidejavyu, a ConstraintLayout holding one WebView, to typed
 * fields. The inflate methods build the views and pass the root to bind. bind looks up the WebView
 * by id and either returns the finished binding or throws, naming the missing id.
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

public final class ActivitySmesharikidejavyuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null in every instance, since bind refuses to construct a binding without it.
   */
  @NonNull
  public final WebView smesharikidejavyu;

  private ActivitySmesharikidejavyuBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView smesharikidejavyu) {
    this.rootView = rootView;
    this.smesharikidejavyu = smesharikidejavyu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as a ConstraintLayout, so callers can use layout-specific methods without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivitySmesharikidejavyuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmesharikidejavyuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. Attaching is left to the explicit
    // addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smesharikidejavyu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmesharikidejavyuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.smesharikidejavyu;
      // The search runs beneath rootView. A view with this id but of another class throws
      // ClassCastException on this assignment.
      WebView smesharikidejavyu = ViewBindings.findChildViewById(rootView, id);
      if (smesharikidejavyu == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after the lookup, so a missing child is reported before a
      // wrong root class would be.
      return new ActivitySmesharikidejavyuBinding((ConstraintLayout) rootView, smesharikidejavyu);
    }
    // Runs only after the break above, where id still holds R.id.smesharikidejavyu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
